package com.mk.publish.ui.fragment

import android.app.Dialog
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.upload.ClockTimeResponse
import com.hp.torderio.service.CObserver
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.mk.componentpublish.R
import com.mk.componentpublish.databinding.FragmentPublishClockinBinding
import com.mk.publish.ui.agendacalendarview.CalendarManager
import com.mk.publish.viewmodel.PublishClockFragmentViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Response

class PublishClockInFragment : BaseNativeFragment() {


    /**
     * Millis of the date shown in tvSelectDate. It stays null until the first getClockTime call
     * finishes, then holds either the server time or today from CalendarManager.
     */
    var clockTime: Long?=null

    /**
     * Last time value taken from a 200 response body. It starts at 0L and becomes null when the
     * body or its data is absent.
     */
    var currentClockTime: Long?=0L
    var mBinding: FragmentPublishClockinBinding?=null
    private var mViewModel: PublishClockFragmentViewModel? = null



    var dialog: Dialog? = null






    // Fetches the server time for the selected date label; falls back to today's date when the
    // request fails or does not return 200.
    private fun getClockTime(info: String){
        // The launch dialog is built once and reused on later calls.
        if (dialog == null) {
            dialog = BaseApplication.getInstance().createLaunchDialog(activity)
        }
        dialog?.show()
        mViewModel?.serverTime
            ?.subscribe(object :
            CObserver<Response<ClockTimeResponse>>(){

            override fun onError(e: Throwable) {
                super.onError(e)
                // Dismissal is repeated in onError, onNext and onComplete and guarded by
                // isShowing, so whichever callback arrives first closes the dialog and later ones
                // do nothing.
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd")
                val timeInMillis = CalendarManager.getInstance(BaseApplication.getInstance().getContext())
                    .getToday().timeInMillis
                val formatTime = simpleDateFormat.format(Date(timeInMillis))
                mBinding?.tvSelectDate?.text = formatTime+" "+info
                mBinding?.tvSelectDate?.setBackgroundResource(R.drawable.bg_publish_insert)
                clockTime= CalendarManager.getInstance(BaseApplication.getInstance().getContext())
                    .getToday().timeInMillis
            }

            override fun onNext(t: Response<ClockTimeResponse>) {
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                // Only exactly 200 counts; other 2xx codes also take the today fallback.
                if(t.code()==200){
                    currentClockTime=t.body()?.getData()
                    StringBuilder().append("getClockTime time ==").append(currentClockTime)
                    val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                    val date: Date? = currentClockTime?.let { Date(it) }
                    val data = sdf.format(date)
                    // The label is the yyyy/MM/dd date, a space, then info.
                    mBinding?.tvSelectDate?.text = data+" "+info
                    mBinding?.tvSelectDate?.setBackgroundResource(R.drawable.bg_publish_insert)
                    clockTime=currentClockTime
                }else{
                    val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd")
                    val timeInMillis = CalendarManager.getInstance(BaseApplication.getInstance().getContext())
                        .getToday().timeInMillis
                    val formatTime = simpleDateFormat.format(Date(timeInMillis))
                    mBinding?.tvSelectDate?.text = formatTime+" "+info
                    mBinding?.tvSelectDate?.setBackgroundResource(R.drawable.bg_publish_insert)
                    clockTime=CalendarManager.getInstance(BaseApplication.getInstance().getContext())
                        .getToday().timeInMillis
                }
            }
            override fun onComplete() {
                super.onComplete()
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }

        })
    }
}
