package api;

import com.torderio.elearning.model.my.MyLearningPointsResponse;
import com.torderio.elearning.model.user.MyPointsResponse;
import com.torderio.elearning.model.user.UserAvatarBatchRequest;
import com.torderio.elearning.model.user.UserAvatarBatchResponse;
import com.torderio.elearning.model.user.UserAvatarResponse;

import io.reactivex.Observable;

import mk.download.annotation.a_2;
import mk.download.annotation.f_2;
import mk.download.annotation.o_2;
import mk.download.annotation.t_2;
import mk.download.annotation.y_2;

/**
 * Every method takes a complete URL. UserApi builds it from AppConfig.
 */
public interface UserService {
    /**
     * The names in quotes are the parameter names sent on the wire.
     */
    @f_2
    Observable<MyLearningPointsResponse> getLearningPoints(
            @y_2 String url,
            @t_2("page_num") int page_num,
            @t_2("page_size") int page_size
    );


    @f_2
    Observable<UserAvatarResponse> getMineAvatar(
            @y_2 String url
    );


    @f_2
    Observable<MyPointsResponse> getMyPoint(
            @y_2 String url
    );


    /**
     * getMineAvatar and getSingleAvatar have the same shape. Only the url built in UserApi
     * differs.
     */
    @f_2
    Observable<UserAvatarResponse> getSingleAvatar(
            @y_2 String url
    );


    /**
     * The only method here with a request body, the batch of users.
     */
    @o_2
    Observable<UserAvatarBatchResponse> getBatchAvatar(
            @y_2 String url, @a_2 UserAvatarBatchRequest request
    );



}
