/*
 * Backs a lesson screen whose host Context is either a vertical video player activity or a web
 * article activity, and routes data to whichever one is present. A study session is a begin/finish
 * pair: beginStudy stores courseId, seriesId and the server's beginId, and the finish methods
 * later build a FinishStudyRequest from those ids and the static player positions, then hand it to
 * the inherited finishCourse. Comment paging shares one page counter and the caller-owned comments
 * list, and every result is drawn through refreshCommentList. Guest data loads as a chain, guests
 * then follow state then course details, and each failed step still falls through to
 * loadCourseDetails so the screen always receives details or an error UI.
 */
package com.torderio.elearning.viewmodels;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.model.BaseResponse;
import com.hp.torderio.model.CourseGuestRequest;
import com.hp.torderio.model.CoursesGuestFollowResponse;
import com.hp.torderio.model.DelGuestFollowRequest;
import com.hp.torderio.model.DelGuestFollowResponse;
import com.hp.torderio.model.PutGuestFollowRequest;
import com.hp.torderio.model.PutGuestFollowResponse;
import com.hp.torderio.model.live.MessageStatusResponse;
import com.hp.torderio.net.converter.RetrofitException;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.service.RequestManagerKt;
import com.hp.torderio.ui.dialog.LoadingDialog;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.ToastUtils2;
import com.torderio.elearning.databinding.ActivityVideoCourseViewBinding;
import com.torderio.elearning.databinding.CourseCommentViewBinding;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.model.EmptyResponse;
import com.torderio.elearning.model.article.BeginStudyRequest;
import com.torderio.elearning.model.article.BeginStudyResponse;
import com.torderio.elearning.model.article.CommentBean;
import com.torderio.elearning.model.article.CommentsResponse;
import com.torderio.elearning.model.article.CourseDetailsResponse;
import com.torderio.elearning.model.article.CreateCommentRequest;
import com.torderio.elearning.model.article.CreateCommentsResponse;
import com.torderio.elearning.model.article.FinishStudyRequest;
import com.torderio.elearning.model.article.FinishStudyResponse;
import com.torderio.elearning.model.article.HotCommentsResponse;
import com.torderio.elearning.model.article.SetHotCommentRequest;
import com.torderio.elearning.model.course.CoursesSeriesGuestResponse;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.play.cover.ControllerCover;
import com.torderio.elearning.play.cover.ControllerVerticalCover;
import com.torderio.elearning.ui.activity.WebInfoActivity;
import com.torderio.elearning.ui.activity.article.LessonType;
import com.torderio.elearning.ui.adapter.VideoCommentsAdapter;
import com.torderio.elearning.ui.fragment.home.TaskState;
import com.torderio.elearning.ui.play.BaseVideoVerticalScreenViewActivity;
import com.torderio.elearning.utils.jsbridge.common.WriteHandlingWebViewClient;
import com.torderio.elearning.viewmodels.article.BaseArticleViewModel;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import api.CommentApi;
import api.CourseService;
import api.LessonApi;
import api.RxRequestRunner;
import com.hp.torderio.utils.DensityUtils;
import com.hp.torderio.utils.StringUtils2;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

/**
 * Extends BaseArticleViewModel and uses its inherited fields: articleBean, isVideo, isCollect,
 * lifecycleOwner, showCerOrMedal and mToastPresenter are read and written here without being
 * declared.
 */
public class VideoCourseViewModel extends BaseArticleViewModel {
    /**
     * The main screen binding, set by setBinding. When it is null, refreshCommentList draws into
     * commentBinding instead, and the createComment callbacks return before reloading or showing a
     * toast.
     */
    private ActivityVideoCourseViewBinding binding;
    /**
     * Holds the most recent course-details response, written through the static setCourseDetails
     * helper by both loadCourseDetails and reloadCourseDetails.
     */
    private CourseDetailsResponse courseDetails;

    /**
     * Copied from the isFin argument of beginStudy before its early returns. finishCourseStudy
     * reads it to choose between sending a finish request and just closing the activity.
     */
    boolean alreadyFinished = false;
    /**
     * Set only by the four-argument constructor. It stops beginStudy from starting a session, and
     * it stops finishCourseStudy from sending a request unless the lesson is a video.
     */
    boolean isLocked = false;
    public String targetId;
    public String targetType;
    /**
     * A raw list owned by the caller and handed in through setAdapters. Both comment loaders clear
     * it on a page-1 load and append each page to it, so it must be set before any comment
     * response arrives.
     */
    public List comments;
    /**
     * Notified together with commentsAdapter in refreshCommentList. Only this one is null-checked
     * there, so the two adapters are expected to be set together.
     */
    public RecyclerAdapterWithHF commentAdapter;
    VideoCommentsAdapter commentsAdapter;
    /**
     * The session id returned by begin-study. It stays empty if begin-study failed or never ran,
     * and then finishVideoStudy and finishCoverStudy report failure without sending a request.
     */
    String beginId;
    String courseId;
    /**
     * Refreshed from the is_score flag of each course-details response.
     */
    boolean isScored = false;
    public String articleKey;
    /**
     * When set, the study is finished right after begin-study succeeds.
     */
    public boolean shouldFinishOnStart = false;

    /**
     * The status sent with the last finish-study request.
     */
    boolean lastStatusPassed = false;

    /**
     * Set to true when a finish succeeds without a certificate or medal to show, or when
     * finishCourseStudy skips the request and closes the video activity.
     */
    public boolean finishPending = false;
    /**
     * When true, the finish callbacks close the vertical video activity after success (no
     * certificate or medal) or after failure.
     */
    public boolean finishActivityOnDone = false;
    /**
     * Indicate whether study is finished or not.
     */
    public boolean studyFinished = false;
    /**
     * A flag to indicate whether or not the view is collected.
     */
    public boolean collected = false;

    /**
     * Alternate comment-view binding. refreshCommentList uses it whenever binding is null, and the
     * comment loaders finish its refresh layout when it is non-null.
     */
    private CourseCommentViewBinding commentBinding;
    /**
     * Guests returned by loadSeriesGuests. They are passed unchanged to the video activity's
     * setData and setFollowInfo.
     */
    public List<CoursesSeriesGuestResponse.DataBean> seriesGuests;
    /**
     * Follow state of registered guests. It is replaced only by a 200 response, so a failed
     * refresh keeps the previous list.
     */
    public List<CoursesGuestFollowResponse.DataBean> guestFollows;
    /**
     * A single dialog shared by every request in this class. It is created lazily and reused
     * afterwards.
     */
    private Dialog loadingDialog;
    /**
     * Remembered by loadSeriesGuests. followUsers, unfollowUsers and their follow refresh use it
     * as the lifecycle owner of their requests.
     */
    LifecycleOwner guestOwner;
    /**
     * The host screen. Depending on isVideo or an instanceof check, it is cast to
     * BaseVideoVerticalScreenViewActivity or WebInfoActivity.
     */
    Context context;
    /**
     * When present, it receives beginId, the series id and articleBean after begin-study succeeds,
     * and articleBean again after reloadCourseDetails.
     */
    public WriteHandlingWebViewClient webViewClient;
    String  seriesId;
    /**
     * One-based page number shared by loadComments and loadCommentsWithTotal. Each loader resets
     * it to 1 on a clear, or advances it before the request otherwise. Example: a clear followed
     * by two load-more calls requests pages 1, 2 and 3. It advances even when the request then
     * fails.
     */
    int page = 1;
    /**
     * Contact ids of registered guests. loadSeriesGuests appends to it and nothing in this class
     * clears it. The follow and unfollow refreshes re-query this whole list.
     */
    List<String> followUserIds = new ArrayList<>();
    /**
     * Set to true by a successful follow or unfollow response and never reset in this class.
     * followUsers and unfollowUsers return these flags.
     */
    boolean followSucceeded = false;
    boolean unfollowSucceeded = false;

    /**
     * isVideo decides which activity class the detail loaders cast context to. islocked blocks
     * begin-study, as described at the field.
     */
    public VideoCourseViewModel(LifecycleOwner owner, Context _context,
                                boolean isVideo,boolean islocked){
        super(_context);
        lifecycleOwner = owner;
        context = _context;
        this.isVideo = isVideo;
        this.isLocked = islocked;
    }

    /**
     * Leaves isVideo at its inherited value and isLocked false.
     */
    public VideoCourseViewModel(LifecycleOwner owner, Context _context){
        super(_context);
        lifecycleOwner = owner;
        context = _context;
    }

    /**
     * After the base handling, it mirrors the favourite state onto the host. A WebInfoActivity
     * gets isFavorite set and its top bar rebuilt. The vertical video activity gets the collected
     * flag and the filled icon on collectButton, which needs binding to be set.
     */
    @Override
    public void collectSuccess() {
        super.collectSuccess();
        if (context !=null && context instanceof WebInfoActivity){
            ((WebInfoActivity)context).isFavorite = true;
            ((WebInfoActivity)context).initTopBar();

            isCollect=true;
        }

        if (context !=null && context instanceof BaseVideoVerticalScreenViewActivity){
            collected = true;
            isCollect = true;
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            Drawable drawable = context.getDrawable(StringResourceIds.collectIconOn);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.collectButton.setCompoundDrawables(null, drawable, null, null);
        }

    }

    /**
     * The reverse of collectSuccess. It clears the favourite flags and puts back the outline icon,
     * and on the vertical video path it also needs binding to be set.
     */
    @Override
    public void cancleCollectSuccess() {
        super.cancleCollectSuccess();
        if (context !=null && context instanceof WebInfoActivity){
            ((WebInfoActivity)context).isFavorite = false;
            ((WebInfoActivity)context).initTopBar();

            isCollect=false;
        }

        if (context !=null && context instanceof BaseVideoVerticalScreenViewActivity){
            collected = false;
            isCollect=false;

            Drawable drawable = context.getDrawable(StringResourceIds.collectIconOff);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.collectButton.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * The first call builds the dialog, which touches outside it do not dismiss. Later calls only
     * show it again if it is hidden. Because there is one dialog, the first dismissLoading hides
     * it for every request in flight.
     */
    public void showLoading() {

        if (loadingDialog == null) {
            LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
            loadingDialog = builder.create();
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }

        }
    }

    /**
     * Does nothing when no dialog has been created or it is already hidden, so callbacks can call
     * it freely.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Also called with a null throwable by finishVideoStudy and finishCoverStudy when they cannot
     * build a request. The video activity is closed only when finishActivityOnDone is set.
     */
    @Override
    public void finishStudyFail(Throwable e) {
        super.finishStudyFail(e);

        if (context instanceof BaseVideoVerticalScreenViewActivity){
            if (finishActivityOnDone)
                ((BaseVideoVerticalScreenViewActivity)context).finish();
        }
    }


    @Override
    public void finishStudySuccess(FinishStudyResponse.DataBean studySummary) {
        super.finishStudySuccess(studySummary);
        studyFinished = true;
        if (context instanceof BaseVideoVerticalScreenViewActivity){
            //If it is scored, show score button.
            if (articleBean.isIs_score())
                binding.scoreButton.setVisibility(View.VISIBLE);
            else
                binding.scoreButton.setVisibility(View.GONE);

            if (!showCerOrMedal) {
                finishPending = true;
                if (finishActivityOnDone)
                    ((BaseVideoVerticalScreenViewActivity)context).finish();
            }else{
                ((BaseVideoVerticalScreenViewActivity)context).localSave();
            }
        }
    }

    /**
     * This is part of a pair, this begins the study stage. End-course call is expected to follow.
     * @param id
     *        The backend course ID.
     */
    public void beginStudy(String id, String seriesId, boolean isFin) {
        // Recorded before the early returns so finishCourseStudy still knows the lesson was
        // finished even when no begin request was sent.
        alreadyFinished = isFin;
        if (isFin || isLocked){
            return;
        }
        // An empty id sends nothing and leaves courseId and beginId as they were.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        courseId = id;
        BeginStudyRequest request =new BeginStudyRequest();
        if (!TextUtils.isEmpty(seriesId)) {
            request.setSeriesId(seriesId);
            this.seriesId = seriesId;
        }
        // The argument as passed, possibly empty, for the web client. this.seriesId keeps only the
        // last non-empty value.
        final String series = seriesId;
        // onError is empty, so a failed begin leaves beginId unchanged. On a first begin it stays
        // empty, and that later makes the video and cover finishers report failure.
        RxRequestRunner.getInstance().subscribeWithRetry(
                LessonApi.getInstance().startLearning(id,request), new Observer<BeginStudyResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BeginStudyResponse response) {
                if (response != null) {
                    if (response.getCode() == 200) {
                        beginId = response.getData().getId();
                        // Marks the shared session status as in progress. The detail loaders reset
                        // it to an empty string.
                        AppSession.INSTANCE.setStudyStatus(TaskState.PROCESSING.toString());
                        if (webViewClient !=null) {
                            webViewClient.setBeginId(beginId);
                            webViewClient.setSeriesID(series);
                            if (articleBean != null)
                                webViewClient.setArticleBean(articleBean);
                        }
                        // if it is required to finish video on start, immediately do that.
                        try {

                            // With shouldFinishOnStart on a video activity, the session is closed
                            // as soon as it opens, using the player position read at that moment.
                            // Any exception from that chain is caught and only printed.
                            if (context instanceof BaseVideoVerticalScreenViewActivity
                                    && shouldFinishOnStart) {
                                finishCourseStudy();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        // Only code 10000 shows the begin-study error message. Other non-200 codes
                        // are ignored without any message.
                        if (response.getCode() == 10000) {
                            mToastPresenter
                                    .showMessage(StringIds.beginStudyError);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * This marks the end of the study this session. This is one half of the begin-finish transaction
     * pair.
     */

    public void finishCourseStudy(){
        // A request goes out when the lesson is not already finished and is either unlocked or a
        // video. Example: a locked, unfinished video still sends one, while a locked article or
        // any already-finished lesson takes the else branch.
        if ((!alreadyFinished && !isLocked) || (isVideo && !alreadyFinished)) {
            FinishStudyRequest finishStudyRequest = new FinishStudyRequest();
            if (isVideo) {
                //For video, we need to send the view duration.
                finishStudyRequest.setDuration(ControllerVerticalCover.currentPosition / 1000);
                // The lesson passes only when playback reached the total. Example: 95000 of 120000
                // ms gives status false, and 120000 of 120000 gives true.
                if (ControllerVerticalCover.currentPosition < ControllerVerticalCover.totalDuration) {
                    finishStudyRequest.setStatus(false);
                    lastStatusPassed = false;
                } else {
                    finishStudyRequest.setStatus(true);
                    lastStatusPassed = true;
                }
                finishStudyRequest.setLessonType(LessonType.VIDEO.toString());
                if (!TextUtils.isEmpty(seriesId))
                    finishStudyRequest.setSeriesId(seriesId);
            }
            // For a non-video lesson the request carries no duration, status or lesson type, only
            // the ids passed here.
            super.finishCourse(beginId, courseId, finishStudyRequest);

        } else {
            // The else branch sends no request. It marks the finish as pending and closes the host
            // cast as the video activity.
            finishPending = true;
            ((BaseVideoVerticalScreenViewActivity)context).finish();
        }
    }

    /**
     * End course for a video played in the vertical player.
     */
    public void finishVideoStudy(boolean checkDone){
        // An already-completed lesson without checkDone is reported as a success locally, and no
        // request is sent.
        if (articleBean != null && articleBean.getStatus() !=null
                &&articleBean.getStatus().equals(TaskState.COMPLETED.toString())
                && !checkDone){
            finishStudySuccess(null);
            return;
        }

        // Without loaded details or a begin session there is nothing to finish, so the failure
        // callback runs with a null throwable.
        if (articleBean == null || TextUtils.isEmpty(beginId)){
            finishStudyFail(null);
            return;
        }

        // With checkDone set, a completed lesson also ends as a local success. So completed
        // lessons never send a finish request from this method.
        if (TaskState.COMPLETED.toString().equals(articleBean.getStatus())){
            finishStudySuccess(null);
            return;
        }

        if (TextUtils.isEmpty(beginId)){
            finishStudyFail(null);
            return;
        }

        FinishStudyRequest finishStudyRequest = new FinishStudyRequest();
        long totalDuration = ControllerVerticalCover.totalDuration;
        long currDuration = ControllerVerticalCover.currentPosition;

        // Without checkDone, the lesson is reported as passed and the duration is raised to at
        // least the full length. Example: total 120000 ms, position 30000 ms gives duration 120
        // with status true. When the total is 0, the raw position is used.
        if (!checkDone){
            lastStatusPassed = true;
            finishStudyRequest.setStatus(true);
            if (totalDuration > 0){
                currDuration = Math.max(currDuration, totalDuration);
            }
            finishStudyRequest.setDuration(currDuration / 1000);
        }else{
            finishStudyRequest.setDuration(currDuration / 1000);
            if (currDuration < totalDuration){
                finishStudyRequest.setStatus(false);
                lastStatusPassed = false;
            }else{
                finishStudyRequest.setStatus(true);
                lastStatusPassed = true;
            }
        }
        // The finish request always carries the video lesson type, and the series id when one was
        // recorded by beginStudy.
        finishStudyRequest.setLessonType(LessonType.VIDEO.toString());
        if (!TextUtils.isEmpty(seriesId))
            finishStudyRequest.setSeriesId(seriesId);
        super.finishCourse(beginId, courseId, finishStudyRequest);
    }
    /**
     * End course for Cover
     */
    public void finishCoverStudy(boolean checkDone){
        if (articleBean != null && articleBean.getStatus() !=null
                &&articleBean.getStatus().equals(TaskState.COMPLETED.toString())
                && !checkDone){
            finishStudySuccess(null);
            return;
        }

        if (articleBean == null || TextUtils.isEmpty(beginId)){
            finishStudyFail(null);
            return;
        }

        if (TaskState.COMPLETED.toString().equals(articleBean.getStatus())){
            finishStudySuccess(null);
            return;
        }

        if (TextUtils.isEmpty(beginId)){
            finishStudyFail(null);
            return;
        }

        FinishStudyRequest finishStudyRequest = new FinishStudyRequest();
        long totalDuration = ControllerCover.totalTime;
        long currDuration = ControllerCover.currentPosition;

        if (!checkDone){
            lastStatusPassed = true;
            finishStudyRequest.setStatus(true);
            if (totalDuration > 0){
                currDuration = Math.max(currDuration, totalDuration);
            }
            finishStudyRequest.setDuration(currDuration / 1000);
        }else{
            finishStudyRequest.setDuration(currDuration / 1000);
            if (currDuration < totalDuration){
                finishStudyRequest.setStatus(false);
                lastStatusPassed = false;
            }else{
                finishStudyRequest.setStatus(true);
                lastStatusPassed = true;
            }
        }
        finishStudyRequest.setLessonType(LessonType.VIDEO.toString());
        if (!TextUtils.isEmpty(seriesId))
            finishStudyRequest.setSeriesId(seriesId);
        super.finishCourse(beginId, courseId, finishStudyRequest);
    }

    /**
     * Shows the loading dialog and deletes the comment by id. On code 200 it toasts on the current
     * activity and reloads page 1 of the comments. Any other code, or an error, only hides the
     * dialog.
     */
    public void removeComment(boolean isHot, String id){
        showLoading();
        RxRequestRunner.getInstance().subscribeWithScheduler(
                CommentApi.getInstance().deleteArticleComments(id), new Observer<EmptyResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(EmptyResponse response) {

                dismissLoading();

                if (response.getCode() == 200) {
                    ToastUtils2.showShortMessages(BaseApplication.getInstance().getCurrentActivity(),
                            BaseApplication.getInstance().getCurrentActivity().getString(StringIds.deleteSuccess));

                    //Reload comments
                    loadComments(targetId, true);
                }
            }

            @Override
            public void onError(Throwable e) {

                dismissLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * Load from the list of comments.
     *
     * @param id
     *        The id of article
     */
    public void loadComments(String id, boolean clear){
        if (clear)
            page = 1;
        else
            page++;

        RxRequestRunner.getInstance().subscribeWithScheduler(
                CommentApi.getInstance().getPagedComments(id, page, 10), new Observer<CommentsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommentsResponse response) {
                boolean hasMoreData = false;
                if (commentBinding != null)
                    commentBinding.refreshLayout.finishRefresh();

                if (binding != null){
                    binding.refreshLayout.finishRefresh();
                    // Puts the main refresh layout back into its normal state once a response
                    // arrives, the same way the error path does.
                    binding.refreshLayout.setMDisableWhenHorizontalMove(false);
                    binding.refreshLayout.setRefreshModel(false);
                }


                // A response with no data leaves the list untouched and skips refreshCommentList,
                // so the list widget is not marked complete.
                if (response.getData() !=null) {
                   List<CommentBean> list = response.getData().getList();
                   if (clear) {
                       comments.clear();
                   }
                    if (list != null && list.size() > 0) {
                        comments.addAll(list);
                        // More pages remain while the server total exceeds the rows held. Example:
                        // total 25 gives 10 and then 20 rows, both with more data, and 25 at page
                        // 3, which ends paging. An empty page always reports no more data.
                        if (response.getData().getTotal() > comments.size())
                            hasMoreData = true;
                    }

                    refreshCommentList(clear, hasMoreData);
                }

            }

            @Override
            public void onError(Throwable e) {

                // On error, the list is redrawn with no more data, which stops further load-more
                // attempts until the next clear.
                refreshCommentList(clear, false);

                if (binding != null){
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.setMDisableWhenHorizontalMove(false);
                    binding.refreshLayout.setRefreshModel(false);
                }

                if (commentBinding != null)
                    commentBinding.refreshLayout.finishRefresh();

            }

            @Override
            public void onComplete() {
            }
        });
    }



    /**
     * Pages exactly like loadComments, using the request variant whose extra flag is set to true.
     * After a response with data it also updates the comment count on the screen and on the video
     * activity's comment tab.
     */
    public void loadCommentsWithTotal(String id, boolean clear){
        if (clear)
            page = 1;
        else
            page++;


        RxRequestRunner.getInstance().subscribeWithScheduler(
                CommentApi.getInstance().getPagedCommentsWithTotal(id, page, 10, true), new Observer<CommentsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommentsResponse response) {
                        boolean hasMoreData = false;
                        if (commentBinding != null)
                            commentBinding.refreshLayout.finishRefresh();

                        if (binding != null){
                            binding.refreshLayout.finishRefresh();
                            binding.refreshLayout.setMDisableWhenHorizontalMove(false);
                            binding.refreshLayout.setRefreshModel(false);
                        }

                        if (response.getData() !=null) {
                            List<CommentBean> list = response.getData().getList();

                            if (clear) {

                                comments.clear();
                            }
                            if (list != null && list.size() > 0) {

                                comments.addAll(list);
                                if (response.getData().getTotal() > comments.size())
                                    hasMoreData = true;
                            }
                            refreshCommentList(clear, hasMoreData);
                            //Update the comment totals in the article.
                            if (response.getData().getTotal() > 0){

                                String number = AppUtils2.formatNumber(response.getData().getTarget_comment_total());
                                if (binding !=null){
                                    binding.commentCount.setText("(" + number + ")");
                                }
                                if (context instanceof BaseVideoVerticalScreenViewActivity){
                                    ((BaseVideoVerticalScreenViewActivity)context).updateCommentTabCount(number);
                                }
                            }else{
                                if (context instanceof BaseVideoVerticalScreenViewActivity){
                                    ((BaseVideoVerticalScreenViewActivity)context).updateCommentTabCount(null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        refreshCommentList(clear, false);

                        if (binding != null){
                            binding.refreshLayout.finishRefresh();
                            binding.refreshLayout.setMDisableWhenHorizontalMove(false);
                            binding.refreshLayout.setRefreshModel(false);
                        }

                        if (commentBinding != null)
                            commentBinding.refreshLayout.finishRefresh();

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Posts a comment on the current target and reloads the comments on success.
     * @param request
     *        The comment to post
     * @param type
     *        The type of the commented target
     */
    public void createComment(CreateCommentRequest request,
                              String type){
        request.setTarget_id(this.targetId);
        request.setTarget_type(type);
        showLoading();
        RxRequestRunner.getInstance().subscribeWithScheduler(
                CommentApi.getInstance().createArticleComments(request), new Observer<CreateCommentsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CreateCommentsResponse response) {
                dismissLoading();
                if (binding == null)
                    return;

                if (response.getCode() == 200) {
                    loadCommentsWithTotal(VideoCourseViewModel.this.targetId, true);
                    if (mToastPresenter != null)
                        mToastPresenter.show(StringResourceIds.successIcon,
                                context.getResources().getString(StringIds.commentSuccess));
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                if (binding == null)
                    return;

                if (mToastPresenter !=null)
                    mToastPresenter.show(StringResourceIds.failureIcon,
                            context.getResources().getString(StringIds.commentFailed));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** Whether the lesson's video has played to its end (a picture-in-picture close resets it). */
    public void setPlaybackFinished(boolean finished) {
        studyFinished = finished;
    }

        public void setBinding(ActivityVideoCourseViewBinding binding) {
        this.binding = binding;
    }

    /**
     * Must run before any comment load, because the loaders and refreshCommentList use these
     * references without checking the list.
     */
    public void setAdapters(RecyclerAdapterWithHF commentAdapter, List comments,
                            VideoCommentsAdapter commentsAdapter){
        this.comments = comments;
        this.commentAdapter = commentAdapter;
        this.commentsAdapter = commentsAdapter;

    }

    /**
     * Sends the opposite of the current state: a hot comment is unset and any other is set. On
     * code 200 the label is switched and page 1 is reloaded. Other codes and errors change
     * nothing.
     */
    public void setHotComment(TextView textView, int commentId, boolean isHot) {
        SetHotCommentRequest request = new SetHotCommentRequest();
        request.setId(commentId);
        if (isHot)
            request.setIs_hot(false);
        else
            request.setIs_hot(true);

        RxRequestRunner.getInstance().subscribeWithScheduler(
                CommentApi.getInstance().setHotComment(request), new Observer<HotCommentsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HotCommentsResponse response) {
                if (response != null) {
                    if (response.getCode() == 200) {
                        // Both blocks test the same code. isHot picks which toast and label apply,
                        // so exactly one of them runs on success.
                        if (!isHot) {
                            ToastUtils2.showShortMessages(BaseApplication.getInstance().getCurrentActivity(),
                                    BaseApplication.getInstance().getCurrentActivity().getResources().getString(StringIds.hotSetSuccess));
                            textView.setText(BaseApplication.getInstance().getCurrentActivity().getString(StringIds.cancelHot));

                            loadComments(targetId, true);
                        }

                    }
                    if (response.getCode() == 200) {
                        if (isHot) {
                            ToastUtils2.showShortMessages(BaseApplication.getInstance().getCurrentActivity(),
                                    BaseApplication.getInstance().getCurrentActivity().getResources().getString(StringIds.hotCancelSuccess));

                            textView.setText(BaseApplication.getInstance().getCurrentActivity().getString(StringIds.setHot));

                            loadComments(targetId, true);
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Shows the dialog and hands the callback the status from the response data together with the
     * response message. Any error gives code 1 and an empty message, after the dialog is hidden.
     */
    public void checkMessageStatus(String commentId, ResultCallback callback) {
        showLoading();
        RequestManagerKt.request(CommentApi.getInstance().checkReportStatus(commentId), new CObserver<MessageStatusResponse>() {
            @Override
            public void onNext(@NonNull MessageStatusResponse statusResponse) {
                dismissLoading();
                if (statusResponse != null) {
                    if (callback != null) {
                        callback.result(statusResponse.getData().status,statusResponse.getMessage());
                    }
                }else {
                    if (callback != null) {
                        callback.result(1,statusResponse.getMessage());
                    }
                }
            }

            @Override
            public void onError(@NotNull Throwable t) {
                super.onError(t);
                dismissLoading();
                t.printStackTrace();
                if (callback!=null){
                    callback.result(1,"");
                }
            }
        });
    }

    /**
     * Receives the report status code and a message from checkMessageStatus.
     */
    public interface ResultCallback {
        void result(int code,String message);
    }

    /**
     * Loads the follow state of the given guests, then the course details.
     *
     * @param window
     *        The PopupWindow dismissed if the course details fail to load
     */
    public void loadGuestFollowInfo(String content, PopupWindow window, List<String> userIds, LifecycleOwner owner){
        try{
            CourseGuestRequest request = new CourseGuestRequest();
            request.setUser_ids(userIds);
            RequestManagerKt.request(CourseService.getInstance().getGuestFollowsInfo(request),
                    new CObserver<CoursesGuestFollowResponse>() {
                        @Override
                        public void onError(@NotNull Throwable t) {
                            super.onError(t);
                            dismissLoading();
                            loadCourseDetails(targetId, window);
                        }
                        @Override
                        public void onNext(@NonNull CoursesGuestFollowResponse response){
                            dismissLoading();
                            if (response.getCode() == 200) {
                                guestFollows = response.getData();
                            }
                            loadCourseDetails(targetId, window);
                        }
                    }
                    , owner);
        }catch (Exception e){
            e.printStackTrace();
            dismissLoading();
            loadCourseDetails(targetId, window);
        }
    }
    /**
     * Reloads the follow state of the given guests and shows it.
     */
    public void refreshFollowInfo(List<String> userIds, LifecycleOwner owner){
        try{
            CourseGuestRequest request = new CourseGuestRequest();
            request.setUser_ids(userIds);
            RequestManagerKt.request(CourseService.getInstance().getGuestFollowsInfo(request),
                    new CObserver<CoursesGuestFollowResponse>() {
                        @Override
                        public void onError(@NotNull Throwable t) {
                            super.onError(t);
                            dismissLoading();
                        }
                        @Override
                        public void onNext(@NonNull CoursesGuestFollowResponse response){
                            dismissLoading();
                            if (response.getCode() == 200) {
                                guestFollows = response.getData();
                                //Refresh
                                ((BaseVideoVerticalScreenViewActivity)context).setFollowInfo(seriesGuests, guestFollows);
                            }
                        }
                    }
                    , owner);
        }catch (Exception e){
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * Loads the guests of the course, then their follow state, then the course details.
     * @param content
     *        The course ID.
     */
    public void loadSeriesGuests(String content, PopupWindow popup, LifecycleOwner owner){
        guestOwner = owner;
        showLoading();
        try{
            RequestManagerKt.request(CourseService.getInstance().fetchGuestInfo(content, "VIDEO"),
                    new CObserver<CoursesSeriesGuestResponse>() {
                        @Override
                        public void onNext(@NonNull CoursesSeriesGuestResponse guestResponse){
                            if (guestResponse.getCode() == 200){
                                if (guestResponse.getData() != null &&
                                        guestResponse.getData().size() > 0){
                                    seriesGuests = guestResponse.getData();
                                    //get follow list
                                    for (int i = 0; i< seriesGuests.size(); ++i){
                                        // Only registered guests can be followed, so only their
                                        // contact ids are collected. With none collected, the
                                        // follow-state step is skipped.
                                        if (seriesGuests.get(i).isIs_register())
                                            followUserIds.add(seriesGuests.get(i).getContact_id());

                                    }
                                    //Load more information about follow information
                                    if (followUserIds != null && followUserIds.size() > 0)
                                        loadGuestFollowInfo(content, popup,followUserIds, owner);
                                    else
                                        loadCourseDetails(targetId, popup);
                                }else{
                                    loadCourseDetails(targetId, popup);
                                }
                            }
                            else
                                loadCourseDetails(targetId, popup);
                        }

                        @Override
                        public void onError(@NotNull Throwable t) {
                            super.onError(t);
                            dismissLoading();
                            loadCourseDetails(targetId, popup);
                        }
                    }, owner);
        }catch (Exception e)
        {
            e.printStackTrace();
            dismissLoading();
            loadCourseDetails(targetId, popup);
        }
    }
    /**
     * Load the courses details from API
     * @param content
     *        The course ID
     */
    public void loadCourseDetails(String content, PopupWindow popup){
        AppSession.INSTANCE.setStudyStatus("");
        AppSession.INSTANCE.setLoadedStatus("");
        showLoading();
        RxRequestRunner.getInstance().subscribeWithRetry(LessonApi.getInstance().getCourseDetails(content), new Observer<CourseDetailsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CourseDetailsResponse courseDetailsResponse) {
                dismissLoading();
                setCourseDetails(VideoCourseViewModel.this, courseDetailsResponse);
                // articleBean is replaced even when the response holds no data, and the later
                // checks then skip the host update.
                articleBean = courseDetailsResponse.getData();

                if (courseDetailsResponse.getData() != null) {
                    isScored = courseDetailsResponse.getData().isIs_score();
                    if (courseDetailsResponse.getData().isIs_online()) {
                        AppSession.INSTANCE.setLoadedStatus(courseDetailsResponse.getData().getStatus());
                    }
                    if (isVideo)
                    {
                        ((BaseVideoVerticalScreenViewActivity)context).setData(seriesGuests, guestFollows, courseDetailsResponse.getData());
                        isCollect=courseDetailsResponse.getData().isIs_favorite();

                    }
                    else
                        ((WebInfoActivity)context).setData(courseDetailsResponse.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();

                // The message starts as the raw error body and becomes the server message when the
                // body parses with code 403. It is shown only for a RetrofitException, and other
                // errors pass an empty string to setErrorUI.
                String errormsg = "";
                if (e instanceof RetrofitException){
                    Response<?> response
                            = ((RetrofitException) e).getResponse();
                    try{
                        errormsg = response.errorBody().string();
                        BaseResponse baseResponse =
                                new Gson().fromJson(errormsg,
                                        BaseResponse.class);
                        if (baseResponse.getCode() == 403) {
                            errormsg = baseResponse.getMessage();
                        }
                    }catch (Exception retrofiterr){
                        retrofiterr.printStackTrace();
                    }

                    StringUtils2.showError(errormsg);
                }


                // Only the video path closes the popup before showing the error UI.
                if (isVideo) {
                    if (popup != null && popup.isShowing())
                        popup.dismiss();
                    ((BaseVideoVerticalScreenViewActivity) context).setErrorUI(errormsg);
                }else
                    ((WebInfoActivity)context).setErrorUI(errormsg);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * This is the same as loadCourseDetails except that no loading dialog is shown.
     * @param content
     *        The course ID
     * @param seriesId
     *        When not empty, the web page data is not replaced.
     */
    public void reloadCourseDetails(String content, String seriesId) {
        AppSession.INSTANCE.setStudyStatus("");
        AppSession.INSTANCE.setLoadedStatus("");
        RxRequestRunner.getInstance().subscribeWithRetry(LessonApi.getInstance().getCourseDetails(content), new Observer<CourseDetailsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CourseDetailsResponse courseDetailsResponse) {
                if (courseDetailsResponse != null
                        && courseDetailsResponse.getData() != null) {
                    isScored = courseDetailsResponse.getData().isIs_score();
                    setCourseDetails(VideoCourseViewModel.this, courseDetailsResponse);
                    articleBean = courseDetailsResponse.getData();

                    if (webViewClient!=null)
                        webViewClient.setArticleBean(articleBean);
                    if (courseDetailsResponse.getData().isIs_online()) {
                        AppSession.INSTANCE.setLoadedStatus(courseDetailsResponse.getData().getStatus());
                    }
                    if (isVideo)
                        ((BaseVideoVerticalScreenViewActivity)context).setData(seriesGuests, guestFollows, courseDetailsResponse.getData());
                    else if (TextUtils.isEmpty(seriesId))
                        ((WebInfoActivity)context).setData(courseDetailsResponse.getData());

                }
            }

            @Override
            public void onError(Throwable e) {

                String errormsg = "";
                if (e instanceof RetrofitException){
                    Response<?> response
                            = ((RetrofitException) e).getResponse();
                    try{

                        errormsg = response.errorBody().string();
                        BaseResponse baseResponse =
                                new Gson().fromJson(errormsg,
                                                BaseResponse.class);
                        if (baseResponse.getCode() == 403) {
                                errormsg = baseResponse.getMessage();
                        }
                        }catch (Exception retrofiterr){
                            retrofiterr.printStackTrace();
                        }

                    StringUtils2.showError(errormsg);
                }

                // Errors are shown the same way as in loadCourseDetails, but no popup is closed
                // here.
                if (isVideo)
                    ((BaseVideoVerticalScreenViewActivity)context).setErrorUI(errormsg);
                else
                    ((WebInfoActivity)context).setErrorUI(errormsg);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Sends the follow request under guestOwner. On a true result it shows a short toast and
     * reloads follow state for the whole followUserIds list, not just userIds. Returns
     * followSucceeded as it stands when this method returns.
     */
    public boolean followUsers(List<String> userIds){
        try{
            PutGuestFollowRequest request = new PutGuestFollowRequest();
            request.setFollow_userid_collection(userIds);
            RequestManagerKt.request(CourseService.getInstance().putFollowsUser(request),
                    new CObserver<PutGuestFollowResponse>() {
                        @Override
                        public void onError(@NotNull Throwable t) {
                            super.onError(t);
                            dismissLoading();
                        }
                        @Override
                        public void onNext(@NonNull PutGuestFollowResponse response){
                            dismissLoading();
                            if (response.isResult())
                            {
                                ToastUtils2.showShortMessages(context, "关注成功～");
                                followSucceeded = true;
                                refreshFollowInfo(followUserIds, guestOwner);
                            }
                        }
                    }
                    , guestOwner);
        }catch (Exception e){
            e.printStackTrace();
            dismissLoading();
        }
        return followSucceeded;
    }

    /**
     * The reverse of followUsers, using the delete request. On a true result it sets
     * unfollowSucceeded and reloads the follow state for followUserIds.
     */
    public boolean unfollowUsers(List<String> userIds){
        try{
            DelGuestFollowRequest request = new DelGuestFollowRequest();
            request.setUn_follow_userid_collection(userIds);
            RequestManagerKt.request(CourseService.getInstance().delFollowsUser(request),
                    new CObserver<DelGuestFollowResponse>() {
                        @Override
                        public void onError(@NotNull Throwable t) {
                            super.onError(t);
                            dismissLoading();
                        }
                        @Override
                        public void onNext(@NonNull DelGuestFollowResponse response){
                            dismissLoading();
                            if (response.isResult())
                            {
                                ToastUtils2.showShortMessages(context, "取关成功～");
                                unfollowSucceeded = true;
                                refreshFollowInfo(followUserIds, guestOwner);
                            }
                        }
                    }
                    , guestOwner);
        }catch (Exception e){
            e.printStackTrace();
            dismissLoading();
        }
        return unfollowSucceeded;
    }

    /**
     * Used to notify adapter for updating comment list's data. It is used only in this file.
     * @param clear
     *        A boolean value indicating whether the screen is refreshed or loading more data.
     * @param hasMoreData
     *        A boolean value indicating if there are more data to load.
     */
    private void refreshCommentList(boolean clear, boolean hasMoreData){
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
            commentsAdapter.notifyDataSetChanged();
        }
        if (binding !=null) {
            ViewGroup.LayoutParams layoutParams = binding.commentList.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(BaseApplication.getInstance(), 80);
            if (clear) {
                if (comments == null || comments.size() == 0) {
                    layoutParams.height = DensityUtils.dp2px(context, 300);
                    // The video activity shows its own empty state through its callback, so only
                    // other hosts toggle the list and empty views directly.
                    if (context instanceof BaseVideoVerticalScreenViewActivity) {
                        ((BaseVideoVerticalScreenViewActivity) context).onCommentListEmptyChanged(true);
                    } else {
                        binding.commentList.setVisibility(View.INVISIBLE);
                        binding.emptyCommentView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (context instanceof BaseVideoVerticalScreenViewActivity) {
                        ((BaseVideoVerticalScreenViewActivity) context).onCommentListEmptyChanged(false);
                    } else {
                        binding.commentList.setVisibility(View.VISIBLE);
                        binding.emptyCommentView.setVisibility(View.GONE);
                    }
                }

                binding.commentList.setRefreshCompleted();
                binding.commentList.setLoadMoreCompleted(hasMoreData);
            } else {
                binding.commentList.setLoadMoreCompleted(hasMoreData);
            }
            binding.commentList.setLayoutParams(layoutParams);
        }else{
            // Without the main binding, the same sizing and empty-state rules are applied to
            // commentBinding, with no host callback.
            ViewGroup.LayoutParams layoutParams = commentBinding.commentList.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(BaseApplication.getInstance(), 80);
            if (clear) {
                if (comments == null || comments.size() == 0) {
                    layoutParams.height = DensityUtils.dp2px(context, 300);
                    commentBinding.commentList.setVisibility(View.INVISIBLE);
                    commentBinding.emptyCommentView.setVisibility(View.VISIBLE);
                } else {
                    commentBinding.commentList.setVisibility(View.VISIBLE);
                    commentBinding.emptyCommentView.setVisibility(View.GONE);
                }

                commentBinding.commentList.setRefreshCompleted();
                commentBinding.commentList.setLoadMoreCompleted(hasMoreData);
            } else {
                commentBinding.commentList.setLoadMoreCompleted(hasMoreData);
            }
            commentBinding.commentList.setLayoutParams(layoutParams);
        }
    }

    /**
     * Static package-level accessors that give other classes in this package access to the private
     * bindings, course details and list refresh.
     */
    static CourseCommentViewBinding getCommentBinding(VideoCourseViewModel viewModel){
       return viewModel.commentBinding;
    }

    static ActivityVideoCourseViewBinding getBinding(VideoCourseViewModel viewModel){
        return viewModel.binding;
    }

    static void setCourseDetails(VideoCourseViewModel viewModel, CourseDetailsResponse response){
        viewModel.courseDetails = response;
    }

    static void refreshComments(VideoCourseViewModel viewModel, boolean clear, boolean hasMoreData){
        viewModel.refreshCommentList(clear, hasMoreData);
    }
}
