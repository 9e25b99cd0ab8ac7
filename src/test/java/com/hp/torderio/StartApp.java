package com.hp.torderio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderio.china.ecollege.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): launches the app's launcher activity as a launcher would, or the
 * activity that -Dstart.uri resolves to, follows the activities it starts for -Dstart.seconds of
 * app time, then prints the screen reached (its visible texts) and saves target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static ActivityController<? extends Activity> controller;

    @Test
    public void start() throws Exception {
        String uri = System.getProperty("start.uri", "");
        long seconds = Long.parseLong(System.getProperty("start.seconds", "5"));
        String login = System.getProperty("start.login", "");
        String link = System.getProperty("start.link", "");
        // -Dstart.tap=text|@id|...: once the link is handed on, taps the shown views with these texts (or ids) in turn, as a user would
        List<String> taps = new ArrayList<>(java.util.Arrays.asList(System.getProperty("start.tap", "").split("\\|")));
        taps.remove("");
        Intent intent;
        if (uri.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.torderio.china.ecollege", "com.hp.torderio.ui.activity.SplashActivity");
        } else {
            intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
        }
        bindChatService();
        // the user allows the permissions the app asks for (the manifest's list)
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) {
            Shadows.shadowOf(app).grantPermissions(asked);
        }
        Activity activity = launch(intent);
        for (long s = 0; s < seconds; s++) {
            // a second of app time is a second of real time too: the stub server answers on its own threads
            for (int i = 0; i < 10; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            if (!login.isEmpty() && signIn(activity, login)) {
                login = "";
                // The sign-in answer comes from the stub server on another thread: wait for it in real time.
                for (int i = 0; i < 100 && isShown(activity.findViewById(R.id.et_account)); i++) {
                    Thread.sleep(100);
                    ShadowLooper.idleMainLooper();
                }
            } else if (login.isEmpty() && !link.isEmpty() && !isShown(activity.findViewById(R.id.et_account))) {
                // -Dstart.link: the signed-in dashboard is handed the link as a notification tap hands it.
                System.out.println("LINK " + link);
                controller.newIntent(new Intent(activity, activity.getClass()).putExtra("uriString", link));
                link = "";
            } else if (login.isEmpty() && link.isEmpty() && !taps.isEmpty() && tap(activity, taps.get(0))) {
                taps.remove(0);
            }
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            Activity started = next == null ? null : launch(next);
            if (started != null) {
                activity = started;
            }
        }
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView().getRootView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("SCREEN " + activity.getClass().getName());
        for (String t : texts) {
            System.out.println("  " + t);
        }
        // the dialogs open over the screen (the ad, an update prompt...), each with its texts
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("DIALOG " + dialogTexts);
        }
        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("SCREENSHOT " + out.getAbsolutePath());
    }

    /**
     * The app's one bound service (the live chat's socket, bound by LiveChatManager) is reached as
     * Android reaches it: a bind gets the service's own binder (Robolectric hands a null one).
     */
    private static void bindChatService() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, mk.mkimlibrary.connection.JWebSocketClientService.class);
        android.app.Service service = Robolectric.buildService(mk.mkimlibrary.connection.JWebSocketClientService.class, bind).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, mk.mkimlibrary.connection.JWebSocketClientService.class), service.onBind(bind));
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo info = org.robolectric.RuntimeEnvironment.getApplication()
                    .getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                // A system screen (e.g. the permission prompt) shows over the app's activity.
                System.out.println("SYSTEM " + intent.getAction());
                return null;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(cls, intent).setup();
        return controller.get();
    }

    /**
     * -Dstart.login=account:password: on the login screen, agrees to the privacy terms if asked,
     * types the account and password, ticks the agreement and taps the login button, as a user would.
     */
    private static boolean signIn(Activity activity, String login) {
        View account = activity.findViewById(R.id.et_account);
        if (account == null || !account.isShown()) {
            return false;
        }
        android.app.Dialog privacy = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing() && privacy.findViewById(R.id.tv_agree) != null) {
            privacy.findViewById(R.id.tv_agree).performClick();
        }
        int colon = login.indexOf(':');
        ((TextView) account).setText(login.substring(0, colon));
        ((TextView) activity.findViewById(R.id.et_password)).setText(login.substring(colon + 1));
        activity.findViewById(R.id.img_check).performClick();
        activity.findViewById(R.id.btn_login).performClick();
        System.out.println("SIGNED IN AS " + login.substring(0, colon));
        return true;
    }

    /** Taps the first shown view (the screen's, else the front dialog's) with this text (@name: with this id), or its clickable parent. */
    private static boolean tap(Activity activity, String text) {
        View view = text.startsWith("@") ? activity.findViewById(activity.getResources().getIdentifier(text.substring(1), "id", activity.getPackageName()))
                : com.torderio.elearning.MyPagesTestSupport.textView(activity.getWindow().getDecorView(), text);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) {
            view = com.torderio.elearning.MyPagesTestSupport.textView(dialog.getWindow().getDecorView(), text);
        }
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            return false;
        }
        System.out.println("TAP " + text);
        view.performClick();
        return true;
    }

    private static boolean isShown(View view) {
        return view != null && view.isShown();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
