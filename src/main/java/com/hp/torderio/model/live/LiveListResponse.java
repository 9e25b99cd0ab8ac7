package com.hp.torderio.model.live;

import java.util.ArrayList;
import java.util.List;

/** One page of live shows: code 0 is success; results holds the page and the total count. */
public class LiveListResponse {
    public int code;
    public String message;
    public ResultsBean results;

    public static class ResultsBean {
        public int total;
        public int page_num;
        public int page_size;
        public List<LiveBean> list = new ArrayList<>();
    }
}
