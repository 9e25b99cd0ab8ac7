/*
 * When the list's retry is triggered, reloads the first page of the failed observer's message type
 * on the CommentLikeViewModel that this observer serves.
 */
package com.torderio.elearning.viewmodels;

import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

class RetryListener implements PullLoadMoreRecyclerView.onReTryListener {
    private final MessageListObserver observer;

    RetryListener(MessageListObserver messageListObserver) {
        this.observer = messageListObserver;
    }

    @Override
    public void onTry() {
        observer.viewModel.loadMessages(true, observer.messageType);
    }
}
