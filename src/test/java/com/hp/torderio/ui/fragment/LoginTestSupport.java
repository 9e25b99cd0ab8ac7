package com.hp.torderio.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.hp.torderio.model.login.AuthTokenBean;
import com.hp.torderio.model.login.LoginRequestBean;
import com.hp.torderio.net.HttpLoginApi;
import com.hp.torderio.service.TokenManager;
import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.torderio.china.ecollege.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Starts the app's dashboard logged out and waits for what the login screens fetch. */
public final class LoginTestSupport {
    private LoginTestSupport() {
    }

    /** The dashboard as the app opens it, its privacy agreement accepted. */
    public static DashboardActivity startLoggedOut() {
        logOut();
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_agree).performClick();
        return activity;
    }

    /** Drops what an earlier test in this JVM left: its token, a sign-in it still waits for and the login event the dashboard would replay. */
    public static void logOut() {
        TokenManager.INSTANCE.clear();
        TokenManager.INSTANCE.setAccessTokenSubject(null);
        TokenManager.INSTANCE.setLoginListener(new MutableLiveData<>());
    }

    /** Signs in by password through the stub server, as the login screen does, and keeps the tokens it returns. */
    public static AuthTokenBean signIn(String account, String password) {
        LoginRequestBean login = new LoginRequestBean();
        login.setDevice_id(MKCSettings.INSTANCE.getDeviceId());
        login.setLogin_name(account);
        login.setPassword(password);
        login.setPassword_type("PASSWORD");
        AuthTokenBean bean = HttpLoginApi.INSTANCE.login2(login).blockingFirst().body().getData();
        TokenManager.INSTANCE.saveTokenBean(bean);
        return bean;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
