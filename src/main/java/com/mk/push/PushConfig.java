/*
 * Settings object for the push library: a company code field, a second x_ code field, a device id,
 * its URL, the app id, a market id, and one enable flag per vendor. MKPushManager serializes it
 * with Gson into preferences and reads it back. Gson keys follow the public field names, and
 * fields absent from the JSON keep the initial values set here.
 */
package com.mk.push;

public class PushConfig {
    public static final String XIAOMI = "xiaomi";
    public static final String HONOR = "honor";
    public static final String HUAWEI = "huawei";
    public static final String OPPO = "oppo";
    public static final String VIVO = "vivo";

    /**
     * Gson uses this capitalized field name as the JSON key "Subsidiary".
     */
    public String Subsidiary="";
    public String x_subsidiary="";

    public String getSubsidiary() {
        return Subsidiary;
    }

    public void setSubsidiary(String Subsidiary) {
        this.Subsidiary = Subsidiary;
    }

    public String getX_subsidiary() {
        return x_subsidiary;
    }

    public void setX_subsidiary(String x_subsidiary) {
        this.x_subsidiary = x_subsidiary;
    }


    public String getDevice_id_url() {
        return device_id_url;
    }

    public void setDevice_id_url(String device_id_url) {
        this.device_id_url = device_id_url;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getMarket_id() {
        return market_id;
    }

    public void setMarket_id(String market_id) {
        this.market_id = market_id;
    }



    public String device_id_url="";
    /**
     * Default device id kept until setDevice_id or the stored JSON replaces it.
     */
    public String device_id = "3fce917d-7f3b-4015-94e3-1c4e5beacb36";
    /**
     * OkHttpUtils puts this into the User-Agent header, and MKPushManager passes it to
     * ChannelManager when registering channels.
     */
    public String app_id = "community";
    public String market_id = "cn";
    /**
     * Each vendor flag defaults to true and gates its own branch in
     * MKPushManager.registerPushService. enableJush is not one of the flags checked there.
     */
    public boolean enableOPPO=true;
    public boolean enableVIVO=true ;
    public boolean enableMI =true;
    public boolean enableHW =true;
    public boolean enableHONOR =true;
    public boolean enableJush =true;

    public boolean isEnableJush() {
        return enableJush;
    }


    public boolean isEnableOPPO() {
        return enableOPPO;
    }

    public void setEnableOPPO(boolean enableOPPO) {
        this.enableOPPO = enableOPPO;
    }

    public boolean isEnableVIVO() {
        return enableVIVO;
    }

    public void setEnableVIVO(boolean enableVIVO) {
        this.enableVIVO = enableVIVO;
    }

    public boolean isEnableMI() {
        return enableMI;
    }

    public void setEnableMI(boolean enableMI) {
        this.enableMI = enableMI;
    }

    public boolean isEnableHW() {
        return enableHW;
    }

    public void setEnableHW(boolean enableHW) {
        this.enableHW = enableHW;
    }

    public boolean isEnableHONOR() {
        return enableHONOR;
    }

    public void setEnableHONOR(boolean enableHONOR) {
        this.enableHONOR = enableHONOR;
    }
}
