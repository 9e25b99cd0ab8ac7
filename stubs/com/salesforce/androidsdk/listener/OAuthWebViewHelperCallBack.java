package com.salesforce.androidsdk.listener;

import android.os.Bundle;

import com.salesforce.androidsdk.accounts.UserAccount;

/** Stand-in for the Salesforce SDK's login web view callback (see SalesforceSDKManager). */
public interface OAuthWebViewHelperCallBack {
    void loadingLoginPage(String loginUrl);

    void loginResult(UserAccount userAccount);

    void onAccountAuthenticatorResult(Bundle authResult);
}
