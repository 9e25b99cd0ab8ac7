package com.torderio.elearning.audiobook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.service.IValueChange;
import com.hp.torderio.service.SessionValueService;
import com.hp.torderio.service.ValueChangeBean;
import com.hp.torderio.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The audio-book mini player, started the way the book page's bridge starts it. */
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
        // The page the book player is opened from is the current one, as each page records itself.
        BaseApplication.instance.setCurrentActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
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

        PlayList list = BaseApplication.instance.gson.fromJson(
                "{\"book\":0,\"speed\":1,\"current\":0,\"playing\":true,\"chapters\":[0,0]}", PlayList.class);
        AudioBookManager.INSTANCE.start(list);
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
