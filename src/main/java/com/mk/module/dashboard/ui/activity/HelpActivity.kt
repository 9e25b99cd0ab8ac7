/*
 * Shows a fixed help layout pushed below the status bar, with a back button that closes the
 * screen. Only initListener does any work, wiring that button, and the other setup hooks are
 * empty.
 */
package com.mk.module.dashboard.ui.activity

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.hp.torderio.BaseActivity
import com.hp.torderio.utils.AppUtils2
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.ActivityHelpViewBinding

@Route(path = "/dash/HelpActivity")
class HelpActivity : BaseActivity() {

    var mBinding: ActivityHelpViewBinding? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_help_view)
        // The view is found by id rather than through mBinding, and it is offset by the status bar
        // height so its content starts below the bar.
        findViewById<View>(R.id.ac_content).setPadding(0, AppUtils2.getStatusBarHeight(), 0, 0)
        initView(true)
    }

    override fun initWidget() {
    }

    override fun initListener() {
        mBinding?.imgBack?.setOnClickListener {
            finish()
        }
    }

    override fun initActionBar() {
    }
}
