package api;

import com.torderio.elearning.model.course.SpeechResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * speech api
 */
public interface SpeechApi {

    /**
     * Get speech details
     * @param courseId course id
     * @param pageSize The page size.
     * @param pageNum The page number.
     * @param keyword Keywords in the search.
     */
    @GET("external/courses/scripts/lessons")
    Observable<SpeechResponse> getSpeechLessons(@Query("course_id") String courseId,
                                                @Query("page_size") int pageSize,
                                                @Query("page_num") int pageNum,
                                                @Query("keyword") String keyword);
}
