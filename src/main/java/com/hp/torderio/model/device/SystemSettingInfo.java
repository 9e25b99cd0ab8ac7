/*
 * Groups app and environment settings: app name, debug and multi flags, device id, language, two
 * environment strings and two subsidiary strings. It nests a CheckUpdateRequest that carries the
 * device snapshot. Fields are public and also have accessors, so callers may use either form.
 */
package com.hp.torderio.model.device;

public class SystemSettingInfo {

    public String app_name;
    public boolean debug;
    public String device_id;
    /**
     * The CheckUpdateRequest collected its values when it was constructed, so it reflects the
     * device at that time, not when this object is read.
     */
    public CheckUpdateRequest device;
    public String lang;//语言参数
    /**
     * env and env_real are separate strings; nothing here keeps them in step.
     */
    public String env;
    public String env_real;
    public boolean multi;
    public String subsidiary;
    /**
     * x_subsidiary has no accessor, so only direct field access reaches it.
     */
    public String x_subsidiary;

    public String getApp_name() {
        return app_name;
    }

    public CheckUpdateRequest getDevice() {
        return device;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getEnv() {
        return env;
    }

    public String getEnv_real() {
        return env_real;
    }

    public String getLang() {
        return lang;
    }

    public String getSubsidiary() {
        return subsidiary;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isMulti() {
        return multi;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setDevice(CheckUpdateRequest device) {
        this.device = device;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setEnv_real(String env_real) {
        this.env_real = env_real;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    public void setSubsidiary(String subsidiary) {
        this.subsidiary = subsidiary;
    }
}
