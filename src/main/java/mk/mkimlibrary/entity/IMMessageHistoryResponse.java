package mk.mkimlibrary.entity;

import java.util.List;

/** One page of a live room's chat history and the cursor (timestamp) of its newest message. */
public class IMMessageHistoryResponse {
    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private List<MKIMNewMessage> list;
        private long last_cursor;

        public List<MKIMNewMessage> getList() {
            return list;
        }

        public long getLast_cursor() {
            return last_cursor;
        }
    }
}
