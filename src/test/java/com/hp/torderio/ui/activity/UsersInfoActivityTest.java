/*
 * Drives the account picker and a web page's logout through a running dashboard. The first test
 * seeds two saved accounts as JSON and opens the picker from the login screen's arrow. It deletes
 * one row and picks the other, then checks the stored JSON, the result intent and the account
 * field the dashboard fills from that result. The second test signs in and opens an account page
 * as a top web fragment. It calls the bridge's logout handler directly and hands the resulting
 * login intent back to the dashboard, which must show the login fragment with no session and no
 * stored profile.
 */
package com.hp.torderio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.cus.jsbridge.WVJBWebView;
import com.hp.torderio.databinding.FragmentLoginNewBinding;
import com.hp.torderio.db.AppDatabase;
import com.hp.torderio.service.TokenManager;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.ui.TopWebFragment;
import com.hp.torderio.ui.fragment.DashBoardLoginFragment;
import com.hp.torderio.ui.fragment.LoginTestSupport;
import com.torderio.china.ecollege.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class UsersInfoActivityTest {

    @Test
    public void savedAccountsAreListedDeletedAndPicked() {
        // The picker reads its accounts from the profileBeanJson key of this preferences file.
        // commit writes at once, so the list is there before the picker opens.
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("profileBeanList", Context.MODE_PRIVATE);
        saved.edit().putString("profileBeanJson", "[{\"direct_seller_id\":\"100000000001\",\"last_name\":\"王\",\"first_name\":\"丽\"},"
                + "{\"direct_seller_id\":\"100000000002\",\"last_name\":\"李\",\"first_name\":\"娜\"}]").commit();
        // The dashboard shows the login fragment under the tag loginfragment.
        DashboardActivity dashboard = LoginTestSupport.startLoggedOut();
        FragmentLoginNewBinding login = ((DashBoardLoginFragment) dashboard.getSupportFragmentManager()
                .findFragmentByTag("loginfragment")).getMBinding();
        login.imgArrow.performClick();
        // The arrow starts the picker for a result. This same intent is later used to route the
        // result back.
        Intent picker = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        UsersInfoActivity activity = Robolectric.buildActivity(UsersInfoActivity.class, picker).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // RecyclerView creates item views only during layout, so the list is measured and laid out
        // before its children are counted.
        layout(list);
        assertEquals(2, list.getChildCount());
        // The name shown is last_name followed by first_name: 王 then 丽.
        assertEquals("王丽", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.img_delete).performClick();
        layout(list);
        assertEquals(1, list.getChildCount());
        String left = saved.getString("profileBeanJson", "");
        // Deleting a row also rewrites the stored JSON without that account.
        assertTrue(left.contains("100000000002") && !left.contains("100000000001"));

        // After the delete, the remaining account sits at position 0.
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("100000000002", shadowOf(activity).getResultIntent().getStringExtra("change"));
        // Picking an account also records its id as the last login user.
        assertEquals("100000000002", activity.getSharedPreferences("login_user", Context.MODE_PRIVATE).getString("login_user_id", ""));
        // Delivers the picker's result as the system would, and the dashboard puts the id into the
        // account field.
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals("100000000002", login.etAccount.getText().toString());
    }

    /**
     * A fixed phone-sized area, large enough for every seeded row to be laid out.
     */
    private static void layout(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void logoutFromAnAccountPageGoesBackToTheLoginScreen() throws Exception {
        LoginTestSupport.logOut();
        LoginTestSupport.signIn("100000000001", "mk123456");
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        MKCPageDispatchManager.INSTANCE.setLastUrl("");
        // The account page is served by the stub server and opened as a top web fragment.
        MKCPageDispatchManager.INSTANCE.dealNav("mk:///WebView?url=http://127.0.0.1:18080/web/files/account.html", null);
        LoginTestSupport.waitFor(() -> dashboard.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TopWebFragment));
        TopWebFragment page = (TopWebFragment) dashboard.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TopWebFragment).findFirst().get();

        // the page's script calls the bridge's logout: the dashboard is asked for the login screen
        ((WVJBWebView) page.requireView().findViewById(com.mk.module.dashboard.R.id.webview)).getMessageHandlers().get("logout").handler(null, null);
        // Runs the work the logout handler posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dashboard.login", back.getAction());
        // Hands the login intent to this dashboard instance, as a launch into the running activity
        // would.
        dashboard.newIntent(back);
        LoginTestSupport.waitFor(() -> dashboard.get().getSupportFragmentManager().findFragmentByTag("loginfragment") != null);
        assertFalse(TokenManager.INSTANCE.isLoggedIn());
        // Logout clears both the token session and the stored profile.
        assertNull(AppDatabase.Companion.getInstance().profileDao().getProfile());
    }
}
