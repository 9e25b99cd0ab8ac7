/*
 * Runs the article detail screen: it holds the article's identifiers, the loaded course details
 * and the begin-study response, and turns study-button and comment-entry taps into network calls.
 * loadArticle resets the session status, creates a DealArticleContent and hands the course-details
 * reply to ArticleLoadObserver, which fills the view and may call beginStudy. The response that
 * beginStudy stores is what the study button and postAudioComment need to finish the course. Text
 * comments go from showCommentDialog to postComment. Recorded audio goes through
 * uploadAudioComment, which uploads the file, registers it as a resource and then posts the
 * comment through postAudioComment. Almost every UI change goes through the shared binding, and
 * several callbacks return early when it is null.
 */
package com.torderio.elearning.viewmodels.article;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;

import app.courses.listener.ConfigPrefs;
import com.hp.torderio.utils.DensityUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.service.MKCECollegeResourceManager;
import com.hp.torderio.ui.dialog.LoadingDialog;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.ActivityArticleDetailsBinding;
import com.torderio.elearning.model.MediaModel;
import com.torderio.elearning.model.article.ArticleBean;
import com.torderio.elearning.model.article.ArticleItemBean;
import com.torderio.elearning.model.article.BeginStudyRequest;
import com.torderio.elearning.model.article.BeginStudyResponse;
import com.torderio.elearning.model.article.CommentsResponse;
import com.torderio.elearning.model.article.CourseDetailsResponse;
import com.torderio.elearning.model.article.CreateCommentRequest;
import com.torderio.elearning.model.article.CreateCommentsResponse;
import com.torderio.elearning.model.article.FinishStudyRequest;
import com.torderio.elearning.model.article.FinishStudyResponse;
import com.torderio.elearning.model.resource.ResourceBean;
import com.torderio.elearning.model.resource.ResourceCreateResponse;
import com.torderio.elearning.ui.activity.article.ArticleType;
import com.torderio.elearning.ui.activity.article.DealArticleContent;
import com.torderio.elearning.ui.activity.article.LessonType;
import com.torderio.elearning.ui.activity.article.UploadType;
import com.torderio.elearning.ui.dialog.ArticleCommentDialog;
import com.torderio.elearning.ui.fragment.article.CommentFragment;
import com.torderio.elearning.ui.fragment.home.TaskState;

import api.CommentApi;
import api.LessonApi;
import api.ResourceApi;
import api.RxRequestRunner;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * articleBean, isCollect, mContext, mToastPresenter, mAppNavigator, lifecycleOwner and
 * finishCourse are used here but not declared in this class, so they come from
 * BaseArticleViewModel.
 */
public class ArticleDetailViewModel extends BaseArticleViewModel {
    /**
     * Created on demand by showCommentDialog and set back to null by its dismiss listener, so a
     * non-null value means a dialog built since the last dismissal.
     */
    public ArticleCommentDialog commentDialog;

    /**
     * Built once by showCommentFragment. Both comment posts refresh it after a successful
     * response, and loadComments hands it this view model.
     */
    public CommentFragment commentFragment;

    /**
     * Used as the comment target id by postComment and as the course id that ArticleLoadObserver
     * passes to beginStudy.
     */
    public String targetId;
    /**
     * Copied into every text and audio comment request, together with extraTargetId2.
     */
    public String extraTargetId1;
    /**
     * ArticleLoadObserver also passes this to beginStudy as the series id.
     */
    public String extraTargetId2;

    public String module;
    public String area;
    public String lessonType;

    /**
     * Set by beginStudy only when a non-empty series id arrives, and then forwarded when the
     * course is finished.
     */
    public String seriesId;
    /**
     * Set by beginStudy to the target it was called with. Both the quiz page and
     * finishCourseWithLessonType receive it.
     */
    public String courseId;

    /**
     * Local recording that uploadAudioComment reads for the upload and for the file's size, name
     * and duration.
     */
    public String audioFilePath = "";

    /**
     * Unsent comment draft. It is saved when the user taps send and cleared only after the server
     * answers with code 200, so after a failed post the dialog reopens with the same text.
     */
    public String commentText = "";

    /**
     * Assigned only after an online article loads. While it is null, the study button ignores taps
     * and refreshCompletedState does nothing.
     */
    public CourseDetailsResponse courseDetails;
    /**
     * Set by beginStudy on a code 200 reply. loadComments may also store an empty instance when
     * the user has no comments of their own, so code that needs the study id checks getData() as
     * well.
     */
    public BeginStudyResponse beginStudyResponse;

    public int pendingIndex = 0;

    /**
     * Filled by dealArticleContent.fillData when the article loads and read by allMediaProcessed.
     * Its keys are the local media ids used in the progress preference keys.
     */
    public Map<String, MediaModel> mediaModels = new HashMap<>();

    /**
     * Recreated by each loadArticle call. While it is null, ArticleLoadObserver stops early and
     * downloadContent does nothing.
     */
    public DealArticleContent dealArticleContent;

    /**
     * Shared by the study button and the comment entry, and told apart by view id. For the study
     * button the checks run in order: missing course details end silently, a missing study session
     * or unfinished media ends with a toast, and otherwise the course is finished directly or the
     * quiz page is opened.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            boolean ischeck = false;

            if (v.getId() == ViewIds.studyButton) {

                // Taps that arrive before the details load, or on an offline article, do nothing.
                if (courseDetails != null) {
                    if (beginStudyResponse == null) {
                        mToastPresenter.showMessage(StringIds.studyNotStarted);
                        return;
                    }

                    ischeck = allMediaProcessed();

                    if (!ischeck) {
                        mToastPresenter.showMessage(StringIds.mediaNotFinished);
                        return;
                    }

                    // With no quiz URL the course is finished at once. With a quiz URL, the quiz
                    // web page opens with the study id and course id, and
                    // finishCourseWithLessonType is not called from here.
                    if (TextUtils.isEmpty(articleBean.getQuiz_url())) {
                        if (beginStudyResponse != null) {
                            if (beginStudyResponse.getData() != null) {
                                String studyId = beginStudyResponse.getData().getId();
                                finishCourseWithLessonType(studyId, courseId, articleBean.getLesson_type(), seriesId);
                            }
                        }
                    } else {
                        if (beginStudyResponse != null) {
                            if (beginStudyResponse.getData() != null) {
                                mAppNavigator.openWebPage(
                                        articleBean.getQuiz_url(), beginStudyResponse.getData().getId(), courseId,
                                        mContext.getResources().getString(StringIds.quizTitle));

                            }
                        }

                    }

                }

            } else if (v.getId() == ViewIds.commentEntry) {

                // Opens the editor pre-filled with any draft left from an earlier failed or unsent
                // post.
                showCommentDialog(commentText);

            }

        }
    };


    public ArticleDetailViewModel(Context context) {
        super(context);
    }

    /**
     * Resizes the comment list area whenever CommentFragment reports whether it has data. With
     * comments the area is fixed at 300 dp; without comments it fills the screen height minus 80
     * dp. For example, a 2000 px tall screen at density 3 gives 2000 - 240 = 1760 px.
     */
    private void adjustLayoutHeight(boolean hasData) {
        ViewGroup.LayoutParams layoutParams = binding.commentListLayout.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenHeight();
        int margTop = 80;
        if (hasData) {
            margTop = 300;
            layoutParams.height = DensityUtils.dp2px(mContext, margTop);
        } else {
            layoutParams.height = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(BaseApplication.getInstance(), margTop);
        }
        binding.commentListLayout.setLayoutParams(layoutParams);
    }

    /**
     * Package-private so that ArticleLoadObserver and its helpers can read it directly. It must be
     * set through setBinding before loadArticle, because the load observer's onNext uses it
     * without a null check.
     */
    ActivityArticleDetailsBinding binding;

    public ActivityArticleDetailsBinding getBinding() {
        return binding;
    }

    public void setBinding(ActivityArticleDetailsBinding binding) {
        this.binding = binding;

    }

    /**
     * The list must really be an ArrayList, because it is cast to one so it can be stored as a
     * Serializable extra. Any other List type throws ClassCastException.
     */
    public void previewPhotos(List<ArticleItemBean> list, int index) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("post_photo", (ArrayList) list);
        bundle.putInt("post_photo_index", index);
        mAppNavigator.openPreviewPostPhoto(bundle);
    }

    /**
     * Builds the fragment only on the first call, hooking its data-empty callback to
     * adjustLayoutHeight and registering the list layout as the scroll layout's child view. Every
     * call, not only the first, submits an add transaction into the container.
     * commitAllowingStateLoss lets that transaction run even after the activity has saved its
     * state, and mContext must be a BaseActivity for the cast to work.
     */
    public void showCommentFragment() {
        if (commentFragment == null) {
            commentFragment = CommentFragment.newInstance(articleBean.getId(), articleBean.getLesson_type());
            commentFragment.setDataEmptyListener((hasData) -> adjustLayoutHeight(hasData));
            binding.scrollLayout.setChildView(binding.commentListLayout);
        }

        ((BaseActivity) mContext).getSupportFragmentManager().beginTransaction().add(ViewIds.commentFragmentContainer, commentFragment).commitAllowingStateLoss();
    }

    /**
     * Built lazily by showLoading, reused afterwards, and closed by dismissLoading.
     */
    private Dialog loadingDialog;

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(mContext).create();
            // Outside taps can't close the dialog, so it stays until dismissLoading runs.
            loadingDialog.setCanceledOnTouchOutside(false);
        } else {
            // Skips show() when the dialog is already on screen.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }


    // 立即显示
    public void showCommentDialog(String text) {

        // The dismiss listener sets the field to null, so any opening after a dismissal builds a
        // fresh dialog.
        if (commentDialog == null) {
            commentDialog = new ArticleCommentDialog(mContext);
        }
        // While the dialog is open the bottom entry is made invisible, which keeps its space in
        // the layout, and the entry comes back when the dialog closes.
        commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.commentEntry.setVisibility(View.VISIBLE);
                commentDialog = null;
            }
        });

        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                binding.commentEntry.setVisibility(View.INVISIBLE);
            }
        });

        // Fills the editor with the given text, which is the saved draft when the dialog is opened
        // from the comment entry.
        commentDialog.mDialogArticleEditCommentBinding.commentEdit.setText(text);

        // The send handler ignores empty input and leaves the dialog open. Otherwise it saves the
        // draft, hides the keyboard, closes the dialog and posts the comment.
        commentDialog.show("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = commentDialog.mDialogArticleEditCommentBinding.commentEdit;
                String text = editText.getText().toString();
                if (TextUtils.isEmpty(text)) return;
                // Saved before posting so that a failed request leaves the text for the next
                // opening; postComment clears it on success.
                commentText = text;

                InputMethodManager imm = (InputMethodManager)
                        editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden with the editor's window token before dismiss, while the
                // dialog window still exists.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                commentDialog.dismiss();

                // The target id and type are left for postComment to fill in.
                CreateCommentRequest request = new CreateCommentRequest();
                request.setExtra_target_id_1(extraTargetId1);
                request.setExtra_target_id_2(extraTargetId2);
                request.setContent(text);

                postComment(request);
            }
        });

    }

    /**
     * Blocks a second audio upload while one is running. It is reset when the upload or create
     * step fails, when resource creation returns no data, and when the comment post answers.
     */
    boolean isUploading = false;

    /**
     * MediaPlayer reports milliseconds, and integer division truncates to whole seconds, so 65432
     * ms becomes 65. The player is released after the read so each call frees its resources.
     */
    public static int getAudioDuration(String path) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int duration = mediaPlayer.getDuration();

        mediaPlayer.release();
        return duration / 1000;
    }

    /**
     * Runs the audio comment chain: upload the recorded file, register it as a resource with the
     * returned URL, then post the comment through postAudioComment. The loading dialog and the
     * isUploading flag cover the whole chain until the post or a failure ends it.
     */
    public void uploadAudioComment() {

        // Repeated taps while an upload is in flight are ignored.
        if (isUploading) return;

        isUploading = true;
        showLoading();

        // The resource metadata comes from the local file: type AUDIO, duration in whole seconds,
        // size in bytes and the file name.
        File uploadFile = new File(audioFilePath);
        final ResourceBean resourceBean = new ResourceBean();
        resourceBean.setType(UploadType.AUDIO.toString());
        resourceBean.setDuration(getAudioDuration(audioFilePath));
        resourceBean.setFile_size(uploadFile.length());
        resourceBean.setName(uploadFile.getName());

        // 上传音频
        MKCECollegeResourceManager.INSTANCE
                .upload(audioFilePath, MKCECollegeResourceManager.ResourceType.AUDIO)
                .flatMap(new Function<String, ObservableSource<ResourceCreateResponse>>() {
                    // The upload emits the stored file's URL. flatMap chains the resource-create
                    // call onto that URL, running it on the io scheduler and delivering results on
                    // the main thread.
                    @Override
                    public ObservableSource<ResourceCreateResponse> apply(@NotNull String url) throws Exception {
                        // The URL is set before creation so that both the resource record and the
                        // later comment carry it.
                        resourceBean.setUrl(url);
                        return ResourceApi.getInstance().resourceCreate(resourceBean)
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());

                    }
                })
                .subscribe(new CObserver<ResourceCreateResponse>() {
                    @Override
                    public void onNext(@NotNull ResourceCreateResponse resourceResNew) {
                        // postAudioComment needs the created resource id. A reply without data
                        // ends the chain quietly, only clearing the flag and the loading dialog.
                        if (resourceResNew.getData() != null) {
                            resourceBean.setId(resourceResNew.getData().getId());
                            postAudioComment(resourceBean);
                        } else {
                            isUploading = false;
                            dismissLoading();
                        }


                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // Failures from either the upload step or the create step arrive here.
                        mToastPresenter.showError(StringIds.requestFailed);
                        isUploading = false;
                        dismissLoading();
                    }
                });


    }

    /**
     * Closes the loading dialog and, if the recording panel is still visible, switches the
     * follow-up layout to its completed state. Any exception thrown by the views is printed and
     * swallowed, so the network callbacks that call this never see it.
     */
    public void dismissLoading() {
        try {
            if (binding != null && (binding.recordingPanel.getVisibility() == View.VISIBLE)) {
                binding.recordLayout.setVisibility(View.GONE);
                binding.recordTip.setVisibility(View.GONE);
                binding.completedLayout.setVisibility(View.VISIBLE);
                binding.recordingWave.setVisibility(View.GONE);
                binding.recordingTimer.setVisibility(View.GONE);
                binding.recordingPanel.setVisibility(View.GONE);
            }

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both this override and collectSuccess keep the local isCollect flag in step after the
     * inherited handler has run.
     */
    @Override
    public void cancleCollectSuccess() {
        super.cancleCollectSuccess();
        isCollect = false;
    }

    @Override
    public void collectSuccess() {
        super.collectSuccess();
        isCollect = true;
    }

    /**
     * Only shows an error toast; the article status and the study button are left unchanged.
     */
    @Override
    public void finishStudyFail(Throwable e) {

        try {
            mToastPresenter.showError(StringIds.requestFailed);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Marks the article completed locally and updates the view for its lesson type. FOLLOWING
     * lessons switch to the completed layout. Other lessons get the completed button look, and the
     * click listener is also removed when a quiz URL exists.
     */
    @Override
    public void finishStudySuccess(FinishStudyResponse.DataBean data) {

        articleBean.setStatus(TaskState.COMPLETED.toString());

        if (articleBean.getLesson_type().equals(LessonType.FOLLOWING.toString())) {
            binding.recordLayout.setVisibility(View.GONE);
            binding.recordTip.setVisibility(View.GONE);
            binding.completedLayout.setVisibility(View.VISIBLE);
            binding.recordingWave.setVisibility(View.GONE);
            binding.recordingTimer.setVisibility(View.GONE);
            binding.recordingPanel.setVisibility(View.GONE);

        } else {
            binding.studyButton.setBackgroundResource(DrawableRes.bgButtonCompleted);
            if (TextUtils.isEmpty(articleBean.getQuiz_url())) {

                binding.studyButton.setText(StringIds.completed);

            } else {

                binding.studyButton.setText(StringIds.completed);
                binding.studyButton.setOnClickListener(null);
            }

        }

    }

    /**
     * Only the exact type "image" goes to download with its type; every other value, null
     * included, is treated as video. Calls made before loadArticle creates dealArticleContent are
     * dropped.
     */
    public void downloadContent(String url, String filename, String type) {

        if ("image".equals(type)) {
            if (dealArticleContent != null) {
                dealArticleContent.download(url, filename, type);
            }
        } else {

            if (dealArticleContent != null) {

                dealArticleContent.downloadVideo(url, filename);

            }
        }
    }


    /**
     * Starts a study session for the course. An empty target returns before anything changes,
     * courseId included. The series id goes into the request even when empty, but the seriesId
     * field only takes a non-empty value, so an earlier value survives.
     */
    public void beginStudy(String adapterTarget, String seriesId) {

        if (TextUtils.isEmpty(adapterTarget)) return;

        courseId = adapterTarget;

        BeginStudyRequest request = new BeginStudyRequest();
        request.setSeriesId(seriesId);

        if (!TextUtils.isEmpty(seriesId)) {
            this.seriesId = seriesId;
        }

        Observable<BeginStudyResponse> cobservable =
                LessonApi.getInstance().startLearning(adapterTarget, request);

        Observer<BeginStudyResponse> observer = new Observer<BeginStudyResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BeginStudyResponse response) {

                // Only a code 200 reply is kept. Other codes and errors leave beginStudyResponse
                // unchanged, and while it is null the study button shows studyNotStarted.
                if (response.getCode() == 200) {
                    beginStudyResponse = response;
                    // Records PROCESSING in AppSession, the same field that refreshCompletedState
                    // checks for COMPLETED.
                    AppSession.INSTANCE.setStudyStatus(TaskState.PROCESSING.toString());
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // Sent with subscribeWithRetry, unlike the other requests here, which use
        // subscribeWithScheduler.
        RxRequestRunner.getInstance()
                .subscribeWithRetry(cobservable, observer);
    }


    /**
     * Acts only when the session's study status is COMPLETED and the lesson is READING with a quiz
     * URL. loadArticle resets that string to "".
     */
    public void refreshCompletedState() {

        // Needs a loaded online article, and articleBean is set whenever courseDetails is.
        if (courseDetails != null) {
            if (TaskState.COMPLETED.toString().equals(AppSession.INSTANCE.getStudyStatus())) {
                if (articleBean.getLesson_type().equals(LessonType.READING.toString())) {
                    if (!TextUtils.isEmpty(articleBean.getQuiz_url())) {
                        // Gives the same completed look as finishStudySuccess and drops the click
                        // listener, so the quiz can't be reopened from this button.
                        binding.studyButton.setText(StringIds.completed);
                        binding.studyButton.setOnClickListener(null);
                        binding.studyButton.setBackgroundResource(DrawableRes.bgButtonCompleted);

                    }
                }

            }

        }

    }

    // Every media item must have been played to within 5 seconds of its duration.
    public boolean allMediaProcessed() {
        // Starts as true, so an empty map passes and articles without media never block the study
        // button.
        boolean ischeck = true;

        if (mediaModels.size() > 0) {
            Iterator iterator = mediaModels.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, MediaModel> entry =
                        (Map.Entry<String, MediaModel>) iterator.next();

                String localId = entry.getKey();
                MediaModel mediaModel = entry.getValue();

                // Played progress is read from ConfigPrefs under "video_process_key_" + the
                // URL-encoded local id + the contact id, so progress is kept per media item and
                // per contact id.
                int videoAlreadyLength = ConfigPrefs.getIntConfig(
                        "video_process_key_" + URLEncoder.encode(localId) +
                                AppConfig.INSTANCE.getContactId());

                // A gap of up to 5 units is allowed. With duration 120, stored progress 115 passes
                // because 115 > 115 is false, while 114 fails because 115 > 114.
                if (mediaModel.getDuration() - 5 > videoAlreadyLength) {
                    ischeck = false;
                    // The first unfinished item decides the result, and the remaining items are
                    // not checked.
                    break;
                }

            }
        }

        return ischeck;
    }

    /**
     * Completes a text comment request with the comment target id and the lesson type, then sends
     * it. The callbacks return early when the binding is null.
     */
    public void postComment(CreateCommentRequest request) {

        request.setTarget_id(targetId);
        request.setTarget_type(articleBean.getLesson_type());

        Observable<CreateCommentsResponse> cobservable =
                CommentApi.getInstance().createArticleComments(request);

        RxRequestRunner.getInstance().subscribeWithScheduler(cobservable,
                new Observer<CreateCommentsResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(CreateCommentsResponse baseResponse) {

                        if (binding == null) return;
                        // Only code 200 counts as success: the draft is cleared, the comment list
                        // refreshed and a success toast shown. Other codes show nothing and keep
                        // the draft.
                        if (baseResponse.getCode() == 200) {
                            commentText = "";
                            if (commentFragment != null) {
                                commentFragment.refresh();
                            }

                            if (mToastPresenter != null) {
                                mToastPresenter.show(StringResourceIds.iconSuccess,
                                        mContext.getResources().getString(StringIds.commentSuccess));
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed request shows a failure toast and keeps commentText for the
                        // next attempt.
                        if (binding == null) return;
                        if (mToastPresenter != null) {
                            mToastPresenter.show(StringResourceIds.iconFail,
                                    mContext.getResources().getString(StringIds.commentFailed));
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Posts a comment that references the uploaded audio resource. Unlike postComment, the target
     * id here is the article's own id rather than targetId. On success it also finishes the course
     * when a study id exists, and it marks the article completed.
     */
    public void postAudioComment(ResourceBean resource) {

        CreateCommentRequest request = new CreateCommentRequest();
        request.setExtra_target_id_1(extraTargetId1);
        request.setExtra_target_id_2(extraTargetId2);

        // Captured once, so the callback works on the article that was commented on even if a
        // reload replaces articleBean in the meantime.
        final ArticleBean article = articleBean;

        request.setTarget_id(article.getId());
        request.setTarget_type(article.getLesson_type());

        request.setAudio_resource_id(resource.getId());
        // The duration is sent as the whole-second count in string form, for example "65".
        request.setAudio_resource_duration(String.valueOf(resource.getDuration()));
        request.setAudio_resource_url(resource.getUrl());

        Observable<CreateCommentsResponse> cobservable =
                CommentApi.getInstance().createArticleComments(request);

        RxRequestRunner.getInstance().subscribeWithScheduler(cobservable,
                new Observer<CreateCommentsResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(CreateCommentsResponse baseResponse) {

                        if (binding == null) return;
                        // Success here is judged by non-null data, not by the response code as in
                        // postComment.
                        if (baseResponse.getData() != null) {

                            // Everything after posting needs a begin-study response. With the
                            // empty instance that loadComments may store, getData() is null, so
                            // the course isn't finished, but the draft is still cleared, the
                            // status set and the comments reloaded.
                            if (beginStudyResponse != null) {
                                if (beginStudyResponse.getData() != null) {
                                    String studyId = beginStudyResponse.getData().getId();
                                    finishCourseWithLessonType(studyId, courseId, article.getLesson_type(), seriesId);
                                }

                                commentText = "";
                                if (commentFragment != null) {
                                    commentFragment.refresh();
                                }

                                article.setStatus("COMPLETED");

                                // Reloads the user's own comments so the new one is shown and the
                                // completed layout replaces the recorder.
                                loadComments(targetId);
                            }

                        }

                        // Runs for both success and no-data replies, clearing the loading state so
                        // another upload can start.
                        dismissLoading();
                        isUploading = false;
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (binding == null) return;

                        dismissLoading();
                        isUploading = false;
                        mToastPresenter.showError(StringIds.requestFailed);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Builds a finished-status request for the given lesson type, adding the series id only when
     * it is non-empty. The request goes to the inherited finishCourse together with the study id
     * and course id.
     */
    public void finishCourseWithLessonType(String studyID, String id, String lessonType,
                                           String seriesId) {

        FinishStudyRequest request = new FinishStudyRequest();
        request.setStatus(true);
        request.setLessonType(lessonType);
        if (!TextUtils.isEmpty(seriesId)) {
            request.setSeriesId(seriesId);
        }

        super.finishCourse(studyID, id, request);

    }

    /**
     * Starts or restarts loading the article; RetryClickListener calls it again after a failure.
     * Both session statuses are cleared first so that values from an earlier article can't match.
     * A new DealArticleContent then replaces any earlier one before the request goes out.
     */
    public void loadArticle(String articleId, LifecycleOwner lifecycleOwner) {

        this.lifecycleOwner = lifecycleOwner;

        AppSession.INSTANCE.setStudyStatus("");
        AppSession.INSTANCE.setLoadedStatus("");

        dealArticleContent = new DealArticleContent(mContext, this);

        Observable<CourseDetailsResponse> cobservable =
                LessonApi.getInstance().getCourseDetails(articleId);

        Observer<CourseDetailsResponse> observer = new ArticleLoadObserver(this, articleId, lifecycleOwner);

        RxRequestRunner.getInstance().subscribeWithScheduler(cobservable, observer);
    }

    /**
     * Fetches the first page (10 items) of the user's own comments on the article, but shows only
     * the first one. With at least one comment the follow-up layout switches to its completed
     * state; with none, the recorder is shown.
     */
    public void loadComments(String article_id) {

        Observable<CommentsResponse> cobservable =
                CommentApi.getInstance().getSelfComments(article_id, 1, 10);

        Observer<CommentsResponse> observer = new Observer<CommentsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(CommentsResponse response) {

                if (binding == null) return;
                if (response.getData().getTotal() > 0) {

                    // A separate ArticleSelfCommentViewModel is built only to create and fill one
                    // item view for the first comment.
                    ArticleSelfCommentViewModel adapter = new ArticleSelfCommentViewModel(mContext,
                            article_id, ArticleType.FOLLOWING.toString(), ArticleDetailViewModel.this);

                    // comments is pointed at comments2 before the add, so the item lands in that
                    // list.
                    adapter.comments = adapter.comments2;
                    adapter.comments.add(response.getData().getList().get(0));

                    ArticleSelfCommentViewModel.RecyclerItemViewHolder commentViewHolder =
                            (ArticleSelfCommentViewModel.RecyclerItemViewHolder) adapter.createViewHolder();
                    commentViewHolder.fillData(adapter.comments.get(0), 0);
                    binding.selfCommentLayout.setVisibility(View.VISIBLE);
                    // Old views are removed first, so a reload after posting replaces the shown
                    // comment instead of stacking a second one.
                    binding.selfCommentContainer.removeAllViews();
                    binding.selfCommentContainer.addView(commentViewHolder.itemView);

                    if (commentFragment != null) {
                        commentFragment.setAdaViewModel(ArticleDetailViewModel.this);
                    }
                    binding.recordLayout.setVisibility(View.GONE);
                    binding.recordTip.setVisibility(View.GONE);
                    binding.completedLayout.setVisibility(View.VISIBLE);
                    binding.recordingWave.setVisibility(View.GONE);
                    binding.recordingTimer.setVisibility(View.GONE);
                    binding.recordingPanel.setVisibility(View.GONE);

                } else {
                    // Stores an empty response when none exists, so the study button's null check
                    // passes even though no study id is available.
                    if (beginStudyResponse == null) {
                        beginStudyResponse = new BeginStudyResponse();
                    }
                    binding.completedLayout.setVisibility(View.GONE);
                    binding.recordLayout.setVisibility(View.VISIBLE);
                    binding.selfCommentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable t) {

                // Errors are only logged, and the layouts keep their current visibility.
                Log.e("TAG", "requestUGCMessageCount onError", t);

            }

            @Override
            public void onComplete() {}
        };

        RxRequestRunner.getInstance().subscribeWithScheduler(cobservable, observer);

    }


}
