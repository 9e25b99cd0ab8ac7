package com.mk.publish.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.gson.Gson
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.upload.ClockInfoResponse
import com.hp.torderio.model.upload.ClockTopicResponse
import com.hp.torderio.model.upload.PublishRequest
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.CacheUtils
import com.hp.torderio.utils.SharedPrefsUtils
import com.mk.componentpublish.R
import com.mk.componentpublish.databinding.FragmentPublishClockinBinding
import com.mk.publish.ui.adapter.PublishClockInImageAdapter
import com.mk.publish.ui.agendacalendarview.models.IDayItem
import com.mk.publish.ui.dialog.ClockInDialog
import com.mk.publish.ui.dialog.TopicDialog
import com.mk.publish.viewmodel.PublishClockFragmentViewModel
import com.teltator.photoselector.core.PSManager
import com.teltator.photoselector.entity.ClockCoverItem
import com.teltator.photoselector.entity.PSPhotoEntity
import com.teltator.photoselector.entity.SelectNode
import com.teltator.photoselector.util.ClockVideoCoverUtil
import com.teltator.photoselector.view.PhotoClockItemView
import org.greenrobot.eventbus.EventBus
import java.io.ByteArrayInputStream
import java.net.URLDecoder
import java.util.Locale

class PublishClockInFragment :
    BaseNativeFragment() {

    var container: View? = null
    var isHasInit = false
    lateinit var mContext: Context
    var mViewModel: PublishClockFragmentViewModel? = null
    var mBinding: FragmentPublishClockinBinding? = null
    var currentItem: IDayItem? = null
    var isHasBanner = false
    private var isSelectedImg = false
    var clickTag = false
    var isClickClockIn = false
    var dialog: Dialog? = null
    var builder: ClockInDialog.Builder? = null
    var lastIndex = 0
    private var topicBuilder: TopicDialog.Builder? = null
    var clockTypeList: List<ClockInfoResponse.ClockItem?>? = null

    var preList: List<PSPhotoEntity>? = null

    override fun setPageId(page_id: String?) {

    }

    override fun setBackend() {

    }

    var selectList: ArrayList<SelectNode> = ArrayList(1)
    private var videoInfo: PublishRequest.VideoBean? = null
    var flag = false
    var newTopicId = -1
    var defaultId = 0
    var isHasTag = false
    var isFinishRotateImageTask = false
    var clockTime: Long? = null
    var currentClockTime: Long? = null

    var license: String? = null
    var post_text_tips: String? = null
    var title: String? = null
    var topicId: String? = null
    var selectItem: ClockCoverItem? = null
    var topic_tag_list: List<PublishClockFragmentViewModel.TopicTagBean>? = ArrayList()
    var must_topic_tag_list: List<PublishClockFragmentViewModel.TopicTagBean>? = ArrayList()
    var post_resource_permmision: List<String>? = ArrayList()
    var isJumpTopicDetailPage: String? = "false"
    var list: List<ClockTopicResponse.TopicItemBean> = ArrayList()
    var isHasText: Boolean? = null
    var isHasPhoneOrVideo: Boolean? = null
    var isHasTextAndPhoneOrVideo: Boolean? = null
    lateinit var videoStr: String

    lateinit var defaultName: String
    lateinit var map: HashMap<Int, String>
    var mItemTouchHelper: ItemTouchHelper? = null
    var needClose = false
    lateinit var defaultNode: SelectNode

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the application asks for this page to be recreated, an empty placeholder view is
        // returned and none of the setup, listeners or argument parsing below runs.
        if (BaseApplication.getInstance().shouldRecreatePage(inflater.context)) {
            return View(inflater.context)
        }
        mContext = inflater.context
        // The inflated view is kept in a field and reused when the view is created again, so
        // arguments are read and the view model is built only on first inflation.
        if (this.container == null) {
            this.container =
                LayoutInflater.from(mContext).inflate(R.layout.fragment_publish_clockin, container, false)
            mBinding = DataBindingUtil.bind(this.container!!)
            mViewModel = PublishClockFragmentViewModel()
            mViewModel?.setMContext(context)
            mViewModel?.setMAdapter(
                PublishClockInImageAdapter(
                    inflater.context,
                )
            )
            topicId = arguments?.getString(TOPIC_ID)
            license = arguments?.getString(LICENSE)
            topic_tag_list = getListFromJson(
                arguments?.getString(TOPIC_TAG_LIST),
                Array<PublishClockFragmentViewModel.TopicTagBean>::class.java
            )
            PSManager.getInstance().clear()
            title = arguments?.getString(TITLE)
            isJumpTopicDetailPage = arguments?.getString(IS_JUMP_TOPIC_DETAIL_PAGE)
            post_text_tips = arguments?.getString(POST_TEXT_TIPS)
            if (!TextUtils.isEmpty(arguments?.getString(POST_RESOURCE_PERMISSION))) {
                // The permission list arrives URL-encoded JSON and is decoded before parsing. When
                // the argument is missing or empty, the field keeps its empty-list default.
                val decode = URLDecoder.decode(arguments?.getString(POST_RESOURCE_PERMISSION))
                post_resource_permmision =
                    getListFromJson(
                        decode,
                        Array<String>::class.java
                    )
            }
            setPublishBtn(false)
            // These keys are reset so that onResume does not apply a node, video or cover left
            // over from an earlier session.
            SharedPrefsUtils.putString("node_info", "")
            SharedPrefsUtils.putString("video_info", "")
            SharedPrefsUtils.putString("cover_item_img", "")
            SharedPrefsUtils.putBoolean(CLICK_IN, false)
            // Topics are fetched only for a numeric topicId. A null or non-numeric id goes
            // straight to initView, and the same check disables the associate field below.
            if (topicId?.toIntOrNull() != null){
                getTopics()
            }else{
                initView()
            }
        } else {
            // A reused view may still be attached to the parent from the earlier creation. A View
            // can have only one parent, so it is detached here before the framework adds it again.
            if (this.container!!.parent != null) {
                val parent = this.container?.parent as ViewGroup
                parent.removeView(this.container)
            }
        }
        mBinding?.imgBack?.setOnClickListener {
            isSelectedImg = false
            activity?.finish()
        }
        mBinding?.conSelect?.setOnClickListener {
            activity?.let {
                showDialog(it)
            }
        }
        mBinding?.tvAssociateValue?.isEnabled = topicId?.toIntOrNull() != null
        mBinding?.tvAssociateValue?.setOnClickListener {
            // A null clock type list counts as size 0, so the topic dialog is built only when
            // there is at least one clock type.
            if ((clockTypeList?.size ?: 0) > 0) {
                topicBuilder = TopicDialog.Builder(activity, clockTypeList!!).create(clockTime)
                topicBuilder?.builder?.setText(R.id.publish_day, DateParseUtils.formatAllDate(Locale.CHINA, clockTime))
            }
        }
        mBinding?.imgRight?.setOnClickListener {
            analyticsHelper?.trackEvent(
                context,
                "0104|2201044"
            )
            createBuilder()
        }
        mBinding?.imgPublishSend?.setOnClickListener {
            analyticsHelper?.trackEvent(
                context,
                "0104|2201045"
            )
            // The builder holds only topicId. A null id is appended as the text "null".
            val sb = StringBuilder()
            sb.append(topicId)
            val json = Gson().toJson(topic_tag_list)
            SharedPrefsUtils.putString("topic_tag_list", json)
            SharedPrefsUtils.putInt("need_close", 3)
            val request = PublishRequest(
                topicId,
                if (TextUtils.isEmpty(mBinding?.publishText?.text)) {
                    ""
                } else {
                    mBinding?.publishText?.text.toString()
                },
                selectList, videoInfo, post_resource_permmision, topic_tag_list
            )
            // Without video, images are published through the view model, and nothing is sent when
            // license is null. With video, the request is handed off over EventBus and the page
            // closes at once.
            if (videoInfo == null) {
                license?.let {
                    mViewModel?.publishPostImages(
                        mContext,
                        it,
                        sb.toString(),
                        title,
                        request,
                        null,
                        "",
                        request.post_resource_permission,
                        request.topic_tag_list,
                        context,
                        clockTime,
                        { obj ->
                            activity?.finish()
                            // Removing pending messages before sending leaves at most one queued
                            // message with this code.
                            expiredHandler.removeMessages(0x2012)
                            expiredHandler.sendEmptyMessage(0x2012)
                        },
                    ) { clockInfoResponse, msg -> onNetError(clockInfoResponse, msg) }
                }
            } else {
                EventBus.getDefault().post(request)
                activity?.finish()
                expiredHandler.removeMessages(0x2012)
                expiredHandler.sendEmptyMessage(0x2012)
            }
        }

        return this.container
    }

    private fun onNetError(errorCode: String?, msg: String?) {
        ErrorDialogMsgUtils.showMsg(activity, errorCode, msg?:"")
        MessageEvent.postEvent(NotifyEvent.POST_FAIL)
        activity?.finish()
        expiredHandler.removeMessages(0x2012)
        expiredHandler.sendEmptyMessage(0x2012)
    }


    override fun onFront() {
    }

    fun openAlbum(activity: Activity?) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // After an image has been picked, only images are offered. Otherwise any file type can be
        // chosen.
        if (isSelectedImg) {
            intent.type = "image/*"
        } else {
            intent.type = "*/*"
        }
        startActivityForResult(intent,
            ACTION_START)
    }

    fun pickVideo(activity: Activity?) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "video/*"
        startActivityForResult(intent,
            ACTION_VIDEO_START)
    }

    /**
     * Preference flags and the static fragment reference are reset here so that a later publish
     * page starts without this page's state.
     */
    override fun onDestroy() {
        super.onDestroy()
        SharedPrefsUtils.putString(VIDEO_INFO, "")
        cleanResource()
        val activity = activity
        if(activity!=null){
            CacheUtils.clearFilesDir(activity)
        }
        SharedPrefsUtils.putBoolean(CLICK_PUBLISH, false)
        SharedPrefsUtils.putInt(VIDEO_COVER_INDEX, 0)
        BaseApplication.publishFragment = null
        builder = null
        topicBuilder = null
        mBinding?.scrollBanner?.stopScroll()
    }

    override fun onResume() {
        super.onResume()
        // Portrait orientation is re-applied on every resume, not just once at creation.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val s = SharedPrefsUtils.getString2(NODE_INFO)
        if (!TextUtils.isEmpty(s)) {
            val selectNode = Gson().fromJson(
                s,
                SelectNode::class.java
            )
            // The node from preferences replaces the whole selection with a single entry, and the
            // adapter's images are cleared to match. The key is emptied afterwards so the same
            // node is not applied again on the next resume.
            selectList.clear()
            mViewModel?.mAdapter?.selectImgs?.clear()
            mViewModel?.mAdapter?.notifyDataSetChanged()
            selectList.add(selectNode)
            SharedPrefsUtils.putString(NODE_INFO, "")
        }
        videoStr = SharedPrefsUtils.getString2(VIDEO_INFO)
        if (!TextUtils.isEmpty(videoStr)) {
            val videoInfo: ClockVideoCoverUtil.VideoInfo? =
                Gson().fromJson(videoStr, ClockVideoCoverUtil.VideoInfo::class.java)
            this.videoInfo?.height = videoInfo?.height
            this.videoInfo?.width = videoInfo?.width
            this.videoInfo?.duration = videoInfo?.duration
            val size = videoInfo?.let {
                PhotoClockItemView.getFormatDurationClockSize(it.duration)
            }
            mBinding?.selectContent?.visibility = View.VISIBLE
            mBinding?.publishVideoSize?.text = size
            mBinding?.publishVideoSelect?.visibility = View.GONE
            getPostResourcePermission()
            // When none of the requirement flags is set, publishing is allowed. Otherwise each
            // check that applies below overwrites the button state set by an earlier one, so the
            // last matching check decides. For example, if both isHasText and isHasPhoneOrVideo
            // are true, the selection check wins over the text check.
            if (isHasText == null && isHasPhoneOrVideo == null && isHasTextAndPhoneOrVideo == null) {
                setPublishBtn(true)
            } else {
                if (isHasText == false && isHasPhoneOrVideo==false && isHasTextAndPhoneOrVideo==false){
                    setPublishBtn(true)
                }
                if (isHasText == true) {
                    if (!TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())) {
                        setPublishBtn(true)
                    } else {
                        setPublishBtn(false)
                    }
                }
                if (isHasPhoneOrVideo == true) {
                    if (selectList.isNotEmpty()) {
                        setPublishBtn(true)
                    } else {
                        setPublishBtn(false)
                    }
                }
                if (isHasTextAndPhoneOrVideo == true) {
                    if (selectList.isNotEmpty()) {
                        if (!TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())) {
                            setPublishBtn(true)
                        } else {
                            setPublishBtn(false)
                        }
                    } else {
                        setPublishBtn(false)
                    }
                }
            }

        }
        val bmpString = SharedPrefsUtils.getString2(COVER_ITEM_IMG)
        if (!TextUtils.isEmpty(bmpString)) {
            // The cover is stored as a Base64 string of encoded image bytes. The cast below
            // expects the decoded drawable to be a BitmapDrawable. The key is cleared so the cover
            // is applied only once.
            val fis = ByteArrayInputStream(Base64.decode(bmpString,Base64.DEFAULT))
            val drawable = Drawable.createFromStream(fis, "")
            mBinding?.publishVideo?.setImageDrawable(drawable)
            selectItem = ClockCoverItem().apply {
                this.bitmap = (drawable as BitmapDrawable).bitmap
            }
            SharedPrefsUtils.putString(COVER_ITEM_IMG, "")
        }

    }

    companion object {
        /**
         * These request codes tell the album result and the video picker result apart in the
         * activity result.
         */
        private var ACTION_VIDEO_START = 3
        private var ACTION_START = 2
        private const val NODE_INFO = "node_info"
        private const val VIDEO_INFO = "video_info"
        private const val COVER_ITEM_IMG = "cover_item_img"
        private const val TOPIC_ID = "topicId"
        const val POST_RESOURCE_PERMISSION = "post_resource_permission"
        const val TOPIC_TAG_LIST = "topic_tag_list"
        private const val TITLE = "title"
        private const val LICENSE = "license"
        private const val IS_JUMP_TOPIC_DETAIL_PAGE = "isJumpTopicDetailPage"
        private const val POST_TEXT_TIPS = "post_text_tips"
        private const val CLICK_IN = "click_in"
        private const val CLICK_PUBLISH = "click_publish"
        private const val VIDEO_COVER_INDEX = "video_cover_index"
    }

}
