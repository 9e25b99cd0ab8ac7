/*
 * Declares the live chat's Retrofit interface and builds one shared implementation of it when the
 * class loads, rooted at the live_api endpoint. Callers reach every call through the static
 * service field. Each method returns an RxJava Observable. sendMessage and ackMessage wrap their
 * body in a retrofit2 Response, so callers can read the HTTP status as well as the body. The other
 * calls give the parsed body alone.
 */
package imapi;

import com.hp.torderio.AppConfig;
import com.hp.torderio.model.live.BrokerTokenReqest;
import com.hp.torderio.model.live.BrokerTokenResponse;
import com.hp.torderio.model.live.MessageActionResponse;
import com.hp.torderio.model.live.MessageStatusResponse;
import com.hp.torderio.net.BaseApi;

import io.reactivex.Observable;
import mk.mkimlibrary.entity.IMMessageHistoryResponse;
import mk.mkimlibrary.model.SendMessageRequest;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The live chat's REST calls (broker token, history, send, pin, delete, report status) on live_api. */
public class ImApiClient extends BaseApi {

    public interface Service {
        @POST("v3/external/im/broker-tokens")
        Observable<BrokerTokenResponse> getBrokerToken(@Body BrokerTokenReqest request);

        @GET("v3/external/im/rooms/{room_id}/messages")
        /** Newest first: up to limit messages older than cursor (a timestamp; 0 = the newest). */
        Observable<IMMessageHistoryResponse> getMessageHistory(@Path("room_id") String roomId,
                                                               @Query("cursor") long cursor,
                                                               @Query("limit") int limit);

        @POST("v3/external/im/messages")
        Observable<Response<BrokerTokenResponse>> sendMessage(@Body SendMessageRequest request);

        @POST("v3/external/im/messages/{id}/pin")
        Observable<Response<MessageActionResponse>> ackMessage(@Path("id") String id);

        @DELETE("v3/external/im/messages/{id}")
        Observable<MessageActionResponse> readMessage(@Path("id") String id);

        @GET("v3/external/im/messages/{id}/report-status")
        Observable<MessageStatusResponse> getMessageStatus(@Path("id") String id);
    }

    /**
     * Retrofit resolves relative paths such as v3/external/im/messages against the base URL, and
     * it needs that base to end in a slash. Otherwise the last segment of live_api would be
     * dropped, so the slash is appended here.
     */
    public static final Service service = new ImApiClient().getRetrofitBuilder(
            AppConfig.INSTANCE.getBaseEndpoint().live_api + "/", null).build().create(Service.class);
}
