/*
 * Rotates a list of activity entries through two stacked text rows, sliding one row out upward
 * while the other slides in every three seconds. A single Runnable posted on the view's handler
 * does each step: it advances the index, swaps which row holds the new and the previous entry,
 * animates translationY and reposts itself. startScroll starts the loop only when there are at
 * least two entries, and stopScroll cancels it; setList should come before startScroll.
 */
package com.mk.module.dashboard.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.hp.torderio.model.dashboard.DashBoardResponse.ActivityBeanX
import com.mk.module.dashboard.databinding.ScrollTextIntouchLayoutBinding

/**
 * Description: 文字滚动布局
 */
class ScrollTextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The Runnable indexes this directly, so it must not be empty while scrolling runs.
     */
    var list: ArrayList<ActivityBeanX> = ArrayList()
    // 下标
    private  var position = -1

    /**
     * 刚开始，第一行文字的开始Y坐标是0，第二行文字的开始Y坐标是 offsetY
     * 一个周期后，第一行文字的结束Y坐标是 -offsetY，第二行文字的结束Y坐标是 0
     * 做动画的时候，第一行从startY1 -》 endY1  第二行从startY2 -》 endY2
     */
    private var isShow = false
    /**
     * Slide distance in pixels. It is used both as the off-screen start of the incoming row and
     * the exit target of the outgoing one.
     */
    private val offsetY = 150
    private var startY1 = 0
    private var endY1 = 0
    private var startY2 = 0
    private var endY2 = 0
    // handler
    private var hasPostRunnable = false
    /**
     * Only Runnables are posted here, so handleMessage does nothing. The no-argument Handler uses
     * the Looper of the thread that builds the view.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
        }

    }

    // 滚动的Runnable
    private var runnable: Runnable? = null
    var mbinding: ScrollTextIntouchLayoutBinding? = null
    private var itemClickListener: IKotlinItemClickListener? = null

    /**
     * Copies the entries, so later changes to the caller's list do not reach this view.
     */
    fun setList(list: List<ActivityBeanX>?) {
        this.list?.clear()
        if (list != null) {
            this.list?.addAll(list)
        }
    }

    fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    init {
        mbinding = ScrollTextIntouchLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        mbinding?.root
        // Each tick flips isShow, so the two rows trade roles. With three entries the new entry
        // shown is 0, 1, 2, then 0 again, and the outgoing row always shows the one before it.
        runnable = Runnable {
            isShow = !isShow
            // After the last index, the reset to -1 makes ++position give 0. Forcing isShow false
            // makes that tick use the second branch.
            if (position >= list.size - 1) {
                position = -1
                isShow = false
            }
            val showBean1: ActivityBeanX
            val showBean2: ActivityBeanX
            if (isShow) {
                // (position + size - 1) % size wraps the previous index. For position 0 and size 3
                // it gives 2, the last entry.
                showBean2 = list[++position]
                showBean1 = list[(position + list.size - 1) % list.size]
                mbinding?.txtCatalog1?.text = showBean1.text
                mbinding?.txtCatalog2?.text = showBean2.text

                mbinding?.txtCatalog1?.gravity = Gravity.CENTER
                mbinding?.txtCatalog2?.gravity = Gravity.CENTER

                mbinding?.txtCatalog1?.setOnClickListener(View.OnClickListener {
                    itemClickListener?.onItemClickListener(showBean1.target_uri)
                })
                mbinding?.txtCatalog2?.setOnClickListener(View.OnClickListener {
                    itemClickListener?.onItemClickListener(showBean2.target_uri)
                })
            } else {
                // Same entries, but the rows are swapped: row 1 takes the new entry and comes in
                // from offsetY, and row 2 holds the old one.
                showBean2 = list[++position]
                showBean1 = list[(position + list.size - 1) % list.size]

                mbinding?.txtCatalog2?.text = showBean1.text
                mbinding?.txtCatalog1?.text = showBean2.text
                mbinding?.txtCatalog1?.gravity = Gravity.CENTER
                mbinding?.txtCatalog2?.gravity = Gravity.CENTER
            }
            // isShow true moves row 1 from 0 to -150 and row 2 from 150 to 0. isShow false
            // reverses which row leaves.
            startY1 = if (isShow) 0 else offsetY
            endY1 = if (isShow) -offsetY else 0
            startY2 = if (isShow) offsetY else 0
            endY2 = if (isShow) 0 else -offsetY

            /**
             * 属性动画，Y坐标从Start-》End
             */
            // 第一行
            val animator1 = ObjectAnimator.ofFloat(mbinding?.txtCatalog1, "translationY",
                startY1.toFloat(), endY1.toFloat())
            animator1.duration = 300
            animator1.start()
            // 第二行
            val animator2 = ObjectAnimator.ofFloat(mbinding?.txtCatalog2, "translationY",
                startY2.toFloat(), endY2.toFloat())
            animator2.duration = 300
            animator2.start()
            // Clears any pending copy so that only one tick is queued before reposting.
            runnable?.let {
                handler.removeCallbacks(it)
            }
            // 每隔三秒，文字向上滚动
            runnable?.let {
                handler.postDelayed(it, 3000)
            }
        }
    }

    /**
     * 开始滚动
     */
    fun startScroll() {
        // A single entry is shown without scrolling, and an empty list does nothing.
        if (list.size > 1) {
            // Stops repeated calls from queuing parallel loops. stopScroll clears the flag.
            if (!hasPostRunnable) {
                hasPostRunnable = true
                runnable?.let {
                    handler.removeCallbacks(it)
                }
                // 让Runnable在handler中跑起来
                runnable?.let {
                    handler.postDelayed(it, 200)
                }
            }
        } else if (list.isNotEmpty()) {
            // 说明list中只有一条数据，直接设置
            hasPostRunnable = false
            // Sets only row 1, as a fixed line with its click target.
            mbinding?.txtCatalog1?.text = list[0].text
            mbinding?.txtCatalog1?.setOnClickListener(View.OnClickListener {
                itemClickListener?.onItemClickListener(list[0].target_uri)
            })
        }
    }

    /**
     * 停止滚动，将handler的回调移除
     */
    fun stopScroll() {
        // Removes the pending tick. A running animation still finishes.
        runnable?.let {
            handler.removeCallbacks(it)
        }
        hasPostRunnable = false
    }

    /**
     * Receives the target_uri of the entry in the row that was tapped.
     */
    interface IKotlinItemClickListener {
        fun onItemClickListener(targetUri: String)
    }
}
