package com.salesforce.androidsdk.accounts;

/** Stand-in for the Salesforce SDK's signed-in account (see SalesforceSDKManager). */
public class UserAccount {
    private final String authToken;

    public UserAccount(String authToken) {
        this.authToken = authToken;
    }

    public String getAuthToken() {
        return authToken;
    }
}
