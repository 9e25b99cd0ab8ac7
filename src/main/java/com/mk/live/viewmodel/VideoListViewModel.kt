/*
 * Loads a paged live list into an adapter and drives the refresh control and the empty view of a
 * bound fragment layout. getAllData resets pageNo on a refresh and requests a page tied to the
 * owner. On success it appends the results, clearing the old list first on a refresh, decides
 * whether more pages remain and advances pageNo. The caller assigns mAdapter and mBinding; while
 * they are null, the list and view updates are skipped.
 */
package com.mk.live.viewmodel

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.hp.torderio.model.live.LiveListResponse
import com.hp.torderio.net.LiveApiClient
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.request
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.viewmodel.BaseViewModel
import com.mk.live.adapter.VideoListAdapter
import com.mk.live.databinding.FragmentVideoListBinding
import retrofit2.Response

class VideoListViewModel : BaseViewModel() {

    var mAdapter: VideoListAdapter? = null
    var mBinding: FragmentVideoListBinding? = null
    /**
     * pageNo is the next page to request. It starts at 1 and changes only when a refresh resets it
     * or a code-0 response advances it.
     */
    var pageNo = 1
    var pageSize = 10
    /**
     * This flag makes the list-creation event log once per view model, on the first code-0
     * response that reaches a non-null adapter.
     */
    private var hasTrackedCreateEvent = false

    fun getAllData(isReflush: Boolean, owner: LifecycleOwner) {
        if (isReflush) {
            this.pageNo = 1
        }
        val observable = LiveApiClient.getInstance().getLiveList(pageNo, pageSize)
        request(observable, object : CObserver<Response<LiveListResponse>>() {

            override fun onError(e: Throwable) {
                super.onError(e)
                mBinding?.emptyContent?.visibility = View.VISIBLE
                if (isReflush) {
                    // After a failed refresh, load-more is turned back on, and pageNo stays at the
                    // 1 set above.
                    mBinding?.refreshContent?.setLoadMore(true)
                    mBinding?.refreshContent?.finishRefresh()
                } else {
                    mBinding?.refreshContent?.finishRefreshLoadMore()
                }
            }

            override fun onNext(t: Response<LiveListResponse>) {
                // The empty view is hidden here and shown again for a non-200 code or an empty body.
                mBinding?.emptyContent?.visibility = View.GONE
                if (t.code() == 200) {
                    val response = t.body()
                    if (null != response) {
                        // A 200 response with a nonzero code leaves the list, pageNo and the
                        // load-more state unchanged, and the empty view stays hidden.
                        if (response.code == 0) {
                            if (isReflush) {
                                // Clearing before the append makes refreshed data replace the old
                                // rows instead of adding to them.
                                mAdapter?.mData?.clear()
                            }
                            if (null != mAdapter) {
                                if (!hasTrackedCreateEvent) {
                                    MKCBehaviorLogService.trackLegacyEvent(
                                        "liveShow",
                                        BehaviorTypes.SYSTEM_BEHAVIORS_CREATE,
                                        "create_live_show_list",
                                        "",
                                        null
                                    )
                                    hasTrackedCreateEvent = true
                                }
                                mAdapter?.mData?.addAll(response.results.list)
                                mAdapter?.notifyDataSetChanged()
                            }
                            // More pages are assumed unless total is below pageNo times page_size.
                            // For example, with total 25 and page_size 10, load-more stays on
                            // after page 1 (25 ≥ 10) and page 2 (25 ≥ 20) and turns off after page
                            // 3 (25 < 30).
                            if (response.results.total < pageNo * response.results.page_size) {
                                mBinding?.refreshContent?.setLoadMore(false)
                            } else {
                                mBinding?.refreshContent?.setLoadMore(true)
                            }
                            // pageNo advances after any code-0 response, even when mAdapter is
                            // null and nothing was appended.
                            pageNo++
                        }
                    } else {
                        mBinding?.emptyContent?.visibility = View.VISIBLE
                    }
                } else {
                    mBinding?.emptyContent?.visibility = View.VISIBLE
                }
                // Ends the indicator for every HTTP response, including a nonzero response
                // code, a non-200 code or an empty body.
                if (isReflush) {
                    mBinding?.refreshContent?.finishRefresh()
                } else {
                    mBinding?.refreshContent?.finishRefreshLoadMore()
                }
            }
        }, owner)
    }
}
