/*
 * Declares the Retrofit calls for course scoring, guest follows, series, quiz records, lesson
 * passwords and message status, each returning an RxJava Observable. No method fixes a path. Every
 * one takes an @Url string, which Retrofit resolves against the base URL of the Retrofit instance
 * that creates the proxy, so CourseService supplies each path from its endpoint config.
 */
package api;

import com.hp.torderio.model.CourseGuestRequest;
import com.hp.torderio.model.CoursesGuestFollowResponse;
import com.hp.torderio.model.DelGuestFollowRequest;
import com.hp.torderio.model.DelGuestFollowResponse;
import com.hp.torderio.model.PutGuestFollowRequest;
import com.hp.torderio.model.PutGuestFollowResponse;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CourseApi {


    @GET
    Observable<CoursesScoreResponse> getScoreTags(@Url String url);

    @POST
    Observable<BaseResponseDto> submitScore(@Url String url, @Body CoursesScoreRequest request);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<DelGuestFollowResponse> delGuestFollow(@Url String url, @Body DelGuestFollowRequest request);

    @PUT
    Observable<PutGuestFollowResponse> putGuestFollow(@Url String url, @Body PutGuestFollowRequest request);

    /**
     * Although it fetches follow info, this is annotated POST like submitScore, not GET, and it
     * carries a request object.
     */
    @POST
    Observable<CoursesGuestFollowResponse> getGuestFollowInfo(@Url String url, @Body CourseGuestRequest request);

    @GET
    Observable<CoursesSeriesResponse> getSeriesInfo(@Url String url);

    /**
     * The order is pageNum then pageSize, the reverse of MessageService and SpeechApi. Both are ints,
     * so a swap compiles silently.
     */
    @GET
    Observable<CoursesRecordResponse> getRecordInfo(@Url String url, @Query("page_num") int pageNum, @Query("page_size") int pageSize);

    @GET
    Observable<CoursesRecordDetailsResponse> getRecordDetailsInfo(@Url String url, @Query("page_num") int pageNum, @Query("page_size") int pageSize);

    /**
     * templateId is a primitive int, so it is always sent; a null id is left out of the query
     * string by Retrofit.
     */
    @GET
    Observable<SearchPasswordResponse> getSearchPassword(@Url String url, @Query("template_id") int templateId, @Query("id") String id);

    /**
     * The parameter named lessonId is sent under the query key "id", with lessonType sent as
     * "lesson_type".
     */
    @GET
    Observable<CoursesSeriesGuestResponse> getGuestInfo(@Url String url, @Query("id") String lessonId, @Query("lesson_type") String lessonType);

    /**
     * Despite its get prefix, the status lookup is a POST whose body is the MessageStatusRequest.
     */
    @POST
    Observable<MessageListStatusResponse> getMessageListStatus(@Url String url, @Body MessageStatusRequest request);
}
