/*
 * Pairs an int code with one ArticleBean as data. data stays null until it is set, so check it
 * before reading any lesson fields.
 */
package com.torderio.elearning.model.article;

public class CourseDetailsResponse {

    private int code;
    private ArticleBean data;

    public int getCode() {
        return code;
    }

    public ArticleBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ArticleBean data) {
        this.data = data;
    }
}
