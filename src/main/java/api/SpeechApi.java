package api;

import com.torderio.elearning.model.course.SpeechResponse;

import io.reactivex.Observable;

import mk.download.annotation.f_2;
import mk.download.annotation.t_2;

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
    @f_2("external/courses/scripts/lessons")
    Observable<SpeechResponse> getSpeechLessons(@t_2("course_id") String courseId,
                                                @t_2("page_size") int pageSize,
                                                @t_2("page_num") int pageNum,
                                                @t_2("keyword") String keyword);
}
