/*
 * Wraps LiveApi as a lazily created shared client. The Retrofit service is built once from the
 * live_api endpoint plus a slash. Wrapper methods either compose a full URL from live_events_api,
 * an event id and a suffix, or delegate to fixed-path methods that resolve against that base.
 * live_events_api is read on every call, but the base is read only when the client is constructed.
 */
package com.hp.torderio.net;

import com.hp.torderio.AppConfig;
import com.hp.torderio.model.live.LiveDetailsResponse;
import com.hp.torderio.model.live.LiveListResponse;
import com.hp.torderio.model.live.LiveTempsResponse;
import com.hp.torderio.model.live.MessageCountResponse;
import com.hp.torderio.model.live.RegistrationRequest;
import com.hp.torderio.model.live.SendWinnerRequest;
import com.hp.torderio.model.live.WinnerResponse;
import com.hp.torderio.model.user.ReadStatusResponse;

import io.reactivex.Observable;

import retrofit2.Response;

public class LiveApiClient extends BaseApi {

    /**
     * Set on the first getInstance call and returned to every later caller of that method.
     */
    private static LiveApiClient instance;
    private LiveApi service;
    public LiveApiClient() {
        // Retrofit rejects a base URL whose path does not end in a slash, and the fixed relative
        // paths in LiveApi resolve against this base.
        service = getRetrofitBuilder(AppConfig.INSTANCE.getBaseEndpoint().live_api + "/", null).build().create(LiveApi.class);
    }

    /**
     * synchronized makes concurrent first calls share one instance instead of each building one.
     * The public constructor still allows separate instances.
     */
    public synchronized static LiveApiClient getInstance() {
        if (instance == null) {
            instance = new LiveApiClient();
        }return instance;
    }

    public Observable<Response<LiveListResponse>> getLiveList(int pageNum, int pageSize) {
        String url = AppConfig.INSTANCE.getBaseEndpoint().live_events_api;
        return service.getAll(url, pageNum, pageSize);
    }

    public Observable<Response<LiveDetailsResponse>> getLiveDetails(String id) {
        // For id "42" this requests live_events_api + "/42". A null id becomes the text "/null".
        String url = AppConfig.INSTANCE.getBaseEndpoint().live_events_api + "/" + id;
        return service.getById(url);
    }

    public Observable<LiveTempsResponse> getLiveTemps(String liveId) {
        String url = AppConfig.INSTANCE.getBaseEndpoint().live_events_api + "/" + liveId + "/temps";
        return service.getLiveTemps(url);
    }

    public Observable<WinnerResponse> register(RegistrationRequest item) {
        return service.registration(item);
    }

    public Observable<ReadStatusResponse> updateViewCount(String liveId) {
        // POST with no body. For id 42 the target is live_events_api/42/pageviews.
        String url = AppConfig.INSTANCE.getBaseEndpoint().live_events_api + "/" + liveId + "/pageviews";
        return service.updateCountById(url);
    }

    public Observable<MessageCountResponse> getMessageCount(String liveId) {
        // Unlike the URL-building methods, the id goes into the fixed announcements path resolved
        // against the live_api base.
        return service.viewCount(liveId);
    }
    public Observable<WinnerResponse> sendWinnerContacts(SendWinnerRequest winnerRequest){
        return service.winnerContacts(winnerRequest);
    }

}
