/*
 * Declares the follow requests that FollowApi makes. The path always comes through @Url, and the
 * query names below are what goes on the wire.
 */
package api;

import com.torderio.elearning.model.EmptyResponse;
import com.torderio.elearning.model.my.FollowLearnDataResponse;
import com.torderio.elearning.model.my.FollowLearnStatusResponse;
import com.torderio.elearning.model.my.FollowPushMesageRequest;
import com.torderio.elearning.model.my.FollowSeriesResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface FollowService {

    /**
     * type, page_num and page_size are appended in this order; a null type is left out of the
     * request.
     */
    @GET
    Observable<FollowLearnDataResponse> getLearnData(
            @Url String url,
            @Query("type") String type,
            @Query("page_num") int page_num,
            @Query("page_size") int page_size
    );

    /**
     * learn_status filters the users by their learning state; a null value is left out.
     */
    @GET
    Observable<FollowLearnStatusResponse> getLearnStatus(
            @Url String url,
            @Query("learn_status") String learn_status,
            @Query("page_num") int page_num,
            @Query("page_size") int page_size
    );

    @GET
    Observable<FollowSeriesResponse> getSeries(@Url String url);


    /**
     * The request object is sent as the body through the builder's converter.
     */
    @POST
    Observable<EmptyResponse> pushMessage(@Url String url,
                                          @Body FollowPushMesageRequest followPushMesageRequest);
}
