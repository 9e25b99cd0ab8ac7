/*
 * Watches touches on their way to its children and reports drag positions through moveListener.
 * Once movement passes a small threshold, it takes the finger lift away from the children.
 */
package com.torderio.elearning.audiobook

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import kotlin.math.abs

class DragLinearLayout : LinearLayout {
    var isDrag = false
    var location = IntArray(2)
    var lastX = 0f
    var lastY = 0f
    /**
     * Raw pixels on either axis that movement must exceed to count as a drag; dx of 4 qualifies, 3
     * does not.
     */
    private val moveThreshold = 3
    var moveListener: ((Float, Float) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isDrag = false
                    lastX = event.rawX
                    lastY = event.rawY
                    getLocationOnScreen(location)
                }

                MotionEvent.ACTION_MOVE -> {
                    val currentX = event.rawX
                    val currentY = event.rawY
                    val dx = currentX - lastX
                    val dy = currentY - lastY
                    if (abs(dy) > moveThreshold || abs(dx) > moveThreshold) {
                        isDrag = true
                    }
                    // Called on every move, even below the threshold. lastX and lastY stay at the
                    // press point, so a layout at (100, 200) with the touch 10 right and 5 up
                    // gives (110, 195).
                    moveListener?.invoke(location[0] + dx, location[1] + dy)
                }
            }
        }
        // Swallow the release of a drag so children don't treat it as a click
        if (isDrag && event?.action == MotionEvent.ACTION_UP) {
            return true
        }
        return super.onInterceptTouchEvent(event)
    }
}
