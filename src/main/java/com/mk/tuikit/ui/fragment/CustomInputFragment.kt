/*
 * Builds the chat input panel with four buttons: camera, photo, recipe and product. Taking a photo
 * is handed to inputLayout. Picking a photo opens the system content picker, and onActivityResult
 * turns the chosen image into an image message sent through inputLayout's message handler. The
 * recipe and product buttons fill the current chat partner's id into a configured URL template and
 * open it. They are hidden when FeatureFlags reports hidden. Each lifecycle override wraps its
 * super call in begin and end tracing hooks, so that timing covers the framework work.
 */
package com.mk.tuikit.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView

import com.hp.torderio.BaseApplication
import com.hp.torderio.FeatureFlags
import com.mk.tuikit.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog
import com.hp.torderio.utils.PermissionHelper

@NBSInstrumented
class CustomInputFragment : BaseInputFragment() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    /**
     * Must be set by whoever hosts this fragment; while it is null, the camera button, the
     * permission request and message sending all do nothing, without an error.
     */
    var inputLayout: InputLayout? = null
    val TAG = "InputLayout"

    /**
     * Does nothing when there is no current chat; otherwise the template's {{user_id}} is
     * replaced, so a template ending in id={{user_id}} with chat id 42 opens a URL ending in
     * id=42.
     */
    fun doRecipe() {
        val chatBaseBean = C2CChatManagerKit.getInstance().currentChatInfo
        var user_id = ""
        if (chatBaseBean != null) {
            user_id = chatBaseBean.id
            val url = BaseApplication.getInstance().propertiesBean.getSelectFormula().replace("{{user_id}}", user_id)
            BaseApplication.getInstance().openUrl(url)
        }


    }

    /**
     * Same flow as doRecipe, but it uses the product-selection template instead of the formula
     * one.
     */
    fun doProduct() {
        val chatBaseBean = C2CChatManagerKit.getInstance().currentChatInfo
        var user_id = ""
        if (chatBaseBean != null) {
            user_id = chatBaseBean.id
            val url = BaseApplication.getInstance().propertiesBean.getSelectProduct().replace("{{user_id}}", user_id)
            BaseApplication.getInstance().openUrl(url)
        }


    }

    /**
     * Limits the picker to images both through the type and through EXTRA_MIME_TYPES; the request
     * code 1012 is what onActivityResult checks for.
     */
    fun doSend() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
        startActivityForResult(intent, 1012)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts 1011 as well as the 1012 that doSend launches; any other code is left to the
        // super call alone.
        if (requestCode == 1011 || requestCode == 1012) {
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            // The URI is read before data is null-checked, so path stays null whenever the early
            // return below fires.
            var path: Uri? = null
            if (data != null) {
                path = data.data
            }
            TUIKitLog.i(TAG, "onSuccess: $data")
            if (data == null) {
                TUIKitLog.e(TAG, "data is null")
                return
            }

            // The extension comes from the file path resolved from the URI, not from the content
            // resolver's MIME type; if no known type maps to it, type is null and the image path
            // is still taken.
            val extension: String = MimeTypeMap.getFileExtensionFromUrl(FileUtil.getPathFromUri(path))
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            // Video files are dropped silently, so only non-video picks become image messages.
            if (type != null && type.contains("video")) {
                return
            }

            // 构造一条图片消息
            val msgInfo = MessageInfoUtil.buildImageMessage(path, true)
            // The message is only built and shown when a handler is attached; otherwise the pick
            // is discarded.
            if (inputLayout?.mMessageHandler != null) {
                // 界面消息预显示
                inputLayout?.mMessageHandler?.sendMessage(msgInfo)
                inputLayout?.hideSoftInput()
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The begin and end tracing calls must bracket the whole inflate and wiring, so the early
        // return paths must not be added between them.
        NBSFragmentSession.fragmentOnCreateViewBegin(CustomInputFragment::class.java.name, "com.mk.tuikit.ui.fragment.CustomInputFragment", container);
        val view: View = inflater.inflate(R.layout.chat_customer_input_layout, container, false)
        val cameraCaptureBtn = view.findViewById<TextView>(R.id.ui_camare)
        cameraCaptureBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                // 调用系统相机拍照。
                inputLayout?.startCapture()
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        val uiPicture = view.findViewById<TextView>(R.id.ui_picture)
        uiPicture.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                TUIKitLog.i(TAG, "startSendPhoto")
                // 动态申请SD卡读权限
                if (!PermissionHelper.hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE")) {
                    // Request code 4 identifies this permission prompt; on success the picker
                    // opens, on failure the denial is only logged.
                    inputLayout?.checkPermissionSendPhoto(4, object : PermissionHelper.PermissionCallback {
                        override fun getPermissionSuccess(requestCode: Int) {
                            doSend()
                        }

                        override fun getPermissionFail(requestCode: Int) {
                            TUIKitLog.i(TAG, "startSendPhoto checkPermission failed")
                        }
                    })
                } else {
                    doSend()
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        var recipeTv = view.findViewById<TextView>(R.id.ui_recipe)
        var productTv = view.findViewById<TextView>(R.id.ui_product)
        // When hidden, these buttons get no listeners, so doRecipe and doProduct can't be reached
        // from this view.
        if (FeatureFlags.flags.isHidden()) {
            recipeTv.visibility = View.GONE
            productTv.visibility = View.GONE
        } else {
            recipeTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    NBSActionInstrumentation.onClickEventEnter(v, this)
                    doRecipe()
                    NBSActionInstrumentation.onClickEventExit()
                }
            })
            productTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    NBSActionInstrumentation.onClickEventEnter(v, this)
                    doProduct()
                    NBSActionInstrumentation.onClickEventExit()
                }
            })
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(CustomInputFragment::class.java.name, "com.mk.tuikit.ui.fragment.CustomInputFragment");
        return view;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so that the framework's creation work is counted.
        NBSTraceEngine.startTracingInFragment(CustomInputFragment::class.java.name);
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(CustomInputFragment::class.java.name);
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(CustomInputFragment::class.java.name, "com.mk.tuikit.ui.fragment.CustomInputFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(CustomInputFragment::class.java.name, "com.mk.tuikit.ui.fragment.CustomInputFragment");
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CustomInputFragment::class.java.name, "com.mk.tuikit.ui.fragment.CustomInputFragment");
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(CustomInputFragment::class.java.name, "com.mk.tuikit.ui.fragment.CustomInputFragment");
    }

    override fun onPause() {
        // Unlike the other hooks, pause is reported before super with the current visibility, and
        // there is no end hook after it.
        NBSFragmentSession.getInstance().fragmentSessionPause(CustomInputFragment::class.java.name, this.isVisible)
        super.onPause()
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The visibility hint is passed to the tracing session before the framework updates its
        // own state.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, CustomInputFragment::class.java.name);
        super.setUserVisibleHint(isVisibleToUser)
    }
}
