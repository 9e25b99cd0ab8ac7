/*
 * Shows a list of recommended lessons in a RecyclerView, binding each row through data binding.
 * The row count comes from the nullable lesson list, onCreateViewHolder inflates the item layout
 * into a Holder that binds it, and onBindViewHolder hands each lesson to fillData. fillData fills
 * the cover, title, learner count and description, and sets the series count, status badge, lock
 * icons and click handling. Clicks on rows the user may view go to the listener given to
 * setOnKotlinItemClickListener. Clicks on locked rows show the lesson's no-permission prompt as a
 * toast.
 */
package com.torderio.elearning.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.utils.GlideUtil
import com.hp.torderio.utils.ToastUtils2
import com.torderio.elearning.DrawableRes
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StringIds
import com.torderio.elearning.databinding.ItemCourseRecommendItemBinding
import com.torderio.elearning.model.course.CoursesSeriesResponse
import java.util.ArrayList

class CourseRecommendItemAdapter(mContext: Context, recommendLessons: ArrayList<CoursesSeriesResponse.DataBean.RecommendLessons>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var context: Context? = null
    /**
     * The constructor replaces this empty list with the argument, which may be null; getItemCount
     * then returns 0.
     */
    var recommendLessons: List<CoursesSeriesResponse.DataBean.RecommendLessons>? = ArrayList()

    init {
        context = mContext
        this.recommendLessons = recommendLessons
    }

    override fun getItemCount(): Int {
        return recommendLessons?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            // A null element skips binding, so the row keeps whatever a recycled holder last
            // showed.
            recommendLessons?.get(position)?.let {
                holder.fillData(position, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var layoutInflater: View = LayoutInflater.from(parent.context).inflate(LayoutResourceIds.itemCourseRecommendItem, parent, false);
        return Holder(layoutInflater)
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var mBinding: ItemCourseRecommendItemBinding? = null

        init {
            mBinding = DataBindingUtil.bind(itemView)
        }

        /**
         * Rows are recycled, so every view that one branch changes is also set in the other
         * branch.
         */
        fun fillData(position: Int, data: CoursesSeriesResponse.DataBean.RecommendLessons) {
            // The top line is only shown above the first item
            if (position == 0) {
                mBinding?.topLine?.visibility = View.VISIBLE
            } else {
                mBinding?.topLine?.visibility = View.GONE
            }
            GlideUtil.loadWithPlaceholder(mBinding?.ivCover?.context, mBinding?.ivCover, data.cover_url, DrawableRes.coursePlaceholder)
            mBinding?.tvTitle?.text = data.title

            mBinding?.tvLearnCount?.let {
                // The text is the count followed by the suffix string, e.g. a count of 12 gives
                // "12" plus that suffix.
                it.text = "" + data.lesson_learning_user_count + context?.resources?.getText(StringIds.learningUserCountSuffix)
            }
            mBinding?.tvDescription?.text = data.description
            // This is a substring match, so any lesson_type that contains "SERIES" shows the
            // series count.
            if (data.lesson_type.contains("SERIES")) {
                mBinding?.tvSeriesCount?.visibility = View.VISIBLE
                mBinding?.tvSeriesCount?.let {
                    it.text = "" + context?.resources?.getText(StringIds.seriesLessonCountPrefix) + data.series_lesson_count + context?.resources?.getText(StringIds.seriesLessonCountSuffix)
                }
            } else {
                mBinding?.tvSeriesCount?.visibility = View.GONE
                mBinding?.tvStatus?.visibility = View.GONE
            }
            // Clears any badge left from a recycled row. If the status contains both words,
            // COMPLETED is checked last and wins.
            mBinding?.tvStatus?.visibility = View.GONE
            if (data.status.contains("PROCESSING")) {
                mBinding?.tvStatus?.let {
                    it.visibility = View.VISIBLE
                    it.text = "正在学"
                    it.setBackgroundResource(DrawableRes.bgStatusProcessing)
                }
            }
            if (data.status.contains("COMPLETED")) {
                mBinding?.tvStatus?.let {
                    it.visibility = View.VISIBLE
                    it.text = "已完成"
                    it.setBackgroundResource(DrawableRes.bgStatusCompleted)
                }
            }

            if (data.has_permission_to_view) {
                mBinding?.ivLock?.visibility = View.GONE
                mBinding?.ivLockMask?.visibility = View.GONE
                // The lambda captures the position at bind time, and the listener gets that
                // captured position.
                mBinding?.layoutContent?.setOnClickListener {
                    itemClickListener?.onItemClickListener(position)
                }
            } else {
                // Replaces any click handler a recycled row had, so a locked row never calls the
                // item listener.
                mBinding?.layoutContent?.setOnClickListener {
                    ToastUtils2.showShortMessages(context, data.no_permission_prompt)
                }
                mBinding?.ivLock?.visibility = View.VISIBLE
                mBinding?.ivLockMask?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Null until set, so clicks on rows the user may view do nothing before
     * setOnKotlinItemClickListener is called.
     */
    private var itemClickListener : IKotlinItemClickListener?= null
    fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    interface IKotlinItemClickListener {
        fun onItemClickListener(position: Int)
    }
}
