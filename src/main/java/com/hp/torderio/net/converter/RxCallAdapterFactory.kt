/*
 * Wraps the standard RxJava2 call adapter so that errors from Retrofit calls returning Single,
 * Observable or Completable are logged and then replaced by a RetrofitException before subscribers
 * see them. Retrofit asks the factory for an adapter for each return type. The factory gets one
 * from the RxJava2 delegate and wraps it, and the wrapper's adapt rewires the error path of the
 * stream the delegate built. Debug output goes through BaseApplication onto the main thread.
 */
package com.hp.torderio.net.converter

import android.widget.Toast
import com.hp.torderio.BaseApplication
import com.hp.torderio.config.MKCSettings
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.CallAdapter
import retrofit2.Call
import retrofit2.Retrofit
import java.lang.reflect.Type

class RxCallAdapterFactory private constructor() : CallAdapter.Factory() {
    private val delegate: CallAdapter.Factory

    init {
        delegate = RxJava2CallAdapterFactory.create()
    }

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A null from the delegate means it does not handle this return type, and returning null
        // lets Retrofit try its other factories.
        val delegate = this.delegate.get(returnType, annotations, retrofit) ?: return null

        return ErrorHandlingCallAdapter(delegate)
    }

    private class ErrorHandlingCallAdapter<R>(private val delegate: CallAdapter<R, *>) : CallAdapter<R, Any> {

        override fun responseType(): Type {
            val ret = delegate.responseType()
            return ret
        }

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<R>): Any {
            var adaptReturn = delegate.adapt(call)
            // Only these three stream types get the error mapping; any other type the delegate
            // returns, such as Flowable or Maybe, is passed back unchanged.
            if (adaptReturn is Single<*>) {
                adaptReturn = (adaptReturn as Single<Any>).onErrorResumeNext(Function<Throwable, Single<Any>> { throwable -> handleSingleError(throwable) })
            } else if (adaptReturn is Observable<*>) {
                adaptReturn = (adaptReturn as Observable<Any>).onErrorResumeNext(Function<Throwable, Observable<Any>> { throwable -> handleObservableError(throwable) })
            } else if (adaptReturn is Completable) {
                adaptReturn = adaptReturn.onErrorResumeNext { throwable -> handleCompletableError(throwable) }
            }
            return adaptReturn!!
        }

        private fun handleSingleError(throwable: Throwable): Single<Any> {
            logError(throwable)
            val retrofitError = RetrofitException.fromThrowable(throwable)
            return Single.error(retrofitError)
        }

        private fun handleObservableError(throwable: Throwable): Observable<Any> {
            logError(throwable)
            val retrofitError = RetrofitException.fromThrowable(throwable)
            return Observable.error(retrofitError)
        }

        private fun handleCompletableError(throwable: Throwable): Completable {
            logError(throwable)
            val retrofitError = RetrofitException.fromThrowable(throwable)
            return Completable.error(retrofitError)
        }

        /**
         * Does work only when MKCSettings.debug is set, and the UI calls are posted to the main
         * thread because the error may arrive on a background scheduler. A throwable with a
         * localized message goes to logMessage, and one without gets a long toast over the current
         * activity.
         */
        private fun logError(e: Throwable) {
            if (e.localizedMessage != null) {
                val msg = e.localizedMessage
                if (MKCSettings.debug) {
                    BaseApplication.instance.postToMain(Runnable {
                        logMessage(msg)
                    })
                }
            } else if (MKCSettings.debug) {
                BaseApplication.instance.postToMain(Runnable {
                    showErrorToast(e)
                })
            }
        }

        private fun logMessage(msg: String) {
        }

        private fun showErrorToast(throwable: Throwable) {
            val error = "RxErrorDebug: $throwable"
            Toast.makeText(BaseApplication.instance.currentActivity, error, Toast.LENGTH_LONG).show()
        }
    }

    companion object {

        fun create(): CallAdapter.Factory {
            return RxCallAdapterFactory()
        }
    }
}
