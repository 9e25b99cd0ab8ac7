/*
 * Handles the result of a general publish request in the same way as the clock-in flow. The
 * progress dialog is dismissed, and a 200 response with a message shows a styled tip dialog. A 200
 * response without a message stores a JSON result in BaseApplication.jsCallBackData and then
 * closes the fragment. Other codes and errors show the failure toast.
 */
package com.mk.publish.ui.fragment

import android.app.Dialog
import android.text.TextUtils
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.upload.PublishResponse
import com.hp.torderio.service.CObserver
import com.mk.componentpublish.R
import com.mk.publish.ui.dialog.PopupMsgDialog
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import retrofit2.Response

class PublishObserver(
    private val picProgressDialog: Ref.ObjectRef<Dialog?>,
    private val fragment: PublishFragment
) :
    CObserver<Response<PublishResponse>>() {

    override fun onError(e: Throwable) {
        super.onError(e)
        picProgressDialog.element?.dismiss()
        val string = fragment.context?.resources?.getString(R.string.publish_fail_tips)
        if (string != null) {
            fragment.mViewModel?.showCenterToast(string)
        }
    }

    override fun onNext(response: Response<PublishResponse>) {
        picProgressDialog.element?.dismiss()
        //提交成功
        if (response.code() == 200) {
            if (!TextUtils.isEmpty(response.body()?.message)) {
                val builder = PopupMsgDialog.Builder(fragment.activity, false)
                builder.setTitle(R.string.dialog_tip)
                builder.setMessage(response.body()?.message)
                builder.setConfirmButton(
                    R.string.dialog_ok
                ) { dialog, _ -> dialog.dismiss() }
                builder.create().show()
                builder.setMessageTextStyle(R.color.color_333333, 15f)
                builder.setConfirmTextStyle(R.color.bg_ff7cca, 16f)
            } else {
                // With no context the fragment is not attached, so jsCallBackData is left
                // unchanged and nothing is closed.
                if (fragment.context != null) {
                    val json = JSONObject()
                    json.put("result", true)
                    // The point key is added only when both the body and its data exist; for
                    // example, point 12 yields {"result":true,"point":12}, otherwise just
                    // {"result":true}.
                    if (response.body() != null && response!!.body()!!.data != null) {
                        val point = response.body()!!.data!!.point
                        json.put("point", point)
                    }
                    println("response ++ 8[$response]")
                    // The result travels through this application-wide field rather than as an
                    // argument, so it has to be set before the parameterless successcloseFragment
                    // call.
                    BaseApplication.jsCallBackData = json
                    fragment.successcloseFragment()
                }
            }
        } else {
            // Any non-200 HTTP code ends here and is reported exactly like a thrown error.
            val string = fragment.context?.resources?.getString(R.string.publish_fail_tips)
            if (string != null) {
                fragment.mViewModel?.showCenterToast(string)
            }
        }
    }
}
