package com.hp.torderio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.databinding.FragmentLoginNewBinding;
import com.hp.torderio.ui.fragment.DashBoardLoginFragment;
import com.hp.torderio.ui.fragment.LoginTestSupport;
import com.torderio.china.ecollege.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class UsersInfoActivityTest {

    @Test
    public void savedAccountsAreListedDeletedAndPicked() {
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("profileBeanList", Context.MODE_PRIVATE);
        saved.edit().putString("profileBeanJson", "[{\"direct_seller_id\":\"100000000001\",\"last_name\":\"王\",\"first_name\":\"丽\"},"
                + "{\"direct_seller_id\":\"100000000002\",\"last_name\":\"李\",\"first_name\":\"娜\"}]").commit();
        DashboardActivity dashboard = LoginTestSupport.startLoggedOut();
        FragmentLoginNewBinding login = ((DashBoardLoginFragment) dashboard.getSupportFragmentManager()
                .findFragmentByTag("loginfragment")).getMBinding();
        login.g.performClick();
        Intent picker = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        UsersInfoActivity activity = Robolectric.buildActivity(UsersInfoActivity.class, picker).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        layout(list);
        assertEquals(2, list.getChildCount());
        assertEquals("王丽", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.img_delete).performClick();
        layout(list);
        assertEquals(1, list.getChildCount());
        String left = saved.getString("profileBeanJson", "");
        assertTrue(left.contains("100000000002") && !left.contains("100000000001"));

        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("100000000002", shadowOf(activity).getResultIntent().getStringExtra("change"));
        assertEquals("100000000002", activity.getSharedPreferences("login_user", Context.MODE_PRIVATE).getString("login_user_id", ""));
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals("100000000002", login.f.getText().toString());
    }

    private static void layout(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }
}
