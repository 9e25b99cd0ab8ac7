/*
 * Loads speech lessons one page at a time into a list shared with an adapter, either as a plain
 * listing or as search results for a keyword. loadSpeeches chooses the page and subscribes a
 * SearchObserver, which fills items, moves pageIndex on after a full page and calls
 * updateLoadState. On error the observer hides the list and shows a bottom layout. The button in
 * that layout restores the list and reloads from page 1. A plain listing also passes the whole
 * response to the hosting SpeechExerciseActivity, so mContext must be that activity.
 */
package com.torderio.elearning.viewmodels;

import android.content.Context;
import android.view.View;

import app.courses.listener.OnItemClickListener;

import com.torderio.elearning.DrawableIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.databinding.ActivityWeeklyPunchCardBinding;
import com.torderio.elearning.model.course.SpeechResponse;
import com.torderio.elearning.ui.activity.SpeechExerciseActivity;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

import api.RxRequestRunner;
import api.SpeechService;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SpeechSearchViewModel extends BaseViewModel2 implements OnItemClickListener {
    public RecyclerAdapterWithHF adapter;
    public List<SpeechResponse.DataBean.ListBean> items = new ArrayList<>();
    /**
     * Page requested next, starting at 1; it is reset on refresh and moved on only after a full
     * page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private ActivityWeeklyPunchCardBinding binding;

    public SpeechSearchViewModel(Context mContext) {
        super(mContext);
        setInitialState();
    }

    // 列表可见时通知 adapter，并结束下拉刷新/加载更多，无数据时显示空视图。
    private void updateLoadState(boolean refresh, boolean hasMore) {
        // Skipped while the list is hidden, e.g. after onError swaps in the retry layout.
        if (adapter == null || binding == null ||
                binding.recyclerView.getVisibility() != View.VISIBLE) {
            return;
        }
        adapter.notifyDataSetChanged();
        if (refresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(hasMore);
            // Items are cleared only on refresh, so an empty list here means the fresh load found
            // nothing.
            if (items.size() == 0) {
                binding.recyclerView.setEmptyViewContent(DrawableIds.emptyData, StringIds.emptyData);
            }
        } else {
            binding.recyclerView.setLoadMoreCompleted(hasMore);
        }
    }

    @Override
    public void setInitialState() {
        super.setInitialState();
    }


    /**
     * parameter is the search keyword, and null or empty means an unfiltered listing. A refresh
     * goes back to page 1 before the request is built.
     */
    public void loadSpeeches(boolean isRefresh, String courseId, String parameter) {
        if (isRefresh) {
            pageIndex = 1;
        }
        RxRequestRunner.getInstance()
                .subscribeWithScheduler(SpeechService.getInstance().
                                getSpeechLessons(courseId, pageSize, pageIndex, parameter),
                        new SearchObserver(this, courseId, parameter, isRefresh));
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Only the caller's list reference is kept, so the adapter sees every change the observer
     * makes to items.
     */
    public void setAdapterAndItems(RecyclerAdapterWithHF adapter, List<SpeechResponse.DataBean.ListBean> items) {
        this.adapter = adapter;
        this.items = items;
    }

    public void setBinding(ActivityWeeklyPunchCardBinding binding) {
        this.binding = binding;
    }

    /**
     * One observer is made per request and captures the keyword and refresh flag, so the retry
     * button repeats exactly this search from page 1.
     */
    static class SearchObserver implements Observer<SpeechResponse> {

        final SpeechSearchViewModel viewModel;
        final String courseId;
        final String parameter;
        final boolean isRefresh;

        SearchObserver(SpeechSearchViewModel viewModel, String courseId, String parameter, boolean isRefresh) {
            this.viewModel = viewModel;
            this.courseId = courseId;
            this.parameter = parameter;
            this.isRefresh = isRefresh;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(SpeechResponse speechResponse) {
            // An empty page ends loading with no more pages and, on refresh, clears the old
            // results; the list itself stays visible.
            if (speechResponse == null || speechResponse.getData().getList().size() <= 0) {
                if (isRefresh) {
                    viewModel.items.clear();
                }
                viewModel.updateLoadState(isRefresh, false);
                return;
            }
            // Now that data has arrived, the retry layout left by an earlier error is hidden.
            viewModel.binding.linearLayoutBottom.setVisibility(View.GONE);
            if (isRefresh) {
                viewModel.items.clear();
            }
            // With no keyword the activity also receives the response; the cast fails unless
            // mContext is a SpeechExerciseActivity.
            if ("".equals(parameter) || parameter == null) {
                viewModel.items.addAll(speechResponse.getData().getList());
                ((SpeechExerciseActivity) viewModel.mContext).setData(speechResponse);
            } else {
                // Each search result is tagged with the search flag and the keyword before it is
                // added.
                for (SpeechResponse.DataBean.ListBean obj : speechResponse.getData().getList()) {
                    obj.setSearch(true);
                    obj.setKey(parameter);
                    viewModel.items.add(obj);
                }
            }
            // 10 results with pageSize 10 set hasMore and move pageIndex from 1 to 2; fewer
            // results end paging.
            boolean hasMore = speechResponse.getData().getList().size() >= viewModel.pageSize;
            if (hasMore) viewModel.pageIndex++;
            viewModel.updateLoadState(isRefresh, hasMore);
        }

        @Override
        public void onError(Throwable e) {
            // The list is swapped for the retry layout. updateLoadState is not called here,
            // because it returns early while the list is not visible.
            viewModel.binding.recyclerView.setVisibility(View.GONE);
            viewModel.binding.linearLayoutBottom.setVisibility(View.VISIBLE);

            // The list is made visible again before loadSpeeches, so that updateLoadState is not
            // skipped when the response arrives; the view pager is hidden as well.
            viewModel.binding.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.binding.linearLayoutBottom.setVisibility(View.GONE);
                    viewModel.binding.recyclerView.setVisibility(View.VISIBLE);
                    viewModel.binding.viewPager.setVisibility(View.GONE);
                    viewModel.loadSpeeches(true, courseId, parameter);
                }
            });
        }

        @Override
        public void onComplete() {

        }
    }

}
