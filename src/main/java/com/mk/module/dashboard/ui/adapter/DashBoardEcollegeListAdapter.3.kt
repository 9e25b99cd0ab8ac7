package com.mk.module.dashboard.ui.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.ScreenUtils3
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardArea5PairItemBinding
import com.mk.module.dashboard.model.DashboardItemData
import kotlin.text.k_2

class DashBoardEcollegeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract class BaseHolder(var view: View) : RecyclerView.ViewHolder(view) {
        abstract fun fillData(position: Int, data: DashboardItemData)
    }


    class Area5PairItemHolder(view: View) : BaseHolder(view) {
        private var mBinding: DashboardArea5PairItemBinding? = null

        private fun bindPairHeaders(data: DashboardItemData) {
            val showLeftHeader = data.shouldShowAreaHeader()
            val showRightHeader = data.shouldShowSecondaryAreaHeader()
            // The header row is shown when either side has a header, so both columns keep the same
            // top offset.
            val showHtmlHeader = showLeftHeader || showRightHeader
            applyRootTopMargin(view, if (showHtmlHeader) 20f else 10f)
            mBinding?.headerRow?.isVisible = showHtmlHeader
            applyContentTopMargin(mBinding?.areaContent, if (showHtmlHeader) 12f else 0f)

            val leftName = if (showLeftHeader) data.getAreaName() else null
            if (!leftName.isNullOrBlank()) {
                mBinding?.tvLeftName?.isVisible = true
                mBinding?.tvLeftName?.text = data.getAreaName()
            } else {
                mBinding?.tvLeftName?.isVisible = false
            }

            val leftTarget = data.getAreaTargetName()
            if (showLeftHeader && !leftTarget.isNullOrBlank()) {
                mBinding?.tvLeftTarget?.isVisible = true
                mBinding?.tvLeftTarget?.text = k_2.G0(leftTarget, '>', '\uff1e', ' ')
                mBinding?.tvLeftTarget?.setOnClickListener {
                    // A missing or empty schema makes the click do nothing.
                    val schemaUri = data.getAreaSchemaUri() ?: return@setOnClickListener
                    if (schemaUri.isNotEmpty()) {
                        MKCPageDispatchManager.dealNav(schemaUri)
                    }
                }
            } else {
                mBinding?.tvLeftTarget?.isVisible = false
                // Holders are recycled, so the listener from a previously bound item must be
                // cleared or a hidden link could still navigate with that item's data.
                mBinding?.tvLeftTarget?.setOnClickListener(null)
            }

            val rightName = if (showRightHeader) data.getSecondaryAreaName() else null
            if (!rightName.isNullOrBlank()) {
                mBinding?.tvRightName?.isVisible = true
                mBinding?.tvRightName?.text = data.getSecondaryAreaName()
            } else {
                mBinding?.tvRightName?.isVisible = false
            }

            val rightTarget = data.getSecondaryAreaTargetName()
            if (showRightHeader && !rightTarget.isNullOrBlank()) {
                mBinding?.tvRightTarget?.isVisible = true
                mBinding?.tvRightTarget?.text = k_2.G0(rightTarget, '>', '\uff1e', ' ')
                mBinding?.tvRightTarget?.setOnClickListener {
                    val schemaUri = data.getSecondaryAreaSchemaUri() ?: return@setOnClickListener
                    if (schemaUri.isNotEmpty()) {
                        MKCPageDispatchManager.dealNav(schemaUri)
                    }
                }
            } else {
                mBinding?.tvRightTarget?.isVisible = false
                // Cleared for the same reason as the left link: recycled holders must not keep a
                // stale navigation target.
                mBinding?.tvRightTarget?.setOnClickListener(null)
            }
        }

        /**
         * Every dot starts inactive; updatePageIndicator highlights the current one.
         */
        private fun buildPageIndicator(count: Int) {
            mBinding?.leftPageIndicator?.let { indicator ->
                indicator.removeAllViews()
                val dotSize = ScreenUtils3.dpToPx(3f)
                val spacing = ScreenUtils3.dpToPx(4f)
                // A count of zero leaves the indicator empty.
                repeat(count) { index ->
                    val dot = View(view.context)
                    val params = LinearLayout.LayoutParams(dotSize, dotSize).apply {
                        // Only gaps between dots get spacing; three dots give two 4dp gaps.
                        if (index > 0) {
                            marginStart = spacing
                        }
                    }
                    dot.layoutParams = params
                    dot.setBackgroundResource(R.drawable.bg_area5a_page_dot_inactive)
                    indicator.addView(dot)
                }
            }
        }

        // Fixes the width; inside a LinearLayout the weight is cleared so the width is not stretched.
        private fun setExactWidth(view: View?, width: Int) {
            val params = view?.layoutParams ?: return
            if (params is LinearLayout.LayoutParams) {
                // Returning early skips reassigning layoutParams, which would request another
                // layout pass with nothing changed.
                if (params.width == width && params.weight == 0f) {
                    return
                }
                params.width = width
                params.weight = 0f
            } else {
                if (params.width == width) {
                    return
                }
                params.width = width
            }
            view.layoutParams = params
        }

        private fun updatePageIndicator(currentPage: Int) {
            mBinding?.leftPageIndicator?.let { indicator ->
                val dotSize = ScreenUtils3.dpToPx(3f)
                val currentWidth = ScreenUtils3.dpToPx(16f)
                val currentHeight = ScreenUtils3.dpToPx(3f)
                // A currentPage outside 0 until childCount leaves every dot in the inactive style.
                for (i in 0 until indicator.childCount) {
                    val dot = indicator.getChildAt(i)
                    // Dots whose params are not LinearLayout params are skipped.
                    val params = dot.layoutParams as? LinearLayout.LayoutParams ?: continue
                    if (i == currentPage) {
                        params.width = currentWidth
                        params.height = currentHeight
                        dot.setBackgroundResource(R.drawable.bg_area5a_page_dot)
                    } else {
                        params.width = dotSize
                        params.height = dotSize
                        dot.setBackgroundResource(R.drawable.bg_area5a_page_dot_inactive)
                    }
                    // The params are assigned back so the resized dot is laid out again.
                    dot.layoutParams = params
                }
            }
        }
    }

}
