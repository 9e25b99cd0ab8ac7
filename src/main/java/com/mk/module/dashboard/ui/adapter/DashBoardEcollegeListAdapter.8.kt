package com.mk.module.dashboard.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.utils.NavUtils
import com.hp.torderio.utils.GlideUtil
import com.hp.torderio.utils.PdfDownloader
import com.hp.torderio.utils.ScreenUtils3
import com.mk.live.utils.ToastUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardArea2ItemBinding
import com.mk.module.dashboard.ui.widget.banner.holder.Holder

class DashBoardEcollegeListAdapter(
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class CourseBannerItemHolder(
        mBinding: DashboardArea2ItemBinding?,
        var list: List<ECollegeDashBoardNewListResponse.DataBean.ItemsBean>,
        var size: Int
    ) : Holder<ECollegeDashBoardNewListResponse.DataBean.ItemsBean> {
        var mBinding: DashboardArea2ItemBinding? = null
        var view: ImageView? = null
        var img_tag: ImageView? = null
        var tv_course_count: TextView? = null
        var tv_title_count: TextView? = null
        var tv_title: TextView? = null
        var tv_process: TextView? = null
        var img_process: ImageView? = null
        var viewBg: ImageView? = null
        var con_banner: ConstraintLayout? = null

        init {
            this.mBinding = mBinding
        }

        var id: String? = "0"
        override fun createView(context: Context?): View {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.course_banner_item, null, false)
            this.view = view.findViewById(R.id.img_bg)
            con_banner = view.findViewById(R.id.con_banner)
            img_tag = view.findViewById(R.id.img_tag)
            tv_course_count = view.findViewById(R.id.tv_course_count)
            tv_title_count = view.findViewById(R.id.tv_title_count)
            tv_title = view.findViewById(R.id.tv_title)
            tv_process = view.findViewById(R.id.tv_process)
            img_process = view.findViewById(R.id.img_process)
            viewBg = view.findViewById(R.id.img_lock)

            // Two columns of banners, sized from the screen width minus margins
            var screenWidth: Int = Resources.getSystem().getDisplayMetrics().widthPixels
            // Takes 9 dp and two 15 dp margins off the full screen width before splitting it into
            // two columns.
            var screenWidth2 = screenWidth - ScreenUtils3.dpToPx(9f) - ScreenUtils3.dpToPx(15f) * 2
            var twoColWidth = PdfDownloader.computeColumnWidth(screenWidth2, 2, 2)
            // Takes a further 8 dp off each side of the column width.
            twoColWidth -= ScreenUtils3.dpToPx(8f) * 2
            val bg_params = this.view?.layoutParams
            bg_params?.width = twoColWidth.toInt()
            // Height is 0.615 of the width, so a 400 px width gives a 246 px height.
            bg_params?.height = (twoColWidth * 0.615).toInt()
            this.view?.layoutParams = bg_params

            val viewBg_params = this.viewBg?.layoutParams
            // The lock overlay gets the same size as the image so it covers it exactly.
            viewBg_params?.width = twoColWidth.toInt()
            viewBg_params?.height = (twoColWidth * 0.615).toInt()
            viewBg?.layoutParams = viewBg_params
            return view
        }

        override fun UpdateUI(
            context: Context?,
            i: Int,
            data: ECollegeDashBoardNewListResponse.DataBean.ItemsBean?
        ) {
            // Hidden first so that only hot_tag_type 1 (hot) or 2 (new) shows a tag. Any other
            // value, or null data, leaves none from an earlier bind.
            img_tag?.visibility = View.GONE
            if (data != null) {
                if (data.hot_tag_type == 1) {
                    img_tag?.visibility = View.VISIBLE
                    img_tag?.setImageDrawable(context?.getDrawable(R.mipmap.hot_tag))
                }
            }
            if (data != null) {
                if (data.hot_tag_type == 2) {
                    img_tag?.visibility = View.VISIBLE
                    img_tag?.setImageDrawable(context?.getDrawable(R.mipmap.new_tag))
                }
            }

            // Only type 2 with a positive lesson_count shows the formatted total. Every other case
            // hides the view.
            if (data != null && data.type == 2 && data.lesson_count > 0) {
                tv_course_count?.visibility = View.VISIBLE
                tv_course_count?.text = context?.resources?.getString(
                    R.string.total_course_count,
                    data.lesson_count.toString()
                )
            } else {
                tv_course_count?.visibility = View.GONE
            }

            // Type 3 shows the count in parentheses instead. A zero or negative count hides it.
            if (data != null && data.type == 3 && data.lesson_count > 0) {
                tv_title_count?.visibility = View.VISIBLE
                tv_title_count?.text =
                    "(" + data.lesson_count.toString() + ")"
            } else {
                tv_title_count?.visibility = View.GONE
            }

            // A null or empty title hides the view. "<br>" markers are removed before display.
            if (!TextUtils.isEmpty(data?.reference_title)) {
                tv_title?.visibility = View.VISIBLE
                tv_title?.text = data?.reference_title?.replace("<br>", "")
            } else {
                tv_title?.visibility = View.GONE
            }
            // Progress states: 100 shows the finished icon, any other positive rate shows the
            // in-progress icon with "已学" and the percent, 0 shows "正在学", and a negative rate or
            // null data shows "未开始" with the start icon.
            if (data != null && data.learning_rate > 0) {
                if (data.learning_rate == 100) {
                    img_process?.setImageDrawable(
                        img_process?.context?.getDrawable(
                            R.mipmap.icon_process_finish
                        )
                    )
                } else {
                    img_process?.setImageDrawable(
                        img_process?.context?.getDrawable(
                            R.mipmap.icon_process
                        )
                    )
                }
                tv_process?.text = "已学" + data.learning_rate.toString() + "%"
            } else {
                if (data != null && data.learning_rate == 0) {
                    tv_process?.text = "正在学"
                    img_process?.setImageDrawable(
                        img_process?.context?.getDrawable(
                            R.mipmap.icon_process
                        )
                    )
                } else {
                    tv_process?.text = "未开始"
                    img_process?.setImageDrawable(
                        img_process?.context?.getDrawable(
                            R.mipmap.icon_process_start
                        )
                    )
                }
            }

            view?.let {
                // The bound item's reference_id is stored here so every click handler logs that
                // id. It stays "0" until the first bind.
                id = data?.reference_id
                GlideUtil.loadWithPlaceholder(
                    it.context, it,
                    data?.image_url,
                    R.mipmap.img_course_default
                )
                // A non-empty lock_tips shows the lock overlay. The same check in the click
                // handlers blocks navigation.
                if (!TextUtils.isEmpty(data?.lock_tips)) {
                    viewBg?.visibility = View.VISIBLE
                } else {
                    viewBg?.visibility = View.GONE
                }
                // Image, title and progress text share the same click rule: a non-empty lock_tips
                // shows that tip as a toast, otherwise the click is logged and target_url is
                // opened. Keep the three handlers in step when changing one.
                view?.setOnClickListener { view ->
                    if (!TextUtils.isEmpty(data?.lock_tips)) {
                        ToastUtils.showToast(view.context, data?.lock_tips)
                    } else {
                        MKCBehaviorLogService.trackLegacyEvent(
                            null,
                            BehaviorTypes.USER_BEHAVIORS_CLICK,
                            "AREA0_Course",
                            id!!,
                            null
                        )
                        val targetUrl = data?.target_url
                        if (targetUrl != null) {
                            // Targets starting with "http" get "?section=" plus the bound position
                            // i appended. Any other target is passed to navigation unchanged, and
                            // a null target_url does nothing after the click is logged.
                            if (targetUrl.startsWith("http")) {
                                NavUtils.navigate(targetUrl + "?section=" + i)
                            } else {
                                NavUtils.navigate(targetUrl)
                            }
                        }

                    }
                }
                tv_title?.setOnClickListener { view ->
                    if (!TextUtils.isEmpty(data?.lock_tips)) {
                        ToastUtils.showToast(view.context, data?.lock_tips)
                    } else {
                        MKCBehaviorLogService.trackLegacyEvent(
                            null,
                            BehaviorTypes.USER_BEHAVIORS_CLICK,
                            "AREA0_Course",
                            id!!,
                            null
                        )
                        val targetUrl = data?.target_url
                        if (targetUrl != null) {
                            if (targetUrl.startsWith("http")) {
                                NavUtils.navigate(targetUrl + "?section=" + i)
                            } else {
                                NavUtils.navigate(targetUrl)
                            }
                        }
                    }
                }
                tv_process?.setOnClickListener { view ->
                    if (!TextUtils.isEmpty(data?.lock_tips)) {
                        ToastUtils.showToast(view.context, data?.lock_tips)
                    } else {
                        MKCBehaviorLogService.trackLegacyEvent(
                            null,
                            BehaviorTypes.USER_BEHAVIORS_CLICK,
                            "AREA0_Course",
                            id!!,
                            null
                        )
                        val targetUrl = data?.target_url
                        if (targetUrl != null) {
                            if (targetUrl.startsWith("http")) {
                                NavUtils.navigate(targetUrl + "?section=" + i)
                            } else {
                                NavUtils.navigate(targetUrl)
                            }
                        }

                    }
                }
            }
        }
    }

}
