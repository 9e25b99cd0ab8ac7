/*
 * Checks the home-screen widget under Robolectric. The test signs out, makes a splash page the
 * open page, creates a widget from the provider and its layout, and pumps the main looper until
 * the server's labels and the live slot's stored link have arrived. It then asserts the slot
 * labels and badge visibilities. Next it clicks the live slot with no page open and checks the
 * intent that the click starts. That intent is run through the widget activity, which must store
 * the link under quick_tools and start the splash page. Finally the stored link is followed on the
 * live page host to confirm the show's title.
 */
package com.hp.torderio.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.ui.activity.EcollegeStudyWidgetActivity;
import com.hp.torderio.ui.activity.SplashActivity;
import com.hp.torderio.utils.SharedPrefsUtils;
import com.mk.live.LiveTestSupport;
import com.torderio.china.ecollege.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/** The home-screen widget: the server's four slots, and a slot's click opening its link. */
@RunWith(RobolectricTestRunner.class)
public class EcollegeStudyWidgetProviderTest {

    @Test
    public void theWidgetShowsTheServersSlotsAndASlotOpensItsLinkAfterTheAppStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.INSTANCE.getTokenManager().clear(); // signed out: the public widget
        // A fully set-up splash page stands as the app's open page while the widget first updates.
        // The second half of the test clears it.
        BaseApplication.getInstance().setCurrentActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget runs the provider for a new widget id with this layout. getViewFor later
        // returns the views built for that id.
        int id = widgets.createWidget(EcollegeStudyWidgetProvider.class, R.layout.main_widget_ui);
        // Polls for at most 1200 rounds of a main-looper idle plus a 25 ms sleep, about 30 s. The
        // loop stops early once both hold: the study slot shows the expected label and to_live_uri
        // is non-empty. If time runs out, the asserts below report what is missing.
        for (int i = 0; i < 1200 && (!"我的学习".contentEquals(((TextView) widgets.getViewFor(id).findViewById(R.id.tv_widget_study)).getText())
                || SharedPrefsUtils.getString2("to_live_uri").isEmpty()); i++) {   // the live slot's own link too

            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        View widget = widgets.getViewFor(id);
        assertEquals("我的学习", ((TextView) widget.findViewById(R.id.tv_widget_study)).getText().toString());
        assertEquals("资源库", ((TextView) widget.findViewById(R.id.tv_widget_library)).getText().toString());
        // the public slots carry no badges
        assertEquals(View.GONE, widget.findViewById(R.id.tv_widget_point).getVisibility());
        assertEquals(View.INVISIBLE, widget.findViewById(R.id.tv_live_widget_point).getVisibility());

        // with no page of the app open, the live slot's link waits while the app starts
        BaseApplication.getInstance().setCurrentActivity(null);
        widget.findViewById(R.id.img_widget_live).performClick();
        // The click's intent is taken from the application shadow's queue of started activities.
        Intent click = shadowOf(app).getNextStartedActivity();
        assertEquals("to_live", click.getAction());
        // Building the widget activity with the click intent runs its handling of the to_live
        // action.
        Robolectric.buildActivity(EcollegeStudyWidgetActivity.class, click).setup();
        assertEquals("mk:///Native?module=liveshow_detail&videoId=1201", SharedPrefsUtils.getString2("quick_tools"));
        // After the widget activity, the next activity started is the splash page.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the link opens a show that the server holds
        LiveTestSupport.Host live = LiveTestSupport.openLink(SharedPrefsUtils.getString2("quick_tools"), false);
        LiveTestSupport.waitFor(() -> live.findViewById(com.mk.live.R.id.pl_p_controller_title) != null);
        assertEquals("新品发布会直播", ((TextView) live.findViewById(com.mk.live.R.id.pl_p_controller_title)).getText().toString());
        // Closes the host and destroys the chat services that openLink bound, so none of them
        // outlives the test.
        LiveTestSupport.closePage();
    }
}
