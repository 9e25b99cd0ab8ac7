/*
 * Gets one device location fix for a caller. It first asks the activity for coarse and fine
 * location permission, and shows a hint popup over the web view while fine permission is still
 * missing. Once permission is granted, it starts an 8-second timer, keeps the most accurate
 * last-known fix across all enabled providers, and asks every provider for one fresh update on the
 * main looper. The timer, the provider listeners and the denial paths all report through one
 * guarded function. As a result, the caller's callback runs once, with either result true plus
 * latitude and longitude, or result false alone.
 */
package com.hp.torderio.cus.widget

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.hp.torderio.BaseActivity
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.ChatPermissionType
import com.hp.torderio.utils.PermissionUtils

object LocationManager {
    private const val TAG = "LocationManager"

    /**
     * The callback receives a map: "result" to true with "latitude" and "longitude" as doubles, or
     * only "result" to false when permission is refused, no provider is enabled, or no fix is
     * available when the timer ends.
     */
    fun getLocation(webView: WebView, rootView: View, activity: BaseActivity, callback: (Map<String, Any>) -> Unit) {
        // Shared by every path below; once set, later fixes, timer ticks and the timer's finish
        // are all dropped.
        var isReturn = false
        // Delivers only the first result; later calls are ignored.
        val cbLocation: (Location?) -> Unit = { location ->
            synchronized(this@LocationManager) {
                if (!isReturn) {
                    isReturn = true
                    if (location != null) {
                        callback(mapOf("result" to true, "latitude" to location.latitude, "longitude" to location.longitude))
                    } else {
                        callback(mapOf("result" to false))
                    }
                }
            }
        }
        // Held as a named object so the same instance can be removed from the web view's queue
        // when the user has chosen not to be asked again.
        val behavior = object : Runnable {
            override fun run() {
                AppUtils2.showPermissionPopup(
                    ChatPermissionType.LOCATION.toString(),
                    webView,
                    activity,
                    activity.resources,
                    rootView
                )
            }

        }
        // The popup is posted 300 ms later only when fine location is not yet granted, so a
        // request that already holds it shows no popup.
        if (!PermissionUtils.arePermissionsGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            webView.postDelayed(behavior, 300L)
        }
        activity.requestUsePermissions(object :
                BaseActivity.PermissionListener() {
                @SuppressLint("MissingPermission")
                override fun onPermissionGranted() {
                    AppUtils2.dismissPopupDelayed(webView)
                    val locationManager =
                        activity.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
                    // Only enabled providers are listed; an empty list ends the request below with
                    // result false.
                    val providerList = locationManager.getProviders(true)
                    // Best cached fix so far; the timer reads it, and it stays null until some
                    // provider has a last-known location.
                    var mCurrentLocation: Location? = null
                    // Ticks come about once a second over 8000 ms, so a cached fix is reported
                    // roughly five seconds in; onFinish reports whatever is cached, and null gives
                    // result false.
                    object : CountDownTimer(8000, 1000) {
                        override fun onFinish() {
                            cbLocation(mCurrentLocation)
                        }

                        override fun onTick(milliSecondsLeft: Long) {
                            // A tick at or below 3000 ms left delivers a cached fix found earlier
                            // instead of waiting for the deadline.
                            if (milliSecondsLeft <= 3000L) {
                                if (mCurrentLocation != null) {

                                    cbLocation(mCurrentLocation)
                                }
                            }
                        }
                    }.start()
                    // The timer is already running at this point, so its later calls find the
                    // result already delivered and do nothing.
                    if (providerList.isEmpty()) {
                        cbLocation(null)
                        return
                    }
                    providerList.forEach { provider ->
                        var newLocation = locationManager.getLastKnownLocation(provider)
                        if (newLocation != null) {
                            if (mCurrentLocation != null) {
                                // A smaller accuracy value means a tighter radius in meters, so
                                // with a 20 m fix and a 50 m fix the 20 m one is kept whatever the
                                // provider order.
                                if (newLocation.accuracy < mCurrentLocation!!.accuracy) {
                                    mCurrentLocation = newLocation
                                }
                            } else {
                                mCurrentLocation = newLocation
                            }
                        }
                        // Each provider gets its own one-shot listener; whichever fresh fix
                        // arrives first beats the timer, and the rest are ignored.
                        locationManager.requestSingleUpdate(
                            provider,
                            object : LocationListener {
                                override fun onLocationChanged(location: Location) {
                                    cbLocation(location)
                                }

                                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                                }

                                override fun onProviderEnabled(provider: String) {
                                }

                                override fun onProviderDisabled(provider: String) {
                                }

                            },
                            Looper.getMainLooper()
                        )
                    }
                }

                override fun onPermissionDenied() {
                    AppUtils2.dismissPopupDelayed(webView)
                    cbLocation(null)
                }

                // Removes the popup runnable if it has not run yet, dismisses any shown popup,
                // then reports result false.
                override fun onPermissionDeniedWithDoNotAskAgain() {
                    webView.removeCallbacks(behavior)
                    AppUtils2.dismissPopupDelayed(webView)
                    cbLocation(null)
                }
            },
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }
}
