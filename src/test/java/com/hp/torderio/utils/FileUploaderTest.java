/*
 * Uploads a 3000-byte file through FileUploader against the stub server, collecting its callbacks
 * into one-element arrays. The main looper is pumped until a result or error arrives. The test
 * checks the returned address, that the progress reports add up to the file size, and that the
 * address serves the same bytes as image/png.
 */
package com.hp.torderio.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A picked image goes up in three steps: authorization, the signed PUT, then made public. */
@RunWith(RobolectricTestRunner.class)
public class FileUploaderTest {

    @Test
    public void uploadsThroughThePresignedUrlAndTheImageIsThenServed() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        byte[] bytes = new byte[3000];
        // The cast wraps, so the bytes cycle through 0 to 255 and any dropped or reordered chunk
        // changes the content.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        Files.write(photo.toPath(), bytes);

        // One-element arrays let the anonymous callback write results back, since captured locals
        // must be effectively final.
        String[] result = new String[1];
        long[] sent = new long[1];
        new FileUploader(RuntimeEnvironment.getApplication(), null, photo, new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(String url, String error) {
                result[0] = url;
            }

            @Override
            public void onError(Throwable throwable) {
                result[0] = "error " + throwable;
            }

            @Override
            public void onProgress(long progress) {
                // Progress values are summed, so the size assertion holds only if each call
                // reports the bytes sent since the previous one.
                sent[0] += progress;
            }
        });
        // Up to 600 rounds of 50 ms of looper time plus a 10 ms sleep give the background upload
        // time to finish.
        for (int i = 0; i < 600 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }

        // The result is the assertion message, so a failure shows the error text.
        assertTrue(result[0], result[0].startsWith("http://127.0.0.1:18080/web/s3/objects/avatar/"));
        assertEquals(bytes.length, sent[0]);
        // the picture is served at the address handed back, as a picture
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(result[0]).build()).execute()) {
            assertEquals("image/png", served.header("Content-Type"));
            assertArrayEquals(bytes, served.body().bytes());
        }
    }
}
