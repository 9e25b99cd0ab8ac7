package com.hp.torderio.model.dashboard;

import com.hp.torderio.model.BaseResponse;

/** The user's e-card (personal card page). */
public class ECardResponse extends BaseResponse<ECardResponse.EcardBaseInfoBean> {

    public static class EcardBaseInfoBean {
        public String nickName;
        public String firstName;
        public String lastName;
        public String headImageUrl;
        public String wxQRCodeUrl;
        public String backGroundTemplateId;
        public String signature;
        public String storeStatus;
        public String consultantLevel;
        public boolean isLevelSwitcher;

        public String getNickName() {
            return nickName;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }
    }

    public EcardBaseInfoBean getEcardBaseInfo() {
        return getData();
    }
}
