/*
 * Creates a resource record by POSTing a ResourceBean to resource_create_url, through a service
 * built against course_base_url plus a slash.
 */
package api;

import com.hp.torderio.AppConfig;
import com.hp.torderio.net.BaseApi;
import com.torderio.elearning.model.resource.ResourceBean;
import com.torderio.elearning.model.resource.ResourceCreateResponse;

import io.reactivex.Observable;

public class ResourceApi extends BaseApi {
    private static ResourceApi instance;

    /**
     * Created in the field initializer, so each ResourceApi builds its own Retrofit service.
     */
    ResourceService service = getRetrofitBuilder(AppConfig.INSTANCE.getCollegeEndpoint().course_base_url + "/", null).build().create(ResourceService.class);

    public static ResourceApi getInstance() {
        if (instance == null) {
            instance = new ResourceApi();
        }

        return instance;
    }

    public Observable<ResourceCreateResponse> resourceCreate(ResourceBean bean) {
        // The path is read from the config on every call.
        String url = AppConfig.INSTANCE.getCollegeEndpoint().resource_create_url;

        return service.resourceCreate(url, bean);
    }

}
