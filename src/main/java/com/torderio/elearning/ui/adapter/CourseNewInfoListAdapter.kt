/*
 * Shows recommended course items in a RecyclerView, one row per item in the list copied in at
 * construction. onCreateViewHolder always inflates the same row layout into a LessonsHolder, and
 * onBindViewHolder passes the item at the bound position to its fillData. fillData sets the title,
 * learner count, cover image, lock and new badges and a task status label. A row click either
 * shows a permission toast or passes the item's schema URI to MKCPageDispatchManager.dealNav,
 * depending on the item's permission flag. The constructor's context is shared by inflation, image
 * loading, string lookup and toasts.
 */
package com.torderio.elearning.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.dashboard.ECollegeCourseStatusResponse
import com.hp.torderio.model.dashboard.ECollegeEditRecommendationListResponse
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.ImageLoader
import com.torderio.elearning.Id
import com.torderio.elearning.Layout
import com.torderio.elearning.R_drawable
import com.torderio.elearning.R_string
import com.torderio.elearning.ui.fragment.home.TaskState
import java.util.ArrayList

class CourseNewInfoListAdapter(
    private var context: Context?,
    list: ArrayList<ECollegeEditRecommendationListResponse.DataBean.ItemsBean>?,
    courseStatus : ArrayList<ECollegeCourseStatusResponse.DataBean>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var list: ArrayList<ECollegeEditRecommendationListResponse.DataBean.ItemsBean>? = ArrayList()
    var courseStatus: ArrayList<ECollegeCourseStatusResponse.DataBean>? = ArrayList()
    var index: Int? = 0

    init {
        // Copies the given items into the adapter's own list instead of keeping the caller's list,
        // so a null argument leaves the adapter with zero rows.
        if (list != null) this.list?.addAll(list)
        this.courseStatus = courseStatus

    }

    override fun getItemCount(): Int {
        // A list set to null later also counts as zero rows, not an error.
        return if (list != null) list!!.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only BaseHolder rows are bound, and a null entry at the position is skipped without
        // calling fillData.
        if (holder is BaseHolder) {
            val itemsBean = list?.get(position)
            if (itemsBean != null) {
                holder.fillData(position, itemsBean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type gets the same row layout; attachToRoot is false because RecyclerView
        // attaches the view itself and uses parent only for layout params.
        val view: View = LayoutInflater.from(context).inflate(Layout.item_course_new_info, parent, false)
        return LessonsHolder(view)
    }

    /**
     * The common type that onBindViewHolder checks for, so any row holder must extend it and bind
     * one ItemsBean by position.
     */
    abstract class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view: View = itemView

        abstract fun fillData(index: Int, itemsBean: ECollegeEditRecommendationListResponse.DataBean.ItemsBean?)
    }

    /**
     * Declared inner so fillData can reach the adapter's context for image loading, string
     * resources and toasts.
     */
    inner class LessonsHolder(item: View) : BaseHolder(item) {

        val tv_title: TextView = item.findViewById(Id.tv_title)
        val tv_count: TextView = item.findViewById(Id.tv_count)
        val img: ImageView = item.findViewById(Id.img)
        val img_lock_icon: ImageView = item.findViewById(Id.img_lock_icon)
        val con_view: ConstraintLayout = item.findViewById(Id.con_view)
        val img_new: ImageView = item.findViewById(Id.img_new)
        val  tv_status  : TextView = item.findViewById(Id.tv_status)

        override fun fillData(i: Int, itemsBean: ECollegeEditRecommendationListResponse.DataBean.ItemsBean?) {
            tv_title.text = itemsBean?.title
            // heats is turned into text and joined to a fixed suffix, so heats of 120 shows 120
            // directly followed by that suffix.
            tv_count.text = itemsBean?.heats.toString() + "人正在学习"
            ImageLoader.loadImage(context,img,itemsBean?.resource?.image_url)

            //如果has_permission==false 则显示带锁标志的图片 如果has_permission == true则不显示
            if (itemsBean != null && itemsBean.isHas_permission == false) {
                img_lock_icon.visibility = View.VISIBLE
            } else {
                img_lock_icon.visibility = View.GONE
            }

            //如果is_new == 1 则显示NEW的标志
            if (itemsBean != null && itemsBean.is_new == 1) {
                img_new.visibility = View.VISIBLE
            } else {
                img_new.visibility = View.GONE
            }


            // status is compared as a string with TaskState's toString, so only an exact match
            // shows a label and any other or null status hides it. Each branch sets visibility
            // explicitly, so a recycled row does not keep an earlier label.
            if(itemsBean?.status.equals(TaskState.PROCESSING.toString())){
                tv_status.visibility = View.VISIBLE
                tv_status.text = context?.resources?.getText(R_string.task_processing)
                tv_status.setBackgroundResource(R_drawable.bg_task_processing)
            }else if(itemsBean?.status.equals(TaskState.COMPLETED.toString())){
                tv_status.visibility = View.VISIBLE
                tv_status.text = context?.resources?.getText(R_string.task_completed)
                tv_status.setBackgroundResource(R_drawable.bg_task_completed)
            }else{
                tv_status.visibility = View.GONE
            }

            // The listener captures this item, so each rebind replaces it. Only a flag equal to
            // false blocks navigation, and then role_lock_tips is shown, or the generic
            // no-permission string when that text is null or empty.
            con_view.setOnClickListener {
                if (itemsBean != null && itemsBean.isHas_permission == false) {
                    if (TextUtils.isEmpty(itemsBean.role_lock_tips)) {
                        Toast.makeText(
                            context,
                            R_string.course_no_permission_tips,
                            Toast.LENGTH_LONG
                        ).show()

                    } else {
                        Toast.makeText(
                            context,
                            itemsBean.role_lock_tips,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    if (itemsBean != null) {
                        val schema_uri = itemsBean.schema_uri
                        // An item without schema_uri does nothing on click.
                        if (schema_uri != null) {
                            MKCPageDispatchManager.dealNav(schema_uri)

                        }


                    }

                }
            }
        }
    }

}
