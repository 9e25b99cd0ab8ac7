package com.torderio.elearning;

/**
 * These are compile-time constants inlined into every caller, so a changed value takes effect only
 * after callers are recompiled. All values share the high half 0x7f0e and no two are equal. In
 * numeric order the groups run lowercase bare names, uppercase bare names, the lowercase 0 group,
 * the uppercase 0 group, then the lowercase 1 group. The trailing decimal must stay equal to the
 * hex literal, for example 0x7f0e0008 is 2131623944.
 */
public final class StringResourceIds {

	/**
	 * @type int
	 **/
	public final static int stringa = 0x7f0e0008; /* (int) 2131623944 */

	/**
	 * @type int
	 **/
	public final static int stringb = 0x7f0e001d; /* (int) 2131623965 */

	/**
	 * @type int
	 **/
	public final static int stringc = 0x7f0e0021; /* (int) 2131623969 */

	/**
	 * @type int
	 **/
	public final static int stringd = 0x7f0e0022; /* (int) 2131623970 */

	/**
	 * @type int
	 **/
	public final static int stringe = 0x7f0e003d; /* (int) 2131623997 */

	/**
	 * @type int
	 **/
	public final static int stringf = 0x7f0e003e; /* (int) 2131623998 */

	/**
	 * @type int
	 **/
	public final static int stringg = 0x7f0e004f; /* (int) 2131624015 */

	/**
	 * @type int
	 **/
	public final static int stringh = 0x7f0e0050; /* (int) 2131624016 */

	/**
	 * @type int
	 **/
	public final static int stringi = 0x7f0e0051; /* (int) 2131624017 */

	/**
	 * @type int
	 **/
	public final static int stringj = 0x7f0e0066; /* (int) 2131624038 */

	/**
	 * @type int
	 **/
	public final static int stringk = 0x7f0e0069; /* (int) 2131624041 */

	/**
	 * @type int
	 **/
	public final static int stringl = 0x7f0e006a; /* (int) 2131624042 */

	/**
	 * @type int
	 **/
	public final static int stringm = 0x7f0e0072; /* (int) 2131624050 */

	/**
	 * @type int
	 **/
	public final static int stringn = 0x7f0e0073; /* (int) 2131624051 */

	/**
	 * @type int
	 **/
	public final static int stringo = 0x7f0e0074; /* (int) 2131624052 */

	/**
	 * @type int
	 **/
	public final static int stringp = 0x7f0e0075; /* (int) 2131624053 */

	/**
	 * @type int
	 **/
	public final static int stringq = 0x7f0e0077; /* (int) 2131624055 */

	/**
	 * @type int
	 **/
	public final static int stringr = 0x7f0e0081; /* (int) 2131624065 */

	/**
	 * @type int
	 **/
	public final static int strings = 0x7f0e0083; /* (int) 2131624067 */

	/**
	 * @type int
	 **/
	public final static int stringt = 0x7f0e0094; /* (int) 2131624084 */

	/**
	 * @type int
	 **/
	public final static int stringu = 0x7f0e0095; /* (int) 2131624085 */

	/**
	 * @type int
	 **/
	public final static int stringv = 0x7f0e009a; /* (int) 2131624090 */

	/**
	 * @type int
	 **/
	public final static int stringw = 0x7f0e009c; /* (int) 2131624092 */

	/**
	 * @type int
	 **/
	public final static int stringx = 0x7f0e00aa; /* (int) 2131624106 */

	/**
	 * @type int
	 **/
	public final static int stringy = 0x7f0e00ab; /* (int) 2131624107 */

	/**
	 * @type int
	 **/
	public final static int stringz = 0x7f0e00ac; /* (int) 2131624108 */

	/**
	 * @type int
	 **/
	public final static int stringA = 0x7f0e00ae; /* (int) 2131624110 */

	/**
	 * @type int
	 **/
	public final static int stringB = 0x7f0e00af; /* (int) 2131624111 */

	/**
	 * @type int
	 **/
	public final static int stringC = 0x7f0e00d1; /* (int) 2131624145 */

	/**
	 * @type int
	 **/
	public final static int stringD = 0x7f0e00d8; /* (int) 2131624152 */

	/**
	 * @type int
	 **/
	public final static int stringE = 0x7f0e00d9; /* (int) 2131624153 */

	/**
	 * @type int
	 **/
	public final static int stringF = 0x7f0e00da; /* (int) 2131624154 */

	/**
	 * @type int
	 **/
	public final static int stringG = 0x7f0e00dc; /* (int) 2131624156 */

	/**
	 * @type int
	 **/
	public final static int stringH = 0x7f0e00e2; /* (int) 2131624162 */

	/**
	 * @type int
	 **/
	public final static int stringI = 0x7f0e00e3; /* (int) 2131624163 */

	/**
	 * @type int
	 **/
	public final static int stringJ = 0x7f0e00e6; /* (int) 2131624166 */

	/**
	 * @type int
	 **/
	public final static int stringK = 0x7f0e00e7; /* (int) 2131624167 */

	/**
	 * @type int
	 **/
	public final static int stringL = 0x7f0e00e8; /* (int) 2131624168 */

	/**
	 * @type int
	 **/
	public final static int stringM = 0x7f0e00ea; /* (int) 2131624170 */

	/**
	 * @type int
	 **/
	public final static int stringN = 0x7f0e00f4; /* (int) 2131624180 */

	/**
	 * @type int
	 **/
	public final static int stringO = 0x7f0e00fe; /* (int) 2131624190 */

	/**
	 * @type int
	 **/
	public final static int stringP = 0x7f0e0100; /* (int) 2131624192 */

	/**
	 * @type int
	 **/
	public final static int stringQ = 0x7f0e0101; /* (int) 2131624193 */

	/**
	 * @type int
	 **/
	public final static int stringR = 0x7f0e0102; /* (int) 2131624194 */

	/**
	 * @type int
	 **/
	public final static int stringS = 0x7f0e0103; /* (int) 2131624195 */

	/**
	 * @type int
	 **/
	public final static int stringT = 0x7f0e0105; /* (int) 2131624197 */

	/**
	 * @type int
	 **/
	public final static int stringU = 0x7f0e010b; /* (int) 2131624203 */

	/**
	 * @type int
	 **/
	public final static int stringV = 0x7f0e010c; /* (int) 2131624204 */

	/**
	 * @type int
	 **/
	public final static int stringW = 0x7f0e010d; /* (int) 2131624205 */

	/**
	 * @type int
	 **/
	public final static int stringX = 0x7f0e0110; /* (int) 2131624208 */

	/**
	 * @type int
	 **/
	public final static int stringY = 0x7f0e0111; /* (int) 2131624209 */

	/**
	 * @type int
	 **/
	public final static int stringZ = 0x7f0e0112; /* (int) 2131624210 */

	/**
	 * @type int
	 **/
	public final static int stringA0 = 0x7f0e016d; /* (int) 2131624301 */

	/**
	 * @type int
	 **/
	public final static int stringB0 = 0x7f0e016e; /* (int) 2131624302 */

	/**
	 * @type int
	 **/
	public final static int stringC0 = 0x7f0e016f; /* (int) 2131624303 */

	/**
	 * @type int
	 **/
	public final static int stringD0 = 0x7f0e0170; /* (int) 2131624304 */

	/**
	 * @type int
	 **/
	public final static int stringE0 = 0x7f0e0180; /* (int) 2131624320 */

	/**
	 * @type int
	 **/
	public final static int stringF0 = 0x7f0e0184; /* (int) 2131624324 */

	/**
	 * @type int
	 **/
	public final static int stringG0 = 0x7f0e0193; /* (int) 2131624339 */

	/**
	 * @type int
	 **/
	public final static int stringH0 = 0x7f0e0194; /* (int) 2131624340 */

	/**
	 * @type int
	 **/
	public final static int stringI0 = 0x7f0e01b0; /* (int) 2131624368 */

	/**
	 * @type int
	 **/
	public final static int stringJ0 = 0x7f0e01d2; /* (int) 2131624402 */

	/**
	 * @type int
	 **/
	public final static int stringK0 = 0x7f0e01d3; /* (int) 2131624403 */

	/**
	 * @type int
	 **/
	public final static int stringL0 = 0x7f0e01f1; /* (int) 2131624433 */

	/**
	 * @type int
	 **/
	public final static int stringM0 = 0x7f0e020b; /* (int) 2131624459 */

	/**
	 * @type int
	 **/
	public final static int stringN0 = 0x7f0e020c; /* (int) 2131624460 */

	/**
	 * @type int
	 **/
	public final static int stringO0 = 0x7f0e020e; /* (int) 2131624462 */

	/**
	 * @type int
	 **/
	public final static int stringP0 = 0x7f0e020f; /* (int) 2131624463 */

	/**
	 * @type int
	 **/
	public final static int stringQ0 = 0x7f0e0212; /* (int) 2131624466 */

	/**
	 * @type int
	 **/
	public final static int stringR0 = 0x7f0e0216; /* (int) 2131624470 */

	/**
	 * @type int
	 **/
	public final static int stringS0 = 0x7f0e0217; /* (int) 2131624471 */

	/**
	 * @type int
	 **/
	public final static int stringT0 = 0x7f0e0221; /* (int) 2131624481 */

	/**
	 * @type int
	 **/
	public final static int stringU0 = 0x7f0e022d; /* (int) 2131624493 */

	/**
	 * @type int
	 **/
	public final static int stringV0 = 0x7f0e0239; /* (int) 2131624505 */

	/**
	 * @type int
	 **/
	public final static int stringW0 = 0x7f0e023a; /* (int) 2131624506 */

	/**
	 * @type int
	 **/
	public final static int stringX0 = 0x7f0e023b; /* (int) 2131624507 */

	/**
	 * @type int
	 **/
	public final static int stringY0 = 0x7f0e023c; /* (int) 2131624508 */

	/**
	 * @type int
	 **/
	public final static int stringZ0 = 0x7f0e023d; /* (int) 2131624509 */

	/**
	 * @type int
	 **/
	public final static int stringa0 = 0x7f0e0113; /* (int) 2131624211 */

	/**
	 * @type int
	 **/
	public final static int stringa1 = 0x7f0e024f; /* (int) 2131624527 */

	/**
	 * @type int
	 **/
	public final static int stringb0 = 0x7f0e0119; /* (int) 2131624217 */

	/**
	 * @type int
	 **/
	public final static int stringb1 = 0x7f0e025b; /* (int) 2131624539 */

	/**
	 * @type int
	 **/
	public final static int stringc0 = 0x7f0e0122; /* (int) 2131624226 */

	/**
	 * @type int
	 **/
	public final static int stringc1 = 0x7f0e025d; /* (int) 2131624541 */

	/**
	 * @type int
	 **/
	public final static int stringd0 = 0x7f0e0124; /* (int) 2131624228 */

	/**
	 * @type int
	 **/
	public final static int stringd1 = 0x7f0e025e; /* (int) 2131624542 */

	/**
	 * @type int
	 **/
	public final static int stringe0 = 0x7f0e0125; /* (int) 2131624229 */

	/**
	 * @type int
	 **/
	public final static int stringe1 = 0x7f0e0262; /* (int) 2131624546 */

	/**
	 * @type int
	 **/
	public final static int stringf0 = 0x7f0e0132; /* (int) 2131624242 */

	/**
	 * @type int
	 **/
	public final static int stringf1 = 0x7f0e0266; /* (int) 2131624550 */

	/**
	 * @type int
	 **/
	public final static int stringg0 = 0x7f0e0133; /* (int) 2131624243 */

	/**
	 * @type int
	 **/
	public final static int stringg1 = 0x7f0e0267; /* (int) 2131624551 */

	/**
	 * @type int
	 **/
	public final static int stringh0 = 0x7f0e0134; /* (int) 2131624244 */

	/**
	 * @type int
	 **/
	public final static int stringi0 = 0x7f0e0135; /* (int) 2131624245 */

	/**
	 * @type int
	 **/
	public final static int stringj0 = 0x7f0e013c; /* (int) 2131624252 */

	/**
	 * @type int
	 **/
	public final static int stringk0 = 0x7f0e013d; /* (int) 2131624253 */

	/**
	 * @type int
	 **/
	public final static int stringl0 = 0x7f0e013e; /* (int) 2131624254 */

	/**
	 * @type int
	 **/
	public final static int stringm0 = 0x7f0e014d; /* (int) 2131624269 */

	/**
	 * @type int
	 **/
	public final static int stringn0 = 0x7f0e014e; /* (int) 2131624270 */

	/**
	 * @type int
	 **/
	public final static int stringo0 = 0x7f0e0150; /* (int) 2131624272 */

	/**
	 * @type int
	 **/
	public final static int stringp0 = 0x7f0e0151; /* (int) 2131624273 */

	/**
	 * @type int
	 **/
	public final static int stringq0 = 0x7f0e0152; /* (int) 2131624274 */

	/**
	 * @type int
	 **/
	public final static int stringr0 = 0x7f0e0156; /* (int) 2131624278 */

	/**
	 * @type int
	 **/
	public final static int strings0 = 0x7f0e0158; /* (int) 2131624280 */

	/**
	 * @type int
	 **/
	public final static int stringt0 = 0x7f0e0161; /* (int) 2131624289 */

	/**
	 * @type int
	 **/
	public final static int stringu0 = 0x7f0e0162; /* (int) 2131624290 */

	/**
	 * @type int
	 **/
	public final static int stringv0 = 0x7f0e0163; /* (int) 2131624291 */

	/**
	 * @type int
	 **/
	public final static int stringw0 = 0x7f0e0169; /* (int) 2131624297 */

	/**
	 * @type int
	 **/
	public final static int stringx0 = 0x7f0e016a; /* (int) 2131624298 */

	/**
	 * @type int
	 **/
	public final static int stringy0 = 0x7f0e016b; /* (int) 2131624299 */

	/**
	 * @type int
	 **/
	public final static int stringz0 = 0x7f0e016c; /* (int) 2131624300 */

	// Names the callers read, valued from R.
	public final static int avatar_placeholder = R.drawable.avatar_placeholder;
	public final static int collectIconOff = R.drawable.collect_icon_off;
	public final static int collectIconOn = R.drawable.collect_icon_on;
	public final static int completedBadge = R.drawable.completed_badge;
	public final static int empty_view_icon = R.drawable.empty_view_icon;
	public final static int exitFullScreenIcon = R.drawable.exit_full_screen_icon;
	public final static int failureIcon = R.drawable.failure_icon;
	public final static int fullScreenIcon = R.drawable.full_screen_icon;
	public final static int icDownloading = R.drawable.ic_downloading;
	public final static int icNetworkError = R.drawable.ic_network_error;
	public final static int icNoContent = R.drawable.ic_no_content;
	public final static int ic_collected = R.drawable.ic_collected;
	public final static int ic_download = R.drawable.ic_download;
	public final static int ic_downloaded = R.drawable.ic_downloaded;
	public final static int ic_follow_add = R.drawable.ic_follow_add;
	public final static int ic_full_screen = R.drawable.ic_full_screen;
	public final static int ic_full_screen_alt = R.drawable.ic_full_screen_alt;
	public final static int ic_screen_landscape = R.drawable.ic_screen_landscape;
	public final static int ic_screen_portrait = R.drawable.ic_screen_portrait;
	public final static int ic_share_disabled = R.drawable.ic_share_disabled;
	public final static int ic_sound_off = R.drawable.ic_sound_off;
	public final static int ic_sound_on = R.drawable.ic_sound_on;
	public final static int ic_uncollected = R.drawable.ic_uncollected;
	public final static int iconCollapse = R.drawable.icon_collapse;
	public final static int iconCollected = R.drawable.icon_collected;
	public final static int iconEmpty = R.drawable.icon_empty;
	public final static int iconExpand = R.drawable.icon_expand;
	public final static int iconLocked = R.drawable.icon_locked;
	public final static int iconUncollected = R.drawable.icon_uncollected;
	public final static int lessonIconDefault = R.drawable.lesson_icon_default;
	public final static int lockedBadge = R.drawable.locked_badge;
	public final static int networkError = R.drawable.network_error;
	public final static int newLessonBadge = R.drawable.new_lesson_badge;
	public final static int pauseIcon = R.drawable.pause_icon;
	public final static int pendingLessonIcon = R.drawable.pending_lesson_icon;
	public final static int playIcon = R.drawable.play_icon;
	public final static int processingBadge = R.drawable.processing_badge;
	public final static int special_course_empty = R.string.special_course_empty;
	public final static int speech_exercise_empty = R.string.speech_exercise_empty;
	public final static int starNormal = R.drawable.star_normal;
	public final static int starSelected = R.drawable.star_selected;
	public final static int successIcon = R.drawable.success_icon;
	public final static int toastErrorIcon = R.drawable.toast_error_icon;
	public final static int toastFail = R.drawable.toast_fail;
	public final static int toastSuccess = R.drawable.toast_success;
	public final static int toastSuccessIcon = R.drawable.toast_success_icon;
	public final static int toast_error = R.drawable.toast_error;
	public final static int toast_success = R.drawable.toast_success;

    // messages and "my" pages
    public final static int delete_all = R.drawable.delete_all;
    public final static int download_exported = R.string.download_exported;
    public final static int download_failed = R.string.download_failed;
    public final static int download_unavailable = R.string.download_unavailable;
    public final static int emptyContent = R.drawable.empty_content;
    public final static int emptyIcon = R.drawable.empty_icon;
    public final static int emptyViewImage = R.drawable.empty_view_image;
    public final static int empty_image = R.drawable.empty_image;
    public final static int historyDateIcon = R.drawable.history_date_icon;
    public final static int ic_check = R.drawable.ic_check;
    public final static int ic_uncheck = R.drawable.ic_uncheck;
    public final static int iconSuccess = R.drawable.icon_success;
    public final static int iconWarning = R.drawable.icon_warning;
    public final static int networkErrorIcon = R.drawable.network_error_icon;
    public final static int networkErrorImage = R.drawable.network_error_image;
    public final static int remind_registered_status = R.string.remind_registered_status;
    public final static int remind_unregistered_status = R.string.remind_unregistered_status;
    public final static int toast_fail_icon = R.drawable.toast_fail_icon;
    public final static int defaultAvatar = R.drawable.default_avatar;
    // articles and comments
    public final static int ic_report_selected = R.drawable.ic_report_selected;
    public final static int ic_report_unselected = R.drawable.ic_report_unselected;
    public final static int ic_voice_play = R.drawable.ic_voice_play;
    public final static int ic_voice_pause = R.drawable.ic_voice_pause;
    public final static int ic_hot_comment = R.drawable.ic_hot_comment;
    public final static int toastFailed = R.drawable.toast_fail_icon;
    public final static int ic_toast_failed = R.drawable.toast_fail_icon;
    public final static int play_play = R.drawable.ic_play_play;
    public final static int record_begin = R.drawable.ic_record_begin;
    public final static int record_stop = R.drawable.ic_record_stop;
    public final static int loading_gif = R.drawable.ic_loading;
    public final static int ic_liked = R.drawable.ic_liked;
    public final static int ic_unlike = R.drawable.ic_unlike;
    public final static int likedIcon = R.drawable.ic_liked;
    public final static int unlikedIcon = R.drawable.ic_unlike;
    public final static int unlikeIcon = R.drawable.ic_unlike;
    public final static int notLikedIcon = R.drawable.ic_unlike;
    public final static int moreIcon = R.drawable.ic_comment_more;
    public final static int commentIcon = R.drawable.ic_comment_reply;
    public final static int deleteIcon = R.drawable.ic_comment_delete;
    public final static int informIcon = R.drawable.ic_comment_inform;
    public final static int hotCommentIcon = R.drawable.ic_hot_comment;
    public final static int iconNoData = R.drawable.ic_no_data;
    public final static int empty_comment = R.drawable.ic_empty_comment;
    public final static int iconFail = R.drawable.toast_fail_icon;
    public final static int voicePlayIcon = R.drawable.ic_voice_play;
    public final static int voicePauseIcon = R.drawable.ic_voice_pause;
    public final static int ic_avatar_default = R.drawable.default_avatar;
}
