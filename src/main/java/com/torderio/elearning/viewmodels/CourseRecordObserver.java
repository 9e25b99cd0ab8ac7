/*
 * Receives one page of course records from the request started by
 * CourseRecordViewModel.loadRecords and writes it back into that view model. It replaces or
 * extends the records list, advances the page counter after a full page, finishes the list's
 * refresh or load-more state, and shows or hides the review screen's action button from the pass
 * flag. On failure it puts the list into a network-error state whose retry reloads page 1 for the
 * same course.
 */
package com.torderio.elearning.viewmodels;

import android.view.View;

import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.model.course.CoursesRecordResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CourseRecordObserver implements Observer<CoursesRecordResponse> {
     final CourseRecordViewModel viewModel;
     final boolean refresh;
     final String courseId;

    CourseRecordObserver(CourseRecordViewModel viewModel, boolean refresh, String courseId) {
        this.viewModel = viewModel;
        this.refresh = refresh;
        this.courseId = courseId;
    }

    @Override
    public void onSubscribe(Disposable d) {


    }

    @Override
    public void onNext(CoursesRecordResponse response) {


        if (response != null  && response.getData() != null) {

            // A refresh drops earlier pages so the list holds only the newly fetched first page.
            if(refresh) {
                viewModel.records.clear();
            }
            viewModel.records.addAll(response.getData().getList());
            boolean hasMore = true;
            // With a page size of 10, a 10-item page moves page from 1 to 2 for the next
            // load-more; a 7-item page leaves page unchanged and reports no more pages.
            if(response.getData().getList().size() < CourseRecordViewModel.getPageSize(viewModel)) {
                //没有更多数据
                hasMore = false;
            } else {
                CourseRecordViewModel.setPage(viewModel, CourseRecordViewModel.getPage(viewModel) + 1);
            }
            CourseRecordViewModel.onRecordsUpdated(viewModel,refresh,hasMore);
            if (response.getData().isIs_pass()) {
                CourseRecordViewModel.getReviewBinding(viewModel).actionButton.setVisibility(View.GONE);

            } else {

                CourseRecordViewModel.getReviewBinding(viewModel).actionButton.setVisibility(View.VISIBLE);
            }
        } else {
            CourseRecordViewModel.onRecordsUpdated(viewModel,refresh,false);
        }

    }

    @Override
    public void onError(Throwable e) {

        CourseRecordViewModel.onRecordsUpdated(viewModel,refresh,false);
        CourseRecordViewModel.getReviewBinding(viewModel).recyclerView.setNetworkErrorViewContent(StringResourceIds.networkError, StringIds.networkErrorTip);
        CourseRecordViewModel.getReviewBinding(viewModel).recyclerView.setOnReTryListener(new CourseRecordRetryListener(this));

    }

    @Override
    public void onComplete() {

    }
}
