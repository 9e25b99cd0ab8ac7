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

import mk.download.annotation.a_2;
import mk.download.annotation.f_2;
import mk.download.annotation.h_2;
import mk.download.annotation.o_2;
import mk.download.annotation.p_2;
import mk.download.annotation.t_2;
import mk.download.annotation.y_2;

/**
 * The path that CourseService builds is passed as the first argument of every method.
 */
public interface CourseApi {


    @f_2
    Observable<CoursesScoreResponse> getScoreTags(@y_2 String url);

    @o_2
    Observable<BaseResponseDto> submitScore(@y_2 String url, @a_2 CoursesScoreRequest request);

    /**
     * Declared with method "DELETE" and hasBody = true, because this delete also carries a request
     * object.
     */
    @h_2(method = "DELETE", hasBody = true)
    Observable<DelGuestFollowResponse> delGuestFollow(@y_2 String url, @a_2 DelGuestFollowRequest request);

    @p_2
    Observable<PutGuestFollowResponse> putGuestFollow(@y_2 String url, @a_2 PutGuestFollowRequest request);

    /**
     * Although it fetches follow info, this is annotated o_2 like submitScore, not f_2, and it
     * carries a request object.
     */
    @o_2
    Observable<CoursesGuestFollowResponse> getGuestFollowInfo(@y_2 String url, @a_2 CourseGuestRequest request);

    @f_2
    Observable<CoursesSeriesResponse> getSeriesInfo(@y_2 String url);

    /**
     * The order is pageNum then pageSize, the reverse of MessageApi2 and SpeechApi. Both are ints,
     * so a swap compiles silently.
     */
    @f_2
    Observable<CoursesRecordResponse> getRecordInfo(@y_2 String url, @t_2("page_num") int pageNum, @t_2("page_size") int pageSize);

    @f_2
    Observable<CoursesRecordDetailsResponse> getRecordDetailsInfo(@y_2 String url, @t_2("page_num") int pageNum, @t_2("page_size") int pageSize);

    /**
     * CourseService always passes templateId as 1.
     */
    @f_2
    Observable<SearchPasswordResponse> getSearchPassword(@y_2 String url, @t_2("template_id") int templateId, @t_2("id") String id);

    @f_2
    Observable<CoursesSeriesGuestResponse> getGuestInfo(@y_2 String url, @t_2("id") String lessonId, @t_2("lesson_type") String lessonType);

    @o_2
    Observable<MessageListStatusResponse> getMessageListStatus(@y_2 String url, @a_2 MessageStatusRequest request);
}
