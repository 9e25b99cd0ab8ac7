package com.mk.publish.ui.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.hp.torderio.model.upload.ClockTopicResponse
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.widget.RecycleViewDivider
import com.mk.componentpublish.R
import com.mk.componentpublish.databinding.FragmentPublishClockinBinding
import com.mk.publish.ui.adapter.PublishClockInImageAdapter
import com.mk.publish.utils.MyItemTouchHelper
import com.mk.publish.viewmodel.PublishClockFragmentViewModel
import com.teltator.photoselector.entity.SelectNode
import com.teltator.photoselector.ui.ClockInImageSelectorActivity
import java.util.ArrayList
import java.util.Collections

class PublishClockInFragment : BaseNativeFragment() {
    private var defaultNode: SelectNode = SelectNode()

    /**
     * 打卡图片显示
     */
    private fun initPicView() {
        // The "default" path is what the drag and click handlers check to tell the add tile apart
        // from a picked image.
        defaultNode.setImagesPath("default")
        // Without a context, none of the list, adapter or drag handling is set up.
        if (context != null) {
            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            mBinding?.imgList?.layoutManager = linearLayoutManager
            mBinding?.imgList?.addItemDecoration(RecycleViewDivider(context!!, LinearLayoutManager.HORIZONTAL, 18, Color.parseColor("#ffffff")))
            mViewModel?.mAdapter = PublishClockInImageAdapter(mContext)
            mViewModel?.mAdapter?.selectImgs?.addAll(selectList)
            mBinding?.imgList?.adapter = mViewModel?.mAdapter
            mItemTouchHelper = ItemTouchHelper(
                MyItemTouchHelper(
                    this, mViewModel?.mAdapter?.selectImgs, mViewModel?.mAdapter,
                    // Moves the dragged image in selectList from position to the target index
                    MyItemTouchHelper.RequestDouble<Int, Int?> { position, to ->
                        if (position == -1) return@RequestDouble
                        val selectImages = mViewModel?.mAdapter?.selectImgs?.get(position)
                        val selectPath = selectImages?.imagesPath
                        // The "default" add tile is never reordered.
                        if ("default" == selectPath) {
                            return@RequestDouble
                        }
                        // A target at or past the end of selectList is clamped to its last index,
                        // so a drop onto the trailing add tile counts as the last image. For
                        // example, with 3 images, to = 3 becomes 2.
                        val fromPosition =
                            if (to!! >= selectList.size) to - 1 else to
                        if (position < fromPosition) {
                            for (i in position until fromPosition) {
                                Collections.swap(selectList, i, i + 1)
                            }
                        } else {
                            for (i in position downTo fromPosition + 1) {
                                Collections.swap(selectList, i, i - 1)
                            }
                        }
                        changeImageData()
                    }))
            mItemTouchHelper!!.attachToRecyclerView(mBinding?.imgList)
            mViewModel?.mAdapter?.setOnClickViewListener(object : PublishClockInImageAdapter.SetOnClickListener {
                override fun onClickView(i: Int) {
                    try {
                        // An out-of-range index throws here. The exception is caught and printed,
                        // and selectList is left unchanged.
                        selectList.removeAt(i)
                        changeImageData()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                override fun onItemClickView(i: Int) {
                    if (!AppUtils2.isClickAllowed()) {
                        return
                    }
                    // On HarmonyOS, taps are ignored until the image rotation task has finished.
                    if (!isFinishRotateImageTask && AppUtils2.isHarmonyOs()) {
                        return
                    }
                    val selectImages = mViewModel?.mAdapter?.selectImgs?.get(i)
                    val selectPath = selectImages?.imagesPath
                    if ("default" == selectPath) {
                        // At most 9 images can be picked in total. With 4 already chosen, the
                        // selector allows 5 more.
                        val remainCount = 9 - selectList.size
                        if (AppUtils2.isHarmonyOs()) {
                            initLoaderWithPermission(publishType)
                        } else {
                            ClockInImageSelectorActivity.composePostNavToMediaFragment(this@PublishClockInFragment, remainCount, 1002, false, 1)
                        }
                    } else {
                        ClockInImageSelectorActivity.composePostPreViewFragment(this@PublishClockInFragment, i, preList)
                    }
                }
            })
            changeImageData()
        }
    }

    /**
     * (tag)分区页
     */
    private fun initTag(tagBeans: List<PublishClockFragmentViewModel.TopicTagBean>?) {
        // A null or empty tag list hides the whole category section.
        if (tagBeans == null || tagBeans.size == 0) {
            isHasTag = false
            mBinding?.publishCategory?.visibility = View.GONE
            clickTag = false
            return
        }
        isHasTag = true
        mBinding?.publishCategory?.visibility = View.VISIBLE
        // Each new tag list starts with no tag chosen.
        clickTag = false
        setPublishBtn(false)
        mBinding?.tagCategoryView?.removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        var index = 0
        var i = 0
        val size = tagBeans.size
        while (i < size) {
            val tag = tagBeans[i]
            val view = LayoutInflater.from(context).inflate(R.layout.category_tag_item, mBinding?.tagCategoryView, false)
            val tvGrade = view.findViewById<TextView>(R.id.tv_grade)
            // The position is stored under the R.id.tv_grade key so it can be read back from the
            // view.
            view.setTag(R.id.tv_grade, i)
            tvGrade.text = tag.name
            view.layoutParams = layoutParams
            mBinding?.tagCategoryView?.addView(view, layoutParams)
            changeTagView(tagBeans, -1)
            // The loop's i is a var that keeps changing. A lambda that read i would see its final
            // value, so each view's index is copied here first.
            val finalIndex = i
            tvGrade.setOnClickListener {
                index = finalIndex
                changeTagView(tagBeans, finalIndex)
            }
            i++
        }
    }

    var selectList: ArrayList<SelectNode> = ArrayList(1)

    var publishType = 1

    var isFinishRotateImageTask = false

    var mViewModel: PublishClockFragmentViewModel? = null
    private var clickTag = false
    private var isHasTag = false
    private var mBinding: FragmentPublishClockinBinding? = null
    lateinit var mContext: Context
    private var mItemTouchHelper: ItemTouchHelper? = null
    private var list: List<ClockTopicResponse.TopicItemBean> = ArrayList()
}
