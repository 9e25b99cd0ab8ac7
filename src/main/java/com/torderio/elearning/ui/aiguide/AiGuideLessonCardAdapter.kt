/*
 * Renders lesson cards in a RecyclerView, either in a fixed-width row mode or a full-width stacked
 * mode, with one lesson highlighted as selected and the others carrying status badges. Callers
 * hand over lessons through submit, and they switch the mode and the highlight with setFullWidth
 * and setSelectedLessonId, each of which triggers a rebind. In onBindViewHolder, the holder first
 * applies the current layout mode, then binds text, icon and badge, and finally wires a click back
 * to the caller.
 */
package com.torderio.elearning.ui.aiguide

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torderio.elearning.DrawableRes
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StringResourceIds
import com.torderio.elearning.ViewIds
import com.torderio.elearning.model.course.CoursesSeriesResponse

/**
 * onLessonClick receives the tapped lesson and its adapter position read at click time.
 */
class AiGuideLessonCardAdapter(
    private val onLessonClick: (CoursesSeriesResponse.DataBean.LessonsBean, Int) -> Unit,
) : RecyclerView.Adapter<AiGuideLessonCardAdapter.VH>() {

    /**
     * Owned list that submit refills, so later changes to the caller's list object are not seen
     * here.
     */
    private val lessons = mutableListOf<CoursesSeriesResponse.DataBean.LessonsBean>()
    /**
     * Compared with each lesson's id during binding to choose the selected look.
     */
    private var selectedLessonId: String? = null
    private var fullWidth = false

    /**
     * With no diffing, every row is rebound after any submit.
     */
    fun submit(list: List<CoursesSeriesResponse.DataBean.LessonsBean>) {
        lessons.clear()
        lessons.addAll(list)
        notifyDataSetChanged()
    }

    fun setFullWidth(enabled: Boolean) {
        // Returning early skips a full rebind when the mode is unchanged.
        if (fullWidth == enabled) return
        fullWidth = enabled
        notifyDataSetChanged()
    }

    fun setSelectedLessonId(lessonId: String?) {
        // Only rows whose id equals the old or new selection are rebound; moving from "a" at index
        // 0 to "b" at index 3 calls notifyItemChanged(0) and notifyItemChanged(3).
        if (selectedLessonId == lessonId) return
        val oldId = selectedLessonId
        selectedLessonId = lessonId
        lessons.forEachIndexed { index, lesson ->
            if (lesson.id == oldId || lesson.id == lessonId) {
                notifyItemChanged(index)
            }
        }
    }

    fun indexOfLessonId(lessonId: String?): Int {
        // Null or empty ids return -1 without searching, and indexOfFirst also yields -1 when no
        // lesson matches.
        if (lessonId.isNullOrEmpty()) return -1
        return lessons.indexOfFirst { it.id == lessonId }
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val root: LinearLayout = itemView.findViewById(ViewIds.lessonCardRoot)
        private val ivIcon: ImageView = itemView.findViewById(ViewIds.lessonIcon)
        private val tvTitle: TextView = itemView.findViewById(ViewIds.lessonTitle)
        private val imgStatus: ImageView = itemView.findViewById(ViewIds.lessonStatusIcon)

        /**
         * Sizes are dp converted to pixels; at density 2, the 160, 10 and 15 dp values become 320,
         * 20 and 30 px.
         */
        private val density = itemView.resources.displayMetrics.density
        private val titleMaxWidthHorizontal = (160f * density).toInt()
        private val horizontalGap = (10f * density).toInt()
        private val verticalGap = (15f * density).toInt()

        fun applyLayoutMode(fullWidth: Boolean) {
            val itemHeight = (50f * density).toInt()
            // Existing RecyclerView params are reused in place; otherwise new ones start at
            // wrap-content width and 50 dp height.
            val params = when (val existing = itemView.layoutParams) {
                is RecyclerView.LayoutParams -> existing
                else -> RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, itemHeight)
            }

            if (fullWidth) {
                params.width = RecyclerView.LayoutParams.MATCH_PARENT
                params.height = itemHeight
                params.rightMargin = 0
                params.marginEnd = 0
                params.bottomMargin = verticalGap
                tvTitle.maxWidth = Int.MAX_VALUE
                (tvTitle.layoutParams as LinearLayout.LayoutParams).apply {
                    width = 0
                    weight = 1f
                    tvTitle.layoutParams = this
                }
            } else {
                params.width = RecyclerView.LayoutParams.WRAP_CONTENT
                params.height = itemHeight
                params.rightMargin = horizontalGap
                params.marginEnd = horizontalGap
                params.bottomMargin = 0
                // In row mode, the title is capped at 160 dp so each card keeps a bounded width.
                tvTitle.maxWidth = titleMaxWidthHorizontal
                (tvTitle.layoutParams as LinearLayout.LayoutParams).apply {
                    width = LinearLayout.LayoutParams.WRAP_CONTENT
                    weight = 0f
                    tvTitle.layoutParams = this
                }
            }
            // Reassigning the params makes the view lay out again with the changed values.
            itemView.layoutParams = params
        }

        fun bind(lesson: CoursesSeriesResponse.DataBean.LessonsBean, selected: Boolean) {
            tvTitle.text = lesson.title ?: ""
            if (selected) {
                root.setBackgroundResource(DrawableRes.lessonCardSelectedBackground)
                // The selected card loads an animated GIF through Glide.
                Glide.with(itemView)
                    .asGif()
                    .load(DrawableRes.lessonPlayingGif)
                    .into(ivIcon)
                tvTitle.setTextColor(0xFFE24585.toInt())
                tvTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            } else {
                root.setBackgroundResource(DrawableRes.lessonCardNormalBackground)
                // Clearing Glide first stops a recycled holder's GIF load from later replacing the
                // static icon.
                Glide.with(itemView).clear(ivIcon)
                val iconRes = if (lesson.status.equals("PENDING", ignoreCase = true)) {
                    StringResourceIds.pendingLessonIcon
                } else {
                    StringResourceIds.lessonIconDefault
                }
                ivIcon.setImageResource(iconRes)
                tvTitle.setTextColor(0xFF545859.toInt())
                tvTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            }
            bindStatusIcon(lesson, selected)
        }

        private fun bindStatusIcon(
            lesson: CoursesSeriesResponse.DataBean.LessonsBean,
            selected: Boolean
        ) {
            val isReused = lesson.status.equals("PROCESSING", ignoreCase = true) ||
                lesson.status.equals("COMPLETED", ignoreCase = true)

            // No status badge is shown on the selected card
            val statusRes = if (selected) {
                null
            } else if (lesson.is_new_lesson && isReused) {
                StringResourceIds.newLessonBadge
            } else if (!lesson.has_permission_to_view || TextUtils.isEmpty(lesson.id)) {
                StringResourceIds.lockedBadge
            } else when {
                lesson.status.equals("COMPLETED", ignoreCase = true) ->
                    StringResourceIds.completedBadge
                lesson.status.equals("PROCESSING", ignoreCase = true) ->
                    StringResourceIds.processingBadge
                else -> null
            }

            if (statusRes != null) {
                imgStatus.visibility = View.VISIBLE
                imgStatus.setImageResource(statusRes)
            } else {
                // The drawable is cleared as well as hidden, so a recycled holder keeps no old
                // badge.
                imgStatus.setImageDrawable(null)
                imgStatus.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutResourceIds.aiGuideLessonCardItem, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val lesson = lessons[position]
        // Layout mode is applied on every bind because holders are recycled across mode changes.
        holder.applyLayoutMode(fullWidth)
        holder.bind(lesson, lesson.id == selectedLessonId)
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, so it stays correct after moves;
            // NO_POSITION means the item is gone, and the click is ignored.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            onLessonClick(lessons[pos], pos)
        }
    }

    override fun getItemCount(): Int = lessons.size
}
