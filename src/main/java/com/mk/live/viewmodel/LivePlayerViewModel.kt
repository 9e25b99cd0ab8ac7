/*
 * Loads one live item's details by id, shows a modal loading dialog during the request, and
 * reports the outcome to a caller-supplied listener. getDataById calls showDialog, sends the
 * details request through request with a CObserver, and on a usable 200 response also fires a
 * view-count update. The dialog field is shared by showDialog and hideDialog, and both onError and
 * every onNext path end by calling hideDialog.
 */
package com.mk.live.viewmodel

import android.app.Dialog
import com.google.gson.Gson
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.BaseResponse
import com.hp.torderio.model.live.LiveBean
import com.hp.torderio.model.live.LiveDetailsResponse
import com.hp.torderio.model.user.ReadStatusResponse
import com.hp.torderio.net.LiveApiClient
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.request
import mk.mkimlibrary.ui.IMLoadingDialog
import retrofit2.Response

class LivePlayerViewModel {

    private var dialog: Dialog? = null

    fun getDataById(id: String, listener: ViewInitListener?) {
        showDialog()
        val observable = LiveApiClient.getInstance().getLiveDetails(id)
        request(observable, object : CObserver<Response<LiveDetailsResponse>>() {

            override fun onError(e: Throwable) {
                super.onError(e)
                e.printStackTrace()
                println("onError = [" + Unit + "]");
                hideDialog()
                listener?.netError()
            }

            override fun onNext(t: Response<LiveDetailsResponse>) {
                try {
                    // Success needs a 200 with both a body and a non-null result; a 200 with an
                    // empty body or a null result goes to netError instead.
                    if (t.code() == 200) {
                        val response = t.body()
                        val bean = response?.result
                        if (null != response && null != bean) {
                            listener?.onSuccess(bean)
                            // The view-count update is sent only after onSuccess has returned, and
                            // its response is dropped by the empty onNext.
                            val observable = LiveApiClient.getInstance().updateViewCount(id)
                            request(observable, object : CObserver<ReadStatusResponse>() {
                                override fun onNext(t: ReadStatusResponse) {
                                }
                            })
                        } else {
                            listener?.netError()
                        }
                    } else if (t.code() == 403) {
                        // For 403 the error body is parsed as BaseResponse; code 10001 passes its
                        // message to noPermission, while any other code, a null error body or a
                        // parse failure ends in netError through the catch.
                        try {
                            val json = t.errorBody()!!.string()
                            val errorResponse = Gson().fromJson(json, BaseResponse::class.java)
                            if (errorResponse.code == 10001) {
                                listener?.noPermission(errorResponse.message)
                            } else {
                                listener?.netError()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            listener?.netError()
                        }
                    } else if (t.code() == 404) {
                        listener?.showOff()
                    } else {
                        listener?.netError()
                    }
                } finally {
                    // The finally block hides the dialog on every status branch, even when a
                    // listener callback throws.
                    hideDialog()
                }

            }
        })

    }

    fun hideDialog() {
        // The && short-circuits, so the isShowing!! check runs only once dialog is non-null.
        if (null != dialog && dialog?.isShowing!!) {
            dialog?.dismiss()
        }
    }

    fun showDialog() {
        if (dialog == null) {
            // The dialog is built against whichever activity BaseApplication reports as current at
            // the first call, and it is reused by later calls.
            val currentActivity = BaseApplication.getInstance().currentActivity
            dialog = IMLoadingDialog.Builder(currentActivity).build()
            dialog?.setCanceledOnTouchOutside(false)
        } else {
            if (!dialog?.isShowing!!) {
                dialog?.show()
            }
        }
    }

    /**
     * Each response or error for a getDataById call leads to at most one of these callbacks, and
     * none if the listener is null.
     */
    interface ViewInitListener {
        fun netError()
        fun noPermission(msg: String)
        fun showOff()
        fun onSuccess(bean: LiveBean)
    }

}
