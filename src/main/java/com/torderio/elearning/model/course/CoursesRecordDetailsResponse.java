package com.torderio.elearning.model.course;

import com.torderio.elearning.model.user.BaseResponseDto;

import java.util.List;

/** A page of the questions of one quiz attempt, with the user's answers. */
public class CoursesRecordDetailsResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /** One question: its title and segments. */
        public static class ListBean {
            private String title;
            private List<SegmentBean> segment;

            public String getTitle() {
                return title;
            }

            public List<SegmentBean> getSegment() {
                return segment;
            }
        }

        /**
         * A text segment (content) or a choice segment (content_options), with the user's result,
         * the right answer and whether the result is correct.
         */
        public static class SegmentBean {
            private boolean is_text;
            private String content;
            private List<String> content_options;
            private boolean is_correct;
            private String result;
            private String answer;

            public boolean isIs_text() {
                return is_text;
            }

            public String getContent() {
                return content;
            }

            public List<String> getContent_options() {
                return content_options;
            }

            public boolean isIs_correct() {
                return is_correct;
            }

            public String getResult() {
                return result;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
