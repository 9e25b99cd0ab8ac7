/*
 * Holds preference key names and reads and writes the local JWT token and its expiry time in the
 * SPUtils store named "mkcOnerInTouch". Every access fetches the store again through
 * getLocalStorage.
 */
package com.hp.torderio.config

import com.blankj.utilcode.util.SPUtils

object MKCGlobal {
    /**share preference constant */
    const val KEY_ACCESS_TOKEN = "ACCESS_TOKEN"
    const val KEY_ACCESS_TOKEN_EXPIRE_AT = "ACCESS_TOKEN_EXPIRE_AT"
    const val KEY_CONTACT_ID = "CONTACT_ID"
    const val LOCAL_JWT_TOKEN = "LOCAL_JWT_TOKEN"
    const val LOCAL_JWT_EXPIRE_AT = "LOCAL_JWT_EXPIRE_AT"
    const val KEY_REFRESH_TOKEN = "REFRESH_TOKEN"

    /** The same preferences, under the property name Kotlin callers use. */
    val localStorage: SPUtils
        /**
         * Without this JvmName, the property getter would also compile to getLocalStorage and
         * clash with the function below.
         */
        @JvmName("localStorageValue") get() = getLocalStorage()

    fun getLocalStorage(): SPUtils {
        return SPUtils.getInstance("mkcOnerInTouch")
    }

    var localJwtToken: String
        get() {
            val localStorage = getLocalStorage()
            // If no token has been stored, this returns an empty string.
            return localStorage.getString(LOCAL_JWT_TOKEN, "")
        }
        set(value) {
            getLocalStorage().put(LOCAL_JWT_TOKEN, value)
        }



    var localJwtExpireAt: Long
        get() {
            val localStorage = getLocalStorage()
            // If no expiry has been stored, this returns 0.
            return localStorage.getLong(LOCAL_JWT_EXPIRE_AT, 0)
        }
        set(value) {
            getLocalStorage().put(LOCAL_JWT_EXPIRE_AT, value)
        }
}
