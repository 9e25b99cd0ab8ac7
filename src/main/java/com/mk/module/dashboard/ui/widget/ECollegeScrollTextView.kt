/*
 * Rotates notices through two stacked text views: every showDur one view slides up out of sight
 * while the other slides in from below. setList fills listNotice, and startScroll shows item 0 and
 * posts runnable. runnable then swaps texts, animates both views and reposts itself until the list
 * end, where it restarts through stopScroll and startScroll. startScroll posts only if listNotice
 * already holds more than one item.
 */
package com.mk.module.dashboard.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.hp.torderio.model.dashboard.ECollegeDashBoardNoticeResponse
import com.mk.module.dashboard.databinding.ScrollTextLayoutBinding

/**
 * 描述：eCollege滚动多行展示
 */

class ECollegeScrollTextView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var isShow = false
    private var position = 0
    private var startY1 = 0
    private var endY1 = 0
    private var startY2 = 0
    private var endY2 = 0
    var listNotice: ArrayList<ECollegeDashBoardNoticeResponse.DataBean.NoticeBean> = arrayListOf()
    private var itemClickListener: IKotlinItemClickListener? = null
    /**
     * Pixels each view travels; animDur is the slide length and showDur the pause between slides,
     * both in milliseconds.
     */
    private val offsetY = 150
    private var animDur = 300L
    private var showDur = 4000L
    private var hasPostRunnable = false
    private var runnable: Runnable
    private var mbinding: ScrollTextLayoutBinding? = null

    /**
     * Pads the list to an even count by appending the first notice, e.g. [a] becomes [a, a] and
     * [a, b, c] becomes [a, b, c, a]. Null input leaves the list empty.
     */
    fun setList(list: List<ECollegeDashBoardNoticeResponse.DataBean.NoticeBean>?) {
        listNotice.clear()
        list?.let {
            listNotice!!.addAll(it)
            if (it.size == 1) {
                listNotice!!.add(it[0])
            } else {
                if (it.size % 2 != 0) {
                    listNotice!!.add(it[0])
                }
            }
        }
    }

    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
        }
    }

    interface IKotlinItemClickListener {
        fun onItemClickListener(item: String)
    }

    init {
        mbinding = ScrollTextLayoutBinding.inflate(LayoutInflater.from(context),this,true)
        val view = mbinding?.root
        runnable = Runnable {
            isShow = !isShow
            // For four items, the ticks show pairs (0,1), (1,2) and (2,3). position then reaches
            // size-1, so the cycle restarts from item 0 instead of reading past the end.
            if (position >= listNotice!!.size - 1) {
                position = 0
                isShow = false
                stopScroll()
                startScroll()
                return@Runnable
            }
            // When isShow is true, txtCatalog1 leaves from 0 to -offsetY and txtCatalog2 enters
            // from offsetY to 0; when false the roles swap.
            if (isShow) {
                mbinding?.txtCatalog1?.text = listNotice[position++]?.text
                mbinding?.txtCatalog2?.text = listNotice[position]?.text
            } else {
                mbinding?.txtCatalog2?.text = listNotice[position++]?.text
                mbinding?.txtCatalog1?.text = listNotice[position]?.text
            }
            startY1 = if (isShow) 0 else offsetY
            endY1 = if (isShow) -offsetY else 0
            ObjectAnimator.ofFloat(mbinding?.txtCatalog1, "translationY", startY1.toFloat(), endY1.toFloat()).setDuration(animDur).start()
            startY2 = if (isShow) offsetY else 0
            endY2 = if (isShow) 0 else -offsetY
            ObjectAnimator.ofFloat(mbinding?.txtCatalog2, "translationY", startY2.toFloat(), endY2.toFloat()).setDuration(animDur).start()
            // Removing before posting keeps a single pending tick.
            runnable?.let { handler.removeCallbacks(it) }
            runnable?.let { handler.postDelayed(it, showDur) }
        }
    }

    /**
     * 设置单个Item点击监听
     */
    fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    fun startScroll() {
        mbinding?.txtCatalog2?.text =  listNotice.getOrNull(0)?.text
        // Clicks reach itemClickListener only when txtCatalog1's tag is a String.
        mbinding?.txtCatalog1?.setOnClickListener { view ->
            if (view.tag is String && itemClickListener != null) itemClickListener!!.onItemClickListener(view.tag as String)
        }
        if (listNotice!!.size > 1) {
            // Repeated startScroll calls don't queue duplicate ticks; stopScroll clears the flag
            // so the next start can post again.
            if (!hasPostRunnable) {
                hasPostRunnable = true
                runnable?.let { handler.removeCallbacks(it) }
                runnable?.let { handler.postDelayed(it, showDur) }
            }
        } else {
            hasPostRunnable = false
        }
    }

    /**
     * 使滚动跑马灯暂停
     */
    fun stopScroll() {
        runnable?.let { handler.removeCallbacks(it) }
        hasPostRunnable = false
    }

}
