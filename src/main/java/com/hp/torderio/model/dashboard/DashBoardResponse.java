package com.hp.torderio.model.dashboard;

/** The dashboard's entries; the personal page's grid reads its user entries. */
public class DashBoardResponse {

    public static class UserdashboardBean {
        public String title;
        public String img_url;
        public String target_uri;
    }

    /** One line of a scrolling activity notice. */
    public static class ActivityBeanX {
        public String text;
        public String target_uri;
    }
}
