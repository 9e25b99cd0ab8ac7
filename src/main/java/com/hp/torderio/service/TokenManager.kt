/*
 * Keeps the session's access token, refresh token, expiry time and contact id, each cached in
 * memory and written to MKCGlobal.localStorage. Callers get a token through getToken,
 * syncGetAccessToken or asyncRefreshToken. When the cached access token is missing or near expiry,
 * these refresh it over HttpLoginApi with the stored refresh token, either blocking in
 * syncRefreshToken or as an Observable in asyncRefreshToken. A refresh response and its time are
 * kept in syncRefreshTokenTime and syncRefreshTokenValue, so a second refresh within one second
 * can reuse it. When no refresh is possible, jumpLogin parks callers on a shared ReplaySubject
 * that notifyNewAccessToken later feeds or fails.
 */
package com.hp.torderio.service

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.hp.torderio.BaseApplication
import com.hp.torderio.MKCSpec
import com.hp.torderio.config.MKCGlobal
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.model.BaseResponse
import com.hp.torderio.model.login.AuthTokenBean
import com.hp.torderio.model.login.RefreshTokenRequest
import com.hp.torderio.net.HttpLoginApi
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.StringUtils2
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject

object TokenManager : ITokenManager {

    /**
     * Expiry as epoch milliseconds, where 0 means unknown. While the field is 0 the getter rereads
     * storage, and a stored 0 keeps it at 0, so accessToken reports no token. Every write is
     * persisted.
     */
    private var expireAt: Long = 0
        get() {
            if (field == 0L) {
                field = MKCGlobal.localStorage.getLong("ACCESS_TOKEN_EXPIRE_AT", 0L)
            }
            return field
        }
        set(value) {
            field = value
            MKCGlobal.localStorage.put("ACCESS_TOKEN_EXPIRE_AT", value)
        }

    /**
     * 内存缓存 AccessToken，为空时从本地存储读取；过期或即将过期时返回 null。
     */
    var accessToken: String? = null
        get() {
            // While the field is null it is reread from storage on each access, so a token saved
            // earlier is found after a restart.
            field = when {
                field == null -> MKCGlobal.localStorage.getString("ACCESS_TOKEN")
                else -> field
            }
            return when {
                field.isNullOrBlank() -> null
                expireAt <= 0 -> null
                // Example: with expireAt = 1,000,000 ms the token is returned only while the
                // current time is below 890,000 ms. After that the getter returns null and the
                // callers take their refresh paths.
                System.currentTimeMillis() < expireAt - 1000 * 110 -> field //过期前110秒，不使用。
                else -> null
            }
        }
        set(value) {
            field = value
            MKCGlobal.localStorage.put("ACCESS_TOKEN", value)
        }
    /**
     * An empty stored value reads as null, so isLoggedIn and both refresh paths treat it as
     * absent. Setting null removes the key instead of storing a null.
     */
    private var refreshToken: String? = null
        get() = when {
            field != null -> field
            else -> {
                val token: String =
                    MKCGlobal.localStorage.getString("REFRESH_TOKEN")!!
                if (token.isEmpty()) null else token
            }
        }
        set(value) {
            field = value
            when (value) {
                null -> MKCGlobal.localStorage.remove("REFRESH_TOKEN")
                else -> MKCGlobal.localStorage.put("REFRESH_TOKEN", value)
            }
        }
    /**
     * Set by jumpLogin and cleared by notifyNewAccessToken. While it is set, asyncRefreshToken
     * hands this same subject to every caller, so all of them wait for one login result.
     */
    var accessTokenSubject: ReplaySubject<String>? =
        null //有的话，令牌正在刷新中
    /**
     * Follows the same rule as refreshToken: an empty stored value reads as null, and null removes
     * the key.
     */
    override var contactId: String? = null
        get() = when {
            field != null -> field
            else -> {
                val token: String =
                    MKCGlobal.localStorage.getString("CONTACT_ID")!!
                if (token.isEmpty()) null else token
            }
        }
        set(value) {
            field = value
            when (value) {
                null -> MKCGlobal.localStorage.remove("CONTACT_ID")
                else -> MKCGlobal.localStorage.put("CONTACT_ID", value)
            }
        }
    /**
     * getToken raises this when a login dialog is allowed. A valid token, or an empty
     * notifyNewAccessToken, resets it to 0. With no refresh token, asyncRefreshToken calls
     * jumpLogin only while it is above 0; otherwise it returns an error.
     */
    var requireLoginDialogCount = 0
    /**
     * Time of the last refresh in milliseconds. syncRefreshToken sets it before its request, while
     * asyncRefreshToken sets it when the response arrives.
     */
    var syncRefreshTokenTime: Long = 0
    var syncRefreshTokenValue: BaseResponse<AuthTokenBean>? = null
    override var loginListener: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The refresh token is kept, so isLoggedIn stays true and the next getToken refreshes.
     */
    override fun clearAccessToken() {
        accessToken = null
        expireAt = 0
    }

    override fun saveTokenBean(bean: AuthTokenBean?) {
        when {
            // For HK and TW only the access token is stored. expireAt and the refresh token keep
            // their earlier values, so whether accessToken later returns this token depends on
            // whatever expireAt already holds.
            MKCSettings.x_subsidiary == "HK" || MKCSettings.x_subsidiary == "TW" ->
                bean?.apply {
                    accessToken = access_token
                }
            else -> bean?.apply {
                refreshToken = this.refresh_token
                accessToken = this.access_token
                // expires_in is in seconds, and 0 falls back to 30 minutes. Example: expires_in =
                // 7200 gives expireAt = now + 7,200,000 ms, and accessToken serves the token for
                // about 7,090 s.
                if (this.expires_in == 0L) {
                    expireAt = System.currentTimeMillis() + 30 * 60 * 1000
                } else {
                    expireAt =
                        System.currentTimeMillis() + this.expires_in * 1000
                }
                contactId = this.contact_id
            }
        }
    }

    /**
     * Removes all four session values from memory and storage, drops the pending search fields and
     * signs off the analytics profile. accessTokenSubject is left as it is.
     */
    override fun clear() {
        MobclickAgent.onProfileSignOff()
        accessToken = null
        refreshToken = null
        expireAt = 0
        contactId = null
        BaseApplication.pendingSearchTag = null
        BaseApplication.pendingSearchUrl = null
    }

    override fun isLoggedIn(): Boolean {
        val token = refreshToken
        return token != null && token.isNotEmpty()
    }

    /**
     * Blocks the calling thread for the HTTP call and returns the new access token, or null on any
     * failure.
     */
    override fun syncRefreshToken(): String? {
        val refreshToken = refreshToken
        refreshToken ?: return null
        val refreshTokenRequest = RefreshTokenRequest()
        refreshTokenRequest.device_id = MKCSettings.deviceId
        refreshTokenRequest.refresh_token = refreshToken
        try {
            // Locking on this object serializes concurrent refreshes. Example: if thread A starts
            // a refresh at t=5000 and thread B enters at t=5400, then 400 < 1000, so B returns the
            // token from A's stored response without a second request.
            synchronized(this) {
                if (System.currentTimeMillis() - syncRefreshTokenTime < 1000 && syncRefreshTokenValue != null) {
                    val authTokenBeanBaseResponse = syncRefreshTokenValue
                    return authTokenBeanBaseResponse?.data?.access_token
                }
                syncRefreshTokenTime = System.currentTimeMillis()
                val response =
                    HttpLoginApi.reLoginCall2(refreshTokenRequest).execute()
                val authTokenBeanBaseResponse =
                    response.body()
                syncRefreshTokenValue =
                    authTokenBeanBaseResponse
                // A non-200 status or an empty body resets through AppUtils2.init and jumpLogin. A
                // 200 response without data clears the session only for code 100011. Both cases
                // return null.
                if (response.code() == 200 && authTokenBeanBaseResponse != null) {
                    val authTokenBean =
                        authTokenBeanBaseResponse.data
                    if (authTokenBean != null) {
                        saveTokenBean(authTokenBean)
                        return authTokenBean.access_token
                    } else {
                        if (authTokenBeanBaseResponse.code == 100011) {
                            clear()
                        }
                    }
                } else {
                    AppUtils2.init()
                    jumpLogin()
                }
            }
        } catch (e: Exception) {
            // Exceptions are swallowed and reach the final return null.
            if (MKCSettings.debug) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * For HK and TW this returns the cached token or null and never refreshes. Otherwise, on the
     * main thread without forceRefresh it returns null rather than blocking on the network.
     */
    override fun syncGetAccessToken(forceRefresh: Boolean): String? {
        if (MKCSettings.x_subsidiary == "HK" || MKCSettings.x_subsidiary == "TW") {
            return accessToken
        }
        val accessToken = accessToken
        if (accessToken != null) {
            return accessToken
        }
        return if (forceRefresh) {
            syncRefreshToken()
        } else {
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                null
            } else {
                syncRefreshToken()
            }
        }
    }

    /**
     * A valid token resets the dialog count and is emitted at once. Otherwise the refresh path
     * decides between a refresh, a wait on the login subject, or an error.
     */
    override fun getToken(showLoginDialog: Boolean): Observable<String> {
        "getToken 获取Token accessToken==$accessToken"
        val at = accessToken
        if (at != null) {
            if (MKCSettings.debug) {
                val expire = (expireAt - System.currentTimeMillis()) / 1000
                "AccessToken剩余有效期 ${expire}秒\t at = $at"
            }
            requireLoginDialogCount = 0
            return Observable.just(at)
        }
        if (MKCSettings.debug) {
            val isForceLogin: String = (if (showLoginDialog) "" else "不主动弹登录框")
            "AccessToken 无效，开始获取 $isForceLogin"
        }
        if (showLoginDialog) {
            requireLoginDialogCount++
        }
        return asyncRefreshToken()
    }


    /**
     * Three outcomes, in order: an existing login subject is reused; without a refresh token the
     * result is jumpLogin or an error; otherwise a refresh is started.
     */
    override fun asyncRefreshToken(): Observable<String> {
        return when {
            MKCSettings.x_subsidiary == "HK" || MKCSettings.x_subsidiary == "TW" -> {
                val tokenSubject = accessTokenSubject
                when {
                    tokenSubject != null -> {
                        if (MKCSettings.debug) {
                            " asyncRefreshToken 使用之前的Token。"
                        }
                        tokenSubject
                    }
                    // When requireLoginDialogCount is 0 the caller only receives an error, and no
                    // login is started.
                    refreshToken == null -> {
                        if (requireLoginDialogCount > 0) {
                            jumpLogin()
                        } else {
                            Observable.error(Error("没有合适的accessToken, 且不需要唤起登陆"))
                        }
                    }
                    else -> return Observable.create<String> { emitter ->
                        Thread {
                            // This runs on its own thread because syncRefreshToken blocks. An
                            // empty result clears the session and ends the request with an error.
                            val s = syncRefreshToken()
                            if (StringUtils2.isNotEmpty(s)) {
                                emitter.onNext(s!!)
                                emitter.onComplete()
                            } else {
                                clear()
                                emitter.onError(Error("刷新accessToken失败"))
                            }
                        }.start()
                    }
                }
            }
            else -> {
                val tokenSubject = accessTokenSubject
                when {
                    tokenSubject != null -> {
                        if (MKCSettings.debug) {
                            " asyncRefreshToken 使用之前的Token。"
                        }
                        tokenSubject
                    }
                    else -> {
                        val refreshToken = refreshToken
                        if (refreshToken == null) {
                            if (requireLoginDialogCount > 0) {
                                jumpLogin()
                            } else {
                                // Resets through AppUtils2.init before failing, which the HK/TW
                                // branch does not do.
                                AppUtils2.init()
                                Observable.error(Error("没有合适的accessToken, 且不需要唤起登陆"))
                            }
                        } else {
                            val refreshTokenRequest = RefreshTokenRequest()
                            refreshTokenRequest.device_id = MKCSettings.deviceId
                            refreshTokenRequest.refresh_token = refreshToken
                            synchronized(this) {
                                // A cached response is reused only if it holds an access token;
                                // otherwise a new request is built below.
                                if (System.currentTimeMillis() - syncRefreshTokenTime < 1000 && syncRefreshTokenValue != null) {
                                    val authTokenBeanBaseResponse =
                                        syncRefreshTokenValue
                                    val authTokenBean =
                                        if (authTokenBeanBaseResponse == null) null else authTokenBeanBaseResponse.data
                                    val at =
                                        if (authTokenBean == null) null else authTokenBean.access_token
                                    if (at != null) {
                                        return Observable.just(at)
                                    }
                                }
                                // The lock covers only building this chain, not the request
                                // itself. The request runs on the io scheduler, and the response
                                // is handled on the main thread, where the token is saved.
                                HttpLoginApi.reLogin2(refreshTokenRequest)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .flatMap { response ->
                                        val authTokenBeanBaseResponse1: BaseResponse<AuthTokenBean>? =
                                            response.body()
                                        // The response and the time it arrived are kept so that
                                        // another request within 1000 ms can reuse it.
                                        syncRefreshTokenTime = System.currentTimeMillis()
                                        syncRefreshTokenValue = authTokenBeanBaseResponse1
                                        if (response.code() == 200 && authTokenBeanBaseResponse1 != null) {
                                            val authTokenBean1: AuthTokenBean? =
                                                authTokenBeanBaseResponse1.data
                                            if (authTokenBean1 != null && authTokenBean1.access_token != null) {
                                                saveTokenBean(authTokenBean1)
                                                return@flatMap Observable.just(authTokenBean1.access_token)
                                            }
                                            // Code 100011 also clears the session. Every path
                                            // without a token then ends in AppUtils2.init and
                                            // jumpLogin, so subscribers wait on the login subject
                                            // instead of receiving an error.
                                            if (authTokenBeanBaseResponse1.code == 100011) {
                                                clear()
                                            }
                                        }
                                        AppUtils2.init()
                                        jumpLogin()
                                    }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a fresh ReplaySubject, publishes it as accessTokenSubject and then calls
     * MKCSpec.onActivityStop. A ReplaySubject replays what it emits to late subscribers, so
     * callers that subscribe after notifyNewAccessToken still get the token.
     */
    private fun jumpLogin(): ReplaySubject<String> {
        val tokenSubject = ReplaySubject.create<String>()
        accessTokenSubject = tokenSubject
        MKCSpec.onActivityStop()
        return tokenSubject
    }


    override fun notifyNewAccessToken(accessToken: String) {
        // An empty token means login produced no token. The dialog count is reset so later calls
        // do not reopen login, and the callers waiting for the token get an error.
        if (StringUtils2.isEmpty(accessToken)) {
            requireLoginDialogCount = 0
            accessTokenSubject?.onError(Error("登录未获得accessToken"))
        } else {
            accessTokenSubject?.onNext(accessToken)
        }
        // Clearing the subject means the next call that lacks a token creates a new one through
        // jumpLogin.
        accessTokenSubject = null
    }

    // 发出登录流程结束通知
    override fun notifyLoginResult(success: Boolean) {
        // MutableLiveData.setValue must run on the main thread; observers receive the login
        // outcome.
        loginListener.value = success
    }

}
