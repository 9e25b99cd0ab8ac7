/*
 * Tracks a video lesson's study session and its favorite state on a series course screen, built on
 * the article view model. bindLesson copies the lesson into articleBean. beginStudy asks the
 * server for a study record. finishVideoLesson or finishCoverLesson then report progress against
 * that record, using playback positions from one of two player covers. finishStudySuccess and
 * finishStudyFail are called directly by the finish methods and also override the base hooks. They
 * use notifyListener, finishRequested and finishPending, set by the latest finish call, to decide
 * whether to mark the lesson completed, post to finishLiveData, call the listener, or leave a flag
 * for takeFinishDialogFlag.
 */
package com.torderio.elearning.viewmodels;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.torderio.elearning.AppSession;
import com.torderio.elearning.DrawableIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding;
import com.torderio.elearning.model.article.ArticleBean;
import com.torderio.elearning.model.article.BeginStudyRequest;
import com.torderio.elearning.model.article.BeginStudyResponse;
import com.torderio.elearning.model.article.FinishStudyRequest;
import com.torderio.elearning.model.article.FinishStudyResponse;
import com.torderio.elearning.model.course.CoursesSeriesResponse;
import com.torderio.elearning.play.cover.ControllerCover;
import com.torderio.elearning.play.cover.ControllerVerticalCover;
import com.torderio.elearning.ui.activity.article.LessonType;
import com.torderio.elearning.ui.fragment.home.TaskState;
import com.torderio.elearning.utils.jsbridge.common.WriteHandlingWebViewClient;
import com.torderio.elearning.viewmodels.article.BaseArticleViewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import api.LessonApi;
import api.RxRequestRunner;

public class VideoLessonViewModel extends BaseArticleViewModel {

    /**
     * Field initializers run right after super, so they apply before bindLesson. At that point
     * webViewClient is still null, so bindLesson does not pass the bean to it.
     */
    public VideoLessonViewModel(LifecycleOwner lifecycleOwner, Context mContext, CoursesSeriesResponse.DataBean.LessonsBean lesson) {
        super(mContext);
        this.isVideo = true;
        this.context = mContext;
        this.lifecycleOwner = lifecycleOwner;
        this.lesson = lesson;
        bindLesson(lesson);
    }

    /**
     * Set by beginStudy even when that method returns early, and sent with every finish request.
     */
    String lessonId;
    /**
     * Study record from a successful beginStudy; a finish call made without it fails at once.
     */
    String studyRecordId;
    /**
     * Kept from the last beginStudy call that had a non-empty series id, and added to finish
     * requests when present.
     */
    String seriesId;
    Context context;
    public WriteHandlingWebViewClient webViewClient;
    public CoursesSeriesResponse.DataBean.LessonsBean lesson;

    private FragmentSeriesCourseViewBinding binding;
    /**
     * Set to true whenever a finish reply marks the lesson completed; LiveData.setValue must be
     * called on the main thread.
     */
    public MutableLiveData<Boolean> finishLiveData = new MutableLiveData<>();

    /**
     * Set by each finish call and read by the reply handlers to decide whether to call
     * finishListener; a later call overwrites it.
     */
    private boolean notifyListener = false;
    /**
     * True while the finish request that was sent reports the lesson as finished, so its success
     * marks the lesson completed.
     */
    boolean finishPending = false;
    /**
     * Set when a finish call without a listener succeeds; takeFinishDialogFlag reads it and clears
     * it.
     */
    private boolean finishDialogPending = false;


   private VideoLessonViewModel.StudyFinishListener finishListener;

    @Override
    public void cancleCollectSuccess() {
        super.cancleCollectSuccess();
        isCollect = false;
        lesson.setIs_favorite(false);
        articleBean.setIs_favorite(false);
        //取消收藏
        Drawable drawable = context.getDrawable(DrawableIds.collectNormal);
        // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
        // minimum size first; binding must already be set.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvCollect.setCompoundDrawables(null, drawable, null, null);

    }

    @Override
    public void collectSuccess() {
        super.collectSuccess();
        isCollect = true;
        lesson.setIs_favorite(true);
        articleBean.setIs_favorite(true);
        //收藏成功
        Drawable drawable = context.getDrawable(DrawableIds.collectSelected);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvCollect.setCompoundDrawables(null, drawable, null, null);

    }

    @Override
    public void finishStudyFail(Throwable e) {
        super.finishStudyFail(e);
        // Clearing the request flag ensures no completion dialog is left pending after a failure.
        finishRequested = false;
        if (finishListener != null && notifyListener) {
            finishListener.fail();
        }
    }

    /**
     * True from a finish call made without a listener until that call's success or failure.
     */
    private boolean finishRequested = false;

    @Override
    public void finishStudySuccess(FinishStudyResponse.DataBean data) {
        super.finishStudySuccess(data);
        // The lesson counts as completed if the request reported it finished or it was already
        // completed. For example, a call with a listener at half playback sends status false and
        // leaves finishPending false, so the lesson is not completed.
        boolean completed = finishPending || TaskState.COMPLETED.toString().equals(articleBean.getStatus());
        if (completed) {
            lesson.setStatus(TaskState.COMPLETED.toString());
            articleBean.setStatus(TaskState.COMPLETED.toString());
        }

        // Only finish calls made without a listener leave the dialog flag set.
        if (finishRequested && !notifyListener) {
            finishDialogPending = true;
        }
        finishRequested = false;

        finishPending = false;
        if (completed) {
            finishLiveData.setValue(true);
        }
        if (finishListener != null && notifyListener) {
            finishListener.onSuccess();
        }
    }

    /**
     * Does nothing for a completed lesson or an empty lessonId, so no study record is created.
     * Later finish calls then either take the completed path or fail.
     */
    public void beginStudy(String lessonId, String seriesId) {
        this.lessonId = lessonId;
        if (articleBean== null){
            return;
        }
        if(TaskState.COMPLETED.toString().equals(articleBean.getStatus())) return;

        if (TextUtils.isEmpty(lessonId)) return;
        BeginStudyRequest beginStudyRequest = new BeginStudyRequest();
        if (!TextUtils.isEmpty(seriesId)) {
            beginStudyRequest.setSeriesId(seriesId);
            this.seriesId = seriesId;
        }
        // Uses the runner's retrying subscription; reply codes other than the two below are
        // ignored.
        RxRequestRunner.getInstance().subscribeWithRetry(LessonApi.getInstance().startLearning(lessonId, beginStudyRequest), new Observer<BeginStudyResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BeginStudyResponse t) {
                if (t != null) {
                    if (t.getCode() == 200) {
                        // The finish methods need this studyRecordId and fail without it. On
                        // error it is cleared.
                        studyRecordId = t.getData().getId();
                        AppSession.INSTANCE.setStudyStatus(TaskState.PROCESSING.toString());
                        if (webViewClient != null) {
                            webViewClient.setBeginId(lessonId);
                            webViewClient.setSeriesID(seriesId);
                        }

                    } else if (t.getCode() == 10000) {
                        // This code only shows a notice, and studyRecordId keeps its previous
                        // value.
                        Toast.makeText(context, context.getResources().getString(StringIds.beginStudyNotice), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                studyRecordId = null;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 读取并清除完成弹窗的挂起标记。
     */
    public boolean takeFinishDialogFlag() {
        boolean pending = finishDialogPending;
        finishDialogPending = false;
        return pending;
    }

    /**
     * Has three outcomes. A completed lesson with no listener succeeds locally without a request.
     * A lesson with a study record sends a finish request, or succeeds locally if it is completed
     * and a listener waits. Any other case fails at once.
     */
    public void finishVideoLesson(boolean notifyListener) {
        this.notifyListener = notifyListener;
        if (!notifyListener)
            finishRequested = true;
        if (articleBean != null && articleBean.getStatus() != null && articleBean.getStatus().equals(TaskState.COMPLETED.toString()) && !notifyListener) {
            finishPending = false;
            finishStudySuccess(null);
        } else if (articleBean != null && !TextUtils.isEmpty(studyRecordId)) {
            if (!TaskState.COMPLETED.toString().equals(articleBean.getStatus()) && !TextUtils.isEmpty(studyRecordId)) {
                FinishStudyRequest finishStudyRequest = new FinishStudyRequest();
                // Positions come from static fields on the vertical cover and are read at the time
                // of the call.
                long duration = ControllerVerticalCover.currentPosition;
                long totalDuration = ControllerVerticalCover.totalDuration;
                // Without a listener, the lesson is reported finished and the duration is at least
                // the total. For example, position 95000 with total 120000 sends 120000 / 1000 =
                // 120, while position 125000 sends 125.
                if (!notifyListener) {
                    finishPending = true;
                    finishStudyRequest.setStatus(true);
                    if (totalDuration > 0) {
                        duration = duration > totalDuration ? duration / 1000 : totalDuration / 1000;
                    } else {
                        duration = duration / 1000;
                    }
                } else {
                    // With a listener, the real position is sent and the lesson counts as finished
                    // only if it reached the total. For example, 60000 of 120000 sends 60 with
                    // status false.
                    duration = duration / 1000;
                    if (ControllerVerticalCover.currentPosition < ControllerVerticalCover.totalDuration) {
                        finishStudyRequest.setStatus(false);
                        finishPending = false;
                    } else {
                        finishStudyRequest.setStatus(true);
                        finishPending = true;
                    }
                }
                finishStudyRequest.setDuration(duration);
                finishStudyRequest.setLessonType(LessonType.VIDEO.toString());
                if (!TextUtils.isEmpty(seriesId)) {
                    finishStudyRequest.setSeriesId(seriesId);
                }
                super.finishCourse(studyRecordId, lessonId, finishStudyRequest);
            } else if (TaskState.COMPLETED.toString().equals(articleBean.getStatus())) {
                // Reached only for a completed lesson with a listener waiting; the listener is
                // told of success without a request.
                finishStudySuccess(null);
            }
        } else {
            // With no bean or no study record nothing can be sent, so the call fails;
            // finishStudyFail still notifies the listener if one was asked for.
            finishRequested = false;
            finishStudyFail(null);
        }
    }

    /**
     * Follows the same flow as finishVideoLesson, but reads position and length from
     * ControllerCover's static fields; the lesson type is still reported as video.
     */
    public void finishCoverLesson(boolean notifyListener) {
        this.notifyListener = notifyListener;
        if (!notifyListener)
            finishRequested = true;
        if (articleBean != null && articleBean.getStatus() != null && articleBean.getStatus().equals(TaskState.COMPLETED.toString()) && !notifyListener) {
            finishPending = false;
            finishStudySuccess(null);
        } else if (articleBean != null && !TextUtils.isEmpty(studyRecordId)) {
            if (!TaskState.COMPLETED.toString().equals(articleBean.getStatus()) && !TextUtils.isEmpty(studyRecordId)) {
                FinishStudyRequest finishStudyRequest = new FinishStudyRequest();
                long duration = ControllerCover.currentPosition;
                long totalDuration = ControllerCover.totalTime;
                if (!notifyListener) {
                    finishPending = true;
                    finishStudyRequest.setStatus(true);
                    if (totalDuration > 0) {
                        duration = duration > totalDuration ? duration / 1000 : totalDuration / 1000;
                    } else {
                        duration = duration / 1000;
                    }
                } else {
                    duration = duration / 1000;
                    if (ControllerCover.currentPosition < ControllerCover.totalTime) {
                        finishStudyRequest.setStatus(false);
                        finishPending = false;
                    } else {
                        finishStudyRequest.setStatus(true);
                        finishPending = true;
                    }
                }
                finishStudyRequest.setDuration(duration);
                finishStudyRequest.setLessonType(LessonType.VIDEO.toString());
                if (!TextUtils.isEmpty(seriesId)) {
                    finishStudyRequest.setSeriesId(seriesId);
                }
                super.finishCourse(studyRecordId, lessonId, finishStudyRequest);
            } else if (TaskState.COMPLETED.toString().equals(articleBean.getStatus())) {
                finishStudySuccess(null);
            }
        } else {
            finishRequested = false;
            finishStudyFail(null);
        }
    }
    /**
     * Callback used only by finish calls made with notifyListener set to true.
     */
    public interface StudyFinishListener {
        void onSuccess();
        void fail();
    }
    public void setBinding(FragmentSeriesCourseViewBinding binding) {
        this.binding = binding;
    }
    /**
     * Builds a fresh ArticleBean from the lesson and stores the lesson's duration as the
     * description text. With a null lesson, the current bean is kept, or an empty one is created,
     * so articleBean is never null afterwards.
     */
    public void bindLesson(CoursesSeriesResponse.DataBean.LessonsBean lesson) {
        this.lesson = lesson;
        if (articleBean == null){
            articleBean = new ArticleBean();
        }
        if (this.lesson != null) {
            articleBean = new ArticleBean();
            articleBean.setId(this.lesson.getId());
            articleBean.setStatus(this.lesson.getStatus());
            articleBean.setIs_rating(this.lesson.isIs_rating());
            articleBean.setIs_score(this.lesson.isIs_score());
            articleBean.setSize(lesson.getSize());
            articleBean.setIs_share(this.lesson.isIs_share());
            articleBean.setIs_favorite(this.lesson.isIs_favorite());
            articleBean.setTitle(this.lesson.getTitle());
            articleBean.setCover_url(this.lesson.getCover_url());
            articleBean.setDescription(lesson.getDuration() + "");
            articleBean.setContent_url(lesson.getContent_url());
            articleBean.setLesson_type(lesson.getLesson_type());
        }
        // The new bean is passed on only when a web view client has already been attached.
        if (webViewClient != null) {
            webViewClient.setArticleBean(articleBean);
        }

    }

    public void setFinishListener(StudyFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void showFinishDialog(FinishStudyResponse.DataBean data) {
        finishStudySuccess(data);
    }
}
