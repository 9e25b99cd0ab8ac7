/*
 * Loads speech lessons for a course one page at a time into a list that the adapter also shows,
 * and drives a pull-to-refresh list from the results. loadCourses chooses the page and subscribes
 * a CourseObserver. The observer fills items, moves pageIndex on when a full page arrives, and
 * calls updateLoadState. updateLoadState redraws the adapter and sets the list's refresh,
 * load-more and empty views. setBinding must be called before any response arrives, because the
 * observer uses binding without a null check on the empty-total and error paths. Item clicks route
 * to the lesson at that position.
 */
package com.torderio.elearning.viewmodels;

import android.content.Context;

import app.courses.listener.OnItemClickListener;

import com.torderio.elearning.DrawableIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.databinding.HomeSpecialCourseFragmentBinding;
import com.torderio.elearning.model.course.SpeechResponse;
import com.torderio.elearning.ui.fragment.home.SpeechExerciseFragment;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

import api.RxRequestRunner;
import api.SpeechService;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SpecialCourseViewModel extends BaseViewModel2 implements OnItemClickListener {
    private HomeSpecialCourseFragmentBinding binding;
    public RecyclerAdapterWithHF adapter;
    public List<SpeechResponse.DataBean.ListBean> items = new ArrayList<>();

    /**
     * Page requested next, starting at 1; it goes back to 1 on refresh and moves on only after a
     * full page.
     */
    private int pageIndex = 1;
    /**
     * Page length sent with each request, and also the size a page must reach for hasMore to be
     * true.
     */
    private int pageSize = 10;

    public SpecialCourseViewModel(Context mContext) {
        super(mContext);
        setInitialState();
    }

    @Override
    public void setInitialState() {
        super.setInitialState();
    }

    /**
     * 加载结束后更新 UI 状态：通知 adapter、完成下拉刷新/加载更多、无数据时显示空视图。
     *
     * @param isRefresh 是否为下拉刷新
     * @param hasMore   是否还有下一页
     */
    private void updateLoadState(boolean isRefresh, boolean hasMore) {
        // Both null checks let the method run before setAdapterAndItems or setBinding have been
        // called; in that case nothing is redrawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (binding != null) {
            if (isRefresh) {
                binding.refreshList.setRefreshCompleted();
                binding.refreshList.setLoadMoreCompleted(hasMore);
                // Items are cleared only on refresh, so an empty list at this point means the
                // fresh load found nothing.
                if (items.size() == 0) {
                    binding.refreshList.setEmptyViewContent(DrawableIds.emptyData, StringIds.emptyData);
                }
            } else {
                binding.refreshList.setLoadMoreCompleted(hasMore);
            }
        }
    }

    /**
     * A refresh goes back to page 1 first, while a load-more reuses the index that the last full
     * page advanced. The fragment passed in must not be null whenever data comes back.
     */
    public void loadCourses(boolean isRefresh, String courseId, String parameter, SpeechExerciseFragment speechExerciseFragment) {
        if (isRefresh) {
            pageIndex = 1;
        }
        RxRequestRunner.getInstance()
                .subscribeWithScheduler(SpeechService.getInstance().
                                getSpeechLessons(courseId, pageSize, pageIndex, parameter),
                        new CourseObserver(this, isRefresh, courseId, speechExerciseFragment));
    }

    /**
     * Each request gets its own observer, so its isRefresh flag and its retry arguments stay fixed
     * for that request.
     */
    static class CourseObserver implements Observer<SpeechResponse> {

        final SpecialCourseViewModel viewModel;
        final boolean isRefresh;
        final String courseId;
        final SpeechExerciseFragment speechExerciseFragment;

        CourseObserver(SpecialCourseViewModel viewModel, boolean isRefresh, String courseId, SpeechExerciseFragment fragment) {
            this.viewModel = viewModel;
            this.isRefresh = isRefresh;
            this.courseId = courseId;
            this.speechExerciseFragment = fragment;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(SpeechResponse speechResponse) {
            // A missing body ends loading with no further pages; on refresh the old items are
            // cleared so that stale results are not left on screen.
            if (speechResponse == null || speechResponse.getData() == null) {
                if (isRefresh) {
                    viewModel.items.clear();
                }
                viewModel.updateLoadState(isRefresh, false);
                return;
            }
            // The fragment is marked as loaded as soon as any data arrives, even a page with no
            // items.
            if (!speechExerciseFragment.mHasLoadedOnce) {
                speechExerciseFragment.mHasLoadedOnce = true;
            }
            if (isRefresh) {
                viewModel.items.clear();
                // A total of zero on refresh shows the empty view and returns before the page list
                // is read.
                if (speechResponse.getData().getTotal() == 0) {
                    viewModel.binding.refreshList.showEmptyView();
                    viewModel.updateLoadState(true, false);
                    return;
                }
            }
            viewModel.items.addAll(speechResponse.getData().getList());
            // A page as long as pageSize means more may follow. For example, 10 items with
            // pageSize 10 set hasMore and move pageIndex from 1 to 2, while 7 items leave
            // pageIndex unchanged and turn off load-more.
            boolean hasMore = speechResponse.getData().getList().size() >= viewModel.pageSize;
            if (hasMore) viewModel.pageIndex++;
            viewModel.updateLoadState(isRefresh, hasMore);
        }

        @Override
        public void onError(Throwable e) {
            // Loading is ended with no more pages before the network error view is shown.
            viewModel.updateLoadState(isRefresh, false);
            viewModel.binding.refreshList.setNetworkErrorViewContent(DrawableIds.networkError, StringIds.networkError);
            final String courseId = this.courseId;
            final SpeechExerciseFragment fragment = this.speechExerciseFragment;
            final SpecialCourseViewModel viewModel = this.viewModel;
            // Retry reloads from page 1 for the same course and fragment, with a null parameter.
            viewModel.binding.refreshList.setOnReTryListener(new PullLoadMoreRecyclerView.onReTryListener() {
                @Override
                public void onTry() {
                    viewModel.loadCourses(true, courseId, null, fragment);
                }
            });
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Only the caller's list reference is stored, so the clear and add calls in the observer
     * change the same list the adapter draws.
     */
    public void setAdapterAndItems(RecyclerAdapterWithHF adapter, List<SpeechResponse.DataBean.ListBean> items) {
        this.adapter = adapter;
        this.items = items;
    }

    public void setBinding(HomeSpecialCourseFragmentBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes items directly, so it must fall within the list the adapter shows.
        this.mAppNavigator.routeAfterQuizCheck("HomePage", "Rehearsal", items.get(position).getLesson_id(), items.get(position).getCourse_id(), "");
    }
}
