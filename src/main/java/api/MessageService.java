/*
 * Declares Retrofit calls that page through messages and update a message's status, both addressed
 * by a caller-supplied @Url.
 */
package api;

import com.torderio.elearning.model.message.MessageListResponse;
import com.torderio.elearning.model.message.MessageResponse;
import com.torderio.elearning.model.message.UpdateMessageStatusRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MessageService {
    /**
     * The page_size and page_num ints sit side by side, so swapping them still compiles.
     * created_time is sent as a long on every call, and a null type is omitted from the query.
     */
    @GET
    Observable<MessageListResponse> getMessageList(@Url String Url,
                                                   @Query("type") String type,
                                                   @Query("page_size") int pageSize,
                                                   @Query("page_num") int pageNum,
                                                   @Query("created_time") long createdTime);


    @PUT
    Observable<MessageResponse> updateMessageStatus(@Url String url,
                                                      @Body UpdateMessageStatusRequest updateMessageStatusRequest);

}
