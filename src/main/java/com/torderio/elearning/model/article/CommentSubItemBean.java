/*
 * Models one reply: audit status, author, text, time, hot flag, likes, the ids of its parent and
 * replied-to comments, the replied-to user and a target id. As in CommentBean, equality and
 * hashing use only id, so replies collected in lists or sets are matched by id alone.
 */
package com.torderio.elearning.model.article;

import java.io.Serializable;
import java.util.Objects;

public class CommentSubItemBean implements Serializable {

    private int audit_status;
    private String author_display_name;
    private String author_user_id;
    private String content;
    private long created_time;
    private int id;
    private boolean is_hot;
    private LikesBean likes;
    /**
     * Has the same shape as CommentBean.LikesBean but is a separate class, so values must be
     * copied field by field to move between the two.
     */
    public static class LikesBean implements Serializable {

        private int total;
        private boolean liked;

        public int getTotal() {
            return total;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
    /**
     * parent_comment_id and replied_comment_id are ints that stay 0 when unset; nothing here
     * checks that they name existing comments.
     */
    private int parent_comment_id;
    private int replied_comment_id;
    private String replied_user_display_name;
    /**
     * replied_user_id is a long while author_user_id is a String, so comparing a reply's author
     * with the user it answers needs a conversion.
     */
    private long replied_user_id;
    private String target_id;

    /**
     * Returns true for the same reference and false for null or any object that is not a
     * CommentSubItemBean. Otherwise it compares ids. A CommentBean with the same id is still
     * unequal, because it fails the instanceof test.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommentSubItemBean)) {
            return false;
        }
        CommentSubItemBean comment = (CommentSubItemBean) obj;
        return this.id == comment.id;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public String getAuthor_display_name() {
        return author_display_name;
    }

    public String getAuthor_user_id() {
        return author_user_id;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_time() {
        return created_time;
    }

    public int getId() {
        return id;
    }

    public LikesBean getLikes() {
        return likes;
    }

    public int getParent_comment_id() {
        return parent_comment_id;
    }

    public int getReplied_comment_id() {
        return replied_comment_id;
    }

    public String getReplied_user_display_name() {
        return replied_user_display_name;
    }

    public long getReplied_user_id() {
        return replied_user_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    /**
     * Hashes only id to stay consistent with equals; id 12 gives 31 + 12 = 43. Keep id unchanged
     * while the bean is in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public boolean isIs_hot() {
        return is_hot;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public void setAuthor_display_name(String author_display_name) {
        this.author_display_name = author_display_name;
    }

    public void setAuthor_user_id(String author_user_id) {
        this.author_user_id = author_user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_hot(boolean is_hot) {
        this.is_hot = is_hot;
    }

    public void setLikes(LikesBean likes) {
        this.likes = likes;
    }

    public void setParent_comment_id(int parent_comment_id) {
        this.parent_comment_id = parent_comment_id;
    }

    public void setReplied_comment_id(int replied_comment_id) {
        this.replied_comment_id = replied_comment_id;
    }

    public void setReplied_user_display_name(String replied_user_display_name) {
        this.replied_user_display_name = replied_user_display_name;
    }

    public void setReplied_user_id(long replied_user_id) {
        this.replied_user_id = replied_user_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }
}
