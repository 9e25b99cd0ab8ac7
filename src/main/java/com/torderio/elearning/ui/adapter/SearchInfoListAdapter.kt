/*
 * Shows search results as clickable titles, bolding the characters of each title that also appear
 * in the keyword and choosing an icon by resource type. Every row is a LessonsHolder, filled
 * through fillData with the item at its position. Because LessonsHolder is an inner class, it
 * reads the adapter's context, keyWord and click listener directly. A tap hides the soft keyboard,
 * navigates through the item's schema_uri when it has one, then passes the title to the registered
 * OnItemClickListener.
 */
package com.torderio.elearning.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.search.SearchResponseBean
import com.hp.torderio.ui.MKCPageDispatchManager
import com.torderio.elearning.IconIds
import com.torderio.elearning.Id
import com.torderio.elearning.Layout
import utils.NavigationUtil
import utils.StringUtil

class SearchInfoListAdapter(private var context: Context?, list: List<SearchResponseBean.DataBean>, var keyWord: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var index: Int? = 0
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Held as nullable; when it is null, getItemCount reports 0 and onBindViewHolder binds
     * nothing.
     */
    private var list: List<SearchResponseBean.DataBean>? = list

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * 获取数据数量
     *
     * @return 数据数量
     */
    override fun getItemCount(): Int {
        return list?.size ?: 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only BaseHolder instances are filled; a null element at the position leaves the holder
        // as it was.
        if (holder is BaseHolder) {
            if (list != null) {
                val item = list!![position] ?: return
                (holder as BaseHolder?)?.fillData(position, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row is a LessonsHolder built from the same layout.
        val v = LayoutInflater.from(context).inflate(Layout.H2, parent, false)
        return LessonsHolder(v)
    }


    abstract class BaseHolder // 视图
    constructor(// 视图
            var view: View) : RecyclerView.ViewHolder(view) {

        /**
         * 填充数据
         *
         * @param item 数据
         */
        abstract fun fillData(position: Int, item: SearchResponseBean.DataBean)
    }


    inner class LessonsHolder(item: View) : BaseHolder(item) {
        var img: ImageView
        var tv: TextView

        init {
            tv = item.findViewById<View>(Id.T6) as TextView
            img = item.findViewById<View>(Id.N1) as ImageView
        }

        override fun fillData(position: Int, item: SearchResponseBean.DataBean) {
            // A row with an empty or null title clears its text, icon and click listener and
            // returns here.
            if (TextUtils.isEmpty(item.title)) {
                tv.text = ""
                img.setImageDrawable(null)
                tv.setOnClickListener(null)
                return
            }


            val style = SpannableString(item.title)
            // keyWord is read with !!, so it must be non-null whenever a row with a non-empty
            // title is bound.
            val length = keyWord!!.length
            var i = 0
            var index = 0
            val resultLength = item.title.length
            // Bold every occurrence of each keyword character in the title
            while (i < length) {
                val curWord = keyWord?.substring(i, i + 1)
                // count is one less than what StringUtil.countOf returns, so the inner loop runs
                // from j = 0 to j = count, once per value that countOf reports.
                val count = StringUtil.countOf(item.title, curWord) - 1
                var j = 0
                while (j <= count) {
                    if (j == 0) {
                        // The first pass searches from the start of the title, case-sensitively
                        // since ignoreCase is false, and bolds the single character at the match.
                        index = item.title.indexOf(curWord!!, 0, false)
                        if (index != -1) {
                            style.setSpan(StyleSpan(Typeface.BOLD), index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                    } else {
                        // Later passes search only after the previous match, so next is relative
                        // to that tail, and adding index + 1 turns it back into a title position.
                        // Example: for title "banana" and curWord "a", j = 0 gives index 1; j = 1
                        // searches "nana", giving next = 1 and index = 3; j = 2 searches "na",
                        // giving next = 1 and index = 5.
                        val next = item.title.substring(index + 1).indexOf(curWord!!, 0, false)
                        index = index + next + 1
                        if (next != -1) {
                            style.setSpan(StyleSpan(Typeface.BOLD), index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                    }
                    j++
                }
                i++
            }

            tv.text = style

            // Exact, case-sensitive matches on resource_type choose among three icons, and any
            // other value falls through to the last icon.
            if (item.resource_type.equals("course")) {
                img.setImageDrawable(context?.getDrawable(IconIds.U0))

            } else if (item.resource_type.equals("library")) {
                img.setImageDrawable(context?.getDrawable(IconIds.W0))

            } else if (item.resource_type.equals("topic")) {
                img.setImageDrawable(context?.getDrawable(IconIds.X0))

            } else {
                img.setImageDrawable(context?.getDrawable(IconIds.Y0))

            }

            // The listener is replaced on each bind, so it always acts on the item last bound to
            // this holder.
            tv.setOnClickListener { v ->
                //先隐藏键盘
                (BaseApplication.getInstance().currentActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(
                                BaseApplication.getInstance().currentActivity?.window?.decorView
                                        ?.windowToken, 0)

                val schemaUri = item.schema_uri
                if (schemaUri != null) {
                    // library and topic items turn library mode on; every other type turns it off
                    // and also sets fromSearch on the application before dealNav runs.
                    if (item.resource_type.equals("library") || item.resource_type.equals("topic")) {
                        NavigationUtil.setLibraryMode(BaseApplication.getInstance().currentActivity, true)
                    } else {
                        BaseApplication.getInstance().fromSearch = true
                        NavigationUtil.setLibraryMode(BaseApplication.getInstance().currentActivity, false)

                    }
                    MKCPageDispatchManager.dealNav(schemaUri)
                }

                // The title is reported after any navigation, and also when schema_uri is null.
                if (onItemClickListener != null) {
                    onItemClickListener!!.onClick(item.title)
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(title: String?)
    }


}
