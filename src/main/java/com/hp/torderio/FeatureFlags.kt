package com.hp.torderio

import com.hp.torderio.config.MKCIntouchEndpoint
import com.hp.torderio.config.MKCRCAppEndpoint
import com.hp.torderio.service.ITokenManager

/**
 * What the chat module asks of the app it runs in. In this app chat goes through the Tencent IM
 * service; its users are consultants who chat with their customers (so the other side of a chat is
 * not a consultant); it is not the rc app, has no one-card login and no OE shop.
 */
object FeatureFlags {
    @JvmField
    val instance = this

    /** The flags themselves (the product and formula entries of the chat's panel are shown). */
    val flags = this

    val endpoint: MKCIntouchEndpoint?
        get() = AppConfig.intouchEndpoint

    fun isTencentChatEnabled(): Boolean = true

    fun isRCEnv(): Boolean = false

    fun isOneCardFlag(): Boolean = false

    fun isConsultant(): Boolean = false

    fun isHidden(): Boolean = false

    fun isOeEnabled(): Boolean = false

    fun getUserSession(): ITokenManager = AppConfig.tokenManager

    fun getTokenManager(): ITokenManager = AppConfig.tokenManager

    fun getAuthService(): ITokenManager = AppConfig.tokenManager

    fun getIntouchEndpoint(): MKCIntouchEndpoint? = AppConfig.intouchEndpoint

    fun getRcAppEndpoint(): MKCRCAppEndpoint? = AppConfig.rcAppEndpoint

    fun getOeUrlConfig(): MKCRCAppEndpoint? = AppConfig.rcAppEndpoint
}
