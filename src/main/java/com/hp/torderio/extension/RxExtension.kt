/*
 * Extension that subscribes with only an onNext handler; error events are passed to
 * printStackTrace, so they are logged rather than left unhandled.
 */
package com.hp.torderio.extension

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

fun <T> Observable<T>.subscribeNext(onNext: (T) -> Unit): Disposable =
    this.subscribe({ acceptNext(onNext, it) }, { acceptError(Throwable::printStackTrace, it) })

private fun <T> acceptNext(onNext: (T) -> Unit, o: T) {
    onNext(o)
}

private fun acceptError(onError: (Throwable) -> Unit, o: Throwable) {
    onError(o)
}
