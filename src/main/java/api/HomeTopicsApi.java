/*
 * Fetches the home page topics. The service is built against course_base_url plus a slash, and its
 * one request uses a fixed path declared on HomeTopicsService.
 */
package api;

import com.hp.torderio.net.BaseApi;
import com.torderio.elearning.model.dashboard.HomeTopicsResponse;

import io.reactivex.Observable;

import com.hp.torderio.AppConfig;

public class HomeTopicsApi extends BaseApi {
    private static HomeTopicsApi instance;

    /**
     * Created in the field initializer, so each HomeTopicsApi builds its own Retrofit service.
     */
    HomeTopicsService service = getRetrofitBuilder(AppConfig.INSTANCE.getCollegeEndpoint().course_base_url + "/", null).build().create(HomeTopicsService.class);

    public static HomeTopicsApi getInstance() {

        if (instance == null) {
            synchronized (HomeTopicsApi.class) {
                instance = new HomeTopicsApi();
            }

        }

        return instance;
    }

    /**
     * Takes no arguments; the path lives in the annotation, not in the config.
     */
    public Observable<HomeTopicsResponse> getHomeTopics() {
        return service.getHomeTopics();
    }


}
