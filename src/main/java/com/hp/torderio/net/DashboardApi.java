/*
 * Declares Retrofit calls for dashboard data: reading and saving the ECard, personal tags,
 * background templates, avatar authorization and avatar visibility. Each call takes its full URL
 * and returns an Observable of the parsed body only, without HTTP status.
 */
package com.hp.torderio.net;

import com.hp.torderio.model.dashboard.AcatarAuthResponse;
import com.hp.torderio.model.dashboard.AvatarSetPublicResponse;
import com.hp.torderio.model.dashboard.BackGroundTemplatesResponse;
import com.hp.torderio.model.dashboard.ECardResponse;
import com.hp.torderio.model.dashboard.ECardSaveRequest;
import com.hp.torderio.model.dashboard.ECardSaveResponse;
import com.hp.torderio.model.dashboard.PersonalTagsResponse;
import com.torderio.elearning.model.resource.ResourceAuthRequest;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * @Description dashboard接口
 */
public interface DashboardApi {

    @PUT
    Observable<ECardSaveResponse> dashboardEcardsSave(@Url String url,@Body ECardSaveRequest requestBody);

    @GET
    Observable<ECardResponse> dashboardEcards(@Url String url , @Query("force") Boolean force);

    @GET
    Observable<PersonalTagsResponse> personalTags(@Url String url);

    @GET
    Observable<BackGroundTemplatesResponse> backgroundTemplates(@Url String url);

    @POST
    Observable<AcatarAuthResponse> avatarAuthorization(@Url String url,@Body ResourceAuthRequest resourceAuthRequest);

    /**
     * The map goes to the Retrofit converter as the whole request body, not as query or form
     * fields.
     */
    @POST
    Observable<AvatarSetPublicResponse> setAvatarPublic(@Url String url,@Body Map<String,String> map);


}
