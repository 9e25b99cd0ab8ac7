/*
 * Keeps WrapContentLinearLayoutManager's behavior through three pass-through constructors and
 * changes only how a layout pass reacts to failure.
 */
package com.hp.torderio.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * Layout manager that swallows exceptions thrown while laying out children.
 */
class CustomLinearLayoutManager : WrapContentLinearLayoutManager {

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout) {}

    /**
     * Only Exception subclasses are caught and printed; the pass then returns with whatever layout
     * the superclass reached, and Errors still propagate.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e : java.lang.Exception) {
            e.printStackTrace()
        }
    }

}
