// Stand-in for Huawei Mobile Services' push token API, which can't be had: the token is made from
// the app and the app id, and deleting it makes the next one new.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    private static int generation;
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.isEmpty()) throw new ApiException(907135000, "no app id");
        return "HW_" + UUID.nameUUIDFromBytes((context.getPackageName() + appId + generation).getBytes());
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        generation++;
    }
}
