package com.mk.publish.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.provider.OpenableColumns
import android.text.TextUtils
import android.view.View
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.upload.ClockTopicResponse
import com.hp.torderio.model.upload.PublishRequest
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.mk.componentpublish.R
import com.mk.componentpublish.databinding.FragmentPublishClockinBinding
import com.mk.publish.service.UploadService
import com.mk.publish.viewmodel.PublishClockFragmentViewModel
import com.teltator.photoselector.entity.ClockCoverItem
import com.teltator.photoselector.entity.SelectNode
import com.teltator.photoselector.ui.PSVideoPreviewActivity

class PublishClockInFragment : BaseNativeFragment() {

    private var mBinding: FragmentPublishClockinBinding? = null
    private var mViewModel: PublishClockFragmentViewModel? = null
    private var selectList: ArrayList<SelectNode> = ArrayList(1)
    private var dialog: Dialog? = null
    private var isHasTag = false
    private var clickTag = false
    private var tag_id: Int = 0
    private var topicId: String? = null
    private var publishType = 1
    private var selectItem: ClockCoverItem? = null
    private var videoInfo: PublishRequest.VideoBean? = null
    private var newTopicId = -1
    private var visibleHieght: Int = 0
    private var list: List<ClockTopicResponse.TopicItemBean> = ArrayList()
    private var isClickClockIn: Boolean = false
    private var clockTime: Long? = null
    private var selectedId: List<Int> = emptyList()

    /**
     * These flags are tri-state: while null, both "== true" and "== false" fail, so every
     * flag-based check below is skipped and only the final empty check applies.
     */
    private var isHasText: Boolean? = null
    private var isHasPhoneOrVideo: Boolean? = null
    private var isHasTextAndPhoneOrVideo: Boolean? = null
    private var videoStr: String = ""


    // Opens the video preview screen from the publish page
    private fun openVideoPreview() {
        val intent = Intent(activity, PSVideoPreviewActivity::class.java)
        intent.putExtra("IS_FROM_PUBLISH", true)
        startActivity(intent)
    }

    private fun onCloseClick() {
        closeFragment()
    }

    private fun onClockInClick() {
        isClickClockIn = true
        showClockInDialog()
    }

    private fun onTopicClick() {
        showTopicDialog()
    }

    //初始化界面高度
    private fun updateVisibleHeight() {
        val r = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(r)
        println("(r.bottom - r.top) =" + (r.bottom - r.top))
        // The height of the window's visible frame, which is smaller than the full window when
        // part of it is covered.
        visibleHieght = r.bottom - r.top

    }

    /**
     * 发布
     */

    private fun onPublish() {
        // A null or non-zero clockTime takes the fixed checks; only a clockTime of exactly 0 uses
        // the permission flags in the else branch.
        if (clockTime == null || clockTime != 0L) {
            if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())) {
                mViewModel?.showToast(R.string.publish_text_empty_tips)
                return
            }
            // A picture is required only once a date has been shown in tvSelectDate.
            if (!TextUtils.isEmpty(mBinding?.tvSelectDate?.text) && selectList.isEmpty()) {
                mViewModel?.showToast(R.string.publish_pic_empty_tips)
                return
            }
            if (mBinding?.publishCategory?.visibility == View.VISIBLE && !clickTag) {
                mViewModel?.showToast(R.string.publish_topic_empty_tips)
                return
            }
        } else {
            //检查资源权限
            getPostResourcePermission()
            // Runs only when text is the sole allowed content, so text becomes mandatory.
            if (isHasText == true && isHasPhoneOrVideo == false && isHasTextAndPhoneOrVideo == false) {
                if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())) {
                    mViewModel?.showToast(R.string.publish_text_empty_tips)
                    return
                }

            }
            if (isHasPhoneOrVideo == true && isHasTextAndPhoneOrVideo == false) {
                if (selectList.isEmpty()) {
                    mViewModel?.showToast(R.string.publish_pic_empty_tips)
                    return
                }
            }

            // With the combined flag set: text-only needs text, text plus media needs at least one
            // of them, and any other combination needs both text and media.
            if (isHasTextAndPhoneOrVideo == true) {
                if (isHasText == true && isHasPhoneOrVideo == false) {
                    if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())) {
                        mViewModel?.showToast(R.string.publish_text_empty_tips)
                        return
                    }

                } else if (isHasText == true && isHasPhoneOrVideo == true) {
                    if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())
                        && selectList.isEmpty()
                    ) {
                        mViewModel?.showToast(R.string.publish_empty_tips)
                        return
                    }
                } else {
                    if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())) {
                        mViewModel?.showToast(R.string.publish_text_empty_tips)
                        return
                    }
                    if (selectList.isEmpty()) {
                        mViewModel?.showToast(R.string.publish_pic_empty_tips)
                        return
                    }
                }
            }

            // The last check for the zero-clockTime branch: a post with neither text nor media is
            // refused whatever the flags are.
            if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim()) && selectList.isEmpty()) {
                mViewModel?.showToast(R.string.publish_empty_tips)
                return
            }
        }


        // When tags exist for the topic, one must be chosen before publishing.
        if (isHasTag && !clickTag) {
            mViewModel?.showToast(R.string.publish_topic_category_tips)
            return
        }
        mViewModel?.hideInput(mBinding?.publishText?.windowToken)
        // The publish controls are disabled before any request starts, so a second tap cannot send
        // the post twice.
        setPublishBtn(false)
        mBinding?.imgPublishSend?.isEnabled = false
        if (selectList.isNotEmpty()) {

            mViewModel?.setPushlishInfo(PublishRequest())
            // -1 means no new topic was set; topicId is then used, and becomes null when it is not
            // a valid integer.
            if (newTopicId != -1) {
                mViewModel?.getPushlishInfo()?.topic_id = newTopicId
            } else {
                mViewModel?.getPushlishInfo()?.topic_id = topicId?.toIntOrNull()
            }
            if (clickTag) {
                mViewModel?.getPushlishInfo()?.topic_tag_id = tag_id
            }
            mViewModel?.getPushlishInfo()
                ?.setComment(mBinding?.publishText?.text?.toString())

            // publishType is 2 for a post with a video and 1 for pictures only.
            if (!TextUtils.isEmpty(videoStr)) {
                mViewModel?.getPushlishInfo()?.video = videoInfo
                publishType = 2
            } else {
                publishType = 1
            }
            // When topicId does not parse as an integer the post is always marked as a clock-in
            // with clockTime; otherwise it is one only for a null or non-zero clockTime.
            if (topicId?.toIntOrNull() == null) {
                mViewModel?.getPushlishInfo()?.setClock_in(1)
                mViewModel?.getPushlishInfo()?.setClock_time(clockTime!!)
                if (selectedId.size > 0) {
                    mViewModel?.getPushlishInfo()?.setClock_multi_type_id(selectedId.map { it.toString() })
                }
            } else {
                if (clockTime == null || clockTime != 0L) {
                    mViewModel?.getPushlishInfo()?.setClock_in(1)
                    mViewModel?.getPushlishInfo()?.setClock_time(clockTime!!)
                    if (selectedId.size > 0) {
                        mViewModel?.getPushlishInfo()
                            ?.setClock_multi_type_id(selectedId.map { it.toString() })
                    }
                } else {
                    mViewModel?.getPushlishInfo()?.setClock_in(0)
                }
            }
            // Posts with media go through UploadService; text-only posts are published directly
            // below.
            UploadService().beginUpload(
                this,
                mViewModel,
                publishType,
                selectList,
                selectItem
            )
        } else {
            mViewModel?.setPushlishInfo(PublishRequest())
            if (newTopicId != -1) {
                mViewModel?.getPushlishInfo()?.topic_id = newTopicId
            } else {
                mViewModel?.getPushlishInfo()?.topic_id = topicId?.toIntOrNull()
            }
            if (clickTag) {
                mViewModel?.getPushlishInfo()?.topic_tag_id = tag_id
            }
            mViewModel?.getPushlishInfo()
                ?.setComment(mBinding?.publishText?.text?.toString())
            val dialog =
                BaseApplication.createLaunchDialog(context)
            dialog?.show()
            // doOnTerminate fires on both completion and error, so failUploadFile runs after every
            // text-only publish.
            mViewModel?.publish()
                ?.doOnTerminate {
                    failUploadFile()
                }
                ?.subscribe(PublishResultObserver(dialog, this))
        }


    }

    /**
     * 查询文件名
     *
     * @param uri uri
     * @return 图片名
     */
    private fun queryImageDisplayName(uri: Uri): String {
        // Any exception while querying also yields "".
        try {
            activity?.contentResolver?.query(uri, null, null, null, null)
                ?.use { returnCursor ->
                    val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // getColumnIndex gives -1 when DISPLAY_NAME is absent and moveToFirst is false
                    // on an empty cursor; both return "". The use block closes the cursor on every
                    // path.
                    return if (nameIndex >= 0 && returnCursor.moveToFirst()) {
                        returnCursor.getString(nameIndex) ?: ""
                    } else {
                        ""
                    }
                }

        } catch (e: Exception) {
        }
        return ""
    }

}
