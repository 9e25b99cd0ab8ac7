/*
 * Rotates a list of customer orders through two stacked rows of one inflated layout, sliding the
 * rows vertically every few seconds. Callers fill the list with setList and then call startScroll.
 * A Runnable on the view's Handler reposts itself; each run advances position, writes order data
 * into the rows through setDataScroll and setEndData, and animates each row's translationY.
 * stopScroll removes the pending Runnable, and hasPostRunnable keeps startScroll from posting it
 * twice. With one order or none, nothing is posted and only the second row is filled.
 */
package com.mk.module.dashboard.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.dashboard.DashBoardNewResponse
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.utils.NavUtils
import com.mk.module.dashboard.R

import java.text.DecimalFormat
import java.util.ArrayList

class ScrollAutoView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var list = ArrayList<DashBoardNewResponse.CustomerOrders>()
    private var itemClickListener: IKotlinItemClickListener? = null
    private var view: View? = null
    /**
     * Flips on every tick and sets the slide direction: true slides row one up and out while row
     * two rises into place.
     */
    private var isShow = false
    /**
     * Index of the order shown last; -1 means the next tick starts at the first order.
     */
    private var position = -1
    /**
     * Slide distance in pixels for translationY; each row moves by exactly this much per tick.
     */
    private var offsetY = 150
    private var endY1 = 0
    private var endY2 = 0
    private var startY1 = 0
    private var startY2 = 0
    private var hasPostRunnable = false

    /**
     * Used only for postDelayed and removeCallbacks of runnable; the no-argument Handler binds to
     * the constructing thread's Looper, so the view must be built on the UI thread.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
        }
    }

    init {
        // Inflating with this as root attaches the layout, so both rows are looked up under the
        // returned view.
        this.view = LayoutInflater.from(context)
            .inflate(R.layout.dashboard_order_scroll_item, this)
    }

    fun startScroll() {
        if (list.size > 1) {
            // Stops a second rotation loop from stacking up when startScroll is called again while
            // one is pending.
            if (!hasPostRunnable) {
                hasPostRunnable = true
                runnable?.let {
                    handler.removeCallbacks(it)
                }
                runnable?.let {
                    handler.postDelayed(it, 100)
                }
            }
        } else {
            // With one order, it is shown in the second row without moving; with an empty list
            // nothing is filled.
            hasPostRunnable = false
            list?.getOrNull(0)?.let {
                setEndData(view!!, it)
            }
        }
    }

    fun stopScroll() {
        runnable?.let {
            handler.removeCallbacks(it)
        }
        // Resetting the flag lets a later startScroll post again; animations already running
        // finish on their own.
        hasPostRunnable = false
    }

    // Alternates the two order rows, slides them vertically and reschedules itself
    private var runnable: Runnable? = Runnable {
        isShow = !isShow
        // Wraps after the last order: with three orders, ticks show positions 0, 1 and 2, then the
        // fourth tick resets to -1 and forces isShow false, so its increment shows order 0 again.
        if (position >= list.size - 1) {
            isShow = false
            position = -1
        }
        if (isShow) {
            // Both rows receive the order at the newly advanced position.
            list?.get(++position)?.let {
                setDataScroll(view!!, it)
            }
            list?.get(position)?.let { setEndData(view!!, it) }
        } else {
            list?.get(++position)?.let { setEndData(view!!, it) }
            list?.get(position)?.let { setDataScroll(view!!, it) }
        }
        val shop1 = view!!.findViewById<View>(R.id.con_shop1) as ConstraintLayout
        val shop2 = view!!.findViewById<View>(R.id.con_shop2) as ConstraintLayout
        // isShow true moves row one from 0 to -150 and row two from 150 to 0; false moves row one
        // from 150 to 0 and row two from 0 to -150.
        startY1 = if (isShow) 0 else offsetY
        endY1 = if (isShow) -offsetY else 0
        val animation = ObjectAnimator.ofFloat(shop1, "translationY", startY1.toFloat(), endY1.toFloat())
        animation.duration = 300
        animation.start()

        startY2 = if (isShow) offsetY else 0
        endY2 = if (isShow) 0 else -offsetY
        val animation2 = ObjectAnimator.ofFloat(shop2, "translationY", startY2.toFloat(), endY2.toFloat())
        animation2.duration = 300
        animation2.start()
        runnable?.let {
            handler.removeCallbacks(it)
        }
        // The next tick runs 3700 ms later, so the 300 ms slide has long finished before the rows
        // are rewritten.
        runnable?.let { handler.postDelayed(it, 3700) }
    }

    /**
     * Parses the price and keeps two decimals, so "12.5" gives "12.50"; a non-numeric string
     * throws NumberFormatException, and the separator follows the default locale.
     */
    fun getPriceTwo(price:String):String {
        val df: DecimalFormat = DecimalFormat("0.00")
        return df.format(price.toDouble()).toString()
    }

    fun getList():ArrayList<DashBoardNewResponse.CustomerOrders> {
        return list
    }

    fun getView():View? {
        return view
    }

    /**
     * Fills the first row. Each call replaces the button's listener, which logs a click event and
     * opens this order's target_uri.
     */
    public fun setDataScroll(view: View, data: DashBoardNewResponse.CustomerOrders){
        val tvPrice  = view.findViewById<View>(R.id.tv_price) as TextView
        val tvStatus  = view.findViewById<View>(R.id.tv_status_time) as TextView
        val ivProduct  = view.findViewById<View>(R.id.iv_product_logo) as ImageView
        val mBtnHandle  = view.findViewById<View>(R.id.btn_handle) as Button
        val options = RequestOptions.bitmapTransform(RoundedCorners(10))
        // Corners are rounded by 10 px; DiskCacheStrategy.ALL caches both the source and the
        // transformed image.
        Glide.with(BaseApplication.getInstance()).load(data.product_img).dontAnimate().diskCacheStrategy(
            DiskCacheStrategy.ALL).apply(options).into(ivProduct)
        tvPrice.text = "￥" + getPriceTwo(data.order_price)
        tvStatus.text = Html.fromHtml(String.format(
            BaseApplication.getInstance().getString(R.string.status_and_time),
            data.message, data.business_time),Html.FROM_HTML_MODE_LEGACY)
        mBtnHandle.setOnClickListener {
            MKCBehaviorLogService.trackLegacyEvent(
                behavior = BehaviorTypes.USER_BEHAVIORS_CLICK,
                module = "dynamic_message",
                itemId = "order"
            )
            NavUtils.openUrl(data.target_uri)
        }
    }

    /**
     * Second-row counterpart of setDataScroll; it also makes con_shop2 visible, which is how the
     * single-order case gets shown.
     */
    public fun setEndData(view: View, endData: DashBoardNewResponse.CustomerOrders){
        val options = RequestOptions.bitmapTransform(RoundedCorners(10))
        val tvPrice  = view.findViewById<View>(R.id.tv_price2) as TextView
        val tvStatus  = view.findViewById<View>(R.id.tv_status_time2) as TextView
        val ivProduct  = view.findViewById<View>(R.id.iv_product_logo2) as ImageView
        val mBtnHandle  = view.findViewById<View>(R.id.btn_handle2) as Button
        val conLayout2  = view.findViewById<View>(R.id.con_shop2) as ConstraintLayout
        conLayout2.visibility = View.VISIBLE
        Glide.with(BaseApplication.getInstance()).load(endData.product_img).apply(options).dontAnimate().into(ivProduct)
        tvPrice.text = "￥" + getPriceTwo(endData.order_price)
        tvStatus.text = Html.fromHtml(String.format(
            BaseApplication.getInstance().getString(R.string.status_and_time),
            endData.message, endData.business_time),Html.FROM_HTML_MODE_LEGACY)
        mBtnHandle.setOnClickListener {
            MKCBehaviorLogService.trackLegacyEvent(
                behavior = BehaviorTypes.USER_BEHAVIORS_CLICK,
                module = "dynamic_message",
                itemId = "order"
            )
            NavUtils.openUrl(endData.target_uri)
        }
    }

    public fun setOnKotlinItemClickListener(listener: IKotlinItemClickListener) {
        this.itemClickListener = listener
    }

    /**
     * Keeps the caller's list instance, so the caller's later changes reach the running rotation.
     */
    public fun setList(list: ArrayList<DashBoardNewResponse.CustomerOrders>) {
        this.list = list
    }

    /**
     * Copies into the existing list, and null empties it. Neither overload resets position or
     * restarts scrolling.
     */
    fun setList(list: List<DashBoardNewResponse.CustomerOrders>?) {
        this.list.clear()
        if (list != null) {
            this.list.addAll(list)
        }
    }

    /**
     * runnable reads its rows from this root, so replacing it redirects every later tick.
     */
    public fun setView(view: View?) {
        this.view = view
    }

    interface IKotlinItemClickListener {
        fun onItemClickListener(text: String)
    }

}
