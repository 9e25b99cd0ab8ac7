/*
 * Opens the privacy agreement screen with a link in its "urlParam" extra and checks where that
 * link goes. A pdf address and a tel: link are handed to the system as view intents, while an
 * empty link closes the screen and shows a toast. Each case builds a fresh activity, whose
 * Robolectric shadow records the intents it started.
 */
package com.hp.torderio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The agreement screen hands its link on: pdf and other schemes to the system, none to an empty page. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementActivityTest {

    /**
     * Builds the launching intent with the link as "urlParam" and runs setup(), which takes the
     * activity through create, start and resume, so any hand-off it makes on start is already
     * recorded.
     */
    private static PrivacyAgreementActivity open(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyAgreementActivity.class).putExtra("urlParam", link);
        return Robolectric.buildActivity(PrivacyAgreementActivity.class, intent).setup().get();
    }

    @Test
    public void pdfAndOtherSchemesGoToTheSystemAndAnEmptyLinkCloses() {
        Intent pdf = shadowOf(open("https://cdn.example/privacy%20policy.pdf")).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        // The expected data shows that the %20 in the address is decoded to a space before the
        // hand-off.
        assertEquals("https://cdn.example/privacy policy.pdf", pdf.getDataString());

        Intent tel = shadowOf(open("tel:4008208820")).getNextStartedActivity();
        assertEquals("tel:4008208820", tel.getDataString());

        // With an empty link nothing is started; the screen finishes itself, and the test reads
        // the text of the latest toast.
        PrivacyAgreementActivity empty = open("");
        assertTrue(empty.isFinishing());
        assertEquals("加载地址为空,请重试!", ShadowToast.getTextOfLatestToast());
    }
}
