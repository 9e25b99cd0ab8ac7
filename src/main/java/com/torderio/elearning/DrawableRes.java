/*
 * Maps names used by the course, message and article pages to drawable resources. Several names
 * point at one resource, so changing the picture behind it changes every name that uses it.
 * Similar names do not always share: bgStatusProcessing uses bg_status_processing, not
 * bg_processing.
 */
package com.torderio.elearning;

/** Drawable ids of the course pages, valued from R. */
public final class DrawableRes {
    private DrawableRes() {
    }

    /**
     * bg_completed, bg_pending and bg_processing are also reached through status_completed,
     * status_pending and status_processing at the end.
     */
    public static final int bg_completed = R.drawable.bg_completed;
    public static final int bg_pending = R.drawable.bg_pending;
    public static final int bg_processing = R.drawable.bg_processing;
    public static final int certificate_placeholder = R.drawable.certificate_placeholder;
    public static final int child_tag_selected_bg = R.drawable.child_tag_selected_bg;
    public static final int child_tag_unselected_bg = R.drawable.child_tag_unselected_bg;
    public static final int cover_placeholder = R.drawable.cover_placeholder;
    public static final int default_cover = R.drawable.default_cover;
    /**
     * drawableTagSelected and tagSelectedBg are different resources.
     */
    public static final int drawableTagSelected = R.drawable.drawable_tag_selected;
    public static final int drawableTagUnselected = R.drawable.drawable_tag_unselected;
    public static final int lessonCardNormalBackground = R.drawable.lesson_card_normal_background;
    public static final int lessonCardSelectedBackground = R.drawable.lesson_card_selected_background;
    /**
     * lessonPlayingGif and loadingGif name GIF resources.
     */
    public static final int lessonPlayingGif = R.drawable.lesson_playing_gif;
    public static final int loadingGif = R.drawable.loading_gif;
    public static final int notificationIcon = R.drawable.notification_icon;
    public static final int status_default_bg = R.drawable.status_default_bg;
    public static final int status_pending_bg = R.drawable.status_pending_bg;
    public static final int status_processing_bg = R.drawable.status_processing_bg;
    public static final int tagNormalBg = R.drawable.tag_normal_bg;
    public static final int tagSelectedBg = R.drawable.tag_selected_bg;
    public static final int tagUnselectedBg = R.drawable.tag_unselected_bg;
    public static final int coursePlaceholder = R.drawable.course_placeholder;
    public static final int bgStatusProcessing = R.drawable.bg_status_processing;
    public static final int bgStatusCompleted = R.drawable.bg_status_completed;

    // messages and "my" pages
    public static final int default_image = R.drawable.default_image;
    public static final int download_progress_paused = R.drawable.download_progress_paused;
    public static final int download_progress_running = R.drawable.download_progress_running;
    public static final int drawableCompleted = R.drawable.drawable_completed;
    public static final int drawablePending = R.drawable.drawable_pending;
    public static final int drawableUnderway = R.drawable.drawable_underway;
    public static final int emptyBackground = R.drawable.empty_background;
    public static final int historyBackground = R.drawable.history_background;
    public static final int image_loading = R.drawable.image_loading;
    public static final int image_placeholder = R.drawable.image_placeholder;
    public static final int progress_back1 = R.drawable.progress_back1;
    public static final int progress_back3 = R.drawable.progress_back3;
    public static final int remind_course_normal_background = R.drawable.remind_course_normal_background;
    // articles and comments
    public static final int bgButtonActive = R.drawable.bg_button_active;
    public static final int bgButtonCompleted = R.drawable.bg_button_completed;
    /**
     * drawableStatusPass and approvedContentBackground both use bg_audit_passed, which DrawableIds
     * also names.
     */
    public static final int drawableStatusPass = R.drawable.bg_audit_passed;
    /**
     * drawableStatusFail and reviewContentBackground both use bg_audit_failed.
     */
    public static final int drawableStatusFail = R.drawable.bg_audit_failed;
    public static final int approvedContentBackground = R.drawable.bg_audit_passed;
    public static final int reviewContentBackground = R.drawable.bg_audit_failed;
    /**
     * play_audio_icon and play_icon share ic_audio_play; the two pause names share ic_audio_pause.
     */
    public static final int play_audio_icon = R.drawable.ic_audio_play;
    public static final int pause_audio_icon = R.drawable.ic_audio_pause;
    public static final int play_icon = R.drawable.ic_audio_play;
    public static final int pause_icon = R.drawable.ic_audio_pause;
    public static final int toast_fail_icon = R.drawable.toast_fail_icon;
    /**
     * These three repeat bg_pending, bg_processing and bg_completed from the course section.
     */
    public static final int status_pending = R.drawable.bg_pending;
    public static final int status_processing = R.drawable.bg_processing;
    public static final int status_completed = R.drawable.bg_completed;
}
