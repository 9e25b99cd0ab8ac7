package com.salesforce.androidsdk.listener;

/** Stand-in for the Salesforce SDK's access token callback (see SalesforceSDKManager). */
public interface AccessTokenListener {
    void onAccessToken(String accessToken);
}
