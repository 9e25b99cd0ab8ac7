package com.mk.module.dashboard;

import android.view.ViewGroup;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.model.user.ProfileBean;
import com.hp.torderio.net.HttpUserApi;
import com.hp.torderio.service.TokenManager;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.ui.fragment.LoginTestSupport;
import com.mk.live.LiveTestSupport;
import com.mk.live.LiveTestSupport.Host;

import org.robolectric.Robolectric;

/** Signs a seller in (token and stored profile, as the dashboard leaves them) and opens a native page. */
public final class CardTestSupport {
    private CardTestSupport() {
    }

    public static void signIn(String login, String password) {
        LoginTestSupport.signIn(login, password);
        ProfileBean.clear();
        ProfileBean.save(HttpUserApi.INSTANCE.fetchProfile(TokenManager.INSTANCE.getContactId()).blockingFirst().getData());
    }

    public static Host open(String url) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        BaseApplication.getInstance().setCurrentActivity(host);
        MKCPageDispatchManager.INSTANCE.setLastUrl(""); // the same link twice within a second is ignored
        MKCPageDispatchManager.INSTANCE.dealNav(url, null);
        ViewGroup page = host.findViewById(res.ViewIds.fragmentContainer);
        LiveTestSupport.waitFor(() -> page.getChildCount() > 0);
        return host;
    }
}
