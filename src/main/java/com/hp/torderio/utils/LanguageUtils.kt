/*
 * Saves the chosen language locally and sends it to the server through HttpUserApi.
 */
package com.hp.torderio.utils

import com.hp.torderio.AppConfig
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.model.user.SetUserLanguageResponse
import com.hp.torderio.net.HttpUserApi
import com.hp.torderio.service.request
import io.reactivex.Observable

class LanguageUtils {
    companion object {
        /**
         * 设置用户语言
         */
        fun setUserLanguage(lang: String): Observable<SetUserLanguageResponse> {
            // The language is always stored under locale_select_index, and also under a
            // subsidiary-specific key for MY or SG; other subsidiaries get only the common key.
            SharedPrefsUtils.putString("locale_select_index", lang)
            if (MKCSettings.subsidiary == "MY") {
                SharedPrefsUtils.putString("locale_select_index_my", lang)
            }
            if (MKCSettings.subsidiary == "SG") {
                SharedPrefsUtils.putString("locale_select_index_sg", lang)
            }
            val map = HashMap<String, Any>()
            // With no access token an empty string is sent in the field; lang goes into the map
            // under subsidiary and is also passed as its own argument.
            map["authorization"] = AppConfig.getTokenManager().syncGetAccessToken(false) ?: ""
            map["subsidiary"] = lang
            return HttpUserApi.setUserLanguage2(map, lang).request()
        }
    }
}
