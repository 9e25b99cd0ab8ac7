package com.hp.torderio.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.hp.torderio.BaseActivity
import com.hp.torderio.BaseApplication
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.viewmodel.SplashViewModel
import com.torderio.china.ecollege.R

/**
 * The launcher screen: shows the app's name and version, gives the device its id, then hands over
 * to the dashboard, which shows the login page or the home page.
 */
class SplashActivity : BaseActivity() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        initView(true)
    }

    override fun initActionBar() {
    }

    override fun initWidget() {
        findViewById<TextView>(R.id.tv_versions)!!.text =
            getString(R.string.splash_version, MKCSettings.appVersionName)
        // The setter keeps an id already stored for this environment.
        MKCSettings.deviceId = AppUtils2.getOrCreateUuid()
    }

    override fun initListener() {
        handler.postDelayed({ openDashboard() }, SPLASH_MILLIS)
    }

    private fun openDashboard() {
        BaseApplication.isSplashActivity = false
        // The dashboard offers its ad once per splash shown (HomeFragment / DashBoardFragment).
        BaseApplication.instance.isSplashShown = true
        ARouter.getInstance().build("/main/DashboardActivity").navigation(this)
        // The answer comes after the dashboard has opened, and its dialog shows there.
        ViewModelProvider(this)[SplashViewModel::class.java].checkUpdate(MKCSettings.deviceId)
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        private const val SPLASH_MILLIS = 1500L
    }
}
