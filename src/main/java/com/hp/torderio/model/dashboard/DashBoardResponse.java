package com.hp.torderio.model.dashboard;

/** The dashboard's entries; the personal page's grid reads its user entries. */
public class DashBoardResponse {

    public static class UserdashboardBean {
        public String title;
        public String img_url;
        public String target_uri;
    }

    /** The shop row: its categories. */
    public static class StoreBean {
        public static class CategoryBean {
            public long id;
            public String text;
            public String img_url;
            public String target_uri;
        }
    }

    /** An entry that opens another app or page. */
    public static class NavigationBean {
        public String img_url;
        public String target_uri;
    }

    /** A resource of a content row ("更多" as the title is the row's more-link). */
    public static class ContentBean {
        public String title;
        public String img_url;
        public String target_uri;
    }

    /** The small-shop row: one wide entry, or two side by side. */
    public static class NavigationSectionsBean {
        public java.util.List<NavigationBean> apps;
    }

    /** A live show of the live row ("更多" as the title is the row's more-link). */
    public static class LiveshowBean {
        private long id;
        private String title;
        public int live_status;
        public String start_time;
        public long view_count;
        public String img_url;
        public String target_uri;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /** A station guide card. */
    public static class NewBcGuide {
        public String img_url;
        public String target_uri;
    }

    /** One line of a scrolling activity notice. */
    public static class ActivityBeanX {
        public String text;
        public String target_uri;
    }
}
