/*
 * Holds four Strings (acl, content_type, object_key and reference_key) set and read through plain
 * accessors with no checks.
 */
package com.hp.torderio.model.upload;

public class StorageAuthItem {

    /**
     * Each field starts null and keeps whatever string is set, including empty ones.
     */
    private String acl;
    private String content_type;
    private String object_key;
    private String reference_key;

    public String getAcl() {
        return acl;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getObject_key() {
        return object_key;
    }

    public String getReference_key() {
        return reference_key;
    }

    public void setAcl(String acl) {
        this.acl = acl;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }

    public void setReference_key(String reference_key) {
        this.reference_key = reference_key;
    }
}
