/*
 * Lays out one child view per adapter item in a FlowLayoutLeft and rebuilds every child whenever
 * the adapter reports a data change. setAdapter stores the adapter, registers this view as its
 * listener and builds the first set of children.
 */
package com.hp.torderio.ui.widget

import adapter.FlowAdapter
import android.content.Context
import android.util.AttributeSet

open class FlowListView : FlowLayoutLeft, FlowAdapter.OnDataChangedListener {

    @JvmField
    protected var flowAdapter: FlowAdapter<*>? = null

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    private fun updateView() {
        removeAllViews()
        // Children are removed before this check, so a missing adapter leaves the view empty and
        // then throws.
        val adapter = flowAdapter ?: throw RuntimeException("adapter cannot be empty")
        val count = adapter.getCount()
        for (i in 0 until count) {
            val view = flowAdapter?.getView(this@FlowListView, flowAdapter?.getItem(i), i)
            view?.tag = flowAdapter?.getItem(i)
            flowAdapter?.bindView(view, flowAdapter?.getItem(i), i)
            addView(view)
        }
    }

    override fun onChanged() {
        updateView()
    }

    fun setAdapter(adapter: FlowAdapter<*>?) {
        flowAdapter = adapter
        adapter?.onDataChangedListener = this
        updateView()
    }
}
