/*
 * Models the reply for one comment: the fields of BaseResponseDto plus a data object describing
 * the comment text, its author, the comment it replies to, an audit status, a hot flag and audio
 * fields. As in the other message models, field names match the JSON keys directly, so renaming a
 * field changes the key it binds to.
 */
package com.torderio.elearning.model.message;

import com.torderio.elearning.model.user.BaseResponseDto;

public class MsgCommentResponse extends BaseResponseDto {

    /**
     * This stays null when the reply has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String content;
        /**
         * parent_comment_id and replied_comment_id are separate ints, and both read 0 when absent.
         */
        private int parent_comment_id;
        private int replied_comment_id;
        private String author_user_id;
        /**
         * Both display names are taken as given, with no fallback when one is null.
         */
        private String replied_user_display_name;
        private String author_display_name;
        /**
         * This is a long, while comment-related times elsewhere in this package are sometimes
         * Strings.
         */
        private long created_time;
        /**
         * audit_status is a plain int, and no meaning is assigned to its values here.
         */
        private int audit_status;

        /**
         * is_hot defaults to false when the key is missing.
         */
        private boolean is_hot;
        /**
         * The audio id, duration and URL are set independently, and nothing here keeps them
         * consistent; a comment without audio leaves them null or 0.
         */
        private String audio_resource_id;
        private int audio_resource_duration;
        private String audio_resource_url;

        /**
         * The getter name repeats the is_ prefix of the field.
         */
        public boolean isIs_hot() {
            return is_hot;
        }

        public void setIs_hot(boolean is_hot) {
            this.is_hot = is_hot;
        }

        public String getAudio_resource_id() {
            return audio_resource_id;
        }

        public void setAudio_resource_id(String audio_resource_id) {
            this.audio_resource_id = audio_resource_id;
        }

        public int getAudio_resource_duration() {
            return audio_resource_duration;
        }

        public void setAudio_resource_duration(int audio_resource_duration) {
            this.audio_resource_duration = audio_resource_duration;
        }

        public String getAudio_resource_url() {
            return audio_resource_url;
        }

        public void setAudio_resource_url(String audio_resource_url) {
            this.audio_resource_url = audio_resource_url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getParent_comment_id() {
            return parent_comment_id;
        }

        public void setParent_comment_id(int parent_comment_id) {
            this.parent_comment_id = parent_comment_id;
        }

        public int getReplied_comment_id() {
            return replied_comment_id;
        }

        public void setReplied_comment_id(int replied_comment_id) {
            this.replied_comment_id = replied_comment_id;
        }

        public String getAuthor_user_id() {
            return author_user_id;
        }

        public void setAuthor_user_id(String author_user_id) {
            this.author_user_id = author_user_id;
        }

        public String getReplied_user_display_name() {
            return replied_user_display_name;
        }

        public void setReplied_user_display_name(String replied_user_display_name) {
            this.replied_user_display_name = replied_user_display_name;
        }

        public String getAuthor_display_name() {
            return author_display_name;
        }

        public void setAuthor_display_name(String author_display_name) {
            this.author_display_name = author_display_name;
        }

        public long getCreated_time() {
            return created_time;
        }

        public void setCreated_time(long created_time) {
            this.created_time = created_time;
        }

        public int getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(int audit_status) {
            this.audit_status = audit_status;
        }
    }
}
