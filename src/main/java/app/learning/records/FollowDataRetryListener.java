/*
 * Retries a failed follow-learn load by repeating the request with the same refresh flag, filter
 * and status that the failed observer carried.
 */
package app.learning.records;

import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

class FollowDataRetryListener implements PullLoadMoreRecyclerView.onReTryListener {
    final FollowLearnDataObserver observer;

    FollowDataRetryListener(FollowLearnDataObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onTry() {
        observer.viewModel.loadFollowLearnData(observer.refresh, observer.filter, observer.status);
    }
}
