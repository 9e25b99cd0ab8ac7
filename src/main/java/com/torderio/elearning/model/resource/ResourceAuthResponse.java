/*
 * Response to an upload-authorization request: a code plus a data block holding the ACL, the
 * signed Authorization value, its x-amz-date, the target host and URL, and a CDN URL. The acl,
 * authorization and x_amz_date fields match the x-amz-acl, Authorization and x-amz-date headers of
 * CreateS3UploadHeader by name.
 */
package com.torderio.elearning.model.resource;

public class ResourceAuthResponse {

    /**
     * The code reads 0 when absent and data stays null, so readers check data before using it.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String acl;
        private String authorization;
        /**
         * The cdn_url field is kept apart from url, and nothing here derives one from the other.
         */
        private String cdn_url;
        private String host;
        private String url;
        /**
         * Belongs with authorization, because a signature is valid only with the date it was
         * computed over.
         */
        private String x_amz_date;

        public String getAcl() {
            return acl;
        }

        public String getAuthorization() {
            return authorization;
        }

        public String getCdn_url() {
            return cdn_url;
        }

        public String getHost() {
            return host;
        }

        public String getUrl() {
            return url;
        }

        public String getX_amz_date() {
            return x_amz_date;
        }

        public void setAcl(String acl) {
            this.acl = acl;
        }

        public void setAuthorization(String authorization) {
            this.authorization = authorization;
        }

        public void setCdn_url(String cdn_url) {
            this.cdn_url = cdn_url;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setX_amz_date(String x_amz_date) {
            this.x_amz_date = x_amz_date;
        }
    }
}
