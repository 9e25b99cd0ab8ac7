/*
 * Contract for the token holder: it stores and clears the auth token bean, reports login state,
 * returns access tokens synchronously or as an Observable with optional refresh, and carries
 * notifications of new tokens and login results.
 */
package com.hp.torderio.service

import androidx.lifecycle.MutableLiveData
import com.hp.torderio.model.login.AuthTokenBean
import io.reactivex.Observable

/**
 * What the app asks of its token holder (AppConfig.tokenManager); TokenManager implements it.
 */
interface ITokenManager {
    var contactId: String?
    var loginListener: MutableLiveData<Boolean>
    fun clearAccessToken()
    fun saveTokenBean(bean: AuthTokenBean?)
    fun clear()
    fun isLoggedIn(): Boolean
    fun syncRefreshToken(): String?
    fun syncGetAccessToken(forceRefresh: Boolean): String?
    fun getToken(showLoginDialog: Boolean): Observable<String>
    fun asyncRefreshToken(): Observable<String>
    fun notifyNewAccessToken(accessToken: String)
    fun notifyLoginResult(success: Boolean)
}
