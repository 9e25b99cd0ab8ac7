/*
 * Shared entry point for user feedback requests. Each method takes a path from the college
 * endpoint config, fills in a feedback id where needed, and passes it to FeedbackService, which is
 * built against course_base_url plus a slash. Creating and listing use the same get_feedback_list
 * path and differ only in verb: POST with a body, or GET with paging and status queries.
 */
package api;

import com.hp.torderio.AppConfig;
import com.hp.torderio.net.BaseApi;
import com.torderio.elearning.model.my.FeedBackDetailResponse;
import com.torderio.elearning.model.my.FeedBackRequest;
import com.torderio.elearning.model.my.FeedBackResponse;

import io.reactivex.Observable;

public class FeedbackApi extends BaseApi {
    private static FeedbackApi instance;

    /**
     * Built in the field initializer, so it runs once for each FeedbackApi created.
     */
    private FeedbackService service = getRetrofitBuilder(AppConfig.INSTANCE.getCollegeEndpoint().course_base_url + "/", null).build().create(FeedbackService.class);

    /**
     * The first call creates the instance; later calls return the stored one.
     */
    public static FeedbackApi getInstance() {

        if (instance == null) {
            instance = new FeedbackApi();
        }
        return instance;
    }

    /**
     * 创建 feedback
     *
     * @param request
     * @return
     */
    public Observable<FeedBackResponse> createFeedback(FeedBackRequest request) {
        String url = AppConfig.INSTANCE.getCollegeEndpoint().get_feedback_list;
        return service.createFeedback(url, request);
    }


    /**
     * 查询反馈详情
     *
     * @param feedbackId
     * @return
     */
    public Observable<FeedBackDetailResponse> fetchFeedbacks(String feedbackId) {
        // Every occurrence of the literal text "feedbackId" in the template is replaced; a null
        // feedbackId makes replace throw NullPointerException.
        String detailUrl = AppConfig.INSTANCE.getCollegeEndpoint().get_feedback_detail.replace("feedbackId", feedbackId);
        return service.fetchFeedbacks(detailUrl);
    }


    /**
     * 查询feedback列表
     *
     * @param pageNum
     * @param pageSize
     * @param status
     * @return
     */
    public Observable<FeedBackResponse> getFeedbacksInfo(int pageNum, int pageSize, String status) {
        String url = AppConfig.INSTANCE.getCollegeEndpoint().get_feedback_list;
        // When status is null, Retrofit leaves the status query out of the request.
        return service.getFeedbacksInfo(url, pageNum, pageSize, status);
    }

}
