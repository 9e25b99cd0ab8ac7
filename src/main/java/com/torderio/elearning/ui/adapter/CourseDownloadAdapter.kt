/*
 * Shows a numbered list of downloadable lessons for a course series and decides, for each row,
 * whether its download is open or locked. A row is locked when the series allows downloads only
 * after completion and the status is not "COMPLETED", or when the lesson marks its own material as
 * locked. Locked rows get a muted title and a lock icon, and tapping them shows a toast giving the
 * reason. Tapping an open row logs a click event and navigates to the lesson's redirect URL.
 * setData changes the status without notifying the adapter, so rows pick up the new status only
 * when they are next bound.
 */
package com.torderio.elearning.ui.adapter

import analytics.BehaviorLogger
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.ui.MKCPageDispatchManager
import com.torderio.elearning.ColorRes
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StringIds
import com.torderio.elearning.StringResourceIds
import com.torderio.elearning.ViewIds
import com.torderio.elearning.model.course.CoursesSeriesResponse

class CourseDownloadAdapter(
    status: String?,
    mContext: Context,
    list: List<CoursesSeriesResponse.DataBean.DownloadLessons?>?,
    is_download_after_completed_series: Boolean?,
    seriesId: String? = null
) : RecyclerView
    .Adapter<CourseDownloadAdapter.MyHolder>() {

    private var list: List<CoursesSeriesResponse.DataBean.DownloadLessons?>? = ArrayList()
    private var context: Context? = null
    private var itemClickListener: IKotlinItemClickListener? = null
    var status: String? = null
    var index: Int? = 0
    var is_download_after_completed_series: Boolean? = null
    var seriesId: String? = null
    // Read when a row is tapped, not when it is bound, so the logged lesson id is whatever the
    // provider returns at that moment; an unset provider logs a null id.
    var currentLessonIdProvider: (() -> String?)? = null

    init {
        this.status = status
        context = mContext
        this.list = list
        this.is_download_after_completed_series = is_download_after_completed_series
        this.seriesId = seriesId
    }

    // A null list counts as zero rows.
    override fun getItemCount(): Int = list?.size ?: 0

    fun setData(status: String?) {
        this.status = status
    }


    interface IKotlinItemClickListener {
        fun onItemClickListener(position: Int)
    }

    fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onBindViewHolder(holder: CourseDownloadAdapter.MyHolder, position: Int) {
        // Captures the position at bind time. Android delivers taps on course_con to its own
        // listener below, so this one fires only for taps outside that view.
        holder.itemView.setOnClickListener { v ->
            itemClickListener?.onItemClickListener(position)
        }

        // The shown number is one-based: position 0 displays "1".
        holder.text_number.text = (position + 1).toString()
        val bean = list?.get(position)
        holder.course_title.text = bean?.getTitle()

        // Holders are recycled, so the icon is cleared first; otherwise a row reused from a locked
        // one would keep the lock icon. For the same reason the title colour is set in both
        // branches.
        holder.img_status.setImageDrawable(null)
        // Downloads are only available once the series has been completed
        val downloadBlocked =
            is_download_after_completed_series == true && !status.equals("COMPLETED")
        // A null item or a null flag counts as unlocked.
        val materialLocked = bean?.isMaterialLocked == true

        if (downloadBlocked || materialLocked) {
            holder.course_title.setTextColor(holder.course_title.resources.getColor(
                ColorRes.textLocked)
            )
            holder.img_status.setImageDrawable(
                holder.img_status.getContext()
                    .getDrawable(StringResourceIds.iconLocked)
            )
        } else {
            holder.course_title.setTextColor(
                holder.course_title.resources
                    .getColor(ColorRes.textNormal)
            )
        }
        holder.course_con.setOnClickListener { v ->
            when {
                // Checked before materialLocked, so a row that is both blocked and material-locked
                // shows the series message, not the role tips.
                downloadBlocked -> {
                    Toast.makeText(
                        context,
                        context?.resources?.getString(StringIds.materialLockedTips),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                materialLocked -> {
                    val role_lock_tips = bean?.getRole_lock_tips()
                    // Falls back to the generic role message when the item gives no tips or an
                    // empty string.
                    if (role_lock_tips.isNullOrEmpty()) {
                        Toast.makeText(
                            context,
                            context?.resources?.getString(StringIds.roleLockedTips),
                            Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(context, role_lock_tips, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                else -> {
                    BehaviorLogger.trackClick(
                        "seriesClickDetailDownload",
                        seriesId,
                        BehaviorLogger.lessonParams(currentLessonIdProvider?.invoke())
                    )
                    val redirectUrl = bean?.getRedirect_url()
                    // With no redirect URL the click is still logged but nothing is opened.
                    if (redirectUrl != null)
                        MKCPageDispatchManager.dealNav(redirectUrl)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseDownloadAdapter.MyHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params resolve.
        val view = LayoutInflater.from(context)
            .inflate(LayoutResourceIds.itemCourseDownload, parent, false)
        return MyHolder(view)
    }

    // The child views are looked up once per holder and reused on every bind.
    inner class MyHolder(item: View) : RecyclerView.ViewHolder(item) {
        val course_title: TextView = item.findViewById(ViewIds.courseTitle)
        val text_number: TextView = item.findViewById(ViewIds.textNumber)
        val img_status: ImageView = item.findViewById(ViewIds.imgStatus)
        val course_con: ConstraintLayout = item.findViewById(ViewIds.courseCon)
    }
}
