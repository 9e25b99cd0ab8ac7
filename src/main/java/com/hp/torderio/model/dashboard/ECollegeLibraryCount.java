/*
 * Wraps a single publish count in a code-and-data envelope; code and publish_count are boxed
 * Integers that stay null until set, and the one-argument constructor fills only data.
 */
package com.hp.torderio.model.dashboard;

public class ECollegeLibraryCount {

    private Integer code;
    private DataBean data;

    public ECollegeLibraryCount(DataBean data) {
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

    public ECollegeLibraryCount() {
    }

    public static class DataBean {
        private Integer publish_count;

        public Integer getPublish_count() {
            return publish_count;
        }

        public void setPublish_count(Integer publish_count) {
            this.publish_count = publish_count;
        }
    }
}
