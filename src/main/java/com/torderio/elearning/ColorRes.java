/*
 * Maps names used by the course, message and article pages to colour resources. Many names point
 * at one resource, so changing a resource's colour changes every name that points at it. Names are
 * not always the resource's name: cancelTextColor, for example, points at web_dialog_view.
 */
package com.torderio.elearning;

/** Colour ids of the course pages, valued from R. */
public final class ColorRes {
    private ColorRes() {
    }

    /**
     * cancelTextColor, confirmTextColor and messageTextColor point at the web dialog colours, not
     * at dialog_cancel_text, dialog_confirm_text and dialog_message_text below.
     */
    public static final int cancelTextColor = R.color.web_dialog_view;
    public static final int colorCompleted = R.color.color_completed;
    public static final int colorDefault = R.color.color_default;
    public static final int colorHighlight = R.color.color_highlight;
    public static final int colorSelected = R.color.color_selected;
    public static final int colorTagSelected = R.color.color_tag_selected;
    public static final int colorUnselected = R.color.color_unselected;
    public static final int confirmTextColor = R.color.web_dialog_ok;
    public static final int dialog_cancel_text = R.color.dialog_cancel_text;
    public static final int dialog_confirm_text = R.color.dialog_confirm_text;
    public static final int dialog_message_text = R.color.dialog_message_text;
    public static final int messageTextColor = R.color.web_dialog_message;
    /**
     * normalSpeedText and selectedSpeedText use normal_speed_text and selected_speed_text, which
     * differ from speed_normal_text and speed_selected_text used by normalText and selectedText at
     * the end.
     */
    public static final int normalSpeedText = R.color.normal_speed_text;
    public static final int selectedSpeedText = R.color.selected_speed_text;
    public static final int tabTextNormal = R.color.tab_text_normal;
    public static final int tabTextSelected = R.color.tab_text_selected;
    /**
     * tab_selected_text is its own resource, apart from tab_text_selected one line up.
     */
    public static final int tab_selected_text = R.color.tab_selected_text;
    public static final int tagNormalText = R.color.tag_normal_text;
    public static final int tagSelectedText = R.color.tag_selected_text;
    public static final int textLocked = R.color.text_locked;
    public static final int textNormal = R.color.text_normal;

    // messages and "my" pages
    public static final int download_done_background = R.color.download_done_background;
    public static final int download_stopped_background = R.color.download_stopped_background;
    public static final int groupBackgroundColor = R.color.group_background_color;
    public static final int groupTextColor = R.color.group_text_color;
    public static final int group_title_text = R.color.group_title_text;
    public static final int pause_icon_bg = R.color.pause_icon_bg;
    public static final int remind_course_normal_text = R.color.remind_course_normal_text;
    public static final int remind_course_selected_text = R.color.remind_course_selected_text;
    public static final int textDisabled = R.color.text_disabled;
    public static final int textEnabled = R.color.text_enabled;
    public static final int text_confirm = R.color.text_confirm;
    public static final int text_primary = R.color.text_primary;
    public static final int text_secondary = R.color.text_secondary;
    public static final int network_error_text = R.color.network_error_text;
    // articles and comments
    public static final int audit_flagged_background = R.color.audit_flagged_background;
    public static final int audit_flagged_text = R.color.audit_flagged_text;
    public static final int audit_pending_background = R.color.audit_pending_background;
    /**
     * audit_pending_bg below points at the same resource as audit_pending_background above.
     */
    public static final int audit_pending_text = R.color.audit_pending_text;
    /**
     * comment_content_text is also reached through commentContent.
     */
    public static final int comment_content_text = R.color.comment_content_text;
    public static final int comment_text = R.color.comment_text;
    public static final int approvedTextColor = R.color.approved_text;
    public static final int approvedBackgroundColor = R.color.approved_background;
    public static final int reviewTextColor = R.color.review_text;
    public static final int reviewBackgroundColor = R.color.review_background;
    public static final int audit_pending_bg = R.color.audit_pending_background;
    public static final int audit_rejected_bg = R.color.audit_rejected_background;
    public static final int audit_rejected_text = R.color.audit_rejected_text;
    public static final int colorStatusPass = R.color.status_pass;
    public static final int colorStatusFail = R.color.status_fail;
    public static final int colorTextGray = R.color.text_gray;
    /**
     * commentColor, commentTextColor and text_default all point at comment_default_text.
     */
    public static final int commentColor = R.color.comment_default_text;
    public static final int commentContent = R.color.comment_content_text;
    /**
     * commentName, nameColor and replyNameColor share comment_name.
     */
    public static final int commentName = R.color.comment_name;
    public static final int commentTextColor = R.color.comment_default_text;
    /**
     * confirmColor and dialogConfirm share comment_dialog_confirm.
     */
    public static final int confirmColor = R.color.comment_dialog_confirm;
    public static final int dialogConfirm = R.color.comment_dialog_confirm;
    public static final int nameColor = R.color.comment_name;
    public static final int replyNameColor = R.color.comment_name;
    public static final int text_default = R.color.comment_default_text;
    public static final int article_place_holder_color = R.color.article_place_holder;
    public static final int normalText = R.color.speed_normal_text;
    public static final int selectedText = R.color.speed_selected_text;
}
