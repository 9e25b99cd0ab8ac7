/*
 * Holds a flat set of mutable settings, mostly strings plus two lists, as an extension of
 * MKCConfigurationEndpoint, grouped by feature area such as messages, comments, search, learning,
 * avatars and community. No property has an initializer and the class assigns none, so each value
 * must be written from outside before it is read. Reading one that was never set throws
 * UninitializedPropertyAccessException. All types are non-null, so a null can never be stored.
 */
package com.hp.torderio.config

import com.hp.torderio.model.dashboard.TabBarListBean

/**
 * Adds no methods or constructor parameters to MKCConfigurationEndpoint, so a new instance starts
 * with every property below unset.
 */
class MKCECollegeEndpoint : MKCConfigurationEndpoint() {

    lateinit var course_base_url: String
    lateinit var category_list: String
    lateinit var course_list: String
    lateinit var lesson_detail: String
    lateinit var aws_ecollegeauth: String
    /**
     * A list of strings rather than a single string; lateinit accepts List because it is a
     * non-primitive, non-null type. An empty list still counts as assigned, unlike a list that was
     * never set.
     */
    lateinit var select_region: List<String>
    lateinit var user_service_policy: String

    lateinit var pdf_lesson_url: String

    lateinit var report_url: String

    /**
     * 意见反馈
     */
    lateinit var get_feedback_list: String
    lateinit var get_feedback_detail: String

    /**
     * 首页config
     */
    lateinit var tab_bar_list_v4: List<TabBarListBean>

    lateinit var consultant_register: String
    lateinit var user_privacy_policy: String
    /**
     * The _v3 entries are separate properties from start_learning, end_learning and
     * course_base_url, so setting one never sets the other.
     */
    lateinit var end_learning_v3: String
    lateinit var start_learning_v3: String
    lateinit var course_base_url_v3: String

    lateinit var search_tab_page_url: String
    lateinit var certificates_previews: String
    lateinit var user_home_page: String
    lateinit var timeline_home_page_h5_url: String

    /**
     * Library Publish Count
     */
    lateinit var library_publish_count: String

    lateinit var api_user_transactions: String

    lateinit var ecollege_dashboar_advertise: String

    // messages
    lateinit var message_list_page: String
    lateinit var message_base_url: String
    lateinit var unread_count: String
    lateinit var get_message_list: String
    lateinit var get_follow_status: String
    lateinit var update_message_status: String
    lateinit var push_following_message: String

    // comments
    lateinit var comment_base_url: String
    lateinit var post_comment: String
    lateinit var set_hot_comment: String
    lateinit var post_score: String
    lateinit var score_tags: String
    lateinit var add_comment_like: String
    lateinit var add_favorites: String
    lateinit var presenter_url: String
    lateinit var live_presenter_url: String

    lateinit var home_search_password: String
    /**
     * The _v2 entry is independent of home_search_password, and each must be assigned before it is
     * read.
     */
    lateinit var home_search_password_v2: String
    lateinit var lesson_share_password: String
    lateinit var liveshow_share_password: String

    lateinit var privacy_log: String

    lateinit var home_search_article: String
    lateinit var home_search_library_course: String
    lateinit var home_search_library_article: String
    lateinit var home_search_library_videoOrImage: String
    lateinit var home_search_library_subject: String
    lateinit var certificate_h5_url: String
    lateinit var medal_h5_url: String
    lateinit var medal_detail_h5_url: String

    // User Achievement
    lateinit var api_user_points_url: String

    // user language
    lateinit var api_user_language: String

    lateinit var resource_create_url: String

    //salon列表
    lateinit var salon_list: String
    lateinit var lesson_share_h5_url: String

    lateinit var home_search_tag: String
    lateinit var home_search_topic: String

    lateinit var query_sub_ulr: String

    // start learning
    lateinit var start_learning: String
    lateinit var end_learning: String
    lateinit var learning_status: String

    // series
    lateinit var seriesDetail: String

    // quiz
    lateinit var quiz_histories: String
    lateinit var quiz_detail: String

    //eCollege 随意装扮(avatar)
    lateinit var api_get_user_avatar_size: String
    lateinit var api_get_user_avatar_source: String
    lateinit var api_user_query_avatar_url: String //获取单个用户头像
    lateinit var api_user_save_avatar_url: String //保存 个人装扮
    lateinit var api_user_query_my_avatar_url: String //获取我的头像栏的数据
    lateinit var api_user_query_batch_avatar_url: String //批量获取头像
    lateinit var avatar_url: String
    //关注系列课
    lateinit var followings_series: String
    lateinit var course_follow: String

    //配置config
    lateinit var wechat_pdf_course: String
    lateinit var wechat_series_course: String
    lateinit var wechat_video_course: String

    lateinit var community_recommend : String
    //社区话题
    lateinit var community_topic: String
    lateinit var following_user: String
    /**
     * Any setting added here is another lateinit, and code that reads it will throw until it is
     * also assigned.
     */
    lateinit var homepage_my_tools_page_url: String

}
