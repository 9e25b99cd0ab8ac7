package com.salesforce.androidsdk.auth.idp;

import com.salesforce.androidsdk.ui.OAuthWebviewHelper;

/** Stand-in for the Salesforce SDK's identity-provider request handler: keeps its login host. */
public class SPRequestHandler {
    private final String loginUrl;
    private OAuthWebviewHelper oAuthWebviewHelper;

    public SPRequestHandler(String loginUrl, Object spConfig) {
        this.loginUrl = loginUrl;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setoAuthWebviewHelper(OAuthWebviewHelper helper) {
        this.oAuthWebviewHelper = helper;
    }
}
