/*
 * Bridges script in a WVJBWebView page to native code in a JsApiViewModel. The constructor stores
 * both objects and then calls regEvent, which registers one handler per script-facing name. Each
 * handler is a method reference bound to api, so a page call with that name is routed to the
 * matching view model method. The other public methods work the opposite way, letting native code
 * forward dialog and foreground events to the same view model. The view and view model are held
 * for the object's life, and nothing here unregisters the handlers.
 */
package com.hp.torderio.cus.widget;

import com.hp.torderio.cus.jsbridge.JsApiViewModel;
import com.hp.torderio.cus.jsbridge.WVJBWebView;

public class HtmlInterface {
    /**
     * Bridge view the handlers are registered on; it is final, so regEvent always targets the view
     * given to the constructor.
     */
    private final WVJBWebView webView;
    /**
     * Receiver of every handler and every forwarded call. It is package-private and not final, but
     * reassigning it later does not retarget handlers already registered, because each method
     * reference captured the object held at registration time.
     */
    JsApiViewModel api;

    /**
     * api must be assigned before regEvent runs: a bound method reference evaluates its receiver
     * immediately, so a null api throws NullPointerException during registration.
     */
    public HtmlInterface(WVJBWebView webView, JsApiViewModel jsApiViewModel) {
        this.webView = webView;
        this.api = jsApiViewModel;
        regEvent();
    }

    /**
     * Native-side trigger that is not registered as a handler, so script cannot reach it through
     * this class.
     */
    public void showDialog() {
        api.showDialog();
    }

    /**
     * Also native-only; it pairs with showDialog on the same view model.
     */
    public void closeDialog() {
        api.closeDialog();
    }

    /**
     * Forwards the foreground event and then always runs laterCall, so on every call the view
     * model sees front before laterCall.
     */
    public void front() {
        api.front();
        laterCall();
    }
    /**
     * Public, so it can also be called on its own without front.
     */
    public void laterCall(){
        api.laterCall();
    }

    /**
     * Called once from the constructor. Calling it again registers the same names on the same view
     * a second time, and the outcome depends on registerHandler.
     */
    @Deprecated
    public void regEvent() {
        // Each string is the name that script in the page calls. Renaming one breaks pages that
        // use the old name, even though the Java side still compiles.
        webView.registerHandler("callTelNumber", api::callTelNumber);
        webView.registerHandler("openSchema", api::openSchema);
        webView.registerHandler("callSmsNumber", api::callSmsNumber);
        webView.registerHandler("sms", api::sms);
        webView.registerHandler("startBusy", api::startBusy);
        webView.registerHandler("stopBusy", api::stopBusy);
        webView.registerHandler("trackAction", api::trackAction);
        webView.registerHandler("trackState", api::trackState);
        webView.registerHandler("saveFile", api::saveFile);
        webView.registerHandler("saveFileV2", api::saveFileV2);
        webView.registerHandler("saveBase64Photo", api::saveBase64Photo);
        webView.registerHandler("callKeepScreenOn", api::callKeepScreenOn);
        webView.registerHandler("setFullScreen", api::setFullScreen);
        webView.registerHandler("resetToPortraitScreen", api::resetToPortraitScreen);
        webView.registerHandler("setAllowRotateScreen", api::setAllowRotateScreen);
        webView.registerHandler("getCaptchaCode", api::getCaptchaCode);
        webView.registerHandler("getCurrentScreenStatus", api::getCurrentScreenStatus);
        webView.registerHandler("callIsWXInstalled", api::callIsWXInstalled);
        webView.registerHandler("isWechatInstalled", api::isWechatInstalled);
        webView.registerHandler("getAccessToken", api::getAccessToken);
        webView.registerHandler("shareLocalFile", api::shareLocalFile);
        webView.registerHandler("share", api::share);
        webView.registerHandler("openBrowser", api::openBrowser);
        webView.registerHandler("getAppSandbox", api::getAppSandbox);
        webView.registerHandler("setAppSandbox", api::setAppSandbox);
        webView.registerHandler("getGlobalSandbox", api::getGlobalSandbox);
        webView.registerHandler("setGlobalSandbox", api::setGlobalSandbox);
        webView.registerHandler("copyText", api::copyText);
        webView.registerHandler("pasteText", api::pasteText);
        webView.registerHandler("getWebviewType", api::getWebviewType);
        webView.registerHandler("getUserProfile", api::getUserProfile);
        webView.registerHandler("calendarAuthorize", api::calendarAuthorize);
        webView.registerHandler("calendarSaveEvent", api::calendarSaveEvent);
        webView.registerHandler("calendarRemoveEvent", api::calendarRemoveEvent);
        webView.registerHandler("calendarCheckExistEvent", api::calendarCheckExistEvent);
        webView.registerHandler("speechText", api::speechText);
        webView.registerHandler("showLuaApp", api::showLuaApp);
        webView.registerHandler("trackBehaviorLogs", api::trackBehaviorLogs);
        webView.registerHandler("closeNativeWebview", api::closeNativeWebview);
        webView.registerHandler("downloadFile", api::downloadFile);
        webView.registerHandler("downloadFileV2", api::downloadFileV2);
        webView.registerHandler("callWXPay", api::callWXPay);
        webView.registerHandler("callWXAuth", api::callWXAuth);
        webView.registerHandler("shareToWechat", api::shareToWechat);
        // Script name and method name differ in case here (setWebviewId to setWebViewId), so
        // search by the string when tracing a page call.
        webView.registerHandler("setWebviewId", api::setWebViewId);
        webView.registerHandler("setNavigationBar", api::setNavigationBar);
        webView.registerHandler("openAutoResize", api::openAutoResize);
        webView.registerHandler("setLoginUserName", api::setLoginUserName);

        // Key-value handlers for three scopes (shared, session and storage), each with its own set
        // and get name.
        webView.registerHandler("setSharedValue", api::setSharedValue);
        webView.registerHandler("setLoginUserName", api::setLoginUserName);
        webView.registerHandler("getSharedValue", api::getSharedValue);
        webView.registerHandler("setSessionValue", api::setSessionValue);
        webView.registerHandler("getSessionValue", api::getSessionValue);
        webView.registerHandler("setStorageValue", api::setStorageValue);
        webView.registerHandler("getStorageValue", api::getStorageValue);

        webView.registerHandler("refreshAccessToken", api::refreshAccessToken);
        webView.registerHandler("refreshUserProfile", api::refreshUserProfile);
        webView.registerHandler("bindWechat", api::bindWechat);
        webView.registerHandler("wechatPay", api::wechatPay);
        webView.registerHandler("getPageStack", api::getPageStack);
        webView.registerHandler("setPageStack", api::setPageStack);

        webView.registerHandler("setDisplayName", api::setDisplayName);
        webView.registerHandler("getDisplayName", api::getDisplayName);
        webView.registerHandler("setCellPhone", api::setCellPhone);
        webView.registerHandler("getCellPhone", api::getCellPhone);
        webView.registerHandler("clearAccessToken", api::clearAccessToken);
        webView.registerHandler("canOpenBrowser", api::canOpenBrowser);

        webView.registerHandler("publishTopic", api::publishTopic);
        webView.registerHandler("shareRemoteFile", api::shareRemoteFile);

        webView.registerHandler("showLessonShareDialog", api::showLessonShareDialog);
        webView.registerHandler("showLessonFinishDialog", api::showLessonFinishDialog);
        webView.registerHandler("launchMiniProgram", api::launchMiniProgram);
        webView.registerHandler("getSettings", api::getSettings);
        webView.registerHandler("cacheSize", api::cacheSize);
        webView.registerHandler("cleanupAllCache", api::cleanupAllCache);
        webView.registerHandler("setTabbarHidden", api::setTabbarHidden);

        webView.registerHandler("publishImageTopic", api::publishImageTopic);
        webView.registerHandler("publishVideoTopic", api::publishVideoTopic);
        webView.registerHandler("publishTextTopic", api::publishTextTopic);
        webView.registerHandler("showEditNickName", api::showEditNickName);
        webView.registerHandler("showEditAddress", api::showEditAddress);
        webView.registerHandler("showEditOperationGuide", api::showEditOperationGuide);
        webView.registerHandler("showEditSignature", api::showEditSignature);
        // The page calls getSafeArea while the view model method is getSafearea; only the string
        // is visible to script.
        webView.registerHandler("getSafeArea", api::getSafearea);
        webView.registerHandler("logout", api::logout);
        webView.registerHandler("s3ImagePicker", api::s3ImagePicker);
        webView.registerHandler("setCurrentLangCode", api::setCurrentLangCode);
        webView.registerHandler("refreshPage", api::refreshPage);
        webView.registerHandler("setHomeComplete", api::setHomeComplete);

        webView.registerHandler("setOpaque", api::setOpaque);
        webView.registerHandler("openExternalUrl", api::openExternalUrl);

        webView.registerHandler("getInstalledMaps", api::getInstalledMaps);
        webView.registerHandler("getLocation", api::getLocation);

    }
}
