/*
 * Shows recommendation items as cards in a RecyclerView, using one of two layouts picked by the
 * constructor's type argument. Type 0 gives course cards bound by LessonsHolder, and any other
 * value gives magazine cards bound by MyHolder. The adapter copies the caller's items into its own
 * list, and both holders read from that list. Each holder fills in the title, cover image and lock
 * and new badges, and sets a click handler. That handler shows a permission tip when the item
 * lacks permission and otherwise navigates to the item's schema_uri through
 * MKCPageDispatchManager.
 */
package com.torderio.elearning.ui.adapter

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.dashboard.ECollegeEditRecommendationListResponse
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.ui.widget.CenterAlignImageSpan
import com.hp.torderio.utils.ImageLoader
import com.hp.torderio.utils.TipUtils
import com.torderio.elearning.Layout
import com.torderio.elearning.IconIds
import com.torderio.elearning.R_drawable
import com.torderio.elearning.R_string
import com.torderio.elearning.databinding.MaterialMagazineItemBinding
import com.torderio.elearning.databinding.NewCourseItemBinding
import com.torderio.elearning.ui.fragment.home.TaskState
import util.DateFormatUtils
import java.util.ArrayList

/**
 * Only the constructor's elements are copied into the adapter's own list, so later changes to the
 * caller's ArrayList do not reach the adapter.
 */
class MaterialUpdateAdapter(mContext: Context, list: ArrayList<ECollegeEditRecommendationListResponse.DataBean.ItemsBean>?, type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as an empty ArrayList so the init block's addAll has a target. If it is later set to
     * null, the list holds no rows.
     */
    var list: ArrayList<ECollegeEditRecommendationListResponse.DataBean.ItemsBean>? = ArrayList()
    var isCanClick = true
    var index: Int? = 0
    private var itemClickListener: IKotlinItemClickListener? = null
    private var context: Context? = null
    /**
     * A value of 0 selects the course layout and any other value selects the magazine layout. A
     * value of 2 also hides the heat count for LIBRARY items.
     */
    var type = 0
    fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    interface IKotlinItemClickListener {
        fun onItemClickListener(position: Int)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows instead of throwing.
        return if (list != null) list!!.size else 0
    }

    /**
     * Every position reports the same view type, so one adapter instance only ever creates one
     * kind of holder.
     */
    override fun getItemViewType(position: Int): Int {
        return type
    }

    /**
     * Null entries are skipped, so a recycled view keeps whatever it showed for its previous item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            val bean = list?.get(position)
            if (bean != null) {
                holder.fillData(position, bean)
            }
        }
        if (holder is LessonsHolder) {
            val bean = list?.get(position)
            if (bean != null) {
                holder.fillData(position, bean)
            }
        }
    }

    /**
     * Inflates with the context passed to the constructor, not parent.context. attachToRoot is
     * false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: BaseHolder
        if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(Layout.new_course_item, parent, false)
            holder = LessonsHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(Layout.material_magazine_item, parent, false)
            holder = MyHolder(view)
        }
        return holder
    }

    abstract class BaseHolder(var view: View) : RecyclerView.ViewHolder(view) {
        abstract fun fillData(position: Int, bean: ECollegeEditRecommendationListResponse.DataBean.ItemsBean?)
    }

    inner class MyHolder constructor(item: View) : BaseHolder(item) {
        var mBinding: MaterialMagazineItemBinding? = null
        override fun fillData(position: Int, bean: ECollegeEditRecommendationListResponse.DataBean.ItemsBean?) {
            // Items are read by the holder's current position, not by the bound one
            mBinding?.tvDate?.setText(
                list?.get(getPosition())?.let { DateFormatUtils.format(it.online_time) }
            )
            // The heat count is hidden only when type is 2 and ref_type is exactly "LIBRARY". The
            // comparison is case-sensitive, and a null ref_type counts as not equal.
            if (type == 2) {
                if (list?.get(getPosition())?.ref_type.equals("LIBRARY")) {
                    mBinding?.tvHeats?.visibility = View.GONE
                } else {
                    mBinding?.tvHeats?.visibility = View.VISIBLE
                }
            } else {
                mBinding?.tvHeats?.visibility = View.VISIBLE
            }
            mBinding?.tvHeats?.setText(list?.get(getPosition())?.heats.toString())
            ImageLoader.load(context, mBinding?.ivCover, list?.get(getPosition())?.resource?.image_url)
            // The lock shows only when permission is explicitly false. A missing item yields null,
            // so the lock is hidden.
            if (list?.get(getPosition())?.isHas_permission == false) {
                mBinding?.ivLock?.visibility = View.VISIBLE
            } else {
                mBinding?.ivLock?.visibility = View.GONE
            }
            // The new badge appears only for is_new equal to 1, and any other value hides it.
            if (list?.get(getPosition())?.is_new == 1) {
                mBinding?.ivNew?.visibility = View.VISIBLE
            } else {
                mBinding?.ivNew?.visibility = View.GONE
            }
            // Only the lowercase "topic" ref_type gets the icon prefix. The comparison is exact.
            if (list
                    ?.get(getPosition())
                    ?.ref_type
                    .equals("topic")
            ) {
                // The leading spaces leave room for the topic icon span
                mBinding?.tvTitle?.text = "  " + list?.get(getPosition())?.title
                val text = mBinding?.tvTitle?.text
                // The span range 0 to 1 covers the first of the two added spaces, so the icon
                // replaces that space and the second space separates it from the title.
                val string = SpannableString(text)
                val drawable =
                    ContextCompat.getDrawable(
                        context!!,
                        IconIds.ic_topic
                    )
                // ImageSpan draws the drawable at its bounds, so without setBounds the icon would
                // have zero size. The bounds use the drawable's minimum width and height.
                drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                val imageSpan = CenterAlignImageSpan(drawable)
                string.setSpan(
                    imageSpan,
                    0,
                    1,
                    1
                )
                mBinding?.tvTitle?.text = string
            } else {
                mBinding?.tvTitle?.text = list?.get(getPosition())?.title
            }
            // The listener is replaced on every bind. It looks the item up again by the holder's
            // position at click time.
            mBinding?.itemLayout?.setOnClickListener { _: View? ->
                if (list?.get(getPosition())
                        ?.isHas_permission == false
                ) {
                    val string = list?.get(getPosition())?.role_lock_tips
                    // A null or empty role_lock_tips falls back to the generic no-permission
                    // toast. Otherwise the item's own tip text is shown.
                    if (TextUtils.isEmpty(
                            string
                        )
                    ) {
                        TipUtils.showToast(context, R_string.no_permission_tip)
                    } else {
                        TipUtils.showTips(
                            context,
                            list?.get(getPosition())?.role_lock_tips
                        )
                    }
                } else {
                    // Navigation happens only when schema_uri is non-null, so a click on such an
                    // item does nothing.
                    list?.get(getPosition())?.schema_uri?.let { it1 ->
                        MKCPageDispatchManager.dealNav(
                            it1
                        )
                    }
                }
            }
            // A missing image_count is treated as 0. For example, an "image" item with image_count
            // 5 shows "+5", while a count of 0 or any other ref_type hides the badge.
            if ((list?.get(getPosition())?.resource?.image_count ?: 0) > 0 && list?.get(getPosition())?.ref_type.equals("image")) {
                mBinding?.tvImageCount?.visibility = View.VISIBLE
                mBinding?.tvImageCount?.text = "+" + list?.get(getPosition())?.resource?.image_count
            } else {
                mBinding?.tvImageCount?.visibility = View.GONE
            }
            // The video marker shows only when isIs_video is true, so both null and false hide it.
            if (list?.get(getPosition())?.resource?.isIs_video == true) {
                mBinding?.ivVideo?.visibility = View.VISIBLE
            } else {
                mBinding?.ivVideo?.visibility = View.GONE
            }
        }

        /**
         * Runs once per inflated view. If bind returns null, every mBinding?. call in fillData
         * does nothing.
         */
        init {
            mBinding = DataBindingUtil.bind(item)
        }
    }

    inner class LessonsHolder constructor(item: View) : BaseHolder(item) {
        var mLessonBinding: NewCourseItemBinding? = null
        /**
         * Unlike MyHolder, this holder uses the bean passed in rather than looking it up again
         * from the list.
         */
        override fun fillData(position: Int, bean: ECollegeEditRecommendationListResponse.DataBean.ItemsBean?) {
            mLessonBinding?.tvTitle?.text = bean?.title
            // The heat count is followed by a fixed Chinese label, not a string resource.
            mLessonBinding?.tvLearners?.text = bean?.heats.toString() + "人正在学习"
            ImageLoader.load(context, mLessonBinding?.ivCover, bean?.resource?.image_url)
            // A null bean hides the lock. The lock shows only for a non-null bean whose permission
            // is false.
            if (bean != null && !bean.isHas_permission) {
                mLessonBinding?.ivLock?.visibility = View.VISIBLE
            } else {
                mLessonBinding?.ivLock?.visibility = View.GONE
            }
            if (bean != null && bean.is_new == 1) {
                mLessonBinding?.ivNew?.visibility = View.VISIBLE
            } else {
                mLessonBinding?.ivNew?.visibility = View.GONE
            }
            // status is matched against the TaskState names. Any other value, including null,
            // hides the status label.
            if (bean?.status.equals(TaskState.PROCESSING.toString())) {
                mLessonBinding?.tvStatus?.visibility = View.VISIBLE
                // Each known status sets both the text and a matching background, so a recycled
                // view never keeps the other state's style.
                mLessonBinding?.tvStatus?.text = context?.getResources()?.getText(R_string.task_processing)
                mLessonBinding?.tvStatus?.setBackgroundResource(R_drawable.bg_task_processing)
            } else if (bean?.status.equals(TaskState.COMPLETED.toString())) {
                mLessonBinding?.tvStatus?.visibility = View.VISIBLE
                mLessonBinding?.tvStatus?.text = context?.getResources()?.getText(R_string.task_completed)
                mLessonBinding?.tvStatus?.setBackgroundResource(R_drawable.bg_task_completed)
            } else {
                mLessonBinding?.tvStatus?.visibility = View.GONE
            }
            // The listener captures the bean from this bind, so a click acts on the item that was
            // displayed.
            mLessonBinding?.itemLayout?.setOnClickListener { _: View? ->
                if (bean != null && !bean.isHas_permission) {
                    val string = bean.role_lock_tips
                    if (TextUtils.isEmpty(
                            string
                        )
                    ) {
                        TipUtils.showToast(context, R_string.no_permission_tip)
                    } else {
                        TipUtils.showTips(
                            context,
                            bean.role_lock_tips
                        )
                    }
                } else {
                    bean?.schema_uri?.let { it1 ->
                        MKCPageDispatchManager.dealNav(
                            it1
                        )
                    }
                }
            }
        }

        init {
            mLessonBinding = DataBindingUtil.bind(item)
        }
    }

    var is_download_after_completed_series: Boolean? = false

    /**
     * Runs after the property initializers declared above it, so list is already an empty
     * ArrayList when the constructor items are added.
     */
    init {
        context = mContext
        list?.let { this.list?.addAll(it) }
        this.type = type
    }
}
