/*
 * Summarizes the replies under a comment as a total count and a latest list. total is stored
 * independently of the list's length.
 */
package com.torderio.elearning.model.article;

import java.io.Serializable;
import java.util.List;

public class CommentSubBean implements Serializable {

    private int total;
    private List<CommentSubItemBean> latest;

    public List<CommentSubItemBean> getLatest() {
        return latest;
    }

    public int getTotal() {
        return total;
    }

    public void setLatest(List<CommentSubItemBean> latest) {
        this.latest = latest;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
