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
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** A picked image goes up in three steps: authorization, the signed PUT, then made public. */
@RunWith(RobolectricTestRunner.class)
public class FileUploaderTest {

    @Test
    public void uploadsThroughThePresignedUrlAndTheImageIsThenServed() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        Files.write(photo.toPath(), bytes);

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
                sent[0] += progress;
            }
        });
        for (int i = 0; i < 600 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }

        assertTrue(result[0], result[0].startsWith("http://127.0.0.1:18080/web/s3/objects/avatar/"));
        assertEquals(bytes.length, sent[0]);
        String key = result[0].substring(result[0].indexOf("/objects/") + 9);
        try (InputStream in = new OkHttpClient().newCall(new Request.Builder()
                .url(new URL("http://127.0.0.1:18080/web/files/" + key.replace('/', '_'))).build()).execute().body().byteStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
