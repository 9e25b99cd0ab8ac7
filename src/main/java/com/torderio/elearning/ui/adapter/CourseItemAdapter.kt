/*
 * Displays the lessons of a course series as a RecyclerView list, with one row per LessonsBean in
 * seriesList. Binding sets each row's number, title and type icon, applies the playing style when
 * the row is the selected video, and picks a status badge. A tap passes through a click throttle,
 * then permission and learn-in-order checks, before the position goes to the registered listener
 * and an unfinished lesson is marked PROCESSING in place. Taps do nothing until
 * setOnKotlinItemClickListener has supplied a listener.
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

import app.courses.listener.ClickThrottle

import com.bumptech.glide.Glide
import com.torderio.elearning.R
import com.torderio.elearning.model.course.CoursesSeriesResponse.DataBean.LessonsBean
import com.torderio.elearning.ui.activity.article.LessonType
import com.torderio.elearning.ui.fragment.home.TaskState

/**
 * clickItemPosition is the index of the row drawn as playing. It is mutable, but a row only shows
 * a new value once it is bound again. is_necessary_learn_in_order turns on the sequential-learning
 * check in the click handler.
 */
class CourseItemAdapter(

    var is_necessary_learn_in_order: Boolean,
    var seriesStatus: String,
    mContext: Context,
    list: ArrayList<LessonsBean>,
    var clickItemPosition: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setOnKotlinItemClickListener is called. While it is null, the click handler
     * in fillData skips every check and does nothing at all.
     */
    private var itemClickListener: IKotlinItemClickListener? = null

    private var context: Context? = mContext

    /**
     * Rows are read from this list by index. The click handler changes the status of these same
     * objects, so isAllPreviousCompleted sees those changes.
     */
    var seriesList: List<LessonsBean> = list


    interface IKotlinItemClickListener {
        fun onItemClickListener(pos: Int)
    }

    override fun getItemCount(): Int {
        return seriesList.size
    }

    /**
     * Passes only when every row before index has status exactly "COMPLETED". For index 3, rows 0,
     * 1 and 2 are checked, and a "PROCESSING" row among them makes the result false. Certificate
     * and medal rows in earlier positions are checked as well.
     */
    fun isAllPreviousCompleted(index: Int): Boolean {
        // 如果是第一个元素 (index = 0)，不需要检查，返回 true
        if (index == 0) return true

        // 遍历从第一个元素到 index - 1 的所有元素
        return (0 until index).all { seriesList[it].status == "COMPLETED" }
    }

    /**
     * Item项视图更新填充
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (holder is Holder) {
            // Every RecyclerView.ViewHolder this adapter creates is a Holder, so each bind reaches
            // fillData.
            holder.fillData(pos, seriesList[pos])
        }
    }

    /**
     * 创建Item项ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_course_lesson, parent, false)
        return Holder(view)
    }

    var mPosition = -1

    /**
     * 视图ViewHolder
     */
    inner class Holder(item: View) : RecyclerView.ViewHolder(item) {
        /**
         * The views are looked up once per holder and then reused for every lesson the recycled
         * row shows.
         */
        val course_con: ConstraintLayout = item.findViewById(R.id.course_con)
        val text_number: TextView = item.findViewById(R.id.text_number)
        val course_title: TextView = item.findViewById(R.id.course_title)
        val course_img: ImageView = item.findViewById(R.id.course_img)
        val img_status: ImageView = item.findViewById(R.id.img_status)
        var img_progress: ImageView = item.findViewById(R.id.img_progress)
        fun fillData(position: Int, data: LessonsBean) {
            // The number is 1-based, so position 0 shows "1". The playing branch below blanks it
            // again.
            text_number.text = (position + 1).toString()
            course_title.text = ClickThrottle.formatText(data.title)
            // With an empty status only the number and title are set. The icon, click handler,
            // playing style and status badge are cleared.
            if (TextUtils.isEmpty(data.status)) {
                course_con.setOnClickListener(null)
                course_img.setImageDrawable(null)
                img_status.setImageDrawable(null)
                img_progress.visibility = View.GONE
                // Holders are recycled, so the colours are reset here. Otherwise a row that was
                // last styled as playing would keep the playing colours.
                course_title.setTextColor(course_title.resources.getColor(R.color.lesson_title))
                context?.resources?.getColor(R.color.lesson_background)?.let {
                    course_con.setBackgroundColor(it)
                }
                return
            }

            // All three conditions must hold. With clickItemPosition 2, row 2 as a VIDEO lesson
            // without view permission is not styled as playing.
            val isPlaying = clickItemPosition == position && data.lesson_type == "VIDEO" && data.has_permission_to_view

            // The icon is chosen from the lesson_type string. A type that matches no branch leaves
            // course_img with whatever drawable the recycled row last had.
            data.lesson_type.let {
                when (it) {
                    LessonType.VIDEO.toString() -> {
                        // A pending video shows the pending icon only while it is not playing. A
                        // playing pending video gets the normal video icon.
                        if (data.status == "PENDING" && !isPlaying) {
                            course_img?.setImageDrawable(
                                course_img.context.getDrawable(
                                    R.mipmap.ic_lesson_video_pending
                                )
                            )
                        } else {
                            course_img?.setImageDrawable(
                                course_img.context.getDrawable(
                                    R.mipmap.ic_lesson_video
                                )
                            )
                        }
                    }

                    LessonType.PDF.toString() -> {
                        // For this type and the ones after it, any status other than "PENDING",
                        // such as PROCESSING or COMPLETED, shows the active icon.
                        if (data.status != ("PENDING")) {
                            course_img?.setImageDrawable(
                                course_img.context.getDrawable(
                                    R.mipmap.ic_lesson_pdf
                                )
                            )
                        } else {
                            course_img?.setImageDrawable(
                                course_img.context.getDrawable(
                                    R.mipmap.ic_lesson_pdf_pending
                                )
                            )
                        }
                    }

                    LessonType.SCENE.toString() -> {
                        if (data.status != ("PENDING")) {
                            course_img?.setImageDrawable(
                                course_img.context.getDrawable(
                                    R.mipmap.ic_lesson_scene
                                )
                            )
                        } else {
                            course_img?.setImageDrawable(
                                course_img.context.getDrawable(
                                    R.mipmap.ic_lesson_scene_pending
                                )
                            )
                        }
                    }

                    LessonType.READING.toString() -> {
                        if (data.status != ("PENDING")) {
                            course_img?.setImageDrawable(
                                course_img.context.getDrawable(
                                    R.mipmap.ic_lesson_reading
                                )
                            )
                        } else {
                            course_img?.setImageDrawable(
                                course_img.context.getDrawable(
                                    R.mipmap.ic_lesson_reading_pending
                                )
                            )
                        }
                    }

                    LessonType.FOLLOWING.toString() -> {
                        if (data.status != ("PENDING")) {
                            course_img?.setImageDrawable(
                                course_img.context.getDrawable(
                                    R.mipmap.ic_lesson_following
                                )
                            )
                        } else {
                            course_img?.setImageDrawable(
                                course_img.context.getDrawable(
                                    R.mipmap.ic_lesson_following_pending
                                )
                            )
                        }
                    }

                    LessonType.QUIZ.toString() -> {
                        if (data.status != ("PENDING")) {
                            course_img?.setImageDrawable(
                                course_img.context.getDrawable(
                                    R.mipmap.ic_lesson_quiz
                                )
                            )
                        } else {
                            course_img?.setImageDrawable(
                                course_img.context.getDrawable(
                                    R.mipmap.ic_lesson_quiz_pending
                                )
                            )
                        }
                    }


                    LessonType.CERTIFICATE.toString() -> {
                        // The unlocked certificate icon needs both status COMPLETED and a
                        // non-empty id. Anything else shows the locked icon.
                        if(data.status == TaskState.COMPLETED.toString() && !TextUtils.isEmpty(data.id)) {
                            course_img?.setImageDrawable(course_img.context.getDrawable(R.mipmap.ic_lesson_certificate))
                        }else{
                            course_img?.setImageDrawable(course_img.context.getDrawable(R.mipmap.ic_lesson_certificate_locked))
                        }

                    }


                    LessonType.MEDAL.toString() -> {
                        if(data.status == TaskState.COMPLETED.toString() && !TextUtils.isEmpty(data.id)) {
                            course_img?.setImageDrawable(course_img.context.getDrawable(R.mipmap.ic_lesson_medal))
                        }else{
                            course_img?.setImageDrawable(course_img.context.getDrawable(R.mipmap.ic_lesson_medal_locked))
                        }
                    }
                }
            }

            // The checks run in a fixed order: throttle, certificate/medal lock, view permission,
            // then learning order. The first one that fails ends the tap, so the listener only
            // hears about taps that pass all four.
            course_con.setOnClickListener {
                if (itemClickListener != null) {

                    // 点击防抖
                    if (!ClickThrottle.canClick()) {
                        return@setOnClickListener
                    }

                    val isMedalOrCertificate =  data.lesson_type == LessonType.CERTIFICATE.toString()||data.lesson_type == LessonType.MEDAL.toString()
                    // 特殊item-子项无id并且未完成
                    if ((isMedalOrCertificate) && (TextUtils.isEmpty(data.id) || data.status != TaskState.COMPLETED.toString())) {
                        val message = data.no_permission_prompt?.takeIf { it.isNotBlank() }
                            ?: context?.resources?.getString(R.string.no_permission_default_prompt)
                        Toast.makeText(context,message,Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    // 无权限查看子item
                    if (!data.has_permission_to_view) {
                        // Unlike the certificate case there is no default text here. A lesson
                        // without permission and with a blank or null prompt is blocked silently.
                        val message = (data.no_permission_prompt?:"")
                        if ((message.isNotBlank())) {
                            Toast.makeText(context,message,Toast.LENGTH_SHORT).show()
                        }
                        return@setOnClickListener
                    }

                    // 顺序学习
                    if (is_necessary_learn_in_order && !isAllPreviousCompleted(position) && (data.lesson_type != LessonType.CERTIFICATE.toString() && data.lesson_type != LessonType.MEDAL.toString())) {
                        Toast.makeText(context, context?.resources?.getString(R.string.learn_in_order_prompt), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    // The position is the one captured when this row was bound, not a value looked
                    // up at click time.
                    itemClickListener?.onItemClickListener(position)

                    if (data.lesson_type != LessonType.CERTIFICATE.toString() && data.lesson_type != LessonType.MEDAL.toString()) {
                        // The status is changed on the shared bean before any server confirmation,
                        // and notifyItemChanged rebinds the row. The badge switches to processing
                        // unless the playing or new branch comes first in the badge when. Because
                        // the status is now PROCESSING rather than COMPLETED, later rows still
                        // fail the order check.
                        if (data.status != "COMPLETED" && data.has_permission_to_view) {
                            data.status = "PROCESSING"
                            notifyItemChanged(position)
                        }
                    }
                }
            }
            // The playing style shows an animated GIF in img_progress, blanks the number, and
            // applies the playing colours to the title and background.
            if (isPlaying) {
                img_progress?.visibility = View.VISIBLE
                context?.let { Glide.with(it).asGif().load(R.drawable.lesson_playing).into(img_progress!!) }
                text_number?.setCompoundDrawables(null, null, null, null)
                text_number?.text = ""
                context?.resources?.getColor(R.color.lesson_playing_title)?.let {
                    course_title?.setTextColor(it)
                }
                context?.resources?.getColor(R.color.lesson_playing_background)?.let {
                    course_con?.setBackgroundColor(it)
                }
            } else {
                // Passing null clears any compound drawable on text_number, so this branch undoes
                // the playing branch for a recycled row.
                val drawable = null
                img_progress?.visibility = View.GONE
                text_number?.setCompoundDrawables(drawable, null, null, null)
                // The number is restored here because a recycled row may have had it blanked by
                // the playing branch.
                text_number?.text = (position + 1).toString()
                course_title?.setTextColor(course_title.resources.getColor(R.color.lesson_title))
                context?.resources?.getColor(R.color.lesson_background)?.let {
                    course_con?.setBackgroundColor(it)
                }
            }

            val isCompleted = data.status == "COMPLETED"


            // The first branch that matches wins. A completed lesson without permission shows the
            // locked badge, not the completed one. A new, unfinished lesson shows the new badge
            // even when it is locked.
            when {
                isPlaying && !isCompleted -> {
                    img_status.setImageDrawable(null) // 隐藏状态图标
                }

                !isCompleted && data.is_new_lesson() -> {
                    img_status.setImageDrawable(
                        img_status.context.getDrawable(R.mipmap.ic_status_new)
                    ) // 显示新课程图标
                }

                !data.has_permission_to_view || TextUtils.isEmpty(data.id) -> {
                    img_status.setImageDrawable(
                        img_status.context.getDrawable(R.mipmap.ic_status_locked)
                    ) // 显示无权限或缺少ID图标
                }

                isCompleted -> {
                    img_status.setImageDrawable(
                        img_status.context.getDrawable(R.mipmap.ic_status_completed)
                    ) // 显示完成图标
                }

                data.status == "PROCESSING" -> {
                    img_status.setImageDrawable(
                        img_status.context.getDrawable(R.mipmap.ic_status_processing)
                    ) // 显示进行中图标
                }

                else -> {
                    img_status.setImageDrawable(null) // 隐藏状态图标
                }
            }

        }


    }

    /**
     * Stores a single listener and replaces any earlier one. Rows bound before this call still see
     * it, because the click handler reads the field when tapped.
     */
    fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener) {
        this.itemClickListener = itemClickListener
    }
}
