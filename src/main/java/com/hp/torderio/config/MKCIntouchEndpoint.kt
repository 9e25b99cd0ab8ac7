package com.hp.torderio.config

/**
 * Reading any property before it is assigned throws UninitializedPropertyAccessException.
 */
class MKCIntouchEndpoint :MKCConfigurationEndpoint() {
    lateinit var dashboard_api_v2: String
    lateinit var generate_passphrase: String
    lateinit var sales_material: String

    lateinit var events_plannings_s3_api: String
    lateinit var material_share: String
    lateinit var rcmanager_register: String
    lateinit var login_register_page: String
    lateinit var dynamic_message_module: String

}
