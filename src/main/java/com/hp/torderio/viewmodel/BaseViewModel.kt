/*
 * Base view model that runs two popup flows and some UI helpers through a context the owner stores
 * in mContext. getSearchInfo searches a key and drops stale replies by sequence number. It clears
 * the clipboard, then either toasts a server message or passes the data to showKeyWordInfoView,
 * which replaces the search dialog held in the shared companion builder. Closing that dialog calls
 * getAdInfo, which shows an ad only when its id or contact differs from the saved pair. Both flows
 * coordinate through BaseApplication flags and run dialogFinishedTask when a dialog ends or none
 * is shown.
 */
package com.hp.torderio.viewmodel

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.BaseResponse
import com.hp.torderio.model.dashboard.ECollegeAdInfoResponse
import com.hp.torderio.model.dashboard.ECollegeHomeSearchResponse
import com.hp.torderio.net.ECollegeApi2
import com.hp.torderio.net.converter.RetrofitException
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.request
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.GlideUtil
import com.hp.torderio.utils.ToastUtils2
import com.hp.torderio.widget.AdInfoViewDialog
import com.hp.torderio.widget.HomeSearchViewDialog

import java.io.UnsupportedEncodingException
import java.util.concurrent.atomic.AtomicLong

import resources.LayoutIds
import resources.ViewIds

open class BaseViewModel : ViewModel() {
    companion object {
        /**
         * Shared by every instance, so a dialog opened by one view model is closed by the next
         * showKeyWordInfoView call on any instance.
         */
        var builder: HomeSearchViewDialog.Builder? = null
            private set
        /**
         * The ad dialog currently created. Its dismiss listener resets it to null, and getAdInfo's
         * finally block reads it to decide whether to run the finished task.
         */
        var adInfoDialog: AlertDialog? = null
        var gson: Gson = Gson()
            private set
    }

    var mContext: Context? = null
    /**
     * Each getSearchInfo call takes the next value. Its callbacks act only if no later call has
     * started.
     */
    private val searchInfoSeq = AtomicLong(0L)

    /**
     * Prefers the foreground activity so toasts attach to it, and falls back to the application
     * context when no activity is current.
     */
    private fun searchInfoContext(): Context {
        return BaseApplication.instance.currentActivity ?: BaseApplication.instance
    }

    /**
     * Clears both the system clipboard and the app's cached clipboard text. Both search callbacks
     * call this whatever the outcome.
     */
    private fun consumeShortcutClipboardAfterHandled(context: Context) {
        clearClipboard(context)
        BaseApplication.instance.clipboardText = ""
    }

    /**
     * Returns a message only for HTTP 403 or 404 responses with a body that parses as
     * BaseResponse. A 403 counts only when the body code is 10001. For example, a 404 with message
     * "  gone " yields "gone", while a 403 with code 10002 yields null. Read or parse failures
     * also yield null.
     */
    private fun parseShortcutSearchErrorMessage(error: Throwable): String? {
        val retrofitException = RetrofitException.fromThrowable(error)
        val response = retrofitException.response ?: return null

        val status = response.code()
        if (status != 403 && status != 404) {
            return null
        }

        val rawBody = try {
            // The error body stream is read here. A missing body becomes an empty string and is
            // then treated as no message.
            response.errorBody()?.string().orEmpty()
        } catch (_: Exception) {
            ""
        }
        if (rawBody.isEmpty()) {
            return null
        }

        return try {
            val body = gson.fromJson(rawBody, BaseResponse::class.java) ?: return null
            when (status) {
                404, 403 -> if (status == 403 && body.code != 10001) {
                    null
                } else {
                    body.message?.trim()?.takeIf { it.isNotEmpty() }
                }
                else -> null
            }
        } catch (_: Exception) {
            null
        }
    }

    fun clearClipboard(context: Context) {
        // A missing clipboard service is silently skipped. setPrimaryClip failures are only
        // printed.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboard != null) {
            try {
                val clip = ClipData.newPlainText("", "")
                clipboard.setPrimaryClip(clip)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing while a web view is ready, a search popup is in progress, or search was
     * dismissed. The debug flag stays on only for the life of this request.
     */
    fun getAdInfo(owner: LifecycleOwner) {
        if (BaseApplication.instance.isWebViewReady){
            return
        }
        if (BaseApplication.isSearchInProgress){
            return
        }
        if (BaseApplication.isSearchDismissed){
            return
        }

        BaseApplication.isDebugPrintEnabled = true
        request(ECollegeApi2.instance.fetchAdInfo(), object : CObserver<ECollegeAdInfoResponse>() {
            override fun onNext(res: ECollegeAdInfoResponse) {
                try {
                    if (res == null||res.code!=200){
                        return
                    }
                    if (res.data==null){
                        return
                    }
                    if (res.data.size==0){
                        return
                    }
                    // Both values come from the same preferences file, with defaults 0 and "". If
                    // mContext is null, both are null, and the builder below is also null.
                    val saved_ad_id: Int? = mContext?.getSharedPreferences("dashboard_ad_id", Context.MODE_PRIVATE)?.getInt("dashboard_ad_id_info", 0)
                    val saved_ad_contactid: String? = mContext?.getSharedPreferences("dashboard_ad_id", Context.MODE_PRIVATE)?.getString("dashboard_ad_contactid", "")
                    // An ad is shown only if its first item's id differs from the saved id, or the
                    // saved contact differs from the current contactId. For example, saved id 5
                    // with the same contact and a new id 5 shows nothing, while id 6 shows the ad.
                    if (res.data.get(0)?.id!=saved_ad_id||!saved_ad_contactid.equals(AppConfig.tokenManager.contactId)){
                        // Set before the dialog is built and never reset in this class, so later
                        // getAdInfo calls return early.
                        BaseApplication.isSearchInProgress = true
                        val builder = mContext?.let { context ->
                            res.data.get(0)?.image_url?.let { imageUrl ->
                                AdInfoViewDialog.Builder(context, imageUrl)
                            }
                        }
                        // The shown id and contact are saved only when the user taps the detail
                        // button. Dismissing without tapping leaves the old pair, so the same ad
                        // can appear again.
                        builder?.setCheckDetailClick { view ->
                            res.data.get(0)?.schema_uri?.let {
                                MKCPageDispatchManager.dealNav(
                                    it
                                )
                            }
                            val sharedPref = mContext?.getSharedPreferences("dashboard_ad_id",
                                Context.MODE_PRIVATE)
                            // If the item id or preferences are null, with receives null and
                            // nothing is committed. commit writes synchronously.
                            with (res.data.get(0)?.id?.let { sharedPref?.edit()?.putInt("dashboard_ad_id_info", it)?.putString("dashboard_ad_contactid",
                                AppConfig.tokenManager.contactId)
                            }) {
                                this?.commit()
                            }
                        }
                        if (builder!=null) {
                            // The show task runs before create, and the dismiss listener clears
                            // adInfoDialog and runs the finished task.
                            BaseApplication.adDialogShowTask?.run()
                            adInfoDialog = builder.create()
                            adInfoDialog?.setOnDismissListener { di ->
                                adInfoDialog = null
                                BaseApplication.dialogFinishedTask?.run()
                            }
                        }
                    }
                }finally {
                    // Runs on every path, including the early returns. The finished task runs here
                    // only when no ad dialog is showing; otherwise the dismiss listener runs it.
                    BaseApplication.isDebugPrintEnabled = false
                    if (adInfoDialog==null || !adInfoDialog!!.isShowing){
                        BaseApplication.dialogFinishedTask?.run()
                    }
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                // A failed fetch still resets the debug flag and runs the finished task, the same
                // as the no-ad path.
                BaseApplication.isDebugPrintEnabled = false
                BaseApplication.dialogFinishedTask?.run()
            }
        }, owner)
    }

    /**
     * An empty key is ignored without changing the sequence. If call A gets seq 1 and call B gets
     * seq 2, A's late reply sees 1 != 2 and does nothing, not even clearing the clipboard.
     */
    fun getSearchInfo(key: String, owner: LifecycleOwner) {
        if (TextUtils.isEmpty(key)) {
            return
        }
        val requestSeq = searchInfoSeq.incrementAndGet()

        request(ECollegeApi2.instance.searchHome(key), object : CObserver<ECollegeHomeSearchResponse>() {
            override fun onNext(res: ECollegeHomeSearchResponse) {
                if (requestSeq != searchInfoSeq.get()) return
                BaseApplication.hasClipboardContent = false
                val context = searchInfoContext()
                consumeShortcutClipboardAfterHandled(context)

                val message = res.message?.trim()
                // A message is toasted only when it is non-empty and the code is not 200 or data
                // is missing. A non-200 reply with data but no message still opens the dialog.
                if (!message.isNullOrEmpty() && (res.code != 200 || res.data == null)) {
                    ToastUtils2.showLongMessages(context, message)
                    return
                }

                res.data?.let {
                    try {
                        println("getSearch res.data = [" + res.data + "]")
                        // Failures while building the dialog are printed and not rethrown, so the
                        // request observer is unaffected.
                        showKeyWordInfoView(it, owner)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (requestSeq != searchInfoSeq.get()) return
                BaseApplication.hasClipboardContent = false
                val context = searchInfoContext()
                consumeShortcutClipboardAfterHandled(context)

                val readableMessage = parseShortcutSearchErrorMessage(e)
                if (!readableMessage.isNullOrEmpty()) {
                    ToastUtils2.showLongMessages(context, readableMessage)
                }

                e.printStackTrace()
            }

        }, owner)
    }

    @Throws(UnsupportedEncodingException::class)
    fun showKeyWordInfoView(response: ECollegeHomeSearchResponse.DataBean, owner: LifecycleOwner) {
        println("getSearch res.data = showKeyWordInfoView")
        //先判断有没有登录页
        if (BaseApplication.isSearchDismissed) {
            return
        }
        if (BaseApplication.isLoginPage) {
            return
        }

        // A response with no template type and an empty or missing list counts as offline. The
        // user gets a toast, the clipboard and cached text are cleared, and loginState is set
        // false.
        if (response.shortcut_template_type == null && (response.list == null || response.list.size == 0)) {
            ToastUtils2.showLongMessages(BaseApplication.instance.currentActivity,
                "口令资源已下线或正在审核中～")
            BaseApplication.instance.currentActivity?.let { clearClipboard(it) }
            BaseApplication.instance.clipboardText = ""
            BaseApplication.getApp().loginState?.setValue(false)
            return
        }

        // Closes the dialog from the previous shared builder before a new one replaces it.
        if (builder != null) {
            BaseApplication.getApp().loginState?.setValue(false)
            builder?.closeDialog()
        }
        BaseApplication.getApp().currentActivity?.let { clearClipboard(it) }
        BaseApplication.instance.clipboardText =""

        // Without a current activity the builder becomes null, and the setup calls below do
        // nothing.
        builder = BaseApplication.getApp().currentActivity?.let { activity ->
            HomeSearchViewDialog.Builder(activity, response)
        }
        // The finished task runs when this search dialog is dismissed.
        builder?.create()?.setOnDismissListener { di ->
            BaseApplication.dialogFinishedTask?.run()
        }
        builder?.setToDetailsClick(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Opening details marks the splash as shown and sets loginState true. Closing
                    // instead starts the ad flow and sets it false.
                    BaseApplication.getApp().isSplashShown = true
                    BaseApplication.getApp().loginState?.setValue(true)
                }
            })
        builder?.setToCloseClick(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    getAdInfo(owner)
                    BaseApplication.getApp().loginState?.setValue(false)
                }
            })
    }

    fun showDialogProgress() {}


    fun showDialogTips(resId: Int) {

    }

    fun showDialogTips(res: String) {

    }

    /**
     * 显示toast
     */
    fun showToast(resId: Int) {
        // Works only when mContext is an Activity; otherwise nothing is shown. Calls from other
        // threads are posted to the UI thread.
        if (mContext is Activity) {
            if (Looper.myLooper() === Looper.getMainLooper()) { // 在主线程
                Toast.makeText(mContext!!, resId, Toast.LENGTH_LONG).show()
            } else {
                (mContext as Activity).runOnUiThread { Toast.makeText(mContext!!, resId, Toast.LENGTH_LONG).show() }
            }
        }
    }

    /**
     * 显示toast
     */
    fun showToast(text: String) {
        // Same thread handling as the resource-id overload.
        if (mContext is Activity) {
            if (Looper.myLooper() === Looper.getMainLooper()) { // 在主线程
                Toast.makeText(mContext!!, text, Toast.LENGTH_LONG).show()
            } else {
                (mContext as Activity).runOnUiThread { Toast.makeText(mContext!!, text, Toast.LENGTH_LONG).show() }
            }
        }
    }

    fun showCenterToast(text: String) {
        // Nothing happens unless mContext is an Activity. The custom view is inflated and filled
        // on the calling thread, then shown centered with a long duration.
        if (mContext is Activity) {
            //从Xml加载Layout
            val inflater = LayoutInflater.from(mContext!!)
            val toastView: View = inflater.inflate(LayoutIds.toast_layout, null)
            //从Xml给View设置内容
            val tvMsg = toastView.findViewById<TextView>(ViewIds.tvMsg)
            tvMsg.text = text

            if (Looper.myLooper() === Looper.getMainLooper()) { // 在主线程
                val toast: Toast = Toast.makeText(mContext!!, text, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.setView(toastView)
                toast.show()
            } else {
                (mContext as Activity).runOnUiThread {
                    val toast: Toast = Toast.makeText(mContext!!, text, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.setView(toastView)
                    toast.show()
                }
            }
        }
    }

    open fun hideInput(token: IBinder?) {
        val imm = mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A flags value of 0 requests an ordinary hide with no conditions.
        imm.hideSoftInputFromWindow(token, 0)
    }

    /**
     * 加载图片
     */
    fun loadImage(imageView: ImageView, url: String) {
        // Does nothing if no context is set; otherwise loading goes through GlideUtil's default
        // options.
        mContext?.apply {
            GlideUtil.loadDefault(this, imageView, url)
        }
    }

    open fun showInput(view: View?) {
        val imm = mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED asks the input method to open the keyboard even when the user did not
        // request it explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }
}
