package com.hp.torderio.model.dashboard;

import java.util.List;

/** The dashboard's notices, shown one after another by the scrolling notice view. */
public class ECollegeDashBoardNoticeResponse {
    public DataBean data;

    public static class DataBean {
        public List<NoticeBean> notices;

        public static class NoticeBean {
            public String text;
        }
    }
}
