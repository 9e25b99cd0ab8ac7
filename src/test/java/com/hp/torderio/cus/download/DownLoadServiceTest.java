package com.hp.torderio.cus.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Page downloads (downloadFile / saveFile) from the stub server: progress, completion, resume. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadServiceTest {
    /**
     * The stub server serves this text at notes.txt; the test asserts that the finished file
     * equals it. It is ASCII, so its character count is also its byte count.
     */
    private static final String NOTES = "Lesson notes: keep the skin clean, use the serum twice a day, and note your results each week.";

    @Test
    public void resumesAPartialFileWithARangeRequestAndReportsProgress() throws Exception {
        String url = "http://127.0.0.1:18080/web/files/notes.txt";
        // This is the same temp path the service writes to, because the completion callback later
        // reports it as saveFile.
        File partial = DownLoadTask.getSaveTempPath(url, false);
        Files.write(partial.toPath(), NOTES.substring(0, 20).getBytes(StandardCharsets.UTF_8));

        List<long[]> progress = new ArrayList<>();
        String[] done = new String[1];
        DownLoadService.getInstance().startDownLoad(url, true, "text", false, new DownLoadService.DownloadCallBack() {
            @Override
            public void onProgress(long total, long current, String u) {
                progress.add(new long[]{total, current});
            }

            @Override
            public void complete(boolean success, String saveFile, String u, String type) {
                done[0] = success + " " + saveFile;
            }
        });
        // Polls for up to 600 rounds, each advancing 50 ms of looper time and sleeping 10 ms of
        // real time, and stops as soon as complete has filled done.
        for (int i = 0; i < 600 && done[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }

        // The result is the temp file itself, now holding the whole of NOTES: the 20 seeded
        // characters plus the rest.
        assertEquals("true " + partial.getAbsolutePath(), done[0]);
        assertEquals(NOTES, new String(Files.readAllBytes(partial.toPath()), StandardCharsets.UTF_8));
        long[] last = progress.get(progress.size() - 1);
        // In the last report, total is the size of the whole file, not just the requested range,
        // and current has reached it.
        assertEquals(NOTES.length(), last[0]);
        assertEquals(NOTES.length(), last[1]);
        // The first report is already above the 20 seeded characters, which means the bytes
        // already on disk are counted.
        assertTrue(progress.get(0)[1] > 20);
    }

    @Test
    public void aFileTheServerDoesNotHaveIsReportedAsFailed() throws Exception {
        String[] done = new String[1];
        DownLoadService.getInstance().startDownLoad("http://127.0.0.1:18080/web/files/missing.pdf", false, "application", false, new DownLoadService.DownloadCallBack() {
            @Override
            public void onProgress(long total, long current, String u) {
            }

            @Override
            public void complete(boolean success, String saveFile, String u, String type) {
                done[0] = String.valueOf(success);
            }
        });
        for (int i = 0; i < 600 && done[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }

        // A file missing on the server calls complete with success false.
        assertEquals("false", done[0]);
    }
}
