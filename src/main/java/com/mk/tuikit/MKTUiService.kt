/*
 * Logs the signed-in app user into the Tencent IM UIKit and reports the outcome through success
 * and failed callbacks. initTUiKit checks the app session, then registers the event listener and
 * initializes the SDK. onConnected calls apiLogin, which fetches a user id and signature from the
 * backend and passes them to tUiKitLogin. On a successful login, signSuccess is set, the profile
 * is pushed to IM, a message listener is added, and success is reported. A non-null signSuccess
 * short-circuits every later call to success. A forced offline clears this state and restarts the
 * flow, and callers share the one lazily built instance.
 */
package com.mk.tuikit

import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.google.gson.Gson
import com.hp.torderio.BaseApplication
import com.hp.torderio.FeatureFlags
import com.hp.torderio.model.TUiKitSignResponse
import com.hp.torderio.model.dashboard.ECardResponse
import com.hp.torderio.model.login.ProfileRequest
import com.hp.torderio.model.user.ProfileBean
import com.hp.torderio.model.user.ProfileResponse
import com.hp.torderio.net.EcardApi
import com.hp.torderio.net.ProfileApi
import com.hp.torderio.net.TUiKitSignApi
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.SessionValueService
import com.hp.torderio.service.request
import com.mk.tuikit.thirdpush.ThirdPushTokenMgr
import com.mk.tuikit.utils.OfflineMessageDispatcher
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig
import com.tencent.qcloud.tim.uikit.config.GeneralConfig
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.tencent.qcloud.tim.uikit.utils.ToastUtil

import kotlin.LazyThreadSafetyMode

class MKTUiService {

    /**
     * Set true only by onConnected and false on a forced offline; it decides whether initTUiKit
     * must initialize the SDK or can go straight to apiLogin.
     */
    var isInit = false
    /**
     * Holds the IM user id after a successful login, not the signature; null means not logged in,
     * and logout, tUiKitLogout and a forced offline reset it.
     */
    var signSuccess: String? = null

    /**
     * Overwritten by every initTUiKit call, so only the latest caller is told the outcome.
     */
    var callBack: TUiLoginCallBack? = null

    /**
     * Notified alongside callBack on every success and failure.
     */
    var callBackGlobal: TUiLoginCallBack? = null

    val mIMEventListener = object : IMEventListener() {

        // Clears both flags and restarts with an empty callback, which replaces callBack, so the
        // previous caller gets no further results. Because isInit is now false, the restart
        // registers the listener and initializes the SDK again.
        override fun onForceOffline() {
            ToastUtil.toastLongMessage("您的帐号已在其它终端登录")
            signSuccess = null
            isInit = false
            initTUiKit(object : TUiLoginCallBack {
                override fun success() {
                }

                override fun failed() {
                }
            })
        }

        override fun onConnected() {
            isInit = true
            apiLogin()
        }
    }


    fun apiLogin() {
        // With signSuccess already set, no network request is made and success is reported at
        // once.
        if (signSuccess == null) {
            request(TUiKitSignApi.instance.getTUiKitSign(), object : CObserver<TUiKitSignResponse>() {
                override fun onNext(responseBean: TUiKitSignResponse) {
                    // The check is repeated under a class-wide lock so that a login that finished
                    // while the request was in flight yields success instead of a second login.
                    synchronized(MKTUiService::class.java) {
                        if (signSuccess == null) {
                            // The user id and the signature must both be non-empty; for example,
                            // an empty user_id leads to initFailed.
                            if (responseBean.data == null || responseBean.data?.user_id.isNullOrEmpty() || responseBean.data?.user_sig.isNullOrEmpty()) {
                                initFailed()
                            } else {
                                tUiKitLogin(responseBean.data!!.user_sig, responseBean.data!!.user_id)
                            }
                        } else {
                            initSuccess()
                        }
                    }

                }
            })
        } else {
            initSuccess()
        }

    }

    fun initFailed() {
        callBack?.failed()
        callBackGlobal?.failed()

    }

    // 初始化TUIkit
    fun initIM() {
        // Replaces the SDK, custom face and general configs with fresh defaults before init, with
        // read receipts shown.
        val configs = TUIKit.getConfigs()
        configs.sdkConfig = V2TIMSDKConfig()
        configs.customFaceConfig = CustomFaceConfig()
        configs.generalConfig = GeneralConfig()
        configs.generalConfig.setShowRead(true)
        TUIKit.init(BaseApplication.getInstance(), MKTUiConfig.TUI_APPID, configs)
    }

    fun initSuccess() {
        callBack?.success()
        callBackGlobal?.success()
    }

    /**
     * Example: with the app session logged in, signSuccess null and isInit false, the listener is
     * added and the SDK initialized, and the login continues in onConnected; with isInit true it
     * goes straight to apiLogin.
     */
    fun initTUiKit(call: TUiLoginCallBack) {
        callBack = call
        // Without an app session, failure is reported without touching the SDK.
        if (!FeatureFlags.getUserSession().isLoggedIn()) {
            initFailed()
        } else {
            if (signSuccess != null) {
                initSuccess()
            } else {
                if (!isInit) {
                    // Registered before initIM so that the connection event reaches onConnected.
                    TUIKit.addIMEventListener(mIMEventListener)
                    initIM()
                } else {
                    apiLogin()
                }
            }
        }
    }

    interface TUiLoginCallBack {
        fun success()
        fun failed()
    }

    /**
     * Clears signSuccess whether the logout succeeds or fails.
     */
    fun logout() {
        TUIKit.logout(object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                signSuccess = null
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                signSuccess = null
            }
        })
    }

    fun setProfile() {
        // Uses the e-card as the source of the IM profile; the avatar is set only when its URL is
        // non-empty.
        request(EcardApi.instance.getECard(false), object : CObserver<ECardResponse>() {
            override fun onNext(response: ECardResponse) {
                // Any exception while reading the e-card, such as a null field, is printed and the
                // profile update is skipped.
                try {
                    val info = V2TIMUserFullInfo()
                    if (!TextUtils.isEmpty(response.ecardBaseInfo.headImageUrl)) {
                        info.setFaceUrl(response.ecardBaseInfo.headImageUrl)
                    }
                    var name = response.ecardBaseInfo.nickName
                    if (TextUtils.isEmpty(name)) {
                        // Falls back to last name followed by first name with no separator, so "A"
                        // and "B" give "AB".
                        name = BaseApplication.getInstance().getProfileBean().getLast_name() + BaseApplication.getInstance().getProfileBean().getFirst_name()
                    }
                    info.setNickname(name)
                    info.setSelfSignature(response.ecardBaseInfo.signature)
                    setSelfInfo(info)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
    }

    /**
     * Refreshes the stored app profile from the profile API, then pushes the nickname and avatar
     * to IM.
     */
    fun setProfileRc() {
        val request = ProfileRequest()
        request(ProfileApi.fetchProfile(request), object : CObserver<ProfileResponse>() {
            override fun onNext(baseResponse: ProfileResponse) {
                // The stored profile is cleared before the new one is built and saved.
                ProfileBean.clear()
                val profileBean = ProfileBean()
                // An empty contact_id falls back to customer_id; either one goes through toLong,
                // which throws on non-numeric text, and this block has no catch.
                if (TextUtils.isEmpty(baseResponse.contact_id)) {
                    profileBean.setContact_id(baseResponse.customer_id.toLong())
                } else {
                    profileBean.setContact_id(baseResponse.contact_id.toLong())
                }
                profileBean.setOauth_customer_id(baseResponse.customer_id)
                profileBean.setUnit_id(baseResponse.union_id)
                profileBean.setMobile_phone_number(baseResponse.mobile)
                profileBean.setFirst_name(baseResponse.nick_name)
                ProfileBean.save(profileBean)
                BaseApplication.getInstance().setProfile(profileBean)
                val profileJson = Gson().toJson(baseResponse)
                // The raw response is stored as JSON under the "userProfile" session key.
                SessionValueService.getInstance().setSessionValue("userProfile", profileJson)
                SessionValueService.getInstance().getSessionValue("userProfile")
                val info = V2TIMUserFullInfo()
                if (!TextUtils.isEmpty(baseResponse.oauth_head_img_url)) {
                    info.setFaceUrl(baseResponse.oauth_head_img_url)
                }
                // An empty nick_name falls back to oauth_nick_name.
                var name = baseResponse.nick_name
                if (TextUtils.isEmpty(name)) {
                    name = baseResponse.oauth_nick_name
                }
                info.setNickname(name)
                setSelfInfo(info)
            }
        })
    }

    /**
     * Sends the profile to IM and, only on success, copies the face URL and nickname into the
     * UIKit general config; errors are ignored.
     */
    fun setSelfInfo(v2TIMUserFullInfo: V2TIMUserFullInfo) {
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, object : V2TIMCallback {
            override fun onSuccess() {
                TUIKitConfigs.getConfigs().generalConfig.userFaceUrl = v2TIMUserFullInfo.faceUrl
                TUIKitConfigs.getConfigs().generalConfig.userNickname = v2TIMUserFullInfo.nickName
            }

            override fun onError(code: Int, desc: String) {
            }

        })
    }

    // 登录TUIKit
    fun tUiKitLogin(sign: String, user_id: String) {
        // Once signSuccess is set, this reports success without logging in again.
        if (signSuccess == null) {
            TUIKit.login(user_id, sign, object : IUIKitCallBack {
                override fun onSuccess(data: Any?) {
                    // Runs in order: file paths, the group chat manager, recording the user, the
                    // push token, the profile, the message listener, and finally the success
                    // callback.
                    FileUtil.initPath()
                    // 登录成功后初始化GroupChatManagerKit
                    GroupChatManagerKit.getInstance()
                    signSuccess = user_id
                    ThirdPushTokenMgr.getInstance().setPushTokenToTIM()
                    // The feature flag chooses between the profile API and the e-card as the
                    // source of the IM profile.
                    if (FeatureFlags.isOneCardFlag()) {
                        setProfileRc()
                    } else {
                        setProfile()
                    }

                    MKCTUiModule.addMsgListener(user_id)
                    initSuccess()
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    initFailed()
                }
            })
        } else {
            initSuccess()
        }
    }

    // 退出登录
    fun tUiKitLogout() {
        // Unlike logout, this clears signSuccess only when the logout succeeds.
        TUIKit.logout(object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                signSuccess = null
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
            }
        })
    }

    companion object {
        /**
         * 解析推送Intent
         * @param intent Intent
         * @param uri Uri
         */
        fun dealImPush(intent: Intent?, uri: Uri?) {
            // An intent or URI that parses to no message bean is ignored.
            val bean: OfflineMessageBean? = OfflineMessageDispatcher.parseOfflineMessage(intent, uri)
            if (bean != null) {
                OfflineMessageDispatcher.redirect(bean)
            }
        }

        /**
         * Built on first access under a lock, so every caller in the process shares one instance
         * and its login state.
         */
        val instence: MKTUiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MKTUiService()
        }
    }
}
