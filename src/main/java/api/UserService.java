/*
 * Declares the user points and avatar requests that UserApi makes. Each method takes its full path
 * through @Url, and only the learning points call adds queries.
 */
package api;

import com.torderio.elearning.model.my.MyLearningPointsResponse;
import com.torderio.elearning.model.user.MyPointsResponse;
import com.torderio.elearning.model.user.UserAvatarBatchRequest;
import com.torderio.elearning.model.user.UserAvatarBatchResponse;
import com.torderio.elearning.model.user.UserAvatarResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserService {
    /**
     * page_num and page_size are the only queries.
     */
    @GET
    Observable<MyLearningPointsResponse> getLearningPoints(
            @Url String url,
            @Query("page_num") int page_num,
            @Query("page_size") int page_size
    );


    /**
     * The customer id is already in the URL.
     */
    @GET
    Observable<UserAvatarResponse> getMineAvatar(
            @Url String url
    );


    @GET
    Observable<MyPointsResponse> getMyPoint(
            @Url String url
    );


    /**
     * Customer id and size are both already in the URL.
     */
    @GET
    Observable<UserAvatarResponse> getSingleAvatar(
            @Url String url
    );


    /**
     * A query sent with POST, because the list of users travels in the body.
     */
    @POST
    Observable<UserAvatarBatchResponse> getBatchAvatar(
            @Url String url, @Body UserAvatarBatchRequest request
    );



}
