/*
 * Retries a failed follow-status load by calling loadFollowStatus again with the refresh flag,
 * filter and status kept by the failed observer.
 */
package app.learning.records;

import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

class FollowStatusRetryListener implements PullLoadMoreRecyclerView.onReTryListener {
    final FollowStatusObserver observer;

    FollowStatusRetryListener(FollowStatusObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onTry() {
        observer.viewModel.loadFollowStatus(observer.refresh, observer.filter, observer.status);
    }
}
