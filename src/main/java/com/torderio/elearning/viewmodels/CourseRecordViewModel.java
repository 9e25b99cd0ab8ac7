/*
 * Backs two paged course-record lists: a review list loaded through loadRecords and a detail list
 * loaded through loadDetailRecords, each fetched from CourseService at pageSize items per request.
 * Callers must first hand over the adapter and list through setRecordData or setDetailData, and
 * the matching binding through setReviewBinding or setAnswerBinding, because the update methods
 * dereference those bindings. Both flows share one page counter and one adapter field. The record
 * flow advances page in CourseRecordObserver after a full page, while the detail flow advances it
 * before each load-more request.
 */
package com.torderio.elearning.viewmodels;

import android.content.Context;

import app.courses.listener.OnItemClickListener;

import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.databinding.ActivityAnswerViewBinding;
import com.torderio.elearning.databinding.ActivityReviewViewBinding;
import com.torderio.elearning.model.course.CoursesRecordDetailsResponse;
import com.torderio.elearning.model.course.CoursesRecordResponse;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import api.CourseService;
import api.RxRequestRunner;

public class CourseRecordViewModel extends BaseViewModel2 implements OnItemClickListener {

    /**
     * Shared by both flows; whichever of setRecordData or setDetailData ran last decides which
     * adapter gets notified.
     */
    public RecyclerAdapterWithHF adapter;
    private ActivityReviewViewBinding reviewBinding;
    private ActivityAnswerViewBinding answerBinding;
    public List<CoursesRecordResponse.DataBean.ListBean> records = new ArrayList<>();

    public List<CoursesRecordDetailsResponse.DataBean.ListBean> detailRecords = new ArrayList<>();
    private int page = 1;
    private int pageSize = 10;

    public CourseRecordViewModel(Context context) {
        super(context);

        setInitialState();

    }

    // Package accessors used by CourseRecordObserver.
    static ActivityReviewViewBinding getReviewBinding(CourseRecordViewModel viewModel) {
        return viewModel.reviewBinding;
    }

    static int getPage(CourseRecordViewModel viewModel) {
        return viewModel.page;
    }

    static int getPageSize(CourseRecordViewModel viewModel) {
        return viewModel.pageSize;
    }

    static void setPage(CourseRecordViewModel viewModel, int page) {
        viewModel.page = page;
    }

    /**
     * Lets CourseRecordObserver reach the private updateRecordView once a page has been merged.
     */
    static void onRecordsUpdated(CourseRecordViewModel viewModel, boolean refresh, boolean hasMore) {
        viewModel.updateRecordView(refresh, hasMore);
    }

    /**
     * A refresh requests page 1, and each later call without refresh requests page 2, 3 and so on,
     * whatever the previous result was; a returned page shorter than pageSize ends load-more.
     */
    public void loadDetailRecords(final boolean refresh, final String courseId) {

        if(refresh) {
            page = 1;
        }else {
            page++;
        }

        RxRequestRunner.getInstance().subscribeWithScheduler(CourseService.getInstance().getRecordDetails(courseId,page,pageSize),
            new Observer<CoursesRecordDetailsResponse>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CoursesRecordDetailsResponse response) {

                    if (response != null  && response.getData() != null) {

                        if(refresh) {
                            detailRecords.clear();
                        }
                        detailRecords.addAll(response.getData().getList());
                        boolean hasMore = true;
                        if(response.getData().getList().size() < pageSize) {
                            //没有更多数据
                            hasMore = false;
                        }
                        updateDetailView(refresh,hasMore);
                    } else {
                        updateDetailView(refresh,false);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // A failed request still finishes the refresh or load-more indicator,
                    // reporting no more pages.
                    updateDetailView(refresh,false);
                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * Unlike loadDetailRecords, a non-refresh call reuses the current page, which
     * CourseRecordObserver has already advanced after the last full page.
     */
    public void loadRecords(boolean refresh, String courseId) {



        if(refresh) {
            page = 1;
        }

        RxRequestRunner.getInstance().subscribeWithScheduler(CourseService.getInstance().getRecords(courseId,page,pageSize),
                new CourseRecordObserver(this, refresh,courseId));
    }

    /**
     * Needs answerBinding to be set. The refresh indicator is cleared only on refresh, while the
     * load-more state is updated in both cases.
     */
    private void updateDetailView(boolean refresh, boolean hasMore) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if(refresh) {
            answerBinding.recyclerView.setRefreshCompleted();
            answerBinding.recyclerView.setLoadMoreCompleted(hasMore);
        } else {
            answerBinding.recyclerView.setLoadMoreCompleted(hasMore);
        }
    }

    /**
     * Keeps the caller's list object itself, so the clearing and appending in loadDetailRecords
     * act on the list handed in here.
     */
    public void setDetailData(RecyclerAdapterWithHF adapter, List<CoursesRecordDetailsResponse.DataBean.ListBean> data) {
        this.adapter = adapter;
        this.detailRecords = data;
    }

    /**
     * Needs reviewBinding to be set; it handles refresh and load-more the same way as
     * updateDetailView, but on the review list.
     */
    private void updateRecordView(boolean refresh, boolean hasMore) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }


        if(refresh) {
            reviewBinding.recyclerView.setRefreshCompleted();
            reviewBinding.recyclerView.setLoadMoreCompleted(hasMore);
        } else {
            reviewBinding.recyclerView.setLoadMoreCompleted(hasMore);
        }

    }

    /**
     * Opens the answer details for the record's id; position indexes records, so it must match the
     * list given to setRecordData.
     */
    @Override
    public void onItemClick(int position) {
        new CourseRouter(mContext).openAnswerDetails(records.get(position).getId());
    }

    public void setRecordData(RecyclerAdapterWithHF adapter, List<CoursesRecordResponse.DataBean.ListBean> data) {
        this.adapter = adapter;
        this.records = data;
    }


    public void setAnswerBinding(ActivityAnswerViewBinding answerBinding) {
        this.answerBinding = answerBinding;
    }

    public void setReviewBinding(ActivityReviewViewBinding reviewBinding) {
        this.reviewBinding = reviewBinding;
    }

    @Override
    public void setInitialState() {
        super.setInitialState();

    }





}
