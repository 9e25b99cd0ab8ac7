/*
 * Wraps CourseApi in a lazily created shared instance and turns each call into a full request by
 * looking up the matching endpoint path in AppConfig. The Retrofit proxy and its base URL are
 * built once in the constructor, but paths are read on every call. A path change in the config
 * therefore applies to the next request, while a base URL change does not. Returned Observables
 * only describe the request; it runs when something subscribes, for example through
 * RxRequestRunner.
 */
package api;

import com.hp.torderio.AppConfig;
import com.hp.torderio.model.CourseGuestRequest;
import com.hp.torderio.model.CoursesGuestFollowResponse;
import com.hp.torderio.model.DelGuestFollowRequest;
import com.hp.torderio.model.DelGuestFollowResponse;
import com.hp.torderio.model.PutGuestFollowRequest;
import com.hp.torderio.model.PutGuestFollowResponse;
import com.hp.torderio.net.BaseApi;
import com.torderio.elearning.model.course.CoursesRecordDetailsResponse;
import com.torderio.elearning.model.course.CoursesRecordResponse;
import com.torderio.elearning.model.course.CoursesScoreRequest;
import com.torderio.elearning.model.course.CoursesScoreResponse;
import com.torderio.elearning.model.course.CoursesSeriesGuestResponse;
import com.torderio.elearning.model.course.CoursesSeriesResponse;
import com.torderio.elearning.model.course.SearchPasswordResponse;
import com.torderio.elearning.model.message.MessageListStatusResponse;
import com.torderio.elearning.model.message.MessageStatusRequest;
import com.torderio.elearning.model.user.BaseResponseDto;

import io.reactivex.Observable;

/**
 * Course service.
 */

public class CourseService extends BaseApi {

    /**
     * Proxy built once from course_base_url; every method here routes its request through it.
     */
    private CourseApi api;
    private static CourseService instance;

    /**
     * The first call creates the instance and later calls reuse it; the constructor is still
     * public, so code that calls new gets a separate proxy.
     */
    public static CourseService getInstance() {
        if (instance == null) instance = new CourseService();
        return instance;
    }

    public CourseService() {
        // The trailing slash makes the base URL end in "/", which Retrofit requires of a base URL
        // and which lets relative endpoint paths be appended after it.
        api = getRetrofitBuilder(AppConfig.INSTANCE.getEndpoints().course_base_url + "/", null).build().create(CourseApi.class);
    }


    /**
     * SCORE_TAGS
     */
    public Observable<CoursesScoreResponse> getScoreTags() {
        String score_tags = AppConfig.INSTANCE.getEndpoints().score_tags;
        return api.getScoreTags(score_tags);
    }

    /**
     * Post Score
     */
    public Observable<BaseResponseDto> submitScore(CoursesScoreRequest request) {
        String post_score = AppConfig.INSTANCE.getEndpoints().post_score;
        return api.submitScore(post_score, request);
    }


    /**
     * Deletes the follows user.
     *
     * @param request the request
     * @return the response
     */
    public Observable<DelGuestFollowResponse> delFollowsUser(DelGuestFollowRequest request) {
        String course_follow = AppConfig.INSTANCE.getEndpoints().course_follow;
        return api.delGuestFollow(course_follow, request);
    }

    /**
     * Put follows user.
     *
     * @param request the request
     * @return the response
     */
    public Observable<PutGuestFollowResponse> putFollowsUser(PutGuestFollowRequest request) {
        String course_follow = AppConfig.INSTANCE.getEndpoints().course_follow;
        return api.putGuestFollow(course_follow, request);
    }


    /**
     * Gets guest follows info.
     *
     * @param request the request
     * @return the guest follows info
     */
    public Observable<CoursesGuestFollowResponse> getGuestFollowsInfo(CourseGuestRequest request) {
        String get_follow_status = AppConfig.INSTANCE.getEndpoints().get_follow_status;
        return api.getGuestFollowInfo(get_follow_status, request);
    }


    /**
     * Gets course series
     */
    public Observable<CoursesSeriesResponse> getSeries(String seriesId) {
        // The id is appended as a path segment after seriesDetail; a null seriesId becomes the
        // text "null" in the URL.
        String course_series_detail = AppConfig.INSTANCE.getEndpoints().seriesDetail + "/" + seriesId;
        return api.getSeriesInfo(course_series_detail);
    }

    /**
     * Get record
     */
    public Observable<CoursesRecordResponse> getRecords(String quizId, int pageNum, int pageSize) {
        // Each "{quiz_id}" in the quiz_histories template is replaced, so a template such as
        // "quizzes/{quiz_id}/histories" with quizId "42" yields "quizzes/42/histories"; a null
        // quizId makes replace throw NullPointerException.
        String course_records = AppConfig.INSTANCE.getEndpoints().quiz_histories.replace("{quiz_id}", quizId);
        return api.getRecordInfo(course_records, pageNum, pageSize);
    }

    /**
     * Get Record details
     */
    public Observable<CoursesRecordDetailsResponse> getRecordDetails(String quizId, int pageNum, int pageSize) {
        // Unlike getRecords, the quiz id is appended after quiz_detail rather than substituted
        // into a template.
        String course_records_details = AppConfig.INSTANCE.getEndpoints().quiz_detail + "/" + quizId;
        return api.getRecordDetailsInfo(course_records_details, pageNum, pageSize);
    }

    /**
     * 查看密码状态
     */
    public Observable<SearchPasswordResponse> getSearchPassword(String id) {
        String lesson_share_password = AppConfig.INSTANCE.getEndpoints().lesson_share_password;
        // template_id is always sent as 1 here; only the lesson id varies between calls.
        return api.getSearchPassword(lesson_share_password, 1, id);
    }

    /**
     * Gain the guest info.
     *
     * @return Observable
     */
    public Observable<CoursesSeriesGuestResponse> fetchGuestInfo(String id, String lesson_type) {
        String url = AppConfig.INSTANCE.getEndpoints().presenter_url;
        return api.getGuestInfo(url, id, lesson_type);
    }

    /**
     * Get message list status from server
     */
    public Observable<MessageListStatusResponse> getMessageListStatus(MessageStatusRequest request) {
        String learning_status = AppConfig.INSTANCE.getEndpoints().learning_status;
        return api.getMessageListStatus(learning_status, request);
    }
}
