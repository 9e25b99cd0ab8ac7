package app.courses.listener;

/**
 * For Android 10 and above.
 */
class LiveDataPoster implements Runnable {

    @Override
    public void run() {
        // Posts the shared currentImageFile from the thread that runs this.
        MediaStorage.mediaLiveData.postValue(MediaStorage.currentImageFile);
    }
}
