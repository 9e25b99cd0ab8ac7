package com.mk.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.mk.live.LiveTestSupport;
import com.mk.live.LiveTestSupport.Host;
import com.mk.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerFragmentTest {

    private static Host open(String videoId) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        BaseApplication.getInstance().setCurrentActivity(host);
        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Native?module=liveshow_detail&videoId=" + videoId + "&isLive=true", null);
        return host;
    }

    @Test
    public void liveShowOpensWithItsTitleAndTabs() {
        Host host = open("1201");
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.pl_p_controller_title) != null);
        assertEquals("新品发布会直播", ((TextView) host.findViewById(R.id.pl_p_controller_title)).getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.tab_navigation).getVisibility());
    }

    @Test
    public void unknownShowAndPrivateShowAnswer() {
        Host host = open("9999");
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.empty_tips) != null);
        assertEquals("直播已下架", ((TextView) host.findViewById(R.id.empty_tips)).getText().toString());

        Host other = open("1204");
        LiveTestSupport.waitFor(() -> other.findViewById(R.id.tv_msg) != null);
        assertNotNull(other.findViewById(R.id.no_permission_view));
        assertEquals(View.VISIBLE, other.findViewById(R.id.no_permission_view).getVisibility());
        assertEquals("您没有观看该直播的权限", ((TextView) other.findViewById(R.id.tv_msg)).getText().toString());
    }
}
