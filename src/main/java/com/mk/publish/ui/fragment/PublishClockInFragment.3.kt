package com.mk.publish.ui.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.hp.torderio.BaseActivity
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.upload.ClockInfoResponse
import com.hp.torderio.model.upload.ClockTopicResponse
import com.hp.torderio.model.upload.PublishRequest
import com.hp.torderio.service.CObserver
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.ChatPermissionType
import com.hp.torderio.utils.DensityUtils
import com.hp.torderio.utils.PermissionUtils
import com.hp.torderio.utils.SharedPrefsUtils
import com.hp.torderio.utils.SoftKeyBoardListener2
import com.mk.componentpublish.databinding.FragmentPublishClockinBinding
import com.mk.publish.viewmodel.PublishClockFragmentViewModel
import com.teltator.photoselector.entity.ClockCoverItem
import com.teltator.photoselector.entity.SelectNode
import retrofit2.Response

class PublishClockInFragment : BaseNativeFragment() {

    private var mViewModel: PublishClockFragmentViewModel? = null
    var mBinding: FragmentPublishClockinBinding? = null
    private var container: View? = null
    var dialog: Dialog? = null
    private var title: String? = null
    private var post_text_tips: String? = null
    var topicId: String? = null
    var clockTypeList : List<ClockInfoResponse.ClockItem>? = null
    var isHasBanner : Boolean = false
    private var isSelectedImg = false
    private var selectItem: ClockCoverItem? = null
    var isHasTag = false
    private var videoInfo: PublishRequest.VideoBean? = null
    private var selectList: ArrayList<SelectNode> = ArrayList(1)
    private var topic_tag_list: List<PublishClockFragmentViewModel.TopicTagBean>? = ArrayList()
    var list: List<ClockTopicResponse.TopicItemBean> = ArrayList()
    var map: HashMap<Int, String> = HashMap()

    private fun initView() {
        // initView reads activity, resources and the binding, so it does nothing unless the
        // fragment is attached to a live activity.
        if (activity == null || !isAdded || isDetached) {
            return
        }

        // The container must be focusable and hold focus, or its key listener never receives the
        // back key.
        container?.isFocusableInTouchMode = true
        container?.requestFocus()
        container?.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                // While the mask is visible, back is consumed and nothing else happens. Otherwise
                // showCloseView runs and false lets the event carry on.
                if (mBinding?.layoutMask?.visibility == View.VISIBLE) {
                    return@OnKeyListener true
                }

                showCloseView()
            }
            false
        })

        if (!TextUtils.isEmpty(title)) {
            mBinding?.tvAssociateValue?.text = "#" + title
            mBinding?.tvAssociateValue?.setTextColor(Color.parseColor("#121820"))
            mBinding?.tvAssociateValue?.setTypeface(null, Typeface.BOLD)
            mBinding?.imgRight?.visibility = View.VISIBLE

        }
        if (!TextUtils.isEmpty(post_text_tips)) {
            mBinding?.publishText?.hint = post_text_tips
        }
        // The loading dialog is created once and reused on later calls.
        if (dialog == null)
            dialog = activity?.let { BaseApplication.getInstance().createLaunchDialog(it) };
        dialog?.show()

        mViewModel?.ready()?.subscribe(object : CObserver<Response<ClockInfoResponse>>() {
            override fun onError(e: Throwable) {
                // The dialog is dismissed on failure as well, so it never stays up after the
                // request ends.
                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }

            }

            override fun onNext(t: Response<ClockInfoResponse>) {
                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }

                // Only an HTTP 200 with a body fills the screen. Other responses just close the
                // dialog.
                if (t.code() == 200 && t.body() != null) {


                    // The banner is shown only for a non-empty list. An empty list leaves the
                    // card's visibility unchanged, and only a null list hides it.
                    if (t.body()!!.data?.messages != null) {
                        if (t.body()!!.data?.messages!!.size > 0) {
                            // keyBoardHide reads this flag to decide whether to bring the banner
                            // back.
                            isHasBanner = true
                            mBinding?.cardBanner?.visibility = View.VISIBLE
                            mBinding?.scrollBanner?.setList(t.body()!!.data?.messages)
                            mBinding?.scrollBanner?.startScroll()

                        }
                    } else {
                        mBinding?.cardBanner?.visibility = View.GONE
                    }

                    clockTypeList = t.body()!!.data?.clock_type
                    for (i in 0 until clockTypeList!!.size) {
                        // A repeated id keeps the name of its last occurrence.
                        map?.put(clockTypeList!![i].id, clockTypeList!![i].clock_type_name)
                    }



                    // Handler() binds to the calling thread's looper, so the topic step runs on
                    // that thread 300 ms later.
                    val handler = Handler();
                    handler.postDelayed( {
                        // without a numeric topic id the user has to pick a topic first
                        if (topicId?.toIntOrNull() == null) {
                            showClockInDialog()
                        } else {
                            showDefaultTopicValue(topicId!!)
                        }
                    } , 300);



                }

            }
        })

        videoInfo = PublishRequest.VideoBean()



        mBinding?.publishVideoSelect?.setOnClickListener {
            if (AppUtils2.isClickAllowed()) {
                isSelectedImg = false

                val runnable = Runnable {
                    AppUtils2.showPermissionPopup(ChatPermissionType.PHOTO.toString(), mBinding?.publishVideoSelect, activity, resources, mBinding?.root)
                }

                val clickTimeStamp = System.currentTimeMillis()

                if (!PermissionUtils.isGroupGranted(activity, PermissionUtils.STORAGE)) {
                    // The popup is posted 300 ms later, and the same runnable and click time go to
                    // the permission callback.
                    mBinding?.publishVideoSelect?.postDelayed(runnable, 300L)

                    // The request goes through whatever activity is current. If there is none, no
                    // request is made, but the popup is still posted.
                    val activity: BaseActivity? = BaseApplication.getCurrentActivity()
                    if (activity != null) {

                        activity.requestUsePermissions(StoragePermissionCallback(this, runnable, clickTimeStamp), *PermissionUtils.getGroupPermissions(PermissionUtils.STORAGE))
                    }
                } else {
                    composePostNavToMediaFragment()
                }
            }
        }

        mBinding?.publishVideoDel?.setOnClickListener {
            //clear select state
            SharedPrefsUtils.putString("video_info", "")
            mBinding?.selectContent?.visibility = View.GONE
            mBinding?.imgList?.visibility = View.GONE
            mBinding?.publishVideoSelect?.visibility = View.VISIBLE
            selectList?.clear()
            setViewEnable(true)
            selectItem = null
            videoInfo = PublishRequest.VideoBean()


            // This runs after the selection and video info are reset, so it sees the cleared
            // state.
            chnageBtnStatus()
        }

        mBinding?.publishVideo?.setOnClickListener {
            initViewLambda22(this, it)
        }


        initTag(topic_tag_list);
        initPicView();
        initText();



        // This fires on every layout pass, not just once.
        container?.viewTreeObserver?.addOnGlobalLayoutListener {
            initViewLambda23(this)
        }


        SoftKeyBoardListener2.install(activity, object : SoftKeyBoardListener2.SoftKeyBoardChangeListener {
            override fun keyBoardHide() {
                if (isHasBanner) {
                    mBinding?.cardBanner?.visibility = View.VISIBLE
                }
                mBinding?.resourceContent?.visibility = View.VISIBLE
                mBinding?.viewLine?.visibility = View.VISIBLE
                mBinding?.conPub?.visibility = View.VISIBLE
                if (isHasTag) {
                    mBinding?.publishCategory?.visibility = View.VISIBLE
                }
                // The height change is posted so it applies after the pending layout. The fixed
                // height is 180 dp.
                mBinding?.publishText?.post {
                    val params = activity?.resources?.getDisplayMetrics()
                    val params1 = mBinding?.publishText?.layoutParams
                    params1?.height = DensityUtils.dp2px(context, 180f)
                    mBinding?.publishText?.layoutParams = params1
                }
                mBinding?.publishText?.clearFocus()
            }

            override fun keyBoardShow() {
                mBinding?.cardBanner?.visibility = View.GONE
                mBinding?.resourceContent?.visibility = View.GONE
                mBinding?.viewLine?.visibility = View.GONE
                mBinding?.conPub?.visibility = View.GONE
                if (isHasTag) {
                    mBinding?.publishCategory?.visibility = View.GONE
                }
                mBinding?.publishText?.post {
                    val params = mBinding?.publishText?.layoutParams
                    // For example, with visibleHieght 1200 px at density 3, 160 dp is 480 px, so
                    // the text box gets 720 px.
                    params?.height = visibleHieght - DensityUtils.dp2px(context, 160f)
                    mBinding?.publishText?.layoutParams = params
                }
            }

        })

    }

}
