package com.hp.torderio.event

/**
 * How a user signed in, as the login event reports it.
 */
enum class MKAppLoginEventType {
    ACCOUNT_PASSWORD,
    MOBILE_SMS,
    WECHAT_APP,
    MOBILE_QUICK_SIGN
}
