/*
 * Subscribes a request Observable so its work runs on the io scheduler and the observer is called
 * on the Android main thread, optionally retrying.
 */
package api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxRequestRunner {

    private static RxRequestRunner instance;

    public static RxRequestRunner getInstance() {
        if (instance == null) instance = new RxRequestRunner();
        return instance;
    }

    public RxRequestRunner subscribeWithScheduler(Observable request, Observer observer) {
        request.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        return instance;
    }

    public RxRequestRunner subscribeWithRetry(Observable request, Observer observer) {
        // retry(3) resubscribes after an error up to three times, so a request can be sent four
        // times before the observer sees onError.
        request.subscribeOn(Schedulers.io()).retry(3).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        return instance;
    }
}
