package com.mk.publish.ui.fragment

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import com.hp.torderio.model.upload.ClockInfoResponse
import com.hp.torderio.model.upload.ClockTopicResponse
import com.hp.torderio.model.upload.PublishRequest
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.widget.CommonDialog
import com.mk.componentpublish.R
import com.mk.componentpublish.databinding.FragmentPublishClockinBinding
import com.mk.publish.ui.dialog.ClockInDialog
import com.mk.publish.ui.dialog.TopicDialog
import com.mk.publish.viewmodel.PublishClockFragmentViewModel
import com.teltator.photoselector.entity.ClockCoverItem
import com.teltator.photoselector.entity.SelectNode

class PublishClockInFragment : BaseNativeFragment() {

    var topicBuilder: TopicDialog.Builder? = null

    var selectedNamesValue: List<String> = ArrayList()
    private var defaultName: String = ""
    var selectedId: List<Int> = ArrayList()
    private var map: HashMap<Int, String> = HashMap()
    private var list: List<ClockTopicResponse.TopicItemBean> = ArrayList()
    var isShowFirst = true
    private var dialog: Dialog? = null
    private var clockTypeList: List<ClockInfoResponse.ClockItem>? = null


    private var builder: ClockInDialog.Builder? = null
    var tag_id = 0

    var isHasTag = false
    /**
     * 是否点击了可点状态
     */
    private var clickTag = false

    /**
     * 默认的打卡id
     */
    private var defaultId = 0
    var title: String? = null
    /**
     * The 1 is only the starting capacity and does not limit the number of items.
     */
    var selectList = ArrayList<SelectNode>(1)

    /**
     * 当前页点击关闭
     */
    var isShowClose = false

    // video 文件本地路径
    var selectVideoUri: String? = null
    var publishType = 1
    private var mBinding: FragmentPublishClockinBinding? = null
    private var mViewModel: PublishClockFragmentViewModel? = null
    var topic_tag_list: MutableList<PublishClockFragmentViewModel.TopicTagBean>? = ArrayList()

    var topic_tag_list_api: MutableList<PublishClockFragmentViewModel.TopicTagBean>? = ArrayList()
    private var clockTime: Long? = 0

    var selectItem: ClockCoverItem? = null
    var isSelectedImg = false
    var topicId: String? = null
    var videoInfo: PublishRequest.VideoBean? = null
    var videoStr: String = ""
    var visibleHieght = 0


    /**
     * 根据当前输入与选择状态切换发布按钮背景
     */
    fun setPublishBtn(clickable: Boolean) {
        // Outside the "clockTime is 0" case, the button turns active only when clickable is true,
        // selectList is not empty, clickTag is set and the trimmed text is non-blank. Any missing
        // condition shows the disabled background.
        if (mBinding?.publishCategory?.visibility == View.VISIBLE) {
            if (clockTime == null || clockTime != 0L) {
                if (clickable && !selectList.isEmpty() && clickTag) {
                    val text = mBinding?.publishText?.text?.toString()?.trim()
                    if (!TextUtils.isEmpty(text)) {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_btn)
                    } else {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                    }
                } else {
                    mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                }
            } else {
                if (isHasTag) {
                    if (clickable && clickTag) {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_btn)
                    } else {
                        // This branch is reached with clickable false or clickTag unset. It
                        // disables the button if nothing is selected and the text is blank, or if
                        // clickTag is unset; otherwise it leaves the background unchanged.
                        if (selectList.isEmpty()
                            && TextUtils.isEmpty(mBinding?.publishText?.text?.toString()
                                ?.trim())
                        ) {
                            mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                        } else if (!clickTag) {
                            mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                        }
                    }
                } else {
                    if (clickable) {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_btn)
                    } else if (selectList.isEmpty() && TextUtils.isEmpty(mBinding?.publishText?.text?.toString()
                            ?.trim())
                    ) {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                    }
                }
            }
        } else {
            // When publishCategory is hidden, clickTag is required only if isHasTag is set. When
            // it is visible, clickTag is always required in the "clockTime is not 0" case.
            if (clockTime == null || clockTime != 0L) {
                if (isHasTag) {
                    if (clickTag && clickable && !selectList.isEmpty()) {
                        val text = mBinding?.publishText?.text?.toString()?.trim()
                        if (!TextUtils.isEmpty(text)) {
                            mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_btn)
                        } else {
                            mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                        }
                    } else {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                    }

                } else {
                    if (clickable && !selectList.isEmpty()) {
                        val text = mBinding?.publishText?.text?.toString()?.trim()
                        if (!TextUtils.isEmpty(text)) {
                            mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_btn)
                        } else {
                            mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                        }
                    } else {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                    }
                }
            } else {
                if (isHasTag) {
                    if (clickTag && clickable) {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_btn)
                    } else {
                        if (selectList.isEmpty()
                            && TextUtils.isEmpty(mBinding?.publishText?.text?.toString()
                                ?.trim())
                        ) {
                            mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                        } else if (!clickTag) {
                            mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                        }
                    }
                } else {
                    if (clickable) {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_btn)
                    } else if (selectList.isEmpty() && TextUtils.isEmpty(mBinding?.publishText?.text?.toString()
                            ?.trim())
                    ) {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                    }
                }
            }
        }
    }

    private var isFinishRotateImageTask = false
    /**
     * 设置各操作控件是否可用
     */
    fun setViewEnable(isFinishRotateImageTask: Boolean) {
        this.isFinishRotateImageTask = isFinishRotateImageTask
        mBinding?.imgPublishSend?.isEnabled = isFinishRotateImageTask
        mBinding?.publishVideoSelect?.isEnabled = isFinishRotateImageTask
        mBinding?.publishText?.isEnabled = isFinishRotateImageTask
        mBinding?.conSelect?.isEnabled = isFinishRotateImageTask
        // The associate field is toggled only when topicId parses as an Int. Otherwise its enabled
        // state is left as it was.
        if (topicId?.toIntOrNull() != null) {
            mBinding?.tvAssociateValue?.isEnabled = isFinishRotateImageTask
        }
        mBinding?.imgRight?.isEnabled = isFinishRotateImageTask
        // The back button is also disabled while the rotate task is unfinished, so the page cannot
        // be left mid-task.
        mBinding?.imgBack?.isEnabled = isFinishRotateImageTask
    }

    /**
     * 显示打卡类型弹窗
     */
    fun showClockInDialog() {
        mViewModel?.hideInput(mBinding?.publishText?.windowToken)
        // The builder is created once and reused. The first call only creates the dialog, and
        // later calls reopen it with a preselection.
        if (builder == null) {
            this.let {
                builder = ClockInDialog.Builder(it, mContext, clockTypeList, topicId, defaultId, defaultName)
                builder?.setSubmitClick { builder?.dismiss() }
                builder?.setCloseClick {
                    builder?.dismiss()
                }
                builder?.setCleanClick {

                    builder?.dismiss()
                }
                builder?.create()
            }

        } else {
            var mList: MutableList<Int> = ArrayList()
            var mListNames: MutableList<String> = ArrayList()
            val names: MutableList<String> = ArrayList()
            // With nothing selected, the first clock type is preselected. This requires
            // clockTypeList to be non-empty and its first name to be non-null whenever the first
            // id is present.
            if (selectedId.isEmpty() && clockTypeList?.get(0)?.id != null) {
                mList.add(clockTypeList?.get(0)?.id!!)
                mListNames.add(clockTypeList?.get(0)?.clock_type_name!!)
            } else {
                mList = selectedId.toMutableList()
                for (i in selectedId.indices) {
                    // Ids with no entry in map add no name, so mListNames can be shorter than
                    // mList.
                    map[selectedId[i]]?.let { names.add(it) }
                }
                mListNames = names.toMutableList()
            }
            builder?.showDialog(mList, mListNames)
        }

    }


    fun showCloseTips() {
        context?.let {
            val dialog = CommonDialog(it)
            dialog
                .setHintTitle(R.string.cancle_edit_tips)
                .setHintButtonDoubleLeft(R.string.pulish_cancel) {
                    dialog.dismiss()
                }
                .setHintButtonDoubleRight(R.string.dialog_confirm) {
                    // super here calls the base class closeFragment, not any override in this
                    // class.
                    super.closeFragment()
                    dialog.dismiss()
                }
                .show()
        }
    }


    fun showCloseView() {
        // The flag is set before deciding, so it stays true even when the confirmation dialog is
        // then cancelled.
        isShowClose = true
        mViewModel?.hideInput(mBinding?.publishText?.windowToken)
        // The fragment closes without asking only when the text is blank and nothing is selected.
        // Any content triggers the confirmation dialog.
        if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim()) && selectList.isEmpty()) {
            super.closeFragment()
        } else {
            showCloseTips()
        }
    }

}
