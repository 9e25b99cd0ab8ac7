/*
 * Handles the course-details reply for ArticleDetailViewModel.loadArticle, writing straight into
 * the view model's fields and binding. onNext stores the article and stops for offline articles.
 * It starts a study session for unfinished non-quiz lessons, fills the content and media, and then
 * lays out either the FOLLOWING variant with its recorder or the regular study-button variant.
 * onError shows the error layout, prefers the server's message when the failure carries a
 * parseable error body, and wires the retry button to reload through RetryClickListener.
 * onComplete hides the loading view after a short delay through HideProgressRunnable.
 */
package com.torderio.elearning.viewmodels.article;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.courses.listener.StringUtils2;

import com.google.gson.Gson;
import com.hp.torderio.model.BaseResponse;
import com.hp.torderio.net.converter.RetrofitException;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.databinding.ActivityArticleDetailsBinding;
import com.torderio.elearning.model.article.CourseDetailsResponse;
import com.torderio.elearning.ui.activity.article.ArticleType;
import com.torderio.elearning.ui.activity.article.LessonType;
import com.torderio.elearning.ui.fragment.home.TaskState;
import com.torderio.elearning.DrawableRes;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

class ArticleLoadObserver implements Observer<CourseDetailsResponse> {

    /**
     * All three fields are kept so that RetryClickListener can repeat loadArticle with the same
     * arguments and HideProgressRunnable can reach the binding.
     */
    final String articleId;
    final LifecycleOwner lifecycleOwner;
    final com.torderio.elearning.viewmodels.article.ArticleDetailViewModel viewModel;

    ArticleLoadObserver(final com.torderio.elearning.viewmodels.article.ArticleDetailViewModel viewModel,
                        final String articleId, final LifecycleOwner lifecycleOwner) {
        this.viewModel = viewModel;
        this.articleId = articleId;
        this.lifecycleOwner = lifecycleOwner;
    }


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(CourseDetailsResponse response) {

        // Stored before the null check, so a reply without data also clears articleBean.
        viewModel.articleBean = response.getData();

        // The error layout is hidden and the menu shown even when the reply has no data.
        viewModel.binding.errorLayout.setVisibility(View.GONE);
        viewModel.binding.titleBar.menuLayout.setVisibility(View.VISIBLE);
        // Without data or a content helper it stops here, leaving courseDetails unset so the study
        // button ignores taps.
        if (viewModel.articleBean == null || viewModel.dealArticleContent == null) return;

        // An offline article shows the offline layout, hides the menu and stops before
        // courseDetails is set.
        if (!viewModel.articleBean.isIs_online()) {
            viewModel.binding.offlineLayout.setVisibility(View.VISIBLE);
            viewModel.binding.titleBar.menuLayout.setVisibility(View.GONE);
            return;
        } else {   //explain the lesson is online
            // The server's status is kept as the loaded status in AppSession.
            AppSession.INSTANCE.setLoadedStatus(viewModel.articleBean.getStatus());
            viewModel.binding.offlineLayout.setVisibility(View.GONE);
            viewModel.binding.titleBar.shareButton.setVisibility(View.VISIBLE);
        }

        ArticleDetailViewModel viewModel = this.viewModel;
        viewModel.courseDetails = response;

        // Quiz lessons and lessons already completed don't start a study session. Other lessons
        // call beginStudy with targetId as the course id and extraTargetId2 as the series id.
        if (!viewModel.articleBean.getLesson_type().equals(LessonType.QUIZ.toString())
                && !TaskState.COMPLETED.toString().equals(viewModel.articleBean.getStatus())) {
            viewModel.beginStudy(viewModel.targetId, viewModel.extraTargetId2);
        }

        // fillData receives mediaModels, the map that allMediaProcessed checks later before the
        // course can be finished.
        viewModel.dealArticleContent.fillData(response, viewModel.mediaModels);
        viewModel.binding.contentLayout.setVisibility(View.VISIBLE);
        viewModel.binding.bottomLayout.setVisibility(View.VISIBLE);

        if (viewModel.articleBean.isIs_favorite()) {
            viewModel.isCollect = true;
        } else {
            viewModel.isCollect = false;
        }

        viewModel.showCommentFragment();

        // FOLLOWING lessons hide the comment entry and the study button and use the recording
        // layout. Whether the recorder or the completed layout stays visible is settled afterwards
        // by loadComments.
        if (ArticleType.FOLLOWING.toString().equals(viewModel.articleBean.getLesson_type())) {

            viewModel.binding.followFavoriteCount.setText(viewModel.binding.getRoot().getResources().getString(StringIds.favoriteCount, String.valueOf(viewModel.articleBean.getFavorite_count())));
            if (TaskState.COMPLETED.toString().equals(viewModel.articleBean.getStatus())) {
                viewModel.binding.recordLayout.setVisibility(View.GONE);
            } else {
                viewModel.binding.completedLayout.setVisibility(View.GONE);
            }
            viewModel.binding.commentEntry.setVisibility(View.GONE);
            viewModel.binding.studyButton.setVisibility(View.GONE);

            viewModel.loadComments(articleId);


        } else {
            ArticleDetailViewModel articleDetailViewModel = this.viewModel;
            articleDetailViewModel.binding.favoriteCount.setText(articleDetailViewModel.binding.getRoot().getResources().getString(StringIds.favoriteCount, String.valueOf(articleDetailViewModel.articleBean.getFavorite_count())));
            articleDetailViewModel = this.viewModel;
            articleDetailViewModel.binding.studyButton.setVisibility(View.VISIBLE);
            articleDetailViewModel = this.viewModel;
            articleDetailViewModel.binding.commentEntry.setVisibility(View.VISIBLE);



            // A completed lesson gets the completed look and no click listener. Otherwise the
            // button text offers either finishing or the quiz, depending on the quiz URL, and the
            // button gets the shared listener.
            if (TaskState.COMPLETED.toString().equals(viewModel.articleBean.getStatus())) {
                viewModel.binding.studyButton.setBackgroundResource(DrawableRes.bgButtonCompleted);
                if (TextUtils.isEmpty(viewModel.articleBean.getQuiz_url()))
                    viewModel.binding.studyButton.setText(StringIds.completed);
                else
                    viewModel.binding.studyButton.setText(StringIds.completed);

            } else {
                if (TextUtils.isEmpty(viewModel.articleBean.getQuiz_url()))
                    viewModel.binding.studyButton.setText(StringIds.finishStudy);
                else
                    viewModel.binding.studyButton.setText(StringIds.startQuiz);
                viewModel.binding.studyButton.setOnClickListener(this.viewModel.buttonClickListener);
                viewModel.binding.studyButton.setBackgroundResource(DrawableRes.bgButtonActive);
            }
            viewModel.binding.commentEntry.setVisibility(View.VISIBLE);
            viewModel.binding.recordLayout.setVisibility(View.GONE);
            // In this branch the comment entry is always shown and opens the comment dialog
            // through the shared listener.
            viewModel.binding.commentEntry.setOnClickListener(this.viewModel.buttonClickListener);
            viewModel.binding.commentEntry.setFocusable(true);
        }
    }

    @Override
    public void onError(Throwable t) {

        // With a null binding there is no view to update.
        ActivityArticleDetailsBinding binding = this.viewModel.binding;

        if(binding == null){
            return ;
        }

        binding.titleBar.menuLayout.setVisibility(View.GONE);
        viewModel.binding.loadingView.setVisibility(View.GONE);
        viewModel.binding.errorLayout.setVisibility(View.VISIBLE);

        // Only a RetrofitException has an error body to read. The body is parsed as JSON into
        // BaseResponse, and its message replaces the raw text. If reading or parsing throws, the
        // exception is printed and errorBodyStr keeps whatever it already held: null or the raw
        // body.
        if (t instanceof RetrofitException) {
            RetrofitException exception = (RetrofitException) t;
            Response<?> response = exception.getResponse();
            String errorBodyStr = null;
            BaseResponse errorResult;
            try {
                errorBodyStr = response.errorBody().string();

                Gson gson = new Gson();
                errorResult = gson.fromJson(errorBodyStr, BaseResponse.class);
                errorBodyStr = errorResult.getMessage();
                errorResult.getCode();
                StringUtils2.isEmpty(errorBodyStr);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // When a message exists, it is shown in place of the default text, the retry button is
            // hidden and the no-data icon is used. Otherwise the default error view and the retry
            // button remain.
            if (!StringUtils2.isEmpty(errorBodyStr)) {
                this.viewModel.binding.errorText.setText(errorBodyStr);
                this.viewModel.binding.retryButton.setVisibility(View.GONE);
                Drawable nodata = this.viewModel.binding.getRoot().getResources().getDrawable(StringResourceIds.iconNoData);// 设置图片宽高
                // Bounds are set to the drawable's minimum size before it is shown.
                nodata.setBounds(
                    0,
                    0,
                    nodata.getMinimumWidth(),
                    nodata.getMinimumHeight()
                );
                this.viewModel.binding.errorImage
                    .setImageDrawable(nodata);
            }
        }

        // Attached in every case, even when the retry button was hidden above.
        binding.retryButton.setOnClickListener(new RetryClickListener(this));

    }

    @Override
    public void onComplete() {
        // Rx calls onComplete only after a successful stream, never after onError, so this delayed
        // hide covers the success path; onError hides the loading view itself.
        if (this.viewModel.binding != null)
            this.viewModel.binding.loadingView.postDelayed(new HideProgressRunnable(this), 100);
    }

}
