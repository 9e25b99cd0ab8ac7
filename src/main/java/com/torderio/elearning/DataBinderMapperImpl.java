/*
 * Maps this module's layout resources to their binding classes. A view is bound in two steps.
 * First, INTERNAL_LAYOUT_ID_LOOKUP turns the resource id into a small internal number. Then a
 * switch on that number checks the root view's tag against the one string expected for that layout
 * before it builds the binding. getLayoutId works the other way, from a tag string to a resource
 * id, through a map that is built on first use. An unknown layout gives null or 0 rather than an
 * error, while a listed layout with a missing or wrong tag throws.
 */
package com.torderio.elearning;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.databinding.ActivityAnswerViewBindingImpl;
import com.torderio.elearning.databinding.ActivityArticleDetailsBindingImpl;
import com.torderio.elearning.databinding.ActivityBaseFullVideoViewBindingImpl;
import com.torderio.elearning.databinding.ActivityBaseVideoCourseViewBindingImpl;
import com.torderio.elearning.databinding.ActivityCommentLikeTabViewBindingImpl;
import com.torderio.elearning.databinding.ActivityDowloadListBindingImpl;
import com.torderio.elearning.databinding.ActivityEmptyBindingImpl;
import com.torderio.elearning.databinding.ActivityFamilyListBindingImpl;
import com.torderio.elearning.databinding.ActivityFeedBackViewBindingImpl;
import com.torderio.elearning.databinding.ActivityLearningBindingImpl;
import com.torderio.elearning.databinding.ActivityLearningPointsViewBindingImpl;
import com.torderio.elearning.databinding.ActivityLearninghistoryrecordBindingImpl;
import com.torderio.elearning.databinding.ActivityMainBindingImpl;
import com.torderio.elearning.databinding.ActivityMessageContentBindingImpl;
import com.torderio.elearning.databinding.ActivityPreviewPostPhotoBindingImpl;
import com.torderio.elearning.databinding.ActivityRemindLearningBindingImpl;
import com.torderio.elearning.databinding.ActivityReportBindingImpl;
import com.torderio.elearning.databinding.ActivityReviewViewBindingImpl;
import com.torderio.elearning.databinding.ActivitySettingBindingImpl;
import com.torderio.elearning.databinding.ActivitySingleListBindingImpl;
import com.torderio.elearning.databinding.ActivityVideoCourseViewBindingImpl;
import com.torderio.elearning.databinding.ActivityVideoViewBindingImpl;
import com.torderio.elearning.databinding.ActivityWebBindingImpl;
import com.torderio.elearning.databinding.ActivityWeeklyPunchCardBindingImpl;
import com.torderio.elearning.databinding.AdapterMineTrackBindingImpl;
import com.torderio.elearning.databinding.AnswerItemContentTextViewBindingImpl;
import com.torderio.elearning.databinding.AnswerItemContentViewBindingImpl;
import com.torderio.elearning.databinding.AnswerItemFirstViewBindingImpl;
import com.torderio.elearning.databinding.AnswerItemFourthViewBindingImpl;
import com.torderio.elearning.databinding.AnswerItemSecondViewBindingImpl;
import com.torderio.elearning.databinding.AnswerItemThirdViewBindingImpl;
import com.torderio.elearning.databinding.AvatarDialogViewBindingImpl;
import com.torderio.elearning.databinding.BaseVideoGuestAreaViewBindingImpl;
import com.torderio.elearning.databinding.CertificateActivityBindingImpl;
import com.torderio.elearning.databinding.CertificateBgViewBindingImpl;
import com.torderio.elearning.databinding.CheckInBindingImpl;
import com.torderio.elearning.databinding.ChildTagTitleViewBindingImpl;
import com.torderio.elearning.databinding.CommentFragmentBindingImpl;
import com.torderio.elearning.databinding.CommentLikeLayoutEmptyBindingImpl;
import com.torderio.elearning.databinding.CourseActionBarViewBindingImpl;
import com.torderio.elearning.databinding.CourseCommentViewBindingImpl;
import com.torderio.elearning.databinding.CourseItemDownloadBindingImpl;
import com.torderio.elearning.databinding.CourseItemListBindingImpl;
import com.torderio.elearning.databinding.CourseScoreDialogBindingImpl;
import com.torderio.elearning.databinding.CourseScoreStarBindingImpl;
import com.torderio.elearning.databinding.CourseVideoIntroductionBindingImpl;
import com.torderio.elearning.databinding.CourseViewChatInputBindingImpl;
import com.torderio.elearning.databinding.CoursesDetailActivityBindingImpl;
import com.torderio.elearning.databinding.CoursesDetailItemActivityBindingImpl;
import com.torderio.elearning.databinding.CoursesStatusItemViewBindingImpl;
import com.torderio.elearning.databinding.DialogArticleCommentReplyBindingImpl;
import com.torderio.elearning.databinding.DialogArticleEditCommentBindingImpl;
import com.torderio.elearning.databinding.DialogAudioBookBindingImpl;
import com.torderio.elearning.databinding.DialogCertificateViewBindingImpl;
import com.torderio.elearning.databinding.DialogCourseDetailViewBindingImpl;
import com.torderio.elearning.databinding.DialogCourseForwardingViewBindingImpl;
import com.torderio.elearning.databinding.DialogCourseScoreViewBindingImpl;
import com.torderio.elearning.databinding.DialogCourseShareNewViewBindingImpl;
import com.torderio.elearning.databinding.DialogCourseShareViewBindingImpl;
import com.torderio.elearning.databinding.DialogCourseViewBindingImpl;
import com.torderio.elearning.databinding.DialogCourseWechatShareViewBindingImpl;
import com.torderio.elearning.databinding.DialogCustomerShareItemViewBindingImpl;
import com.torderio.elearning.databinding.DialogFileShareViewBindingImpl;
import com.torderio.elearning.databinding.DialogForwardingCourseFilesViewBindingImpl;
import com.torderio.elearning.databinding.DialogFullVideoShareViewBindingImpl;
import com.torderio.elearning.databinding.DialogRemindEditWordBindingImpl;
import com.torderio.elearning.databinding.DialogSpeedViewBindingImpl;
import com.torderio.elearning.databinding.DialogVideoArticleCommentReplyBindingImpl;
import com.torderio.elearning.databinding.DialogVideoCommentViewBindingImpl;
import com.torderio.elearning.databinding.DialogVideoShareViewBindingImpl;
import com.torderio.elearning.databinding.DialogVideoViewBindingImpl;
import com.torderio.elearning.databinding.FamilyItemTopChildViewBindingImpl;
import com.torderio.elearning.databinding.FamilyItemViewBindingImpl;
import com.torderio.elearning.databinding.FeedBackFragmentBindingImpl;
import com.torderio.elearning.databinding.FeedBackPopupViewBindingImpl;
import com.torderio.elearning.databinding.FragmentArticleRecyclerViewBindingImpl;
import com.torderio.elearning.databinding.FragmentHomeBindingImpl;
import com.torderio.elearning.databinding.FragmentHomeNewBindingImpl;
import com.torderio.elearning.databinding.FragmentLoginBindingImpl;
import com.torderio.elearning.databinding.FragmentMessageBindingImpl;
import com.torderio.elearning.databinding.FragmentMyBindingImpl;
import com.torderio.elearning.databinding.FragmentRecyclerViewBindingImpl;
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBindingImpl;
import com.torderio.elearning.databinding.FragmentTipsCheckBindingImpl;
import com.torderio.elearning.databinding.HeaderHomeBindingImpl;
import com.torderio.elearning.databinding.HeaderMineInfoBindingImpl;
import com.torderio.elearning.databinding.HistoryArticleItemBindingImpl;
import com.torderio.elearning.databinding.HistoryCertifyItemBindingImpl;
import com.torderio.elearning.databinding.HistoryCourseItemBindingImpl;
import com.torderio.elearning.databinding.HistoryLearnItemBindingImpl;
import com.torderio.elearning.databinding.HomeItemSubDaySeriesBindingImpl;
import com.torderio.elearning.databinding.HomeItemSubSeriesBindingImpl;
import com.torderio.elearning.databinding.HomeLearnTaskViewBindingImpl;
import com.torderio.elearning.databinding.HomeSpecialCourseFragmentBindingImpl;
import com.torderio.elearning.databinding.HomeSpecialCourseViewBindingImpl;
import com.torderio.elearning.databinding.IncludeActionBarBindingImpl;
import com.torderio.elearning.databinding.IncludeHomeColumnBindingImpl;
import com.torderio.elearning.databinding.ItemArticleCommentBindingImpl;
import com.torderio.elearning.databinding.ItemArticleTxtCommentBindingImpl;
import com.torderio.elearning.databinding.ItemCollectBindingImpl;
import com.torderio.elearning.databinding.ItemCommentDetailsBindingImpl;
import com.torderio.elearning.databinding.ItemCommentDetailsHeaderBindingImpl;
import com.torderio.elearning.databinding.ItemCourseRecommendItemBindingImpl;
import com.torderio.elearning.databinding.ItemCourseTiemViewBindingImpl;
import com.torderio.elearning.databinding.ItemFeedbackDetailsLayoutBindingImpl;
import com.torderio.elearning.databinding.ItemFeedbackResourceLayoutBindingImpl;
import com.torderio.elearning.databinding.ItemFeedbackViewBindingImpl;
import com.torderio.elearning.databinding.ItemGuestInfoViewBindingImpl;
import com.torderio.elearning.databinding.ItemLearningPointsViewBindingImpl;
import com.torderio.elearning.databinding.ItemListBindingImpl;
import com.torderio.elearning.databinding.ItemListNewBindingImpl;
import com.torderio.elearning.databinding.ItemMessageCommentViewBindingImpl;
import com.torderio.elearning.databinding.ItemMessageContentViewBindingImpl;
import com.torderio.elearning.databinding.ItemMessageCourseViewBindingImpl;
import com.torderio.elearning.databinding.ItemMessageLikeViewBindingImpl;
import com.torderio.elearning.databinding.ItemRemindCourseBindingImpl;
import com.torderio.elearning.databinding.ItemRemindLearningBindingImpl;
import com.torderio.elearning.databinding.ItemSharonBindingImpl;
import com.torderio.elearning.databinding.ItemTiemViewBindingImpl;
import com.torderio.elearning.databinding.ItemVideoCommentDetailsBindingImpl;
import com.torderio.elearning.databinding.ItemVideoCommentDetailsHeaderBindingImpl;
import com.torderio.elearning.databinding.ItemVideoCommentDetailsShowBindingImpl;
import com.torderio.elearning.databinding.ItemWeeklyContentViewBindingImpl;
import com.torderio.elearning.databinding.ItemWeeklyPunchCardViewBindingImpl;
import com.torderio.elearning.databinding.LanguagePopupViewBindingImpl;
import com.torderio.elearning.databinding.LayoutArtilceTitleBindingImpl;
import com.torderio.elearning.databinding.LayoutControllerCoverBindingImpl;
import com.torderio.elearning.databinding.LayoutControllerFullCoverBindingImpl;
import com.torderio.elearning.databinding.LayoutControllerVerticalCoverBindingImpl;
import com.torderio.elearning.databinding.LayoutErrorCoverBindingImpl;
import com.torderio.elearning.databinding.LayoutGestureCoverBindingImpl;
import com.torderio.elearning.databinding.LayoutVerticalCoverShowBindingImpl;
import com.torderio.elearning.databinding.LayoutVideoVerticalCompleteCoverBindingImpl;
import com.torderio.elearning.databinding.LearnLevelItemInfoBindingImpl;
import com.torderio.elearning.databinding.LearnLevelItemViewBindingImpl;
import com.torderio.elearning.databinding.LearnTaskHeatsItemViewBindingImpl;
import com.torderio.elearning.databinding.LearnTaskLevelItemViewBindingImpl;
import com.torderio.elearning.databinding.LearningTaskFragmentBindingImpl;
import com.torderio.elearning.databinding.LearningTaskHeaderBindingImpl;
import com.torderio.elearning.databinding.LearningTaskItemBindingImpl;
import com.torderio.elearning.databinding.LearningTaskItemSmallBindingImpl;
import com.torderio.elearning.databinding.LearningTsakBindingImpl;
import com.torderio.elearning.databinding.LikeFragmentBindingImpl;
import com.torderio.elearning.databinding.LikeLayoutEmptyBindingImpl;
import com.torderio.elearning.databinding.ManoeuvreBindingImpl;
import com.torderio.elearning.databinding.NewCourseItemBindingImpl;
import com.torderio.elearning.databinding.NewsItemViewBindingImpl;
import com.torderio.elearning.databinding.ProcessingItemInfoBindingImpl;
import com.torderio.elearning.databinding.ReviewItemViewBindingImpl;
import com.torderio.elearning.databinding.SeriesVideoCommentDetailsBindingImpl;
import com.torderio.elearning.databinding.SeriesViewChatInputBindingImpl;
import com.torderio.elearning.databinding.SpecialCoursesEmptyViewBindingImpl;
import com.torderio.elearning.databinding.SpecialCoursesItemViewBindingImpl;
import com.torderio.elearning.databinding.SubjectBindingImpl;
import com.torderio.elearning.databinding.SubmitCourseActionBarViewBindingImpl;
import com.torderio.elearning.databinding.SubmitFeedBackActivityBindingImpl;
import com.torderio.elearning.databinding.SubmitFeedBackViewBindingImpl;
import com.torderio.elearning.databinding.VideoCommentDetailsBindingImpl;
import com.torderio.elearning.databinding.VideoGuestAreaItemBindingImpl;
import com.torderio.elearning.databinding.VideoGuestAreaViewBindingImpl;
import com.torderio.elearning.databinding.VideoPopupViewBindingImpl;
import com.torderio.elearning.databinding.VideoShowGuestDialogBindingImpl;
import com.torderio.elearning.databinding.ViewMineTopInfoBindingImpl;
import com.torderio.elearning.databinding.VoicePlayLayoutBindingImpl;
import com.torderio.elearning.databinding.CourseItemIntroductionBindingImpl;
import com.torderio.elearning.databinding.WeeklyActionBarViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data binding library's DataBinderMapper; apart from the static tables, none of
 * its methods keeps state. Adding a layout needs four matching edits: a new LAYOUT_ constant with
 * a fresh positive value, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view
 * getDataBinder, and a key in InnerLayoutIdLookup. Without the put, getDataBinder returns null and
 * never looks at the tag. Without the case, it passes the tag check and still returns null.
 * Without the map key, getLayoutId returns 0 for that layout's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The internal ids run from 1 to 167 and serve only as case labels in getDataBinder. They start
   * at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must stay free to mean that
   * this mapper does not know the layout. A constant set to 0 would make its layout unreachable,
   * since the guard in getDataBinder only lets positive values through. Each value must also be
   * unique, or two case labels would clash and the switch would not compile.
   */
  private static final int LAYOUT_ACTIVITYANSWERVIEW = 1;

  private static final int LAYOUT_ACTIVITYARTICLEDETAILS = 2;

  private static final int LAYOUT_ACTIVITYBASEFULLVIDEOVIEW = 3;

  private static final int LAYOUT_ACTIVITYBASEVIDEOCOURSEVIEW = 4;

  private static final int LAYOUT_ACTIVITYCOMMENTLIKETABVIEW = 5;

  private static final int LAYOUT_ACTIVITYDOWLOADLIST = 6;

  private static final int LAYOUT_ACTIVITYEMPTY = 7;

  private static final int LAYOUT_ACTIVITYFAMILYLIST = 8;

  private static final int LAYOUT_ACTIVITYFEEDBACKVIEW = 9;

  private static final int LAYOUT_ACTIVITYLEARNING = 10;

  private static final int LAYOUT_ACTIVITYLEARNINGPOINTSVIEW = 11;

  private static final int LAYOUT_ACTIVITYLEARNINGHISTORYRECORD = 12;

  private static final int LAYOUT_ACTIVITYMAIN = 13;

  private static final int LAYOUT_ACTIVITYMESSAGECONTENT = 14;

  private static final int LAYOUT_ACTIVITYPREVIEWPOSTPHOTO = 15;

  private static final int LAYOUT_ACTIVITYREMINDLEARNING = 16;

  private static final int LAYOUT_ACTIVITYREPORT = 17;

  private static final int LAYOUT_ACTIVITYREVIEWVIEW = 18;

  private static final int LAYOUT_ACTIVITYSETTING = 19;

  private static final int LAYOUT_ACTIVITYSINGLELIST = 20;

  private static final int LAYOUT_ACTIVITYVIDEOCOURSEVIEW = 21;

  private static final int LAYOUT_ACTIVITYVIDEOVIEW = 22;

  private static final int LAYOUT_ACTIVITYWEB = 23;

  private static final int LAYOUT_ACTIVITYWEEKLYPUNCHCARD = 24;

  private static final int LAYOUT_ADAPTERMINETRACK = 25;

  private static final int LAYOUT_ANSWERITEMCONTENTTEXTVIEW = 26;

  private static final int LAYOUT_ANSWERITEMCONTENTVIEW = 27;

  private static final int LAYOUT_ANSWERITEMFIRSTVIEW = 28;

  private static final int LAYOUT_ANSWERITEMFOURTHVIEW = 29;

  private static final int LAYOUT_ANSWERITEMSECONDVIEW = 30;

  private static final int LAYOUT_ANSWERITEMTHIRDVIEW = 31;

  private static final int LAYOUT_AVATARDIALOGVIEW = 32;

  private static final int LAYOUT_BASEVIDEOGUESTAREAVIEW = 33;

  private static final int LAYOUT_CERTIFICATEACTIVITY = 34;

  private static final int LAYOUT_CERTIFICATEBGVIEW = 35;

  /**
   * Each constant name is the layout file name in upper case with the underscores dropped, so
   * check_in becomes LAYOUT_CHECKIN. The switch matches on the value 36, not on the name, so a
   * name and a value only need to stay paired through this declaration.
   */
  private static final int LAYOUT_CHECKIN = 36;

  private static final int LAYOUT_CHILDTAGTITLEVIEW = 37;

  private static final int LAYOUT_COMMENTFRAGMENT = 38;

  private static final int LAYOUT_COMMENTLIKELAYOUTEMPTY = 39;

  private static final int LAYOUT_COURSEACTIONBARVIEW = 40;

  private static final int LAYOUT_COURSECOMMENTVIEW = 41;

  private static final int LAYOUT_COURSEITEMDOWNLOAD = 42;

  private static final int LAYOUT_COURSEITEMLIST = 43;

  private static final int LAYOUT_COURSESCOREDIALOG = 44;

  private static final int LAYOUT_COURSESCORESTAR = 45;

  private static final int LAYOUT_COURSEVIDEOINTRODUCTION = 46;

  private static final int LAYOUT_COURSEVIEWCHATINPUT = 47;

  private static final int LAYOUT_COURSESDETAILACTIVITY = 48;

  private static final int LAYOUT_COURSESDETAILITEMACTIVITY = 49;

  private static final int LAYOUT_COURSESSTATUSITEMVIEW = 50;

  private static final int LAYOUT_DIALOGARTICLECOMMENTREPLY = 51;

  private static final int LAYOUT_DIALOGARTICLEEDITCOMMENT = 52;

  private static final int LAYOUT_DIALOGAUDIOBOOK = 53;

  private static final int LAYOUT_DIALOGCERTIFICATEVIEW = 54;

  private static final int LAYOUT_DIALOGCOURSEDETAILVIEW = 55;

  private static final int LAYOUT_DIALOGCOURSEFORWARDINGVIEW = 56;

  private static final int LAYOUT_DIALOGCOURSESCOREVIEW = 57;

  private static final int LAYOUT_DIALOGCOURSESHARENEWVIEW = 58;

  private static final int LAYOUT_DIALOGCOURSESHAREVIEW = 59;

  private static final int LAYOUT_DIALOGCOURSEVIEW = 60;

  private static final int LAYOUT_DIALOGCOURSEWECHATSHAREVIEW = 61;

  private static final int LAYOUT_DIALOGCUSTOMERSHAREITEMVIEW = 62;

  private static final int LAYOUT_DIALOGFILESHAREVIEW = 63;

  private static final int LAYOUT_DIALOGFORWARDINGCOURSEFILESVIEW = 64;

  private static final int LAYOUT_DIALOGFULLVIDEOSHAREVIEW = 65;

  private static final int LAYOUT_DIALOGREMINDEDITWORD = 66;

  private static final int LAYOUT_DIALOGSPEEDVIEW = 67;

  private static final int LAYOUT_DIALOGVIDEOARTICLECOMMENTREPLY = 68;

  private static final int LAYOUT_DIALOGVIDEOCOMMENTVIEW = 69;

  private static final int LAYOUT_DIALOGVIDEOSHAREVIEW = 70;

  private static final int LAYOUT_DIALOGVIDEOVIEW = 71;

  private static final int LAYOUT_FAMILYITEMTOPCHILDVIEW = 72;

  private static final int LAYOUT_FAMILYITEMVIEW = 73;

  private static final int LAYOUT_FEEDBACKFRAGMENT = 74;

  private static final int LAYOUT_FEEDBACKPOPUPVIEW = 75;

  private static final int LAYOUT_FRAGMENTARTICLERECYCLERVIEW = 76;

  private static final int LAYOUT_FRAGMENTHOME = 77;

  private static final int LAYOUT_FRAGMENTHOMENEW = 78;

  private static final int LAYOUT_FRAGMENTLOGIN = 79;

  private static final int LAYOUT_FRAGMENTMESSAGE = 80;

  private static final int LAYOUT_FRAGMENTMY = 81;

  private static final int LAYOUT_FRAGMENTRECYCLERVIEW = 82;

  private static final int LAYOUT_FRAGMENTSERIESCOURSEVIEW = 83;

  private static final int LAYOUT_FRAGMENTTIPSCHECK = 84;

  private static final int LAYOUT_HEADERHOME = 85;

  private static final int LAYOUT_HEADERMINEINFO = 86;

  private static final int LAYOUT_HISTORYARTICLEITEM = 87;

  private static final int LAYOUT_HISTORYCERTIFYITEM = 88;

  private static final int LAYOUT_HISTORYCOURSEITEM = 89;

  private static final int LAYOUT_HISTORYLEARNITEM = 90;

  private static final int LAYOUT_HOMEITEMSUBDAYSERIES = 91;

  private static final int LAYOUT_HOMEITEMSUBSERIES = 92;

  private static final int LAYOUT_HOMELEARNTASKVIEW = 93;

  private static final int LAYOUT_HOMESPECIALCOURSEFRAGMENT = 94;

  private static final int LAYOUT_HOMESPECIALCOURSEVIEW = 95;

  private static final int LAYOUT_INCLUDEACTIONBAR = 96;

  private static final int LAYOUT_INCLUDEHOMECOLUMN = 97;

  private static final int LAYOUT_ITEMARTICLECOMMENT = 98;

  private static final int LAYOUT_ITEMARTICLETXTCOMMENT = 99;

  private static final int LAYOUT_ITEMCOLLECT = 100;

  private static final int LAYOUT_ITEMCOMMENTDETAILS = 101;

  private static final int LAYOUT_ITEMCOMMENTDETAILSHEADER = 102;

  private static final int LAYOUT_ITEMCOURSERECOMMENDITEM = 103;

  private static final int LAYOUT_ITEMCOURSETIEMVIEW = 104;

  private static final int LAYOUT_ITEMFEEDBACKDETAILSLAYOUT = 105;

  private static final int LAYOUT_ITEMFEEDBACKRESOURCELAYOUT = 106;

  private static final int LAYOUT_ITEMFEEDBACKVIEW = 107;

  private static final int LAYOUT_ITEMGUESTINFOVIEW = 108;

  private static final int LAYOUT_ITEMLEARNINGPOINTSVIEW = 109;

  private static final int LAYOUT_ITEMLIST = 110;

  /**
   * LAYOUT_ITEMLIST (110) and LAYOUT_ITEMLISTNEW (111) come from layout names that differ only by
   * a suffix. They are still separate keys with separate case blocks, and neither case accepts the
   * other's tag.
   */
  private static final int LAYOUT_ITEMLISTNEW = 111;

  private static final int LAYOUT_ITEMMESSAGECOMMENTVIEW = 112;

  private static final int LAYOUT_ITEMMESSAGECONTENTVIEW = 113;

  private static final int LAYOUT_ITEMMESSAGECOURSEVIEW = 114;

  private static final int LAYOUT_ITEMMESSAGELIKEVIEW = 115;

  private static final int LAYOUT_ITEMREMINDCOURSE = 116;

  private static final int LAYOUT_ITEMREMINDLEARNING = 117;

  private static final int LAYOUT_ITEMSHARON = 118;

  private static final int LAYOUT_ITEMTIEMVIEW = 119;

  private static final int LAYOUT_ITEMVIDEOCOMMENTDETAILS = 120;

  private static final int LAYOUT_ITEMVIDEOCOMMENTDETAILSHEADER = 121;

  private static final int LAYOUT_ITEMVIDEOCOMMENTDETAILSSHOW = 122;

  private static final int LAYOUT_ITEMWEEKLYCONTENTVIEW = 123;

  private static final int LAYOUT_ITEMWEEKLYPUNCHCARDVIEW = 124;

  private static final int LAYOUT_LANGUAGEPOPUPVIEW = 125;

  private static final int LAYOUT_LAYOUTARTILCETITLE = 126;

  /**
   * The LAYOUT_ prefix goes on every layout name, so a layout file that already starts with
   * layout_ gives a doubled name such as LAYOUT_LAYOUTCONTROLLERCOVER; the value 127 is what the
   * switch uses.
   */
  private static final int LAYOUT_LAYOUTCONTROLLERCOVER = 127;

  private static final int LAYOUT_LAYOUTCONTROLLERFULLCOVER = 128;

  private static final int LAYOUT_LAYOUTCONTROLLERVERTICALCOVER = 129;

  private static final int LAYOUT_LAYOUTERRORCOVER = 130;

  private static final int LAYOUT_LAYOUTGESTURECOVER = 131;

  private static final int LAYOUT_LAYOUTVERTICALCOVERSHOW = 132;

  private static final int LAYOUT_LAYOUTVIDEOVERTICALCOMPLETECOVER = 133;

  private static final int LAYOUT_LEARNLEVELITEMINFO = 134;

  private static final int LAYOUT_LEARNLEVELITEMVIEW = 135;

  private static final int LAYOUT_LEARNTASKHEATSITEMVIEW = 136;

  private static final int LAYOUT_LEARNTASKLEVELITEMVIEW = 137;

  private static final int LAYOUT_LEARNINGTASKFRAGMENT = 138;

  private static final int LAYOUT_LEARNINGTASKHEADER = 139;

  private static final int LAYOUT_LEARNINGTASKITEM = 140;

  private static final int LAYOUT_LEARNINGTASKITEMSMALL = 141;

  private static final int LAYOUT_LEARNINGTSAK = 142;

  private static final int LAYOUT_LIKEFRAGMENT = 143;

  private static final int LAYOUT_LIKELAYOUTEMPTY = 144;

  private static final int LAYOUT_MANOEUVRE = 145;

  private static final int LAYOUT_NEWCOURSEITEM = 146;

  private static final int LAYOUT_NEWSITEMVIEW = 147;

  private static final int LAYOUT_PROCESSINGITEMINFO = 148;

  private static final int LAYOUT_REVIEWITEMVIEW = 149;

  private static final int LAYOUT_SERIESVIDEOCOMMENTDETAILS = 150;

  private static final int LAYOUT_SERIESVIEWCHATINPUT = 151;

  private static final int LAYOUT_SPECIALCOURSESEMPTYVIEW = 152;

  private static final int LAYOUT_SPECIALCOURSESITEMVIEW = 153;

  /**
   * LAYOUT_SUBJECT (154) belongs to the shortest layout name in the module. Its expected tag is
   * layout/subject_0, built the same way as the longer ones.
   */
  private static final int LAYOUT_SUBJECT = 154;

  private static final int LAYOUT_SUBMITCOURSEACTIONBARVIEW = 155;

  private static final int LAYOUT_SUBMITFEEDBACKACTIVITY = 156;

  private static final int LAYOUT_SUBMITFEEDBACKVIEW = 157;

  private static final int LAYOUT_VIDEOCOMMENTDETAILS = 158;

  private static final int LAYOUT_VIDEOGUESTAREAITEM = 159;

  private static final int LAYOUT_VIDEOGUESTAREAVIEW = 160;

  private static final int LAYOUT_VIDEOPOPUPVIEW = 161;

  private static final int LAYOUT_VIDEOSHOWGUESTDIALOG = 162;

  private static final int LAYOUT_VIEWMINETOPINFO = 163;

  private static final int LAYOUT_VOICEPLAYLAYOUT = 164;

  /**
   * Values 165 to 167 do not follow the alphabetical order of the constants above:
   * weekly_action_bar_view has 165, course_item_introduction 166 and activity_article_pdf 167.
   * Neither the SparseIntArray nor the switch depends on that order; each value only has to be
   * positive and unique.
   */
  private static final int LAYOUT_WEEKLYACTIONBARVIEW = 165;

  private static final int LAYOUT_COURSEITEMINTRODUCTION = 166;

  /**
   * The highest internal id. A new layout can take 168 or any other unused positive value; the ids
   * do not have to be contiguous, because nothing indexes an array with them.
   */
  private static final int LAYOUT_ACTIVITYARTICLEPDF = 167;

  /**
   * Turns a build-assigned R.layout id, an arbitrary large integer, into the small internal id the
   * switch uses. SparseIntArray keeps its keys sorted and finds them by binary search, so a lookup
   * needs no boxing and no hashing. The 166 passed in is a starting capacity, not a limit; the
   * array takes all 167 puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(166);

  static {
    // Runs once, when the class is first initialised, so the table is full before any
    // getDataBinder call reads it. The puts can come in any order, because SparseIntArray sorts by
    // key. If the same resource id were put twice, the later internal id would replace the earlier
    // one and the first case would become unreachable through this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_view, LAYOUT_ACTIVITYANSWERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_details, LAYOUT_ACTIVITYARTICLEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_full_video_view, LAYOUT_ACTIVITYBASEFULLVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_video_course_view, LAYOUT_ACTIVITYBASEVIDEOCOURSEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_like_tab_view, LAYOUT_ACTIVITYCOMMENTLIKETABVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dowload_list, LAYOUT_ACTIVITYDOWLOADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_empty, LAYOUT_ACTIVITYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_list, LAYOUT_ACTIVITYFAMILYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back_view, LAYOUT_ACTIVITYFEEDBACKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_learning, LAYOUT_ACTIVITYLEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_learning_points_view, LAYOUT_ACTIVITYLEARNINGPOINTSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_learninghistoryrecord, LAYOUT_ACTIVITYLEARNINGHISTORYRECORD);
    // Worked trace for the main activity layout. This put stores R.layout.activity_main → 13.
    // getDataBinder(component, view, R.layout.activity_main) then reads 13, which is above 0, and
    // reads the view's tag. It enters case 13 and returns a new ActivityMainBindingImpl when the
    // tag equals layout/activity_main_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_content, LAYOUT_ACTIVITYMESSAGECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_post_photo, LAYOUT_ACTIVITYPREVIEWPOSTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remind_learning, LAYOUT_ACTIVITYREMINDLEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review_view, LAYOUT_ACTIVITYREVIEWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_list, LAYOUT_ACTIVITYSINGLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_course_view, LAYOUT_ACTIVITYVIDEOCOURSEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_view, LAYOUT_ACTIVITYVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weekly_punch_card, LAYOUT_ACTIVITYWEEKLYPUNCHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_mine_track, LAYOUT_ADAPTERMINETRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.answer_item_content_text_view, LAYOUT_ANSWERITEMCONTENTTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.answer_item_content_view, LAYOUT_ANSWERITEMCONTENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.answer_item_first_view, LAYOUT_ANSWERITEMFIRSTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.answer_item_fourth_view, LAYOUT_ANSWERITEMFOURTHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.answer_item_second_view, LAYOUT_ANSWERITEMSECONDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.answer_item_third_view, LAYOUT_ANSWERITEMTHIRDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_dialog_view, LAYOUT_AVATARDIALOGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_video_guest_area_view, LAYOUT_BASEVIDEOGUESTAREAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.certificate_activity, LAYOUT_CERTIFICATEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.certificate_bg_view, LAYOUT_CERTIFICATEBGVIEW);
    // check_in maps to 36. A resource id from another module, or any layout not listed in this
    // block, finds no key here and reads back as 0, which getDataBinder treats as not handled.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_in, LAYOUT_CHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_tag_title_view, LAYOUT_CHILDTAGTITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_fragment, LAYOUT_COMMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_like_layout_empty, LAYOUT_COMMENTLIKELAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_action_bar_view, LAYOUT_COURSEACTIONBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_comment_view, LAYOUT_COURSECOMMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_item_download, LAYOUT_COURSEITEMDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_item_list, LAYOUT_COURSEITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_score_dialog, LAYOUT_COURSESCOREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_score_star, LAYOUT_COURSESCORESTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_video_introduction, LAYOUT_COURSEVIDEOINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_view_chat_input, LAYOUT_COURSEVIEWCHATINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.courses_detail_activity, LAYOUT_COURSESDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.courses_detail_item_activity, LAYOUT_COURSESDETAILITEMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.courses_status_item_view, LAYOUT_COURSESSTATUSITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_article_comment_reply, LAYOUT_DIALOGARTICLECOMMENTREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_article_edit_comment, LAYOUT_DIALOGARTICLEEDITCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_audio_book, LAYOUT_DIALOGAUDIOBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_certificate_view, LAYOUT_DIALOGCERTIFICATEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_course_detail_view, LAYOUT_DIALOGCOURSEDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_course_forwarding_view, LAYOUT_DIALOGCOURSEFORWARDINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_course_score_view, LAYOUT_DIALOGCOURSESCOREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_course_share_new_view, LAYOUT_DIALOGCOURSESHARENEWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_course_share_view, LAYOUT_DIALOGCOURSESHAREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_course_view, LAYOUT_DIALOGCOURSEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_course_wechat_share_view, LAYOUT_DIALOGCOURSEWECHATSHAREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_customer_share_item_view, LAYOUT_DIALOGCUSTOMERSHAREITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_share_view, LAYOUT_DIALOGFILESHAREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_forwarding_course_files_view, LAYOUT_DIALOGFORWARDINGCOURSEFILESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_full_video_share_view, LAYOUT_DIALOGFULLVIDEOSHAREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_remind_edit_word, LAYOUT_DIALOGREMINDEDITWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_speed_view, LAYOUT_DIALOGSPEEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_article_comment_reply, LAYOUT_DIALOGVIDEOARTICLECOMMENTREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_comment_view, LAYOUT_DIALOGVIDEOCOMMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_share_view, LAYOUT_DIALOGVIDEOSHAREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_view, LAYOUT_DIALOGVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_item_top_child_view, LAYOUT_FAMILYITEMTOPCHILDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_item_view, LAYOUT_FAMILYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_back_fragment, LAYOUT_FEEDBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_back_popup_view, LAYOUT_FEEDBACKPOPUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_recycler_view, LAYOUT_FRAGMENTARTICLERECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_new, LAYOUT_FRAGMENTHOMENEW);
    // fragment_login maps to 79. Each layout appears once in this block and once in
    // InnerLayoutIdLookup. So the tag layout/fragment_login_0 leads through getLayoutId to
    // R.layout.fragment_login, and from there through this table to case 79.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_view, LAYOUT_FRAGMENTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_series_course_view, LAYOUT_FRAGMENTSERIESCOURSEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tips_check, LAYOUT_FRAGMENTTIPSCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_home, LAYOUT_HEADERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_mine_info, LAYOUT_HEADERMINEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_article_item, LAYOUT_HISTORYARTICLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_certify_item, LAYOUT_HISTORYCERTIFYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_course_item, LAYOUT_HISTORYCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_learn_item, LAYOUT_HISTORYLEARNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_sub_day_series, LAYOUT_HOMEITEMSUBDAYSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_sub_series, LAYOUT_HOMEITEMSUBSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_learn_task_view, LAYOUT_HOMELEARNTASKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_special_course_fragment, LAYOUT_HOMESPECIALCOURSEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_special_course_view, LAYOUT_HOMESPECIALCOURSEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_action_bar, LAYOUT_INCLUDEACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_home_column, LAYOUT_INCLUDEHOMECOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_comment, LAYOUT_ITEMARTICLECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_txt_comment, LAYOUT_ITEMARTICLETXTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collect, LAYOUT_ITEMCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_details, LAYOUT_ITEMCOMMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_details_header, LAYOUT_ITEMCOMMENTDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_recommend_item, LAYOUT_ITEMCOURSERECOMMENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_tiem_view, LAYOUT_ITEMCOURSETIEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_details_layout, LAYOUT_ITEMFEEDBACKDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_resource_layout, LAYOUT_ITEMFEEDBACKRESOURCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_view, LAYOUT_ITEMFEEDBACKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guest_info_view, LAYOUT_ITEMGUESTINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_learning_points_view, LAYOUT_ITEMLEARNINGPOINTSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list, LAYOUT_ITEMLIST);
    // item_list_new gets its own key next to item_list. The two resource ids are distinct, so each
    // lands on its own internal id, 111 and 110, and neither put overwrites the other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_new, LAYOUT_ITEMLISTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_comment_view, LAYOUT_ITEMMESSAGECOMMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_content_view, LAYOUT_ITEMMESSAGECONTENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_course_view, LAYOUT_ITEMMESSAGECOURSEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_like_view, LAYOUT_ITEMMESSAGELIKEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_remind_course, LAYOUT_ITEMREMINDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_remind_learning, LAYOUT_ITEMREMINDLEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sharon, LAYOUT_ITEMSHARON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tiem_view, LAYOUT_ITEMTIEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_comment_details, LAYOUT_ITEMVIDEOCOMMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_comment_details_header, LAYOUT_ITEMVIDEOCOMMENTDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_comment_details_show, LAYOUT_ITEMVIDEOCOMMENTDETAILSSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weekly_content_view, LAYOUT_ITEMWEEKLYCONTENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weekly_punch_card_view, LAYOUT_ITEMWEEKLYPUNCHCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_popup_view, LAYOUT_LANGUAGEPOPUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_artilce_title, LAYOUT_LAYOUTARTILCETITLE);
    // The layout_controller_* and other layout_* resources sit in the same flat table as every
    // other layout; no key carries any grouping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_controller_cover, LAYOUT_LAYOUTCONTROLLERCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_controller_full_cover, LAYOUT_LAYOUTCONTROLLERFULLCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_controller_vertical_cover, LAYOUT_LAYOUTCONTROLLERVERTICALCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_error_cover, LAYOUT_LAYOUTERRORCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gesture_cover, LAYOUT_LAYOUTGESTURECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vertical_cover_show, LAYOUT_LAYOUTVERTICALCOVERSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_vertical_complete_cover, LAYOUT_LAYOUTVIDEOVERTICALCOMPLETECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learn_level_item_info, LAYOUT_LEARNLEVELITEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learn_level_item_view, LAYOUT_LEARNLEVELITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learn_task_heats_item_view, LAYOUT_LEARNTASKHEATSITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learn_task_level_item_view, LAYOUT_LEARNTASKLEVELITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_task_fragment, LAYOUT_LEARNINGTASKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_task_header, LAYOUT_LEARNINGTASKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_task_item, LAYOUT_LEARNINGTASKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_task_item_small, LAYOUT_LEARNINGTASKITEMSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_tsak, LAYOUT_LEARNINGTSAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.like_fragment, LAYOUT_LIKEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.like_layout_empty, LAYOUT_LIKELAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manoeuvre, LAYOUT_MANOEUVRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_course_item, LAYOUT_NEWCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_item_view, LAYOUT_NEWSITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.processing_item_info, LAYOUT_PROCESSINGITEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_item_view, LAYOUT_REVIEWITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.series_video_comment_details, LAYOUT_SERIESVIDEOCOMMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.series_view_chat_input, LAYOUT_SERIESVIEWCHATINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.special_courses_empty_view, LAYOUT_SPECIALCOURSESEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.special_courses_item_view, LAYOUT_SPECIALCOURSESITEMVIEW);
    // subject maps to 154, the shortest key in the table; the length of the name plays no part in
    // lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject, LAYOUT_SUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submit_course_action_bar_view, LAYOUT_SUBMITCOURSEACTIONBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submit_feed_back_activity, LAYOUT_SUBMITFEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submit_feed_back_view, LAYOUT_SUBMITFEEDBACKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_comment_details, LAYOUT_VIDEOCOMMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_guest_area_item, LAYOUT_VIDEOGUESTAREAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_guest_area_view, LAYOUT_VIDEOGUESTAREAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_popup_view, LAYOUT_VIDEOPOPUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_show_guest_dialog, LAYOUT_VIDEOSHOWGUESTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mine_top_info, LAYOUT_VIEWMINETOPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_play_layout, LAYOUT_VOICEPLAYLAYOUT);
    // The last three puts do not follow the constant order: course_item_introduction (166) and
    // activity_article_pdf (167) come before weekly_action_bar_view (165). Because SparseIntArray
    // sorts keys on insert, this order has no effect on any lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_item_introduction, LAYOUT_COURSEITEMINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_pdf, LAYOUT_ACTIVITYARTICLEPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weekly_action_bar_view, LAYOUT_WEEKLYACTIONBARVIEW);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. The resource id picks the
   * case, and the root view's tag must equal the one string for that layout. The component and
   * view go unchanged to the binding constructor. It returns null for a layout this mapper does
   * not list. It throws for a listed layout whose view has a missing or different tag, so an
   * unknown layout and a badly tagged view fail in different ways.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that was never put into the table reads back as SparseIntArray's default of 0; an
    // unknown id raises no exception here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values reach the tag checks. For 0 the method skips straight to the final
    // return null, so for an unknown layout id the view is never inspected, even if its tag is
    // null.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by every case. It is held as Object because View.getTag
      // can return any object; the cases compare it with String.equals and never cast it.
      final Object tag = view.getTag();
      // A listed layout with no tag at all fails here with a RuntimeException before any case
      // runs. A tag that is present but wrong fails later, inside its case, with an
      // IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with one literal, return a new binding on a
      // match, otherwise throw. No case falls through, because every path in a case block ends in
      // return or throw. A positive id with no case of its own would leave the switch and reach
      // return null after passing the tag check.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANSWERVIEW: {
          // The literal is the receiver of equals, so a tag that is not a String, such as an
          // Integer, just compares unequal and leads to the throw rather than a
          // ClassCastException. Matching is exact and case-sensitive:
          // layout/activity_answer_view_1, a different case or a trailing space would all be
          // rejected.
          if ("layout/activity_answer_view_0".equals(tag)) {
            // Each matching call builds a new binding object and nothing is cached, so two calls
            // for the same view give two distinct bindings.
            return new ActivityAnswerViewBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag through string
          // concatenation, which calls the tag's toString. A view with the wrong tag can therefore
          // be identified from the exception text alone.
          throw new IllegalArgumentException("The tag for activity_answer_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARTICLEDETAILS: {
          if ("layout/activity_article_details_0".equals(tag)) {
            return new ActivityArticleDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASEFULLVIDEOVIEW: {
          if ("layout/activity_base_full_video_view_0".equals(tag)) {
            return new ActivityBaseFullVideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_full_video_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASEVIDEOCOURSEVIEW: {
          if ("layout/activity_base_video_course_view_0".equals(tag)) {
            return new ActivityBaseVideoCourseViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_video_course_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTLIKETABVIEW: {
          if ("layout/activity_comment_like_tab_view_0".equals(tag)) {
            return new ActivityCommentLikeTabViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_like_tab_view is invalid. Received: " + tag);
        }
        // The tag literal, the constant and the binding class here all come from the layout name
        // activity_dowload_list. Renaming that layout means changing all three, plus its entries
        // in INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup; missing one of them turns the
        // layout into a null result or an exception.
        case  LAYOUT_ACTIVITYDOWLOADLIST: {
          if ("layout/activity_dowload_list_0".equals(tag)) {
            return new ActivityDowloadListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dowload_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPTY: {
          if ("layout/activity_empty_0".equals(tag)) {
            return new ActivityEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_empty is invalid. Received: " + tag);
        }
        // Inside every case the tag is known to be non-null, because the check above has already
        // thrown for null. Worked trace: R.layout.activity_family_list gives 8, this block runs,
        // and only layout/activity_family_list_0 returns a binding.
        case  LAYOUT_ACTIVITYFAMILYLIST: {
          if ("layout/activity_family_list_0".equals(tag)) {
            return new ActivityFamilyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKVIEW: {
          if ("layout/activity_feed_back_view_0".equals(tag)) {
            return new ActivityFeedBackViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEARNING: {
          if ("layout/activity_learning_0".equals(tag)) {
            return new ActivityLearningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_learning is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEARNINGPOINTSVIEW: {
          if ("layout/activity_learning_points_view_0".equals(tag)) {
            return new ActivityLearningPointsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_learning_points_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEARNINGHISTORYRECORD: {
          if ("layout/activity_learninghistoryrecord_0".equals(tag)) {
            return new ActivityLearninghistoryrecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_learninghistoryrecord is invalid. Received: " + tag);
        }
        // Suppose a view tagged layout/activity_web_0 is passed with R.layout.activity_main. The
        // lookup still lands here in case 13, the equals check fails, and the exception reports
        // activity_main along with the received layout/activity_web_0. The case is chosen by the
        // resource id, never by the tag.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGECONTENT: {
          if ("layout/activity_message_content_0".equals(tag)) {
            return new ActivityMessageContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWPOSTPHOTO: {
          if ("layout/activity_preview_post_photo_0".equals(tag)) {
            return new ActivityPreviewPostPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_post_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMINDLEARNING: {
          if ("layout/activity_remind_learning_0".equals(tag)) {
            return new ActivityRemindLearningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remind_learning is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWVIEW: {
          if ("layout/activity_review_view_0".equals(tag)) {
            return new ActivityReviewViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGLELIST: {
          if ("layout/activity_single_list_0".equals(tag)) {
            return new ActivitySingleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCOURSEVIEW: {
          if ("layout/activity_video_course_view_0".equals(tag)) {
            return new ActivityVideoCourseViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_course_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOVIEW: {
          if ("layout/activity_video_view_0".equals(tag)) {
            return new ActivityVideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEEKLYPUNCHCARD: {
          if ("layout/activity_weekly_punch_card_0".equals(tag)) {
            return new ActivityWeeklyPunchCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_weekly_punch_card is invalid. Received: " + tag);
        }
        // The switch treats every listed layout the same, whatever its name prefix. activity_,
        // adapter_, dialog_ and item_ layouts all need exactly one tag on one root view.
        case  LAYOUT_ADAPTERMINETRACK: {
          if ("layout/adapter_mine_track_0".equals(tag)) {
            return new AdapterMineTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_mine_track is invalid. Received: " + tag);
        }
        case  LAYOUT_ANSWERITEMCONTENTTEXTVIEW: {
          if ("layout/answer_item_content_text_view_0".equals(tag)) {
            return new AnswerItemContentTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for answer_item_content_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ANSWERITEMCONTENTVIEW: {
          if ("layout/answer_item_content_view_0".equals(tag)) {
            return new AnswerItemContentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for answer_item_content_view is invalid. Received: " + tag);
        }
        // The four answer_item_*_view cases (28 to 31) are independent.
        // R.layout.answer_item_second_view selects case 30 and accepts only
        // layout/answer_item_second_view_0, even though the other three tags differ from it by
        // just one word.
        case  LAYOUT_ANSWERITEMFIRSTVIEW: {
          if ("layout/answer_item_first_view_0".equals(tag)) {
            return new AnswerItemFirstViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for answer_item_first_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ANSWERITEMFOURTHVIEW: {
          if ("layout/answer_item_fourth_view_0".equals(tag)) {
            return new AnswerItemFourthViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for answer_item_fourth_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ANSWERITEMSECONDVIEW: {
          if ("layout/answer_item_second_view_0".equals(tag)) {
            return new AnswerItemSecondViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for answer_item_second_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ANSWERITEMTHIRDVIEW: {
          if ("layout/answer_item_third_view_0".equals(tag)) {
            return new AnswerItemThirdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for answer_item_third_view is invalid. Received: " + tag);
        }
        case  LAYOUT_AVATARDIALOGVIEW: {
          if ("layout/avatar_dialog_view_0".equals(tag)) {
            return new AvatarDialogViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_dialog_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEVIDEOGUESTAREAVIEW: {
          if ("layout/base_video_guest_area_view_0".equals(tag)) {
            return new BaseVideoGuestAreaViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_video_guest_area_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CERTIFICATEACTIVITY: {
          if ("layout/certificate_activity_0".equals(tag)) {
            return new CertificateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certificate_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CERTIFICATEBGVIEW: {
          if ("layout/certificate_bg_view_0".equals(tag)) {
            return new CertificateBgViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certificate_bg_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKIN: {
          if ("layout/check_in_0".equals(tag)) {
            return new CheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_CHILDTAGTITLEVIEW: {
          if ("layout/child_tag_title_view_0".equals(tag)) {
            return new ChildTagTitleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for child_tag_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTFRAGMENT: {
          if ("layout/comment_fragment_0".equals(tag)) {
            return new CommentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTLIKELAYOUTEMPTY: {
          if ("layout/comment_like_layout_empty_0".equals(tag)) {
            return new CommentLikeLayoutEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_like_layout_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEACTIONBARVIEW: {
          if ("layout/course_action_bar_view_0".equals(tag)) {
            return new CourseActionBarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_action_bar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSECOMMENTVIEW: {
          if ("layout/course_comment_view_0".equals(tag)) {
            return new CourseCommentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_comment_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEITEMDOWNLOAD: {
          if ("layout/course_item_download_0".equals(tag)) {
            return new CourseItemDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_item_download is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEITEMLIST: {
          if ("layout/course_item_list_0".equals(tag)) {
            return new CourseItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSESCOREDIALOG: {
          if ("layout/course_score_dialog_0".equals(tag)) {
            return new CourseScoreDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_score_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSESCORESTAR: {
          if ("layout/course_score_star_0".equals(tag)) {
            return new CourseScoreStarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_score_star is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEVIDEOINTRODUCTION: {
          if ("layout/course_video_introduction_0".equals(tag)) {
            return new CourseVideoIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_video_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEVIEWCHATINPUT: {
          if ("layout/course_view_chat_input_0".equals(tag)) {
            return new CourseViewChatInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_view_chat_input is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSESDETAILACTIVITY: {
          if ("layout/courses_detail_activity_0".equals(tag)) {
            return new CoursesDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for courses_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSESDETAILITEMACTIVITY: {
          if ("layout/courses_detail_item_activity_0".equals(tag)) {
            return new CoursesDetailItemActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for courses_detail_item_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSESSTATUSITEMVIEW: {
          if ("layout/courses_status_item_view_0".equals(tag)) {
            return new CoursesStatusItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for courses_status_item_view is invalid. Received: " + tag);
        }
        // The dialog_* layouts occupy internal ids 51 to 71 only because of alphabetical
        // numbering; no code treats that range as a group, and a new dialog layout can take any
        // free positive value.
        case  LAYOUT_DIALOGARTICLECOMMENTREPLY: {
          if ("layout/dialog_article_comment_reply_0".equals(tag)) {
            return new DialogArticleCommentReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_article_comment_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGARTICLEEDITCOMMENT: {
          if ("layout/dialog_article_edit_comment_0".equals(tag)) {
            return new DialogArticleEditCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_article_edit_comment is invalid. Received: " + tag);
        }
        // Worked trace: R.layout.dialog_audio_book → 53. A view tagged layout/dialog_audio_book_0
        // gets a new DialogAudioBookBindingImpl; a view tagged layout/dialog_audio_book_1 reaches
        // the throw below.
        case  LAYOUT_DIALOGAUDIOBOOK: {
          if ("layout/dialog_audio_book_0".equals(tag)) {
            return new DialogAudioBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_audio_book is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCERTIFICATEVIEW: {
          if ("layout/dialog_certificate_view_0".equals(tag)) {
            return new DialogCertificateViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_certificate_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOURSEDETAILVIEW: {
          if ("layout/dialog_course_detail_view_0".equals(tag)) {
            return new DialogCourseDetailViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_course_detail_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOURSEFORWARDINGVIEW: {
          if ("layout/dialog_course_forwarding_view_0".equals(tag)) {
            return new DialogCourseForwardingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_course_forwarding_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOURSESCOREVIEW: {
          if ("layout/dialog_course_score_view_0".equals(tag)) {
            return new DialogCourseScoreViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_course_score_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOURSESHARENEWVIEW: {
          if ("layout/dialog_course_share_new_view_0".equals(tag)) {
            return new DialogCourseShareNewViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_course_share_new_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOURSESHAREVIEW: {
          if ("layout/dialog_course_share_view_0".equals(tag)) {
            return new DialogCourseShareViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_course_share_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOURSEVIEW: {
          if ("layout/dialog_course_view_0".equals(tag)) {
            return new DialogCourseViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_course_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOURSEWECHATSHAREVIEW: {
          if ("layout/dialog_course_wechat_share_view_0".equals(tag)) {
            return new DialogCourseWechatShareViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_course_wechat_share_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMERSHAREITEMVIEW: {
          if ("layout/dialog_customer_share_item_view_0".equals(tag)) {
            return new DialogCustomerShareItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_customer_share_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILESHAREVIEW: {
          if ("layout/dialog_file_share_view_0".equals(tag)) {
            return new DialogFileShareViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_file_share_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFORWARDINGCOURSEFILESVIEW: {
          if ("layout/dialog_forwarding_course_files_view_0".equals(tag)) {
            return new DialogForwardingCourseFilesViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_forwarding_course_files_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFULLVIDEOSHAREVIEW: {
          if ("layout/dialog_full_video_share_view_0".equals(tag)) {
            return new DialogFullVideoShareViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_full_video_share_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREMINDEDITWORD: {
          if ("layout/dialog_remind_edit_word_0".equals(tag)) {
            return new DialogRemindEditWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_remind_edit_word is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPEEDVIEW: {
          if ("layout/dialog_speed_view_0".equals(tag)) {
            return new DialogSpeedViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_speed_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIDEOARTICLECOMMENTREPLY: {
          if ("layout/dialog_video_article_comment_reply_0".equals(tag)) {
            return new DialogVideoArticleCommentReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_article_comment_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIDEOCOMMENTVIEW: {
          if ("layout/dialog_video_comment_view_0".equals(tag)) {
            return new DialogVideoCommentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_comment_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIDEOSHAREVIEW: {
          if ("layout/dialog_video_share_view_0".equals(tag)) {
            return new DialogVideoShareViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_share_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIDEOVIEW: {
          if ("layout/dialog_video_view_0".equals(tag)) {
            return new DialogVideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYITEMTOPCHILDVIEW: {
          if ("layout/family_item_top_child_view_0".equals(tag)) {
            return new FamilyItemTopChildViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_item_top_child_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYITEMVIEW: {
          if ("layout/family_item_view_0".equals(tag)) {
            return new FamilyItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKFRAGMENT: {
          if ("layout/feed_back_fragment_0".equals(tag)) {
            return new FeedBackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_back_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKPOPUPVIEW: {
          if ("layout/feed_back_popup_view_0".equals(tag)) {
            return new FeedBackPopupViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_back_popup_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLERECYCLERVIEW: {
          if ("layout/fragment_article_recycler_view_0".equals(tag)) {
            return new FragmentArticleRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_recycler_view is invalid. Received: " + tag);
        }
        // Because matching uses equals and not a prefix test, layout/fragment_home_new_0 does not
        // match this case even though it begins with layout/fragment_home. A fragment_home_new
        // view passed with R.layout.fragment_home therefore throws here instead of building
        // FragmentHomeBindingImpl.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // Case 78 is reached only through R.layout.fragment_home_new. It expects
        // layout/fragment_home_new_0, and it would reject layout/fragment_home_0 in the same way
        // that case 77 rejects this tag.
        case  LAYOUT_FRAGMENTHOMENEW: {
          if ("layout/fragment_home_new_0".equals(tag)) {
            return new FragmentHomeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLERVIEW: {
          if ("layout/fragment_recycler_view_0".equals(tag)) {
            return new FragmentRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERIESCOURSEVIEW: {
          if ("layout/fragment_series_course_view_0".equals(tag)) {
            return new FragmentSeriesCourseViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series_course_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIPSCHECK: {
          if ("layout/fragment_tips_check_0".equals(tag)) {
            return new FragmentTipsCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tips_check is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERHOME: {
          if ("layout/header_home_0".equals(tag)) {
            return new HeaderHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_home is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERMINEINFO: {
          if ("layout/header_mine_info_0".equals(tag)) {
            return new HeaderMineInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_mine_info is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYARTICLEITEM: {
          if ("layout/history_article_item_0".equals(tag)) {
            return new HistoryArticleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_article_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYCERTIFYITEM: {
          if ("layout/history_certify_item_0".equals(tag)) {
            return new HistoryCertifyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_certify_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYCOURSEITEM: {
          if ("layout/history_course_item_0".equals(tag)) {
            return new HistoryCourseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_course_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYLEARNITEM: {
          if ("layout/history_learn_item_0".equals(tag)) {
            return new HistoryLearnItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_learn_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMSUBDAYSERIES: {
          if ("layout/home_item_sub_day_series_0".equals(tag)) {
            return new HomeItemSubDaySeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_sub_day_series is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMSUBSERIES: {
          if ("layout/home_item_sub_series_0".equals(tag)) {
            return new HomeItemSubSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_sub_series is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELEARNTASKVIEW: {
          if ("layout/home_learn_task_view_0".equals(tag)) {
            return new HomeLearnTaskViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_learn_task_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESPECIALCOURSEFRAGMENT: {
          if ("layout/home_special_course_fragment_0".equals(tag)) {
            return new HomeSpecialCourseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_special_course_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESPECIALCOURSEVIEW: {
          if ("layout/home_special_course_view_0".equals(tag)) {
            return new HomeSpecialCourseViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_special_course_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEACTIONBAR: {
          if ("layout/include_action_bar_0".equals(tag)) {
            return new IncludeActionBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_action_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHOMECOLUMN: {
          if ("layout/include_home_column_0".equals(tag)) {
            return new IncludeHomeColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_home_column is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLECOMMENT: {
          if ("layout/item_article_comment_0".equals(tag)) {
            return new ItemArticleCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLETXTCOMMENT: {
          if ("layout/item_article_txt_comment_0".equals(tag)) {
            return new ItemArticleTxtCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_txt_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLECT: {
          if ("layout/item_collect_0".equals(tag)) {
            return new ItemCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_collect is invalid. Received: " + tag);
        }
        // item_comment_details (101) and item_comment_details_header (102) have separate cases.
        // The exact equals check keeps a header view from being bound as a detail row, even though
        // one tag extends the other.
        case  LAYOUT_ITEMCOMMENTDETAILS: {
          if ("layout/item_comment_details_0".equals(tag)) {
            return new ItemCommentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTDETAILSHEADER: {
          if ("layout/item_comment_details_header_0".equals(tag)) {
            return new ItemCommentDetailsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSERECOMMENDITEM: {
          if ("layout/item_course_recommend_item_0".equals(tag)) {
            return new ItemCourseRecommendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_recommend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSETIEMVIEW: {
          if ("layout/item_course_tiem_view_0".equals(tag)) {
            return new ItemCourseTiemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_tiem_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKDETAILSLAYOUT: {
          if ("layout/item_feedback_details_layout_0".equals(tag)) {
            return new ItemFeedbackDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKRESOURCELAYOUT: {
          if ("layout/item_feedback_resource_layout_0".equals(tag)) {
            return new ItemFeedbackResourceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_resource_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKVIEW: {
          if ("layout/item_feedback_view_0".equals(tag)) {
            return new ItemFeedbackViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUESTINFOVIEW: {
          if ("layout/item_guest_info_view_0".equals(tag)) {
            return new ItemGuestInfoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guest_info_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEARNINGPOINTSVIEW: {
          if ("layout/item_learning_points_view_0".equals(tag)) {
            return new ItemLearningPointsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_learning_points_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIST: {
          if ("layout/item_list_0".equals(tag)) {
            return new ItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list is invalid. Received: " + tag);
        }
        // The same exact-match rule applies to item_list (110) and item_list_new (111). Each case
        // accepts only the tag carrying its own full layout name.
        case  LAYOUT_ITEMLISTNEW: {
          if ("layout/item_list_new_0".equals(tag)) {
            return new ItemListNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGECOMMENTVIEW: {
          if ("layout/item_message_comment_view_0".equals(tag)) {
            return new ItemMessageCommentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_comment_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGECONTENTVIEW: {
          if ("layout/item_message_content_view_0".equals(tag)) {
            return new ItemMessageContentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_content_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGECOURSEVIEW: {
          if ("layout/item_message_course_view_0".equals(tag)) {
            return new ItemMessageCourseViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_course_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGELIKEVIEW: {
          if ("layout/item_message_like_view_0".equals(tag)) {
            return new ItemMessageLikeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_like_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREMINDCOURSE: {
          if ("layout/item_remind_course_0".equals(tag)) {
            return new ItemRemindCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_remind_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREMINDLEARNING: {
          if ("layout/item_remind_learning_0".equals(tag)) {
            return new ItemRemindLearningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_remind_learning is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHARON: {
          if ("layout/item_sharon_0".equals(tag)) {
            return new ItemSharonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sharon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIEMVIEW: {
          if ("layout/item_tiem_view_0".equals(tag)) {
            return new ItemTiemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tiem_view is invalid. Received: " + tag);
        }
        // Three related layouts, item_video_comment_details, its _header and its _show variant,
        // take ids 120 to 122. Each builds a different binding class, so passing the wrong
        // resource id for a view throws rather than binding the wrong class.
        case  LAYOUT_ITEMVIDEOCOMMENTDETAILS: {
          if ("layout/item_video_comment_details_0".equals(tag)) {
            return new ItemVideoCommentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_comment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOCOMMENTDETAILSHEADER: {
          if ("layout/item_video_comment_details_header_0".equals(tag)) {
            return new ItemVideoCommentDetailsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_comment_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOCOMMENTDETAILSSHOW: {
          if ("layout/item_video_comment_details_show_0".equals(tag)) {
            return new ItemVideoCommentDetailsShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_comment_details_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWEEKLYCONTENTVIEW: {
          if ("layout/item_weekly_content_view_0".equals(tag)) {
            return new ItemWeeklyContentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_weekly_content_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWEEKLYPUNCHCARDVIEW: {
          if ("layout/item_weekly_punch_card_view_0".equals(tag)) {
            return new ItemWeeklyPunchCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_weekly_punch_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGEPOPUPVIEW: {
          if ("layout/language_popup_view_0".equals(tag)) {
            return new LanguagePopupViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for language_popup_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTARTILCETITLE: {
          if ("layout/layout_artilce_title_0".equals(tag)) {
            return new LayoutArtilceTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_artilce_title is invalid. Received: " + tag);
        }
        // Layout names that already start with layout_ still get the layout/ tag prefix, so the
        // expected tag reads layout/layout_controller_cover_0 with the word repeated.
        case  LAYOUT_LAYOUTCONTROLLERCOVER: {
          // The doubled word is part of the literal and must also appear in the
          // InnerLayoutIdLookup key, or getLayoutId would return 0 for a tag this case accepts.
          if ("layout/layout_controller_cover_0".equals(tag)) {
            return new LayoutControllerCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_controller_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONTROLLERFULLCOVER: {
          if ("layout/layout_controller_full_cover_0".equals(tag)) {
            return new LayoutControllerFullCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_controller_full_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONTROLLERVERTICALCOVER: {
          if ("layout/layout_controller_vertical_cover_0".equals(tag)) {
            return new LayoutControllerVerticalCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_controller_vertical_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTERRORCOVER: {
          if ("layout/layout_error_cover_0".equals(tag)) {
            return new LayoutErrorCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_error_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGESTURECOVER: {
          if ("layout/layout_gesture_cover_0".equals(tag)) {
            return new LayoutGestureCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gesture_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVERTICALCOVERSHOW: {
          if ("layout/layout_vertical_cover_show_0".equals(tag)) {
            return new LayoutVerticalCoverShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vertical_cover_show is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOVERTICALCOMPLETECOVER: {
          if ("layout/layout_video_vertical_complete_cover_0".equals(tag)) {
            return new LayoutVideoVerticalCompleteCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_vertical_complete_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNLEVELITEMINFO: {
          if ("layout/learn_level_item_info_0".equals(tag)) {
            return new LearnLevelItemInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for learn_level_item_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNLEVELITEMVIEW: {
          if ("layout/learn_level_item_view_0".equals(tag)) {
            return new LearnLevelItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for learn_level_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNTASKHEATSITEMVIEW: {
          if ("layout/learn_task_heats_item_view_0".equals(tag)) {
            return new LearnTaskHeatsItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for learn_task_heats_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNTASKLEVELITEMVIEW: {
          if ("layout/learn_task_level_item_view_0".equals(tag)) {
            return new LearnTaskLevelItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for learn_task_level_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNINGTASKFRAGMENT: {
          if ("layout/learning_task_fragment_0".equals(tag)) {
            return new LearningTaskFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for learning_task_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNINGTASKHEADER: {
          if ("layout/learning_task_header_0".equals(tag)) {
            return new LearningTaskHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for learning_task_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNINGTASKITEM: {
          if ("layout/learning_task_item_0".equals(tag)) {
            return new LearningTaskItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for learning_task_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNINGTASKITEMSMALL: {
          if ("layout/learning_task_item_small_0".equals(tag)) {
            return new LearningTaskItemSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for learning_task_item_small is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNINGTSAK: {
          if ("layout/learning_tsak_0".equals(tag)) {
            return new LearningTsakBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for learning_tsak is invalid. Received: " + tag);
        }
        case  LAYOUT_LIKEFRAGMENT: {
          if ("layout/like_fragment_0".equals(tag)) {
            return new LikeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for like_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIKELAYOUTEMPTY: {
          if ("layout/like_layout_empty_0".equals(tag)) {
            return new LikeLayoutEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for like_layout_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_MANOEUVRE: {
          if ("layout/manoeuvre_0".equals(tag)) {
            return new ManoeuvreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manoeuvre is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCOURSEITEM: {
          if ("layout/new_course_item_0".equals(tag)) {
            return new NewCourseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_course_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSITEMVIEW: {
          if ("layout/news_item_view_0".equals(tag)) {
            return new NewsItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PROCESSINGITEMINFO: {
          if ("layout/processing_item_info_0".equals(tag)) {
            return new ProcessingItemInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for processing_item_info is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWITEMVIEW: {
          if ("layout/review_item_view_0".equals(tag)) {
            return new ReviewItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for review_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SERIESVIDEOCOMMENTDETAILS: {
          if ("layout/series_video_comment_details_0".equals(tag)) {
            return new SeriesVideoCommentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for series_video_comment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_SERIESVIEWCHATINPUT: {
          if ("layout/series_view_chat_input_0".equals(tag)) {
            return new SeriesViewChatInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for series_view_chat_input is invalid. Received: " + tag);
        }
        case  LAYOUT_SPECIALCOURSESEMPTYVIEW: {
          if ("layout/special_courses_empty_view_0".equals(tag)) {
            return new SpecialCoursesEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for special_courses_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SPECIALCOURSESITEMVIEW: {
          if ("layout/special_courses_item_view_0".equals(tag)) {
            return new SpecialCoursesItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for special_courses_item_view is invalid. Received: " + tag);
        }
        // Worked trace for the shortest name: R.layout.subject → 154 → this case. Only the
        // nine-character-longer tag layout/subject_0 passes, with the same prefix-and-suffix rule
        // as every other layout.
        case  LAYOUT_SUBJECT: {
          if ("layout/subject_0".equals(tag)) {
            return new SubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subject is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBMITCOURSEACTIONBARVIEW: {
          if ("layout/submit_course_action_bar_view_0".equals(tag)) {
            return new SubmitCourseActionBarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for submit_course_action_bar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBMITFEEDBACKACTIVITY: {
          if ("layout/submit_feed_back_activity_0".equals(tag)) {
            return new SubmitFeedBackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for submit_feed_back_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBMITFEEDBACKVIEW: {
          if ("layout/submit_feed_back_view_0".equals(tag)) {
            return new SubmitFeedBackViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for submit_feed_back_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOCOMMENTDETAILS: {
          if ("layout/video_comment_details_0".equals(tag)) {
            return new VideoCommentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_comment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOGUESTAREAITEM: {
          if ("layout/video_guest_area_item_0".equals(tag)) {
            return new VideoGuestAreaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_guest_area_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOGUESTAREAVIEW: {
          if ("layout/video_guest_area_view_0".equals(tag)) {
            return new VideoGuestAreaViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_guest_area_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOPOPUPVIEW: {
          if ("layout/video_popup_view_0".equals(tag)) {
            return new VideoPopupViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_popup_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOSHOWGUESTDIALOG: {
          if ("layout/video_show_guest_dialog_0".equals(tag)) {
            return new VideoShowGuestDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_show_guest_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMINETOPINFO: {
          if ("layout/view_mine_top_info_0".equals(tag)) {
            return new ViewMineTopInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mine_top_info is invalid. Received: " + tag);
        }
        // From here on, the case blocks are not in numeric order: 166, then 167, then 164, then
        // 165. Java selects a case label by value, so where a block sits inside the switch has no
        // effect on which one runs.
        case  LAYOUT_COURSEITEMINTRODUCTION: {
          if ("layout/course_item_introduction_0".equals(tag)) {
            return new CourseItemIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_item_introduction is invalid. Received: " + tag);
        }
        // Case 167 is reached through R.layout.activity_article_pdf, the last value put into
        // INTERNAL_LAYOUT_ID_LOOKUP before weekly_action_bar_view.
        case  LAYOUT_ACTIVITYARTICLEPDF: {
          if ("layout/activity_article_pdf_0".equals(tag)) {
            // The binding class is named by its fully qualified name instead of an import; the
            // compiled result is the same as with an import at the top of the file.
            return new com.torderio.elearning.databinding.ActivityArticlePdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_pdf is invalid. Received: " + tag);
        }
        // Case 164, placed after 166 and 167, still runs only for R.layout.voice_play_layout with
        // the tag layout/voice_play_layout_0.
        case  LAYOUT_VOICEPLAYLAYOUT: {
          if ("layout/voice_play_layout_0".equals(tag)) {
            return new VoicePlayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for voice_play_layout is invalid. Received: " + tag);
        }
        // The last case in the switch. A new case can go anywhere inside the switch, as long as
        // its constant is unique and also has its put and its map key.
        case  LAYOUT_WEEKLYACTIONBARVIEW: {
          if ("layout/weekly_action_bar_view_0".equals(tag)) {
            return new WeeklyActionBarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weekly_action_bar_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, or for a positive id with no case of its own. Every
    // listed case returns or throws before this point.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views. It checks the array, reads the tag
   * of the first view only, and then uses the same internal ids as the single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Unknown ids read back as 0 here too and go straight to return null without any tag being
    // read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of views[1] onward are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A listed layout whose first view has no tag throws, just as the single-view method does.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. So for every layout in this module, a call that passes the tag
      // check leaves the switch and returns null; bindings are built only by the single-view
      // method.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its R.layout id. The keys are the same literals that
   * the switch in getDataBinder compares against. A tag accepted there therefore maps back to the
   * resource id that selects that case. It returns 0 for a null or unrecognised tag; Android
   * resource ids are never 0, so 0 cannot be mistaken for a real layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first because HashMap accepts a null key and would just return null. This early
    // return answers 0 without touching InnerLayoutIdLookup, so a null tag does not trigger that
    // class's initialisation.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block and fills the map; later calls
    // reuse the finished map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, because returning a missing value directly as an
    // int would throw NullPointerException. Worked example: layout/check_in_0 gives
    // R.layout.check_in, while layout/check_in_1 or layout/unknown_0 gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property id into its name through InnerBrLookup. Only id 0 is registered, so
   * convertBrIdToString(0) returns _all and every other id returns null, since SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call runs InnerBrLookup's static block; later calls read the same one-entry table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, so a caller may change it without affecting later calls. The
   * capacity of 4 matches the four adds below, and each entry is a newly built mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The data binding library's own mapper for its base adapters, added first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The other three mappers live in packages outside this one. Each is named by its fully
    // qualified class, so no imports are needed, and the list's type requires each to be a
    // DataBinderMapper.
    result.add(new com.hp.torderio.basemodule.DataBinderMapperImpl());
    result.add(new com.teltator.photoselector.DataBinderMapperImpl());
    result.add(new com.teltator.pulltorefresh.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the property-name table. Under the JVM rule that a class is initialised on
   * first use, its static block runs only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The starting capacity of 1 fits the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only key. A lookup of any other id comes back null from convertBrIdToString.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder class for the tag-to-resource map, initialised on the first getLayoutId call that gets
   * a non-null tag. Each key is a root tag literal of the form layout/<name>_0. Each value is the
   * same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP, so the two tables cover the same
   * layouts from opposite ends.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 165 is a sizing hint, not a limit; a HashMap holds as many entries as are put, so all 167
     * keys below fit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(165);

    static {
      // Keys must match the switch literals character for character. A key that differed, for
      // example by a missing _0, would make getLayoutId return 0 for a tag that getDataBinder
      // accepts.
      sKeys.put("layout/activity_answer_view_0", R.layout.activity_answer_view);
      sKeys.put("layout/activity_article_details_0", R.layout.activity_article_details);
      sKeys.put("layout/activity_base_full_video_view_0", R.layout.activity_base_full_video_view);
      sKeys.put("layout/activity_base_video_course_view_0", R.layout.activity_base_video_course_view);
      sKeys.put("layout/activity_comment_like_tab_view_0", R.layout.activity_comment_like_tab_view);
      sKeys.put("layout/activity_dowload_list_0", R.layout.activity_dowload_list);
      sKeys.put("layout/activity_empty_0", R.layout.activity_empty);
      sKeys.put("layout/activity_family_list_0", R.layout.activity_family_list);
      sKeys.put("layout/activity_feed_back_view_0", R.layout.activity_feed_back_view);
      sKeys.put("layout/activity_learning_0", R.layout.activity_learning);
      sKeys.put("layout/activity_learning_points_view_0", R.layout.activity_learning_points_view);
      sKeys.put("layout/activity_learninghistoryrecord_0", R.layout.activity_learninghistoryrecord);
      // Worked example: getLayoutId("layout/activity_main_0") returns R.layout.activity_main.
      // Passing that id to getDataBinder then selects internal id 13, which closes the loop
      // between the two tables.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_content_0", R.layout.activity_message_content);
      sKeys.put("layout/activity_preview_post_photo_0", R.layout.activity_preview_post_photo);
      sKeys.put("layout/activity_remind_learning_0", R.layout.activity_remind_learning);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_review_view_0", R.layout.activity_review_view);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_single_list_0", R.layout.activity_single_list);
      sKeys.put("layout/activity_video_course_view_0", R.layout.activity_video_course_view);
      sKeys.put("layout/activity_video_view_0", R.layout.activity_video_view);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_weekly_punch_card_0", R.layout.activity_weekly_punch_card);
      sKeys.put("layout/adapter_mine_track_0", R.layout.adapter_mine_track);
      sKeys.put("layout/answer_item_content_text_view_0", R.layout.answer_item_content_text_view);
      sKeys.put("layout/answer_item_content_view_0", R.layout.answer_item_content_view);
      sKeys.put("layout/answer_item_first_view_0", R.layout.answer_item_first_view);
      sKeys.put("layout/answer_item_fourth_view_0", R.layout.answer_item_fourth_view);
      sKeys.put("layout/answer_item_second_view_0", R.layout.answer_item_second_view);
      sKeys.put("layout/answer_item_third_view_0", R.layout.answer_item_third_view);
      sKeys.put("layout/avatar_dialog_view_0", R.layout.avatar_dialog_view);
      sKeys.put("layout/base_video_guest_area_view_0", R.layout.base_video_guest_area_view);
      sKeys.put("layout/certificate_activity_0", R.layout.certificate_activity);
      sKeys.put("layout/certificate_bg_view_0", R.layout.certificate_bg_view);
      sKeys.put("layout/check_in_0", R.layout.check_in);
      sKeys.put("layout/child_tag_title_view_0", R.layout.child_tag_title_view);
      sKeys.put("layout/comment_fragment_0", R.layout.comment_fragment);
      sKeys.put("layout/comment_like_layout_empty_0", R.layout.comment_like_layout_empty);
      sKeys.put("layout/course_action_bar_view_0", R.layout.course_action_bar_view);
      sKeys.put("layout/course_comment_view_0", R.layout.course_comment_view);
      sKeys.put("layout/course_item_download_0", R.layout.course_item_download);
      sKeys.put("layout/course_item_list_0", R.layout.course_item_list);
      sKeys.put("layout/course_score_dialog_0", R.layout.course_score_dialog);
      sKeys.put("layout/course_score_star_0", R.layout.course_score_star);
      sKeys.put("layout/course_video_introduction_0", R.layout.course_video_introduction);
      sKeys.put("layout/course_view_chat_input_0", R.layout.course_view_chat_input);
      sKeys.put("layout/courses_detail_activity_0", R.layout.courses_detail_activity);
      sKeys.put("layout/courses_detail_item_activity_0", R.layout.courses_detail_item_activity);
      sKeys.put("layout/courses_status_item_view_0", R.layout.courses_status_item_view);
      sKeys.put("layout/dialog_article_comment_reply_0", R.layout.dialog_article_comment_reply);
      sKeys.put("layout/dialog_article_edit_comment_0", R.layout.dialog_article_edit_comment);
      sKeys.put("layout/dialog_audio_book_0", R.layout.dialog_audio_book);
      sKeys.put("layout/dialog_certificate_view_0", R.layout.dialog_certificate_view);
      sKeys.put("layout/dialog_course_detail_view_0", R.layout.dialog_course_detail_view);
      sKeys.put("layout/dialog_course_forwarding_view_0", R.layout.dialog_course_forwarding_view);
      sKeys.put("layout/dialog_course_score_view_0", R.layout.dialog_course_score_view);
      sKeys.put("layout/dialog_course_share_new_view_0", R.layout.dialog_course_share_new_view);
      sKeys.put("layout/dialog_course_share_view_0", R.layout.dialog_course_share_view);
      sKeys.put("layout/dialog_course_view_0", R.layout.dialog_course_view);
      sKeys.put("layout/dialog_course_wechat_share_view_0", R.layout.dialog_course_wechat_share_view);
      sKeys.put("layout/dialog_customer_share_item_view_0", R.layout.dialog_customer_share_item_view);
      sKeys.put("layout/dialog_file_share_view_0", R.layout.dialog_file_share_view);
      sKeys.put("layout/dialog_forwarding_course_files_view_0", R.layout.dialog_forwarding_course_files_view);
      sKeys.put("layout/dialog_full_video_share_view_0", R.layout.dialog_full_video_share_view);
      sKeys.put("layout/dialog_remind_edit_word_0", R.layout.dialog_remind_edit_word);
      sKeys.put("layout/dialog_speed_view_0", R.layout.dialog_speed_view);
      sKeys.put("layout/dialog_video_article_comment_reply_0", R.layout.dialog_video_article_comment_reply);
      sKeys.put("layout/dialog_video_comment_view_0", R.layout.dialog_video_comment_view);
      sKeys.put("layout/dialog_video_share_view_0", R.layout.dialog_video_share_view);
      sKeys.put("layout/dialog_video_view_0", R.layout.dialog_video_view);
      sKeys.put("layout/family_item_top_child_view_0", R.layout.family_item_top_child_view);
      sKeys.put("layout/family_item_view_0", R.layout.family_item_view);
      sKeys.put("layout/feed_back_fragment_0", R.layout.feed_back_fragment);
      sKeys.put("layout/feed_back_popup_view_0", R.layout.feed_back_popup_view);
      sKeys.put("layout/fragment_article_recycler_view_0", R.layout.fragment_article_recycler_view);
      // The keys for fragment_home and fragment_home_new are separate strings, and HashMap matches
      // whole keys. layout/fragment_home_0 therefore never returns the fragment_home_new resource
      // id.
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_new_0", R.layout.fragment_home_new);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_recycler_view_0", R.layout.fragment_recycler_view);
      sKeys.put("layout/fragment_series_course_view_0", R.layout.fragment_series_course_view);
      sKeys.put("layout/fragment_tips_check_0", R.layout.fragment_tips_check);
      sKeys.put("layout/header_home_0", R.layout.header_home);
      sKeys.put("layout/header_mine_info_0", R.layout.header_mine_info);
      sKeys.put("layout/history_article_item_0", R.layout.history_article_item);
      sKeys.put("layout/history_certify_item_0", R.layout.history_certify_item);
      sKeys.put("layout/history_course_item_0", R.layout.history_course_item);
      sKeys.put("layout/history_learn_item_0", R.layout.history_learn_item);
      sKeys.put("layout/home_item_sub_day_series_0", R.layout.home_item_sub_day_series);
      sKeys.put("layout/home_item_sub_series_0", R.layout.home_item_sub_series);
      sKeys.put("layout/home_learn_task_view_0", R.layout.home_learn_task_view);
      sKeys.put("layout/home_special_course_fragment_0", R.layout.home_special_course_fragment);
      sKeys.put("layout/home_special_course_view_0", R.layout.home_special_course_view);
      sKeys.put("layout/include_action_bar_0", R.layout.include_action_bar);
      sKeys.put("layout/include_home_column_0", R.layout.include_home_column);
      sKeys.put("layout/item_article_comment_0", R.layout.item_article_comment);
      sKeys.put("layout/item_article_txt_comment_0", R.layout.item_article_txt_comment);
      sKeys.put("layout/item_collect_0", R.layout.item_collect);
      sKeys.put("layout/item_comment_details_0", R.layout.item_comment_details);
      sKeys.put("layout/item_comment_details_header_0", R.layout.item_comment_details_header);
      sKeys.put("layout/item_course_recommend_item_0", R.layout.item_course_recommend_item);
      sKeys.put("layout/item_course_tiem_view_0", R.layout.item_course_tiem_view);
      sKeys.put("layout/item_feedback_details_layout_0", R.layout.item_feedback_details_layout);
      sKeys.put("layout/item_feedback_resource_layout_0", R.layout.item_feedback_resource_layout);
      sKeys.put("layout/item_feedback_view_0", R.layout.item_feedback_view);
      sKeys.put("layout/item_guest_info_view_0", R.layout.item_guest_info_view);
      sKeys.put("layout/item_learning_points_view_0", R.layout.item_learning_points_view);
      sKeys.put("layout/item_list_0", R.layout.item_list);
      // item_list_new has its own key next to item_list. Looking up either tag returns only its
      // own resource id.
      sKeys.put("layout/item_list_new_0", R.layout.item_list_new);
      sKeys.put("layout/item_message_comment_view_0", R.layout.item_message_comment_view);
      sKeys.put("layout/item_message_content_view_0", R.layout.item_message_content_view);
      sKeys.put("layout/item_message_course_view_0", R.layout.item_message_course_view);
      sKeys.put("layout/item_message_like_view_0", R.layout.item_message_like_view);
      sKeys.put("layout/item_remind_course_0", R.layout.item_remind_course);
      sKeys.put("layout/item_remind_learning_0", R.layout.item_remind_learning);
      sKeys.put("layout/item_sharon_0", R.layout.item_sharon);
      sKeys.put("layout/item_tiem_view_0", R.layout.item_tiem_view);
      sKeys.put("layout/item_video_comment_details_0", R.layout.item_video_comment_details);
      sKeys.put("layout/item_video_comment_details_header_0", R.layout.item_video_comment_details_header);
      sKeys.put("layout/item_video_comment_details_show_0", R.layout.item_video_comment_details_show);
      sKeys.put("layout/item_weekly_content_view_0", R.layout.item_weekly_content_view);
      sKeys.put("layout/item_weekly_punch_card_view_0", R.layout.item_weekly_punch_card_view);
      sKeys.put("layout/language_popup_view_0", R.layout.language_popup_view);
      // Keys for layout_* files repeat the word after the layout/ prefix, exactly as the case
      // literals do.
      sKeys.put("layout/layout_artilce_title_0", R.layout.layout_artilce_title);
      sKeys.put("layout/layout_controller_cover_0", R.layout.layout_controller_cover);
      sKeys.put("layout/layout_controller_full_cover_0", R.layout.layout_controller_full_cover);
      sKeys.put("layout/layout_controller_vertical_cover_0", R.layout.layout_controller_vertical_cover);
      sKeys.put("layout/layout_error_cover_0", R.layout.layout_error_cover);
      sKeys.put("layout/layout_gesture_cover_0", R.layout.layout_gesture_cover);
      sKeys.put("layout/layout_vertical_cover_show_0", R.layout.layout_vertical_cover_show);
      sKeys.put("layout/layout_video_vertical_complete_cover_0", R.layout.layout_video_vertical_complete_cover);
      sKeys.put("layout/learn_level_item_info_0", R.layout.learn_level_item_info);
      sKeys.put("layout/learn_level_item_view_0", R.layout.learn_level_item_view);
      sKeys.put("layout/learn_task_heats_item_view_0", R.layout.learn_task_heats_item_view);
      sKeys.put("layout/learn_task_level_item_view_0", R.layout.learn_task_level_item_view);
      sKeys.put("layout/learning_task_fragment_0", R.layout.learning_task_fragment);
      sKeys.put("layout/learning_task_header_0", R.layout.learning_task_header);
      sKeys.put("layout/learning_task_item_0", R.layout.learning_task_item);
      sKeys.put("layout/learning_task_item_small_0", R.layout.learning_task_item_small);
      sKeys.put("layout/learning_tsak_0", R.layout.learning_tsak);
      sKeys.put("layout/like_fragment_0", R.layout.like_fragment);
      sKeys.put("layout/like_layout_empty_0", R.layout.like_layout_empty);
      sKeys.put("layout/manoeuvre_0", R.layout.manoeuvre);
      sKeys.put("layout/new_course_item_0", R.layout.new_course_item);
      sKeys.put("layout/news_item_view_0", R.layout.news_item_view);
      sKeys.put("layout/processing_item_info_0", R.layout.processing_item_info);
      sKeys.put("layout/review_item_view_0", R.layout.review_item_view);
      sKeys.put("layout/series_video_comment_details_0", R.layout.series_video_comment_details);
      sKeys.put("layout/series_view_chat_input_0", R.layout.series_view_chat_input);
      sKeys.put("layout/special_courses_empty_view_0", R.layout.special_courses_empty_view);
      sKeys.put("layout/special_courses_item_view_0", R.layout.special_courses_item_view);
      // The shortest key, layout/subject_0, maps to R.layout.subject, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into 154.
      sKeys.put("layout/subject_0", R.layout.subject);
      sKeys.put("layout/submit_course_action_bar_view_0", R.layout.submit_course_action_bar_view);
      sKeys.put("layout/submit_feed_back_activity_0", R.layout.submit_feed_back_activity);
      sKeys.put("layout/submit_feed_back_view_0", R.layout.submit_feed_back_view);
      sKeys.put("layout/video_comment_details_0", R.layout.video_comment_details);
      sKeys.put("layout/video_guest_area_item_0", R.layout.video_guest_area_item);
      sKeys.put("layout/video_guest_area_view_0", R.layout.video_guest_area_view);
      sKeys.put("layout/video_popup_view_0", R.layout.video_popup_view);
      sKeys.put("layout/video_show_guest_dialog_0", R.layout.video_show_guest_dialog);
      sKeys.put("layout/view_mine_top_info_0", R.layout.view_mine_top_info);
      sKeys.put("layout/voice_play_layout_0", R.layout.voice_play_layout);
      // The last three keys follow the same order as the last puts in INTERNAL_LAYOUT_ID_LOOKUP;
      // in a HashMap the insertion order has no effect on lookups.
      sKeys.put("layout/course_item_introduction_0", R.layout.course_item_introduction);
      sKeys.put("layout/activity_article_pdf_0", R.layout.activity_article_pdf);
      // The final entry pairs layout/weekly_action_bar_view_0 with
      // R.layout.weekly_action_bar_view, which the other table turns into 165. That completes the
      // round trip from tag to case for the last layout in the switch.
      sKeys.put("layout/weekly_action_bar_view_0", R.layout.weekly_action_bar_view);
    }
  }
}
