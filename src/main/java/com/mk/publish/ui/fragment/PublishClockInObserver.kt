/*
 * Handles the result of a clock-in publish request. Each callback first dismisses whatever dialog
 * the shared reference holds. A 200 response with a non-empty body message shows that message in a
 * tip dialog. A 200 response without a message passes a JSON result and the point value to the
 * fragment. Any other code, or an error, shows the publish-failure toast.
 */
package com.mk.publish.ui.fragment

import android.app.Dialog
import android.text.TextUtils
import com.hp.torderio.model.upload.PublishResponse
import com.hp.torderio.service.CObserver
import com.mk.componentpublish.R
import com.mk.publish.ui.dialog.PopupMsgDialog
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import retrofit2.Response

/**
 * The dialog is read through Ref.ObjectRef only when a callback arrives, so it reflects whatever
 * the caller has stored by then, including null.
 */
class PublishClockInObserver(
    private val picProgressDialog: Ref.ObjectRef<Dialog?>,
    private val fragment: PublishClockInFragment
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
            // A message takes priority over closing: when one is present, only the dialog appears
            // and the fragment stays open.
            if (!TextUtils.isEmpty(response.body()?.message)) {
                val builder = PopupMsgDialog.Builder(fragment.activity, false)
                builder.setTitle(R.string.dialog_tip)
                builder.setMessage(response.body()?.message)
                builder.setConfirmButton(R.string.dialog_ok) { dialog, which -> dialog.dismiss() }
                builder.create().show()
            } else {
                // With no context the fragment is not attached, so nothing is closed.
                if (fragment.context != null) {
                    // point stays 0 and the JSON gets no point key when the body or its data is
                    // null; for example, data.point 5 gives {"result":true,"point":5}.
                    var point = 0
                    val json = JSONObject()
                    json.put("result", true)
                    if (response.body() != null && response!!.body()!!.data != null) {
                        point = response.body()!!.data!!.point
                        json.put("point", point)
                    }
                    fragment.successcloseFragment(json, point)
                }
            }
        } else {
            val string = fragment.context?.resources?.getString(R.string.publish_fail_tips)
            if (string != null) {
                fragment.mViewModel?.showCenterToast(string)
            }
        }
    }
}
