/*
 * Decides in the background whether browser-based login is enabled for the selected login server
 * and stores the answer in SalesforceSDKManager. The main-thread callback then runs after the flag
 * is set.
 */
package com.salesforce.androidsdk.util;

import android.os.AsyncTask;
import android.webkit.URLUtil;

import com.salesforce.androidsdk.app.SalesforceSDKManager;

import okhttp3.HttpUrl;

/**
 * This class fetches the supported auth configuration for an org
 */
public class AuthConfigTask extends AsyncTask<Void, Void, Void> {


    public interface AuthConfigCallbackInterface {
        void onAuthConfigFetched();
    }

    /**
     * May be null, in which case the task only updates the flag.
     */
    private final AuthConfigCallbackInterface callback;

    public AuthConfigTask(AuthConfigCallbackInterface callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        String loginServerUrl = SalesforceSDKManager.getInstance().getLoginServerManager().getSelectedLoginServer().url.trim();

        // The org's config is fetched only when the URL is HTTPS, parses as an HttpUrl and is not
        // one of two fixed hosts. Any other URL, such as an http one, sets the flag to false
        // without a network call.
        if (!loginServerUrl.equals("https://portal.example/")
                &&!loginServerUrl.equals("https://test.salesforce.com")
                && URLUtil.isHttpsUrl(loginServerUrl) && HttpUrl.parse(loginServerUrl) != null ) {
            AuthConfigUtil.MyDomainAuthConfig authConfig = AuthConfigUtil.getMyDomainAuthConfig(loginServerUrl);
            // If no config is returned, the flag becomes false.
            boolean browserLoginEnabled = (authConfig != null && authConfig.isBrowserLoginEnabled());
            SalesforceSDKManager.getInstance().setBrowserLoginEnabled(browserLoginEnabled);
        }  else {
            SalesforceSDKManager.getInstance().setBrowserLoginEnabled(false);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        if (callback != null) {
            callback.onAuthConfigFetched();
        }
    }
}
