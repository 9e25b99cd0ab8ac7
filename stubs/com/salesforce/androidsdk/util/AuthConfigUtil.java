package com.salesforce.androidsdk.util;

/**
 * Stand-in for the Salesforce SDK's My Domain auth config lookup: no config is fetched, so
 * browser login stays off.
 */
public class AuthConfigUtil {
    public static MyDomainAuthConfig getMyDomainAuthConfig(String loginServer) {
        return null;
    }

    public static class MyDomainAuthConfig {
        public boolean isBrowserLoginEnabled() {
            return false;
        }
    }
}
