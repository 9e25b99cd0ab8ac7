/*
 * Holds string constants that name app screens, one per page or page variant, and has no behaviour
 * of its own. Nested screens use colon-separated paths that start from the parent area, such as
 * "My:Coin:HowToEarn Page" under "My", and most values end in " Page". The BGC article detail name
 * is a String.format template ending in %s, so callers fill in the last segment. Every field is a
 * compile-time constant, so Java copies the value into each caller, and a caller picks up a
 * changed value only when it is recompiled.
 */
package com.mk.analytics;

/**
 * Only static constants are declared. The implicit public constructor still allows instances, but
 * they carry no state.
 */
public class UserAnalytics {
    /**
     * A single-segment top-level name with no parent path, like "Login Page" and "Search Page"
     * further down.
     */
    public static final String USER_HOME_ACTIVITY = "User Page";

    // 发布
    public static final String ANALYSE_TIMELINE_POST_ACTIVITY = "Publish Page";
    // 发布活动
    public static final String ANALYSE_TIMELINE_POST_ACTIVITIES_SELECT_ACTIVITY = "Publish:More Activity Page";
    // 发布图片
    public static final String ANALYSE_TIMELINE_PS_ACTIVITY_PHOTO = "Publish:Photo Page";
    // 发布视频
    public static final String ANALYSE_TIMELINE_PS_ACTIVITY_VIDEO = "Publish:Video Page";
    // 城市选择
    public static final String ANALYSE_ADDRESS_LIST_ACTIVITY = "Publish:City Page";

    // 扫描
    public static final String ANALYSE_CAPTURE_ACTIVITY = "Scan Page";
    // 活动中心
    public static final String ANALYSE_ACTIVITIES_ACTIVITY = "Home:Activity Page";
    // 活动中心2
    public static final String ANALYSE_ALL_ACTIVITIES_ACTIVITY = "Home:Hot Activity More Page";
    // BGC
    public static final String ANALYSE_CPA = "Home:Journey Page";
    /**
     * The sub list name below extends this value by one ":Sub List" segment, keeping the
     * parent-first order. Neither of the two ends in " Page".
     */
    public static final String ANALYSE_FOUND_BGC_ACTIVITY = "Home:Found Bgc";
    public static final String ANALYSE_FOUND_BGC_SUB_LIST_ACTIVITY = "Home:Found Bgc:Sub List";
    /**
     * Filed under its own "BGC" root rather than under "Home", although it is grouped with the
     * Home entries.
     */
    public static final String ANALYSE_BGC_COMMENT_ACTIVITY = "BGC:Comment Page";
    // 转发
    public static final String ANALYSE_MY_SHARE_ACTIVITY = "My:Share Page";



    // 邀请码兑换详情
    public static final String ANALYSE_PURCHASE_INVITATION_CODE_ACTIVITY = "My:MCode:Exchange Page";
    // 太阳币详情
    public static final String ANALYSE_MY_INFO_COIN_FRAGMENT = "My:Coin Page";
    // 登录界面
    public static final String ANALYSE_LOGIN_FRAGMENT = "Login Page";
    // 邀请码
    public static final String ANALYSE_RENEWAL_AFTER_ACTIVITY = "Login:MCode Page";
    // 注册
    public static final String ANALYSE_PHONE_FRAGMENT_REGISTER = "Register Page";
    // 发送验证码
    public static final String ANALYSE_SMS_FRAGMENT_REGISTER = "Register:Code Page";
    // 设置昵称
    public static final String ANALYSE_NICK_FRAGMENT = "Register:Information Page";
    // 设置密码
    public static final String ANALYSE_NEW_PWD_FRAGMENT = "Register:NewPassword Page";
    // 忘记密码输入手机号
    public static final String ANALYSE_PHONE_FRAGMENT_FORGET = "ForgetPassword Page";
    // 忘记密码验证码
    public static final String ANALYSE_SMS_FRAGMENT_FORGET = "ForgetPassword:Code Page";

    // 太阳币赚取
    public static final String ANALYSE_HOW_TO_GET_COIN_ACTIVITY = "My:Coin:HowToEarn Page";
    // 运动主界面
    public static final String ANALYSE_SPORT_MAIN_ACTIVITY = "Sport:My";
    // 运动添加数据
    public static final String ANALYSE_SPORT_ADD_DATA_ACTIVITY = "Sport:My:Add Data";
    // 运动历史记录
    public static final String ANALYSE_SPORT_HISTORY_ACTIVITY = "Sport:My:History";
    // 视频列表
    public static final String ANALYSE_SPORT_VIDEO_LIST_ACTIVITY = "Sport:Video List";
    // 视频详情
    public static final String ANALYSE_SPORT_VIDEO_DETAIL_ACTIVITY = "Sport:Video List:Video Detail";
    // 视频时间线
    public static final String ANALYSE_SPORT_VIDEO_TIME_LINE_ACTIVITY = "Sport:Video List:Video Detail:Video Time Line";
    // 天气
    public static final String ANALYSE_WEATHER_ACTIVITY = "Weather Page";
    // 淘米刊详情
    public static final String ANALYSE_TIMELINE_DETAIL_ACTIVITY = "Article:UGC Page";
    // 文章详情
    public static final String ANALYSE_ARTICLE_DETAIL_ACTIVITY = "Article:BGC:%s";
    // 举报文章
    public static final String ANALYSE_ARTICLE_REPORT_ACTIVITY = "Report Page";

    /**
     * The four main tab screens use bare single-segment names. Their first words ("Home",
     * "TimelineHome", "Message", "My") reappear as the root segment of the nested names, such as
     * "Message:Comment Page".
     */
    public static final String ANALYSE_HOME_FRAGMENT = "Home Page";
    public static final String ANALYSE_TIMELINE_FRAGMENT = "TimelineHome Page";
    public static final String ANALYSE_MESSAGE_FRAGMENT = "Message Page";
    public static final String ANALYSE_MY_FRAGMENT = "My Page";

    public static final String ANALYSE_MY_INFO_POST_FRAGMENT = "My:Article Page";
    /**
     * The change-password name below nests one level deeper under this "My:Information" path.
     */
    public static final String ANALYSE_MY_INFO_FRAGMENT = "My:Information Page";
    public static final String ANALYSE_MY_INVITATION_CODE_ACTIVITY = "My:MCode Page";
    /**
     * Has the same value as ANALYSE_FAQ_MY_ACTIVITY, so screens labelled with either constant give
     * identical strings and cannot be told apart by value.
     */
    public static final String ANALYSE_MY_QUESTION_ACTIVITY = "Question:My Page";
    /**
     * This name and "My:Download" carry no " Page" suffix, unlike their "My" siblings.
     */
    public static final String ANALYSE_MY_GROUP_ACTIVITY = "My:Group";
    public static final String ANALYSE_MY_FAVOURITE_ACTIVITY = "My:Favorite Page";
    public static final String ANALYSE_MY_DOWNLOAD_ACTIVITY = "My:Download";
    public static final String ANALYSE_MY_SETTINGS_FRAGMENT = "My:Settings Page";
    public static final String ANALYSE_MY_INFO_FEEDBACK_FRAGMENT = "My:Feedback Page";
    public static final String ANALYSE_MY_INFO_CHANGE_PWD_FRAGMENT = "My:Information:ChangePassword Page";
    public static final String ANALYSE_MY_INFO_ABOUT_FRAGMENT = "My:About Page";
    public static final String ANALYSE_MY_INFO_BLACK_USER_LIST_ACTIVITY = "My:Black Page";
    public static final String ANALYSE_MESSAGE_ACTIVITY_FAVORITE = "Message:Favorite Page";
    public static final String ANALYSE_MESSAGE_ACTIVITY_COMMENT = "Message:Comment Page";
    // 系统消息
    public static final String ANALYSE_MESSAGE_ACTIVITY_SYSTEM = "Message:System Page";
    public static final String ANALYSE_RECOMMEND_READ_ACTIVITY = "Home:Recommend Page";
    public static final String ANALYSE_TOPIC_ACTIVITY = "Home:Topic Page";
    /**
     * Add-friend sits under the "TimelineHome" root, not under "My".
     */
    public static final String ANALYSE_ADD_FRIEND_ACTIVITY = "TimelineHome:Add Friend Page";
    /**
     * Notification settings are filed under "Message", separate from the "My:Settings Page" value
     * above.
     */
    public static final String ANALYSE_SET_NOTIFICATION_ACTIVITY = "Message:Settings Page";
    public static final String ANALYSE_SEARCH_ACTIVITY = "Search Page";
    /**
     * The question screens share the "Question" root, and start, list, my and ask differ only in
     * the second segment.
     */
    public static final String ANALYSE_FAQ_NO_START_ACTIVITY = "Question:Start Page";
    public static final String ANALYSE_FAQ_GOING_ACTIVITY = "Question:List Page";
    /**
     * Identical to ANALYSE_MY_QUESTION_ACTIVITY's value.
     */
    public static final String ANALYSE_FAQ_MY_ACTIVITY = "Question:My Page";
    public static final String ANALYSE_FAQ_POST_ACTIVITY = "Question:Ask Page";
    public static final String ANALYSE_PREVIEW_POST_PHOTO_ACTIVITY = "Image Browse Page";
    /**
     * The passport product list is filed under the "My" root.
     */
    public static final String ANALYSE_RENEWAL_PRODUCTS_LIST_ACTIVITY = "My:Passport Page";

    /**
     * The four search-more names share the "Search:More" prefix and differ only in their last
     * segment.
     */
    public static final String ANALYSE_SEARCH_MORE_ACTIVITY_BGC = "Search:More:BGC Page";
    public static final String ANALYSE_SEARCH_MORE_ACTIVITY_UGC = "Search:More:UGC Page";
    public static final String ANALYSE_SEARCH_MORE_ACTIVITY_TOPIC = "Search:More:UGCTopicActivity Page";
    public static final String ANALYSE_SEARCH_MORE_ACTIVITY_ACTIVITY = "Search:More:BGCContentActivity Page";
    public static final String ANALYSE_QUESTION_ALL_ACTIVITY = "Question:All Page";
    /**
     * Follow and fans lists are siblings under "My" and differ only in the second segment.
     */
    public static final String ANALYSE_FOLLOW_USER_LIST_ACTIVITY_FOLLOW = "My:Follow Page";
    public static final String ANALYSE_FOLLOW_USER_LIST_ACTIVITY_FANS = "My:Fans Page";
    public static final String ANALYSE_QUESTION_SEARCH_ACTIVITY = "Question:Search Page";

    /**
     * These four question names omit " Page". The expert screens nest one level deeper, as in
     * "Question:Expert:Evaluate" under "Question:Expert".
     */
    public static final String ANALYSE_QUESTION_DETAIL_ACTIVITY = "Question:Detail";
    public static final String ANALYSE_QUESTION_EXPERT_ACTIVITY = "Question:Expert";
    public static final String ANALYSE_QUESTION_EXPERT_ANSWER_LIST_ACTIVITY = "Question:Expert:Answer List";
    public static final String ANALYSE_QUESTION_EXPERT_EVALUATE_ACTIVITY = "Question:Expert:Evaluate";
}
