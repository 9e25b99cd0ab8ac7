package api;

import com.torderio.elearning.model.EmptyResponse;
import com.torderio.elearning.model.my.FollowLearnDataResponse;
import com.torderio.elearning.model.my.FollowLearnStatusResponse;
import com.torderio.elearning.model.my.FollowPushMesageRequest;
import com.torderio.elearning.model.my.FollowSeriesResponse;

import io.reactivex.Observable;

import mk.download.annotation.a_2;
import mk.download.annotation.f_2;
import mk.download.annotation.o_2;
import mk.download.annotation.t_2;
import mk.download.annotation.y_2;

/**
 * Every method takes its complete URL first. FollowApi builds it from AppConfig.
 */
public interface FollowService {

    /**
     * type and learn_status are strings passed through unchanged.
     */
    @f_2
    Observable<FollowLearnDataResponse> getLearnData(
            @y_2 String url,
            @t_2("type") String type,
            @t_2("page_num") int page_num,
            @t_2("page_size") int page_size
    );

    /**
     * The names in quotes are the parameter names sent on the wire.
     */
    @f_2
    Observable<FollowLearnStatusResponse> getLearnStatus(
            @y_2 String url,
            @t_2("learn_status") String learn_status,
            @t_2("page_num") int page_num,
            @t_2("page_size") int page_size
    );

    @f_2
    Observable<FollowSeriesResponse> getSeries(@y_2 String url);


    /**
     * The only method here that takes a request body.
     */
    @o_2
    Observable<EmptyResponse> pushMessage(@y_2 String url,
                                          @a_2 FollowPushMesageRequest followPushMesageRequest);
}
