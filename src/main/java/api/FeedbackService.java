package api;

import com.torderio.elearning.model.my.FeedBackDetailResponse;
import com.torderio.elearning.model.my.FeedBackRequest;
import com.torderio.elearning.model.my.FeedBackResponse;

import io.reactivex.Observable;

import mk.download.annotation.a_2;
import mk.download.annotation.f_2;
import mk.download.annotation.o_2;
import mk.download.annotation.t_2;
import mk.download.annotation.y_2;

/**
 * createFeedback and getFeedbacksInfo receive the same URL and both return FeedBackResponse.
 */
public interface FeedbackService {
    @o_2
    Observable<FeedBackResponse> createFeedback(@y_2 String url,
                                                @a_2 FeedBackRequest request);

    @f_2
    Observable<FeedBackDetailResponse> fetchFeedbacks(
            @y_2 String url);


    /**
     * The names in quotes are the parameter names sent on the wire. Renaming the Java parameters
     * has no effect.
     */
    @f_2
    Observable<FeedBackResponse> getFeedbacksInfo(
            @y_2 String url,
            @t_2("page_num") int page_num,
            @t_2("page_size") int page_size,
            @t_2("status") String status
    );

}
