/*
 * Holds a response made of an Integer code and a data section listing widgets. Each widget carries
 * an id, image URL, title, resource id, badge and schema URI, all as strings. WidgetsBean sits in
 * the outer class rather than in DataBean, yet it is DataBean's list that holds it. Neither
 * constructor sets code, which stays null until setCode runs.
 */
package com.hp.torderio.model.dashboard;

import java.util.List;

public class ECollegeWidgetInfoBean {

    private Integer code;
    private DataBean data;

    /**
     * Lets a caller build a response around an existing DataBean without a code.
     */
    public ECollegeWidgetInfoBean(DataBean data) {
        this.data = data;
    }

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ECollegeWidgetInfoBean() {
        data = data;
    }

    public static class DataBean {
        /**
         * Null until setWidgets is called; nothing here makes an empty list.
         */
        private List<WidgetsBean> widgets;

        public List<WidgetsBean> getWidgets() {
            return widgets;
        }

        public void setWidgets(List<WidgetsBean> widgets) {
            this.widgets = widgets;
        }
    }

    /**
     * Static nested class, so it can be instantiated without an outer ECollegeWidgetInfoBean.
     */
    public static class WidgetsBean {

        private String id;
        private String image_url;
        private String title;
        private String resource_id;
        /**
         * badge is a String, so any count or label shown with a widget arrives as text and is not
         * checked here.
         */
        private String badge;
        private String schema_uri;

        public String getBadge() {
            return badge;
        }

        public String getId() {
            return id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getResource_id() {
            return resource_id;
        }

        public String getSchema_uri() {
            return schema_uri;
        }

        public String getTitle() {
            return title;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setResource_id(String resource_id) {
            this.resource_id = resource_id;
        }

        public void setSchema_uri(String schema_uri) {
            this.schema_uri = schema_uri;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
