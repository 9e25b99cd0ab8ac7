/*
 * Shows one row of area tiles: two when isArea3 is set, otherwise three, whatever the list size.
 * setData swaps in a new list and rebinds. onBindViewHolder sizes each tile from the screen width,
 * so the columns and their 9dp gaps fill the row inside 15dp side margins. It then loads the
 * image, lock overlay and publish badge. A tap either toasts the tile's lock_tips or logs a click
 * and dispatches schema_uri. When guideAreaId is positive, each bound tile's container is
 * registered as a guide anchor.
 */
package com.mk.module.dashboard.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse.DataBean.Area1Bean
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.PdfDownloader
import com.hp.torderio.utils.ScreenUtils3
import com.mk.live.utils.ToastUtils
import com.mk.module.dashboard.R
import com.mk.module.dashboard.ui.guide.HomeGuideAnchorRegistry

class SpecialAreaAdapter(mContext: Context) : RecyclerView.Adapter<SpecialAreaAdapter.MyHolder>() {
    var list = ArrayList<Area1Bean>()
    var index: Int? = 0
    var isArea3 = false

    private var context: Context? = mContext

    /** 首页 Guide 锚点区域 id，大于 0 时注册锚点 */
    @Suppress("MemberVisibilityCanBePrivate")
    var guideAreaId: Int = 0

    override fun getItemCount(): Int {
        // The count is fixed by the mode, not taken from list. Positions with no entry are bound
        // as invisible tiles that still reserve space.
        return if (isArea3) {
            2
        } else {
            3
        }
    }

    /**
     * Replaces the whole list and rebinds every position. The list is shared, not copied, so the
     * caller's later changes show on the next bind.
     */
    fun setData(list: ArrayList<Area1Bean>) {
        index = 0
        this.list = list
        notifyDataSetChanged()
    }

    interface IKotlinItemClickListener {
        fun onItemClickListener(position: Int)
        fun onItemDeleteClickListener(position: Int)
    }

    private var itemClickListener: IKotlinItemClickListener? = null


    fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener) {
        this.itemClickListener = itemClickListener
    }


    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // 获取屏幕宽度，这里是像素单位
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val columnCount = if (isArea3) 2 else 3
        val lastColumnIndex = columnCount - 1
        // 总间距：item 间距 + 外边距
        val itemSpacing = ScreenUtils3.dpToPx(9f) * lastColumnIndex
        val horizontalMargin = ScreenUtils3.dpToPx(15f) * 2
        // For example, on a 1080px-wide screen at density 3, 9dp is 27px and 15dp is 45px. With
        // three columns that gives 1080 - 54 - 90 = 936px, split by three into about 312px per
        // tile.
        val availableWidth = screenWidth - itemSpacing - horizontalMargin
        // 每行 columnCount 列，计算单个宽度
        val screenSize = PdfDownloader.divide2(availableWidth, columnCount, 2)
        // area3 高度按 78:168 比例，否则与宽度相同
        val canvasHeight = if (isArea3) ((78 * screenSize) / 168).toInt() else screenSize.toInt()
        val canvasWidth = screenSize.toInt()

        // Only the last column drops its right margin, so the gaps match the lastColumnIndex * 9dp
        // that was subtracted above. The RecyclerView.LayoutParams cast holds because
        // onCreateViewHolder inflates with the parent.
        if (position == lastColumnIndex) {
            val params = holder.cons.layoutParams as RecyclerView.LayoutParams
            params.rightMargin = 0
            holder.cons.layoutParams = params
        } else {
            val params = holder.cons.layoutParams as RecyclerView.LayoutParams
            params.rightMargin = ScreenUtils3.dpToPx(9f)
            holder.cons.layoutParams = params
        }
        val item = list.getOrNull(position)
        // An empty slot keeps the computed image size so the row keeps its height. It hides the
        // lock and badge left over from a recycled tile, then returns before any listener or
        // anchor is set.
        if (item == null) {
            holder.cons.visibility = View.INVISIBLE
            holder.img.visibility = View.INVISIBLE
            val imgParams = holder.img.layoutParams
            imgParams.width = canvasWidth
            imgParams.height = canvasHeight
            holder.img.layoutParams = imgParams
            holder.imgLock.visibility = View.GONE
            holder.imgLockIcon.visibility = View.GONE
            holder.tvPublishBadge.visibility = View.GONE
            return
        }
        holder.cons.visibility = View.VISIBLE
        holder.img.visibility = View.VISIBLE
        // 按计算出的宽高加载图片并设置占位图
        val placeholderRes = if (isArea3) R.mipmap.area3_placeholder else R.mipmap.area1_placeholder
        PdfDownloader.loadImageWithPlaceholder(
            holder.cons, holder.img, item.image_url,
            canvasWidth, canvasHeight, placeholderRes
        )
        // A non-empty lock_tips marks the tile as locked. The overlay is sized to the same canvas
        // as the image.
        if (!item.lock_tips.isNullOrEmpty()) {
            holder.imgLock.visibility = View.VISIBLE
            holder.imgLockIcon.visibility = View.VISIBLE
            PdfDownloader.setViewSize(holder.cons, holder.imgLock, canvasWidth, canvasHeight)
        } else {
            holder.imgLock.visibility = View.GONE
            holder.imgLockIcon.visibility = View.GONE
        }

        // 发布数 > 0 时展示徽章，点击事件与图片相同
        val publishCount = item.publish_count
        if (publishCount > 0) {
            holder.tvPublishBadge.visibility = View.VISIBLE
            // 100 shows as "99+" and 5 shows as "5", placed into the badge string resource.
            val badgeText = if (publishCount > 99) "99+" else "$publishCount"
            holder.tvPublishBadge.text = holder.cons.context.getString(R.string.dashboard_area1_publish_badge, badgeText)
        } else {
            holder.tvPublishBadge.visibility = View.GONE
        }

        // 考虑到图片和Badge 都需要相同点击事件重新抽取 OnClickListener
        val clickListener = View.OnClickListener {
            if (!TextUtils.isEmpty(item.lock_tips)) {
                ToastUtils.showToast(holder.cons.context, item.lock_tips)
            } else {
                MKCBehaviorLogService.trackLegacyEvent(
                    behavior = BehaviorTypes.USER_BEHAVIORS_CLICK,
                    module = "AREA1",
                    itemId = item.id.toString()
                )

                item.schema_uri?.let { MKCPageDispatchManager.dealNav(it) }
            }
        }
        holder.img.setOnClickListener(clickListener)
        holder.tvPublishBadge.setOnClickListener(clickListener)

        // 维护 Guide 锚点注册表
        if (guideAreaId > 0) HomeGuideAnchorRegistry.registerItem(guideAreaId, item.id, holder.cons)
    }

    inner class MyHolder(item: View) : RecyclerView.ViewHolder(item) {

        val img: ImageView
        val cons: ConstraintLayout
        val imgLock: ImageView
        val imgLockIcon: ImageView
        val tvPublishBadge: TextView
        init {
            img = item.findViewById(R.id.img)
            cons = item.findViewById(R.id.cons_view)
            imgLock = item.findViewById(R.id.img_lock)
            imgLockIcon = item.findViewById(R.id.img_lock_icon)
            tvPublishBadge = item.findViewById(R.id.tv_publish_badge)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // Inflating with the parent but not attaching gives the root RecyclerView-typed layout
        // params, which onBindViewHolder casts and edits.
        val item = LayoutInflater.from(context)
            .inflate(R.layout.dashboard_special_item, parent, false)
        return MyHolder(item)
    }


}
