/*
 * Shows a share dialog for a course shortcut: the Builder inflates a bound layout, wraps it in an
 * AlertDialog, renders the shortcut's display HTML in a WebView and copies the raw shortcut text
 * to the clipboard as soon as the dialog opens. Tapping the subtitle sends the shortcut as a text
 * message to a WeChat chat when that app is installed, while the close image and any tapped link
 * dismiss the dialog. Links go to MKCPageDispatchManager.dealNav, with the close-video callback
 * run and a search flag appended unless the builder was made for series-course fragments. create()
 * must run first because it sets the binding and dialog that initView, copyToClipboard and onClick
 * read.
 */
package com.torderio.elearning.ui.dialog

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
import com.torderio.elearning.R
import com.torderio.elearning.databinding.DialogCourseForwardingViewBinding
import com.torderio.elearning.model.course.SearchPasswordResponse
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.lang.reflect.InvocationTargetException

class CourseForwardingViewDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {

    /**
     * The Builder is also the click listener for the subtitle and close image, so onClick tells
     * them apart by view id.
     */
    class Builder(
        private val context: Context,
        data: SearchPasswordResponse.Data,
        var isFromSeriesCourseFragments: Boolean
    ) : View.OnClickListener {
        /**
         * Despite its name this holds the whole response data: shortcut is the text that is copied
         * and shared, and shortcut_show is the HTML that is displayed.
         */
        var url: SearchPasswordResponse.Data? = data
        private var toCloseVideo: View.OnClickListener? = null
        private var toPaste: View.OnClickListener? = null
        private var dialog: Dialog? = null
        var rootView: View? = null
        private var webView: WebView? = null
        var mBinding: DialogCourseForwardingViewBinding? = null
        private fun copyToClipboard() {
            // The safe cast means that when no ClipboardManager is returned, the copy is skipped
            // without an error.
            val clipboardManager =this.context.getSystemService(
               Context.CLIPBOARD_SERVICE
           ) as? ClipboardManager
           val clipData = ClipData.newPlainText("label", url?.shortcut)
            clipboardManager?.setPrimaryClip(clipData)
        }


        private fun initView() {
            this.webView = this.mBinding?.webView
            this.mBinding?.subtitleText?.setOnClickListener(this)
            this.mBinding?.imageView?.setOnClickListener(this)
            mBinding?.titleText?.text = url?.shortcut_show
            // Keeps the WebView's default user agent and appends the app's own string after a
            // space.
            val userAgent = "${this.webView?.settings?.userAgentString} ${AppUtils2.getUserAgent()}"
            this.webView?.settings?.userAgentString = userAgent
            this.webView?.settings?.javaScriptEnabled = true
            this.webView?.settings?.defaultTextEncodingName = "utf-8"
            this.webView?.settings?.domStorageEnabled = true
            // The setter is found by reflection; any of the four caught exceptions is printed and
            // view setup carries on.
            try {
                val method = this.webView?.settings!!.javaClass.getMethod(
                    "setAllowUniversalAccessFromFileURLs",
                    Boolean::class.javaPrimitiveType
                )
                method.invoke(this.webView?.settings, false)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
            var html =
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/><meta name=\"format-detection\" content=\"telephone=no\"/>"

            // When url is null, Kotlin string concatenation inserts the literal text null into the
            // page.
            html += url?.shortcut_show + "</body></html>"
            // A base URL under android_asset lets relative references in the shortcut HTML resolve
            // against the app's bundled assets.
            this.webView?.loadDataWithBaseURL("file:///android_asset/app_shortcut.css", html, "text/html", "utf-8", null)
            this.webView?.webViewClient = object : WebViewClient() {
                // Returning true stops the WebView from loading the link itself; a null link is
                // swallowed, and only a thrown exception returns false so the WebView loads it.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if (url == null) {
                        return true
                    }
                    return try {
                        // The flag is set to true before leaving for the linked page; both close
                        // paths in onClick set it back to false.
                        BaseApplication.instance.isAdDisplayed = true
                        if (isFromSeriesCourseFragments){
                            dialog?.dismiss()
                            MKCPageDispatchManager.dealNav(url)
                        }
                       else {
                            toCloseVideo?.onClick(view)
                            dialog?.dismiss()
                            // For example, a link ending in ?id=5 is dispatched as
                            // ?id=5&isSearchScreen=true.
                            MKCPageDispatchManager.dealNav("$url&isSearchScreen=true")
                        }
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }
            }
        }

        private fun share(
            iwxapi: IWXAPI,
            mediaObject: WXMediaMessage.IMediaObject,
            title: String?,
            thunImage: Bitmap?,
            content: String?,
            flag: Int
        ): Boolean {
            // Title and description are set only when non-null, so the message keeps its defaults
            // otherwise.
            val msg = WXMediaMessage()
            msg.mediaObject = mediaObject
            if (title != null) msg.title = title
            if (content != null) msg.description = content
            val req = SendMessageToWX.Req()
            // The current time in milliseconds serves as the request's transaction id, and scene
            // selects where WeChat delivers the message.
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            req.scene = flag
            return iwxapi.sendReq(req)
        }

        /**
         * show() runs before setContentView so that rootView replaces the content AlertDialog
         * builds when it is shown.
         */
        fun create(): Dialog? {
            rootView =
                LayoutInflater.from(context).inflate(R.layout.dialog_course_forwarding_view, null)
            mBinding = DataBindingUtil.bind(rootView!!)
            dialog = AlertDialog.Builder(context).create()
            dialog?.show()
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setContentView(rootView!!)
            BaseApplication.currentApp().updateResourcesLocale(context)
            initView()
            // The shortcut is copied every time the dialog is created, before the user taps
            // anything.
            copyToClipboard()
            return dialog
        }

        override fun onClick(v: View) {
            when (v.id) {
                R.id.subtitle_text -> {
                    // The API object is created and registered again on each tap; both the share
                    // and the not-installed branches dismiss the dialog.
                    val iwxapi = WXAPIFactory.createWXAPI(context, AppConfig.txWeixinAppId, true)
                    iwxapi.registerApp(AppConfig.txWeixinAppId)
                    val msgApi = iwxapi.isWXAppInstalled
                    if (msgApi) {
                        val msg = WXTextObject()
                        msg.text = url?.shortcut
                        // The result of share is ignored, so the dialog closes even if WeChat
                        // rejects the request.
                        share(iwxapi, msg, "title", null, url?.shortcut, SendMessageToWX.Req.WXSceneSession)
                        BaseApplication.instance.isAdDisplayed = false
                        dialog?.dismiss()
                    } else {
                        ToastUtils2.showShortMessages(
                            context,
                            context.getString(R.string.weixin_not_installed_share)
                        )
                        dialog?.dismiss()
                    }
                }
                R.id.image_view -> {
                    BaseApplication.instance.isAdDisplayed = false
                    dialog?.dismiss()
                }
            }
        }

        fun setToPasteClick(toPaste1: View.OnClickListener?) {
            toPaste = toPaste1
        }

        /**
         * The stored callback is run only from the WebView link path, and only when the builder
         * was not made for series-course fragments.
         */
        fun setToCloseVideo(closeVideo: View.OnClickListener?) {
            //关闭视频
            toCloseVideo = closeVideo
        }
    }
}
