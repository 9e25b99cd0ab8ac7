package com.hp.torderio.net;

import com.hp.torderio.model.TUiKitSignResponse;
import com.hp.torderio.model.dashboard.ECardResponse;
import com.hp.torderio.model.tuikit.BCInformationResponse;
import com.hp.torderio.model.tuikit.UserInformationResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The chat's HTTP calls: the IM signatures, the information cards of the chat's other side and the
 * user's e-card. The bearer token is added by the shared client.
 */
public interface TUiKitService {
    @GET
    Observable<TUiKitSignResponse> getSign(@Url String url, @Query("user_id") String userId, @Query("customer_id") String customerId);

    @GET
    Observable<UserInformationResponse> getCustomerInfo(@Url String url, @Header("x-subsidiary") String subsidiary,
                                                        @Header("Accept-Language") String language, @Query("union_id") String unionId,
                                                        @Query("access_token") String accessToken, @Query("user_id") String userId);

    @GET
    Observable<BCInformationResponse> getConsultantInfo(@Url String url, @Query("union_id") String unionId,
                                                        @Query("access_token") String accessToken);

    @GET
    Observable<ECardResponse> getECard(@Url String url, @Query("refresh") boolean refresh);
}
