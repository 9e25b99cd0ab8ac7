package com.hp.torderio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.hp.torderio.config.MKCSettings;
import com.torderio.china.ecollege.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launchShowsTheVersionAndGivesTheDeviceAnId() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals("V2.10.2", ((TextView) activity.findViewById(R.id.tv_versions)).getText().toString());
        assertFalse(MKCSettings.INSTANCE.getDeviceId().isEmpty());
    }
}
