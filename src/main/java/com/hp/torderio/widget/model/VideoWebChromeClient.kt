/*
 * A WebChromeClient that links a page shown in a TabWebPageWidget to native UI. It passes load
 * progress and the page title to the widget's views. It shows HTML5 fullscreen video by adding the
 * custom view to the container's root view in landscape, and removes it again in portrait. A
 * file-input request stores the page's callback and opens a bottom popup offering camera, gallery
 * or cancel; the chosen activity's result comes back only through onActivityResult, which other
 * code has to call, and which delivers a Uri or null and then clears both callbacks.
 */
package com.hp.torderio.widget.model

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.PopupWindow
import android.widget.TextView

import com.hp.jslib.R
import com.hp.torderio.BaseApplication
import com.hp.torderio.ui.TopWebFragment
import com.hp.torderio.utils.ImageCaptureHelper
import com.hp.torderio.utils.PermissionHelper
import com.hp.torderio.widget.TabWebPageWidget
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient

@NBSInstrumented
class VideoWebChromeClient(var container: View, var widget: TabWebPageWidget) : WebChromeClient() {

    /**
     * Callback handed over by WebView with the fullscreen view; calling onCustomViewHidden tells
     * WebView the fullscreen view has closed.
     */
    private var xCustomViewCallback: CustomViewCallback? = null
    /**
     * Request code sent with the gallery intent in toPhoto and matched again in onActivityResult.
     */
    val SELECT_PICTURE = 111

    /**
     * Uri from ImageCaptureHelper.captureImage; while it is non-null, onActivityResult sends a
     * result with the capture request code down the camera branch.
     */
    var cameraUrl: Uri? = null
    /**
     * Single-Uri callback stored by the openFileChooser overloads; the array form below comes from
     * onShowFileChooser, and every delivery path checks the array form first.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null
    var popupWindow: PopupWindow? = null

    /**
     * The fullscreen view is held here, so the value is shared by every instance of this client.
     */
    companion object {
        var xCustomView: View? = null
        var videoWebChromeclient: VideoWebChromeClient? = null
    }


    /**
     * Every progress value goes to the NBS JS monitor; the bar is only updated when the widget
     * does not hide progress.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        NBSWebChromeClient.initJSMonitor(view, newProgress)
        if (!widget.isProgressHidden) {
            val mProgressBar = widget.progressBar
            mProgressBar?.progress = newProgress
        }
    }

    /**
     * The label is set on the main thread, and only when the widget has no title of its own, so a
     * widget-set title is never replaced by the page title.
     */
    override fun onReceivedTitle(view: WebView, t: String) {
        BaseApplication.getInstance().postToMain {
            val mTitle = widget.title
            if (TextUtils.isEmpty(mTitle)) {
                if (container != null) {
                    val mTitleTV = container.findViewById<TextView>(R.id.web_title)
                    mTitleTV.text = t
                }
            }
        }
        super.onReceivedTitle(view, t)
    }

    /**
     * When WebView offers no poster for a video, the app's default_video_poster drawable is
     * decoded and used instead.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        return if (super.getDefaultVideoPoster() == null) {
            NBSBitmapFactoryInstrumentation.decodeResource(
                container.resources,
                R.drawable.default_video_poster
            )
        } else {
            super.getDefaultVideoPoster()
        }
    }


    /**
     * The activity is switched to landscape before the duplicate check, so a rejected request
     * still leaves the screen in landscape.
     */
    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        (view.context as Activity).setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        )
        videoWebChromeclient = this

        // A fullscreen view is already shown, so WebView is told at once that this new one is
        // hidden, and the page leaves fullscreen.
        if (TopWebFragment.xCustomView != null) {
            callback.onCustomViewHidden()
            return
        }
        // Adding the view to the root view places it above all other content in the window.
        val root = container.rootView as ViewGroup
        root.addView(view)
        xCustomView = view
        xCustomView?.setBackgroundColor(Color.parseColor("#000000"))
        xCustomViewCallback = callback
    }

    /**
     * Works like the other overload, but takes the activity from the container, ignores
     * requestedOrientation and leaves videoWebChromeclient unset.
     */
    override fun onShowCustomView(view: View, requestedOrientation: Int, callback: CustomViewCallback) {
        (container.context as Activity).setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        )
        if (xCustomView != null) {
            callback.onCustomViewHidden()
            return
        }
        val root = container.rootView as ViewGroup
        root.addView(view)
        xCustomView = view
        xCustomView?.setBackgroundColor(Color.parseColor("#000000"))
        xCustomViewCallback = callback
    }

    /**
     * Does nothing unless a fullscreen view and its callback are both held; otherwise it restores
     * portrait, notifies WebView, detaches the view and clears the shared fields.
     */
    override fun onHideCustomView() {
        if (xCustomView == null || xCustomViewCallback == null) {
            return
        }
        (container.context as Activity).setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        )
        xCustomViewCallback?.onCustomViewHidden()
        val root = container.rootView as ViewGroup
        root.removeView(xCustomView)
        xCustomView = null
        videoWebChromeclient = null
        // Asks the remaining layout to measure again now that the fullscreen view is gone.
        container.rootView.requestLayout()
    }

    /**
     * Returning true tells WebView that this client will call filePathCallback; it later receives
     * an array with one Uri, or null.
     */
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        mUploadCallbackAboveL = filePathCallback
        take()
        return true
    }

    /**
     * Not an override; the stored callback receives a single Uri, and the accept type and capture
     * arguments of the overloads below are ignored.
     */
    fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
        mUploadMessage = uploadMsg
        take()
    }

    fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?) {
        mUploadMessage = uploadMsg
        take()
    }


    fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
        mUploadMessage = uploadMsg
        take()
    }

    /**
     * Builds a new popup on each call and replaces popupWindow. Choosing camera or gallery does
     * not close it; it stays open until onActivityResult or cancel dismisses it.
     */
    fun take() {
        var layout = LayoutInflater.from(container.context).inflate(R.layout.popup_chooser, null)
        popupWindow =
            PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        popupWindow?.animationStyle = R.style.popup_animation
        popupWindow?.isFocusable = true
        popupWindow?.isOutsideTouchable = false
        // Any callback still pending at dismissal gets null, so the page is not left waiting.
        // onActivityResult clears both callbacks before it dismisses, so a delivered pick is not
        // followed by a second null.
        popupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL?.onReceiveValue(null)
                } else if (mUploadMessage != null) {
                    mUploadMessage?.onReceiveValue(null)
                }
                mUploadMessage = null
                mUploadCallbackAboveL = null
            }
        })
        popupWindow?.contentView = layout
        popupWindow?.update()
        // Anchored at the bottom of the container's window, with no offset.
        popupWindow?.showAtLocation(container, Gravity.BOTTOM, 0, 0)
        layout.findViewById<View>(R.id.camera)
            .setOnClickListener { toCamera() }
        layout.findViewById<View>(R.id.photo).setOnClickListener {
            toPhoto()
        }
        // Dismissing here runs the listener above, which sends null to the pending callback.
        layout.findViewById<View>(R.id.cancel).setOnClickListener {
            popupWindow!!.dismiss()
            popupWindow = null
        }
    }

    /**
     * Asks for the CAMERA permission. A denial sends null and clears both callbacks; a grant
     * starts the capture from the widget's fragment and keeps the target Uri.
     */
    fun toCamera() {
        var permissionHelper = PermissionHelper()
        permissionHelper.requestPermission(
            BaseApplication.getInstance().currentActivity,
            object : PermissionHelper.PermissionCallback {
                override fun getPermissionFail(requestCode: Int) {
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL?.onReceiveValue(null)
                    } else if (mUploadMessage != null) {
                        mUploadMessage?.onReceiveValue(null)
                    }
                    mUploadMessage = null
                    mUploadCallbackAboveL = null
                }

                override fun getPermissionSuccess(requestCode: Int) {
                    cameraUrl = ImageCaptureHelper.captureImage(container.context, widget.fragment)
                }

            }, PermissionHelper.CAMERA
        )
    }

    /**
     * Asks for the STORAGE permission and then starts ACTION_GET_CONTENT for any MIME type from
     * the current activity, using SELECT_PICTURE; a denial sends null, as in toCamera.
     */
    fun toPhoto() {
        var permissionHelper = PermissionHelper()
        permissionHelper.requestPermission(
            BaseApplication.getInstance().currentActivity,
            object : PermissionHelper.PermissionCallback {
                override fun getPermissionFail(requestCode: Int) {
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL?.onReceiveValue(null)
                    } else if (mUploadMessage != null) {
                        mUploadMessage?.onReceiveValue(null)
                    }
                    mUploadMessage = null
                    mUploadCallbackAboveL = null
                }

                override fun getPermissionSuccess(requestCode: Int) {
                    var intent = Intent()
                    intent.type = "*/*"
                    intent.action = Intent.ACTION_GET_CONTENT
                    BaseApplication.getInstance().currentActivity.startActivityForResult(intent, SELECT_PICTURE)
                }

            }, PermissionHelper.STORAGE
        )
    }

    /**
     * Example: a camera result that is not OK sends null; a gallery result that is OK with
     * data.data sends that single Uri, wrapped in an array for the array callback; any other
     * result that is not OK sends null. An OK result with some other request code sends nothing,
     * but the callbacks are still cleared below.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A pending camera Uri is delivered only for an OK result (null otherwise), and then cleared
        // so a later result cannot reuse it.
        if (ImageCaptureHelper.imageCaptureRequestCode == requestCode && cameraUrl != null) {
            if (mUploadCallbackAboveL != null) {
                if (cameraUrl != null) {
                    mUploadCallbackAboveL?.onReceiveValue(if (Activity.RESULT_OK == resultCode) arrayOf<Uri>(cameraUrl!!) else null)
                }
            } else if (mUploadMessage != null) {
                if (mUploadMessage != null) {
                    mUploadMessage?.onReceiveValue(if (Activity.RESULT_OK == resultCode) cameraUrl else null)
                }
            }
            cameraUrl = null
        } else if (Activity.RESULT_OK == resultCode) {
            if (requestCode == SELECT_PICTURE) {
                var result: Uri? = null
                if (data != null) {
                    result = data.data
                }
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL?.onReceiveValue(if (result != null) arrayOf<Uri>(result!!) else null)
                } else if (mUploadMessage != null) {
                    if (mUploadMessage != null) {
                        mUploadMessage?.onReceiveValue(result)
                    }
                }
            }
        } else {
            if (mUploadCallbackAboveL != null) {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL?.onReceiveValue(null)
                }
            } else if (mUploadMessage != null) {
                if (mUploadMessage != null) {
                    mUploadMessage?.onReceiveValue(null)
                }
            }
        }
        // Clearing both callbacks before the dismiss keeps the popup's dismiss listener from
        // sending a second null.
        mUploadMessage = null
        mUploadCallbackAboveL = null
        if (popupWindow != null) {
            popupWindow?.dismiss()
        }
    }

}
