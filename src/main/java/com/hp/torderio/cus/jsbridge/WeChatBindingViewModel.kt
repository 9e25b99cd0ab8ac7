/*
 * Binds a WeChat account through an HTTP call and reports the outcome to a single callback.
 * loginByWeiChat calls showDialog and then hands the code to weChatLogin. weChatLogin builds a
 * WechatAccountRequest from the app's client id, the configured WeChat app id and the code, and
 * sends it through request with a CObserver. Both observer paths dismiss the dialog if it is
 * showing. bindSuccess then receives the response data on code 200 and null on any other outcome,
 * and server-side errors also show a toast.
 */
package com.hp.torderio.cus.jsbridge

import android.app.Dialog
import android.widget.Toast
import com.hp.torderio.AppConfig
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.ui.dialog.LoadingDialog
import com.hp.torderio.model.login.LoginRequestBean
import com.hp.torderio.model.user.WeChatJsBindingResponse
import com.hp.torderio.model.user.WechatAccountRequest
import com.hp.torderio.net.HttpLoginApi
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.request
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.viewmodel.BaseViewModel
import retrofit2.Response

class WeChatBindingViewModel : BaseViewModel() {

    var mProgressDialog: Dialog? = null
    var bindCallback: BindingCallBack? = null

    fun loginByWeiChat(code: String?) {
        showDialog()
        val loginRequestBean = LoginRequestBean()
        loginRequestBean.setDevice_id(MKCSettings.deviceId)
        loginRequestBean.setLogin_name(code)
        weChatLogin(code)
    }

    /**
     * On the first call it only creates the dialog, set so that outside taps do not cancel it. On
     * later calls it shows the existing dialog when hidden. mContext must be non-null here.
     */
    fun showDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = LoadingDialog.Builder(mContext!!).create()
            mProgressDialog!!.setCanceledOnTouchOutside(false)
        } else if (!mProgressDialog!!.isShowing) {
            mProgressDialog!!.show()
        }

    }

    fun weChatLogin(code: String?) {

        // Without a context no request is sent and bindCallback is never called.
        if (mContext == null) return

        val wechatAccountRequest = WechatAccountRequest()
        wechatAccountRequest.setOauth_client_id(AppUtils2.getAppId())
        wechatAccountRequest.setWechat_app_id(AppConfig.txWeixinAppId)
        wechatAccountRequest.setWechat_code(code)

        request(HttpLoginApi.instance.bindWeChatAccount(wechatAccountRequest), object : CObserver<Response<WeChatJsBindingResponse>>() {
            // A network error dismisses the dialog and is reported as bindSuccess(null).
            override fun onError(e: Throwable) {
                super.onError(e)
                if (mProgressDialog != null && mProgressDialog!!.isShowing) {
                    mProgressDialog!!.dismiss()
                }
                if (bindCallback != null) {
                    bindCallback!!.bindSuccess(null)
                }
            }

            override fun onNext(response: Response<WeChatJsBindingResponse>) {
                if (mProgressDialog != null && mProgressDialog!!.isShowing) {
                    mProgressDialog!!.dismiss()
                }
                val body = response.body()
                if (body == null) {
                    if (bindCallback != null) {
                        bindCallback!!.bindSuccess(null)
                    }
                    return
                }
                //获取数据成功
                if (body.code == 200) {
                    if (bindCallback != null) {
                        bindCallback!!.bindSuccess(body.data)
                    }
                } else {
                    // Three error codes get fixed messages (WeChat already bound to another
                    // account, account conflict, wrong flow order); any other code falls back to
                    // the server's error_message.
                    val errorCode = body.data?.error_code
                    if ("100069" == errorCode) {
                        Toast.makeText(mContext, "该微信号已经绑定其他账号，换个微信号进行绑定吧", Toast.LENGTH_SHORT).show()
                    } else if ("100048" == errorCode) {
                        Toast.makeText(mContext, "账号冲突", Toast.LENGTH_SHORT).show()
                    } else if ("101002" == errorCode) {
                        Toast.makeText(mContext, "请按正确的流程操作", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(mContext, body.data?.error_message, Toast.LENGTH_SHORT).show()
                    }
                    if (bindCallback != null) {
                        bindCallback!!.bindSuccess(null)
                    }
                }

            }
        })

    }

    /**
     * Called for both outcomes: non-null data means the binding succeeded, while null means a
     * network error, an empty body or a non-200 code.
     */
    interface BindingCallBack {
        fun bindSuccess(data: WeChatJsBindingResponse.DataBean?)
    }
}
