package com.torderio.elearning;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.mk.live.LiveTestSupport;
import com.mk.live.LiveTestSupport.Host;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Course links handed to the app as a tap hands them, and the screens they open. */
public final class CourseTestSupport {
    private CourseTestSupport() {
    }

    /** Hands the app the course link and opens the screen it starts, which must be the expected one. */
    public static <T extends Activity> T follow(String link, Class<T> expected) {
        // what the dashboard sets up before any course page: media dirs, database, player plan
        ModuleInitializer.INSTANCE.init(RuntimeEnvironment.getApplication());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        BaseApplication.getInstance().setCurrentActivity(host);
        MKCPageDispatchManager.INSTANCE.setLastUrl("");
        MKCPageDispatchManager.INSTANCE.dealNav(link, null);
        LiveTestSupport.waitFor(() -> Shadows.shadowOf(host).peekNextStartedActivity() != null);
        return open(Shadows.shadowOf(host).getNextStartedActivity(), expected);
    }

    /** Builds the activity the intent names, which must be the expected one. */
    public static <T extends Activity> T open(Intent intent, Class<T> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits for a text on the activity's screen and returns its view. */
    public static TextView text(Activity activity, String text) {
        LiveTestSupport.waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        return find(activity.getWindow().getDecorView(), text);
    }

    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
