/*
 * Message list and message status requests through a lazily created shared instance. The private
 * constructor builds MessageService against course_base_url plus a slash and stores it in a static
 * field. Both methods read their path from the college endpoint config on every call.
 */
package api;

import com.hp.torderio.AppConfig;
import com.hp.torderio.net.BaseApi;
import com.torderio.elearning.model.message.MessageListResponse;
import com.torderio.elearning.model.message.MessageResponse;
import com.torderio.elearning.model.message.UpdateMessageStatusRequest;

import io.reactivex.Observable;

public class MessageApi extends BaseApi {
    private static MessageApi instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private MessageApi() {
        service = getRetrofitBuilder(AppConfig.INSTANCE.getCollegeEndpoint().course_base_url + "/", null).build().create(MessageService.class);
    }

    /**
     * Static and assigned in the constructor, so it holds the service built by the latest
     * MessageApi.
     */
    private static MessageService service;

    public static MessageApi getInstance() {
        if (instance == null) {
            instance = new MessageApi();
        }

        return instance;
    }



    /**
     * receiver_id, page_num, page_size and unread_count_since_date are forwarded unchanged, with
     * the URL read first.
     */
    public Observable<MessageListResponse> getMessageList(String receiver_id, int page_num, int page_size, long unread_count_since_date) {
        String url = AppConfig.INSTANCE.getCollegeEndpoint().get_message_list;

        // The arguments are passed positionally to MessageService.getMessageList. Their order must
        // match that method.
        return service.getMessageList(url,receiver_id,page_num,page_size,unread_count_since_date);
    }


    public Observable<MessageResponse> updateMessageStatus(UpdateMessageStatusRequest request) {
        // The status change travels as the request body.
        String url=AppConfig.INSTANCE.getCollegeEndpoint().update_message_status;
        return service.updateMessageStatus(url,request);
    }




}
