package com.mk.publish.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.gson.Gson
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.upload.ClockTopicResponse
import com.hp.torderio.model.upload.PublishRequest
import com.hp.torderio.service.CObserver
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.mk.componentpublish.databinding.FragmentPublishClockinBinding
import com.mk.publish.ui.dialog.TopicDialog
import com.mk.publish.viewmodel.PublishClockFragmentViewModel
import com.teltator.photoselector.core.PSManager
import com.teltator.photoselector.entity.ClockCoverItem
import com.teltator.photoselector.entity.PSPhotoEntity
import com.teltator.photoselector.entity.SelectNode
import java.util.Arrays
import retrofit2.Response

class PublishClockInFragment : BaseNativeFragment() {
    lateinit var mContext: Context
    var mBinding: FragmentPublishClockinBinding? = null
    var topicBuilder: TopicDialog.Builder? = null
    var flag: Boolean = false
    var visibleHieght: Int = 0
    var isShowClose = false
    var needClose = false
    var dialog: Dialog? = null
    // 选中的列表
    var selectList = ArrayList<SelectNode>(1)
    var mViewModel: PublishClockFragmentViewModel? = null
    var mItemTouchHelper: ItemTouchHelper? = null
    var selectVideoUri: String? = null
    var selectItem: ClockCoverItem? = null
    var preList: List<PSPhotoEntity>? = null
    var videoInfo: PublishRequest.VideoBean? = null
    var lastIndex: Int = 0

    // 图片旋转完成标识
    var isFinishRotateImageTask = false
    var isClickClockIn = false
    var license: String? = null
    var topicId: String? = null

    //发布类型：1.图片
    var publishType = 1
    var isHasBanner = false
    var isHasTag = false
    var isSelectedImg = false



    var isHasInit: Boolean = false
    var post_text_tips: String? = null
    var title: String? = null


    var topic_tag_list: List<PublishClockFragmentViewModel.TopicTagBean>? =
        mutableListOf<PublishClockFragmentViewModel.TopicTagBean>()

    var must_topic_tag_list: MutableList<PublishClockFragmentViewModel.TopicTagBean>? =
        mutableListOf<PublishClockFragmentViewModel.TopicTagBean>()
    var topic_tag_list_api: List<PublishClockFragmentViewModel.TopicTagBean>? =
        mutableListOf<PublishClockFragmentViewModel.TopicTagBean>()
    var post_resource_permmision: List<String>? = mutableListOf<String>()
    var newTopicId = -1
    var isJumpTopicDetailPage: String? = "false"
    var tag_id: Int = 0
    var list: List<ClockTopicResponse.TopicItemBean> = ArrayList<ClockTopicResponse.TopicItemBean>()
    lateinit var selectedId: List<Int>
    lateinit var selectedNamesValue: List<String>
    lateinit var map: HashMap<Int, String>
    lateinit var defaultNode: SelectNode

    var isShowFirst = false  // 默认第一次不显示
    var isHasText: Boolean? = null
    var isHasPhoneOrVideo: Boolean? = null
    var isHasTextAndPhoneOrVideo: Boolean? = null
    lateinit var videoStr: String

    /**
     * Returns null when json is null or Gson throws; the list is fixed-size and backed by the
     * parsed array, so add and remove are not supported.
     */
    fun <T> getListFromJson(json: String?, clazz: Class<Array<T>>): List<T>? {
        try {
            if (json != null) {
                val t: Array<T> = Gson().fromJson(json, clazz)
                return Arrays.asList(*t)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    override val pageId: String
        get() = "publish"

    fun getPostResourcePermission() {
        // A null permission list leaves every flag false. Any non-null list, even an empty one,
        // gives non-null flags, so the flags stay null only until this runs once.
        if (post_resource_permmision == null){
            isHasText = false
            isHasPhoneOrVideo = false
            isHasTextAndPhoneOrVideo = false
        } else{
            isHasText = post_resource_permmision?.contains("text")
            isHasPhoneOrVideo = post_resource_permmision?.contains("photo/video")
            // The combined permission is matched in two spellings, a literal backslash-u0026
            // escape and a plain ampersand; either one sets the flag.
            isHasTextAndPhoneOrVideo = post_resource_permmision?.contains("text\\u0026photo/video") == true || post_resource_permmision?.contains("text&photo/video") == true
        }
    }







    fun getTopics() {
        // The keyboard is hidden before the lifecycle check, so it closes even when the fragment
        // is gone and nothing else runs.
        if (mViewModel != null) mViewModel!!.hideInput(mBinding?.publishText?.windowToken)
        if (activity == null || !isAdded || isDetached) {
            return
        }
        // One loading dialog is created and reused for later calls.
        if (dialog == null) {
            dialog = activity?.let { BaseApplication.getInstance().createLaunchDialog(it) }
        }
        dialog?.show()
        val result = mViewModel?.getTopics()

        result?.subscribe(object : CObserver<Response<ClockTopicResponse>>() {
            override fun onComplete() {
                super.onComplete()
                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
            }


            override fun onError(e: Throwable) {
                super.onError(e)
                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
                if (activity == null || !isAdded || isDetached) {
                    return
                }
                initView()
            }

            override fun onNext(model: Response<ClockTopicResponse>) {

                // The dialog is dismissed before the lifecycle check so it never stays on screen
                // after the fragment detaches.
                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }

                }
                if (activity == null || !isAdded || isDetached) {
                    return
                }

                if (model.code() == 200) {
                    if (model.body()?.data?.list != null && model.body()!!.data.list.size > 0) {
                        list = model.body()!!.data.list
                        for (item in list) {
                            if (item.id.toString() == topicId) {
                                title = item.title
                                post_text_tips = item.post_text_tips
                                post_resource_permmision = item.post_resource_permission


                                //处理必选的话题
                                item.topic_tag_list?.let {
                                    // Must-select tags are appended, not replaced, so each
                                    // successful call adds the same tags again.
                                    for (i in it) {
                                        val topicTag = PublishClockFragmentViewModel.TopicTagBean()
                                        topicTag.id = i.id
                                        topicTag.name = i.name
                                        must_topic_tag_list?.add(topicTag)
                                    }
                                }

                                // Both fields now refer to one list object; a change through
                                // either one shows in the other.
                                topic_tag_list = must_topic_tag_list

                                isHasInit = true
                                initView()
                            }
                        }

                        // initView runs once per topic whose id matches topicId, and once here
                        // when none matched.
                        if (!isHasInit) {
                            initView()
                        }
                    } else {
                        // An empty list, a non-200 code or an error still builds the page, with
                        // default title, tips and permissions.
                        initView()
                    }
                } else {
                    initView()
                }
            }
        })
    }


    fun initText() {
        mBinding?.publishText?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {

                    if (editable?.length != 0){
                        // Text of only spaces trims to empty and falls through to the blank-text
                        // rules below.
                        var s1 = mBinding?.publishText?.text?.toString()?.trim()?.toString()
                        if (!TextUtils.isEmpty(s1)){
                            getPostResourcePermission()
                            // setPublishBtn may be called more than once below; the last call
                            // wins. With text present, a photo/video or combined permission still
                            // needs at least one selected item.
                            if (isHasText == null && isHasPhoneOrVideo == null && isHasTextAndPhoneOrVideo == null){
                                setPublishBtn(true)
                            }else {
                                if (isHasText == false && isHasPhoneOrVideo == false && isHasTextAndPhoneOrVideo == false){
                                    setPublishBtn(true)
                                }

                                if (isHasText == true){
                                    setPublishBtn(true)
                                }

                                if (isHasPhoneOrVideo == true || isHasTextAndPhoneOrVideo == true){
                                    if (selectList.isEmpty()){
                                        setPublishBtn(false)
                                    } else {
                                        setPublishBtn(true)
                                    }
                                }
                            }
                            return
                        }
                    }


                    // Blank text: the button is enabled only when photo/video is allowed and media
                    // is selected. The combined permission disables it even with media, because it
                    // needs text as well.
                    getPostResourcePermission()
                    if (isHasText == null && isHasPhoneOrVideo == null && isHasTextAndPhoneOrVideo == null){
                        setPublishBtn(false)
                    } else {
                        if (isHasText == false && isHasPhoneOrVideo == false && isHasTextAndPhoneOrVideo == false){
                            setPublishBtn(false)
                        }
                        if (isHasText == true){
                            setPublishBtn(false)
                        }

                        if (isHasPhoneOrVideo == true){
                            if (selectList.isEmpty()){
                                setPublishBtn(false)
                            } else {
                                setPublishBtn(true)
                            }
                        }

                        if (isHasTextAndPhoneOrVideo == true){
                            setPublishBtn(false)
                        }
                    }

                }
            })

        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Result of the system media picker. The type comes from the content resolver and falls
        // back to the intent's type if the lookup throws or returns null.
        if (requestCode == 2 && resultCode == AppCompatActivity.RESULT_OK) {
            needClose = false

            var mimeType: String? = null
            val data = intent?.data
            try {
                if (data != null) {
                    mimeType = activity?.contentResolver?.getType(data)
                }
            } catch (exception: Exception) {
                // 获取失败时回退到 intent 的类型
            }
            if (mimeType == null) {
                mimeType = intent?.type
            }

            // The URI text is a second check, used when no MIME type is known.
            val mediaType = data?.toString() ?: ""

            // Video is tested first; a result that is neither video nor image is ignored.
            if ((mimeType != null && mimeType.startsWith("video/")) || mediaType.contains("video")) {
                handleVideo(intent)
            } else if ((mimeType != null && mimeType.startsWith("image/")) || mediaType.contains("image")) {
                isSelectedImg = true
                handleImage(intent)
            }
        }

        // 选择图片回调
        if (requestCode == 1002 && resultCode == AppCompatActivity.RESULT_OK) {
            needClose = false

            // Result of the in-app photo selector; picked photos are added only for image posts
            // (publishType 1). An empty pick hides the image list.
            if (PSManager.getInstance().photos.isNotEmpty()) {
                if (publishType == 1){
                    // New photos are appended after any already in selectList.
                    for (photoEntity in PSManager.getInstance().photos) {
                        val node = SelectNode()
                        node.imagesPath = photoEntity.uri
                        node.uri = photoEntity.path
                        node.name = photoEntity.name
                        node.size = photoEntity.size
                        selectList.add(node)
                    }
                    changeImageData()
                }
            } else {
                mBinding?.imgList?.visibility = View.GONE
            }
        }
    }



}
