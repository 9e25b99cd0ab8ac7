/*
 * Gson-shaped model of the e-card answer: a code, a message and the card data in an
 * EcardBaseInfoBean. Both classes are Serializable so a whole response can be passed as a
 * Serializable extra; getEcardBaseInfo is another name for getData.
 */
package com.hp.torderio.model.dashboard;

/** The user's e-card (personal card page); serializable, as the card page hands it to the edit page. */
public class ECardResponse implements java.io.Serializable {
    /**
     * These have no setters; Gson fills private fields by reflection.
     */
    private int code;
    private String message;
    private EcardBaseInfoBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public EcardBaseInfoBean getData() {
        return data;
    }

    public void setData(EcardBaseInfoBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable: serializing the outer response throws NotSerializableException when
     * data is set and this class is not, and each added field needs a serializable type too.
     */
    public static class EcardBaseInfoBean implements java.io.Serializable {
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
        public String backGroundTemplateUrl;
        public String consultantLevelDesc;
        public String residentProvince;
        public String residentCity;
        public String residentCounty;
        public String phoneNumber;
        public String wechat;
        public String qq;
        public String workShopAddress;
        public java.util.List<String> tags;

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

    /**
     * Returns the same object as getData, null when the answer carried no data.
     */
    public EcardBaseInfoBean getEcardBaseInfo() {
        return getData();
    }
}
