/*
 * Request body for submitting feedback. It holds free text, a device id, a type string and a list
 * of attached pictures, each given by a resource id and URL. The field names match the JSON keys
 * in the sample below. The getters and setters do no checks, so a list left unset stays null.
 */
package com.torderio.elearning.model.my;

import java.util.List;

public class FeedBackRequest {

    /**
     * content :
     * device_id : 27262660
     * pictures : [{"resource_id":"123","resource_url":""}]
     * type : 1
     */

    private String content;
    private String device_id;
    /**
     * The attachment list may be null or empty, since nothing here checks it.
     */
    private List<Pictures> pictures;
    private String type;

    public String getContent() {
        return content;
    }

    public String getDevice_id() {
        return device_id;
    }

    public List<Pictures> getPictures() {
        return pictures;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setPictures(List<Pictures> pictures) {
        this.pictures = pictures;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static, so a picture entry can be created without a FeedBackRequest instance.
     */
    public static class Pictures {
        /**
         * resource_id : 123
         * resource_url :
         */

        private String resource_id;
        private String resource_url;

        public String getResource_id() {
            return resource_id;
        }

        public String getResource_url() {
            return resource_url;
        }

        public void setResource_id(String resource_id) {
            this.resource_id = resource_id;
        }

        public void setResource_url(String resource_url) {
            this.resource_url = resource_url;
        }
    }
}
