/*
 * Fakes a phone's brand and Build.DISPLAY by reflection and reads AppUtils2's user agent for each
 * display text. The original display value is put back in a finally block, so later tests see it
 * even when an assertion fails.
 */
package com.hp.torderio.utils;

import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/** The web pages' user agent names HarmonyOS and its version on a Huawei/Honor system. */
@RunWith(RobolectricTestRunner.class)
public class UrlValidatorTest {

    @Test
    public void aHarmonyPhoneWithoutTheVersionPropertyTakesTheVersionFromItsDisplay() {
        String display = Build.DISPLAY;
        ShadowBuild.setBrand("HONOR");
        try {
            // A display text without the system's name still yields "/OpenHarmony 4.2.0/" from the
            // version it contains.
            ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "System 4.2.0 (C00E)");
            assertTrue(AppUtils2.getUserAgent(), AppUtils2.getUserAgent().contains("/OpenHarmony 4.2.0/"));
            // A display text naming HarmonyOS yields "/Android/" in the user agent.
            ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "HarmonyOS 4.2.0");
            assertTrue(AppUtils2.getUserAgent(), AppUtils2.getUserAgent().contains("/Android/"));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "DISPLAY", display);
        }
    }
}
