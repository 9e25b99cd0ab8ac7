/*
 * Declares the feedback requests that FeedbackApi makes, each taking its full path through @Url.
 */
package api;

import com.torderio.elearning.model.my.FeedBackDetailResponse;
import com.torderio.elearning.model.my.FeedBackRequest;
import com.torderio.elearning.model.my.FeedBackResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface FeedbackService {
    @POST
    Observable<FeedBackResponse> createFeedback(@Url String url,
                                                @Body FeedBackRequest request);

    @GET
    Observable<FeedBackDetailResponse> fetchFeedbacks(
            @Url String url);


    /**
     * pageNum, pageSize and status from FeedbackApi go out as page_num, page_size and status, in
     * that order.
     */
    @GET
    Observable<FeedBackResponse> getFeedbacksInfo(
            @Url String url,
            @Query("page_num") int page_num,
            @Query("page_size") int page_size,
            @Query("status") String status
    );

}
