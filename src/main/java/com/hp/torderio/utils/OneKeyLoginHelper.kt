/*
 * Drives a one-key phone login through the OneKeyLoginManager SDK, using state held in the
 * companion. Callers set PhoneInfoCallback and TokenCallback first and then call preLogin.
 * preLogin stores the context, initialises the SDK, clears cached data and prefetches phone info,
 * whose result is passed on and parsed into prefetchModel. loginAuth2 then requests a token, which
 * LoginAuthCallback parses and hands to TokenCallback. On failure it reruns preLogin before
 * reporting the error. Callbacks left unset are skipped through safe calls, so their results are
 * dropped without notice.
 */
package com.hp.torderio.utils

import android.content.Context
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener
import com.google.gson.Gson
import com.hp.torderio.model.login.OneKeyLoginModel
import com.hp.torderio.model.login.PrefetchOneKeyLoginModel

class OneKeyLoginHelper {
    companion object {
        private var initSuccess:Boolean?=false
        private var appContext: Context? = null
        private var phoneInfoCallback: PhoneInfoCallback? = null
        private var tokenCallback: TokenCallback? = null
        private var prefetchModel: PrefetchOneKeyLoginModel? = null
        private var loginTag = "oneKeyLogin"
        private var appKey ="YOUR_APP_ID"

        fun preLogin(mContext: Context) {
            appContext = mContext
            initSdk(mContext)
            OneKeyLoginManager.getInstance().clearScripCache(appContext?.applicationContext)
            // Requested right after init is called, without waiting for init's callback; the
            // outcome arrives in PhoneInfoStatusCallback.
            OneKeyLoginManager.getInstance().getPhoneInfo(PhoneInfoStatusCallback())
        }

        fun initSdk(mContext: Context) {
            //打印日志设置
            OneKeyLoginManager.getInstance().setDebug(true)
            /**
             * 初始化
             */
            OneKeyLoginManager.getInstance().init(mContext.applicationContext,appKey) { code, result ->
                run {
                    // Each init callback overwrites initSuccess; only code 1022 sets it true.
                    when (code) {
                        1022 -> {
                            initSuccess = true
                        }
                        else -> {
                            initSuccess = false
                        }
                    }
                }
            }

        }

        fun loginAuth2(){
            OneKeyLoginManager.getInstance().loginAuth(LoginAuthCallback())
        }

        public interface PhoneInfoCallback{
            fun getPhoneInfoSuccess(result:String)
            fun getPhoneInfoFail(errorMsg:String)
        }
        public interface TokenCallback{
            fun onTokenSuccess(token:String)
            fun onTokenFail(code: Int,msg:String)
        }

        class PhoneInfoStatusCallback : GetPhoneInfoListener {
            override fun getPhoneInfoStatus(code: Int, result: String?) {
                // 回调要求结果非空
                result!!
                // result must be non-null, or the !! above throws. On 1022 the raw JSON reaches
                // the callback before it is parsed into prefetchModel, so getPrefetchModel still
                // returns the previous value while the callback runs.
                if (code==1022){
                    phoneInfoCallback?.getPhoneInfoSuccess(result)

                    prefetchModel = Gson().fromJson(result,PrefetchOneKeyLoginModel::class.java)
                }else{
                    phoneInfoCallback?.getPhoneInfoFail(result)
                }
            }

        }


        class LoginAuthCallback:LoginAuthListener{

            override fun getLoginTokenStatus(code: Int, result: String?) {
                // Only code 1000 counts as success; the token is read from the JSON after parsing
                // it into OneKeyLoginModel.
                if (code==1000){

                    val loginModel = Gson().fromJson(result,OneKeyLoginModel::class.java)
                    tokenCallback?.onTokenSuccess(loginModel.token)

                }else{
                    OneKeyLoginManager.getInstance().clearScripCache(appContext?.applicationContext)
                    // Reuses appContext, which an earlier preLogin or setAppContext must have set,
                    // or the !! throws. The new prefetch starts before onTokenFail is delivered,
                    // and a null result throws at result!! before the callback runs.
                    preLogin(appContext!!)
                    tokenCallback?.onTokenFail(code,result!!)
                    result!!
                }
            }

        }


        fun getAppContext(): Context? {
            return appContext
        }

        fun getAppKey(): String {
            return appKey
        }

        fun getPrefetchModel(): PrefetchOneKeyLoginModel? {
            return prefetchModel
        }

        fun getLoginTag(): String {
            return loginTag
        }

        fun setAppContext(appContext: Context?) {
            this.appContext = appContext
        }

        fun setInitSuccess(initSuccess: Boolean?) {
            this.initSuccess = initSuccess
        }

        /**
         * Replaces any earlier callback; the companion keeps the reference until it is replaced.
         */
        fun setPhoneInfoCallback(oneKeyLoginGetPhone: PhoneInfoCallback){
            this.phoneInfoCallback = oneKeyLoginGetPhone
        }

        fun setTokenCallback(oneKeyLoginGetToken: TokenCallback){
            this.tokenCallback = oneKeyLoginGetToken
        }

        fun setPrefetchModel(prefetchModel: PrefetchOneKeyLoginModel?) {
            this.prefetchModel = prefetchModel
        }
    }
}
