/*
 * Holds a response code and a data block with two link strings, one for a banner and one for a
 * survey, all stored and returned unchanged.
 */
package com.torderio.elearning.model.dashboard;

import com.torderio.elearning.model.BaseResponse;

public class HomeManoeuvreResponse extends BaseResponse {

    private int code;
    /**
     * Null until setData runs, and both strings inside a new ManoeuvreBean read null until set, so
     * callers must check before using either link.
     */
    private ManoeuvreBean data;

    public int getCode() {
        return code;
    }

    public ManoeuvreBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ManoeuvreBean data) {
        this.data = data;
    }

    public static class ManoeuvreBean {

        private String script_banner_url;
        private String survey_h5_url;

        public String getScript_banner_url() {
            return script_banner_url;
        }

        public String getSurvey_h5_url() {
            return survey_h5_url;
        }

        public void setScript_banner_url(String script_banner_url) {
            this.script_banner_url = script_banner_url;
        }

        public void setSurvey_h5_url(String survey_h5_url) {
            this.survey_h5_url = survey_h5_url;
        }
    }
}
