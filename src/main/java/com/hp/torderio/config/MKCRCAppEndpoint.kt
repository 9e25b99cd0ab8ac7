/*
 * Holds endpoint strings as lateinit fields, resolved through the inherited buildURLString.
 * Reading any field before it has been assigned throws UninitializedPropertyAccessException, so
 * the whole set must be filled before use.
 */
package com.hp.torderio.config

class MKCRCAppEndpoint :MKCConfigurationEndpoint(){
    lateinit var auth_validation_and_bind: String

    lateinit var passphrase_resolve: String

    lateinit var auth_customer_login_code: String

    lateinit var auth_apple_code_login : String

    lateinit var auth_external_mobile_login: String

    lateinit var auth_wechat_code_login: String

    lateinit var oe_product_detail: String

    lateinit var oe_formula_detail: String

    lateinit var register_customer_policy: String

    lateinit var welcome_page: String

    lateinit var auth_mobile_login: String

    lateinit var user_profile: String

    lateinit var bc_ecard: String

    lateinit var passphrase_resolve_common: String
    lateinit var tencent_chat_hello: String
}
