/*
 * Response for a list of level courses. data gives a total plus the list of entries, each with an
 * id, a cover URL and a status string. Only getters exist, so values are read as received.
 */
package com.torderio.elearning.model.course;

import com.torderio.elearning.model.user.BaseResponseDto;

import java.util.List;

/**
 * Response for a list of level courses (LearnLevelAdapter's rows), shaped like HeatsCoursesResponse.
 */
public class LevelCoursesResponse extends BaseResponseDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept apart from list rather than derived from its size, and reads 0 when absent.
         */
        private int total;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {

            private String id;
            private String cover_url;
            /** PENDING, PROCESSING or COMPLETED. */
            private String status;

            public String getId() {
                return id;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
