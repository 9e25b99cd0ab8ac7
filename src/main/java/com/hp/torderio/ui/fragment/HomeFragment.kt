/*
 * Runs the dashboard home page: the view, view model, list and pull-to-refresh are set up once per
 * fragment instance, and the page decides when to show a home guide overlay. The guide starts only
 * when the view model has guide info marked to pop, the page is resumed, shown and not covered,
 * and no popup flag on BaseApplication or BaseViewModel is set. These checks run both before and
 * after two posted frames. The view model holds the guide controller across calls. The static
 * login and logout callbacks and the lifecycle listener are set and cleared with the view or
 * start/stop, and they retry or dismiss the guide.
 */
package com.hp.torderio.ui.fragment

import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.hp.torderio.BaseApplication
import com.hp.torderio.BaseFragment
import com.hp.torderio.databinding.FragmentHomeBinding
import com.hp.torderio.model.dashboard.ECollegeClickNotice
import com.hp.torderio.ui.BasePage
import com.hp.torderio.ui.activity.LoginViewModelFactory
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.viewmodel.BaseViewModel
import com.hp.torderio.viewmodel.fragment.NewDashBoardFragmentViewModel
import com.mk.module.dashboard.R
import com.mk.module.dashboard.ui.guide.HomeGuideController
import com.mk.widget.refresh.MaterialRefreshLayout
import com.mk.widget.refresh.MaterialRefreshListener

class HomeFragment : BaseFragment(), BasePage {
    var mViewModel: NewDashBoardFragmentViewModel? = null
    var mBinding: FragmentHomeBinding? = null
    /**
     * Replaced by newInstance with the caller's LiveData, so a click on the right icon reaches the
     * caller's observers.
     */
    var clickNotice = MutableLiveData<ECollegeClickNotice>()
    var privacyAgreementDialog: AlertDialog? = null

    /**
     * Written only by setUserVisibleHint; gates the refreshes in onFront and refreshMessageCount.
     */
    var isFragmentVisible: Boolean = false

    /**
     * 判断最上层可见的 fragment 是否为非首页页面
     */
    private fun hasCoveringPage(): Boolean {
        val fragmentManager = activity?.supportFragmentManager ?: return false
        // Takes the last fragment in the activity manager's list that still has a view; with
        // [DashBoardFragment, another page with a view] the result is the other page, so the home
        // page counts as covered.
        val topVisibleFragment = fragmentManager.fragments
            .lastOrNull { it.isAdded && it.view != null }
        // A list with no fragment that has a view also yields false.
        return topVisibleFragment != null && topVisibleFragment !is DashBoardFragment
    }

    /**
     * 高优先级弹窗是否正在显示 - 有则不弹引导
     */
    private fun hasHigherPriorityPopup(): Boolean {
        if (BaseApplication.isSearchDismissed) return true
        if (BaseApplication.isLoginPage) return true
        if (BaseApplication.isWelcomePage) return true
        if (BaseApplication.hasClipboardContent) return true
        // Compared with == true so that a null builder counts as not showing.
        val sf = BaseViewModel.builder
        if (sf?.isShowing == true) return true
        if (BaseApplication.isDebugPrintEnabled) return true
        if (BaseViewModel.adInfoDialog?.isShowing == true) return true
        return false
    }

    /**
     * 引导运行时隐藏悬浮球
     */
    private var liveFloatIconHiddenByGuide: Boolean = false
    private fun hideLiveFloatIcon() {
        mBinding?.adsorptionView?.let {
            // The flag is set only when this code hid the icon, so restoring never shows an icon
            // that was already hidden for another reason.
            if (it.visibility == View.VISIBLE) {
                liveFloatIconHiddenByGuide = true
                it.visibility = View.GONE
            }
        }
    }

    /**
     * 恢复被引导隐藏的悬浮球
     */
    internal fun restoreLiveFloatIcon() {
        if (liveFloatIconHiddenByGuide) {
            // The flag is cleared first, so repeated calls, such as from onGuideFinished, change
            // nothing.
            liveFloatIconHiddenByGuide = false
            mBinding?.adsorptionView?.visibility = View.VISIBLE
        }
    }

    /**
     * 判断首页当前是否适合启动引导
     */
    private fun isHomeGuideAllowed(): Boolean {
        // A page that is not yet resumed, or one paused under another activity, never starts the
        // guide.
        if (!isAdded || !isResumed) return false
        if (isHidden) return false
        if (hasCoveringPage()) return false
        // Either the pager's visibility hint or the view's own visibility is enough.
        return userVisibleHint || isVisible
    }

    /**
     * 尝试启动首页引导，每次都检查是否允许
     */
    private fun maybeStartHomeGuide() {
        // fragment 未附加到 activity 时跳过
        val hostActivity = activity ?: return

        // Quietly returns while the view or data is missing; onDataReady, login success and the
        // lifecycle callback call it again later.
        val recyclerView = mBinding?.fragmentHomeList?.list ?: return
        val viewModel = mViewModel ?: return
        val guideInfo = viewModel.guideInfo ?: return

        if (!guideInfo.isIs_pop) return
        if (!isHomeGuideAllowed()) return

        // 存在更高优先级弹窗时跳过
        if (hasHigherPriorityPopup()) return

        // 如果引导已在运行，直接返回
        if (mViewModel?.guideController?.isGuiding() == true) return

        // 延迟两次 post 后再启动
        recyclerView.post {
            // The inner post runs after the work queued by the first one, so everything checked
            // before may have changed in between; hence the second round of checks.
            recyclerView.post {
                // 延迟期间状态可能已经改变，重新校验
                if (!isHomeGuideAllowed()) return@post
                if (hasHigherPriorityPopup()) return@post
                if (mViewModel?.guideController?.isGuiding() == true) return@post
                val currentGuideInfo = mViewModel?.guideInfo ?: return@post
                if (!currentGuideInfo.isIs_pop) return@post

                // Reuses the view model's controller, or creates one and stores it there, so that
                // later isGuiding checks and dismiss calls reach the same instance.
                val controller = mViewModel?.guideController
                    ?: HomeGuideController(
                        hostActivity,
                        recyclerView,
                        mBinding?.fragmentHomeList?.refreshContent
                    ).also { mViewModel?.guideController = it }

                // Both callbacks are reassigned on every start, so they refer to the current
                // fragment even when the controller was reused.
                controller.onGuideCompleted = {
                    (activity as? DashboardContainerActivity)?.startECollegeGuide()
                }
                controller.onGuideFinished = {
                    restoreLiveFloatIcon()
                }

                controller.start(currentGuideInfo)
                // The icon is hidden only if start actually began a guide; otherwise
                // onGuideFinished might never restore it.
                if (controller.isGuiding()) {
                    hideLiveFloatIcon()
                }
            }
        }
    }

    companion object {

        /**
         * Both values are plain fields set after construction, not saved arguments.
         */
        fun newInstance(clickNotice: MutableLiveData<ECollegeClickNotice>, dialog: AlertDialog?): HomeFragment {
            val fragment = HomeFragment()
            fragment.clickNotice = clickNotice
            fragment.privacyAgreementDialog = dialog
            return fragment
        }
    }

    override fun canResume(): Boolean {
        return true
    }

    override fun getFragmentUUID(): String {
        return "home"
    }

    override fun setBackend() {
    }

    override fun getPageId(): String {
        return "homePage"
    }

    override fun setPageId(pageId: String?) {
    }

    override fun getStackFlag(): String {
        return ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // 仅在首次创建时返回新视图
        var rootView: View? = mBinding?.root
        // This setup runs once per fragment instance, because mBinding is not cleared when the
        // view is destroyed; a recreated view is the one kept in it. Listeners below are set on
        // every call.
        if (mBinding == null) {
            //1.bind view
            rootView = inflater.inflate(R.layout.fragment_home, container, false)
            //2.bind data
            mViewModel = ViewModelProviders.of(this, LoginViewModelFactory()).get(NewDashBoardFragmentViewModel::class.java)
            mBinding = DataBindingUtil.bind(rootView)
            mViewModel?.binding = mBinding
            mViewModel?.mContext = context

            // Called again on every onResume with the same layout.
            mViewModel?.bindRefreshLayout(this, mBinding?.fragmentHomeList?.refreshContent)

            mBinding?.actionBar?.let {
                // Status bar height is added to the existing top padding; this sits inside the
                // once-only block, so the padding does not grow on view recreation.
                it.setPadding(it.paddingLeft,
                        AppUtils2.getStatusBarHeight() + it.paddingTop,
                        it.paddingRight,
                        it.paddingBottom)
            }

            // 圆形头像
            mBinding?.imgAvatar?.apply {
                clipToOutline = true
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        view?.let {
                            // The corner radius is half the full width; for a 96 px wide view with
                            // 8 px padding the rect spans 8 to 88 with radius 48.
                            outline?.setRoundRect(it.paddingLeft, it.paddingTop, it.width - it.paddingRight, it.height - it.paddingBottom, it.width / 2f)
                        }
                    }
                }
            }

            // Sets up the list and loads data only on first creation.
            setRefresh()

        }

        // 数据就绪后尝试启动引导
        mViewModel?.onDataReady = { maybeStartHomeGuide() }

        // These static callbacks hold one handler each, so the newest home view replaces any
        // earlier one.
        BaseApplication.onLogout = { mViewModel?.guideController?.dismissWithoutReport() }

        BaseApplication.onLoginSuccess = {
            mBinding?.root?.post {
                maybeStartHomeGuide()
            }
        }

        mBinding?.rightIcon?.setOnClickListener {
            //3.click
            clickNotice.value = ECollegeClickNotice(true)
        }

        mBinding?.imgAvatar?.setOnClickListener {
            BaseApplication.getInstance().isNetworkLive?.value = true
        }

        mViewModel?.refreshAvatar()

        return rootView
    }

    /**
     * 移除视图时销毁引导浮层并清理回调
     */
    override fun onDestroyView() {
        // The controller keeps this view's RecyclerView, so it is dismissed and dropped;
        // maybeStartHomeGuide builds a new one for the next view.
        mViewModel?.guideController?.dismissWithoutReport()
        mViewModel?.guideController = null
        mViewModel?.onDataReady = null
        // Cleared so that the static fields no longer refer to this fragment once the view is
        // gone.
        BaseApplication.onLogout = null
        BaseApplication.onLoginSuccess = null
        super.onDestroyView()
    }

    fun showList() {
        mBinding?.fragmentHomeList?.refreshContent?.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(view: MaterialRefreshLayout?) {
                // A pull refresh reloads both the dashboard and the user profile.
                mViewModel?.refreshDashboard(this@HomeFragment)
                mViewModel?.refreshUserProfile()
            }

            override fun onfinish() {

            }

            override fun onRefreshLoadMore(view: MaterialRefreshLayout?) {
                // Load-more loads nothing; it just ends the indicator after 3000 ms.
                view?.postDelayed({ view.finishRefreshLoadMore() }, 3000)
            }

        })

        mBinding?.fragmentHomeList?.list?.layoutManager = LinearLayoutManager(mContext)
        mBinding?.fragmentHomeList?.list?.adapter = mViewModel?.listAdapter
        mBinding?.fragmentHomeList?.list?.itemAnimator = DefaultItemAnimator()
    }

    private fun setRefresh() {
        showList()
        // Cached data is loaded first, so the list shows content before the network refresh
        // returns.
        mViewModel?.loadCachedData()
        //5.refresh
        mViewModel?.refreshDashboard(this)
        mViewModel?.loadUnreadCount(this)
    }


    private var isFirstResume = true

    override fun onFront() {
        // Refreshes only while visible or while the search-enabled flag is set.
        if (isFragmentVisible || BaseApplication.getInstance().isSearchEnabled) {
            mViewModel?.refreshDashboard(this)
        }

        // Before this page's view (and view model) exists the flag is left for the dashboard's resume.
        if (BaseApplication.getInstance().isSplashShown && mViewModel != null) {
            // The splash flag is cleared after the ad request, so one splash triggers one ad
            // request; without a view model the flag stays for onResume.
            mViewModel?.getAdInfo(this)
            BaseApplication.getInstance().isSplashShown = false
        }
    }

    override fun onResume() {
        super.onResume()

        // The foreground flag is consumed only while this page is visible to the user.
        if (BaseApplication.getInstance().hasEnteredForeground && userVisibleHint) {
            BaseApplication.getInstance().hasEnteredForeground = false

            // 首次恢复时跳过刷新
            if (!isFirstResume) {
                // The first resume skips this because onCreateView already called refreshDashboard
                // through setRefresh.
                mViewModel?.refreshDashboard(this)
            }
        }
        isFirstResume = false

        // Whichever of onFront and onResume sees the flag first makes the ad request and clears
        // it.
        if (BaseApplication.getInstance().isSplashShown) {
            mViewModel?.getAdInfo(this)
            BaseApplication.getInstance().isSplashShown = false
        }

        // 强制恢复竖屏
        if (!BaseApplication.isFirstRun) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        }

        // 重新绑定刷新布局
        mViewModel?.bindRefreshLayout(this, mBinding?.fragmentHomeList?.refreshContent)

        // Passes the application's stored clipboard text on every resume.
        mViewModel?.getSearchInfo(BaseApplication.getInstance().clipboardText, this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Visibility changes only update the flag; the guide is not restarted from here.
            isFragmentVisible = true
        } else {
            isFragmentVisible = false
            // 不可见时隐藏引导浮层
            mViewModel?.guideController?.dismissWithoutReport()
        }
    }

    // 非首页 fragment 的视图销毁后重新尝试启动引导
    private val coveringPageCallback =
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f !is DashBoardFragment) {
                    // If this fragment's view is gone, view is null and nothing is posted.
                    view?.post { maybeStartHomeGuide() }
                }
            }
        }

    override fun onStart() {
        super.onStart()
        activity?.supportFragmentManager?.apply {
            // Unregistering first keeps the callback registered at most once; false means only
            // fragments directly in the activity's manager are reported.
            unregisterFragmentLifecycleCallbacks(coveringPageCallback)
            registerFragmentLifecycleCallbacks(coveringPageCallback, false)
        }
    }

    override fun onStop() {
        // 移除遮挡页面监听器
        activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(coveringPageCallback)
        super.onStop()
    }

    /**
     * 仅在页面可见或已标记需要刷新时刷新消息数
     */
    fun refreshMessageCount() {
        if (isFragmentVisible || BaseApplication.getInstance().isSearchEnabled) {
            // The flag is consumed here, so a later onFront no longer refreshes the dashboard
            // because of it.
            BaseApplication.getInstance().isSearchEnabled = false
            mViewModel?.loadUnreadCount(this)
        }
    }
}
