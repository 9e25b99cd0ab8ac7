/*
 * Runs the study lifecycle of a scene lesson shown in WebInfoSceneActivity. loadCourseDetails
 * clears the session statuses, fetches the course, records favorite state and hands the data to
 * the activity. beginStudy posts a start request and keeps the returned record id in beginStudyId.
 * finishStudy sends a completion request through the inherited finishCourse, and the
 * finishStudySuccess and finishStudyFail callbacks close the activity. Several callbacks cast
 * context to WebInfoSceneActivity without a check, so any other Context makes them throw
 * ClassCastException.
 */
package com.torderio.elearning.viewmodels;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hp.torderio.model.BaseResponse;
import com.hp.torderio.net.converter.RetrofitException;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.model.article.BeginStudyRequest;
import com.torderio.elearning.model.article.BeginStudyResponse;
import com.torderio.elearning.model.article.CourseDetailsResponse;
import com.torderio.elearning.model.article.FinishStudyRequest;
import com.torderio.elearning.model.article.FinishStudyResponse;
import com.torderio.elearning.ui.activity.WebInfoSceneActivity;
import com.torderio.elearning.ui.activity.article.LessonType;
import com.torderio.elearning.ui.fragment.home.TaskState;
import com.torderio.elearning.viewmodels.article.BaseArticleViewModel;

import api.LessonApi;
import api.RxRequestRunner;
import com.hp.torderio.utils.StringUtils2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

public class WebInfoSceneViewModel extends BaseArticleViewModel {
    /**
     * Set from isOnline in beginStudy and set true by finishStudySuccess; while true, beginStudy
     * sends nothing and finishStudy only closes the activity.
     */
    boolean isFinished = false;
    boolean isStarted = false;
    /**
     * Record id from a successful start response, passed to finishCourse as its first argument;
     * stays null if no start succeeded.
     */
    String beginStudyId;
    Context context;
    String courseId;
    String seriesId;

    public WebInfoSceneViewModel(
            LifecycleOwner lifecycleOwner,
            Context context
    ) {
        super(context);
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void cancleCollectSuccess() {
        super.cancleCollectSuccess();
        // Keeps the activity's isFavorite flag and the inherited isCollect flag in step, then
        // initTopBar redraws the bar from them.
        if (null != context && context instanceof WebInfoSceneActivity) {
            ((WebInfoSceneActivity) context).isFavorite = false;
            isCollect = false;
            ((WebInfoSceneActivity) context).initTopBar();
        }
    }

    @Override
    public void collectSuccess() {
        super.collectSuccess();
        if (null != context&&context instanceof WebInfoSceneActivity) {
            ((WebInfoSceneActivity) context).isFavorite = true;
            isCollect = true;
            ((WebInfoSceneActivity) context).initTopBar();
        }
    }

    public void beginStudy(String id, String seriesId,boolean isOnline) {
        // The isOnline argument is stored as isFinished, so passing true skips the start request
        // here and makes a later finishStudy close the screen without a request.
        this.isFinished = isOnline;
       if (!isFinished && !isStarted){
           // An empty id sends nothing and leaves the previous courseId in place.
           if (TextUtils.isEmpty(id)) {
               return;
           }
           this.courseId = id;
           BeginStudyRequest request = new BeginStudyRequest();
           // seriesId is kept only when non-empty, so a later call with an empty one keeps the
           // earlier value for finishStudy.
           if (!TextUtils.isEmpty(seriesId)){
               request.setSeriesId(seriesId);
               this.seriesId = seriesId;
           }
           RxRequestRunner.getInstance().subscribeWithRetry(LessonApi.getInstance().startLearning(id,request),
                   new Observer<BeginStudyResponse>() {
                       @Override
                       public void onSubscribe(Disposable d) {

                       }

                       @Override
                       public void onNext(BeginStudyResponse response) {

                           // A null response or null data is dropped without any message.
                           if (null == response || null == response.getData()) {

                               return;
                           }
                           // Code 200 stores the record id and marks the session PROCESSING; code
                           // 10000 shows the rejection toast; any other code is ignored.
                           if (response.getCode() == 200){
                               beginStudyId = response.getData().getId();
                               AppSession.INSTANCE.setStudyStatus(TaskState.PROCESSING.toString());
                           }else if (response.getCode() == 10000){
                               mToastPresenter.showError(StringIds.beginStudyRejected);
                           }

                       }

                       @Override
                       public void onError(Throwable e) {
                           e.printStackTrace();
                           mToastPresenter.showError(StringIds.beginStudyRejected);
                       }

                       @Override
                       public void onComplete() {

                       }
                   });
       }
    }



    @Override
    public void finishStudySuccess(FinishStudyResponse.DataBean data) {
        isFinished = true;
        ((WebInfoSceneActivity)context).isComplete = true;
        articleBean.setStatus(TaskState.COMPLETED.toString());

        // The screen closes only when the session status is COMPLETED and showCerOrMedal is false;
        // otherwise it stays open.
        if (AppSession.INSTANCE.getStudyStatus().equals(TaskState.COMPLETED.toString()) && !showCerOrMedal){
            if(context instanceof WebInfoSceneActivity) {
                ((WebInfoSceneActivity) context).finish();
            }
        }

    }

    @Override
    public void finishStudyFail(Throwable e) {

                // Any failure closes the activity.
                if (context instanceof WebInfoSceneActivity) {
                    ((WebInfoSceneActivity) context).finish();
                }

    }

    public void finishStudy() {
        // Closes the activity without sending a completion request.
        if (isFinished || isStarted) {
            if (context instanceof WebInfoSceneActivity) {
                ((WebInfoSceneActivity) context).finish();
            }

            return;
        }
        // Marks the lesson complete as a SCENE type, with the series id attached only when one was
        // kept by beginStudy.
        FinishStudyRequest request = new FinishStudyRequest();
        request.setStatus(true);
        request.setLessonType(LessonType.SCENE.toString());
        if (!TextUtils.isEmpty(seriesId)){
            request.setSeriesId(seriesId);
        }
        super.finishCourse(beginStudyId, courseId, request);
    }

    public void loadCourseDetails(String id) {

        AppSession session = AppSession.INSTANCE;
        // Clears both session statuses before the request, so values from an earlier course are
        // not read while this one loads.
        session.setStudyStatus("");
        session.setLoadedStatus("");

        RxRequestRunner.getInstance().subscribeWithRetry(LessonApi.getInstance().getCourseDetails(id),
                new Observer<CourseDetailsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CourseDetailsResponse response) {
                        if (null != response && null != response.getData()) {

                            // The loaded status is copied only for online courses; for others it
                            // stays empty.
                            if (response.getData().isIs_online()) {
                                AppSession.INSTANCE.setLoadedStatus(response.getData().getStatus());

                            }
                            articleBean = response.getData();
                            if(articleBean.isIs_favorite()){
                                isCollect = true;
                            }
                            ((WebInfoSceneActivity)context).setData(response.getData());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stays empty for errors that are not RetrofitException, so setErrorUI
                        // then receives an empty string and no toast is shown.
                        String errorMsg = "";
                        if (e instanceof RetrofitException) {
                            Response<?> response = ((RetrofitException) e).getResponse();

                            try {
                                errorMsg = response.errorBody().string();
                                BaseResponse baseResponse = new Gson().fromJson(errorMsg, BaseResponse.class);
                                // Only a 403 body replaces the raw error text with its message;
                                // for other codes the raw body is toasted. If reading or parsing
                                // throws, errorMsg keeps whatever was read before the failure.
                                if (baseResponse.getCode() == 403) {
                                    errorMsg = baseResponse.getMessage();
                                }


                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }

                            StringUtils2.showToast(errorMsg);

                        }
                            ((WebInfoSceneActivity)context).setErrorUI(errorMsg);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
