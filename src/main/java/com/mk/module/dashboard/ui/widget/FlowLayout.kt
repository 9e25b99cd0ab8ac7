/*
 * Places children left to right and wraps to a new row when the next child would pass the right
 * edge. onMeasure measures the children, then compute stores each child's rectangle as its tag.
 * onLayout only reads those tags, so it needs a measure pass first.
 */
package com.mk.module.dashboard.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class FlowLayout : ViewGroup {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 给孩子们布局
        var count = childCount
        for (i in 0 until count) {
            var child = getChildAt(i)
            var childrenRect: Rect = child.getTag() as Rect
            child.layout(
                childrenRect.left,
                childrenRect.top, childrenRect.right, childrenRect.bottom
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 给所有孩子测量
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // 计算所有孩子需要的宽和高 setMeasuredDimension(w,h);
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var widthModel = MeasureSpec.getMode(widthMeasureSpec)
        var allChildWidthHeight: Map<String, Int> = compute(widthSize - getPaddingRight());
        var width = 0
        // EXACTLY uses the given width, AT_MOST the content width from compute, and UNSPECIFIED
        // leaves 0. Height always comes from compute, regardless of heightMeasureSpec.
        when (widthModel) {
            //确定
            MeasureSpec.EXACTLY -> width = widthSize
            //当前的view的宽高最大不能超过xxx
            MeasureSpec.AT_MOST -> {
                if (allChildWidthHeight["allChildWidth"] != null) {
                    width = allChildWidthHeight["allChildWidth"]!!
                }
            }
        }
        var height = 0;
        if (allChildWidthHeight["allChildHeight"] != null) {
            height = allChildWidthHeight["allChildHeight"]!!;
        }
        setMeasuredDimension(width, height);
    }

    /*
* 计算主要作用是记录每个孩子的位置
* */
    private fun compute(parentWidth: Int): Map<String, Int> {
        var top = paddingTop;
        var left = paddingLeft;
        var isOneStage = true; // 第一行
        var maxHeight = 0;
        // 给每一个孩子计算位置 孩子如果大于控件的宽所以 要换行显示
        var count = childCount;
        for (i in 0 until count) {
            var child: View = getChildAt(i);
            // 获取测量结果
            var childWidth = child.getMeasuredWidth();
            var childHeight = child.getMeasuredHeight();
            // Every child's layout params must be MarginLayoutParams, or this cast throws.
            var lp: ViewGroup.MarginLayoutParams = child.getLayoutParams() as ViewGroup.MarginLayoutParams;
            // 真正占用的宽高
            var allChildWidth = childWidth + lp.leftMargin + lp.rightMargin;
            var allChildHeight = childHeight + lp.topMargin + lp.bottomMargin;
            // 看看孩子中谁是最大的高 + 设置好了大的一个
            maxHeight = Math.max(maxHeight, allChildHeight);
            // Example with a usable edge of 300, no padding or margins, and three children 120
            // wide: the first two end at 120 and 240. The third would reach 360, so it starts at
            // left 0 on a new row, and top grows by maxHeight, the tallest height seen so far.
            if (left + allChildWidth > parentWidth) {// 换行
                left = paddingLeft;
                top += maxHeight;
                maxHeight = allChildHeight;
                isOneStage = false;
            }
            // 换算新行的 left = xxx;
            // 左上右下
            left += allChildWidth;
            // 左上右下
            var rect = Rect(
                left - allChildWidth + lp.leftMargin,
                top + lp.topMargin,
                left - lp.rightMargin,
                top + allChildHeight - lp.bottomMargin
            );
            child.setTag(rect);
        }
        // 得到这个流式布局的宽高
        var map: MutableMap<String, Int> = HashMap();
        // A single row reports the used width, including paddingLeft and margins; after any wrap,
        // the full usable width is reported.
        if (isOneStage) {
            // 是否是一行
            map.put("allChildWidth", left);
        } else {
            map.put("allChildWidth", parentWidth);
        }
        // Height is the last row's top plus its tallest child plus bottom padding; with no
        // children it is paddingTop plus paddingBottom.
        map.put("allChildHeight", top + maxHeight + paddingBottom);

        return map;
    }
}
