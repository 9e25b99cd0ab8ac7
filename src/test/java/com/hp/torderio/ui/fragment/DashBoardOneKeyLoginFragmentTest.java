/*
 * Checks which login screen a logged-out dashboard picks, depending on whether the device reports
 * its phone number. When both phone permissions are granted and a line number is set on the shadow
 * telephony manager, the one-key screen shows the number masked and signs in with one tap. Without
 * a number, the password fragment is opened instead.
 */
package com.hp.torderio.ui.fragment;

import static com.hp.torderio.ui.fragment.LoginTestSupport.startLoggedOut;
import static com.hp.torderio.ui.fragment.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.hp.torderio.databinding.FragmentOneKeyLoginBinding;
import com.hp.torderio.db.AppDatabase;
import com.hp.torderio.service.TokenManager;
import com.hp.torderio.ui.activity.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashBoardOneKeyLoginFragmentTest {

    @Test
    public void theDevicesNumberIsShownMaskedAndSignsInWithOneTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        // Set before the dashboard starts, because the screen is chosen while the activity starts
        // up.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000002");
        DashboardActivity activity = startLoggedOut();
        FragmentOneKeyLoginBinding b = ((DashBoardOneKeyLoginFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("oneKeyLoginFragment")).getMBinding();
        // Only the first three and last four digits stay visible: 13800000002 becomes 138****0002.
        assertEquals("138****0002", b.includeLogin.tvOneKeyPhone.getText().toString());

        b.imgCheck.performClick();
        b.includeLogin.btnOneKeyLogin.performClick();
        // Success needs both the token and the profile stored in the database.
        waitFor(() -> TokenManager.INSTANCE.isLoggedIn() && AppDatabase.Companion.getInstance().profileDao().getProfile() != null);
        assertEquals("100000000002", AppDatabase.Companion.getInstance().profileDao().getProfile().getDirect_seller_id());
    }

    @Test
    public void withoutAPhoneNumberThePasswordScreenIsShown() {
        // Robolectric gives this test fresh shadows with no line number, so the dashboard falls
        // back to the "loginfragment" password screen.
        DashboardActivity activity = startLoggedOut();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("loginfragment"));
    }
}
