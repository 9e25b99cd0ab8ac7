/*
 * Opens a local page in the dashboard's web view through WebPages, then invokes bridge handlers by
 * name from the web view's message handler map, as the page's script would. Each test checks the
 * handler's answer and the screens, dialogs, intents, files or stub-server state it causes. call
 * returns a handler's answer, while send fires a handler with no callback and then idles the main
 * looper. Handlers whose answer waits on a picker, dialog or WeChat get their own callback, which
 * the test polls. Every test closes its page afterwards.
 */
package com.hp.torderio.cus.jsbridge;

import static com.hp.torderio.cus.jsbridge.WebPages.FILES;
import static com.hp.torderio.cus.jsbridge.WebPages.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.provider.CalendarContract;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hp.torderio.AppConfig;
import com.hp.torderio.cus.service.CalendarServiceTest;
import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.service.TokenManager;
import com.hp.torderio.service.WeixinService;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.ui.fragment.LoginTestSupport;
import com.hp.torderio.utils.PermissionUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.torderio.china.ecollege.wxapi.WXEntryActivity;
import com.hp.torderio.ui.TopWebFragment;
import com.teltator.photoselector.core.PSManager;
import com.teltator.photoselector.entity.PSPhotoEntity;
import com.teltator.photoselector.ui.ImageSelectorActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The bridge handlers, called by name with a JSON argument and a callback as a page's script calls them. */
@RunWith(RobolectricTestRunner.class)
public class JsApiViewModelTest {

    @org.junit.After
    public void closePage() {
        // Closes the page and its dashboard so that the next test starts clean.
        WebPages.close();
    }

    private static void send(TopWebFragment page, String name, Object data) {
        // The callback is null, so any answer is dropped; idling runs the work the handler posted
        // to the main looper.
        WebPages.webView(page).getMessageHandlers().get(name).handler(data, null);
        WebPages.idle();
    }

    @Test
    public void accessTokenProfileAndLogout() throws Exception {
        TopWebFragment page = WebPages.open("mk:///WebView?url=" + FILES + "account.html");
        // This is the token the app already holds: getAccessToken must return it unchanged, and
        // refreshAccessToken must return a different one.
        String token = TokenManager.INSTANCE.syncGetAccessToken(false);

        assertEquals(token, call(page, "getAccessToken", null));
        String refreshed = (String) call(page, "refreshAccessToken", null);
        assertNotNull(refreshed);
        assertNotEquals(token, refreshed);
        JSONObject profile = (JSONObject) call(page, "refreshUserProfile", null);
        // getUserProfile must return the same contact that refreshUserProfile has just loaded.
        assertEquals(profile.getLong("contact_id"), ((JSONObject) call(page, "getUserProfile", null)).getLong("contact_id"));

        send(page, "logout", null);
        assertTrue(com.hp.torderio.BaseApplication.isWelcomePage);
        // the dashboard is asked to show its login screen
        WebPages.lastDashboard.newIntent(WebPages.started("com.dashboard.login"));
        WebPages.idle();
        assertTrue(WebPages.lastDashboard.get().findViewById(com.torderio.china.ecollege.R.id.et_account).isShown());
    }

    @Test
    public void sharedSessionAndStorageValuesAndThePageStack() throws Exception {
        TopWebFragment page = WebPages.open("mk:///WebView?url=" + FILES + "values.html");

        // Shared values are stored under both a category and a key; a key that was never set
        // answers null.
        assertEquals(true, call(page, "setSharedValue", "{\"category\":\"cart\",\"key\":\"item\",\"value\":\"serum\"}"));
        assertEquals("serum", ((JSONObject) call(page, "getSharedValue", "{\"category\":\"cart\",\"key\":\"item\"}")).getString("value"));
        assertNull(call(page, "getSharedValue", "{\"category\":\"cart\",\"key\":\"other\"}"));
        assertEquals(true, call(page, "setSessionValue", "{\"key\":\"step\",\"value\":\"2\"}"));
        assertEquals("2", call(page, "getSessionValue", "{\"key\":\"step\"}"));
        // An empty session value is refused with false.
        assertEquals(false, call(page, "setSessionValue", "{\"key\":\"step\",\"value\":\"\"}"));
        assertEquals(true, call(page, "setStorageValue", "{\"key\":\"theme\",\"value\":\"dark\"}"));
        assertEquals("dark", call(page, "getStorageValue", "{\"key\":\"theme\"}"));

        // setWebviewId names the current page "lesson", and that name later shows up as the pageId
        // in the stack.
        send(page, "setWebviewId", "lesson");
        send(page, "openSchema", "mk:///WebView?url=" + FILES + "quiz.html");
        androidx.fragment.app.FragmentActivity activity = page.requireActivity();
        TopWebFragment quiz = WebPages.top(activity);
        // getPageStack lists the pages from the bottom up, so entry 0 is the home page, entry 1
        // the lesson and entry 2 the quiz.
        JSONArray stack = (JSONArray) call(quiz, "getPageStack", null);
        // the dashboard's home page, the lesson, the quiz
        assertEquals(3, stack.length());
        assertEquals("lesson", stack.getJSONObject(1).getString("pageId"));
        // keeping the pages up to the lesson closes the quiz
        call(quiz, "setPageStack", "[" + stack.getJSONObject(0) + "," + stack.getJSONObject(1) + "]");
        // Idling lets the fragment change commit before the test checks which page is on top.
        WebPages.idle();
        assertSame(page, WebPages.top(activity));
    }

    @Test
    public void navigationBarBusyFullScreenAndClose() throws Exception {
        TopWebFragment page = WebPages.open("mk:///WebView?url=" + FILES + "nav.html");
        androidx.fragment.app.FragmentActivity activity = page.requireActivity();

        // A single right button of type "scheme" becomes one view in right_content; tapping it
        // opens its target_uri as a new page in the same activity.
        call(page, "setNavigationBar", "{\"right\":[{\"type\":\"scheme\",\"icon\":\"home\",\"target_uri\":\"mk:///WebView?url=" + FILES + "home.html\"}]}");
        LinearLayout right = page.requireView().findViewById(com.mk.module.dashboard.R.id.right_content);
        assertEquals(1, right.getChildCount());
        right.getChildAt(0).performClick();
        WebPages.idle();
        TopWebFragment home = WebPages.top(activity);
        assertNotSame(page, home);

        send(home, "startBusy", null);
        // startBusy shows a dialog, and stopBusy hides that same dialog.
        Dialog busy = ShadowDialog.getLatestDialog();
        assertTrue(busy.isShowing());
        send(home, "stopBusy", null);
        assertFalse(busy.isShowing());
        send(home, "setFullScreen", null);
        // setFullScreen makes the activity ask for landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(true, ((JSONObject) call(home, "setTabbarHidden", "true")).getBoolean("result"));

        // closeNativeWebview removes the home page, which leaves the first page on top again.
        send(home, "closeNativeWebview", null);
        assertSame(page, WebPages.top(activity));
    }

    @Test
    public void downloadWithProgressSavePhotoAndShare() throws Exception {
        TopWebFragment page = WebPages.open("mk:///WebView?url=" + FILES + "files.html");
        WVJBWebView webView = WebPages.webView(page);
        // Robolectric's web view loads nothing, so the page-finished callback is fired by hand, as
        // a real load would fire it.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, FILES + "files.html");

        // With enableProgress set, the answer carries a result flag and the path of the saved
        // file, whose content is the stub server's guide.pdf.
        JSONObject done = (JSONObject) call(page, "downloadFile", "{\"url\":\"" + FILES + "guide.pdf\",\"enableProgress\":true}");
        assertTrue(done.getBoolean("result"));
        String pdf = new String(Files.readAllBytes(new File(done.getString("filepath")).toPath()), StandardCharsets.UTF_8);
        assertTrue(pdf.startsWith("%PDF-1.4 course guide"));
        WebPages.idle();
        // Progress reaches the page as a script run in the web view; lastScript returns the latest
        // one, which names downloadFileProgress.
        assertTrue(WebPages.lastScript(page).contains("downloadFileProgress"));

        // A 4 by 4 PNG is encoded as one unwrapped Base64 line; saveBase64Photo answers with the
        // path of a .jpg file.
        Bitmap dot = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        dot.compress(Bitmap.CompressFormat.PNG, 100, png);
        JSONObject saved = (JSONObject) call(page, "saveBase64Photo", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        assertTrue(saved.getBoolean("result"));
        assertTrue(saved.getString("filepath").endsWith(".jpg"));

        // share answers true and starts a chooser. Other started intents are skipped until the
        // chooser, whose EXTRA_INTENT carries the text.
        assertEquals(true, ((JSONObject) call(page, "share", "{\"text\":\"Join my class\"}")).getBoolean("result"));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("Join my class", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pickedImageIsUploadedThroughAPresignedUrl() throws Exception {
        TopWebFragment page = WebPages.open("mk:///WebView?url=" + FILES + "avatar.html");
        Object[] answer = {null};
        // With maxCount 1, the handler opens ImageSelectorActivity for a result instead of
        // answering at once.
        WebPages.webView(page).getMessageHandlers().get("s3ImagePicker").handler("{\"maxCount\":1,\"isEcollege\":true}", r -> answer[0] = r);
        Activity activity = page.requireActivity();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());

        // The pick is placed in PSManager's photo list, as the selector would place it, and then
        // RESULT_OK is delivered with an empty intent. The handler reads the picks from PSManager,
        // so the file's bytes need not be a real PNG.
        File photo = new File(activity.getCacheDir(), "me.png");
        Files.write(photo.toPath(), "not really a png".getBytes(StandardCharsets.UTF_8));
        PSPhotoEntity picked = new PSPhotoEntity();
        picked.setPath(photo.getPath());
        PSManager.getInstance().getPhotos().add(picked);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent());
        // Waits for up to 600 rounds of idle plus 50 ms of real time, because the upload runs on
        // other threads.
        for (int i = 0; i < 600 && answer[0] == null; i++) {
            WebPages.idle();
            Thread.sleep(50);
        }
        // The answer is a JSON array of addresses; fetching the first returns the uploaded bytes,
        // showing that the upload reached the presigned address.
        String url = ((JSONArray) answer[0]).getString(0);
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertEquals("not really a png", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void remoteDocumentIsSavedToTheFolderThePickerGives() throws Exception {
        TopWebFragment page = WebPages.open("mk:///WebView?url=" + FILES + "library.html");
        // Granting the storage-save permissions beforehand keeps the handler from asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.groupPermissions.get(PermissionUtils.groupNames.get(PermissionUtils.STORAGE_SAVE)));
        // The earlier latest dialog is kept so the wait can tell when a new dialog has opened.
        Dialog before = ShadowDialog.getLatestDialog();
        Object[] shared = {null};
        WebPages.webView(page).getMessageHandlers().get("shareRemoteFile").handler("{\"url\":\"" + FILES + "guide.pdf\",\"file\":\"guide.pdf\"}", r -> shared[0] = r);
        LoginTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        assertNull(shared[0]);   // the page hears the user's choice, not an answer before it
        // Tapping save answers the page with true and starts a folder picker for a result.
        ShadowDialog.getLatestDialog().findViewById(com.torderio.elearning.ViewIds.tv_save).performClick();
        assertEquals(true, shared[0]);
        Activity activity = page.requireActivity();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());

        // PickedFolder.pick() gives a tree address backed by PickedFolder.dir, and the download is
        // written there under the requested file name.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(PickedFolder.pick()));
        File saved = new File(PickedFolder.dir, "guide.pdf");
        LoginTestSupport.waitFor(() -> saved.length() > 0);
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("%PDF-1.4 course guide"));
    }

    @Test
    @Config(instrumentedPackages = "com.tencent.mm.opensdk")
    public void weChatMissingIsReportedElseBindPayAndShareGoThroughWeChat() throws Exception {
        TopWebFragment page = WebPages.open("mk:///WebView?url=" + FILES + "wechat.html");
        // WeChat is not installed on the test device, so the install check answers false and both
        // auth and pay answer "no install".
        assertEquals(false, call(page, "isWechatInstalled", null));
        assertEquals("no install", call(page, "callWXAuth", "{\"scope\":\"snsapi_userinfo\"}"));
        assertEquals("no install", call(page, "callWXPay", "{\"package\":\"Sign=WXPay\",\"nonceStr\":\"n\",\"partnerId\":\"p\",\"prepayId\":\"w1\",\"sign\":\"s\",\"timestamp\":\"1\"}"));

        // The service's api is swapped for a recording proxy; the finally block puts the device's
        // api back so that other tests are unaffected.
        WeixinService weixin = WeixinService.Companion.getService();
        IWXAPI device = weixin.getApi();
        List<BaseReq> sent = new ArrayList<>();
        weixin.setApi(weChat(sent));
        try {
            Object[] bound = {null};
            // bindWechat sends a SendAuth request with the snsapi_userinfo scope as the first
            // request.
            WebPages.webView(page).getMessageHandlers().get("bindWechat").handler(null, r -> bound[0] = r);
            assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
            // WeChat answers through WXEntryActivity with an authorization code; the page's user takes that WeChat account
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = "wx-code-web";
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            // Building WXEntryActivity with the response bundle runs the proxy's handleIntent,
            // which rebuilds the SendAuth.Resp from the extras and passes it to onResp.
            Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup();
            LoginTestSupport.waitFor(() -> bound[0] != null);

            send(page, "callWXPay", "{\"package\":\"Sign=WXPay\",\"nonceStr\":\"n\",\"partnerId\":\"p\",\"prepayId\":\"w1\",\"sign\":\"s\",\"timestamp\":\"1\"}");
            // The pay request is the second request sent, after the auth request.
            assertEquals("w1", ((PayReq) sent.get(1)).prepayId);
            call(page, "shareToWechat", "{\"title\":\"Lesson\",\"webpageurl\":\"" + FILES + "lesson.html\",\"scene\":\"timeline\"}");
            SendMessageToWX.Req share = (SendMessageToWX.Req) sent.get(2);
            // The scene "timeline" maps to WXSceneTimeline.
            assertEquals(SendMessageToWX.Req.WXSceneTimeline, share.scene);
            assertEquals("Lesson", share.message.title);
        } finally {
            weixin.setApi(device);
        }
    }

    /** WeChat on the device: takes requests, and hands back the answer WXEntryActivity is given. */
    private static IWXAPI weChat(List<BaseReq> sent) {
        // A dynamic proxy over IWXAPI: it records sendReq, answers handleIntent with a
        // SendAuth.Resp built from the intent's extras, and returns null for any other call.
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, m, args) -> {
            if (m.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
            } else if (m.getName().equals("handleIntent")) {
                ((IWXAPIEventHandler) args[1]).onResp(new SendAuth.Resp(((Intent) args[0]).getExtras()));
            }
            // Every method returning a boolean answers true, so checks and sends of that shape
            // succeed.
            return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
    }

    @Test
    public void settingsCacheCalendarAndCaptcha() throws Exception {
        TopWebFragment page = WebPages.open("mk:///WebView?url=" + FILES + "settings.html");
        JSONObject settings = (JSONObject) call(page, "getSettings", null);
        // getSettings carries the device id that MKCSettings holds.
        assertEquals(MKCSettings.INSTANCE.getDeviceId(), settings.getString("device_id"));

        File cached = new File(page.requireContext().getCacheDir(), "page.bin");
        // 2048 zero bytes in the cache dir must count toward cacheSize, and cleanupAllCache must
        // delete the file.
        Files.write(cached.toPath(), new byte[2048]);
        assertTrue((Long) call(page, "cacheSize", null) >= 2048);
        call(page, "cleanupAllCache", null);
        assertFalse(cached.exists());

        // Installs CalendarServiceTest's DeviceCalendar as the calendar provider and grants
        // calendar read and write. Events are then saved, checked, removed and checked again by
        // the page's id "live-9".
        Robolectric.setupContentProvider(CalendarServiceTest.DeviceCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        assertEquals(true, call(page, "calendarSaveEvent", "{\"id\":\"live-9\",\"title\":\"Live class\",\"startTime\":1800000000000}"));
        assertEquals(true, call(page, "calendarCheckExistEvent", "live-9"));
        assertEquals(true, call(page, "calendarRemoveEvent", "live-9"));
        assertEquals(false, call(page, "calendarCheckExistEvent", "live-9"));
        // An event with an empty title is refused with false.
        assertEquals(false, call(page, "calendarSaveEvent", "{\"id\":\"x\",\"title\":\"\"}"));

        Object[] pin = new Object[1];
        // getCaptchaCode shows a dialog with a text field; the code typed there reaches the
        // callback when confirm is tapped.
        WebPages.webView(page).getMessageHandlers().get("getCaptchaCode").handler(null, r -> pin[0] = r);
        WebPages.idle();
        Dialog captcha = ShadowDialog.getLatestDialog();
        EditText code = find(captcha.getWindow().getDecorView(), EditText.class);
        code.setText("4821");
        captcha.findViewById(e0.IdRes.tv_confirm).performClick();
        assertEquals("4821", pin[0]);
        // The captcha address comes from the endpoint config, which here points at the stub
        // server.
        assertTrue(AppConfig.INSTANCE.getBaseEndpoint().auth_captcha.startsWith("http://127.0.0.1:18080"));

        // the server refuses a language the app has not; a known one is stored and the app restarts in it
        assertNull(call(page, "setCurrentLangCode", "xx-YY"));
        assertNotEquals("xx-YY", MKCSettings.INSTANCE.getLang());
        // en-MY is stored once the server's answer arrives on another thread, hence the wait; the
        // app then starts a MAIN intent to restart.
        send(page, "setCurrentLangCode", "en-MY");
        LoginTestSupport.waitFor(() -> "en-MY".equals(MKCSettings.INSTANCE.getLang()));
        assertNotNull(WebPages.started(Intent.ACTION_MAIN));
    }

    @Test
    public void courseAndPublishHandOnToTheirScreens() throws Exception {
        TopWebFragment page = WebPages.open("mk:///WebView?url=" + FILES + "topic.html");
        // a finished lesson with a certificate: the dialog's button opens the certificate page
        Object[] finished = {null};
        // For a lesson that has a certificate, the finish dialog's cancelButton opens the
        // certificate page.
        WebPages.webView(page).getMessageHandlers().get("showLessonFinishDialog").handler("{\"lessonId\":\"l4\",\"hasCertificate\":true}", r -> finished[0] = r);
        WebPages.idle();
        MKCPageDispatchManager.INSTANCE.setLastUrl("");
        ShadowDialog.getLatestDialog().findViewById(com.torderio.elearning.ViewIds.cancelButton).performClick();
        WebPages.idle();
        TopWebFragment certificate = WebPages.top(page.requireActivity());
        // The new top page loads the college endpoint's certificate_h5_url, and the callback's map
        // has result true.
        assertEquals(AppConfig.INSTANCE.getCollegeEndpoint().certificate_h5_url, shadowOf(WebPages.webView(certificate)).getLastLoadedUrl());
        assertEquals(true, ((java.util.Map<?, ?>) finished[0]).get("result"));

        // the lesson's share dialog: collecting it reaches the course service, closing answers the page
        Object[] shared = {null};
        WebPages.webView(page).getMessageHandlers().get("showLessonShareDialog").handler("{\"lessonId\":\"l4\",\"seriesId\":\"s1\",\"title\":\"Skin basics\"}", r -> shared[0] = r);
        WebPages.idle();
        Dialog share = ShadowDialog.getLatestDialog();
        // Collecting the lesson shows one of the app's toasts, whose text is inside its view, so
        // shows() searches that view.
        share.findViewById(com.torderio.china.ecollege.R.id.collect).performClick();
        LoginTestSupport.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                && shows(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), "收藏成功"));
        share.findViewById(com.torderio.china.ecollege.R.id.close).performClick();
        // Closing the dialog answers the page with data.isFavorite, which is true after the
        // collect.
        assertTrue(((JSONObject) shared[0]).getJSONObject("data").getBoolean("isFavorite"));

        Object[] published = {null};
        WebPages.webView(page).getMessageHandlers().get("publishTextTopic").handler("{\"id\":\"11\",\"title\":\"Morning routine\"}", r -> published[0] = r);
        WebPages.idle();
        // StackService.filter lists the activity's pages, and the last one is the top page, here
        // PublishFragment.
        java.util.List<androidx.fragment.app.Fragment> pages = com.hp.torderio.service.StackService.filter(page.requireActivity().getSupportFragmentManager());
        assertEquals("com.mk.publish.ui.fragment.PublishFragment", pages.get(pages.size() - 1).getClass().getName());
        // a stored post closes the publish page, and the page that asked to publish hears so
        ((EditText) page.requireActivity().findViewById(com.torderio.china.ecollege.R.id.publish_text)).setText("Finished lesson 3");
        page.requireActivity().findViewById(com.torderio.china.ecollege.R.id.img_publish_send).performClick();
        // The answer arrives only after the post is stored on the server, so the test waits for
        // it.
        LoginTestSupport.waitFor(() -> published[0] != null);
        assertTrue(((JSONObject) published[0]).getBoolean("result"));
    }

    @Test
    public void aPhotoPostThatAPageAskedForIsUploadedSentAndHeard() throws Exception {
        new com.teltator.photoselector.ui.ImageSelectorActivityTest().seedMediaStore();
        TopWebFragment page = WebPages.open("mk:///WebView?url=" + FILES + "topic.html");
        Activity activity = page.requireActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.groupPermissions.get(PermissionUtils.groupNames.get(PermissionUtils.storageRequestCode)));
        Object[] published = {null};
        WebPages.webView(page).getMessageHandlers().get("publishImageTopic").handler("{\"id\":\"11\",\"title\":\"Morning routine\"}", r -> published[0] = r);
        // the publish page opens the system picker, which hands back a photo; the post is sent
        Intent[] picker = {null};
        // Drains the intents started for a result until one is GET_CONTENT, the system picker;
        // other requests are passed over.
        LoginTestSupport.waitFor(() -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult i; picker[0] == null && (i = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                if (Intent.ACTION_GET_CONTENT.equals(i.intent.getAction())) picker[0] = i.intent;
            }
            return picker[0] != null;
        });
        // The first media item is handed back; idling lets the publish page take it before send is
        // tapped.
        shadowOf(activity).receiveResult(picker[0], Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
        WebPages.idle();
        activity.findViewById(com.torderio.china.ecollege.R.id.img_publish_send).performClick();
        LoginTestSupport.waitFor(() -> published[0] != null);
        assertTrue(((JSONObject) published[0]).getBoolean("result"));
    }

    @Test
    public void handlersAnswerBadOrFinishedRequestsWithoutOpeningAnything() throws Exception {
        TopWebFragment page = WebPages.open("mk:///WebView?url=" + FILES + "rules.html");
        Dialog before = ShadowDialog.getLatestDialog();
        assertEquals(false, call(page, "shareRemoteFile", "{\"url\":\"file:///sdcard/guide.pdf\",\"file\":\"guide.pdf\"}"));
        JSONObject noLesson = (JSONObject) call(page, "showLessonShareDialog", "{\"title\":\"Skin basics\"}");
        assertFalse(noLesson.getBoolean("result"));
        // a lesson already rated needs no finish dialog
        assertEquals(true, ((java.util.Map<?, ?>) call(page, "showLessonFinishDialog", "{\"lessonId\":\"l4\",\"isRating\":true,\"hasCertificate\":true}")).get("result"));
        // An unchanged latest dialog shows that none of these calls opened one.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly; a null view
     * gives false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Depth-first, pre-order search: the view itself is tested first, then each child in order. It
     * returns the first view of the given type, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
