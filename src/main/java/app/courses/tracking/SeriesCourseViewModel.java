/*
 * Loads a series course and renders it. The detail response sets the series page's visibility
 * states, builds the lesson list with extra certificate and medal rows, picks the product tags and
 * hands everything to SeriesCourseFragment together with the guest lists gathered earlier. When no
 * series binding is set, the same response only feeds the lesson list adapter and ends its
 * pull-to-refresh. Follow and unfollow calls reuse the lifecycle owner stored by loadSeriesDetail,
 * and on success they refresh guest follow info through the fragment. A separate topics load fills
 * topicItems through HomeTopicsObserver, and one loading dialog is shared by the requests.
 */
package app.courses.tracking;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.courses.listener.ResultCallback;

import com.hp.torderio.model.CourseGuestRequest;
import com.hp.torderio.model.CoursesGuestFollowResponse;
import com.hp.torderio.model.DelGuestFollowRequest;
import com.hp.torderio.model.DelGuestFollowResponse;
import com.hp.torderio.model.PutGuestFollowRequest;
import com.hp.torderio.model.PutGuestFollowResponse;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.service.RequestManagerKt;
import com.hp.torderio.ui.dialog.LoadingDialog;
import com.hp.torderio.utils.StringUtils2;
import com.hp.torderio.utils.ToastUtils2;
import com.torderio.elearning.DrawableIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.databinding.CoursesDetailActivityBinding;
import com.torderio.elearning.databinding.FragmentSeriesCourseViewBinding;
import com.torderio.elearning.databinding.HomeSpecialCourseFragmentBinding;
import com.torderio.elearning.databinding.HomeSpecialCourseViewBinding;
import com.torderio.elearning.model.article.ArticleBean;
import com.torderio.elearning.model.course.CoursesResponse;
import com.torderio.elearning.model.course.CoursesSeriesGuestResponse;
import com.torderio.elearning.model.course.CoursesSeriesResponse;
import com.torderio.elearning.model.dashboard.HomeTopicsResponse;
import com.torderio.elearning.model.dashboard.TopicItemBean;
import com.torderio.elearning.ui.activity.article.LessonType;
import com.torderio.elearning.ui.activity.course.SpecialCoursesActivity;
import com.torderio.elearning.ui.adapter.SpecialChildCoursesAdapter;
import com.torderio.elearning.ui.adapter.SpecialCoursesAdapter;
import com.torderio.elearning.ui.fragment.SeriesCourseFragment;
import com.torderio.elearning.ui.fragment.home.SpecialCourseFragment;
import com.torderio.elearning.ui.fragment.home.TaskState;
import com.torderio.elearning.viewmodels.article.BaseArticleViewModel;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jsoup.Jsoup;

import api.HomeTopicsApi;
import api.CourseService;
import api.RxRequestRunner;

/**
 * View model for the series course detail page. The series page calls setSeriesBinding and
 * setSeriesFragment before any load, which the response callbacks use; the series lesson list
 * (SeriesCourseDetailsActivity) calls setDetailBinding instead. The load chain is
 * loadGuestSeries, then the guest follow lookup, then loadSeriesDetail, so the guest lists are
 * already filled when the fragment receives its data.
 */
public class SeriesCourseViewModel extends BaseArticleViewModel implements ResultCallback, SpecialChildCoursesAdapter.ItemViewClickListener {
    /**
     * Positions in lessonList whose status is not the string COMPLETED, rebuilt at the end of each
     * full series load, so the appended certificate and medal rows count too. Example: COMPLETED,
     * PENDING, COMPLETED, then a PENDING certificate row gives [1, 3].
     */
    List<Integer> unfinishedLessonIndexes ;
    /**
     * Dismissed, when set, once the questionnaire link has been opened.
     */
    Dialog popupDialog;
    /**
     * Shared by setLessonAdapter and setCourseAdapter, so whichever was called last owns it;
     * showLessonList redraws this adapter.
     */
    public RecyclerAdapterWithHF adapter;
    public SpecialCoursesAdapter specialCoursesAdapter;
    /**
     * Kept only for a published series with at least one lesson; the questionnaire click reads its
     * URL at tap time, not when the listener was set.
     */
    public CoursesSeriesResponse.DataBean seriesData;
    /**
     * Guests of the series, or null until a guest load returns a non-empty list with code 200;
     * passed to the fragment as it is.
     */
    public  List<CoursesSeriesGuestResponse.DataBean> guestSeriesList;
    /**
     * Follow info of the registered guests, replaced on each code-200 follow lookup; stays null
     * when no lookup has succeeded.
     */
    public  List<CoursesGuestFollowResponse.DataBean> guestFollowList;
    //是否顺序解锁
    public boolean isNecessaryLearnInOrder;
    public String courseId;
    /**
     * Status of the last loaded series; decides whether the appended certificate and medal rows
     * are unlocked.
     */
    public String seriesStatus;
    /**
     * Filled by HomeTopicsObserver and handed to SpecialCoursesActivity; replaced as a whole only
     * when a non-empty topic list arrives.
     */
    public List<TopicItemBean> topicItems = new ArrayList<>();
    public List<CoursesResponse.DataBean.ListBean> courseList = new ArrayList<>();
    /**
     * Lessons of the last series load followed by any certificate and medal rows; emptied first
     * only on a refresh.
     */
    public List<CoursesSeriesResponse.DataBean.LessonsBean> lessonList = new ArrayList<>();
    /**
     * Receives the series data and follow info, so it must be set before a series load or a follow
     * refresh on the series page.
     */
    private SeriesCourseFragment seriesCourseFragment;
    //是否收藏
    public boolean isFavorite;
    private String pageTag;
    /**
     * Number of lessons sent by the server, counted before the certificate and medal rows are
     * appended. Example: 5 lessons plus both rows give lessonCount 5 and, after a refresh,
     * lessonList size 7.
     */
    public int lessonCount = 0;
    //是否评分
    public boolean isScored = false;
    //是否有问卷
    public  boolean hasQuestionnaire = false;

    private Dialog loadingDialog;
    private FragmentSeriesCourseViewBinding  seriesBinding;
    private CoursesDetailActivityBinding detailBinding;
    private HomeSpecialCourseFragmentBinding homeSpecialBinding;
    /**
     * Package-private so HomeTopicsObserver can switch the topics views; it must be set before
     * loadTopics.
     */
    HomeSpecialCourseViewBinding  specialViewBinding;
    /**
     * Stored by loadSeriesDetail; followUsers, unfollowUsers and the follow refresh they trigger
     * pass the owner from the last series load, or null before one.
     */
    public LifecycleOwner lifecycleOwner ;
    /**
     * Contact ids of registered guests collected by loadGuestSeries. A successful follow or
     * unfollow refreshes follow info for this list, not for the list that was passed in.
     */
    List<String> registeredContactIds = new ArrayList<>();
    /**
     * Set only when a follow succeeds and not reset anywhere in this class; this is the value
     * followUsers returns.
     */
    boolean isFollowed = false;
    /**
     * Counterpart of isFollowed for unfollowing; unfollowUsers returns it.
     */
    boolean isUnfollowed = false;

    /**
     * Builds the base article model for the context, then runs setInitialState, which here only
     * defers to the base class.
     */
    public SeriesCourseViewModel(Context context) {
        super(context);
        this.setInitialState();
    }

    /**
     * Checks lessons in order and returns the first one that qualifies, or null when the list is
     * missing or nothing qualifies. Example: a COMPLETED video, null, a PENDING certificate and a
     * PENDING article return the article.
     */
    private CoursesSeriesResponse.DataBean.LessonsBean findFirstUnfinishedLesson(CoursesSeriesResponse.DataBean data) {
        if (data.getLessons() == null) {
            return null;
        }

        for (CoursesSeriesResponse.DataBean.LessonsBean lesson : data.getLessons()) {
            // 未完成的Lesson必须符合以下条件：
            // 1. 不为null
            // 2. 状态不是COMPLETED
            // 3. 不是证书或勋章
            if (lesson == null
                    || TaskState.COMPLETED.toString().equals(lesson.getStatus())
                    || LessonType.CERTIFICATE.toString().equals(lesson.getLesson_type())
                    || LessonType.MEDAL.toString().equals(lesson.getLesson_type())
            ) {
                continue;
            }

            return lesson;
        }

        return null; // 如果所有Lesson都是COMPLETED状态，则返回null
    }




    /**
     * Sends the ids to the follow endpoint. On a successful result it shows a toast, sets
     * isFollowed and refreshes follow info for the stored registeredContactIds. The return value
     * is isFollowed as it stands when request returns, so a failure leaves it as it was.
     */
    public boolean followUsers( List<String> registeredContactIds){
        try {
            PutGuestFollowRequest putGuestFollowRequest = new PutGuestFollowRequest();
            putGuestFollowRequest.setFollow_userid_collection(registeredContactIds);
            Observable<PutGuestFollowResponse> putGuestFollowResponseObservable = CourseService.getInstance().putFollowsUser(putGuestFollowRequest);
            RequestManagerKt.request(putGuestFollowResponseObservable, new CObserver<PutGuestFollowResponse>() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull PutGuestFollowResponse response) {
                    dismissLoading();
                    if (response.isResult()){
                        ToastUtils2.showShortMessages(mContext, "关注成功～");
                        isFollowed = true;
                        refreshFollowInfo(SeriesCourseViewModel.this.registeredContactIds, lifecycleOwner);
                    }
                }

                @Override
                public void onError(@NotNull Throwable e) {
                    super.onError(e);
                    dismissLoading();
                }
            }, lifecycleOwner);
        }catch (Exception e){
            e.printStackTrace();
            dismissLoading();
        }

        return isFollowed;
    }


    /**
     * Mirrors followUsers for the unfollow endpoint. On success it toasts, sets isUnfollowed and
     * refreshes follow info for the stored registeredContactIds, and it returns isUnfollowed as it
     * stands when request returns.
     */
    public boolean unfollowUsers( List<String> registeredContactIds){
        try {
            DelGuestFollowRequest delGuestFollowRequest = new DelGuestFollowRequest();
            delGuestFollowRequest.setUn_follow_userid_collection(registeredContactIds);
            Observable<DelGuestFollowResponse> delGuestFollowResponseObservable = CourseService.getInstance().delFollowsUser(delGuestFollowRequest);
            RequestManagerKt.request(delGuestFollowResponseObservable, new CObserver<DelGuestFollowResponse>() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull DelGuestFollowResponse response) {
                    dismissLoading();
                    if (response.isResult()){
                        ToastUtils2.showShortMessages(mContext, "取关成功～");
                        isUnfollowed = true;
                        refreshFollowInfo(SeriesCourseViewModel.this.registeredContactIds, lifecycleOwner);
                    }
                }

                @Override
                public void onError(@NotNull Throwable e) {
                    super.onError(e);
                    dismissLoading();
                }
            }, lifecycleOwner);
        }catch (Exception e){
            // The request failed before any callback ran, so only the dialog is dismissed.
            e.printStackTrace();
            dismissLoading();
        }

        return isUnfollowed;
    }


    /**
     * Stores the id and lifecycle owner before the request so that follow calls and refreshes
     * reuse them. On the series page the response leads to one of three states: tips only for an
     * error code, unpublished or empty series; otherwise the full lesson page. isRefresh decides
     * whether lessonList is emptied before the new lessons go in.
     */
    public void loadSeriesDetail(boolean isRefresh, String id, LifecycleOwner lifecycleOwner) {
        this.courseId = id;
        showLoading();
        this.lifecycleOwner = lifecycleOwner;
        try {
            Observable<CoursesSeriesResponse> series = CourseService.getInstance().getSeries(id);
            RequestManagerKt.request(series, new CObserver<CoursesSeriesResponse>() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull CoursesSeriesResponse response) {
                    dismissLoading();
                    // The series lesson list (SeriesCourseDetailsActivity) has no series page: it
                    // shows the lessons only.
                    if (seriesBinding == null) {
                        // On this path only the adapter, lessonList and detailBinding are used,
                        // and the response code is not checked.
                        showLessonList(isRefresh, response.getData());
                        return;
                    }
                    // The series answer's code is a number, as the guest endpoints' below.
                    if (response.getCode() == 200) {
                        CoursesSeriesResponse.DataBean data = response.getData();
                        if (data != null) {
                            // Saved before the publish check so the certificate and medal rows
                            // below read the same status.
                            seriesStatus = data.getStatus();
                            //fill articleBean
                            fillArticleBean(data);

                            // articleBean is already filled even for an unpublished series. Such a
                            // series returns here with the tips view shown, leaving seriesData,
                            // lessonList and the fragment untouched.
                            if (data.isIs_publish() == false){
                                seriesBinding.tvTips.setVisibility(View.VISIBLE);
                                seriesBinding.lessonsLayout.setVisibility(View.INVISIBLE);
                                seriesBinding.tvTitle.setVisibility(View.INVISIBLE);
                                seriesBinding.bottomLayout.setVisibility(View.INVISIBLE);
                                seriesBinding.questionnaireButton.setVisibility(View.INVISIBLE);
                                seriesBinding.scoreButton.setVisibility(View.INVISIBLE);
                                return;
                            }

                            // A series must contain at least one lesson; otherwise, it should not be displayed.
                            if (data.getLessons() != null && !data.getLessons().isEmpty()) {
                                seriesBinding.lessonsLayout.setVisibility(View.VISIBLE);
                                seriesBinding.headerLayout.setVisibility(View.VISIBLE);
                                seriesBinding.lessonsHeader.setVisibility(View.VISIBLE);
                                isNecessaryLearnInOrder = data.isIs_necessary_learn_in_order();
                                seriesBinding.tvTitle.setText(data.getTitle());
                                // A completed series hides the preview button, and the complete
                                // button's text and visibility then depend on
                                // findFirstUnfinishedLesson.
                                if (data.getStatus().equals("COMPLETED")){
                                    seriesBinding.previewButton.setVisibility(View.GONE);
                                    CoursesSeriesResponse.DataBean.LessonsBean lesson = findFirstUnfinishedLesson(data);
                                    if (lesson == null){
                                        //没有未完成的lesson，显示已完成文案
                                        seriesBinding.completeButton.setText(StringIds.series_completed);
                                        seriesBinding.completeButton.setVisibility(View.VISIBLE);
                                    }else{
                                        //如果第一个未完成的lesson是视频，则不显示，否则显示完成课程按钮
                                        if (LessonType.VIDEO.toString().equals(lesson.getLesson_type())){
                                            seriesBinding.completeButton.setVisibility(View.GONE);
                                        }else{
                                            seriesBinding.completeButton.setText(StringIds.complete_course);
                                            seriesBinding.completeButton.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }else{
                                    // Any other status shows the preview button and keeps its
                                    // current label unless the server sends non-empty text.
                                    seriesBinding.previewButton.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(data.getPreview_button_text())) {
                                        seriesBinding.previewButton.setText(data.getPreview_button_text());
                                    }
                                    seriesBinding.completeButton.setVisibility(View.GONE);
                                }
                                seriesData = data;

                                // isFavorite and the collect icon follow the server flag here;
                                // collectSuccess and cancleCollectSuccess flip both later.
                                if (data.isIs_favorite()) {
                                    isFavorite = true;
                                    seriesBinding.ivCollect.setImageDrawable(mContext.getDrawable(DrawableIds.ic_collected));
                                } else {
                                    isFavorite = false;
                                    seriesBinding.ivCollect.setImageDrawable(mContext.getDrawable(DrawableIds.ic_uncollected));
                                }

                                // A non-empty questionnaire URL shows the button and sets
                                // hasQuestionnaire; an empty one only hides the button.
                                if (!TextUtils.isEmpty(seriesData.getQuestionnaire_url())){
                                    hasQuestionnaire= true;
                                    seriesBinding.questionnaireButton.setVisibility(View.VISIBLE);
                                    seriesBinding.questionnaireButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens the link with ACTION_VIEW. If startActivity
                                            // throws, for example because no app handles the URI,
                                            // the exception is logged and popupDialog is left
                                            // open.
                                            try {
                                                Uri uri = Uri.parse(seriesData.getQuestionnaire_url());
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                mContext.startActivity(intent);
                                                if (popupDialog != null) {
                                                    popupDialog.dismiss();
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                }else{
                                    seriesBinding.questionnaireButton.setVisibility(View.INVISIBLE);
                                }

                                // Without a refresh, the new lessons and any certificate or medal
                                // rows below are appended after the rows already in the list.
                                if (isRefresh) {
                                    lessonList.clear();
                                }
                                lessonCount = data.getLessons().size();
                                lessonList.addAll(data.getLessons());

                                // Only a completed series that is already scored sets isScored,
                                // updates the article bean and hides the score button; otherwise
                                // the score button's visibility is left as it was.
                                if (data.getStatus().equals("COMPLETED")){
                                    if (data.isIs_score()){
                                        isScored = true;
                                        if (articleBean != null)
                                            articleBean.setIs_score(true);
                                        seriesBinding.scoreButton.setVisibility(View.GONE);
                                    }
                                }

                                // The certificate row goes after all lessons. It is COMPLETED and
                                // viewable only when the series status is COMPLETED, otherwise
                                // PENDING and locked, and it carries the series certificate id.
                                if (data.isIs_show_certificate()) {
                                    //添加certificate的lesson
                                    CoursesSeriesResponse.DataBean.LessonsBean lesson = new CoursesSeriesResponse.DataBean.LessonsBean();
                                    lesson.setLesson_type(LessonType.CERTIFICATE.toString());
                                    if (seriesStatus.equals("COMPLETED")){
                                        lesson.setStatus(TaskState.COMPLETED.toString());
                                        lesson.setHas_permission_to_view(true);
                                    }else{
                                        lesson.setStatus(TaskState.PENDING.toString());
                                        lesson.setHas_permission_to_view(false);
                                    }
                                    lesson.setId(data.getCertificate_id());
                                    lesson.setTitle(mContext.getResources().getString(StringIds.certificate));
                                    lessonList.add(lesson);
                                }

                                // A positive medal id adds a medal row after the certificate with
                                // the same unlock rule, and the number becomes the row's string
                                // id. Example: medal id 12 gives the id "12".
                                if (data.getCompletedGetMedalId()>0) {
                                    //添加medal的lesson
                                    CoursesSeriesResponse.DataBean.LessonsBean lesson = new CoursesSeriesResponse.DataBean.LessonsBean();
                                    lesson.setLesson_type(LessonType.MEDAL.toString());
                                    if (seriesStatus.equals("COMPLETED")){
                                        lesson.setStatus(TaskState.COMPLETED.toString());
                                        lesson.setHas_permission_to_view(true);
                                    }else{
                                        lesson.setStatus(TaskState.PENDING.toString());
                                        lesson.setHas_permission_to_view(false);
                                    }
                                    lesson.setId(""+ data.getCompletedGetMedalId());
                                    lesson.setTitle(mContext.getResources().getString(StringIds.medal));
                                    lessonList.add(lesson);
                                }

                                //推荐
                                List<CoursesSeriesResponse.DataBean.RecommendLessons> recommend_lessons = null;
                                if (data.getRecommend_lessons() != null){
                                    recommend_lessons = data.getRecommend_lessons();
                                }

                                //下载
                                List<CoursesSeriesResponse.DataBean.DownloadLessons> downloads_lessons = null;
                                if (data.getDownload_lessons() != null){
                                    downloads_lessons = data.getDownload_lessons();
                                }

                                //系列课程状态，默认PENDING
                                String status = "PENDING";
                                // A missing or empty status is treated as PENDING both for the
                                // fragment and for the tag choice below.
                                if (!TextUtils.isEmpty(data.getStatus())) {
                                    status = data.getStatus();
                                }

                                //当前选中课程名称
                                String current_lesson_name = "";
                                //下一个开始学习的课程id
                                String next_to_learn_lesson_id = "";
                                // The lesson name and next lesson id default to empty strings, so
                                // the fragment receives empty text instead of null for them.
                                if (!TextUtils.isEmpty(data.getCurrent_lesson_name())) {
                                    current_lesson_name = data.getCurrent_lesson_name();
                                }

                                if (!TextUtils.isEmpty(data.getNext_to_learn_lesson_id())) {
                                    next_to_learn_lesson_id = data.getNext_to_learn_lesson_id();
                                }

                                //系列课程-课程信息标签
                                List<CoursesSeriesResponse.DataBean.ProductTag> productTags = new ArrayList<>();
                                // series_productTags holds the series' own tags when there are
                                // any. Otherwise it holds all tags of the rows in lessonList,
                                // certificate and medal rows included, collected in order and
                                // passed through StringUtils2.distinct. It stays an empty list
                                // when no tags exist.
                                List<CoursesSeriesResponse.DataBean.ProductTag> series_productTags = new ArrayList<>();
                                if (data.getProduct_tags() != null && data.getProduct_tags().size() > 0){
                                    series_productTags=data.getProduct_tags();
                                }else{
                                    List<CoursesSeriesResponse.DataBean.ProductTag> lesson_product_tags = new ArrayList<>();
                                    for (CoursesSeriesResponse.DataBean.LessonsBean lesson : lessonList) {
                                        if (lesson.getProduct_tags() != null && lesson.getProduct_tags().size() > 0){
                                            lesson_product_tags.addAll(lesson.getProduct_tags());
                                        }
                                    }
                                    if (!lesson_product_tags.isEmpty()){
                                        series_productTags= StringUtils2.distinct(lesson_product_tags);
                                    }
                                }

                                // PENDING and COMPLETED show the series' own tags as sent. Any
                                // other status takes the tags of the row whose id matches
                                // current_lesson_id (the last match with tags if several match)
                                // and falls back to series_productTags when that row has none.
                                // Example: no series tags, lesson A with [x], and current lesson B
                                // without tags gives the distinct result of [x].
                                if (status.equals("PENDING") || status.equals("COMPLETED")) {
                                    //PENDING或COMPLETED
                                    productTags = data.getProduct_tags();
                                } else {
                                    //其他状态：使用当前课程的标签
                                    for (CoursesSeriesResponse.DataBean.LessonsBean lesson : lessonList) {
                                        if (lesson.getId() != null && lesson.getId().equals(data.getCurrent_lesson_id())){
                                            if (lesson.getProduct_tags() != null && lesson.getProduct_tags().size() > 0) {
                                                productTags = lesson.getProduct_tags();
                                            }
                                        }
                                    }


                                    if (productTags.size() == 0) {
                                        //当前课程没有标签时使用系列课程标签
                                        if(series_productTags.size() >0){
                                            productTags =series_productTags;
                                        }

                                    }

                                }
                                // The guest lists are whatever the guest and follow lookups
                                // stored, possibly null; lessonList already includes the
                                // certificate and medal rows at this point.
                                seriesCourseFragment.setData(data.getLearning_user_count(), data.getTitle(),
                                        series_productTags, productTags, lessonCount,
                                        data.getComment_total(), guestSeriesList,
                                        guestFollowList, next_to_learn_lesson_id,
                                        data.isIs_necessary_learn_in_order(),
                                        status, data.getCover_url(),
                                        data.isIs_download_after_completed_series(), data.getId(),
                                        data.getCurrent_lesson_id(), lessonList,
                                        recommend_lessons, data.getTask_overviews(), downloads_lessons);

                                unfinishedLessonIndexes = new ArrayList<>();
                                for (int i = 0; i < lessonList.size(); i++) {
                                    // Compares against the raw string, so a row with a null status
                                    // counts as unfinished.
                                    if (!"COMPLETED".equals(lessonList.get(i).getStatus())) {
                                        unfinishedLessonIndexes.add(i);
                                    }
                                }



                            } else {
                                // A series with no lessons shows the no-lessons tip and the title,
                                // but passes nothing to the fragment and leaves lessonList as it
                                // was.
                                seriesBinding.tvTips.setVisibility(View.VISIBLE);
                                seriesBinding.tvTips.setText(StringIds.series_no_lessons);
                                seriesBinding.tvTitle.setText(data.getTitle());
                                seriesBinding.ivCollect.setVisibility(View.INVISIBLE);
                                seriesBinding.lessonsLayout.setVisibility(View.INVISIBLE);
                                seriesBinding.bottomLayout.setVisibility(View.INVISIBLE);
                                seriesBinding.questionnaireButton.setVisibility(View.INVISIBLE);
                                seriesBinding.scoreButton.setVisibility(View.INVISIBLE);

                            }

                        }
                    } else {
                        // A code other than 200 puts the server message in the tips view and hides
                        // the rest of the page.
                        seriesBinding.tvTips.setVisibility(View.VISIBLE);
                        seriesBinding.tvTips.setText(response.getMessage());
                        seriesBinding.tvTitle.setVisibility(View.INVISIBLE);
                        seriesBinding.ivCollect.setVisibility(View.INVISIBLE);
                        seriesBinding.lessonsLayout.setVisibility(View.INVISIBLE);
                        seriesBinding.bottomLayout.setVisibility(View.INVISIBLE);
                        seriesBinding.questionnaireButton.setVisibility(View.INVISIBLE);
                        seriesBinding.scoreButton.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onError(@NotNull Throwable e) {
                    super.onError(e);
                    dismissLoading();
                    // A failed request still ends the lesson list's refresh, appending nothing and
                    // keeping the current rows; the series page shows the tips view with its
                    // existing text.
                    if (seriesBinding == null) {
                        showLessonList(false, null);
                        return;
                    }
                    seriesBinding.tvTips.setVisibility(View.VISIBLE);
                    seriesBinding.tvTitle.setVisibility(View.INVISIBLE);
                    seriesBinding.ivCollect.setVisibility(View.INVISIBLE);
                    seriesBinding.lessonsLayout.setVisibility(View.INVISIBLE);
                    seriesBinding.bottomLayout.setVisibility(View.INVISIBLE);
                    seriesBinding.questionnaireButton.setVisibility(View.INVISIBLE);
                    seriesBinding.scoreButton.setVisibility(View.INVISIBLE);
                }
            }, lifecycleOwner);
        } catch (Exception e) {
            // A failure while building or sending the request only dismisses the dialog; no page
            // state is changed.
            e.printStackTrace();
            dismissLoading();

        }
    }



    public void setSpecialCoursesAdapter(SpecialCoursesAdapter specialCoursesAdapter) {
        this.specialCoursesAdapter = specialCoursesAdapter;
    }

    /**
     * Stores the caller's list reference, so each series load writes straight into the list this
     * adapter displays.
     */
    public void setLessonAdapter(RecyclerAdapterWithHF adapter, List<CoursesSeriesResponse.DataBean.LessonsBean> mDataList) {
        this.adapter = adapter;
        this.lessonList = mDataList;
    }


    /**
     * Also replaces the shared adapter field; courseList is only stored here.
     */
    public void setCourseAdapter(RecyclerAdapterWithHF adapter, List<CoursesResponse.DataBean.ListBean> mListItems) {
        this.adapter = adapter;
        this.courseList = mListItems;

    }


    /**
     * A non-null binding sends loadSeriesDetail down the full series page path, while null sends
     * it down the lesson list path.
     */
    public void setSeriesBinding(FragmentSeriesCourseViewBinding seriesBinding) {
        this.seriesBinding = seriesBinding;
    }

    /**
     * Needed by the lesson list path, which ends pull-to-refresh on this binding's recycler view.
     */
    public void setDetailBinding(CoursesDetailActivityBinding detailBinding) {
        this.detailBinding = detailBinding;
    }

    /** The series lesson list: the loaded lessons (none on a failure) in its list, and its refresh ended. */
    private void showLessonList(boolean isRefresh, CoursesSeriesResponse.DataBean data) {
        // A refresh without data leaves the list empty. onError passes false, so a failed request
        // keeps the current rows.
        if (isRefresh) {
            lessonList.clear();
        }
        if (data != null && data.getLessons() != null) {
            lessonList.addAll(data.getLessons());
        }
        // Redraws from lessonList, which setLessonAdapter made this adapter's data list.
        adapter.notifyDataSetChangedHF();
        detailBinding.recyclerView.setRefreshCompleted();
    }

    public void setHomeSpecialBinding(HomeSpecialCourseFragmentBinding homeSpecialBinding) {
        this.homeSpecialBinding = homeSpecialBinding;
    }


    public void setSpecialViewBinding(HomeSpecialCourseViewBinding specialViewBinding) {
        this.specialViewBinding = specialViewBinding;
    }

    public void setSeriesFragment(SeriesCourseFragment seriesCourseFragment) {
        this.seriesCourseFragment = seriesCourseFragment;
    }

    /**
     * Does nothing when no dialog exists or it is hidden, so any callback may call it.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is built once, cannot be cancelled by an outside touch and is then reused; later
     * calls show it again only if it is hidden.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(mContext)
                    .create();
            loadingDialog.setCanceledOnTouchOutside(false);
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void onResult(boolean isGranted, int requestCode, String permission, String tips) {

    }

    /**
     * After the base class handles the uncollect, the icon and isFavorite are updated;
     * seriesBinding must be set.
     */
    @Override
    public void cancleCollectSuccess() {
        super.cancleCollectSuccess();

        seriesBinding.ivCollect.setImageDrawable(mContext.getDrawable(DrawableIds.ic_uncollected));
        isFavorite = false;
    }

    /**
     * After the base class handles the collect, the icon and isFavorite switch to the collected
     * state; seriesBinding must be set.
     */
    @Override
    public void collectSuccess() {
        super.collectSuccess();

        seriesBinding.ivCollect.setImageDrawable(mContext.getDrawable(DrawableIds.ic_collected));
        isFavorite = true;
    }

    @Override
    public void onStatus(int status) {

    }


    @Override
    public void onItemClick(int position) {

    }


    /**
     * Copies the series fields the article base class uses into articleBean, creating the bean
     * when absent; with null data it only creates it. Sharing is set to false. The HTML task
     * overview is reduced to text with Jsoup, so <p>Learn <b>Java</b></p> becomes Learn Java, and
     * a null overview gives an empty description.
     */
    public void fillArticleBean(CoursesSeriesResponse.DataBean data) {
        if (articleBean == null) {
            articleBean = new ArticleBean();
        }
        if (data != null) {
            articleBean.type = 1;
            articleBean.setId(data.getId());
            articleBean.setStatus(data.getStatus());
            articleBean.setIs_rating(data.isIs_rating());
            articleBean.setIs_score(data.isIs_score());
            articleBean.setIs_share(false);
            String description = data.getTask_overviews() == null ? "" : Jsoup.parse(data.getTask_overviews()).text();
            articleBean.setDescription(description);
            articleBean.setIs_favorite(data.isIs_favorite());
            articleBean.setTitle(data.getTitle());
            articleBean.setCover_url(data.getCover_url());
            articleBean.setCompleted_get_medal_id(data.getCompletedGetMedalId());
        }
    }

    @Override
    public void setInitialState() {
        super.setInitialState();
    }

    /**
     * Each call, including a retry from the error view, subscribes a new HomeTopicsObserver
     * through RxRequestRunner.subscribeWithScheduler.
     */
    public void loadTopics(SpecialCoursesActivity activity) {
        Observable<HomeTopicsResponse> homeTopics = HomeTopicsApi.getInstance().getHomeTopics();
        HomeTopicsObserver homeTopicsObserver = new HomeTopicsObserver(this, activity);
        RxRequestRunner.getInstance().subscribeWithScheduler(homeTopics, homeTopicsObserver);

    }


    /**
     * Only the tag string is kept.
     */
    public void setPageTag(boolean refresh, String s, SpecialCourseFragment that) {
        this.pageTag = s;
    }

    /**
     * Looks up follow info for the registered guest ids and then goes on to loadSeriesDetail with
     * refresh on, whether the lookup returned code 200, another code, an error or an exception
     * while sending. Only a code-200 answer replaces guestFollowList.
     */
    public void loadGuestFollowsThenDetail(String id, List<String> registeredContactIds, LifecycleOwner lifecycleOwner) {
        try {
            CourseGuestRequest request = new CourseGuestRequest();
            request.setUser_ids(registeredContactIds);
            Observable<CoursesGuestFollowResponse> series = CourseService.getInstance().getGuestFollowsInfo(request);
            RequestManagerKt.request(series, new CObserver<CoursesGuestFollowResponse>() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull CoursesGuestFollowResponse response) {
                    dismissLoading();
                    if (response.getCode() == 200) {
                        guestFollowList = response.getData();
                    }
                    //Regardless of success or failure, continue loading the course (course details page)
                    loadSeriesDetail(true, id, lifecycleOwner);
                }

                @Override
                public void onError(@NotNull Throwable e) {
                    super.onError(e);
                    dismissLoading();
                    loadSeriesDetail(true, id, lifecycleOwner);
                }
            }, lifecycleOwner);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
            loadSeriesDetail(true, id, lifecycleOwner);
        }
    }

    /**
     * Re-reads follow info after a follow change. On code 200 it replaces guestFollowList and
     * pushes both guest lists to the fragment, which must be set; any other outcome changes only
     * the dialog.
     */
    public void refreshFollowInfo(List<String> registeredContactIds, LifecycleOwner lifecycleOwner) {
        try {
            CourseGuestRequest request = new CourseGuestRequest();
            request.setUser_ids(registeredContactIds);
            Observable<CoursesGuestFollowResponse> series = CourseService.getInstance().getGuestFollowsInfo(request);
            RequestManagerKt.request(series, new CObserver<CoursesGuestFollowResponse>() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull CoursesGuestFollowResponse response) {
                    dismissLoading();
                    if (response.getCode() == 200) {
                        guestFollowList = response.getData();
                        seriesCourseFragment.setFollowInfo(guestSeriesList, guestFollowList);
                    }

                }

                @Override
                public void onError(@NotNull Throwable e) {
                    super.onError(e);
                    dismissLoading();
                }
            }, lifecycleOwner);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();

        }
    }


    /**
     * Shows the dialog and fetches the series guests. Example: guests A registered, B not
     * registered and C registered add A and C to registeredContactIds and lead to the follow
     * lookup. No registered guest, an empty list, a non-200 code, an error or an exception all
     * lead straight to loadSeriesDetail.
     */
    public void loadGuestSeries(String id, LifecycleOwner lifecycleOwner) {
        showLoading();
        try {
            Observable<CoursesSeriesGuestResponse> series = CourseService.getInstance().fetchGuestInfo(id, "SERIES");
            RequestManagerKt.request(series, new CObserver<CoursesSeriesGuestResponse>() {


                @Override
                public void onNext(@io.reactivex.annotations.NonNull CoursesSeriesGuestResponse response) {

                    // The dialog is not dismissed here; it stays up until a callback in the next
                    // step dismisses it.
                    if (response.getCode() == 200) {
                        if (response.getData() != null && response.getData().size() > 0){
                            guestSeriesList = response.getData();
                            for (int i = 0; i < guestSeriesList.size(); i++) {
                                if (guestSeriesList.get(i).isIs_register())
                                    registeredContactIds.add(guestSeriesList.get(i).getContact_id());
                            }
                            if (registeredContactIds != null && registeredContactIds.size() > 0){
                                loadGuestFollowsThenDetail(id,registeredContactIds, lifecycleOwner);
                            }else{
                                loadSeriesDetail(true, id, lifecycleOwner);
                            }
                        }else{
                            loadSeriesDetail(true, id, lifecycleOwner);
                        }
                    } else {
                        //Regardless of success or failure, continue loading the course (course details page)
                        loadSeriesDetail(true, id, lifecycleOwner);
                    }
                }

                @Override
                public void onError(@NotNull Throwable e) {
                    super.onError(e);
                    dismissLoading();

                    loadSeriesDetail(true, id, lifecycleOwner);
                }
            }, lifecycleOwner);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
            //Regardless of success or failure, continue loading the course (course details page)

            loadSeriesDetail(true, id, lifecycleOwner);
        }
    }


}
