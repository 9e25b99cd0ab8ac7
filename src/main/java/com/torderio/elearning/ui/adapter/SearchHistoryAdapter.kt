/*
 * Tag-flow adapter that shows each search history string as a tag inflated from search_tag_item.
 * It reports the text of the clicked tag to the listener set through setOnItemClickListener.
 */
package com.torderio.elearning.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.torderio.elearning.Id
import com.torderio.elearning.Layout
import tagflow.BaseAdapter

class SearchHistoryAdapter : BaseAdapter<String>() {
    private var onItemClickListener: OnItemClickListener? = null

    override fun getView(parent: ViewGroup?, o: Any?, position: Int): View {
        return LayoutInflater.from(parent?.context).inflate(Layout.search_tag_item, null)
    }

    override fun initView(view: View?, o: Any?, position: Int) {
        // Returns without binding when the view has no tv_tag text view.
        var tv = view?.findViewById<AppCompatTextView>(Id.tv_tag) ?: return
        tv.text = o as CharSequence?
        tv.setOnClickListener {
            // Reads the text at click time, and with no listener set the click does nothing.
            onItemClickListener?.onClick(tv.text?.toString())
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onClick(item: String?)
    }

}
