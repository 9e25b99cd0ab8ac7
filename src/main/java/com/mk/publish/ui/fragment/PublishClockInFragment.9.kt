package com.mk.publish.ui.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.upload.ClockInfoResponse
import com.hp.torderio.model.upload.ClockTopicResponse
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.mk.componentpublish.R
import com.mk.componentpublish.databinding.FragmentPublishClockinBinding
import com.mk.publish.ui.dialog.TopicDialog
import com.mk.publish.viewmodel.PublishClockFragmentViewModel
import org.json.JSONObject

class PublishClockInFragment : BaseNativeFragment() {
    private var clockTypeList: List<ClockInfoResponse.ClockItem>? = null
    private var defaultId: Int = 0

    var mBinding: FragmentPublishClockinBinding? = null

    private var mViewModel: PublishClockFragmentViewModel? = null

    var isHasText: Boolean? = null
    var isHasPhoneOrVideo: Boolean? = null
    var isHasTextAndPhoneOrVideo: Boolean? = null
    lateinit var mContext: Context

    private var topicBuilder: TopicDialog.Builder? = null
    var topicId: String? = null
    /**
     * -1 means no topic picked in the dialog.
     */
    private var newTopicId: Int = -1//通过选择话题获得的话题ID 发帖后跳转结果页用
    private var isJumpTopicDetailPage: String? = "false"

    var topic_tag_list: MutableList<PublishClockFragmentViewModel.TopicTagBean>? = arrayListOf()

    var list: List<ClockTopicResponse.TopicItemBean> =
        arrayListOf()

    private lateinit var selectedId: List<Int>
    private lateinit var defaultName: String

    /**
     * Sets the default clock type for a topic id found in a clock type's default_topic_ids. The
     * break only leaves the inner loop, so when several types list the same id, the last one wins.
     * Throws if clockTypeList is null.
     */
    fun showDefaultTopicValue(topic_id: String) {
        val size = clockTypeList!!.size
        var i = 0
        while (i < size) {
            clockTypeList!![i].default_topic_ids?.run {
                if (this.size > 0) {
                    val size2 = clockTypeList!![i].default_topic_ids!!.size
                    for (j in 0 until size2) {
                        if (topic_id == clockTypeList!![i].default_topic_ids!![j]) {
                            clockTypeList?.get(i)?.clock_type_name?.let { getClockTime(it) }
                            val list = arrayListOf<Int>()
                            clockTypeList?.get(i)?.let {
                                list.add(it.id)
                                defaultId = it.id
                            }
                            defaultName = clockTypeList?.get(i)?.clock_type_name.toString()
                            selectedId = list
                            break
                        }
                    }
                }
            }
            i++
        }
    }


    fun showTopicDialog() {
        // The builder is made only once. Later calls reopen the same dialog on the current topic.
        if (topicBuilder == null) {
            topicBuilder =
                TopicDialog.Builder(this, topicId?.toIntOrNull(), mContext, list)
            topicBuilder!!.setSubmitClick(object : TopicDialog.Builder.SetOnSubmitClickListener {
                override fun onClickView(topic_id: Int, title: String, i: Int) {
                    // Throws if topicId is null or not numeric. Re-picking the fragment's own
                    // topic clears newTopicId back to -1 and restores the fragment title instead
                    // of the picked one.
                    if (topicId?.toIntOrNull()!! != topic_id) {
                        setNewTopicId(topic_id)
                        mBinding?.tvAssociateValue?.text = "#$title"
                        if (!TextUtils.isEmpty(list[i].post_text_tips)) {
                            mBinding?.publishText?.hint = list[i].post_text_tips
                        } else {
                            mBinding?.publishText?.hint =
                                mContext.resources?.getString(R.string.clock_in_hint_tip)
                        }
                    } else {
                        setNewTopicId(-1)
                        mBinding?.tvAssociateValue?.text = "#${this@PublishClockInFragment.title}"
                    }
                    showDefaultTopicValue(topic_id.toString())
                    // The picked topic's permission is stored before getPostResourcePermission()
                    // runs and before the isHas* flags are read below.
                    setPost_resource_permmision(list[i].post_resource_permission)
                    println("post_resource_permmision 391 = [" + post_resource_permmision + "]")
                    mBinding?.tvAssociateValue?.setTextColor(Color.parseColor("#121820"))
                    mBinding?.tvAssociateValue?.setTypeface(null, Typeface.BOLD)
                    mBinding?.imgRight?.visibility = View.VISIBLE
                    val topicList: MutableList<PublishClockFragmentViewModel.TopicTagBean> =
                        arrayListOf()
                    list[i].topic_tag_list?.forEach {
                        val tagBean =
                            PublishClockFragmentViewModel.TopicTagBean()
                        tagBean.id = it.id
                        tagBean.name = it.name
                        topicList.add(tagBean)
                    }
                    // Must be set before initTag, which reads topic_tag_list_api.
                    setTopic_tag_list_api(topicList)
                    getPostResourcePermission()
                    initTag(topic_tag_list_api)
                    // When the flags are all null or all false, posting is allowed if there is
                    // either media or trimmed text.
                    if (isHasText == null && isHasPhoneOrVideo == null && isHasTextAndPhoneOrVideo == null) {
                        if (selectList.isEmpty() && TextUtils.isEmpty(mBinding?.publishText?.text?.toString()
                                ?.trim())) {
                            setPublishBtn(false)
                        }else{
                            setPublishBtn(true)
                        }
                    }else if(isHasText == false&&isHasPhoneOrVideo ==false&&isHasTextAndPhoneOrVideo==false){
                        if (selectList.isEmpty() && TextUtils.isEmpty(mBinding?.publishText?.text?.toString()
                                ?.trim())) {
                            setPublishBtn(false)
                        }else{
                            setPublishBtn(true)
                        }
                    }
                    // These checks run in order, so if several flags are true, the last one
                    // decides the button state.
                    if (isHasText == true) {
                        if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())){
                            setPublishBtn(false)
                        }else{
                            setPublishBtn(true)
                        }
                    }
                    if (isHasPhoneOrVideo == true) {
                        if (selectList.isEmpty()) {
                            setPublishBtn(false)
                        } else {
                            setPublishBtn(true)
                        }
                    }
                    // Requires both media and non-blank trimmed text.
                    if (isHasTextAndPhoneOrVideo == true) {
                        if (selectList.isEmpty() || TextUtils.isEmpty(mBinding?.publishText?.text?.toString()
                                ?.trim())) {
                            setPublishBtn(false)
                        } else {
                            setPublishBtn(true)
                        }
                    }
                }
            })
            topicBuilder?.create()
        } else {
            var topicID = newTopicId
            // -1 means no topic was picked, so fall back to topicId, which must parse as an Int.
            if (topicID == -1) {
                topicID = topicId?.toIntOrNull()!!
            }
            topicBuilder?.showDialog(topicID)
        }
    }

    /**
     * Hides the keyboard and navigates by topic state, then always closes the fragment. The
     * {{point}} placeholder is filled with i, e.g. topic_detail with {{id}}=12 and i=5.
     */
    fun successcloseFragment(ob: JSONObject, i: Int) {
        mViewModel?.hideInput(mBinding?.publishText?.windowToken)
        //post success >>close current fragment
        val topic_clockin = AppConfig.getBaseEndpoint()?.topic_clockin?.replace("{{point}}", i.toString())
        if (topicId?.toIntOrNull() != null) {
            // A newly picked topic takes priority over the original topicId.
            if (newTopicId != -1) {
                AppConfig.getBaseEndpoint()?.topic_detail?.replace("{{id}}",
                    newTopicId.toString())?.replace("{{point}}", i.toString())
                    ?.let { it2 ->
                        MKCPageDispatchManager.dealNav(
                            it2
                        )
                    }
            } else {
                if (isJumpTopicDetailPage == "true") {
                    AppConfig.getBaseEndpoint()?.topic_detail?.replace("{{id}}",
                        topicId!!)?.replace("{{point}}", i.toString())
                        ?.let { MKCPageDispatchManager.dealNav(it) }
                } else {
                    // No navigation here. The post result is parked on BaseApplication for other
                    // code to pick up.
                    BaseApplication.pendingJson = ob
                }
            }
        } else {
            // Without a numeric topicId, go to the clock-in page.
            topic_clockin?.let {
                MKCPageDispatchManager.dealNav(
                    it
                )
            }
        }

        super.closeFragment()
    }

}
