/*
 * Hides the article loading view when run; ArticleLoadObserver.onComplete posts it with a 100 ms
 * delay.
 */
package com.torderio.elearning.viewmodels.article;

import android.view.View;

class HideProgressRunnable implements Runnable {

    final ArticleLoadObserver observer;

    HideProgressRunnable(ArticleLoadObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.viewModel.binding.loadingView.setVisibility(View.GONE);
    }

}
