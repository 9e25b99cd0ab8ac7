package com.hp.torderio.trace;

import io.reactivex.Observable;

import java.util.HashMap;

import mk.download.annotation.f_2;
import mk.download.annotation.u_2;
import mk.download.annotation.y_2;

import okhttp3.ResponseBody;

/**
 * Each call supplies its own target URL and map of trace fields; the body comes back unparsed.
 */
public interface HttpLiveTraceService {
    /**
     * 直播链路追踪
     */
    @f_2
    Observable<ResponseBody> liveTrace(@y_2 String Url,
                                       @u_2 HashMap<String, Object> trace);
}
