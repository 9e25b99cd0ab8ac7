package com.torderio.elearning.viewmodels.article

import android.net.Uri
import android.text.TextUtils
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.MKCPageDispatchManager
import org.json.JSONObject

/**
 * Routes an incoming deep-link uri by its path: /WebView and /Native hand the full uri string to
 * the page dispatcher, while /notify_detail reads a JSON action query parameter, logs a
 * push-notification click when it has an id, and then navigates. Any other path is ignored.
 */
class ArticleDeepLinkRouter {
    fun routeUri(uri: Uri) {
        when (uri.path) {
            "/WebView" -> {
                val url = uri.toString()
                if (!TextUtils.isEmpty(url)) {
                    MKCPageDispatchManager.dealNav(url)
                }
            }
            "/Native" -> {
                val url = uri.toString()
                if (!TextUtils.isEmpty(url)) {
                    MKCPageDispatchManager.dealNav(url)
                }
            }
            "/notify_detail" -> {
                val params = uri.getQueryParameter("action")
                try {
                    // Malformed JSON in the action parameter throws here and is only printed by
                    // the catch, so nothing is logged or opened.
                    val paramsJson = JSONObject(params)
                    val notificationId = paramsJson.optString("id")
                    val notificationBody = paramsJson.optString("body")
                    val linkedResources = paramsJson.optString("target_uri")
                    if (!TextUtils.isEmpty(notificationId)) {
                        MKCBehaviorLogService.trackLegacyEvent(null, BehaviorTypes.USER_BEHAVIORS_CLICK, "pushnotification", notificationId)
                    }

                    // A body takes priority: when body is present, the top-level target_uri is
                    // never used, even if the body yields no link.
                    if (!TextUtils.isEmpty(notificationBody)) {
                        val bodyJson = JSONObject(notificationBody)
                        val targetUri = bodyJson.optString("target_uri")
                        var externalUrl = ""
                        if (TextUtils.isEmpty(targetUri)) {
                            externalUrl = bodyJson.optString("external_link_url")
                        }

                        // Inside the body, target_uri wins and external_link_url is read only when
                        // it is empty. For example, the body {"external_link_url":"x"} navigates
                        // to x.
                        if (!TextUtils.isEmpty(targetUri)) {
                            MKCPageDispatchManager.dealNav(targetUri)
                        } else if (!TextUtils.isEmpty(externalUrl)) {
                            MKCPageDispatchManager.dealNav(externalUrl)
                        }
                    } else if (!TextUtils.isEmpty(linkedResources)) {
                        MKCPageDispatchManager.dealNav(linkedResources)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
}
