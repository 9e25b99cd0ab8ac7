// Stand-in for the VideoProcessor library's progress callback (the library is not served here).
package com.hw.videoprocessor.util;

public interface VideoProgressListener {
    void onProgress(float progress);
}
