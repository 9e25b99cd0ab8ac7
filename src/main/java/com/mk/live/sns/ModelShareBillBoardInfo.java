package com.mk.live.sns;

import java.util.Map;

/** What the poster page shows and shares: the share info of the live and its poster image. */
public class ModelShareBillBoardInfo {
    private Map shareInfo;
    private String billboardImageUrl;

    public Map getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(Map shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getBillboardImageUrl() {
        return billboardImageUrl;
    }

    public void setBillboardImageUrl(String billboardImageUrl) {
        this.billboardImageUrl = billboardImageUrl;
    }
}
