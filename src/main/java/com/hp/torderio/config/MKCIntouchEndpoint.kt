/*
 * Holds endpoint strings as lateinit fields, together with the inherited env_pattern substitution
 * done by buildURLString. Reading any field before it has been assigned throws
 * UninitializedPropertyAccessException.
 */
package com.hp.torderio.config

class MKCIntouchEndpoint :MKCConfigurationEndpoint() {
    lateinit var dashboard_api_v2: String
    lateinit var generate_passphrase: String
    lateinit var sales_material: String

    lateinit var events_plannings_s3_api: String
    lateinit var material_share: String
    lateinit var rcmanager_register: String
    lateinit var login_register_page: String
    lateinit var dynamic_message_module: String
    lateinit var tencent_chat_sign: String
    lateinit var tencent_chat_peer_sign: String
    lateinit var tencent_customer_info: String
    lateinit var tencent_consultant_info: String
    lateinit var chat_avatar_action: String
    lateinit var tencent_message_index: String
}
