package com.hp.torderio.model.dashboard;

import com.hp.torderio.model.BaseResponse;

import java.util.List;

/** The dashboard's ad popup list; the first ad is the one shown. */
public class ECollegeAdInfoResponse extends BaseResponse<List<ECollegeAdInfoResponse.AdInfo>> {

    public static class AdInfo {
        public Integer id;
        public String image_url;
        public String schema_uri;
    }
}
