package api;

import com.torderio.elearning.model.message.MessageListResponse;
import com.torderio.elearning.model.message.MessageResponse;
import com.torderio.elearning.model.message.UpdateMessageStatusRequest;

import io.reactivex.Observable;

import mk.download.annotation.a_2;
import mk.download.annotation.f_2;
import mk.download.annotation.p_2;
import mk.download.annotation.t_2;
import mk.download.annotation.y_2;

/**
 * Each method takes its full request URL as the first argument instead of a fixed path, so the
 * caller decides the endpoint.
 */
public interface MessageApi2 {
    /**
     * pageSize and pageNum are adjacent ints, so swapping them at a call site still compiles.
     */
    @f_2
    Observable<MessageListResponse> getMessageList(@y_2 String Url,
                                                   @t_2("type") String type,
                                                   @t_2("page_size") int pageSize,
                                                   @t_2("page_num") int pageNum,
                                                   @t_2("created_time") long createdTime);


    @p_2
    Observable<MessageResponse> updateMessageStatus(@y_2 String url,
                                                      @a_2 UpdateMessageStatusRequest updateMessageStatusRequest);

}
