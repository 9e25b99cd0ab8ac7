/*
 * On tap, repeats loadArticle with the article id and lifecycle owner stored in the failed
 * ArticleLoadObserver, which also resets the session statuses.
 */
package com.torderio.elearning.viewmodels.article;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final com.torderio.elearning.viewmodels.article.ArticleLoadObserver observer;

    RetryClickListener(com.torderio.elearning.viewmodels.article.ArticleLoadObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View v) {
        this.observer.viewModel.loadArticle(
            this.observer.articleId, this.observer.lifecycleOwner);
    }
}
