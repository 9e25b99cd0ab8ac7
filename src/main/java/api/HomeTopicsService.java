/*
 * Declares one GET with a fixed relative path, which resolves against the base URL of the Retrofit
 * instance, for example course_base_url + "/" + "external/courses/subjects".
 */
package api;

import com.torderio.elearning.model.dashboard.HomeTopicsResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface HomeTopicsService {
    @GET("external/courses/subjects")
    Observable<HomeTopicsResponse> getHomeTopics();
}
