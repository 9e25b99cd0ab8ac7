/*
 * Wraps a reply holding a numeric code, a message and a map of stream entries keyed by String.
 * Each StreamBean carries its own key, a String status and HLS and FLV play URLs. It has no RTMP
 * URL and no int status, unlike LiveBean.
 */
package com.hp.torderio.model.live;

import java.util.Map;

public class LiveTempsResponse {

    private int code;
    private String message;
    /**
     * The map key and each StreamBean's key field are set separately; nothing here keeps them
     * equal.
     */
    private Map<String, StreamBean> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, StreamBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(Map<String, StreamBean> result) {
        this.result = result;
    }

    /**
     * status is a String here, so LiveBean's int status constants cannot be compared against it
     * directly.
     */
    public static class StreamBean {

        private String key;
        private String status;
        private String play_url_hls;
        private String play_url_flv;

        public String getKey() {
            return key;
        }

        public String getStatus() {
            return status;
        }

        public String getPlay_url_hls() {
            return play_url_hls;
        }

        public String getPlay_url_flv() {
            return play_url_flv;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setPlay_url_hls(String play_url_hls) {
            this.play_url_hls = play_url_hls;
        }

        public void setPlay_url_flv(String play_url_flv) {
            this.play_url_flv = play_url_flv;
        }
    }
}
