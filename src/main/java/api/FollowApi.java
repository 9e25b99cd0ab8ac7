/*
 * Requests about followed series and the users who learn them, through a lazily created shared
 * instance. Each method reads a path from the college endpoint config, substitutes the series id
 * where the path has one, and passes it to FollowService, built against course_base_url plus a
 * slash. Paged methods forward their page number and size unchanged.
 */
package api;

import com.hp.torderio.AppConfig;
import com.hp.torderio.net.BaseApi;
import com.torderio.elearning.model.EmptyResponse;
import com.torderio.elearning.model.my.FollowLearnDataResponse;
import com.torderio.elearning.model.my.FollowLearnStatusResponse;
import com.torderio.elearning.model.my.FollowPushMesageRequest;
import com.torderio.elearning.model.my.FollowSeriesResponse;

import io.reactivex.Observable;

public class FollowApi extends BaseApi {
    /**
     * volatile makes a fully constructed instance visible to other threads, which the unlocked
     * first check in getInstance relies on.
     */
    private static volatile FollowApi instance;


    /**
     * Built in the field initializer, so each FollowApi makes its own Retrofit service.
     */
    private FollowService service = getRetrofitBuilder(AppConfig.INSTANCE.getCollegeEndpoint().course_base_url + "/", null).build().create(FollowService.class);


    /**
     * Double-checked: the lock is taken only while instance is still null, and the second check
     * stops two threads that both passed the first from each creating one.
     */
    public static FollowApi getInstance() {
        if (instance == null) {
            synchronized (FollowApi.class) {
                if (instance == null) {
                    instance = new FollowApi();
                }
            }

        }
        return instance;
    }

    /**
     * 获取我关注的series
     *
     * @return
     */
    public Observable<FollowSeriesResponse> getSeries() {
        String url = AppConfig.INSTANCE.getCollegeEndpoint().followings_series;
        return service.getSeries(url);
    }


    /**
     * 获取此系列用户的学习状态
     *
     * @param seriesId
     * @param learnStatus
     * @param page_num
     * @param page_size
     * @return
     */
    public Observable<FollowLearnStatusResponse> getLearnStatus(String seriesId, String learnStatus, int page_num, int page_size) {
        // Every occurrence of the literal text "seriesId" in following_user is replaced; the
        // replacement is not braced.
        String url = AppConfig.INSTANCE.getCollegeEndpoint().following_user.replace("seriesId", seriesId);


        return service.getLearnStatus(url, learnStatus, page_num, page_size);
    }



    /**
     * 获取当前关注的用户对 seriesId 的学习行为状态
     *
     * @param seriesId
     * @param type
     * @param page_num
     * @param page_size
     * @return
     */
    public Observable<FollowLearnDataResponse> getLearnData(String seriesId, String type, int page_num, int page_size) {
        // Uses the salon_list template with the same literal "seriesId" substitution; type is sent
        // as a query.
        String url = AppConfig.INSTANCE.getCollegeEndpoint().salon_list.replace("seriesId", seriesId);
        return service.getLearnData(url, type, page_num, page_size);
    }

    /**
     * POSTs the request body to push_following_message.
     */
    public Observable<EmptyResponse> pushMessage(FollowPushMesageRequest request) {
        String url = AppConfig.INSTANCE.getCollegeEndpoint().push_following_message;
        return service.pushMessage(url, request);
    }
}
