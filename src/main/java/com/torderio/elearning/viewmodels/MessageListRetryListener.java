/*
 * Connects the message list's retry action to MessageListViewModel2.loadMessages, reloading page 1
 * for the message type the failed observer was created for.
 */
package com.torderio.elearning.viewmodels;

import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

class MessageListRetryListener implements PullLoadMoreRecyclerView.onReTryListener {
   final MessageListObserver observer;

    MessageListRetryListener(MessageListObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onTry() {
        observer.contentViewModel.loadMessages(true,observer.messageType);
    }
}
