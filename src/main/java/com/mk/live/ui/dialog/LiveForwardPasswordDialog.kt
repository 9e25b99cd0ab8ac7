/*
 * Shows a dialog with a shared shortcut string, puts that string on the clipboard as soon as the
 * dialog opens, and offers to send it as WX text or to close. show hands the shortcut and its
 * optional HTML form to a Builder, which inflates and binds the layout, opens the dialog,
 * configures the WebView and then copies the text. The Builder is itself the click listener for
 * the send and close views and tells them apart by view id. A tapped WebView link sets the
 * application's isAdDisplayed flag to true, closing or sending with WX installed sets it to false,
 * and each of these dismisses the dialog.
 */
package com.mk.live.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.ToastUtils2
import com.mk.live.R
import com.mk.live.databinding.DialogLiveForwardPasswordBinding
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object LiveForwardPasswordDialog {
    @JvmStatic
    fun show(context: Context, shortcut: String, shortcutShowHtml: String?): Dialog? {
        // A null or blank HTML argument becomes an empty string, which initView treats as a
        // request to show the plain shortcut instead.
        return Builder(
            context, shortcut, shortcutShowHtml?.takeUnless { it.isBlank() } ?: ""
        ).create()
    }

    private class Builder(
        private val context: Context,
        private val shortcut: String,
        private val shortcutShowHtml: String
    ) : View.OnClickListener {
        private var mBinding: DialogLiveForwardPasswordBinding? = null
        private var rootView: View? = null
        private var webView: WebView? = null

        /**
         * Assigned in create; the click and link handlers use it to dismiss.
         */
        private var dialog: Dialog? = null

        private fun copyToClipboard() {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // Copies the raw shortcut, not the HTML; if the clipboard service is unavailable
            // nothing is copied.
            val clip = ClipData.newPlainText("label", shortcut)
            clipboard?.setPrimaryClip(clip)
        }

        private fun initView() {
            webView = mBinding?.webView
            mBinding?.txtPaste?.setOnClickListener(this)
            mBinding?.imgClose?.setOnClickListener(this)
            // This view receives the HTML string as plain text, while the WebView below renders
            // it.
            mBinding?.txtInfo?.text = shortcutShowHtml
            val userAgent: String? = webView?.getSettings()?.getUserAgentString()
            // Appends the app's own agent string to the WebView default, separated by a space.
            val users = userAgent + " " + AppUtils2.getUserAgent()
            webView?.getSettings()?.setUserAgentString(users)
            webView?.getSettings()?.setJavaScriptEnabled(true)
            webView?.getSettings()?.setDefaultTextEncodingName("utf-8")
            webView?.getSettings()?.setDomStorageEnabled(true)
            try {
                // Called through reflection with false; any of the four caught reflection failures
                // is printed and setup continues.
                val myMethod: Method = webView?.getSettings()!!.javaClass.getMethod("setAllowUniversalAccessFromFileURLs", java.lang.Boolean.TYPE)
                myMethod.invoke(webView?.getSettings(), false)
            } catch (throwables: IllegalArgumentException) {
                throwables.printStackTrace()
            } catch (throwables: NoSuchMethodException) {
                throwables.printStackTrace()
            } catch (throwables: IllegalAccessException) {
                throwables.printStackTrace()
            } catch (throwables: InvocationTargetException) {
                throwables.printStackTrace()
            }
            // With no HTML given, the plain shortcut is placed in the page body instead.
            val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/><meta name=\"format-detection\" content=\"telephone=no\"/>" + (if (shortcutShowHtml.length == 0) shortcut else shortcutShowHtml) + "</body></html>"

            // The base URL points into the app assets, so relative references in the page resolve
            // there.
            webView?.loadDataWithBaseURL("file:///android_asset/app_shortcut.css", html, "text/html", "utf-8", null)

            webView?.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    try {
                        if (url != null) {
                            // Set before dismissing, so the flag is already true when navigation
                            // runs.
                            BaseApplication.instance.isAdDisplayed = true
                            dialog?.dismiss()
                            // Every link goes through the app's navigation with
                            // isSearchScreen=true appended to the URL.
                            MKCPageDispatchManager.dealNav(url + "&isSearchScreen=true")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Returning false on failure lets the WebView load the URL itself, while
                        // true means the app handled it.
                        return false
                    }
                    return true
                }
            }
        }

        private fun share(api: IWXAPI, imgObj: WXMediaMessage.IMediaObject, title: String?, thumb: Bitmap?, description: String?, kind: Int): Boolean {
            val msg = WXMediaMessage()
            msg.mediaObject = imgObj
            if (title != null) msg.title = title
            if (description != null) msg.description = description
            val req = SendMessageToWX.Req()
            // The current time in milliseconds serves as the request's transaction id.
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            req.scene = kind
            // Returns whether the request was handed off; onClick ignores this result.
            return api.sendReq(req)
        }

        fun create(): Dialog? {
            rootView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_live_forward_password, null)
            mBinding =
                DataBindingUtil.bind(rootView!!)
            dialog = AlertDialog.Builder(context).create()
            dialog?.show()
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // The back key does not cancel the dialog, but a touch outside the content does.
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setContentView(rootView!!)
            BaseApplication.getInstance().updateResourcesLocale(context)
            initView()
            // Runs on every create, so the shortcut is on the clipboard before any button is
            // pressed.
            copyToClipboard()
            return dialog
        }

        override fun onClick(v: View) {
            val viewId = v.id
            if (viewId == R.id.txt_paste) {
                val api =
                    WXAPIFactory.createWXAPI(context, AppConfig.txWeixinAppId, true)
                // A fresh API instance is created and registered with the configured app id on
                // each tap.
                api.registerApp(AppConfig.txWeixinAppId)
                if (!api.isWXAppInstalled) {
                    ToastUtils2.showShortMessages(
                        context,
                        context.getString(R.string.wechat_not_installed)
                    )
                    // Without the app installed the dialog closes after the toast and
                    // isAdDisplayed is left as it was.
                    dialog?.dismiss()
                } else {
                    val obj = WXTextObject()
                    obj.text = shortcut
                    // Sends the shortcut both as the text object and as the message description,
                    // with the fixed title "title".
                    share(api, obj, "title", null, shortcut, 0)
                    BaseApplication.instance.isAdDisplayed =
                        false
                    dialog?.dismiss()
                }
            } else if (viewId == R.id.img_close) {
                BaseApplication.instance.isAdDisplayed =
                    false
                dialog?.dismiss()
            }
        }
    }
}
