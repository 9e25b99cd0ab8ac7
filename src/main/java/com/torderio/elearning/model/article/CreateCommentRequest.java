/*
 * Collects the fields for posting a comment or reply: optional audio duration, id and url, the
 * text, two extra target ids, the parent and replied-to comment ids, and the target id and type.
 * Every field is a String that starts null, and nothing here checks that any required field is
 * set.
 */
package com.torderio.elearning.model.article;

public class CreateCommentRequest {

    /**
     * The audio duration is text here, though CommentBean holds it as an int, so a caller passes a
     * duration of 12 as "12".
     */
    private String audio_resource_duration;
    private String audio_resource_id;
    private String audio_resource_url;
    private String content;
    /**
     * The two extra target ids are passed through as opaque strings; this class gives them no
     * meaning.
     */
    private String extra_target_id_1;
    private String extra_target_id_2;
    /**
     * The parent and replied-to ids are Strings, while CommentSubItemBean stores them as ints. An
     * int id of 7 must be passed as "7", and leaving a field null leaves it unset.
     */
    private String parent_comment_id;
    private String replied_comment_id;
    private String target_id;
    private String target_type;

    public String getAudio_resource_duration() {
        return audio_resource_duration;
    }

    public String getAudio_resource_id() {
        return audio_resource_id;
    }

    public String getAudio_resource_url() {
        return audio_resource_url;
    }

    public String getContent() {
        return content;
    }

    public String getExtra_target_id_1() {
        return extra_target_id_1;
    }

    public String getExtra_target_id_2() {
        return extra_target_id_2;
    }

    public String getParent_comment_id() {
        return parent_comment_id;
    }

    public String getReplied_comment_id() {
        return replied_comment_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setAudio_resource_duration(String audio_resource_duration) {
        this.audio_resource_duration = audio_resource_duration;
    }

    public void setAudio_resource_id(String audio_resource_id) {
        this.audio_resource_id = audio_resource_id;
    }

    public void setAudio_resource_url(String audio_resource_url) {
        this.audio_resource_url = audio_resource_url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra_target_id_1(String extra_target_id_1) {
        this.extra_target_id_1 = extra_target_id_1;
    }

    public void setExtra_target_id_2(String extra_target_id_2) {
        this.extra_target_id_2 = extra_target_id_2;
    }

    public void setParent_comment_id(String parent_comment_id) {
        this.parent_comment_id = parent_comment_id;
    }

    public void setReplied_comment_id(String replied_comment_id) {
        this.replied_comment_id = replied_comment_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

}
