/*
 * Declares the lesson requests that LessonApi makes; every path comes in through @Url. Adding and
 * removing a favorite take the same body on the same URL and differ only in verb.
 */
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LessonService {
    /**
     * PUT is the verb that removes a favorite; collect uses POST.
     */
    @PUT
    Observable<EmptyResponse> cancleCollect(@Url String url,
                                            @Body CollectRequest request);

    /**
     * POST adds a favorite; the CollectRequest body is the same type as above.
     */
    @POST
    Observable<EmptyResponse> collect(@Url String url,
                                             @Body CollectRequest request);

    /**
     * The body is serialized by the converter on the Retrofit builder.
     */
    @POST
    Observable<BeginStudyResponse> beginStudy(@Url String url,
                                             @Body BeginStudyRequest request);

    /**
     * Pairs with beginStudy; the lesson id is already in the URL.
     */
    @POST
    Observable<FinishStudyResponse> finishStudy(@Url String url,
                                             @Body FinishStudyRequest request);

    /**
     * The lesson id is the last segment of the URL.
     */
    @GET
    Observable<CourseDetailsResponse> getCourseDetails(
            @Url String url);

    /**
     * Uses POST, because the query data travels in the body.
     */
    @POST
    Observable<ExportAbleResponse> getExportAble(
            @Url String url,
            @Body  ExportAbleRequest request
    );


    /**
     * Only the paging values are sent as queries.
     */
    @GET
    Observable<CollectsResponse> queryCollect(
            @Url String url,
            @Query("page_num") int page_num,
            @Query("page_size") int page_size
    );

}
