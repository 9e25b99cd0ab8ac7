/*
 * Fills one grid cell per string that callers place in strList, reusing a cell when the grid hands
 * one back. Taps are matched by the displayed text: a title equal to the account settings string
 * resource opens the settings module link through NavUtils, and other titles do nothing.
 */
package com.mk.module.dashboard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.hp.torderio.utils.NavUtils
import com.mk.module.dashboard.R

/** The personal page's grid of entries, by title; the account settings entry opens the settings page. */
class PersonalGridAdapter(private val context: FragmentActivity?) : BaseAdapter() {
    val strList: ArrayList<String> = arrayListOf()

    override fun getCount(): Int = strList.size

    override fun getItem(position: Int): Any = strList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        val item = view ?: LayoutInflater.from(context).inflate(R.layout.personal_grid_item, parent, false)
        val title = strList[position]
        item.findViewById<TextView>(R.id.tv_agreement).text = title
        // Set again on every bind, so a reused cell tests the title it shows now.
        item.setOnClickListener {
            if (title == it.resources.getString(R.string.account_settings)) {
                NavUtils.openLink("mk:///Native?module=mysettings")
            }
        }
        return item
    }
}
