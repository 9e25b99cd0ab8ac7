package com.hp.torderio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mk.live.LiveTestSupport;
import com.teltator.photoselector.ui.ImageSelectorActivityTest;
import com.torderio.china.ecollege.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): launches the app's launcher activity as a launcher would, or the
 * activity that -Dstart.uri resolves to, follows the activities it starts for -Dstart.seconds of
 * app time, then prints the screen reached (its visible texts) and saves target/start/screen.png.
 * An activity that closes hands its result to the one under it, which comes back to the front.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static ActivityController<? extends Activity> controller;
    /** The activities opened, the front one last, and the request each was started for (or null). */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private static final java.util.Map<Activity, ShadowActivity.IntentForResult> requests = new java.util.HashMap<>();

    @Test
    public void start() throws Exception {
        String uri = System.getProperty("start.uri", "");
        long seconds = Long.parseLong(System.getProperty("start.seconds", "5"));
        String login = System.getProperty("start.login", "");
        String link = System.getProperty("start.link", "");
        java.util.Deque<String> steps = new java.util.ArrayDeque<>(List.of(System.getProperty("start.steps", "").split(";")));
        steps.remove("");
        Intent intent;
        if (uri.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.torderio.china.ecollege", "com.hp.torderio.ui.activity.SplashActivity");
        } else {
            intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
        }
        // the app's one bound service (the live chat's socket, bound by LiveChatManager) gets the service's own binder
        LiveTestSupport.bindChatService();
        // the user allows the permissions the app asks for (the manifest's list)
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) {
            Shadows.shadowOf(app).grantPermissions(asked);
        }
        // -Dstart.photos=a.jpg,b.jpg: the device's photo album (its media store) holds these pictures
        String photos = System.getProperty("start.photos", "");
        if (!photos.isEmpty()) {
            for (String path : photos.split(",")) {
                File photo = new File(path).getAbsoluteFile();
                ImageSelectorActivityTest.Media.rows.add(new Object[]{photo.getPath(), ImageSelectorActivityTest.Media.rows.size() + 1,
                        photo.getName(), photo.length(), "Camera"});
            }
            Robolectric.setupContentProvider(ImageSelectorActivityTest.Media.class, MediaStore.AUTHORITY);
        }
        Activity activity = launch(intent);
        boolean chatBound = false;
        for (long s = 0; s < seconds; s++) {
            // a second of app time is a second of real time too: the stub server answers on its own threads
            for (int i = 0; i < 10; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                if (Shadows.shadowOf(activity).peekNextStartedActivity() != null) break; // Android starts it at once
            }
            activity = turn(activity);
            // the closed page unbound the chat service: Android destroys it, and the next bind makes a new one
            boolean bound = !Shadows.shadowOf(app).getBoundServiceConnections().isEmpty();
            if (chatBound && !bound) {
                LiveTestSupport.closePage();
                LiveTestSupport.bindChatService();
            }
            chatBound = bound;
            boolean ready = login.isEmpty() && link.isEmpty();   // signed in and the link handed in an earlier second
            if (!login.isEmpty() && signIn(activity, login)) {
                login = "";
                // The sign-in answer comes from the stub server on another thread: wait for it in real time.
                for (int i = 0; i < 100 && isShown(activity.findViewById(R.id.et_account)); i++) {
                    Thread.sleep(100);
                    ShadowLooper.idleMainLooper();
                }
            } else if (login.isEmpty() && !link.isEmpty() && !isShown(activity.findViewById(R.id.et_account))) {
                // -Dstart.link: the user leaves the signed-in app, then taps a notification: Android hands the stopped
                // dashboard the link before it comes back to the front.
                System.out.println("LINK " + link);
                controller.pause().stop();
                controller.newIntent(new Intent(activity, activity.getClass()).putExtra("uriString", link)).restart().resume();
                link = "";
            }
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
            Activity started = next == null ? null : launch(next);
            if (started != null) {
                requests.put(started, request != null && request.intent.filterEquals(next) ? request : null);
                activity = started;
            } else if (next != null && request != null && !photos.isEmpty() && pickerAnswered(request)) {
                // the system's image picker: the user picks the first -Dstart.photos picture (the app is paused meanwhile)
                controller.pause().stop().restart();
                Shadows.shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                        new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
                controller.resume();
            } else if (activity.isFinishing() && opened.stream().anyMatch(c -> !c.get().isFinishing())) {
                activity = back(activity);
            } else if (ready && !steps.isEmpty()) {
                // -Dstart.steps: after the sign-in and the link, one step a second; "link:<link>" is another
                // notification tap, handed on as -Dstart.link is.
                String step = steps.poll();
                if (step.startsWith("link:")) link = step.substring(5);
                else step(activity, step);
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
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null) {
            // the app's own toasts carry their text in their view
            List<String> toastTexts = new ArrayList<>();
            if (toast.getView() != null) collect(toast.getView(), toastTexts);
            String plain = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            System.out.println("TOAST " + (plain != null ? plain : String.join(" ", toastTexts)));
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
        if (controller != null && !controller.get().isFinishing()) {
            controller.pause().stop();
        }
        controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * The device turns to the landscape or portrait that the front activity asks for, as a phone does: the
     * activity hears the change, or is made anew where its manifest entry handles no turn.
     */
    private static Activity turn(Activity activity) {
        int asked = activity.getRequestedOrientation();
        boolean land = activity.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        boolean toLand = asked == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || asked == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        if (toLand == land || !toLand && asked != android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) return activity;
        System.out.println("TURNED TO " + (toLand ? "landscape" : "portrait"));
        org.robolectric.RuntimeEnvironment.setQualifiers(toLand ? "+land" : "+port");
        controller.configurationChange(new android.content.res.Configuration(org.robolectric.RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** A system picker for images (GET_CONTENT or PICK of image/* or any type) is one the start command answers. */
    private static boolean pickerAnswered(ShadowActivity.IntentForResult request) {
        String type = request.intent.getType();
        return (Intent.ACTION_GET_CONTENT.equals(request.intent.getAction()) || Intent.ACTION_PICK.equals(request.intent.getAction()))
                && (type == null || type.startsWith("image/") || type.equals("*/*"));
    }

    /** The front activity closed: the open one under it gets the result it asked for and comes back. */
    private static Activity back(Activity closed) {
        opened.removeIf(c -> c.get().isFinishing());
        controller = opened.get(opened.size() - 1);
        ShadowActivity.IntentForResult request = requests.get(closed);
        if (request != null) {
            Shadows.shadowOf(controller.get()).receiveResult(request.intent,
                    Shadows.shadowOf(closed).getResultCode(), Shadows.shadowOf(closed).getResultIntent());
        }
        controller.restart().resume();
        System.out.println("BACK TO " + controller.get().getClass().getName());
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

    /**
     * One step of -Dstart.steps, as a user (or the other side of a chat) does it: "back" (the back key),
     * "tap:<text>" or "hold:<text>" (a tap or a long press on the view showing that text, in the topmost
     * window that shows it: the screen, a dialog or a popup), "tap:@<view id>" (the view with that id name, on
     * the screen, else in a dialog in front; "@<id>#n": item n of that list or grid), "scroll:@<view id>" (a swipe
     * up on that list: it scrolls down by its height), "type:<view id>=<text>" (types into that
     * field), "post:<path>=<json>" (someone else posts to the stub server), or "wait".
     */
    private static void step(Activity activity, String step) throws Exception {
        System.out.println("STEP " + step);
        String arg = step.substring(step.indexOf(':') + 1);
        if (step.startsWith("tap:@")) {
            String[] name = arg.substring(1).split("#");
            int id = activity.getResources().getIdentifier(name[0], "id", activity.getPackageName());
            View view = activity.findViewById(id);
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (view == null && dialog.isShowing()) view = dialog.findViewById(id);
            }
            if (view == null) System.out.println("NOT FOUND " + arg);
            else if (view instanceof android.widget.AdapterView && name.length > 1) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view;
                int n = Integer.parseInt(name[1]);
                list.performItemClick(list.getAdapter().getView(n, null, list), n, n);
            } else if (name.length > 1) {
                // "@<id>#n" of views that are no list: the n-th shown view with that id (a row of a RecyclerView)
                List<View> same = new ArrayList<>();
                withId(activity.getWindow().getDecorView(), id, same);
                same.get(Integer.parseInt(name[1])).performClick();
            } else view.performClick();
        } else if (step.startsWith("scroll:@")) {
            // a swipe up on the view with that id (a list): it scrolls down by its height
            View view = activity.findViewById(activity.getResources().getIdentifier(arg.substring(1), "id", activity.getPackageName()));
            if (view == null) System.out.println("NOT FOUND " + arg);
            else view.scrollBy(0, view.getHeight());
        } else if (step.equals("back")) {
            activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else if (step.startsWith("tap:") || step.startsWith("hold:")) {
            android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
            String[] names = windows.getViewRootNames();
            View found = null;
            for (int i = names.length - 1; i >= 0 && found == null; i--) {
                found = find(windows.getRootView(names[i]), arg);
            }
            while (found != null && !(step.startsWith("tap:") ? found.hasOnClickListeners() : found.isLongClickable())) {
                found = found.getParent() instanceof View ? (View) found.getParent() : null;
            }
            if (found == null) System.out.println("NOT FOUND " + arg);
            else if (step.startsWith("tap:")) found.performClick();
            else found.performLongClick();
        } else if (step.startsWith("type:")) {
            int id = activity.getResources().getIdentifier(arg.substring(0, arg.indexOf('=')), "id", activity.getPackageName());
            ((TextView) activity.findViewById(id)).setText(arg.substring(arg.indexOf('=') + 1));
        } else if (step.startsWith("post:")) {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:18080" + arg.substring(0, arg.indexOf('='))).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(arg.substring(arg.indexOf('=') + 1).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            System.out.println("POSTED " + c.getResponseCode());
        }
    }

    private static void withId(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) withId(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The visible view under this one that shows the text. */
    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
        if (view instanceof android.webkit.WebView && Shadows.shadowOf((android.webkit.WebView) view).getLastLoadedUrl() != null) {
            texts.add(webPage(Shadows.shadowOf((android.webkit.WebView) view).getLastLoadedUrl()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** A web view's page (Robolectric's loads nothing): WEB, its address, and the server's status and page text. */
    private static String webPage(String url) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            String body = in == null ? "" : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            return "WEB " + url + " " + c.getResponseCode() + " " + body.replaceAll("(?s)<head>.*</head>|<[^>]+>", " ").replaceAll("\\s+", " ").trim();
        } catch (Exception e) {
            return "WEB " + url + " " + e;
        }
    }
}
