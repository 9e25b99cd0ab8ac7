/*
 * Plain request holder with three string fields, contact_id, platform and source. Each stays null
 * until its setter runs, and no defaults or checks are applied.
 */
package com.hp.torderio.model.dashboard;

public class ShopQRCodeRequest {

    private String contact_id;
    private String platform;
    private String source;

    public String getContact_id() {
        return contact_id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSource() {
        return source;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
