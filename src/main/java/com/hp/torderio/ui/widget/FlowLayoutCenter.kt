/*
 * Flow layout that places children left to right and starts a new row when the next child would
 * pass the right limit. When there is more than one row, it shifts each row toward the middle.
 * onMeasure measures the children and calls compute, which stores each child's final box as a Rect
 * in the child's tag and returns the total width and height. onLayout only reads those tags back,
 * so a measure pass must come before each layout.
 */
package com.hp.torderio.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/**
 * 每行居中排列的流式布局
 */
class FlowLayoutCenter : ViewGroup {
    constructor(context: Context?) : super(context) {

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    /**
     * Children of one row, in order. totalW is filled only by the centering step, as the span from
     * the first child's left to the last child's right.
     */
    class RawData {
        var list: java.util.ArrayList<View> = java.util.ArrayList()
        /**
         * 该行所有View的总宽度
         */
        var totalW: Int = 0;
    }

    // compute reads every child's margins, so children get MarginLayoutParams.
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    /**
     * The frame arguments are ignored. Every child must carry the Rect tag written by compute, or
     * the cast fails.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var l = 0
        var t = 0
        var r: Int
        var b: Int

        val cc = childCount
        for (i in 0 until cc) {
            val childAt = getChildAt(i)
            val tag = getChildAt(i).tag as Rect
            l = tag.left
            t = tag.top
            r = tag.right
            b = tag.bottom
            childAt.layout(l, t, r, b)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        //获取所有子类view的高度和宽度
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        // 获得它的父容器为它设置的测量模式和大小
        var sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)


        // Only the right padding is subtracted. A row wraps once its running right edge, which
        // starts at paddingLeft, would pass sizeWidth minus paddingRight.
        val map = compute(sizeWidth - paddingRight)
        // 如果是MATCH_PARENT或者具体的值，直接赋值
        // 如果是WRAP_CONTENT，设置宽度为 所有的view的宽度
        var width: Int = 0
        // UNSPECIFIED leaves width at 0. The height spec is never read; the content height from
        // compute is used as is.
        if (modeWidth == MeasureSpec.EXACTLY) {
            width = sizeWidth
        } else if (modeWidth == MeasureSpec.AT_MOST) {
            width = map["allChildWidth"] ?: 0
        }
        if (map["allChildHeight"] != null) {
            setMeasuredDimension(width, map["allChildHeight"]!!)
        }
    }


    /**
     * Returns allChildWidth and allChildHeight, and overwrites every child's tag with its Rect as
     * a side effect.
     */
    private fun compute(maxWidth: Int): MutableMap<String, Int> {

        val map: MutableMap<String, Int> = HashMap()

        // 记录上一次布局摆放子View的最右点
        var curRight = paddingLeft
        // 记录上一次布局摆放子View的最底点
        var curBottom = paddingTop
        // 记录当前行最大的高度，加上curBottom，为下一行的top
        var lineMaxHeight = 0
        // 初始化每一行的数据集合
        val rows = mutableListOf<RawData>()
        var rawData = RawData()
        // 是否是单行
        var single = true
        // 获取子view数量
        val cc = childCount

        // 获得每一个子view
        for (i in 0 until cc) {
            val childAt = getChildAt(i)
            // 获得子view的测量宽高
            val measuredWidth = childAt.measuredWidth
            val measuredHeight = childAt.measuredHeight
            // 获得子LayoutParams
            val lp = childAt.layoutParams as MarginLayoutParams

            // 计算上左下右
            // 即每一个格子摆放view时，左上右下的点
            val childFullWidth = measuredWidth + lp.leftMargin + lp.rightMargin
            val childFullHeight = measuredHeight + lp.topMargin + lp.bottomMargin
            lineMaxHeight = max(lineMaxHeight, childFullHeight)

            // 如果满足换行条件，则进行换行
            if (curRight + childFullWidth > maxWidth) {
                // 这里初始化也将左右内边距算入
                curRight = paddingLeft + paddingRight
                curBottom += lineMaxHeight
                lineMaxHeight = childFullHeight
                // 这里手动换行，存储到一个集合中
                // 这样就得到了每一行view的头部，方便后面进行居中处理
                rows.add(rawData)
                // If the very first child already overflows, the row stored above is empty; the
                // isNotEmpty check below skips it.
                rawData = RawData()
                single = false
            }
            // 子view在当前行中的位置，暂存在tag中
            val l = curRight  + lp.leftMargin
            val t = curBottom  + lp.topMargin
            val r = curRight + childFullWidth - lp.rightMargin
            val b = curBottom + childFullHeight - lp.bottomMargin
            // Example: with paddingLeft 10 and paddingTop 5, a first child 80 wide and 40 tall
            // with margins of 4 gets Rect(14, 9, 94, 49), and curRight moves to 98.
            childAt.tag = Rect(l, t, r, b)
            // 右移当前行的最右点
            curRight += childFullWidth
            // 存储子view的数据
            rawData.list.add(childAt)
        }


        // 在这里处理居中
        rows.add(rawData)
        // The last row is added here because the loop stores a row only when a later child wraps.
        // A single row is not shifted, and its width is paddingLeft plus every child's full width.
        if (single) {
            map["allChildWidth"] = curRight
        } else {
            map["allChildWidth"] = maxWidth
            rows.forEach {
                if (it.list.isNotEmpty()) {
                    // 求出每一行的宽度
                    val left = if (it.list[0].tag != null) (it.list[0].tag as Rect).left else 0
                    val right = if (it.list[it.list.size - 1].tag != null) (it.list[it.list.size - 1].tag as Rect).right else 0
                    it.totalW = right - left
                    // Every child in the row moves right by half of maxWidth minus the row span.
                    // For maxWidth 300 and a row from 10 to 210, totalW is 200 and newLeft is 50,
                    // so a child at 10..110 becomes 60..160.
                    val newLeft = (maxWidth - it.totalW) / 2
                    // 移位
                    it.list.forEach {
                        if (it.tag != null) {
                            val rect = it.tag as Rect
                            rect.left = rect.left + newLeft
                            rect.right = rect.right + newLeft
                        }
                    }
                }
            }
        }
        // 得到所有view的最后底部值，也就算整个view的实际高度，加上内边距的底部，即总高度
        map["allChildHeight"] = curBottom + lineMaxHeight + paddingBottom
        return map
    }
}
