package com.mk.live;

import android.os.Bundle;
import android.os.SystemClock;
import android.widget.FrameLayout;


import com.hp.torderio.BaseActivity;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;


/** What the live tests share: the page host activity and a wait on the main looper. */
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
}
