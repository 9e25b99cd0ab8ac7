/*
 * Thin wrapper over SalesforceSDKManager. login and setup first initialize the SDK with the
 * application instance, while logout and refreshAt use the SDK instance directly and so expect one
 * of those to have run.
 */
package com.hp.torderio.service

import android.app.Activity
import android.app.Application
import com.hp.torderio.BaseApplication
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.listener.AccessTokenListener

object SalesForceService {

    fun init(context: Application) {
        SalesforceSDKManager.init(context)
    }

    fun login(accessTokenListener: AccessTokenListener) {
        init(BaseApplication.instance)
        val sdkManager = SalesforceSDKManager.getInstance()
        sdkManager.getAccessToken(accessTokenListener)
    }

    fun logout(activity: Activity) {
        val sdkManager = SalesforceSDKManager.getInstance()
        sdkManager.logout(activity, false)
    }

    fun refreshAt() {
        val sdkManager = SalesforceSDKManager.getInstance()
        sdkManager.refreshTokenSyc()
    }

    /**
     * The defaults give an access-token expiry of 120000 and turn skip-login off; loginTitle
     * serves both as the AILTN app name and as the login screen title.
     */
    fun setup(loginTitle: String, accessTokenExpireTime: Long = 120000, enableSkipLogin: Boolean = false) {
        init(BaseApplication.instance)
        SalesforceSDKManager.setAiltnAppName(loginTitle)
        val sdkManager: SalesforceSDKManager = SalesforceSDKManager.getInstance()
        sdkManager.atExpireTime = accessTokenExpireTime
        sdkManager.loginTitle = loginTitle
        sdkManager.isEnableSkipLogin = enableSkipLogin
    }
}
