/*
 * A RecyclerView adapter that shows a mixed dashboard list, where the type of each
 * DashboardItemData entry picks which holder draws it: a banner pager, paged function entries,
 * shop categories, an app list, two auto-scrolling tickers, or an income target card.
 * onCreateViewHolder maps the type code to a layout and holder. onBindViewHolder hands the item,
 * and the shared offline list, to that holder's fillData. Each holder sets up its binding and any
 * nested RecyclerView once in init, and fillData only refreshes content, because RecyclerView
 * reuses holders across positions. Click handlers log a behavior through MKCBehaviorLogService and
 * then pass the item's target uri to y.a.a.
 */
package com.mk.module.dashboard.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.blankj.utilcode.util.ScreenUtils
import com.hp.torderio.model.dashboard.DashBoardNewResponse
import com.hp.torderio.model.dashboard.DashBoardNewResponse.IncomeTarget
import com.hp.torderio.model.dashboard.DashBoardResponse
import com.hp.torderio.model.dashboard.DashBoardResponse.ActivityBeanX
import com.hp.torderio.model.dashboard.DashBoardResponse.NavigationBean
import com.hp.torderio.model.dashboard.DashBoardResponse.OfflineItemBean
import com.hp.torderio.model.dashboard.DashBoardResponse.StoreBean.CategoryBean
import com.hp.torderio.model.dashboard.MoudleEntranceResponse
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.utils.d0
import com.hp.torderio.utils.s
import com.hp.torderio.utils.y
import com.hp.torderio.widget.CustomLinearLayoutManager
import com.hp.torderio.widget.RecycleViewDivider
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DashboardAppsItemBinding
import com.mk.module.dashboard.databinding.DashboardBannerTopItemBinding
import com.mk.module.dashboard.databinding.DashboardIncomeTargetScrollBinding
import com.mk.module.dashboard.databinding.DashboardMoreProductBinding
import com.mk.module.dashboard.databinding.DashboardOpenAppListBinding
import com.mk.module.dashboard.databinding.DashboardPlaceOrderScrollBinding
import com.mk.module.dashboard.databinding.DashboardVisitScrollBinding
import com.mk.module.dashboard.model.DashboardItemData
import com.mk.module.dashboard.ui.widget.RoundedImagView
import com.mk.module.dashboard.ui.widget.ScrollTextView
import com.mk.module.dashboard.ui.widget.banner.holder.Holder
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

class DashBoardListAdapter : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Entries to render: its size is the item count and each entry's type selects the holder; this
     * adapter never calls a notify method itself, so whoever changes the list must do so.
     */
    var mData: ArrayList<DashboardItemData> = ArrayList()
    /**
     * Passed unchanged to every holder's fillData together with the item being bound.
     */
    var mOfflineData: ArrayList<DashBoardResponse.OfflineItemBean>? = ArrayList()
    var isScrollTop = false

    override fun getItemCount(): Int {
        return mData!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // The value returned here arrives as viewType in onCreateViewHolder, so it must be one of
        // the codes handled there; any other code gets a banner holder.
        return mData!![position].type
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every holder created by this adapter extends BaseHolder, so in practice each bind
        // reaches fillData.
        if (holder is BaseHolder) {
            holder.fillData(position, mData!![position], mOfflineData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Types 0 and 1, and the fallback, inflate with a null parent, so layout params from the
        // XML root are not resolved against the list; the other types pass the parent with
        // attachToRoot false.
        return when (viewType) {
            0 -> BannerHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.dashboard_banner_top_item, null, false))
            123 -> OpenTargetApp(LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_open_app_list, parent, false))
            1 -> AppsItemHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_apps_item, null, false))
            2 -> ShopItemHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_more_product, parent, false))
            128 -> PlaceOrderHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_place_order_scroll, parent, false))
            31239 -> VisitStoreHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_visit_scroll, parent, false))
            42110 -> IncomeTargetHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_income_target_scroll, parent, false))
            else -> BannerHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.dashboard_banner_top_item, null, false))
        }
    }

    /**
     * Common contract for all rows: fillData runs on every bind, including rebinds of a recycled
     * holder, so it has to overwrite whatever an earlier item left in the views.
     */
    abstract class BaseHolder(var view: View) : ViewHolder(view) {
        abstract fun fillData(position: Int, data: DashboardItemData, offLineData: ArrayList<DashBoardResponse.OfflineItemBean>?)
    }

    /**
     * banner view
     */
    class BannerHolder(view: View) : BaseHolder(view) {
        /**
         * The list last given to the pager, kept so a rebind with an equal list does not rebuild
         * the pages.
         */
        var cacheList: List<Any>? = null
        private var mBinding: DashboardBannerTopItemBinding? = null
        override fun fillData(position: Int, data: DashboardItemData, offLineData: ArrayList<DashBoardResponse.OfflineItemBean>?) {
            // Kotlin == on lists compares contents, so an equal list returns early; when both
            // lists are null the check also passes, so a null list never reaches setPages.
            if (cacheList == data.list && cacheList?.size == data.list?.size) {
                return
            }
            // The factory lambda creates one BannerItemHolder per page.
            mBinding?.imageBannerPager?.setPages({ BannerItemHolder() }, data.list)
            cacheList = data.list
        }

        init {
            mBinding = DataBindingUtil.bind(view)
            val layoutParams = mBinding?.imageBannerPager?.layoutParams
            if (layoutParams != null) {
                // The banner keeps a 750:260 aspect ratio against the screen width, with integer
                // division: a width of 1080 gives 1080 * 260 / 750 = 374 pixels of height.
                val bannerWidth = mBinding?.imageBannerPager?.resources?.displayMetrics?.widthPixels
                layoutParams.height = bannerWidth!! * 260 / 750
            }
            // Assigning the params back is what makes the view pick up the changed height.
            mBinding?.imageBannerPager?.layoutParams = layoutParams
            // The pager is configured once per holder here, while its pages arrive later in
            // fillData.
            mBinding?.imageBannerPager?.setPageIndicator(intArrayOf(R.drawable.index_style_n, R.drawable.index_style_h))
            mBinding?.imageBannerPager?.setCanLoop(false)
            mBinding?.imageBannerPager?.setScrollDuration(500)
            val viewPager = mBinding?.imageBannerPager?.viewPager
            viewPager?.pageMargin = 40
            mBinding?.imageBannerPager?.startTurning(5000)
        }
    }

    @NBSInstrumented
    class BannerItemHolder : Holder<DashBoardResponse.BannerBean> {
        var view: ImageView? = null
        /**
         * Id of the banner bound last, which the shared click listener uses when logging.
         */
        var id: Int? = 0
        override fun createView(context: Context?): View {
            view = RoundedImagView(context)
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view!!.layoutParams = layoutParams
            return view!!
        }

        override fun UpdateUI(context: Context?, position: Int, data: DashBoardResponse.BannerBean?) {
            // UpdateUI does nothing until createView has built the view.
            if (view == null) {
                return
            }
            id = data?.getId()
            d0.f(view!!.context, view, data?.img_url, R.mipmap.pl_banner)
            view!!.setOnClickListener(click)
            // The target uri travels on the view's tag so that the single click listener can read
            // it; a banner with no target_uri leaves the tag null.
            view!!.setTag(R.id.tv_tag, data?.target_uri)
        }

        var click: View.OnClickListener = View.OnClickListener { v: View ->
            NBSActionInstrumentation.onClickEventEnter(v)
            // Only String tags react, so clicks on banners without a target uri are neither logged
            // nor routed; a null id is logged as the text "null".
            if (v.getTag(R.id.tv_tag) is String) {
                MKCBehaviorLogService.put("banner", id.toString(), BehaviorTypes.USER_BEHAVIORS_CLICK)
                y.a.a(v.getTag(R.id.tv_tag) as String)
            }
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    /**
     * 功能入口
     */
    class AppsItemHolder(view: View) : BaseHolder(view) {
        var mBinding: DashboardAppsItemBinding? = null
        var mAdapter: DashBoardAppsItemAdapter? = null
        var mAdapterSmallShop: DashBoardSmallShopAdapter? = null
        /**
         * Activities from the latest bind; the scroll text click listener in init reads this list
         * to find the id it logs.
         */
        var list: List<ActivityBeanX> = ArrayList()
        override fun fillData(position: Int, data: DashboardItemData, offLineData: ArrayList<OfflineItemBean>?) {
            // Old entries are cleared first so a recycled holder does not append to the previous
            // item's entries.
            mAdapter?.items?.clear()
            s.a(mBinding?.inLayout?.conLayout, ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
            // The first element's id picks the pairing: 2000020 drops element 0 and pairs from
            // element 1 onward, while any other id pairs from element 0; an empty or null list
            // fails here.
            if ((data.list!![0] as NavigationBean).id == 2000020) {
                mAdapter?.items?.addAll(parseListData(data.list as ArrayList<Any>))
                mAdapter?.notifyDataSetChanged()
            } else {
                mAdapter?.items?.addAll(parseListEvenData(data.list as ArrayList<Any>))
                mAdapter?.notifyDataSetChanged()
            }
            addItemView(mBinding, data)
            // Both a null obj and an empty activity list hide the scroll text and its two icons;
            // only a non-empty list shows them and restarts scrolling.
            if (data.obj == null) {
                mBinding?.scrollText?.visibility = View.GONE
                mBinding?.leftIcon?.visibility = View.GONE
                mBinding?.rightIcon?.visibility = View.GONE
            }
            if (data.obj != null) {
                // Unchecked cast: every element of obj must be an ActivityBeanX, or a later read
                // of an element throws.
                list = data.obj as List<ActivityBeanX>
                if (!list.isEmpty()) {
                    mBinding?.scrollText?.setList(list)
                    mBinding?.scrollText?.startScroll()
                    mBinding?.scrollText?.visibility = View.VISIBLE
                    mBinding?.leftIcon?.visibility = View.VISIBLE
                    mBinding?.rightIcon?.visibility = View.VISIBLE
                } else {
                    mBinding?.scrollText?.visibility = View.GONE
                    mBinding?.leftIcon?.visibility = View.GONE
                    mBinding?.rightIcon?.visibility = View.GONE
                }
            }
        }

        fun addItemView(binding: DashboardAppsItemBinding?, data: DashboardItemData) {
            // A null or empty spareList returns before rcyTopView is touched, so that list keeps
            // whatever an earlier bind put there.
            if (data.spareList != null && data.spareList!!.size == 0 || data.spareList == null) {
                return
            }
            // With a non-empty spareList, each call builds a new adapter, layout manager and
            // divider for rcyTopView before filling the adapter.
            mAdapterSmallShop = DashBoardSmallShopAdapter()
            val rcyTopView = binding?.inLayout?.rcyTopView
            rcyTopView?.layoutManager = CustomLinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            rcyTopView?.addItemDecoration(RecycleViewDivider(view.context, RecyclerView.VERTICAL, 0, Color.parseColor("#ffffff")))
            rcyTopView?.adapter = mAdapterSmallShop
            rcyTopView?.isNestedScrollingEnabled = false
            mAdapterSmallShop?.strList?.clear()
            mAdapterSmallShop?.strList?.addAll(data.spareList!!)
            mAdapterSmallShop?.notifyDataSetChanged()
        }

        /**
         * Pairs entries into top/bottom columns while skipping element 0: size 5 [a,b,c,d,e] gives
         * (b,c),(d,e); size 4 [a,b,c,d] gives (b,c) plus (d,null) from the even-size tail; size 1
         * gives an empty result.
         */
        fun parseListData(oldList: ArrayList<Any>): List<Any> {
            val list: MutableList<Any> = ArrayList()
            val listSize = oldList.size - 1
            for ((index0, _) in oldList.withIndex()) {
                // Indexes 0 and 1 never start a pair, so element 1 only appears as the top of the
                // pair formed at index 2.
                if (index0 != 0 && index0 != 1) {
                    if (index0 % 2 == 0) {
                        val moudleEntranceResponse = MoudleEntranceResponse()
                        val oldNavigationBean = oldList[index0 - 1] as NavigationBean
                        val newNavigationBean = oldList[index0] as NavigationBean
                        moudleEntranceResponse.topBean = oldNavigationBean
                        moudleEntranceResponse.bottomBean = newNavigationBean
                        list.add(moudleEntranceResponse)
                    }
                }
            }
            // With element 0 dropped, an even size leaves the last element unpaired, so it gets a
            // column of its own with no bottom entry.
            if (oldList.size % 2 == 0) {
                val moudleEntranceResponse = MoudleEntranceResponse()
                moudleEntranceResponse.topBean = oldList[listSize] as NavigationBean
                moudleEntranceResponse.bottomBean = null
                list.add(moudleEntranceResponse)
            }
            return list
        }

        /**
         * Pairs every entry from element 0: size 5 [a,b,c,d,e] gives (a,b),(c,d),(e,null); size 4
         * gives (a,b),(c,d) with no tail.
         */
        fun parseListEvenData(oldList: ArrayList<Any>): List<Any> {
            val list: MutableList<Any> = ArrayList()
            val listSize = oldList.size - 1
            for ((index0, _) in oldList.withIndex()) {
                if (index0 != 0) {
                    if (index0 % 2 == 1) {
                        val moudleEntranceResponse = MoudleEntranceResponse()
                        val oldNavigationBean = oldList[index0 - 1] as NavigationBean
                        val newNavigationBean = oldList[index0] as NavigationBean
                        moudleEntranceResponse.topBean = oldNavigationBean
                        moudleEntranceResponse.bottomBean = newNavigationBean
                        list.add(moudleEntranceResponse)
                    }
                }
            }
            // An odd size leaves the last element alone, which becomes a top-only column.
            if (oldList.size % 2 == 1) {
                val moudleEntranceResponse = MoudleEntranceResponse()
                moudleEntranceResponse.topBean = oldList[listSize] as NavigationBean
                moudleEntranceResponse.bottomBean = null
                list.add(moudleEntranceResponse)
            }
            return list
        }

        init {
            mBinding = DataBindingUtil.bind(view)
            // The entry columns scroll horizontally inside the vertical dashboard, with nested
            // scrolling turned off.
            mBinding?.inLayout?.rcyActivityJump?.layoutManager = CustomLinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            mAdapter = DashBoardAppsItemAdapter()
            mBinding?.inLayout?.rcyActivityJump?.adapter = mAdapter
            mBinding?.inLayout?.rcyActivityJump?.isNestedScrollingEnabled = false
            // The custom scroll bar follows rcyActivityJump; the !! needs inLayout to contain that
            // RecyclerView.
            mBinding?.inLayout?.scrollBar?.bindScrollView(mBinding?.inLayout?.rcyActivityJump!!)
            mBinding?.scrollText?.setOnKotlinItemClickListener(object : ScrollTextView.IKotlinItemClickListener {
                override fun onItemClickListener(targetUrl: String) {
                    // The log id is that of the tapped activity, found in list (the activities
                    // from the latest bind) by its target url.
                    MKCBehaviorLogService.put("activity", list.firstOrNull { it.target_uri == targetUrl }?.id.toString(), BehaviorTypes.USER_BEHAVIORS_CLICK)
                    y.a.a(targetUrl)
                }
            })
        }
    }

    /**
     * shop
     */
    @NBSInstrumented
    class ShopItemHolder(view: View) : BaseHolder(view) {
        var mBinding: DashboardMoreProductBinding?
        var mAdapter: DashBoardShopAdapter?
        override fun fillData(position: Int, data: DashboardItemData, offLineData: ArrayList<OfflineItemBean>?) {
            // The adapter's entries are replaced with the whole list, so the last entry appears in
            // the row and also feeds the "more" tile below.
            mAdapter?.strList?.clear()
            mAdapter?.strList?.addAll(data.list!!)
            mAdapter?.notifyDataSetChanged()
            // An empty list makes the lookup of the last index throw, so at least one CategoryBean
            // is expected.
            val productList = data.list!!
            // the last entry of the list is the "more" category
            val lastItem = productList[productList.size - 1]
            mBinding?.let { binding ->
                s.a(binding.ivMore, (ScreenUtils.getScreenWidth() * 0.135).toInt(), (ScreenUtils.getScreenWidth() * 0.135).toInt())
                binding.tvMore.text = (lastItem as CategoryBean).text
                // The listener is replaced on each bind and captures this bind's last item, so a
                // recycled holder never opens a previous item's target.
                binding.llMoreProduct.setOnClickListener { v: View? ->
                    NBSActionInstrumentation.onClickEventEnter(v)
                    val categoryBean = lastItem as CategoryBean
                    MKCBehaviorLogService.put("dashboardShop", categoryBean.getId().toString(), BehaviorTypes.USER_BEHAVIORS_CLICK)
                    y.a.a(categoryBean.getTarget_uri())
                    NBSActionInstrumentation.onClickEventExit()
                }
            }
        }

        init {
            mBinding = DataBindingUtil.bind(view)
            mAdapter = DashBoardShopAdapter()
            // getDimension returns a float pixel value, which is truncated to whole pixels for the
            // divider spacing.
            val intValue = view.resources.getDimension(R.dimen.margin_5)
            mBinding?.rcyListProduct?.layoutManager = CustomLinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            mBinding?.rcyListProduct?.addItemDecoration(RecycleViewDivider(view.context,
                    RecyclerView.HORIZONTAL, intValue.toInt(), Color.parseColor("#ffffff")))
            mBinding?.rcyListProduct?.adapter = mAdapter
            mBinding?.rcyListProduct?.isNestedScrollingEnabled = false
            mBinding?.scrollBar?.bindScrollView(mBinding?.rcyListProduct!!)
        }
    }

    /**
     * Open-target-app list
     */
    class OpenTargetApp(view: View) : BaseHolder(view) {
        var mBinding: DashboardOpenAppListBinding?
        var mAdapter: DashBoardOpenTargetAppAdapter?
        override fun fillData(position: Int, data: DashboardItemData, offLineData: ArrayList<OfflineItemBean>?) {
            // A full replace on each bind; a null list throws at the !!.
            mAdapter?.strList?.clear()
            mAdapter?.strList?.addAll(data.list!!)
            mAdapter?.notifyDataSetChanged()
        }

        init {
            mBinding = DataBindingUtil.bind(view)
            mAdapter = DashBoardOpenTargetAppAdapter()
            mBinding?.listContent?.layoutManager = CustomLinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
            mBinding?.listContent?.addItemDecoration(RecycleViewDivider(view.context,
                    LinearLayoutManager.VERTICAL, 0, Color.parseColor("#F9F9FB")))
            mBinding?.listContent?.adapter = mAdapter
            mBinding?.listContent?.isNestedScrollingEnabled = false
        }
    }

    /**
     * 客户下单的滚动条
     */
    class PlaceOrderHolder(view: View) : BaseHolder(view) {
        var mBinding: DashboardPlaceOrderScrollBinding?
        override fun fillData(position: Int, data: DashboardItemData, offLineData: ArrayList<OfflineItemBean>?) {
            // Unchecked cast: the items must be CustomerOrders; every bind hands the list over
            // again and restarts scrolling.
            val orders = data.list as List<DashBoardNewResponse.CustomerOrders>
            mBinding?.scrollAuto?.setList(orders)
            mBinding?.scrollAuto?.startScroll()
        }

        init {
            mBinding = DataBindingUtil.bind(view)
        }
    }

    /**
     * 拜访门店的滚动条
     */
    class VisitStoreHolder(view: View) : BaseHolder(view) {
        var mBinding: DashboardVisitScrollBinding?
        override fun fillData(position: Int, data: DashboardItemData, offLineData: ArrayList<OfflineItemBean>?) {
            // Same pattern as the order ticker, with VisitStoreBean items.
            val visits = data.list as List<DashBoardNewResponse.VisitStoreBean>
            mBinding?.scrollAutoView?.setList(visits)
            mBinding?.scrollAutoView?.startScroll()
        }

        init {
            mBinding = DataBindingUtil.bind(view)
        }
    }

    @NBSInstrumented
    class IncomeTargetHolder(view: View) : BaseHolder(view) {
        var mBinding: DashboardIncomeTargetScrollBinding?
        override fun fillData(position: Int, data: DashboardItemData, offLineData: ArrayList<OfflineItemBean>?) {
            // obj must be an IncomeTarget, or this cast throws.
            val target = data.obj as IncomeTarget
            // A null or empty income_data shows the "not set" view, whose button logs income_set
            // and passes target_uri to y.a.a.
            if (target.income_data == null || target.income_data.size == 0) {
                mBinding?.let { binding ->
                    binding.rlNotSetView.visibility = View.VISIBLE
                    binding.llSetTarget.visibility = View.GONE
                    binding.btnHandle.setOnClickListener { v: View? ->
                        NBSActionInstrumentation.onClickEventEnter(v)
                        MKCBehaviorLogService.put("dynamic_message", "income_set", BehaviorTypes.USER_BEHAVIORS_CLICK)
                        y.a.a(target.target_uri)
                        NBSActionInstrumentation.onClickEventExit()
                    }
                }
            } else {
                mBinding?.let { binding ->
                    binding.rlNotSetView.visibility = View.GONE
                    binding.llSetTarget.visibility = View.VISIBLE
                    // Indexes 0, 1 and 2 are read, so a non-empty income_data needs at least three
                    // entries.
                    binding.tvTargetDes.text = target.income_data[0].name
                    binding.tvCurrentDes.text = target.income_data[1].name
                    binding.tvSalonDes.text = target.income_data[2].name
                    // each click toggles between masked and visible amounts
                    var count = 0
                    binding.ivHideMoney.setOnClickListener { v: View? ->
                        NBSActionInstrumentation.onClickEventEnter(v)
                        // Even counts mask all three amounts and odd counts show the real values,
                        // so the texts alternate with each click.
                        if (count % 2 == 0) {
                            binding.tvTarget.setText("****")
                            binding.tvCurrent.setText("****")
                            binding.tvSalon.setText("****")
                            binding.ivHideMoney.setImageResource(R.mipmap.eyes_close)
                        } else {
                            binding.tvTarget.setText(target.income_data[0].value)
                            binding.tvCurrent.setText(target.income_data[1].value)
                            binding.tvSalon.setText(target.income_data[2].value)
                            binding.ivHideMoney.setImageResource(R.mipmap.eyes)
                        }
                        count++
                        NBSActionInstrumentation.onClickEventExit()
                    }
                    // The programmatic click runs with count 0, so the card always opens with
                    // masked amounts; the values are written only on the next, user-made click.
                    binding.ivHideMoney.performClick()
                    // Tapping the set-target area logs income_detail and then passes the same
                    // target_uri to y.a.a.
                    binding.llSetTarget.setOnClickListener { v: View? ->
                        NBSActionInstrumentation.onClickEventEnter(v)
                        MKCBehaviorLogService.put("dynamic_message", "income_detail", BehaviorTypes.USER_BEHAVIORS_CLICK)
                        y.a.a(target.target_uri)
                        NBSActionInstrumentation.onClickEventExit()
                    }
                }
            }
        }

        init {
            mBinding = DataBindingUtil.bind(view)
        }
    }
}
