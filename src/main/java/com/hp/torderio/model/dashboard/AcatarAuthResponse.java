package com.hp.torderio.model.dashboard;

import com.google.gson.annotations.SerializedName;

/** Where and how to upload an avatar (ecard_api_s3): the signed PUT's URL, host, signature and date, and the object key. */
public class AcatarAuthResponse {
    private String uri;
    private String host;
    private String authorization;
    @SerializedName("x_amz_date")
    private String xamzDate;
    @SerializedName("object_key")
    private String objectKey;

    public String getUri() {
        return uri;
    }

    public String getHost() {
        return host;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getXamzDate() {
        return xamzDate;
    }

    public String getObjectKey() {
        return objectKey;
    }
}
