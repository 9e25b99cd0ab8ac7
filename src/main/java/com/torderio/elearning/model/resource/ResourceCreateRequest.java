/*
 * Pairs a numeric code with a ResourceBean payload, the same code-plus-data shape as the other
 * response classes here.
 */
package com.torderio.elearning.model.resource;

public class ResourceCreateRequest {

    private int code;
    private ResourceBean data;

    public int getCode() {
        return code;
    }

    public ResourceBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ResourceBean data) {
        this.data = data;
    }

}
