/*
 * Retry handler that runs the topics load again with the observer's view model and activity, which
 * creates a fresh observer.
 */
package app.courses.tracking;

import android.view.View;

class TopicsRetryClickListener implements View.OnClickListener {
    final HomeTopicsObserver observer;

    TopicsRetryClickListener(HomeTopicsObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View v) {
        observer.viewModel.loadTopics(observer.activity);
    }
}
