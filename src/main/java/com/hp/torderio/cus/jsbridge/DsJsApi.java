/*
 * Exposes native app features to JavaScript in a WebView: every method marked @JavascriptInterface
 * can be called by name from the page, and most take a payload plus a CompletionHandler. Each call
 * is passed to one shared JsApiViewModel, and the handler goes with it, so replying to the page is
 * left to the view model. Some calls go straight to the view model on the thread the WebView uses
 * for bridge calls. Others are wrapped in a lambda and handed to BaseApplication.postToMain. Only
 * closeNativeWebview reshapes its payload before passing it on, and testAsyn also calls a function
 * back in the page.
 */
package com.hp.torderio.cus.jsbridge;

import android.webkit.JavascriptInterface;

import com.hp.torderio.BaseApplication;

public class DsJsApi {

    /**
     * Set once in the constructor, and every bridge method delegates through it. The constructor
     * also overwrites the view model's callType, so any other code holding the same view model
     * sees "ds" from then on.
     */
    JsApiViewModel api;

    /**
     * The callType is set here, before the WebView can make any call, so every delegated method
     * already sees "ds" when it runs.
     */
    public DsJsApi(JsApiViewModel api) {
        this.api = api;
        this.api.callType = "ds";
    }

    /**
     * Not annotated, so page script cannot call it; only native code holding this object can open
     * the dialog.
     */
    public void showNativeDialog() {
        this.api.showDialog();
    }

    /**
     * Counterpart of showNativeDialog. It is also hidden from the page because it lacks the
     * annotation.
     */
    public void closeNativeDialog() {
        this.api.closeDialog();
    }

    /**
     * The only method here that returns its result directly to the page instead of through a
     * handler. Concatenation uses String.valueOf, so a null msg gives "null［syn call］", and "hi"
     * gives "hi［syn call］".
     */
    @JavascriptInterface
    public String testSyn(Object msg) {
        return msg + "［syn call］";
    }

    @JavascriptInterface
    public void testAsyn(Object msg, CompletionHandler<String> handler) {
        // The handler is completed first, so the page receives its reply before the native side
        // calls back into it.
        handler.complete(msg + " [ asyn 11111111111 call]");
        // Calls the page's addValue function with the arguments 1 and 4. It runs on the same
        // thread as the completion above.
        this.api.callJs("addValue",new Integer[]{1,4});
    }

    @JavascriptInterface
    public void log(Object msg) {
        // Takes no handler, so the page gets no completion for a log call.
        this.api.log(msg);
    }

    @JavascriptInterface
    public void saveBase64Photo(Object data, CompletionHandler<String> handler) {
        // Passes both the payload and the handler through unchanged; the view model decides when,
        // and whether, the page is answered.
        this.api.saveBase64Photo(data, handler);
    }

    @JavascriptInterface
    public void canOpenBrowser(Object data, CompletionHandler<String> handler)  {
        this.api.canOpenBrowser(data, handler);
    }

    @JavascriptInterface
    public void openBrowser(Object data, CompletionHandler<String> handler)  {
        // The lambda captures data and handler, so both reach the view model unchanged when
        // postToMain runs it rather than on the bridge thread.
        BaseApplication.getInstance().postToMain(() -> this.api.openBrowser(data, handler));
    }

    @JavascriptInterface
    public void showEditAddress(Object data, CompletionHandler<String> handler)  {
        // Called directly on the WebView's bridge thread, unlike the lesson dialogs below, which
        // are posted.
        this.api.showEditAddress(data, handler);
    }

    @JavascriptInterface
    public void showLessonShareDialog(Object data, CompletionHandler<String> handler)  {
        // Posted like openBrowser, and the handler travels inside the lambda.
        BaseApplication.getInstance().postToMain(()-> this.api.showLessonShareDialog(data, handler));
    }

    @JavascriptInterface
    public void showLessonFinishDialog(Object data, CompletionHandler<String> handler)  {
        BaseApplication.getInstance().postToMain(()-> this.api.showLessonFinishDialog(data, handler));
    }

    @JavascriptInterface
    public void callIsWXInstalled(Object data, CompletionHandler<String> handler)  {
        this.api.callIsWXInstalled(data, handler);
    }

    @JavascriptInterface
    public void getAppVersion(Object data, CompletionHandler<String> handler)  {
        this.api.getAppVersion(data, handler);
    }

    @JavascriptInterface
    public void callTelNumber(Object data, CompletionHandler<String> handler) {
        // Posted through postToMain; callSmsNumber below follows the same path.
        BaseApplication.getInstance().postToMain(() -> this.api.callTelNumber(data, handler));
    }

    @JavascriptInterface
    public void callSmsNumber(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(() -> this.api.callSmsNumber(data, handler));
    }

    @JavascriptInterface
    public  void audioRecorder(Object data, CompletionHandler<String> handler) {
        // This and the publish, save and download calls below run directly on the bridge thread.
        // Any main-thread work they need must be arranged inside the view model.
        this.api.audioRecorder(data, handler);
    }

    @JavascriptInterface
    public  void publishTextTopic(Object data, CompletionHandler<String> handler) {
        this.api.publishTextTopic(data, handler);
    }

    @JavascriptInterface
    public  void publishImageTopic(Object data, CompletionHandler<String> handler) {
        this.api.publishImageTopic(data, handler);
    }

    @JavascriptInterface
    public  void publishVideoTopic(Object data, CompletionHandler<String> handler) {
        this.api.publishVideoTopic(data, handler);
    }

    @JavascriptInterface
    public  void publishTopic(Object data, CompletionHandler<String> handler) {
        this.api.publishTopic(data, handler);
    }

    @JavascriptInterface
    public  void saveFile(Object data, CompletionHandler<String> handler) {
        this.api.saveFile(data, handler);
    }

    @JavascriptInterface
    public  void saveFileV2(Object data, CompletionHandler<String> handler) {
        // The V2 variants get the same payload and handler as saveFile and downloadFile. Any
        // difference in behaviour lies in the view model.
        this.api.saveFileV2(data, handler);
    }

    @JavascriptInterface
    public  void downloadFile(Object data, CompletionHandler<String> handler) {
        this.api.downloadFile(data, handler);
    }

    @JavascriptInterface
    public  void downloadFileV2(Object data, CompletionHandler<String> handler) {
        this.api.downloadFileV2(data, handler);
    }

    @JavascriptInterface
    public  void isWechatInstalled(Object data, CompletionHandler<String> handler) {
        this.api.isWechatInstalled(data, handler);
    }

    @JavascriptInterface
    public  void launchMiniProgram(Object data, CompletionHandler<String> handler) {
        this.api.launchMiniProgram(data, handler);
    }

    @JavascriptInterface
    public  void shareRemoteFile(Object data, CompletionHandler<String> handler) {
        this.api.shareRemoteFile(data, handler);
    }

    @JavascriptInterface
    public  void checkPermission(Object data, CompletionHandler<String> handler) {
        this.api.checkPermission(data, handler);
    }

    @JavascriptInterface
    public  void setOpaque(Object data, CompletionHandler<String> handler) {
        // Called directly, while startBusy and stopBusy below are posted through postToMain.
        this.api.setOpaque(data, handler);
    }

    @JavascriptInterface
    public  void startBusy(Object data, CompletionHandler<String> handler) {
        // startBusy and stopBusy are both handed to postToMain. Each one reaches the view model
        // only when its posted lambda runs.
        BaseApplication.getInstance().postToMain(()-> this.api.startBusy(data, handler));
    }

    @JavascriptInterface
    public  void stopBusy(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(()->this.api.stopBusy(data, handler));
    }

    @JavascriptInterface
    public void share(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(()->this.api.share(data,handler));
    }

    @JavascriptInterface
    public void shareLocalFile(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(()->this.api.shareLocalFile(data,handler));
    }

    @JavascriptInterface
    public void openNativeWebview(Object data, CompletionHandler<String> handler) {
        // Opening goes through postToMain, and closeNativeWebview below does too, after reshaping
        // its payload.
        BaseApplication.getInstance().postToMain(()->this.api.openNativeWebview(data,handler));
    }

    @JavascriptInterface
    public void s3ImagePicker(Object data, CompletionHandler<String> handler) {
        this.api.s3ImagePicker(data,handler);
    }

    @JavascriptInterface
    public void sms(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(()->this.api.sms(data,handler));
    }

    @JavascriptInterface
    public void closeNativeWebview(Object data, CompletionHandler<String> handler) {
        // An empty object or a "null" payload is passed on as no result
        String json = null;
        // The check is an exact string match on toString(). Data printing as {} or null becomes
        // null. An object printing as {"a":1} is forwarded as that text. A variant with
        // whitespace, such as "{ }", is not treated as empty and is forwarded as-is.
        if (data != null && !"{}".equals(data.toString()) && !"null".equals(data.toString())) {
            // Forwards the String form, not the original object, so the view model gets either
            // null or the text.
            json = data.toString();
        }

        // json is assigned twice, so it is not effectively final and cannot be captured by the
        // lambda. This copy is what makes the capture legal.
        String finalJson = json;
        // Unlike the other calls, it passes the converted string rather than the raw data object.
        BaseApplication.getInstance().postToMain(()->this.api.closeNativeWebview(finalJson ,handler));
    }

    @JavascriptInterface
    public void openAutoResize(Object data, CompletionHandler<String> handler) {
        this.api.openAutoResize(data,handler);
    }

    @JavascriptInterface
    public void shareToWechat(Object data, CompletionHandler<String> handler) {
        // Posted, while launchMiniProgram and isWechatInstalled above are called directly.
        BaseApplication.getInstance().postToMain(()->this.api.shareToWechat(data,handler));
    }

    @JavascriptInterface
    public  void getCaptchaCode(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(()->this.api.getCaptchaCode(data,handler));
    }

    @JavascriptInterface
    public  void setNavigationBar(Object data, CompletionHandler<String> handler) {
        // Runs directly on the bridge thread, while setFullScreen and setAllowRotateScreen further
        // down are posted.
        this.api.setNavigationBar(data,handler);
    }

    @JavascriptInterface
    public  void setSharedValue(Object data, CompletionHandler<String> handler) {
        // The shared-value and storage get/set pairs below all run directly, each receiving the
        // payload and handler unchanged.
        this.api.setSharedValue(data,handler);
    }

    @JavascriptInterface
    public  void getSharedValue(Object data, CompletionHandler<String> handler) {
        this.api.getSharedValue(data,handler);
    }

    @JavascriptInterface
    public  void setStorageValue(Object data, CompletionHandler<String> handler) {
        this.api.setStorageValue(data,handler);
    }

    @JavascriptInterface
    public  void getStorageValue(Object data, CompletionHandler<String> handler) {
        this.api.getStorageValue(data,handler);
    }

    @JavascriptInterface
    public  void copyText(Object data, CompletionHandler<String> handler) {
        // The clipboard calls, copyText and pasteText, are both posted, while the location and
        // phone calls that follow run directly.
        BaseApplication.getInstance().postToMain(()->this.api.copyText(data,handler));
    }

    @JavascriptInterface
    public  void pasteText(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(()->this.api.pasteText(data,handler));
    }

    @JavascriptInterface
    public  void getLocation(Object data, CompletionHandler<String> handler) {
        this.api.getLocation(data,handler);
    }

    @JavascriptInterface
    public  void getCellPhone(Object data, CompletionHandler<String> handler) {
        this.api.getCellPhone(data,handler);
    }

    @JavascriptInterface
    public  void setCellPhone(Object data, CompletionHandler<String> handler) {
        this.api.setCellPhone(data,handler);
    }

    @JavascriptInterface
    public  void showEditNickName(Object data, CompletionHandler<String> handler) {
        this.api.showEditNickName(data,handler);
    }

    @JavascriptInterface
    public  void getDisplayName(Object data, CompletionHandler<String> handler) {
        this.api.getDisplayName(data,handler);
    }

    @JavascriptInterface
    public  void setDisplayName(Object data, CompletionHandler<String> handler) {
        this.api.setDisplayName(data,handler);
    }

    @JavascriptInterface
    public  void showEditSignature(Object data, CompletionHandler<String> handler) {
        this.api.showEditSignature(data,handler);
    }

    @JavascriptInterface
    public  void refreshUserProfile(Object data, CompletionHandler<String> handler) {
        this.api.refreshUserProfile(data,handler);
    }

    @JavascriptInterface
    public  void getAccessToken(Object data, CompletionHandler<String> handler) {
        // The token calls run directly. Their order on the native side follows the order in which
        // the bridge thread delivers them.
        this.api.getAccessToken(data, handler);
    }

    @JavascriptInterface
    public  void refreshAccessToken(Object data, CompletionHandler<String> handler) {
        this.api.refreshAccessToken(data, handler);
    }

    @JavascriptInterface
    public  void clearAccessToken(Object data, CompletionHandler<String> handler) {
        this.api.clearAccessToken(data, handler);
    }

    @JavascriptInterface
    public  void logout(Object data, CompletionHandler<String> handler) {
        this.api.logout(data, handler);
    }


    @JavascriptInterface
    public  void getUserProfile(Object data, CompletionHandler<String> handler) {
        this.api.getUserProfile(data, handler);
    }

    @JavascriptInterface
    public  void getGlobalSandbox(Object data, CompletionHandler<String> handler) {
        // Global sandbox access runs directly, while getAppSandbox and setAppSandbox below are
        // posted.
        this.api.getGlobalSandbox(data, handler);
    }

    @JavascriptInterface
    public  void setGlobalSandbox(Object data, CompletionHandler<String> handler) {
        this.api.setGlobalSandbox(data, handler);
    }

    @JavascriptInterface
    public  void getAppSandbox(Object data, CompletionHandler<String> handler) {
        // Posted, so the handler is completed only after the posted lambda has run the view model
        // method.
        BaseApplication.getInstance().postToMain(()->this.api.getAppSandbox(data, handler));
    }

    @JavascriptInterface
    public  void setAppSandbox(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(()->this.api.setAppSandbox(data, handler));
    }

    @JavascriptInterface
    public  void getSafeArea(Object data, CompletionHandler<String> handler) {
        // The page calls getSafeArea, but the view model method is spelled getSafearea. Renaming
        // either side must keep this mapping.
        this.api.getSafearea(data, handler);
    }

    @JavascriptInterface
    public  void showEditOperationGuide(Object data, CompletionHandler<String> handler) {
        this.api.showEditOperationGuide(data, handler);
    }

    @JavascriptInterface
    public  void showLuaApp(Object data, CompletionHandler<String> handler) {
        // Posted, like the screen rotation and full-screen calls that follow.
        BaseApplication.getInstance().postToMain(()->this.api.showLuaApp(data, handler));
    }

    @JavascriptInterface
    public  void setAllowRotateScreen(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(()->this.api.setAllowRotateScreen(data, handler));
    }

    @JavascriptInterface
    public  void setFullScreen(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(() -> this.api.setFullScreen(data, handler));
    }

    @JavascriptInterface
    public  void setHomeComplete(Object data, CompletionHandler<String> handler) {
        this.api.setHomeComplete(data, handler);
    }

    @JavascriptInterface
    public  void setWebviewId(Object data, CompletionHandler<String> handler) {
        // The page calls setWebviewId, which maps to the view model's setWebViewId with a
        // different capital letter.
        this.api.setWebViewId(data, handler);
    }

    @JavascriptInterface
    public  void setTabbarHidden(Object data, CompletionHandler<String> handler) {
        this.api.setTabbarHidden(data, handler);
    }

    @JavascriptInterface
    public  void getWebviewType(Object data, CompletionHandler<String> handler) {
        this.api.getWebviewType(data, handler);
    }

    @JavascriptInterface
    public  void getSessionValue(Object data, CompletionHandler<String> handler) {
        // Session values, page stack and refreshPage all go directly to the view model on the
        // bridge thread.
        this.api.getSessionValue(data, handler);
    }

    @JavascriptInterface
    public  void setSessionValue(Object data, CompletionHandler<String> handler) {
        this.api.setSessionValue(data, handler);
    }


    @JavascriptInterface
    public  void getPageStack(Object data, CompletionHandler<String> handler) {
        this.api.getPageStack(data, handler);
    }

    @JavascriptInterface
    public  void setPageStack(Object data, CompletionHandler<String> handler) {
        this.api.setPageStack(data, handler);
    }

    @JavascriptInterface
    public  void refreshPage(Object data, CompletionHandler<String> handler) {
        this.api.refreshPage(data, handler);
    }

    @JavascriptInterface
    public  void setCurrentLangCode(Object data, CompletionHandler<String> handler) {
        this.api.setCurrentLangCode(data, handler);
    }

    @JavascriptInterface
    public  void speechText(Object data, CompletionHandler<String> handler) {
        // Posted through postToMain, while getInstalledMaps and openExternalUrl below are called
        // directly.
        BaseApplication.getInstance().postToMain(()->this.api.speechText(data, handler));
    }

    @JavascriptInterface
    public  void getInstalledMaps(Object data, CompletionHandler<String> handler) {
        this.api.getInstalledMaps(data, handler);
    }


    @JavascriptInterface
    public  void openExternalUrl(Object data, CompletionHandler<String> handler) {
        this.api.openExternalUrl(data, handler);
    }

    @JavascriptInterface
    public  void getSettings(Object data, CompletionHandler<String> handler) {
        this.api.getSettings(data, handler);
    }


    @JavascriptInterface
    public  void resetToPortraitScreen(Object data, CompletionHandler<String> handler) {
        // Posted, like the other screen and device calls in this group: callWXAuth,
        // getCurrentScreenStatus, callKeepScreenOn, callWXPay and openSchema.
        BaseApplication.getInstance().postToMain(()->this.api.resetToPortraitScreen(data, handler));
    }

    @JavascriptInterface
    public  void callWXAuth(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(()->this.api.callWXAuth(data, handler));
    }

    @JavascriptInterface
    public  void getCurrentScreenStatus(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(()->this.api.getCurrentScreenStatus(data, handler));
    }

    @JavascriptInterface
    public  void callKeepScreenOn(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(()->this.api.callKeepScreenOn(data, handler));
    }

    @JavascriptInterface
    public  void callWXPay(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(()->this.api.callWXPay(data, handler));
    }

    @JavascriptInterface
    public  void openSchema(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(()->this.api.openSchema(data, handler));
    }

    @JavascriptInterface
    public  void cleanupAllCache(Object data, CompletionHandler<String> handler) {
        // The cache calls, cleanupAllCache and cacheSize, run directly on the bridge thread.
        this.api.cleanupAllCache(data, handler);
    }

    @JavascriptInterface
    public  void cacheSize(Object data, CompletionHandler<String> handler) {
        this.api.cacheSize(data, handler);
    }


    @JavascriptInterface
    public void wechatPay(Object data, CompletionHandler<String> handler) {
        // Runs directly, while callWXPay above is posted, so the two payment entries reach the
        // view model on different threads.
        this.api.wechatPay(data, handler);
    }

    @JavascriptInterface
    public void setLoginUserName(Object data, CompletionHandler<String> handler) {
        this.api.setLoginUserName(data, handler);
    }

    @JavascriptInterface
    public void bindWechat(Object data, CompletionHandler<String> handler) {
        this.api.bindWechat(data, handler);
    }

    @JavascriptInterface
    public void calendarAuthorize(Object data, CompletionHandler<String> handler) {
        // All four calendar calls are posted through postToMain with their payload and handler
        // captured.
        BaseApplication.getInstance().postToMain(()-> this.api.calendarAuthorize(data, handler));
    }

    @JavascriptInterface
    public void calendarRemoveEvent(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(()-> this.api.calendarRemoveEvent(data, handler));
    }

    @JavascriptInterface
    public void calendarSaveEvent(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(()-> this.api.calendarSaveEvent(data, handler));
    }

    @JavascriptInterface
    public void calendarCheckExistEvent(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(()-> this.api.calendarCheckExistEvent(data, handler));
    }

    @JavascriptInterface
    public void trackAction(Object data, CompletionHandler<String> handler) {
        // trackAction and trackState are posted, while trackBehaviorLogs below is called directly.
        BaseApplication.getInstance().postToMain(()-> this.api.trackAction(data, handler));
    }

    @JavascriptInterface
    public void trackState(Object data, CompletionHandler<String> handler) {
        BaseApplication.getInstance().postToMain(()-> this.api.trackState(data, handler));
    }

    @JavascriptInterface
    public void trackBehaviorLogs(Object data, CompletionHandler<String> handler) {
        // The last entry passes its payload and handler straight to the view model on the bridge
        // thread.
        this.api.trackBehaviorLogs(data, handler);
    }

}
