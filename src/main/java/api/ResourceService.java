/*
 * Declares the one resource-creation request that ResourceApi makes.
 */
package api;

import com.torderio.elearning.model.resource.ResourceBean;
import com.torderio.elearning.model.resource.ResourceCreateResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ResourceService {
    /**
     * The bean is sent as the body through the builder's converter.
     */
    @POST
    Observable<ResourceCreateResponse> resourceCreate(@Url String url,
         @Body ResourceBean   resourceCreateRequest);


}
