/*
 * Request body that asks for upload authorization. It describes the file by name, type, content
 * type, length in bytes and SHA-256 hash.
 */
package com.torderio.elearning.model.resource;

public class ResourceAuthRequest {
    /**
     * A long, so sizes above the int range fit. It reads 0 until set, while the String fields stay
     * null.
     */
    private long content_length;
    private String content_sha256;
    private String content_type;
    private String name;
    private String type;

    public long getContent_length() {
        return content_length;
    }

    public String getContent_sha256() {
        return content_sha256;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setContent_length(long content_length) {
        this.content_length = content_length;
    }

    public void setContent_sha256(String content_sha256) {
        this.content_sha256 = content_sha256;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
