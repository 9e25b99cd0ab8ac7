/*
 * Request body that sets the hot flag of the comment with this id to true or false.
 */
package com.torderio.elearning.model.article;

public class SetHotCommentRequest {

    private int id;
    private boolean is_hot;

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_hot(boolean is_hot) {
        this.is_hot = is_hot;
    }
}
