/*
 * Lists the header background images bundled with the app and returns the one the user taps to the
 * calling screen. onCreate binds the layout, pads it below the status bar and creates the view
 * model, handing it this context and the binding. It then fills id from the route. initWidget
 * builds the adapter with a click handler that puts the choice into the result intent and finishes
 * the screen.
 */
package com.mk.module.dashboard.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hp.torderio.BaseActivity
import com.hp.torderio.utils.AppUtils2
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.ActivityBgEditBinding
import com.mk.module.dashboard.ui.adapter.HeadBgAdapter
import com.mk.module.dashboard.viewmodel.HeadBgSelectActivityViewModel

@Route(path = "/dash/HeadBgSelectActivity")
class HeadBgSelectActivity : BaseActivity() {

    var mViewModel: HeadBgSelectActivityViewModel? = null
    @Autowired(name = "id")
    @JvmField
    var id: String? = null
    var mBinding: ActivityBgEditBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bg_edit)
        mBinding?.acContent?.setPadding(0, AppUtils2.getStatusBarHeight(), 0, 0)
        mViewModel = HeadBgSelectActivityViewModel()
        // This fills the @Autowired id from the launching extras, and it has to happen before
        // initWidget passes id to HeadBgAdapter.
        ARouter.getInstance().inject(this)
        mViewModel?.mContext = this
        mViewModel?.mBinding = mBinding
        initView(true)
    }

    override fun initWidget() {
        mViewModel?.mAdapter = HeadBgAdapter(this, View.OnClickListener() {
            // The position comes from a tag the adapter stores on the item view, keyed by the item
            // layout id.
            val position = it.getTag(R.layout.head_bg_item) as Int
            val intent = Intent()
            // The value is a mipmap resource id, not a text URL, and it reaches the caller as an
            // Int extra named "url".
            val url = mViewModel?.mAdapter?.strList?.get(position) as Int
            // The id sent back is the 1-based position as text, so tapping the third image returns
            // "3" along with that image's resource id.
            intent.putExtra("id", (position + 1).toString())
            intent.putExtra("url", url)
            setResult(RESULT_OK, intent)
            finish()
        }, id)
        mBinding?.bgContent?.adapter = mViewModel?.mAdapter
        // The order of this list sets the id each image returns, so reordering it changes what the
        // caller receives.
        val list = ArrayList<Any>()
        list?.add(R.mipmap.head_bg_first)
        list?.add(R.mipmap.head_bg_second)
        list?.add(R.mipmap.head_bg_third)
        list?.add(R.mipmap.head_bg_fourth)
        list?.add(R.mipmap.head_bg_fifth)
        list?.add(R.mipmap.head_bg_sixth)
        list?.add(R.mipmap.head_bg_seventh)
        // The images are appended to whatever strList already holds.
        mViewModel?.mAdapter?.strList?.addAll(list)

        mViewModel?.mAdapter?.notifyDataSetChanged()
        /*返回键监听*/
        mBinding?.imgBack?.setOnClickListener {
            finish()
        }
    }

    override fun initListener() {
    }

    override fun initActionBar() {
    }
}
