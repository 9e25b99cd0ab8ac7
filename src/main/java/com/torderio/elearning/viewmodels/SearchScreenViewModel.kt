/*
 * Backs the search screen. It fetches keyword suggestions into list f, loads hot words for the
 * activity, and routes a submitted keyword either to a course search or straight to the activity.
 * Responses go through request with the given owner. Non-200 codes are ignored, and errors are
 * only printed. The activity and binding fields must be set by the caller; if they are null, the
 * updates are skipped through safe calls.
 */
package com.torderio.elearning.viewmodels

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.EndpointHolder
import com.hp.torderio.model.dashboard.ECollegeUnreadCount
import com.hp.torderio.model.search.SearchResponseBean
import com.hp.torderio.model.search.WordsResponseBean
import com.hp.torderio.net.SearchApi
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.request
import com.hp.torderio.viewmodel.BaseViewModel
import com.torderio.elearning.databinding.ActivitySearchListBinding
import com.torderio.elearning.ui.activity.SearchScreenActivity
import com.torderio.elearning.ui.adapter.SearchInfoListAdapter
import kotlin.jvm.internal.Ref

class SearchScreenViewModel : BaseViewModel() {
    private val dataKey: String = "dashborad_data_Id"
    var activity: SearchScreenActivity? = null
    var binding: ActivitySearchListBinding? = null
    private val unreadCount = MutableLiveData<ECollegeUnreadCount>()

    fun searchByKeyword(
        owner: LifecycleOwner,
        activity: SearchScreenActivity,
        keyWord: String
    ) {
        request(
            SearchApi.instance.searchAssociation(keyWord),
            object : CObserver<SearchResponseBean>() {
                override fun onNext(t: SearchResponseBean) {
                    if (t.code == 200) {
                        if (t.data != null && t.data!!.size > 0) {
                            // When results are not empty, f is the only one of these six views
                            // left visible.
                            binding?.f?.visibility = View.VISIBLE
                            binding?.j?.visibility = View.GONE
                            binding?.d?.visibility = View.GONE
                            binding?.g?.visibility = View.GONE
                            binding?.k?.visibility = View.GONE
                            binding?.h?.visibility = View.GONE
                            // Each response builds a new layout manager and adapter, replacing the
                            // previous list.
                            val manager = LinearLayoutManager(activity)
                            manager.orientation = RecyclerView.VERTICAL
                            binding?.f?.layoutManager = manager
                            val adapter = SearchInfoListAdapter(activity, t.data, keyWord)

                            binding?.f?.adapter = adapter
                            // Clicking a suggestion records the typed keyword through the activity
                            // field.
                            adapter.setOnItemClickListener(SearchItemClickListener(this@SearchScreenViewModel, keyWord))
                        } else {
                            binding?.f?.visibility = View.GONE
                            // Null or empty data hides f and calls initData on the activity field,
                            // not the activity parameter.
                            this@SearchScreenViewModel.activity?.initData()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            }, owner
        )
    }


    fun loadHotWords(owner: LifecycleOwner) {
        request(
            SearchApi.instance.getHotWords(),
            object : CObserver<WordsResponseBean>() {
                override fun onNext(t: WordsResponseBean) {
                    if (t.code == 200) {
                        activity?.initHotTagContent(t.data)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            }, owner
        )
    }

    fun handleSearchTag(
        owner: LifecycleOwner,
        activity: SearchScreenActivity,
        keyWord: String,
        useWebView: Boolean
    ): Boolean {
        // The result is ref.element as it stands when request returns. CourseSearchObserver sets
        // it to true only when it navigates a shortcut.
        var ref = Ref.BooleanRef()
        // The history is updated before routing, through the field; nothing is added if the field
        // is null.
        this.activity?.addHistoryData(keyWord)
        // !! throws NullPointerException if no college endpoint is held.
        val endpoint = EndpointHolder.getCollegeEndpoint()!!
        //搜索位置区分课程还是非课程
        val home_search_tag = endpoint.home_search_tag

        // Only a non-empty keyword containing home_search_tag triggers searchCourses. Any other
        // keyword goes directly to the activity, with the same useWebView choice that
        // CourseSearchObserver uses as its fallback.
        if (!TextUtils.isEmpty(keyWord) && keyWord.contains(home_search_tag)) {
            request(
                SearchApi.instance.searchCourses(keyWord),
                CourseSearchObserver(useWebView, activity, keyWord, ref),
                owner
            )
        } else {
            if (useWebView)
                activity.dealWebView(keyWord)
            else {
                activity.delTag(keyWord)
            }
        }
        return ref.element
    }
}
