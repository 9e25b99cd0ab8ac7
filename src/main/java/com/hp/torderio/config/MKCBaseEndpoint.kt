/*
 * Holds a set of named string values as lateinit properties on a subclass of
 * MKCConfigurationEndpoint, with no logic of its own. Nothing here assigns them, so other code
 * must set each one before it is read. Reading one that was never set throws
 * UninitializedPropertyAccessException. Since all are public var, any holder of an instance can
 * replace a value at any time.
 */
package com.hp.torderio.config

/**
 * The class has no constructor parameters, so an instance starts with every property below unset.
 */
class MKCBaseEndpoint : MKCConfigurationEndpoint() {
    /**
     * lateinit needs a non-null type, so an absent value cannot be null. Inside this class,
     * ::login_event.isInitialized tests whether it has been set.
     */
    lateinit var login_event: String
    lateinit var message_read_status: String
    lateinit var forget_password: String
    lateinit var mkms_prefs: String
    lateinit var mkms_devices_api: String
    lateinit var update_device: String
    lateinit var runtime_upgrade: String

    /**
     * The blank line above only groups the layout; these properties behave exactly like the ones
     * before it.
     */
    lateinit var liveshow_api: String
    lateinit var check_report_status: String
    lateinit var dashboard_recommendations: String
    lateinit var clock_topics: String
    lateinit var weather_info: String
    lateinit var weather_region: String
    lateinit var dashboard_widget_public: String
    lateinit var dashboard_widget_external: String
    lateinit var dashboard_content_list: String
    lateinit var topic_publish: String
    lateinit var topic_clock_ready: String
    lateinit var topic_clockin: String
    lateinit var topic_detail: String
    lateinit var certificates: String
    lateinit var certificates_read: String
    lateinit var report_h5_url: String
    /**
     * This is a separate property from report_h5_url, so setting one leaves the other unset. The
     * same holds for check_agreement_v2 below.
     */
    lateinit var report_h5_url_v2: String
    lateinit var dashboard_api_v2_new: String
    lateinit var dashboard_course_status: String
    lateinit var dashboard_guide_status: String
    lateinit var user_profile: String
    lateinit var check_privacy_api: String
    lateinit var liveshow_message_delete: String
    lateinit var dashboard_annoucements_api: String
    lateinit var dashboard_api_areas: String
    lateinit var aws_storageauth: String
    lateinit var aws_storageauth_eks: String
    lateinit var record_privacy: String
    lateinit var register_device: String
    lateinit var devices_api: String
    lateinit var ecard_api: String
    lateinit var ecard_api_s3: String
    lateinit var ecard_api_s3_setpublic: String
    lateinit var ecard_api_sms: String
    lateinit var ecard_api_tag: String
    lateinit var live_api: String
    lateinit var live_connect: String
    lateinit var consultant_check: String
    lateinit var dashboard_push_topic_url: String
    lateinit var check_agreement: String
    lateinit var check_agreement_v2: String
    lateinit var online_status: String
    lateinit var auth_sms_code: String
    lateinit var app_upgrade: String
    lateinit var auth_wechat_accounts: String
    lateinit var auth_wechat_tokens: String
    lateinit var auth_public_tokens: String
    lateinit var oauth_wechat_binding: String
    lateinit var auth_captcha: String
    lateinit var chuanglan_login: String
    lateinit var auth_logout: String
    lateinit var jwt_track: String
    lateinit var live_events_api: String
    lateinit var get_server_time: String
    lateinit var customer_ordering_core_wxa_code: String
    lateinit var liveshow_announce_top: String
    lateinit var ecard_qrcode: String
    lateinit var launch_event: String
    lateinit var ecard_api_put: String
    lateinit var privacy_policy: String
    lateinit var account_security: String
    lateinit var detailsProduct: String
    lateinit var detailsFormula: String
    lateinit var chat_select_product: String
    /**
     * The class adds no equals, hashCode or toString of its own, so those come from its parent or
     * Any.
     */
    lateinit var chat_select_formula: String
}
