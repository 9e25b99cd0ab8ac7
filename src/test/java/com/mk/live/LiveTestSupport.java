package com.mk.live;

import android.os.Bundle;
import android.os.SystemClock;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseActivity;
import com.hp.torderio.model.login.AuthTokenBean;
import com.hp.torderio.service.ITokenManager;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

/** What the live tests share: the page host activity, a wait on the main looper, a signed-in user. */
public final class LiveTestSupport {
    private LiveTestSupport() {
    }

    /** The activity that native pages are shown in: a container with the page id. */
    public static class Host extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout page = new FrameLayout(this);
            page.setId(res.ViewIds.fragmentContainer);
            setContentView(page);
        }

        @Override protected void initActionBar() { }
        @Override protected void initWidget() { }
        @Override protected void initListener() { }
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            SystemClock.sleep(20);
        }
    }

    /** Until the login part's TokenManager is in the build, the user "7" with token "tk7". */
    public static void signIn() {
        try {
            AppConfig.INSTANCE.getTokenManager();
        } catch (RuntimeException notYet) {
            AppConfig.INSTANCE.setTokenManager(new ITokenManager() {
                String contact = "7";
                MutableLiveData<Boolean> listener = new MutableLiveData<>();
                public String getContactId() { return contact; }
                public void setContactId(String s) { contact = s; }
                public MutableLiveData<Boolean> getLoginListener() { return listener; }
                public void setLoginListener(MutableLiveData<Boolean> l) { listener = l; }
                public void clearAccessToken() { }
                public void saveTokenBean(AuthTokenBean b) { }
                public void clear() { }
                public boolean isLoggedIn() { return true; }
                public String syncRefreshToken() { return "tk7"; }
                public String syncGetAccessToken(boolean force) { return "tk7"; }
                public Observable<String> getToken(boolean dialog) { return Observable.just("tk7"); }
                public Observable<String> asyncRefreshToken() { return Observable.just("tk7"); }
                public void notifyNewAccessToken(String t) { }
                public void notifyLoginResult(boolean s) { }
            });
        }
    }
}
