/*
 * Holds the storage auth reply as a list of pairs. A caller matches entry i to the i-th requested
 * object, uploads to its presign_url and refers to the stored object by its cdn_url.
 */
package com.hp.torderio.model.upload;

import java.util.List;

/**
 * Reply of the storage auth call: one entry per requested object, in the request's order.
 */
public class StorageAuthResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String presign_url;
        private String cdn_url;

        public String getPresign_url() {
            return presign_url;
        }

        public void setPresign_url(String presign_url) {
            this.presign_url = presign_url;
        }

        public String getCdn_url() {
            return cdn_url;
        }

        public void setCdn_url(String cdn_url) {
            this.cdn_url = cdn_url;
        }
    }
}
