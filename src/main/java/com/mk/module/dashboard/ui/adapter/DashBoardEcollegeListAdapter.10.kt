package com.mk.module.dashboard.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse.DataBean.Area1Bean
import com.hp.torderio.model.dashboard.ECollegeRecommendationsListResponse.DataBean.ListBean
import com.mk.module.dashboard.databinding.DashboardSpecialAreaItemBinding
import com.mk.module.dashboard.databinding.DashboardTopicAreaViewBinding
import com.mk.module.dashboard.model.DashboardItemData
import com.mk.module.dashboard.ui.guide.HomeGuideAnchorRegistry
import com.mk.module.dashboard.ui.widget.DashboardAreaHeaderBinder
import com.mk.widget.refresh.MaterialRefreshLayout
import java.util.Collections
import java.util.Random

@SuppressLint("NotifyDataSetChanged")
class DashBoardEcollegeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract class BaseHolder(var view: View) :
        RecyclerView.ViewHolder(view) {
        abstract fun fillData(position: Int, data: DashboardItemData)
    }

    class SpecialAreaItemHolder(view: View) : BaseHolder(view) {
        var mBinding: DashboardSpecialAreaItemBinding?
        var mAdapter: SpecialAreaAdapter?

        init {
            mBinding = DataBindingUtil.bind(view)
            mAdapter = SpecialAreaAdapter(view.context)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun fillData(i: Int, data: DashboardItemData) {
            DashboardAreaHeaderBinder.bind(view, data)
            val rawList = data.list
            // Anything other than an ArrayList is treated as no items.
            val list = if (rawList is ArrayList<*>) {
                rawList as ArrayList<Area1Bean>
            } else null
            mBinding?.specialList?.layoutManager =
                LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            mBinding?.specialList?.adapter = mAdapter
            mBinding?.specialList?.itemAnimator = DefaultItemAnimator()
            mAdapter?.setGuideAreaId(data.areaId)
            mAdapter?.setArea3(data.type == 16)
            // Cleared even when there is no list, so a recycled holder never shows the previous
            // area's items.
            mAdapter?.list?.clear()
            if (list != null) {
                mAdapter?.list?.addAll(list)
                mAdapter?.notifyDataSetChanged()
            }
            // The list view is registered under this area id as a home guide anchor.
            HomeGuideAnchorRegistry.registerArea(data.areaId, mBinding?.specialList)
        }
    }

    class TopicAreaItemHolder(view: View, var parentView: MaterialRefreshLayout?) :
        BaseHolder(view) {
        var mBinding: DashboardTopicAreaViewBinding?
        var mAdapter: TopicsAreaAdapter?

        init {
            mBinding = DataBindingUtil.bind(view)
            mAdapter = TopicsAreaAdapter(view.context)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun fillData(i: Int, data: DashboardItemData) {
            val rawList = data.list
            val list = if (rawList is ArrayList<*>) {
                rawList as ArrayList<ListBean?>?
            } else null
            if (list != null) {
                //将传进来的list,先乱序一下
                Collections.shuffle(list as List<*>)
            }
            //展示的集合，每次显示5个
            var displayedList: ArrayList<ListBean?> = ArrayList()
            var randomArray = getRandomArray(list, 5, list)
            displayedList.addAll(randomArray)
            //每次换一批清单
            var notDisplayedList = notDisplayedList(list, displayedList)


            mBinding?.specialList?.layoutManager =
                LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            mBinding?.specialList?.adapter = mAdapter
            mBinding?.specialList?.itemAnimator = DefaultItemAnimator()
            mBinding?.specialList?.setNestParent(parentView)
            mAdapter?.list?.clear()
            mAdapter?.list?.addAll(displayedList)
            mAdapter?.notifyDataSetChanged()
            // The listener holds the lists from this bind. Binding again replaces it, which resets
            // the rotation.
            mBinding?.tvChange?.setOnClickListener {
                mAdapter?.list?.clear()
                // When fewer than 5 are left, a new round starts: the shown set is cleared and the
                // list reshuffled, so the next batch is drawn from the full list.
                if (notDisplayedList!!.size < 5) {//数量不够,重新乱序
                    displayedList.clear()
                    if (list != null) {
                        Collections.shuffle(list as List<*>)
                    }
                    notDisplayedList!!.clear()

                }
                randomArray = getRandomArray(
                    list, 5, notDisplayedList
                )
                mAdapter?.list?.addAll(randomArray)
                displayedList.addAll(randomArray)

                notDisplayedList = notDisplayedList(list, displayedList)
                mAdapter?.notifyDataSetChanged()
            }
            mAdapter?.setOnKotlinItemClickListener(TopicItemClickListener())
        }

        /**
         * 取出要展示的5个不重复的值
         */
        private fun getRandomArray(
            listBeans: ArrayList<ListBean?>?,
            count: Int,
            notDisplayList: ArrayList<ListBean?>?
        ): ArrayList<ListBean?> {
            val totallist = ArrayList<ListBean?>()
            if (notDisplayList != null && notDisplayList.size > 0) {
                for (i in notDisplayList) {
                    totallist.add(i)
                }
            }
            val rd = Random()
            // With fewer than count items left, the pool is refilled from the whole list. With a
            // list of 12, the picks go 5, then 5 of the remaining 7, and then 2 are left, so the
            // next batch is drawn from all 12.
            if (count > totallist.size) {
                //数量不够，重新乱序
                if (listBeans != null) {
                    totallist.clear()
                    totallist.addAll(listBeans)
                }

                val realList = ArrayList<ListBean?>(count)
                var i = 0
                while (i < count) {//循环5次
                    // If the pool runs dry, the loop still counts the turn, so a list with fewer
                    // than count items yields every item once, in random order.
                    if (totallist.size == 0) {
                        i++
                        continue
                    }
                    val number = rd.nextInt(totallist.size)
                    realList.add(totallist[number])
                    totallist.removeAt(number)
                    i++
                }
                return realList
            }
            val realList = ArrayList<ListBean?>(count)
            var i = 0
            // Here the pool holds at least count items, so every draw has a candidate. Each pick
            // is removed, so no item repeats within a batch.
            while (i < count) {//循环5次
                val iii = rd.nextInt(totallist.size)
                realList.add(totallist[iii])
                totallist.removeAt(iii)
                i++
            }
            return realList
        }

        /**
         * 取出未展示的清单
         */
        private fun notDisplayedList(
            listBeans: ArrayList<ListBean?>?,
            displayedList: ArrayList<ListBean?>?
        ): ArrayList<ListBean?> {
            // Items are matched with ==. Each match removes only the first equal entry from
            // result, so duplicates in the source list stay in the remainder.
            val result = ArrayList<ListBean?>()
            if (listBeans != null) {
                result.addAll(listBeans)
            }
            for (i in listBeans!!.indices) {
                for (j in displayedList!!.indices) {
                    if (listBeans[i] == displayedList[j]) {
                        //如果符合，证明要删除
                        result.remove(listBeans[i])
                    }
                }
            }
            return result
        }
    }
}
