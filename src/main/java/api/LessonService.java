package api;

import com.torderio.elearning.model.EmptyResponse;
import com.torderio.elearning.model.article.BeginStudyRequest;
import com.torderio.elearning.model.article.BeginStudyResponse;
import com.torderio.elearning.model.article.CollectRequest;
import com.torderio.elearning.model.article.CollectsResponse;
import com.torderio.elearning.model.article.CourseDetailsResponse;
import com.torderio.elearning.model.article.FinishStudyRequest;
import com.torderio.elearning.model.article.FinishStudyResponse;
import com.torderio.elearning.model.my.ExportAbleRequest;
import com.torderio.elearning.model.my.ExportAbleResponse;

import io.reactivex.Observable;

import mk.download.annotation.a_2;
import mk.download.annotation.f_2;
import mk.download.annotation.o_2;
import mk.download.annotation.p_2;
import mk.download.annotation.t_2;
import mk.download.annotation.y_2;

/**
 * Every method takes its complete URL as the first argument. LessonApi builds that URL from
 * AppConfig.
 */
public interface LessonService {
    /**
     * cancleCollect and collect have identical parameters, and LessonApi gives them the same URL.
     * Swapping their annotations would swap the two actions.
     */
    @p_2
    Observable<EmptyResponse> cancleCollect(@y_2 String url,
                                            @a_2 CollectRequest request);

    @o_2
    Observable<EmptyResponse> collect(@y_2 String url,
                                             @a_2 CollectRequest request);

    @o_2
    Observable<BeginStudyResponse> beginStudy(@y_2 String url,
                                             @a_2 BeginStudyRequest request);

    @o_2
    Observable<FinishStudyResponse> finishStudy(@y_2 String url,
                                             @a_2 FinishStudyRequest request);

    /**
     * The lesson id is already part of the url, so no other parameter is sent.
     */
    @f_2
    Observable<CourseDetailsResponse> getCourseDetails(
            @y_2 String url);

    @o_2
    Observable<ExportAbleResponse> getExportAble(
            @y_2 String url,
            @a_2  ExportAbleRequest request
    );


    /**
     * The names in quotes are the parameter names sent on the wire. The Java parameter names are
     * not used.
     */
    @f_2
    Observable<CollectsResponse> queryCollect(
            @y_2 String url,
            @t_2("page_num") int page_num,
            @t_2("page_size") int page_size
    );

}
