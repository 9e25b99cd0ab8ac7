/*
 * Observer base whose subscribe and complete callbacks do nothing and whose onError prints the
 * stack trace only in debug mode; subclasses supply onNext.
 */
package com.hp.torderio.service

import com.hp.torderio.config.MKCSettings
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class CObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
        val msg = if (e.localizedMessage != null)
            e.localizedMessage
        else
            e.message
        if (MKCSettings.debug) {
            e.printStackTrace()
        }
    }
}
