/*
 * Shows or hides a dashboard area's header and its tappable target link based on
 * DashboardItemData, and sets the vertical spacing to match. bind picks the header and the first
 * content view it finds, applies both top margins from the same show/hide decision, and only then
 * fills in the texts.
 */
package com.mk.module.dashboard.ui.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.ScreenUtils3
import com.mk.module.dashboard.R
import com.mk.module.dashboard.model.DashboardItemData

object DashboardAreaHeaderBinder {
    /**
     * Reassigns layoutParams only when the converted pixel value differs, so repeated binds with
     * the same data don't touch layout; views without margin params are skipped.
     */
    private fun applyContentTopMargin(target: View?, topMarginDp: Float) {
        if (target == null) return
        val params = target.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val newTopMargin = ScreenUtils3.dpToPx(topMarginDp)
        if (params.topMargin == newTopMargin) return
        params.topMargin = newTopMargin
        target.layoutParams = params
    }

    private fun applyRootTopMargin(target: View, topMarginDp: Float) {
        val params = target.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val newTopMargin = ScreenUtils3.dpToPx(topMarginDp)
        if (params.topMargin == newTopMargin) return
        params.topMargin = newTopMargin
        target.layoutParams = params
    }

    fun bind(root: View, data: DashboardItemData) {
        val areaHeader = root.findViewById<View?>(R.id.area_header) ?: return
        val title = areaHeader.findViewById<TextView?>(R.id.tv_area_name)
        val target = areaHeader.findViewById<TextView?>(R.id.tv_area_target)
        // Content is the first of area_content, special_list or card_banner present in root; if
        // none exists, only the content margin step is skipped.
        val content = root.findViewById<View?>(R.id.area_content)
            ?: root.findViewById<View?>(R.id.special_list)
            ?: root.findViewById<View?>(R.id.card_banner)

        val showHeader = data.shouldShowAreaHeader()
        // With header: root 20dp and content 12dp below it; without: root 10dp and content 0dp.
        // Margins are set before the early return, so a hidden header still resets them.
        applyRootTopMargin(root, if (showHeader) 20f else 10f)
        areaHeader.visibility = if (showHeader) View.VISIBLE else View.GONE
        applyContentTopMargin(content, if (showHeader) 12f else 0f)
        if (!showHeader) return

        val areaName = data.areaName
        if (!areaName.isNullOrBlank()) {
            title?.visibility = View.VISIBLE
            title?.text = data.areaName
        } else {
            title?.visibility = View.GONE
        }

        val areaTargetName = data.areaTargetName
        if (!areaTargetName.isNullOrBlank()) {
            target?.visibility = View.VISIBLE
            // Strips trailing '>', full-width '＞' and spaces, e.g. "More >" becomes "More".
            target?.text = areaTargetName.trimEnd('>', '\uFF1E', ' ')
            target?.setOnClickListener {
                data.areaSchemaUri?.let { schemaUri ->
                    if (schemaUri.isNotEmpty()) {
                        MKCPageDispatchManager.dealNav(schemaUri)
                    }
                }
            }
        } else {
            target?.visibility = View.GONE
            // Clearing the listener stops a hidden target from keeping a handler from an earlier
            // bind.
            target?.setOnClickListener(null)
        }
    }
}
