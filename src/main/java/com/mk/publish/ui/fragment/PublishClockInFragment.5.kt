package com.mk.publish.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.hp.torderio.model.upload.ClockInfoResponse
import com.hp.torderio.model.upload.ClockTopicResponse
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.AppUtils
import com.hp.torderio.utils.PreferenceUtils
import com.hp.torderio.widget.CommonDialog
import com.mk.componentpublish.R
import com.mk.componentpublish.databinding.FragmentPublishClockinBinding
import com.mk.publish.ui.agendacalendarview.models.IDayItem
import com.mk.publish.ui.dialog.ClockInDialog
import com.mk.publish.viewmodel.PublishClockFragmentViewModel
import com.teltator.photoselector.core.PSManager
import com.teltator.photoselector.entity.ClockCoverItem
import com.teltator.photoselector.entity.PSPhotoEntity
import com.teltator.photoselector.entity.SelectNode
import com.teltator.photoselector.ui.ClockInImageSelectorActivity
import com.teltator.photoselector.ui.PSVideoPreviewActivity
import com.teltator.photoselector.util.CompressVideoUtil
import com.teltator.photoselector.util.ImageUtil
import java.io.File
import java.util.ArrayList

class PublishClockInFragment : BaseNativeFragment() {

    var mBinding: FragmentPublishClockinBinding? = null
    var container: View? = null
    /**
     * MAX_CAMPUS_UPLOAD_IMG is only the initial capacity; the list can still grow past it.
     */
    private var selectList: ArrayList<SelectNode> = ArrayList(MAX_CAMPUS_UPLOAD_IMG)
    private var selectItem: ClockCoverItem? = null
    var defaultId = 0
    private var tag_id: Int = 0

    private var lastIndex: Int = 0

    private var topicId: String? = null

    private var selectedId: List<Int> = ArrayList()
    private var publishType: Int = 1
    private var list: List<ClockTopicResponse.TopicItemBean> = ArrayList()
    var currentItem: IDayItem? = null
    var clockTypeList: List<ClockInfoResponse.ClockItem>? = null
    var builder: ClockInDialog.Builder? = null

    var clockTime: Long? = null
    var selectedNamesValue: List<String> = ArrayList()
    var defaultName: String = ""
    var clickTag: Boolean = false
    private var isShowFirst = false

    private var isHasText: Boolean? = null
    private var isHasPhoneOrVideo: Boolean? = null
    private var isHasTextAndPhoneOrVideo: Boolean? = null
    private var isShowClose = false
    private var isClickClockIn: Boolean = false

    var currentClockTime: Long? = null

    private var mViewModel: PublishClockFragmentViewModel? = null

    private fun showClockInDialogConfirm(v: View) {
        builder?.info?.let { getClockTime(it) }
        selectedId = builder?.clockTypeListId!!
        selectedNamesValue = builder?.selectedNamesValue!!
        currentItem = builder?.itemDays
        // Clears the default name once the dialog's info no longer contains it.
        if (!builder?.info?.contains(defaultName)!!) {
            builder?.setDefaultNameValue("")
        }
        // After confirming the clock-in dialog, both media and non-blank text are needed. A reset
        // needs only one of them.
        if (selectList.isNotEmpty() && !TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())) {
            setPublishBtn(true)
        } else {
            setPublishBtn(false)
        }
    }

    private fun onClockInDialogDismiss(view: View) {
        // Dismissing the dialog without a numeric topic id and without having clicked clock-in
        // leaves the whole fragment.
        if (topicId?.toIntOrNull() == null && isClickClockIn.not()) {
            super.closeFragment()
        }
    }

    private fun onClockInDialogReset(view: View) {
        mBinding?.tvSelectDate?.text = resources.getText(R.string.clock_in_title)
        mBinding?.tvSelectDate?.setBackgroundResource(R.drawable.bg_publish_insert_clock)
        // Reset stores 0 rather than null in clockTime.
        clockTime = 0
        selectedId = emptyList()
        // After a reset, either selected media or non-blank text is enough to keep publishing
        // enabled.
        if (selectList.isNotEmpty() || !TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())) {
            setPublishBtn(true)
        } else {
            setPublishBtn(false)
        }
    }

    private fun onCloseTipsKeepOpen(dialogPermission: CommonDialog, view: View) {
        isShowClose = false
        dialogPermission.dismiss()
    }

    private fun onCloseTipsLeave(dialogPermission: CommonDialog, view: View) {
        dialogPermission.dismiss()
        super.closeFragment()
    }

    override fun canResume(): Boolean {
        return true
    }

    /**
     * 切换 tag 样式
     * @param lastIndex
     */
    fun changeTagView(list: List<PublishClockFragmentViewModel.TopicTagBean?>?, lastIndex: Int) {
        // With a null list the loop still visits index 0. Only the child at lastIndex gets the
        // selected style; every other child is reset to normal.
        var count = list?.size ?: 1
        for (i in 0..(count - 1)) {
            if (i != lastIndex) {
                mBinding
                    ?.tagCategoryView?.getChildAt(i)?.findViewById<TextView>(R.id.tv_grade)
                    ?.background = context?.getDrawable(R.drawable.category_tag_normal)

                context?.resources?.getColor(R.color.color_121820)?.let { color ->
                    mBinding?.tagCategoryView?.getChildAt(i)?.findViewById<TextView>(R.id.tv_grade)
                        ?.setTextColor(color)
                }
                mBinding?.tagCategoryView?.getChildAt(i)?.findViewById<TextView>(R.id.tv_grade)?.setTypeface(null, Typeface.NORMAL)

            } else {
                mBinding
                    ?.tagCategoryView?.getChildAt(i)?.findViewById<TextView>(R.id.tv_grade)
                    ?.background = context?.getDrawable(R.drawable.bg_publish_insert)

                context?.resources?.getColor(R.color.color_e24585)?.let { color ->
                    mBinding?.tagCategoryView?.getChildAt(i)?.findViewById<TextView>(R.id.tv_grade)
                        ?.setTextColor(color)
                }
                mBinding?.tagCategoryView?.getChildAt(i)?.findViewById<TextView>(R.id.tv_grade)?.setTypeface(null, Typeface.BOLD)

                tag_id = list?.get(i)?.id!!
                clickTag = true
                isShowFirst = false
                this.lastIndex = lastIndex
                /**
                 *  根据不同的条件做按钮逻辑的判断
                 */
                getPostResourcePermission()
                // These checks run in sequence and each may call setPublishBtn, so the last
                // matching true flag decides the state. When all flags are null or all are false,
                // either text or selected media is enough to enable publishing.
                if (isHasText == null && isHasPhoneOrVideo == null && isHasTextAndPhoneOrVideo == null) {
                    if (selectList.isEmpty()) {
                        val text= mBinding?.publishText?.text?.toString()?.trim()
                        if (TextUtils.isEmpty(text)) {
                            setPublishBtn(false)
                        } else {
                            setPublishBtn(true)
                        }
                    } else {
                        setPublishBtn(true)
                    }
                }else if (isHasText == false && isHasPhoneOrVideo == false && isHasTextAndPhoneOrVideo == false) {
                    if (selectList.isEmpty()) {
                        val text= mBinding?.publishText?.text?.toString()?.trim()
                        if (TextUtils.isEmpty(text)) {
                            setPublishBtn(false)
                        } else {
                            setPublishBtn(true)
                        }
                    } else {
                        setPublishBtn(true)
                    }
                }
                // Text-only requirement: trimmed text must be non-empty, whatever media is
                // selected.
                if (isHasText == true) {
                    val text= mBinding?.publishText?.text?.toString()?.trim()
                    if (!TextUtils.isEmpty(text)) {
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
                // Both text and media are required here; either one missing disables publishing.
                if (isHasTextAndPhoneOrVideo == true) {
                    if (selectList.isNotEmpty()) {
                        val text= mBinding?.publishText?.text?.toString()?.trim()
                        if (!TextUtils.isEmpty(text)) {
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
    }

    /**
     * 判断发布按钮的状态
     */
    fun chnageBtnStatus() {
        // compareTo(1) == 1 means more than one image is selected, so a single selected image
        // alone does not enable publishing; a chosen cover item always does.
        setPublishBtn(mViewModel?.mAdapter?.selectImgs?.size?.compareTo(1) == 1 || selectItem != null)
    }

    fun cleanResource(){
        mViewModel?.mVideoCoversAdapter?.items?.forEach {
            try {
                // Each cover bitmap is recycled on its own, so an exception on one item is logged
                // and does not stop the rest.
                it.bitmap?.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun closeFragment() {
        // While isShowClose is true, back and close requests are ignored. It is reset by "keep
        // open" and by an upload failure.
        if (isShowClose) {
            return
        }
        mViewModel?.hideInput(mBinding?.publishText?.windowToken)
        // Nothing typed and nothing selected means nothing is lost, so the fragment closes without
        // asking.
        if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim()) && selectList.isEmpty()) {
            super.closeFragment()
        } else {
            showCloseTips()
        }
    }

    fun composePostNavToMediaFragment() {
        // Resets the cached cover index so the picker starts from the first cover.
        PreferenceUtils.putInt(CACHED_SELECTED_VIDEO_COVER_INDEX, 0)
        if (AppUtils.shouldLoadWithPermission()) {
            initLoaderWithPermission(publishType)
        } else {
            // The selection comes back in onActivityResult under REQUEST_CODE_ALBUM.
            ClockInImageSelectorActivity.composePostNavToMediaFragment(this, 9, REQUEST_CODE_ALBUM, false, 1)
        }
    }

    /**
     * @param entity 原本视频的文件
     */
    fun compressVideos(entity: PSPhotoEntity, context: Context?) {
        // Keeps the source path, because path is replaced by the compressed file's path below.
        entity.originalURL = entity.path
        val compressVideoPath = ImageUtil.getExternalCacheDir(context) + "/video/"
        // For example, a name of "clip" gives <external cache>/video/clip.mp4.
        val targetPath = compressVideoPath + entity.name + ".mp4"
        val file = File(targetPath)
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        // A compressed file from an earlier run is reused, so compression is skipped and the
        // preview opens at once.
        if (file.exists() && file.isFile) {
            entity.path = targetPath
            PSManager.getInstance().addPhoto(entity)
            mBinding?.layoutMask?.visibility = View.GONE
            setViewEnable(true)
            startActivity(Intent(activity, PSVideoPreviewActivity::class.java))
        } else {
            CompressVideoUtil.compressVideo(entity,
                compressVideoPath,
                object : CompressVideoUtil.CompressVideoCallback {
                    override fun onCompressSuccess(it: PSPhotoEntity) {
                        try {
                            // The compression callback may arrive off the main thread. The Handler
                            // is created inside runOnUiThread, so it posts to the main looper; the
                            // preview opens after a 1000 ms delay.
                            activity?.runOnUiThread {
                                Handler().postDelayed({
                                    mBinding?.layoutMask?.visibility = View.GONE
                                    setViewEnable(true)

                                    // Clearing first leaves only the compressed video in
                                    // PSManager. The cached-file branch above adds without
                                    // clearing.
                                    PSManager.getInstance().clear()
                                    PSManager.getInstance().addPhoto(it)
                                    startActivity(Intent(activity, PSVideoPreviewActivity::class.java))

                                }, 1000)
                            }
                        }  catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onCompressProgress(progress: Int) {
                        mBinding?.progress?.progress = progress
                    }

                    // On failure, only the mask and view state are restored; no preview is opened.
                    override fun onCompressFailed(e: Exception) {
                        mBinding?.layoutMask?.visibility = View.GONE
                        setViewEnable(true)
                    }

                    override fun onGetVideoCover(bitmap: Bitmap) {

                    }
                })
        }
    }

    /**
     * 上传失败
     */
    fun failUploadFile() {
        // Upload failure may be reported from a background thread. Resetting isShowClose lets
        // closeFragment work again.
        activity?.runOnUiThread {
            isShowClose = false
            mBinding?.layoutMask?.visibility = View.GONE
            setViewEnable(true)
        }
    }

    companion object {
        private const val REQUEST_CODE_ALBUM = 1002
        private const val MAX_CAMPUS_UPLOAD_IMG = 1
        private const val CACHED_SELECTED_VIDEO_COVER_INDEX = "video_cover_index"
    }

}
