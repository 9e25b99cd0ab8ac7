/*
 * Feeds a grid with dashboard entries held in strList, which callers fill directly because the
 * adapter has no setter. getView inflates personal_grid_new_item only when no recycled cell is
 * handed in, caches a ViewHolder in the view's tag and reuses it on later calls.
 * ViewHolder.fillData then binds the title and image, and sets a click that opens the entry's
 * target_uri through NavUtils.
 */
package com.mk.module.dashboard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.dashboard.DashBoardResponse
import com.hp.torderio.utils.NavUtils
import com.mk.module.dashboard.R

class PersonalGridNewAdapter(private val context: FragmentActivity?) : BaseAdapter() {
    /**
     * Starts empty and is only read here. getCount returns its size, or 0 when null, so the grid
     * stays empty until callers add entries.
     */
    val strList: ArrayList<DashBoardResponse.UserdashboardBean>? = arrayListOf()
    var mContext: FragmentActivity? = null

    init {
        mContext = context
    }


    override fun getCount(): Int {
        return strList?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        return strList?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(pos: Int, view: View?, parent: ViewGroup?): View {
        val vh: ViewHolder
        var item = strList?.get(pos)
        val convertView: View
        // A null view means there is no cell to recycle, so one is inflated and its holder stored
        // in the plain tag. Every view this adapter hands out comes through this branch, which is
        // what lets the else branch cast the tag back to ViewHolder.
        if (view == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.personal_grid_new_item, null)
            vh = ViewHolder(convertView)
            convertView.tag = vh
        } else {
            vh = view.tag as ViewHolder
            convertView = view
        }
        // Puts the position under a keyed tag, which is kept apart from the plain tag holding the
        // ViewHolder, so both sit on the same view.
        convertView.setTag(R.layout.personal_grid_item, pos)
        // item is null only when strList is null. An index at or beyond the size throws inside get
        // instead.
        if (item != null) {
            vh.fillData(convertView, item)
        }
        return convertView
    }

    inner class ViewHolder(itemView: View?) {
        lateinit var tv: TextView
        lateinit var img: ImageView

        init {
            if (itemView != null) {
                tv = itemView.findViewById(R.id.tv_agreement)
                img = itemView.findViewById(R.id.img)
            }
        }

        fun fillData(convertView: View?, item: DashBoardResponse.UserdashboardBean) {
            if (convertView != null) {
                tv.text = item.title
                val context = BaseApplication.getAppContext()
                // Loads through the application context rather than the activity, so the image
                // request is not tied to the activity's lifecycle.
                Glide.with(context).load(item.img_url).into(img)
                // Each bind replaces the listener, so a recycled cell opens the link of the item
                // it now shows.
                convertView.setOnClickListener {
                    val link = item.target_uri
                    NavUtils.openLink(link)
                }

            }
        }
    }
}
