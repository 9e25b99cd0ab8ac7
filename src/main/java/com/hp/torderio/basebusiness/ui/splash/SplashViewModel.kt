/*
 * Exposes the splash screen's startup checks to observers through LiveData: whether the stored
 * session still has a valid profile, and whether an app update exists. The update checks are
 * enqueued Retrofit calls whose callbacks write checkUpdateResult. The login check runs a profile
 * request through the request extension with a CObserver and writes loginResult. Nothing ties the
 * methods together, and each result arrives on its own.
 */
package com.hp.torderio.basebusiness.ui.splash

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.model.BaseResponse
import com.hp.torderio.model.device.CheckUpdateRequest
import com.hp.torderio.model.device.CheckUpdateResponseBean
import com.hp.torderio.model.user.ProfileBean
import com.hp.torderio.net.HttpUserApi
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.request
import com.hp.torderio.utils.SingleLiveEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashViewModel : ViewModel() {
    /**
     * Carries true only when a profile request returned code 200 and the profile was saved; every
     * other path sets false.
     */
    val loginResult = SingleLiveEvent<Boolean>()
    // 版本更新
    val checkUpdateResult  = MutableLiveData<BaseResponse<CheckUpdateResponseBean?>>()
    /**
     * Receives a Throwable only from checkAppUpdate's network failure; checkAppUpdateByDevice
     * reports failure as a null checkUpdateResult instead.
     */
    val errorLiveData = MutableLiveData<Throwable>()

    //检查版本
    fun checkAppUpdate(con: Activity) {
        var  checkUpdateRequest = CheckUpdateRequest()
        HttpUserApi.instance.checkUpdate(checkUpdateRequest).enqueue(object : Callback<BaseResponse<CheckUpdateResponseBean?>> {
            override fun onFailure(
                call: Call<BaseResponse<CheckUpdateResponseBean?>>,
                t: Throwable
            ) {
               errorLiveData.value = t
            }

            override fun onResponse(
                call: Call<BaseResponse<CheckUpdateResponseBean?>>,
                response: Response<BaseResponse<CheckUpdateResponseBean?>>
            ) {
                // Retrofit's body() is null for non-2xx responses, so observers may get null here
                // as well as a parsed response.
                checkUpdateResult.value = response.body()
                response?.body()?.let {
                    // A returned id is stored as the device id; nothing is stored when data or id
                    // is null.
                    it.data?.id?.let { it1 -> MKCSettings.setDeviceId(it1) }
                }
            }

        })
    }


    fun checkLoginStatus() {
        // Without a logged-in session, false is emitted at once and no network call is made.
        if (!AppConfig.instance.session().isLoggedIn) {
            loginResult.value = false
            return
        }
        val profileRequest =  HttpUserApi.instance.profile("self")
        var observer = object : CObserver<BaseResponse<ProfileBean>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                loginResult.value = false
            }

            override fun onNext(baseResponse: BaseResponse<ProfileBean>) {
                // Only code 200 counts as logged in. The profile is cleared, saved, handed to the
                // application and its contact_id stored as a string before true is emitted, so
                // observers of true see the saved profile.
                if (baseResponse.code == 200) {
                    val profileBean = baseResponse.data
                    ProfileBean.clear()
                    ProfileBean.save(profileBean)
                    BaseApplication.instance()
                        .saveProfile(profileBean)
                    AppConfig.instance.session().contactId =
                        "" + profileBean.contact_id
                    loginResult.value = true
                } else {
                    loginResult.value = false
                }
            }
        }
        profileRequest.request(observer)
    }

    //检查版本
    fun checkAppUpdateByDevice(deviceId:String,con: Activity) {
        var  checkUpdateRequest = CheckUpdateRequest()
        HttpUserApi.instance.checkUpdateByDevice(checkUpdateRequest,deviceId).enqueue(object : Callback<BaseResponse<CheckUpdateResponseBean?>> {
            override fun onFailure(
                call: Call<BaseResponse<CheckUpdateResponseBean?>>,
                t: Throwable
            ) {
                // A failed device check yields null, the same value a non-2xx body gives, so
                // observers cannot tell the two apart.
                checkUpdateResult.value = null
            }

            override fun onResponse(
                call: Call<BaseResponse<CheckUpdateResponseBean?>>,
                response: Response<BaseResponse<CheckUpdateResponseBean?>>
            ) {
                checkUpdateResult.value = response.body()
            }

        })
    }
}
