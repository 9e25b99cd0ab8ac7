package com.hp.torderio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.AppConfig;
import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.model.login.LoginRequestBean;
import com.hp.torderio.net.HttpLoginApi;
import com.hp.torderio.ui.TopWebFragment;
import com.hp.torderio.utils.UserAgreementUtils;
import com.torderio.china.ecollege.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The dashboard as the app opens it for a signed-in seller: tabs, home feed, links handed to it. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private static DashboardActivity open(Intent intent) {
        LoginRequestBean login = new LoginRequestBean();
        login.setDevice_id(MKCSettings.INSTANCE.getDeviceId());
        login.setLogin_name("100000000001");
        login.setPassword("mk123456");
        login.setPassword_type("PASSWORD");
        AppConfig.INSTANCE.getTokenManager().saveTokenBean(HttpLoginApi.INSTANCE.login2(login).blockingFirst().body().getData());
        UserAgreementUtils.Companion.setAgreementAccepted();
        return Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
    }

    @Test
    public void tabsFromTheServerListAndHomeFeed() {
        DashboardActivity activity = open(null);
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.list)).getChildCount() > 0);
        // the four tabs of the server's list (the unread count may show on the community tab)
        List<String> tabs = new ViewGroupTexts(activity.findViewById(R.id.tab_widget)).texts;
        tabs.remove("2");
        assertEquals(List.of("首页", "搜索", "社区", "我的"), tabs);

    }

    @Test
    public void linksHandedToTheDashboardOpenTheirTargets() {
        Intent intent = new Intent().putExtra("uriString", "mk:///WebView?url=" + "http%3A%2F%2F127.0.0.1%3A18080%2Fweb%2Fpages%2Fcommunity");
        DashboardActivity activity = open(intent);
        waitFor(() -> topWeb(activity) != null);
        assertEquals("http://127.0.0.1:18080/web/pages/community", topWeb(activity).getArguments().getString("url"));

        // an unknown page type opens the page-not-found screen
        activity.onNewIntent(new Intent("com.dashboard.notification").putExtra("uriString", "mk:///Unknown?id=1"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PageNotFoundActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static TopWebFragment topWeb(DashboardActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopWebFragment) return (TopWebFragment) f;
        }
        return null;
    }

    /** The visible texts under a view, in order. */
    private static final class ViewGroupTexts {
        final List<String> texts = new ArrayList<>();

        ViewGroupTexts(View view) {
            collect(view);
        }

        private void collect(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
