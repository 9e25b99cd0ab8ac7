package com.hp.torderio.service

import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs an API call off the main thread and delivers its result on the main thread. The shared
 * HTTP client adds the access token to each request (see httpclient.OkHttpClientHolder).
 */
fun <T> request(observable: Observable<T>, observer: Observer<T>) {
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer)
}

/** Same as request, for calls made before there is a login (login itself, one-key login). */
fun <T> requestNotToken(observable: Observable<T>, observer: Observer<T>) {
    request(observable, observer)
}

/** Same as request, disposed when the owner's lifecycle ends. */
fun <T> request(observable: Observable<T>, observer: Observer<T>, owner: LifecycleOwner) {
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(AutoDispose.autoDisposable<T>(AndroidLifecycleScopeProvider.from(owner)))
        .subscribe(observer)
}

/** The call run off the main thread, its result delivered on the main thread (subscribe to start it). */
fun <T> Observable<T>.request(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
/** Same as requestNotToken, disposed when the owner's lifecycle ends. */
fun <T> requestNotToken(observable: Observable<T>, observer: Observer<T>, owner: LifecycleOwner) {
    request(observable, observer, owner)
}
