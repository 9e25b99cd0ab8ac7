package app.courses.listener;

import java.io.File;

/**
 * For Android 10 and above.
 */
class LiveDataPoster implements Runnable {
    private final File imageFile;

    LiveDataPoster(File imageFile) {
        this.imageFile = imageFile;
    }

    @Override
    public void run() {
        // Posts the file it was given from the thread that runs this.
        MediaStorage.mediaLiveData.postValue(imageFile);
    }
}
