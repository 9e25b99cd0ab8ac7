/*
 * Drives the login screen of a freshly started, logged-out dashboard against the local stub
 * server, using LoginTestSupport's startLoggedOut and waitFor. The first test runs the SMS flow in
 * order: a malformed number is refused, a code is sent and read back from the server's state, and
 * a repeat request goes through the graphic captcha dialog. It then submits a wrong code and the
 * right one, and checks the token, the stored profile and the saved user id. The second test
 * rejects the privacy dialog, and the third checks that three links open pages the server answers
 * with HTTP 200.
 */
package com.hp.torderio.ui.fragment;

import static com.hp.torderio.ui.fragment.LoginTestSupport.startLoggedOut;
import static com.hp.torderio.ui.fragment.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.hp.torderio.config.MKCConfigurationManager;
import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.databinding.FragmentLoginNewBinding;
import com.hp.torderio.db.AppDatabase;
import com.hp.torderio.service.TokenManager;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.utils.UserAgreementUtils;
import com.torderio.china.ecollege.R;
import com.torderio.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DashBoardLoginFragmentTest {

    @Test
    public void smsLoginSendsACodeAsksForTheCaptchaOnARepeatAndSignsInWithTheCode() throws Exception {
        DashboardActivity activity = startLoggedOut();
        // startLoggedOut has already pressed agree in the privacy dialog, so the agreement must
        // count as accepted before the screen is used.
        assertFalse(UserAgreementUtils.Companion.shouldShowAgreement());
        FragmentLoginNewBinding b = ((DashBoardLoginFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("loginfragment")).getMBinding();
        b.imgCheck.performClick();                       // agreement ticked
        b.btnCode.performClick();                       // SMS mode
        // "2380000000" has ten digits, so it fails the phone format check and no code is
        // requested; only the format tip toast appears.
        b.etAccount.setText("2380000000");
        b.btnLogin.performClick();
        String formatTip = activity.getString(com.mk.module.dashboard.R.string.login_phone_correct_format_tip);
        // waitFor polls up to 600 times, 25 ms apart (about 15 s), idling the main looper each
        // time so toasts and server answers posted to it are delivered.
        waitFor(() -> formatTip.equals(ShadowToast.getTextOfLatestToast()));

        b.etAccount.setText("13800000001");
        b.btnLogin.performClick();
        // The eleven-digit number passes the check, and the code panel showing it is the sign that
        // the server accepted the send.
        waitFor(() -> b.includeCode.codeLayout.getVisibility() == View.VISIBLE);
        assertEquals("13800000001", b.includeCode.tvCodePhone.getText().toString());
        // The code is read from the stub server's shared state, a map from phone number to the
        // last code sent.
        Map<?, ?> codes = (Map<?, ?>) StubServer.start().state.get("login.sms_codes");
        // Kept so that a later wait can tell when the server has replaced it with a new code.
        String code = (String) codes.get("13800000001");

        // a second code within the minute needs the graphic captcha
        b.includeCode.codeLayout.setVisibility(View.GONE);
        // With the panel hidden, the login button asks for another code.
        b.btnLogin.performClick();
        // Waiting for the verification field singles out the captcha dialog from the privacy
        // dialog shown earlier.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.verification_view) != null);
        Dialog captcha = ShadowDialog.getLatestDialog();
        String text = fetchCaptcha();
        ((EditText) captcha.findViewById(R.id.verification_view)).setText(text);
        captcha.findViewById(R.id.tv_confirm).performClick();
        // Both conditions are needed: the panel alone could reappear without a new code, and the
        // changed map entry proves the captcha was accepted.
        waitFor(() -> b.includeCode.codeLayout.getVisibility() == View.VISIBLE && !code.equals(codes.get("13800000001")));

        // Picks a six-digit value that cannot be the current code, "111111" if the code happens to
        // be "000000" and "000000" otherwise; the wait for the error toast shows that entering the
        // code submits it.
        b.includeCode.codeInput.setText("000000".equals(codes.get("13800000001")) ? "111111" : "000000");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        b.includeCode.codeInput.setText((String) codes.get("13800000001"));
        // Sign-in is complete only when the token is held and the profile has been written to the
        // database.
        waitFor(() -> TokenManager.INSTANCE.isLoggedIn() && AppDatabase.Companion.getInstance().profileDao().getProfile() != null);
        assertEquals("100000000001", AppDatabase.Companion.getInstance().profileDao().getProfile().getDirect_seller_id());
        // The seller id is also saved in the "login_user" preferences, which the test reads back.
        assertEquals("100000000001", activity.getSharedPreferences("login_user", Context.MODE_PRIVATE).getString("login_user_id", ""));
    }

    /** The captcha image as the dialog loads it for this device; its text is the one the server keeps. */
    private static String fetchCaptcha() throws Exception {
        // The captcha store on the server is keyed by device id, the same id the dialog sends.
        String deviceId = MKCSettings.INSTANCE.getDeviceId();
        // The response body is discarded; the request only makes the server generate and keep the
        // captcha text for this device.
        new java.net.URL("http://127.0.0.1:18080/base/auth_captcha?device_id=" + deviceId + "&uuid=1").openStream().close();
        return (String) ((Map<?, ?>) StubServer.start().state.get("login.captchas")).get(deviceId);
    }

    @Test
    public void rejectingThePrivacyAgreementClosesTheApp() {
        // Only logOut is called, not startLoggedOut, so the privacy dialog stays open for the
        // reject button.
        LoginTestSupport.logOut();
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_reject).performClick();
        // Rejecting finishes the activity and leaves the agreement pending, so it is asked again
        // on the next start.
        assertTrue(activity.isFinishing());
        assertTrue(UserAgreementUtils.Companion.shouldShowAgreement());
    }

    @Test
    public void theAgreementPrivacyAndForgottenPasswordLinksOpenPagesTheServerServes() throws Exception {
        DashboardActivity activity = startLoggedOut();
        for (int link : new int[]{R.id.tv_user_agreement, R.id.tv_privacy_policy, R.id.btn_reset_pwd}) {
            activity.findViewById(link).performClick();
            String opened = MKCPageDispatchManager.INSTANCE.getLastUrl();
            // A link is either a plain http address or an app address that carries the page in its
            // "url" query parameter.
            String page = opened.startsWith("http") ? opened : Uri.parse(opened).getQueryParameter("url");
            // The page address is the assertion message, so a failure names the link that broke.
            assertEquals(page, 200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());
        }
        // the base endpoint file that the app refreshes at start came from the server
        waitFor(() -> MKCConfigurationManager.INSTANCE.getResourceMap().containsKey("{{config_host}}/app/config/mkc_base_endpoint.json"));
    }
}
