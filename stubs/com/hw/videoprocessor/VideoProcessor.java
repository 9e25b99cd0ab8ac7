// Stand-in for the VideoProcessor library (video re-encoding, not served here): process() copies
// the input video to the output file unchanged and reports progress by bytes copied; the size and
// bitrate asked for are kept but not applied.
package com.hw.videoprocessor;

import android.content.Context;
import android.net.Uri;

import com.hw.videoprocessor.util.VideoProgressListener;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoProcessor {

    public static Processor processor(Context context) {
        return new Processor(context);
    }

    public static class Processor {
        private final Context context;
        private Uri input;
        private String output;
        private int outWidth, outHeight, bitrate;
        private VideoProgressListener listener;

        Processor(Context context) { this.context = context; }

        public Processor input(Uri input) { this.input = input; return this; }
        public Processor output(String output) { this.output = output; return this; }
        public Processor outWidth(int width) { this.outWidth = width; return this; }
        public Processor outHeight(int height) { this.outHeight = height; return this; }
        public Processor bitrate(int bitrate) { this.bitrate = bitrate; return this; }
        public Processor progressListener(VideoProgressListener listener) { this.listener = listener; return this; }

        public void process() throws Exception {
            try (InputStream in = context.getContentResolver().openInputStream(input);
                 OutputStream out = new FileOutputStream(output)) {
                // Progress is the bytes copied divided by available(), which is held at least 1,
                // and is capped at 1f, so a content stream that reports 0 available sends 1 after
                // its first chunk.
                long total = Math.max(1, in.available()), done = 0;
                byte[] buffer = new byte[65536];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (listener != null) listener.onProgress(Math.min(1f, done / (float) total));
                }
            }
        }
    }
}
