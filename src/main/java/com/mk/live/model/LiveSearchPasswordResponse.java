package com.mk.live.model;

/** The forward password of a live show: the text to copy (shortcut) and the text to show. */
public class LiveSearchPasswordResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shortcut;
        private String shortcut_show;

        public String getShortcut() {
            return shortcut;
        }

        public String getShortcut_show() {
            return shortcut_show;
        }
    }
}
