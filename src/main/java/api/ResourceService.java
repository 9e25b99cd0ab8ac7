package api;

import com.torderio.elearning.model.resource.ResourceBean;
import com.torderio.elearning.model.resource.ResourceCreateResponse;

import io.reactivex.Observable;

import mk.download.annotation.a_2;
import mk.download.annotation.o_2;
import mk.download.annotation.y_2;

public interface ResourceService {
    /**
     * The full URL is passed in by ResourceApi. The bean is the request body.
     */
    @o_2
    Observable<ResourceCreateResponse> resourceCreate(@y_2 String url,
         @a_2 ResourceBean   resourceCreateRequest);


}
