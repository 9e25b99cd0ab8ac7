/*
 * A fragment that shows a pull-to-refresh list of live videos and opens a detail page when an item
 * is tapped. onCreateView inflates the layout once, caches it in container and reuses it on later
 * calls. On each call it builds a fresh adapter for the view model, applies the argument bundle
 * through setStyle and wires refresh through setRefresh. Refresh and load-more both call
 * mViewModel.getAllData, passing true to reload and false to fetch more. closeFragment removes the
 * fragment with an animation, and onFront reloads the list whenever the page returns to the front.
 */
package com.mk.live.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.hp.torderio.BaseApplication
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.AppUtils2
import com.mk.live.R
import com.mk.live.adapter.VideoListAdapter
import com.mk.live.databinding.FragmentVideoListBinding
import com.hp.torderio.widget.RecycleViewDivider
import com.mk.live.viewmodel.VideoListViewModel
import com.mk.widget.refresh.MaterialRefreshLayout
import com.mk.widget.refresh.MaterialRefreshListener
import java.net.URLDecoder
import java.util.UUID

class VideoListFragment: BaseNativeFragment() {
    var mContext: Context? = null
    var mBinding: FragmentVideoListBinding? = null
    /**
     * Generated once per instance and returned by getFragmentUUID, so the identity stays the same
     * when the view is recreated.
     */
    private val uuid = UUID.randomUUID().toString()
    /**
     * Cached root view; it is kept across onCreateView calls so the layout and binding are built
     * only once.
     */
    var container: View? = null
    var mViewModel: VideoListViewModel? = null

    var back: ImageView? = null
    var title: String? = null
    var isFullscreen = false
    var isProgressHidden = false

    override fun getPageId(): String {
        return "livePage"
    }

    override fun setBackend() {
    }

    /**
     * Acts only when the context is a FragmentActivity. commitAllowingStateLoss lets the removal
     * go through even after state has been saved; any exception is printed and swallowed.
     */
    override fun closeFragment() {
        try {
            val context = context
            if (context != null && context is FragmentActivity) {
                val mFragmentManager = context.supportFragmentManager
                val transaction =
                        mFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.eos_in_from_left, R.anim.eos_out_from_right)
                transaction.remove(this@VideoListFragment)
                transaction.commitAllowingStateLoss()
                callFront(this@VideoListFragment)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun showDialog() {}

    override fun getFragmentUUID(): String {
        return uuid

    }

    override fun canResume(): Boolean {
        return false
    }

    override fun getStackFlag(): String {
        return ""
    }

    override fun setPageId(pageId: String) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContext = inflater.context
        if (mContext == null) mContext = context
        // A View can have only one parent, so a reused root is first detached from its old parent
        // before it is returned again.
        if (this.container == null) {
            this.container = LayoutInflater.from(mContext).inflate(R.layout.fragment_video_list, container, false)
            mBinding = DataBindingUtil.bind(this.container!!)
            mViewModel = VideoListViewModel()
            mViewModel?.mBinding = mBinding
        } else {
            val parent = this.container!!.parent
            if (parent != null) (parent as ViewGroup).removeView(this.container)
        }
        // Without arguments the title, action bar and padding keep their layout defaults.
        val bundle = arguments
        if (bundle != null) {
            setStyle(bundle)
        }
        mViewModel?.mContext = context
        mViewModel?.mAdapter = VideoListAdapter(inflater.context)
        val adapter = mViewModel?.mAdapter
        // The item position comes from a view tag keyed by the item layout id. A missing tag, a
        // failed cast or an out-of-range index throws, and the click is then ignored in the catch.
        adapter?.clickListener = (View.OnClickListener {
            view->
            try {
                val position = view.getTag(R.layout.item_live_video) as Int
                val data = mViewModel?.mAdapter?.mData
                val bean = if (data!= null) {
                    data!![position]
                } else {
                    null
                }
                if (bean != null) {
                    // Only live_status 2 counts as not live. For example, id 42 with status 2
                    // gives videoId=42&isLive=false, while status 1 gives isLive=true.
                    val isLiving = bean.live_status != 2
                    val url = "mk:///Native?module=liveshow_detail&videoId=${bean.id}&isLive=$isLiving"
                    BaseApplication.getInstance().openUrl(url)
                    MKCBehaviorLogService.trackLegacyEvent("liveShow", BehaviorTypes.USER_BEHAVIORS_CLICK ,"click_live_show_detail",""+bean.id,null)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        })
        setRefresh()
        mBinding?.imgBack?.setOnClickListener { closeFragment() }
        mBinding?.btnBack?.setOnClickListener { closeFragment() }
        // Starts the refresh layout's automatic refresh instead of calling the view model
        // directly.
        mBinding?.refreshBtn?.setOnClickListener { mBinding?.refreshContent?.autoRefresh() }

        return this.container
    }

    private fun setStyle(bundle: Bundle) {
        // A missing or empty title falls back to the fixed default string.
        title = if (bundle["title"] != null) {
            bundle["title"].toString()
        } else {
            null
        }
        if (TextUtils.isEmpty(title)) {
            title = "示例直播间"
        }
        title?.let {
            // Decoding is attempted only for text containing '%'. A malformed escape such as "50%"
            // makes decode throw IllegalArgumentException, and the raw text is kept.
            if (it.contains("%")) {
                title = try { URLDecoder.decode(title) } catch (e: IllegalArgumentException) { it }
            }
        }
        mBinding?.webTitle?.text = title
        // An empty listener makes the root clickable, so it consumes taps instead of passing them
        // through.
        container?.setOnClickListener { }
        // Only a value whose text parses as "true" hides the action bar and sets both flags.
        if (bundle["fullscreen"] != null && bundle["fullscreen"].toString().toBoolean()) {
            mBinding?.actionBar?.visibility = View.GONE
            isFullscreen = true
            isProgressHidden = true
        }

        // Only an explicit opaque=false removes the top padding. A true or missing value pads the
        // top by the status bar height.
        val setByPass = bundle["opaque"]
        if (setByPass != null) {
            if (!setByPass.toString().toBoolean()) {
                container?.setPadding(0, 0, 0, 0)
            } else {
                container?.setPadding(0, AppUtils2.getStatusBarHeight(), 0, 0)
            }
        } else {
            container?.setPadding(0, AppUtils2.getStatusBarHeight(), 0, 0)
        }

        // busy_hidden takes priority over busyhidden. showDialog runs only when one of them is
        // present and not "true".
        var isBusy = bundle["busy_hidden"]
        if (isBusy == null) {
            isBusy = bundle["busyhidden"]
        }
        if (if (isBusy != null) !isBusy.toString().toBoolean() else false) {
            showDialog()
        }

        val left_content = container?.findViewById<View>(R.id.left_content)
        val right_content = container?.findViewById<View>(R.id.right_content)
        if (left_content != null && right_content != null) {
            setTitleLocation(left_content, right_content)
        }
    }

    /**
     * Both side regions are measured unconstrained, and the title is padded by the width
     * difference to offset the wider side. For example, left 120 px and right 40 px gives 80 px of
     * right padding; equal widths leave the padding unchanged.
     */
    private fun setTitleLocation(left_content: View, right_content: View) {
        val lw = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED)
        val lh = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED)
        left_content.measure(lw, lh)
        val left_content_width = left_content.measuredWidth
        right_content.measure(lw, lh)
        val right_content_width = right_content.measuredWidth
        if (left_content_width > right_content_width) {
            mBinding?.webTitle?.setPadding(0, 0, left_content_width - right_content_width, 0)
        } else if (left_content_width < right_content_width) {
            mBinding?.webTitle?.setPadding(right_content_width - left_content_width, 0, 0, 0)
        }
    }


    private fun setRefresh() {
        // Without a binding, no listeners or list setup are applied.
        if (mBinding == null) return
        mBinding?.refreshContent?.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onfinish() {

            }

            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                mViewModel?.getAllData(true,this@VideoListFragment)
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                mViewModel?.getAllData(false,this@VideoListFragment)
            }
        })

        mBinding?.list?.layoutManager = LinearLayoutManager(mContext)
        mViewModel?.mAdapter?.mData?.clear()

        val dp15 = mBinding!!.root.resources.getDimension(R.dimen.margin_15)

        // The divider is added only to a list that has none, so a reused view does not stack a
        // second divider.
        if (mBinding?.list?.itemDecorationCount == 0) mBinding?.list?.addItemDecoration(
                RecycleViewDivider(mBinding!!.root.context, LinearLayoutManager.VERTICAL, dp15.toInt(),
                    Color.parseColor("#ffffff")))

        mBinding?.list?.adapter= mViewModel?.mAdapter

        mBinding?.refreshContent?.setLoadMore(true)
        mBinding?.list?.itemAnimator = DefaultItemAnimator()
        MKCBehaviorLogService.trackLegacyEvent("liveShow", BehaviorTypes.USER_BEHAVIORS_VIEW,"view_live_show_list","",null)
        // First load of the list; true requests a full reload rather than an appended page.
        mViewModel?.getAllData(true,this)
    }

    /**
     * Each return to the front logs the list view again and reloads from the first page.
     */
    override fun onFront() {
        MKCBehaviorLogService.trackLegacyEvent("liveShow", BehaviorTypes.USER_BEHAVIORS_VIEW,"view_live_show_list","",null)
        mViewModel?.getAllData(true,this)
    }
}
