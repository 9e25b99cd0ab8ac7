/*
 * Collects a snapshot of the running device into a request object: platform labels, manufacturer,
 * a model name, OS release and screen size, all fixed when the constructor runs. The model is
 * first looked up in a static table that turns known certification codes into readable names, and
 * falls back to the raw build model when the code is not listed. Setters let callers override any
 * captured value afterwards. extension stays null until setExtension is called, since the
 * constructor never touches it.
 */
package com.hp.torderio.event.model;

import android.os.Build;

import com.hp.torderio.utils.ScreenUtils3;

import java.util.HashMap;
import java.util.Map;

public class CheckUpdateRequest {

    private String device_type;
    private String manufacturer;
    private String model;
    private String os_name;
    private String os_version;
    private int res_height;
    private int res_width;
    private Map<String, Object> extension;

    /**
     * Keys are compared with the trimmed build model exactly, case included. A code absent from
     * the table leaves the build model as reported.
     */
    private static final Map<String, String> CERT_CODE_MAP = new HashMap<String, String>() {
        {
            put("M2012K11AC", "Redmi K40");
            put("M2012K11AG", "POCO F3（国际版）");
            put("M2012K11AI", "Mi 11X（印度版）");
            put("22021211RC", "Redmi K50");
            put("23013PC75G", "Redmi Note 12 Pro");
            put("M2101K7AC", "Redmi Turbo 3");
            put("M2101K7AG", "Redmi Turbo 4");
        }
    };

    public CheckUpdateRequest(){
        device_type = "ANDROID";
        manufacturer = Build.MANUFACTURER;
        // Only the lookup uses the trimmed value. The fallback branch stores Build.MODEL as is, so
        // surrounding spaces survive there.
        String temp = Build.MODEL.trim();
        if (CERT_CODE_MAP.containsKey(temp)) {
            model = CERT_CODE_MAP.get(temp);
        } else {
            model = Build.MODEL;
        }
        os_name = "ANDROID";
        os_version = android.os.Build.VERSION.RELEASE;
        // Height and width are read once from ScreenUtils3 here, so later display changes never
        // reach this object unless the setters are used.
        res_height = ScreenUtils3.getScreenHeight();
        res_width = ScreenUtils3.getScreenWidth();
    }


    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOs_name() {
        return os_name;
    }

    public void setOs_name(String os_name) {
        this.os_name = os_name;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public int getRes_height() {
        return res_height;
    }

    public void setRes_height(int res_height) {
        this.res_height = res_height;
    }

    public int getRes_width() {
        return res_width;
    }

    public void setRes_width(int res_width) {
        this.res_width = res_width;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
