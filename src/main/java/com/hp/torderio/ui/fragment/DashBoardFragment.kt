/*
 * Hosts the app's main tabbed screen. It builds one child fragment and one tab view for each entry
 * in the configured tab bar list, then keeps a ViewPager and a MartianTabWidget on the same
 * position. The first onCreateView creates the view models and the binding, then runs init and
 * initFragment. Later calls only reuse the cached root view. Application-wide LiveData flags jump
 * to particular tabs through observers that onDestroy removes. onResume manages a once-a-day
 * library-click state and orientation, then calls onFront, which refreshes the child fragments.
 */
package com.hp.torderio.ui.fragment

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.BaseFragment
import com.hp.torderio.MKCSpec
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.databinding.FragmentDashboardEcollegeBinding
import com.hp.torderio.model.dashboard.ECollegeClickNotice
import com.hp.torderio.ui.BasePage
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.ui.activity.LoginViewModelFactory
import com.hp.torderio.utils.PrefsUtils
import com.hp.torderio.utils.SharedPrefsUtils
import com.hp.torderio.utils.SoftInputAdjuster
import com.hp.torderio.utils.StringUtils2
import com.hp.torderio.utils.WebSoftInputAdjuster
import com.hp.torderio.viewmodel.SplashViewModel
import com.hp.torderio.viewmodel.fragment.NewDashBoardFragmentViewModel
import com.torderio.china.ecollege.R
import com.torderio.elearning.ModuleInitializer
import com.torderio.elearning.ui.widget.MartianTabWidget
import com.mk.publish.ui.fragment.PublishFragment
import java.util.Date
import java.util.UUID

class DashBoardFragment : BaseFragment(), BasePage {
    lateinit var splashViewModel: SplashViewModel

    /**
     * A non-null binding tells onCreateView that the view was already built, so initialisation is
     * skipped. onDestroy sets it back to null.
     */
    var mBinding: FragmentDashboardEcollegeBinding? = null
    var mViewModel: NewDashBoardFragmentViewModel? = null
    var count = 0
    var lastFragment = 0
    private var mCurrentFragment: BaseFragment? = null
    /**
     * A random value fixed for each instance and returned unchanged by getFragmentUUID.
     */
    var uuid: String = UUID.randomUUID().toString()

    var isFirstLoad = true
    /**
     * Holds one fragment per tab in tab-bar order, so an index here is also the pager position and
     * the tab index. initFragment clears and refills it, and the pager adapter holds this same
     * list instance.
     */
    var fragments = ArrayList<BaseFragment>()
    /**
     * Handed to HomeFragment. The observer set up at the end of initFragment opens the message
     * list page when a notice arrives with isClick true.
     */
    var clickNotice = MutableLiveData<ECollegeClickNotice>()
    /**
     * Becomes true once onResume has logged the library count. It is reset to false when the
     * stored library click date is not today, so logging happens again on a new day.
     */
    var isLoadResume = false
    /**
     * Set when the library tab is selected while the clipboard hint is visible, so the click is
     * saved only once. onResume clears it on a new date.
     */
    var isSaveLibCountClick = false

    /**
     * getTabItemView indexes this array by tab position, so it supplies icons for positions 0
     * through 3 only.
     */
    private val IconArray = intArrayOf(
        R.drawable.home_tab_selector,
        R.mipmap.search_normal,
        R.drawable.community_tab_selector,
        R.drawable.me_tab_selector
    )
    /**
     * Read from the "selectTab" argument. The value "community" makes initFragment open the pager
     * at position 2, and anything else, including null, selects tab 0.
     */
    var selectTab: String? = ""

    var clickRecommendMore = false
    /**
     * Kept in fields so onDestroy can remove each observer from the application LiveData it was
     * registered on.
     */
    var observer: Observer<Boolean>? = null
    var clickTopicMore = false
    var observerTopic: Observer<Boolean>? = null
    var observerMe: Observer<Boolean>? = null

    /**
     * Serves pages by position from the list it is given. Because DashBoardFragment passes its own
     * fragments list, the page count follows that list. A null fragment manager throws at the
     * non-null assertion.
     */
    class MyPagerAdapter(
        fragmentManager: androidx.fragment.app.FragmentManager?,
        private val fragmentList: List<BaseFragment>
    ) :
        FragmentPagerAdapter(fragmentManager!!) {
        override fun getItem(position: Int): androidx.fragment.app.Fragment {
            return this.fragmentList[position]
        }

        override fun getCount(): Int {
            return this.fragmentList.size
        }

    }

    /**
     * Inflates one tab item and sets its icon from IconArray and its title. For index 2 it also
     * hands the unread-count badge and the title view to the view model, so that tab can show a
     * message count.
     */
    private fun getTabItemView(
        index: Int, title: String
    ): View? {
        val view = layoutInflater!!.inflate(com.mk.module.dashboard.R.layout.layout_tab_item, null)
        val imageView = view.findViewById<ImageView>(com.mk.componentpublish.R.id.image_view)
        val textView = view.findViewById<TextView>(com.mk.module.dashboard.R.id.text_view)
        if (index == 2) {
            mViewModel?.setBadgeView(view.findViewById(com.mk.module.dashboard.R.id.unreadCountTV))
            mViewModel?.setTitleView(textView)
        }
        imageView.setImageResource(IconArray[index])
        textView.visibility = View.VISIBLE
        textView.text = title
        return view
    }

    fun analysisCommand() {}

    /**
     * Stores the device id in local storage under "push_device_id_key" followed by the environment
     * code, and forwards the host activity's intent to MKCSpec.onNewIntent. The cast requires the
     * fragment to be attached to an Activity.
     */
    private fun init() {
        val localStorage = PrefsUtils.getLocalStorage()
        localStorage?.put(
            MKCSettings.environmentCode
                .let { "push_device_id_key" + it },
            MKCSettings.deviceId
        )
        MKCSpec.onNewIntent((context as Activity).intent)

        // The privacy agreement is not checked here for HK and TW
        if (MKCSettings.x_subsidiary != "HK" && MKCSettings.x_subsidiary != "TW") mViewModel?.checkPrivacyAgreement(
            this
        )
        // Repeats the privacy check when the splash finishes. The callback holds this fragment,
        // which is why onDestroy sets onSplashDone back to null.
        BaseApplication.onSplashDone = Runnable {
            if (MKCSettings.x_subsidiary != "HK" && MKCSettings.x_subsidiary != "TW") mViewModel?.checkPrivacyAgreement(this)
        }
    }

    /**
     * Rebuilds every tab from AppConfig.collegeEndpoint.tab_bar_list_v4, then installs the
     * adapter, both selection listeners and the LiveData observers.
     */
    private fun initFragment() {
        SharedPrefsUtils.putBoolean("click_publish", false)
        mBinding?.tabWidget?.removeAllViews()
        fragments.clear()

        val ecollege = AppConfig.collegeEndpoint
        // Returns when there is no tab list. The tab widget and fragments are then left empty, and
        // no adapter or listener is installed.
        val tab_bar_list = ecollege?.tab_bar_list_v4 ?: return

        val titleList = ArrayList<String?>()
        for (i in tab_bar_list.indices) {
            // The tab type picks the page. "ecollege_dashboard" gets a HomeFragment that shares
            // clickNotice and the agreement dialog, and "web_page" gets a web fragment for its
            // target_url. Any other type gets a plain BaseFragment, which keeps indexes aligned
            // with the tab list.
            val fragment =
                if (tab_bar_list[i]?.type == "ecollege_dashboard") {
                    HomeFragment.newInstance(clickNotice, mViewModel?.agreementDialog)
                } else if (tab_bar_list[i]?.type == "web_page") {
                    EcollegeWebFragment.newInstance(tab_bar_list[i]?.target_url)
                } else {
                    BaseFragment()
                }
            fragments.add(fragment)

            // Only the exact English titles Home, Search, Community and Library map to their own
            // strings. Every other title, "Me" included, gets the me_tab string.
            when {
                tab_bar_list[i]!!.title == "Home" -> {
                    titleList.add(context?.resources?.getString(com.mk.module.dashboard.R.string.home_tab))
                }
                tab_bar_list[i]!!.title == "Search" -> {
                    titleList.add(context?.resources?.getString(com.mk.module.dashboard.R.string.search_tab))
                }
                tab_bar_list[i]!!.title == "Community" -> {
                    titleList.add(context?.resources?.getString(com.mk.module.dashboard.R.string.community_tab))
                }
                tab_bar_list[i]!!.title == "Library" -> {
                    titleList.add(context?.resources?.getString(com.mk.module.dashboard.R.string.library_tab))
                }
                else -> {
                    titleList.add(context?.resources?.getString(com.mk.module.dashboard.R.string.me_tab))
                }
            }
            // titleList grows by one entry per pass, so titleList[i] is this tab's title. A tab
            // view is built only when that title resolved to a non-null string.
            mBinding?.tabWidget?.addView(titleList[i]?.let { getTabItemView(i, it) })
            // Runs on every pass but does nothing until a HomeFragment is in the list. For
            // example, with Home at index 0 and four tabs, it refreshes four times.
            refreshMessageCount()
        }

        mBinding?.viewPager?.adapter =
            MyPagerAdapter(childFragmentManager, fragments)
        // Keeps up to four pages on each side alive, so with five tabs or fewer no page is
        // destroyed while moving between them.
        mBinding?.viewPager?.offscreenPageLimit = 4
        mBinding?.viewPager?.addOnPageChangeListener(object :
            androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // A swipe onto the Search tab triggers its navigation target instead of moving the tab
            // widget. Any other position moves the widget to match the pager.
            override fun onPageSelected(position: Int) {

                if (tab_bar_list[position]!!.title == "Search") { //  search
                    MKCPageDispatchManager.dealNav(tab_bar_list[position]!!.target_url)
                    return
                }

                // Position 3 is treated as the library tab. Its click is recorded only while the
                // clipboard hint is showing, together with today's date, and the hint is then
                // hidden.
                if (position == 3 && !isSaveLibCountClick) {
                    val clipView = BaseApplication.clipboardHintView
                    if (clipView != null && clipView.visibility == View.VISIBLE) {
                        val date = StringUtils2.formatDate(Date())
                        SharedPrefsUtils.putString("click_library_date", date)
                        SharedPrefsUtils.putBoolean("click_library", true)
                        isSaveLibCountClick = true
                        BaseApplication.clipboardHintView?.visibility =
                            View.GONE
                    }
                }
                mBinding?.tabWidget?.currentTab = position
            }
        })

        lastFragment = 0
        // The tab widget drives the pager from here, just as onPageSelected drives the widget.
        mBinding?.tabWidget?.setTabSelectionListener(object :
            MartianTabWidget.OnTabSelectionChanged {
            override fun onTabSelectionChanged(tabIndex: Int, clicked: Boolean) {
                // Only the first call has an effect, because the method clears
                // BaseApplication.isFirstRun.
                this@DashBoardFragment?.resetAllowRotateScreenOnTabSwitch()

                if (tab_bar_list[tabIndex]!!.title == "Search") {
                    MKCPageDispatchManager.dealNav(tab_bar_list[tabIndex]!!.target_url)
                    return
                }

                // A web tab reloads its configured start URL each time this listener runs for its
                // index.
                if (fragments.getOrNull(tabIndex) is EcollegeWebFragment) {
                    (fragments.getOrNull(tabIndex) as EcollegeWebFragment)?.reloadUrl(
                        tab_bar_list[tabIndex]?.target_url
                    )
                }

                // The pager moves before the agreement check below, so the page still switches
                // when the message refresh is skipped.
                mBinding?.viewPager?.currentItem = tabIndex

                val baseApplication = BaseApplication.instance

                // A pending flag swallows this selection once
                if (baseApplication!!.isAgreementShown) {
                    baseApplication.isAgreementShown = false
                    return
                }
                // Only the home tab at index 0 refreshes the message count on selection.
                if (tabIndex == 0) {
                    refreshMessageCount()
                }
            }
        })

        // The observers use the activity as lifecycle owner, so they would outlive this fragment
        // if onDestroy did not remove them.
        if (activity != null) {
                // When isLoggedInLive turns true, this loads the community_recommend URL into the
                // web page at index 2 and switches to tab 2. It then writes false back, so each
                // true value is handled once and the follow-up false is ignored.
                observer = Observer<Boolean> {
                    if (it) {
                        clickRecommendMore = true
                        for ((i, fragment) in fragments.withIndex()) {
                            if (i == 2 && fragment is EcollegeWebFragment) {
                                if (i == 2 && clickRecommendMore) {
                                    fragment.reloadUrl(AppConfig.collegeEndpoint?.community_recommend)
                                    clickRecommendMore = false
                                }
                            }
                        }
                        mBinding?.tabWidget?.currentTab = 2
                        BaseApplication.getAppInstance()?.isLoggedInLive?.value = false
                        mBinding?.viewPager?.currentItem = 2
                    }
                }.also { BaseApplication.getAppInstance().isLoggedInLive?.observe(requireActivity(), it) }

            // Works the same way as the observer above, but is triggered by isAppLive and loads
            // community_topic into the web page at index 2.
            observerTopic = Observer<Boolean> {
                if (it) {
                    clickTopicMore = true
                    for ((i, fragment) in fragments.withIndex()) {
                        if (i == 2 && fragment is EcollegeWebFragment) {
                            if (i == 2 && clickTopicMore) {
                                fragment.reloadUrl(AppConfig.collegeEndpoint?.community_topic)
                                clickTopicMore = false
                            }
                        }
                    }
                    mBinding?.tabWidget?.currentTab = 2
                    BaseApplication.getAppInstance()?.isAppLive?.value = false
                    mBinding?.viewPager?.currentItem = 2
                }
            }.also { BaseApplication.getAppInstance()?.isAppLive?.observe(requireActivity(), it) }

            // Picks the target tab in order: a web_page tab whose URL contains "aboutme", then a
            // tab titled "Me", then the last tab. For example, [Home, Search, Community, Me] with
            // no aboutme URL gives 3, and a null list gives (1) - 1 = 0.
            observerMe = Observer<Boolean> {
                if (it) {
                    val tabBarList = AppConfig.collegeEndpoint?.tab_bar_list_v4

                    val aboutIndex = tabBarList?.indexOfFirst { tab ->
                        tab?.type == "web_page" && tab?.target_url?.contains("aboutme") == true
                    } ?: -1

                    val meIndex = tabBarList?.indexOfFirst { tab ->
                        tab?.title == "Me"
                    } ?: -1

                    val finalIndex = when {
                        aboutIndex >= 0 -> aboutIndex
                        meIndex >= 0 -> meIndex
                        else -> (tabBarList?.size ?: 1) - 1  // 找不到就最后一个
                    }

                    val currentFragment = fragments.getOrNull(finalIndex)
                    // Only a web fragment with a target_url is reloaded. Any other page is just
                    // selected.
                    if (currentFragment is EcollegeWebFragment && tabBarList != null) {
                        tabBarList.getOrNull(finalIndex)?.target_url?.let { targetUrl ->
                            currentFragment.reloadUrl(targetUrl)
                        }
                    }

                    mBinding?.tabWidget?.currentTab = finalIndex
                    BaseApplication.getAppInstance()?.isNetworkLive?.value = false
                    mBinding?.viewPager?.currentItem = finalIndex
                }
            }.also { BaseApplication.getAppInstance()?.isNetworkLive?.observe(requireActivity(), it) }

        }

        // Setting the pager to 2 fires onPageSelected, which then moves the tab widget to match.
        if (selectTab.equals("community")) {
            mBinding?.viewPager?.setCurrentItem(2)
        } else {
            mBinding?.tabWidget?.currentTab = 0
        }

        activity?.let {
            clickNotice.observe(it) { notify ->
                if (notify.isClick) {
                    AppConfig.collegeEndpoint?.message_list_page?.let { messageListPage ->
                        MKCPageDispatchManager.dealNav(
                            messageListPage
                        )
                    }
                }
            }
        }
    }

    /**
     * Does its work at most once, since it clears BaseApplication.isFirstRun before anything else.
     * When detached, it falls back to the application's current activity. Any exception is printed
     * and swallowed.
     */
    private fun resetAllowRotateScreenOnTabSwitch() {
        try {
            if (!BaseApplication.isFirstRun) return
            BaseApplication.isFirstRun = false
            var topActivity = activity
            if (topActivity == null) {
                topActivity = BaseApplication.getAppInstance().currentActivity
            }
            if (topActivity == null || topActivity.isFinishing) return

            topActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // This second assignment wins, so NOSENSOR is the orientation left requested after
            // portrait has been set. From then on, onResume and onConfigurationChanged start
            // forcing portrait because isFirstRun is false.
            topActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Drops the splash callback and the three LiveData observers, so none of them keeps calling
     * into this fragment. loginState receives false before the field is set to null. Setting
     * mBinding to null means a later onCreateView builds everything again.
     */
    override fun onDestroy() {
        super.onDestroy()
        BaseApplication.onSplashDone = null
        if (observer != null) {
            BaseApplication.getAppInstance().isLoggedInLive?.removeObserver(observer!!)
        }
        if (observerTopic != null) {
            BaseApplication.getAppInstance().isAppLive?.removeObserver(observerTopic!!)
        }
        if (observerMe != null) {
            BaseApplication.getAppInstance().isNetworkLive?.removeObserver(observerMe!!)
        }

        BaseApplication.getAppInstance().loginState?.value = false
        BaseApplication.getAppInstance().loginState = null
        mBinding?.viewPager?.removeAllViews()
        mBinding?.tabWidget?.removeAllViews()
        mBinding = null
    }

    /**
     * mViewModel must be assigned before init and initFragment, because both read it and
     * initFragment passes its agreementDialog to HomeFragment. When a binding already exists, the
     * root view is detached from its old parent before being returned, since a view can have only
     * one parent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView: View?
        if (mBinding == null) {
            contentView =
                inflater.inflate(R.layout.fragment_dashboard_ecollege, container, false)
            mViewModel =
                ViewModelProviders.of(
                    this,
                    LoginViewModelFactory()
                )[NewDashBoardFragmentViewModel::class.java]

            splashViewModel =
                ViewModelProviders.of(this)[SplashViewModel::class.java]

            count = 0
            mBinding = DataBindingUtil.bind(contentView)
            isFirstLoad = false
            mViewModel?.mContext = activity
            selectTab = arguments?.getString("selectTab")

            init()

            initFragment()

            val context = BaseApplication.instance
            ModuleInitializer.init(context)

            SoftInputAdjuster.install(activity)
            WebSoftInputAdjuster.install(activity)
        } else {
            contentView = mBinding?.root
            if (mBinding?.root != null) {
                val root = mBinding?.root
                if (root?.parent != null && root.parent is ViewGroup) {
                    val p = root.parent as ViewGroup
                    p.removeView(contentView)
                }
            }
        }
        return contentView
    }

    /**
     * Landscape is forced back to portrait unless a logout is pending or the first run is still in
     * progress. The home fragment, if there is one, then reloads cached data and redraws its list.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!BaseApplication.isPendingLogout && !BaseApplication.isFirstRun
            && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val homeFragment = fragments.find { it is HomeFragment } ?: return
        mViewModel?.loadCachedData()
        (homeFragment as HomeFragment).showList()
    }

    /**
     * Does nothing while logged out. Ad info is fetched once after a splash: this method and
     * onResume each clear isSplashShown, so whichever runs first wins. A pending isPrivacyRequired
     * flag skips one child refresh.
     */
    override fun onFront() {
        if (!AppConfig.getTokenManager().isLoggedIn()) {
            return
        }
        System.out.println("dashboard == onFront")
        if (BaseApplication.getAppInstance().isSplashShown) {
            mViewModel?.getAdInfo(this)
            BaseApplication.getAppInstance().isSplashShown = false
        }

        val baseApplication = BaseApplication.instance
        if (baseApplication!!.isPrivacyRequired) {
            baseApplication.isPrivacyRequired = false
            return
        }

        for (fragment in fragments) {
            if (fragment is HomeFragment) {
                refreshMessageCount()
            } else if (fragment is EcollegeWebFragment) {
                fragment.onFront()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val date = StringUtils2.formatDate(Date()) //当前时间

        // A stored library click date other than today resets the daily library click state
        if (SharedPrefsUtils.getString2("click_library_date") != date) {
            SharedPrefsUtils.putBoolean("click_library", false)
            isLoadResume = false
            isSaveLibCountClick = false
        }

        // When the library has not been clicked today, the count is logged once. Otherwise the
        // clipboard hint is hidden.
        if (!isLoadResume) {
            if (!SharedPrefsUtils.getBoolean2("click_library")) {
                splashViewModel.logLibraryCount(this)
                isLoadResume = true
            } else {
                BaseApplication.clipboardHintView?.visibility =
                    View.GONE
            }
        }

        if (!isLoadResume) {
            if (!SharedPrefsUtils.getBoolean2("click_library")) {
                splashViewModel.logLibraryCount(this)
                isLoadResume = true
            } else {
                BaseApplication.clipboardHintView?.visibility =
                    View.GONE
            }
        }

        if (BaseApplication.getAppInstance().isSplashShown) {
            mViewModel?.getAdInfo(this)
            BaseApplication.getAppInstance().isSplashShown = false
        }
        // Portrait is enforced on resume only after the first-run rotation step has run.
        if (!BaseApplication.isFirstRun) {
            (context as? Activity)?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val list = activity?.supportFragmentManager?.fragments
        // Skip onFront while a PublishFragment is on top
        if (list != null && list[list.size - 1] is PublishFragment) {
            return
        }
        onFront()
    }

    /**
     * Forwards setBackend to every child page that implements BasePage.
     */
    override fun setBackend() {
        for (fragment in fragments) {
            if (fragment is BasePage) (fragment as BasePage).setBackend()
        }
    }

    override fun setPageId(pageId: String?) {
    }

    override fun getPageId(): String? {
        return "ecollege_homepage"
    }

    override fun getFragmentUUID(): String {
        return uuid
    }

    override fun getStackFlag(): String {
        return ""
    }

    override fun canResume(): Boolean {
        return true
    }

    /**
     * Uses the first HomeFragment in the list and does nothing when there is none. It calls
     * onFront before refreshing the count.
     */
    fun refreshMessageCount() {
        val homeFragment = (fragments.find { f -> f is HomeFragment } ?: return) as HomeFragment
        homeFragment.onFront()
        homeFragment.refreshMessageCount()
    }

    fun setHomeComplete() {
    }

    /**
     * Only web tabs are brought to the front here, and the home fragment is left unchanged.
     */
    fun refreshPage() {
        for (fragment in fragments) {
            if (fragment is EcollegeWebFragment) {
                fragment.onFront()
            }
        }
    }

    /**
     * Moves the pager first and the tab widget second, so both end on the same index.
     */
    fun setCurrentTab(id: Int) {
        mBinding?.viewPager?.currentItem = id
        mBinding?.tabWidget?.currentTab = id
    }

    companion object{

        /**
         * Passes no arguments, so selectTab stays null and initFragment opens on tab 0.
         */
        fun newInstance(): DashBoardFragment {
            val fragment = DashBoardFragment()
            return fragment
        }
    }

}
