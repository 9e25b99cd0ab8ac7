package com.mk.module.dashboard.viewmodel

import android.content.Context
import com.mk.module.dashboard.databinding.ActivityBgEditBinding
import com.mk.module.dashboard.ui.adapter.HeadBgAdapter

/** The background picker's state: its page, binding and the adapter of the built-in images. */
class HeadBgSelectActivityViewModel {
    var mContext: Context? = null
    var mBinding: ActivityBgEditBinding? = null
    var mAdapter: HeadBgAdapter? = null
}
