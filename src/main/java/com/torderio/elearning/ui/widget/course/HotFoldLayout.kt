/*
 * A flow list of tags that, when the parent layout auto-folds and the line is full, inserts a fold
 * view among its children. Clicking that view clears mFold and asks the adapter to redraw. index()
 * picks the insertion point: just after the first hidden child if the fold view fits in the space
 * left on the line, otherwise further back, where enough earlier children can make room.
 */
package com.torderio.elearning.ui.widget.course

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.hp.torderio.ui.widget.FlowLayoutLeft
import com.hp.torderio.ui.widget.FlowListView
import com.torderio.elearning.R
import utils.ViewUtils

class HotFoldLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FlowListView(context, attrs, defStyleAttr) {
    /**
     * Inflated once with no parent, then added again each time the fold listener reports a full,
     * auto-folded line.
     */
    private val upFoldView: View = LayoutInflater.from(context).inflate(R.layout.view_item_fold_up, null)

    init {
        upFoldView.setOnClickListener {
            mFold = false
            flowAdapter?.notifyDataChanged()
        }
        setOnFoldChangedListener(object : FlowLayoutLeft.OnFoldChangedListener {
            override fun onFoldChange(isAutoFold: Boolean, isFull: Boolean, firstHideIndex: Int, lineRemainSpace: Int) {
                if (isAutoFold && isFull) {//自动折叠并且行满，添加CollapseView
                    // Measured first because index() reads the view's size through
                    // ViewUtils.getSize.
                    ViewUtils.measure(upFoldView)
                    addView(upFoldView, index(firstHideIndex, lineRemainSpace))
                }
            }
        })
    }

    /**
     * 计算收起按钮的插入位置：行剩余空间放不下收起按钮时向前回退
     *
     * @param firstHideIndex 第一个被隐藏的子View位置
     * @param lineRemainSpace 当前行剩余空间
     * @return 插入位置
     */
    private fun index(firstHideIndex: Int, lineRemainSpace: Int): Int {
        var position = firstHideIndex
        var remainSpace = ViewUtils.getSize(upFoldView)
        // With fold size 60 and remain 20: the first hidden child (30) leaves 30, and the child
        // before it (40) leaves -10, so position becomes firstHideIndex-1; if the total never
        // reaches 0, position stays firstHideIndex.
        if (lineRemainSpace < remainSpace) {
            for (i in position downTo 0) {
                val view = getChildAt(i)
                remainSpace -= ViewUtils.getSize(view)
                if (remainSpace <= 0) {
                    position = i
                    break
                }
            }
        } else
            position++
        return position
    }

}
