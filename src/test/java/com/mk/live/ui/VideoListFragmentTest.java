/*
 * Drives the live-show list page from a native link through the app's navigation dispatcher,
 * against data from the local test server. The first test checks the first page of ten rows and
 * the title taken from the link. It then pulls up to load the last two of twelve shows, and taps a
 * show that has not begun to capture what the dispatcher hands a registered "liveshow_detail"
 * handler. The second test checks that a percent-encoded percent sign in the title is decoded
 * exactly once.
 */
package com.mk.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.mk.live.LiveTestSupport;
import com.mk.live.LiveTestSupport.Host;
import com.mk.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    @Test
    public void listPagesAndATapOpensTheLivePage() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The page opened by dealNav is looked up in this host below, so the host is made the
        // current activity before any link is sent.
        BaseApplication.getInstance().setCurrentActivity(host);
        String[] opened = new String[1];
        // The one-element array lets the lambda record the tapped show's videoId and isLive, which
        // waitFor later polls for.
        MKCPageDispatchManager.INSTANCE.setNativeHandler("liveshow_detail", (url, param, map) -> {
            opened[0] = param.get("videoId") + " " + param.get("isLive");
            return true;
        });

        // The title parameter arrives URL-encoded, so "Live%20Room" must show as "Live Room".
        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Native?module=liveshow&title=Live%20Room", null);
        // The list appears only after the page is attached and loaded, so the view is null-checked
        // before its adapter is read.
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.list) != null
                && ((RecyclerView) host.findViewById(R.id.list)).getAdapter().getItemCount() == 10);
        RecyclerView list = host.findViewById(R.id.list);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Live Room", ((TextView) host.findViewById(R.id.web_title)).getText().toString());

        // Pulling up at the end of the list loads page 2: the last 2 of the 12 shows.
        list.scrollToPosition(9);
        // Idling the main looper lays out the scroll before the drag starts.
        ShadowLooper.idleMainLooper();
        FrameLayout refresh = host.findViewById(R.id.refresh_content);
        // A synthetic drag from y=300 down to y=100, 10 ms later, is an upward pull of 200 px on
        // the refresh container.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        LiveTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(12, list.getAdapter().getItemCount());

        // Row 2 is a show that has not begun: it shows its status and opens as live.
        list.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, hence the
        // scroll and idle above.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertNotNull(row);
        assertEquals("即将开始", ((TextView) row.itemView.findViewById(R.id.tv_status)).getText().toString());
        row.itemView.performClick();
        LiveTestSupport.waitFor(() -> opened[0] != null);
        // The not-yet-started show has id 1202 and is still opened with isLive set to true.
        assertEquals("1202 true", opened[0]);
    }

    @Test
    public void aTitleWithAPercentSignIsShownAsGiven() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        BaseApplication.getInstance().setCurrentActivity(host);
        // "%25" decodes to a single "%", so the title must read "限时优惠20%" with no further
        // decoding.
        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Native?module=liveshow&title=限时优惠20%25", null);
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.web_title) != null);
        assertEquals("限时优惠20%", ((TextView) host.findViewById(R.id.web_title)).getText().toString());
    }
}
