package com.torderio.elearning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.model.user.ProfileBean;
import com.hp.torderio.ui.MKCPageDispatchManager;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the message and "my" page tests: open a page the way the router does, wait for the stub server. */
public final class MyPagesTestSupport {
    private MyPagesTestSupport() {
    }

    public static class Host extends BaseActivity {
        @Override
        protected void initWidget() {
        }

        @Override
        protected void initListener() {
        }

        @Override
        protected void initActionBar() {
        }
    }

    /** The page the router's call starts, created from the intent the router sent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from, Class<T> page) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !page.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + page.getSimpleName() + " to open, got " + intent);
        }
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** A page of the signed-in user's app: the profile a sign-in stores is in place. */
    public static Host host() {
        ProfileBean me = new ProfileBean();
        me.setContact_id(7);
        BaseApplication.getInstance().setProfile(me);
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    /** Hands the app a link as its own pages send it (mk:///Native?module=...), the host being the page in front. */
    public static void follow(Host host, String link) throws InterruptedException {
        while (shadowOf(host).getNextStartedActivity() != null) {
            // pages started earlier in the test are behind us
        }
        BaseApplication.getInstance().setCurrentActivity(host);
        MKCPageDispatchManager.INSTANCE.setLastUrl(""); // the same link twice within a second is ignored
        MKCPageDispatchManager.INSTANCE.dealNav(link, null);
        waitUntil("the linked page", () -> shadowOf(host).peekNextStartedActivity() != null);
    }

    public static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The first shown view (depth first) whose text contains the given text, or null. */
    public static TextView textView(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (the list's direct child) that shows the given text. */
    public static View row(RecyclerView list, String text) {
        View v = textView(list, text);
        while (v != null && v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
