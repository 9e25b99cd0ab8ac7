/*
 * Tag-flow adapter for hot search words, where each DataBean becomes a tag that shows its title. A
 * click passes the whole bean to the listener registered through setOnItemClickListener. Words
 * flagged as hot also get a trailing icon, a hot background and a hot text color.
 */
package com.torderio.elearning.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.hp.torderio.model.search.WordsResponseBean
import com.torderio.elearning.Id
import com.torderio.elearning.IconIds
import com.torderio.elearning.Layout
import com.torderio.elearning.R_color
import com.torderio.elearning.R_drawable
import tagflow.BaseAdapter

class SearchHotAdapter : BaseAdapter<WordsResponseBean.DataBean>() {
    private var onItemClickListener: OnItemClickListener? = null

    override fun getView(parent: ViewGroup?, o: Any?, position: Int): View {
        return LayoutInflater.from(parent?.context).inflate(Layout.search_tag_item, null)
    }

    override fun initView(view: View?, o: Any?, position: Int) {
        var tv = view?.findViewById<AppCompatTextView>(Id.tv_tag)
        // Safe cast, so a value that is not a DataBean gives null, which leaves the title empty
        // and sends null on click.
        val item: WordsResponseBean.DataBean? = o as? WordsResponseBean.DataBean?
        tv?.text = item?.title
        if (item?.isHot_flag == true) {
            val drawable = view?.context?.getDrawable(IconIds.ic_search_hot)
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds come from
            // the drawable's own minimum size.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv?.setCompoundDrawables(
                null,
                null,
                drawable,
                null
            )

            tv?.setBackgroundDrawable(view?.resources?.getDrawable(R_drawable.bg_search_hot_tag))
            // The color is applied only when the view's resources can be reached.
            view?.resources?.getColor(R_color.search_hot_tag_text)?.let { tv?.setTextColor(it) }
        }
        tv?.setOnClickListener {
            onItemClickListener?.onClick(item)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onClick(item: WordsResponseBean.DataBean?)
    }


}
