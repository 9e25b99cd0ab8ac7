package com.mk.module.dashboard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.mk.module.dashboard.R

/**
 * The built-in card backgrounds (drawable ids); the current one (1-based id) is marked. Each row
 * carries its position under the R.layout.head_bg_item key for the click listener.
 */
class HeadBgAdapter(
    private val context: Context,
    private val click: View.OnClickListener,
    private val selectedId: String?
) : BaseAdapter() {
    val strList: ArrayList<Any> = arrayListOf()

    override fun getCount(): Int = strList.size

    override fun getItem(position: Int): Any = strList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        val item = view ?: LayoutInflater.from(context).inflate(R.layout.head_bg_item, parent, false)
        item.findViewById<ImageView>(R.id.img).setImageResource(strList[position] as Int)
        item.findViewById<View>(R.id.tv_selected).visibility =
            if ((position + 1).toString() == selectedId) View.VISIBLE else View.GONE
        item.setTag(R.layout.head_bg_item, position)
        item.setOnClickListener(click)
        return item
    }
}
