package com.hp.torderio.model.dashboard;

import java.util.List;

/** The edited e-card as the edit page saves it (PUT ecard_api). */
public class ECardSaveRequest {
    public String nickName;
    public String headImageUrl;
    public String backGroundTemplateId;
    public String wxQRCodeUrl;
    public String signature;
    public boolean isLevelSwitcher;
    public String residentProvince;
    public String residentCity;
    public String residentCounty;
    public String phoneNumber;
    public String wechat;
    public String qq;
    public String workShopAddress;
    public List<String> tags;
}
