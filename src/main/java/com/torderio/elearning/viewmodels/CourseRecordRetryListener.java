/*
 * Connects the record list's retry action to CourseRecordViewModel.loadRecords, reloading page 1
 * with the course id the failed observer was created for.
 */
package com.torderio.elearning.viewmodels;

import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

class CourseRecordRetryListener implements PullLoadMoreRecyclerView.onReTryListener {
   final CourseRecordObserver observer;

    CourseRecordRetryListener(CourseRecordObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onTry() {
        observer.viewModel.loadRecords(true,observer.courseId);
    }
}
