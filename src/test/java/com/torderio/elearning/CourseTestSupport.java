package com.torderio.elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.ui.activity.DashboardActivityTest;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.mk.live.LiveTestSupport;
import com.mk.live.LiveTestSupport.Host;
import com.torderio.elearning.ui.activity.message.MessageContentActivity;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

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

    /**
     * The signed-in dashboard handed the course messages link (a notification's), the message with this
     * title tapped: the screen it opens, which must be the expected one.
     */
    public static <T extends Activity> T fromCourseMessage(String title, Class<T> expected) throws Exception {
        MessageContentActivity messages = fromLink("mk:///Native?module=reminderList", MessageContentActivity.class);
        RecyclerView list = ((PullLoadMoreRecyclerView) messages.findViewById(R.id.message_recycler_view)).getRecyclerView();
        int[] at = {0};
        MyPagesTestSupport.waitUntil(title, () -> {
            if (MyPagesTestSupport.row(list, title) != null) return true;
            // the user scrolls down the list to the message
            if (MyPagesTestSupport.rows(list) > 0) list.scrollToPosition(at[0]++ % MyPagesTestSupport.rows(list));
            return false;
        });
        MyPagesTestSupport.row(list, title).performClick();
        return MyPagesTestSupport.open(messages, expected);
    }

    /** The user allows what the app asks for: the permissions its manifest declares (a request for any other is refused). */
    public static void allowAskedPermissions() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** The signed-in dashboard handed the link as a notification tap hands it; the next screen it starts, which must be the expected one. */
    public static <T extends Activity> T fromLink(String link, Class<T> expected) throws Exception {
        ActivityController<DashboardActivity> dashboard = DashboardActivityTest.open("100000000001", "mk123456");
        MKCPageDispatchManager.INSTANCE.setLastUrl(""); // the same link twice within a second is ignored
        dashboard.newIntent(new Intent("com.dashboard.notification").putExtra("uriString", link));
        Intent[] opened = {null};
        MyPagesTestSupport.waitUntil(expected.getSimpleName(), () -> {
            for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) opened[0] = i;
            }
            return opened[0] != null;
        });
        return open(opened[0], expected);
    }

    /** Builds the activity the intent names, which must be the expected one. */
    public static <T extends Activity> T open(Intent intent, Class<T> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits for a text on the activity's screen and returns its view; the text must come. */
    public static TextView text(Activity activity, String text) {
        LiveTestSupport.waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        TextView found = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, found);
        return found;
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
