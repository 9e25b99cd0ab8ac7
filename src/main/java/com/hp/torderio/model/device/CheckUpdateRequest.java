/*
 * Builds a snapshot of the device and app in its constructor. It gathers app version, build number
 * and app name from settings, along with OS name and release, screen size, network type, brand,
 * manufacturer, model and a uuid. It also copies the stored contact id into user_id when one is
 * saved. Because all values are taken at construction, an instance kept for later holds the state
 * of that moment. The constructor reads shared preferences through
 * BaseApplication.getAppContext(), so that context must be available before any instance is made.
 */
package com.hp.torderio.model.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.ScreenUtils3;

public class CheckUpdateRequest {

    private String net_type;//网络类型
    private int res_height;//设备屏幕高度
    private int res_width;//设备屏幕宽度 像素表示
    private String os_version;//当前android版本号
    private String build_number;
    private String user_id;
    private String uuid;
    private String app_name;
    private String app_version;
    private String os_name;//ANDROID
    /**
     * Field initializers run before the constructor body, so manufacturer and model are set even
     * though the constructor never names them.
     */
    private String manufacturer = Build.MANUFACTURER;
    private String model = Build.MODEL;
    private String device_name;//品牌

    public CheckUpdateRequest() {
        app_version = MKCSettings.INSTANCE.getAppVersionName();
        // Fixed OS label; os_version below takes Build.VERSION.RELEASE, the release string, not
        // the API level.
        os_name = "ANDROID";
        os_version = Build.VERSION.RELEASE;
        // Height and width come from ScreenUtils3 once, so a later rotation does not change them.
        res_height = ScreenUtils3.getScreenHeight();
        res_width = ScreenUtils3.getScreenWidth();
        net_type = AppUtils2.getNetworkType();
        device_name = Build.BRAND;
        uuid = AppUtils2.getOrCreateUuid();
        app_name = AppConfig.INSTANCE.getDeviceAppName();
        // Reads the "login_user" preferences file in private mode.
        SharedPreferences preferences=BaseApplication.getAppContext().getSharedPreferences("login_user", Context.MODE_PRIVATE); //私有数据

        // The "" default means a missing key reaches the empty check below instead of yielding
        // null.
        String contact_id =preferences.getString("login_user_contact_id","");

        // TextUtils.isEmpty covers both null and "", so user_id is set only for a real stored id;
        // otherwise it stays null rather than becoming an empty string.
        if (!TextUtils.isEmpty(contact_id)) {
            user_id = contact_id;
        }

        // build_number goes through its setter while the other fields are assigned directly;
        // either way the value comes from MKCSettings.
        setBuild_number(MKCSettings.INSTANCE.getBuildNumber());

    }



    public String getApp_name() {
        return app_name;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getBuild_number() {
        return build_number;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOs_name() {
        return os_name;
    }

    public String getOs_version() {
        return os_version;
    }

    public int getRes_height() {
        return res_height;
    }

    public int getRes_width() {
        return res_width;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setBuild_number(String build_number) {
        this.build_number = build_number;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs_name(String os_name) {
        this.os_name = os_name;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setRes_height(int res_height) {
        this.res_height = res_height;
    }

    public void setRes_width(int res_width) {
        this.res_width = res_width;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
