/*
 * Asks the server whether this app build should be upgraded, and shows an update prompt when the
 * answer carries an update URL. checkUpdate sends version, OS, build number, manufacturer, contact
 * id, device id and a fixed region, then parses the asynchronous response. The response's untyped
 * data is turned back into JSON text and read with JSONObject into a CheckUpdateResponseBean.
 * showUpdateDialog then hands that bean to AppUpdateUtils on the current activity. Network and
 * parsing failures are logged to the UAPM custom log with the OS name and version, and no prompt
 * is shown.
 */
package com.hp.torderio.viewmodel

import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.model.BaseResponse
import com.hp.torderio.model.device.CheckUpdateResponseBean
import com.hp.torderio.net.HttpUserApi
import com.hp.torderio.utils.AppUpdateUtils
import com.hp.torderio.utils.MKCAppUpdateProcessEventType
import com.hp.torderio.utils.SingleLiveEvent
import com.umeng.umcrash.customlog.UAPMCustomLog
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashViewModel : ViewModel() {

    private val resultEvent = SingleLiveEvent<Boolean>()

    fun checkUpdate(deviceId: String) {
        val OSName = "Android"
        val OSVersion = Build.VERSION.RELEASE
        // The shared isSearchDismissed flag is reset on every check, before the request is sent.
        BaseApplication.isSearchDismissed = false
        val contactId: String
        val token = AppConfig.tokenManager.contactId
        // With no contact id in the token manager, for example when logged out, "0" is sent
        // instead.
        contactId = if (token != null) {
            token
        } else {
            "0"
        }
        HttpUserApi.fetchAppUpgrade(
            MKCSettings.appVersionName, "ANDROID", OSVersion,
            MKCSettings.buildNumber, android.os.Build.MANUFACTURER, contactId, deviceId, "CN"
        ).enqueue(object : Callback<BaseResponse<*>> {

            override fun onResponse(
                call: Call<BaseResponse<*>>, response: Response<BaseResponse<*>>
            ) {
                try {
                    val bean: BaseResponse<*>? = response.body()
                    val responseStr = Gson().toJson(bean)
                    val data = response.body()?.data
                    // data has no concrete type here, so Gson turns it back into JSON text that
                    // JSONObject can read field by field.
                    val responseStr2 = Gson().toJson(data)

                    // A null body or null data ends the check silently, with no log entry and no
                    // prompt.
                    if (response.body()?.data == null) {
                        return
                    }
                    // If data serialized to something other than a JSON object, such as a list,
                    // JSONObject throws; the catch below logs it.
                    val jsonObject = JSONObject(responseStr2)

                    val bean1 = CheckUpdateResponseBean()

                    // optString yields an empty string for a missing key, so a response without
                    // update_url ends in showUpdateDialog returning early.
                    bean1.client_status = jsonObject.optString("client_status")
                    bean1.update_url = jsonObject.optString("update_url")
                    bean1.update_message = jsonObject.optString("update_message")

                    showUpdateDialog(bean1)
                } catch (e: Exception) {
                    e.printStackTrace()
                    UAPMCustomLog.e(
                        MKCAppUpdateProcessEventType.AppUpdateApiError.toString(),
                        "OSName=$OSName, OSVersion=$OSVersion, api_response=${e.message}"
                    )
                }
            }

            // Transport failures are logged with t.toString(), which includes the exception class
            // as well as its message.
            override fun onFailure(call: Call<BaseResponse<*>>, t: Throwable) {
                UAPMCustomLog.e(
                    MKCAppUpdateProcessEventType.AppUpdateApiError.toString(),
                    "OSName=$OSName, OSVersion=$OSVersion, api_response=${t.toString()}"
                )
            }
        })

    }

    private fun showUpdateDialog(checkUpdateResponseBean: CheckUpdateResponseBean) {

        // Without an update URL there is nothing to offer, so no prompt is shown.
        if (TextUtils.isEmpty(checkUpdateResponseBean.update_url)) {
            return
        }
        // If no activity is current when the response arrives, the prompt is skipped and not
        // retried.
        val activity = BaseApplication.getInstance().currentActivity ?: return

        // Cancelling the prompt triggers no further action from this view model.
        val callback = object : AppUpdateUtils.UpdateCancelListener {
            override fun onCancel() {
            }
        }
        AppUpdateUtils.showUpdateTips(
            activity,
            checkUpdateResponseBean,
            null,
            null,
            callback
        )
    }

    fun logLibraryCount(owner: LifecycleOwner) {
        // debug text only; not logged
        "libraryCount = ${BaseApplication.clipboardHintView}"
    }
}
