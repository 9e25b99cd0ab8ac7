package com.salesforce.androidsdk.util;

import android.util.Log;

/** Stand-in for the Salesforce SDK's logger. */
public class SalesforceSDKLogger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
