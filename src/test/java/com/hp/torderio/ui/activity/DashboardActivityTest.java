package com.hp.torderio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.config.MKCConfigurationManager;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.ui.TopWebFragment;
import com.hp.torderio.ui.fragment.EcollegeWebFragment;
import com.hp.torderio.ui.fragment.LoginTestSupport;
import com.hp.torderio.utils.UserAgreementUtils;
import com.mk.module.dashboard.ui.fragment.PersonalFragment;
import com.mk.widget.refresh.MaterialRefreshLayout;
import com.torderio.china.ecollege.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/** The dashboard as the app opens it for a signed-in seller: tabs, home feed, links handed to it. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    public static ActivityController<DashboardActivity> open(String user, String password) {
        LoginTestSupport.logOut();
        LoginTestSupport.signIn(user, password);
        UserAgreementUtils.Companion.setAgreementAccepted();
        return Robolectric.buildActivity(DashboardActivity.class).setup();
    }

    /** Released after each test: the endpoint files' refresh, which a test may hold back as on a first start. */
    private final CountDownLatch fetched = new CountDownLatch(1);

    @After
    public void letTheEndpointFilesRefresh() {
        fetched.countDown();
    }

    @Test
    public void tabsOfTheBundledListShowWebPagesAndTheSearchTabOpensItsLink() throws Exception {
        // a first start: the app has only its bundled endpoint files, the server's copies are not fetched yet
        MKCConfigurationManager.INSTANCE.getExecutor().execute(() -> {
            try {
                fetched.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        MKCConfigurationManager.INSTANCE.clearCache();
        DashboardActivity activity = open("100000000001", "mk123456").get();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.list)).getChildCount() > 0);
        // the four tabs of the list (the unread count may show on the community tab)
        List<String> tabs = texts(activity.findViewById(R.id.tab_widget));
        tabs.remove("2");
        assertEquals(List.of("首页", "搜索", "社区", "我的"), tabs);

        // a web tab shows its page
        android.view.ViewGroup tabWidget = activity.findViewById(R.id.tab_widget);
        tabWidget.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EcollegeWebFragment community = null;
        for (Fragment f : fragments(activity)) if (f instanceof EcollegeWebFragment && f.isResumed() && f.getUserVisibleHint()) community = (EcollegeWebFragment) f;
        WebView web = community.getView().findViewById(com.mk.module.dashboard.R.id.webview);
        assertEquals("http://127.0.0.1:18080/web/pages/community", shadowOf(web).getLastLoadedUrl());
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(shadowOf(web).getLastLoadedUrl()).openConnection()).getResponseCode());

        // the search tab shows no page of its own: it opens the search link over the dashboard
        tabWidget.getChildAt(1).performClick();
        waitFor(() -> topWeb(activity) != null);
        assertEquals("http://127.0.0.1:18080/web/pages/search", topWeb(activity).getArguments().getString("url"));
    }

    @Test
    public void homeFeedItemsFollowTheirLinksLockedOnesShowTheirTipAndAPullRefreshes() throws Exception {
        DashboardActivity activity = open("100000000001", "mk123456").get();
        RecyclerView list = activity.findViewById(R.id.list);
        waitFor(() -> find(list, "学习记录") != null);
        // the sections of the server's feed
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("我的工具", "学习记录", "新人必学")));

        clickable(find(list, "学习记录")).performClick();
        assertEquals("mk:///WebView?url=http%3A%2F%2F127.0.0.1%3A18080%2Fweb%2Fpages%2Flearning-records", MKCPageDispatchManager.INSTANCE.getLastUrl());
        clickable(find(list, "业绩")).performClick();
        assertEquals("升级为总监后开放", ShadowToast.getTextOfLatestToast());
        assertEquals("mk:///WebView?url=http%3A%2F%2F127.0.0.1%3A18080%2Fweb%2Fpages%2Flearning-records", MKCPageDispatchManager.INSTANCE.getLastUrl());
        // the server serves the page of each quick-access entry and of 更多 (every tool)
        for (String[] entry : new String[][]{{"学习记录", "Why skin needs care"}, {"我的收藏", "我的收藏"}, {"证书", "Skin Care Basics"}, {"更多", "业绩 (升级为总监后开放)"}}) {
            MKCPageDispatchManager.INSTANCE.setLastUrl("");
            clickable(find(activity.findViewById(R.id.list), entry[0])).performClick();
            String link = MKCPageDispatchManager.INSTANCE.getLastUrl();
            String url = link.startsWith("mk:") ? android.net.Uri.parse(link).getQueryParameter("url") : link;
            String html = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(html, html.contains(entry[1]));
        }

        // pulling the list down reloads the feed from the server
        MaterialRefreshLayout refresh = activity.findViewById(R.id.fragment_home_list);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());

        // a section's "all" opens its category's list, a recommended post (they come in a random order) opens that post
        clickable(find(list, "全部")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:18080/college/category_list?categoryId=10", MKCPageDispatchManager.INSTANCE.getLastUrl());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Map<String, String> posts = Map.of("小美", "a401", "安娜", "a402", "林林", "a403");
        String[] shown = new String[1];
        waitFor(() -> (shown[0] = posts.keySet().stream().filter(name -> find(list, name) != null).findFirst().orElse(null)) != null);
        clickable(find(list, shown[0])).performClick();
        assertEquals("http://127.0.0.1:18080/base/dashboard_push_topic_url?article_id=" + posts.get(shown[0]), MKCPageDispatchManager.INSTANCE.getLastUrl());
    }

    @Test
    public void linksHandedToTheDashboardOpenTheirTargets() {
        ActivityController<DashboardActivity> controller = open("100000000001", "mk123456");
        DashboardActivity activity = controller.get();
        // a notification's WebView link
        controller.newIntent(new Intent().putExtra("uriString", "mk:///WebView?url=http%3A%2F%2F127.0.0.1%3A18080%2Fweb%2Fpages%2Fcommunity"));
        waitFor(() -> topWeb(activity) != null);
        assertEquals("http://127.0.0.1:18080/web/pages/community", topWeb(activity).getArguments().getString("url"));

        // a native page by its module
        controller.newIntent(new Intent("com.dashboard.notification").putExtra("uriString", "mk:///Native?module=persion"));
        waitFor(() -> fragments(activity).stream().anyMatch(f -> f instanceof PersonalFragment));

        // an action nobody handles does nothing; an unknown page type opens the page-not-found screen
        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Action?actionType=none", null);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = started(activity);
        assertFalse(started.contains(PageNotFoundActivity.class.getName()));
        controller.newIntent(new Intent("com.dashboard.notification").putExtra("uriString", "mk:///Unknown?id=1"));
        waitFor(() -> {
            started.addAll(started(activity));
            return started.contains(PageNotFoundActivity.class.getName());
        });

        // a plain http link opens as a web page
        long before = fragments(activity).stream().filter(f -> f instanceof TopWebFragment).count();
        MKCPageDispatchManager.INSTANCE.dealNav("http://127.0.0.1:18080/web/pages/event/101", null);
        waitFor(() -> fragments(activity).stream().filter(f -> f instanceof TopWebFragment).count() > before);
    }

    /** The activities started since the last look, by class name. */
    private static List<String> started(DashboardActivity activity) {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) names.add(i.getComponent().getClassName());
        }
        return names;
    }

    private static List<Fragment> fragments(DashboardActivity activity) {
        return activity.getSupportFragmentManager().getFragments().isEmpty() ? List.of() : allFragments(activity.getSupportFragmentManager());
    }

    private static List<Fragment> allFragments(androidx.fragment.app.FragmentManager fm) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            all.add(f);
            all.addAll(allFragments(f.getChildFragmentManager()));
        }
        return all;
    }

    private static TopWebFragment topWeb(DashboardActivity activity) {
        TopWebFragment last = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopWebFragment) last = (TopWebFragment) f;
        }
        return last;
    }

    /** The visible text view under a view that shows this text. */
    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view a finger on this one taps: itself or the nearest parent that takes clicks. */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    /** The visible texts under a view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 240 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // lets the layout passes and timers of that time run too
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
