// Stand-in for Huawei Mobile Services' messaging switch, which can't be had: turning push on
// completes at once.
package com.huawei.hms.push;

import android.content.Context;

import tasks.ResultTask;

public class HmsMessaging {
    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public ResultTask<Void> turnOnPush() {
        return new ResultTask<>(null, null);
    }
}
