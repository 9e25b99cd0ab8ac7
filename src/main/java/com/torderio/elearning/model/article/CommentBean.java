/*
 * Models one comment: optional audio, audit status, author, text, time, hot flag, a summary of its
 * replies and its likes. Equality and hashing both use only the int id. Two beans with the same id
 * therefore count as the same comment in lists and hash-based sets, whatever their other fields
 * hold.
 */
package com.torderio.elearning.model.article;

import java.io.Serializable;
import java.util.Objects;

public class CommentBean implements Serializable {

    private int audio_resource_duration;
    private String audio_resource_id;
    private String audio_resource_url;
    private int audit_status;
    private String author_display_name;
    private String author_user_id;
    private String content;
    private long created_time;
    private int id;
    private boolean is_hot;
    private CommentSubBean comments;
    private LikesBean likes;
    /**
     * Holds a like total and a liked flag. It is a different type from the same-named class inside
     * CommentSubItemBean, so an instance of one cannot be assigned where the other is expected.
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
     * Compares by id alone. The same reference is equal at once, and null or any object that is
     * not a CommentBean fails the instanceof test and is unequal. Otherwise the ids are compared,
     * so two beans that were never given an id both hold 0 and are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommentBean)) {
            return false;
        }
        CommentBean comment = (CommentBean) obj;
        return this.id == comment.id;
    }

    public int getAudio_resource_duration() {
        return audio_resource_duration;
    }

    public String getAudio_resource_id() {
        return audio_resource_id;
    }

    public String getAudio_resource_url() {
        return audio_resource_url;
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

    public CommentSubBean getComments() {
        return comments;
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

    /**
     * Matches equals by hashing only id; Objects.hash(id) gives 31 + id, so id 5 hashes to 36.
     * Changing id while the bean sits in a HashSet or serves as a HashMap key leaves it filed
     * under the old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public boolean isIs_hot() {
        return is_hot;
    }

    public void setAudio_resource_duration(int audio_resource_duration) {
        this.audio_resource_duration = audio_resource_duration;
    }

    public void setAudio_resource_id(String audio_resource_id) {
        this.audio_resource_id = audio_resource_id;
    }

    public void setAudio_resource_url(String audio_resource_url) {
        this.audio_resource_url = audio_resource_url;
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

    public void setComments(CommentSubBean comments) {
        this.comments = comments;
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
}
