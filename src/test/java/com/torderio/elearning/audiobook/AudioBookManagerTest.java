package com.torderio.elearning.audiobook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.hp.torderio.service.IValueChange;
import com.hp.torderio.service.SessionValueService;
import com.hp.torderio.service.ValueChangeBean;
import com.hp.torderio.cus.jsbridge.WVJBWebView;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.ui.TopWebFragment;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.ui.activity.DashboardActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The audio-book mini player, started by the books page through the app's web bridge. */
@RunWith(RobolectricTestRunner.class)
public class AudioBookManagerTest {

    /** The player is app-wide: it is closed again so that later tests start without it. */
    @After
    public void closePlayer() {
        AudioBookManager.INSTANCE.stop(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsTheChaptersInTurnInTheMiniPlayer() throws Exception {
        // The books page (the page the mini player links back to) opened over the signed-in dashboard by its link.
        ActivityController<DashboardActivity> dashboard = DashboardActivityTest.open("100000000001", "mk123456");
        MKCPageDispatchManager.INSTANCE.setLastUrl("");
        dashboard.newIntent(new Intent("com.dashboard.notification").putExtra("uriString",
                "mk:///WebView?url=" + Uri.encode("https://dev-ecollege-h5.campus.example/pages/books/?id=audiobook")));
        DashboardActivityTest.waitFor(() -> dashboard.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TopWebFragment));
        TopWebFragment page = null;
        for (Fragment f : dashboard.get().getSupportFragmentManager().getFragments()) if (f instanceof TopWebFragment) page = (TopWebFragment) f;
        WVJBWebView web = page.requireView().findViewById(com.mk.module.dashboard.R.id.webview);
        List<String> pageEvents = new ArrayList<>();
        // The session store keeps its first listener: drop the store a web page of an earlier test set up.
        java.lang.reflect.Field store = SessionValueService.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        SessionValueService.getInstance().setValueChange(new IValueChange() {
            @Override
            public void addValue(ValueChangeBean valueChangeBean) {
            }

            @Override
            public void gcContext() {
            }

            @Override
            public void onValueChange(String function, Object data) {
                pageEvents.add(function);
            }
        });

        // the page's script starts the player through the app's bridge
        web.innerJavascriptInterface.call("startAudioPlayer",
                "{\"data\":{\"book\":0,\"speed\":1,\"current\":0,\"playing\":true,\"chapters\":[0,0]}}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        AudioBookDialog dialog = AudioBookManager.INSTANCE.getPlayDialog();
        assertTrue(AudioBookManager.INSTANCE.isPlaying());
        assertTrue(dialog.isShowing());
        assertEquals("Morning routine", dialog.getBinding().secondTextView.getText().toString());

        // The first chapter plays to its end, and the player goes on to the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(1, AudioBookManager.INSTANCE.getPlayList().getCurrent());
        assertTrue(pageEvents.contains("onAudioPlayerNewItemPlayed"));
        assertEquals("Evening routine", AudioBookManager.INSTANCE.getPlayDialog().getBinding().secondTextView.getText().toString());
    }
}
