/*
 * Binds tool entries from list into data-bound cells of a RecyclerView. updateItemWidth needs the
 * list's measured width before binding for the four-per-row sizing to apply; until then itemWidth
 * stays 0 and cells keep the width they have. A tap on a tool with lock tips only shows a toast. A
 * tap on an unlocked tool logs a click event with its id, then dispatches its schema link when it
 * has one.
 */
package com.mk.module.dashboard.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse.DataBean.MyToolsBean
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.GlideUtil
import com.mk.live.utils.ToastUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardQuickAccessItemBinding

/**
 * The "my tools" row of the home feed: four tools fill the row's width, more scroll sideways. A
 * locked tool shows its tip; another opens its link.
 */
class QuickAccessAdapter(private val context: Context) : RecyclerView.Adapter<QuickAccessAdapter.MyHolder>() {
    var list = ArrayList<MyToolsBean>()
    private var itemWidth = 0

    fun updateItemWidth(listWidth: Int) {
        // Integer division: a 1080 px list gives 270 px per cell, and any leftover pixels are
        // dropped.
        itemWidth = listWidth / VISIBLE_COUNT
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.dashboard_quick_access_item, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = list[position]
        // A view that the binding util can't bind gives a null binding, and the row is then left
        // as inflated.
        val binding = holder.mBinding ?: return
        if (itemWidth > 0) {
            // Assigning layoutParams back, rather than only changing the width in place, makes the
            // view request a new layout with that width.
            binding.root.layoutParams = binding.root.layoutParams.also { it.width = itemWidth }
        }
        GlideUtil.loadWithPlaceholder(binding.img.context, binding.img, item.image_url, R.mipmap.area1_placeholder)
        binding.tvTitle.text = item.title
        binding.imgLockIcon.visibility = if (TextUtils.isEmpty(item.lock_tips)) View.GONE else View.VISIBLE
        binding.root.setOnClickListener {
            if (!TextUtils.isEmpty(item.lock_tips)) {
                ToastUtils.showToast(it.context, item.lock_tips)
            } else {
                MKCBehaviorLogService.trackLegacyEvent(
                    module = "HomepageMyTools",
                    behavior = BehaviorTypes.USER_BEHAVIORS_CLICK,
                    itemId = item.id.toString()
                )
                item.schema_uri?.let { uri -> MKCPageDispatchManager.dealNav(uri) }
            }
        }
    }

    class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mBinding: DashboardQuickAccessItemBinding? = DataBindingUtil.bind(view)
    }

    companion object {
        private const val VISIBLE_COUNT = 4
    }
}
