/*
 * Drives a personal dashboard screen. onCreateView inflates the layout, binds it to a new
 * PersonalActivityViewModel and gives that model the binding, the activity and this fragment. It
 * then shows a first-run tip dialog. onStart wires the click handlers. onResume asks the model for
 * dashboard e-card data, forcing a reload once after the share button found no created store.
 * setInfo fills a grid adapter with menu labels chosen from the consultant level, the stored
 * profile and app properties.
 */
package com.mk.module.dashboard.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.hp.torderio.BaseApplication
import com.hp.torderio.EndpointHolder
import com.hp.torderio.db.AppDatabase
import com.hp.torderio.model.dashboard.DashBoardResponse
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.NavUtils
import com.hp.torderio.utils.StatusBarUtils
import com.hp.torderio.widget.LoadingDialog
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.FragmentPersonalViewBinding
import com.mk.module.dashboard.dialog.PersonalDialog
import com.mk.module.dashboard.dialog.ShopDialog
import com.mk.module.dashboard.ui.adapter.PersonalGridAdapter
import com.mk.module.dashboard.ui.adapter.PersonalGridNewAdapter
import com.mk.module.dashboard.viewmodel.PersonalActivityViewModel
import java.util.ArrayList
import java.util.UUID

class PersonalFragment : BaseNativeFragment() {
    /**
     * Both lateinit fields are assigned only when onCreate has a non-null context, so reading them
     * otherwise throws.
     */
    lateinit var loadingDialog: LoadingDialog
    lateinit var mContext: Context

    companion object {
        fun newInstance(): PersonalFragment {
            return PersonalFragment()
        }
    }

    var mBinding: FragmentPersonalViewBinding? = null
    var mViewModel: PersonalActivityViewModel? = null
    var mAdapter: PersonalGridAdapter? = null
    /**
     * Set when share is tapped without a created store, passed to the next getDashboardECard call,
     * then cleared so the force applies once.
     */
    var needForce: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            mContext = it
            loadingDialog = LoadingDialog(it)

            val fm = fragmentManager
        }
    }

    /**
     * Reused across setInfo calls and cleared at its start, so labels never pile up.
     */
    var list: ArrayList<String>? = arrayListOf()
    var newAdapter: PersonalGridNewAdapter? = null
    var listUserDashboard: ArrayList<DashBoardResponse.UserdashboardBean>? = arrayListOf()
    override fun setPageId(pageId: String?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root =
            inflater.inflate(R.layout.fragment_personal_view, container, false)
        // Top padding equal to the status bar height keeps content below the status bar.
        root.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)

        // The model gets the binding, activity and fragment before init runs, so later model calls
        // can reach the views and this fragment.
        mViewModel = PersonalActivityViewModel()
        mBinding = DataBindingUtil.bind(root)
        mViewModel?.mBinding = mBinding
        mViewModel?.mContext = activity
        mViewModel?.fragment = this

        init()

        // A clickable root consumes touches so they do not reach views underneath.
        root.isClickable = true
        return root
    }


    override fun getFragmentUUID(): String {
        return uuid
    }

    /**
     * Random per instance and returned by getFragmentUUID.
     */
    var uuid: String = UUID.randomUUID().toString()
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getPageId(): String {
        return "personal"
    }

    /**
     * Pads to two digits: 5 gives "05", while 12 gives "12".
     */
    fun getStrs(number: Int): String? {
        var strs: String? = null
        strs = if (isNum(number)) {
            number.toString() + ""
        } else {
            "0$number"
        }
        return strs
    }

    override fun canResume(): Boolean {

        return true
    }

    fun isNum(number: Int): Boolean {
        return number > 9
    }

    fun init() {
        showPersonalTip()
    }

    /**
     * getBoolean defaults to false, so the dialog shows until the flag is stored. With no activity
     * personalShow is null, false == null fails, and nothing shows. The OK click writes true with
     * commit, which saves synchronously, so the tip appears only once.
     */
    private fun showPersonalTip() {
        var sharedpreferences =
            activity?.getSharedPreferences("personal_tip", Context.MODE_PRIVATE)
        var personalShow = sharedpreferences?.getBoolean("personal_show", false)
        if (false == personalShow) {
            val builder = activity?.let { PersonalDialog.Builder(it) }
            builder?.setOkClick {
                activity?.getSharedPreferences("personal_tip", Context.MODE_PRIVATE)
                    ?.edit()?.putBoolean("personal_show", true)?.commit()
            }
            builder?.create()
        }
    }

    private fun showShopTip() {
        // Returns without a dialog when the fragment has no activity; the OK click does nothing if
        // the endpoint or its register link is null.
        val builder = ShopDialog.Builder(activity ?: return)
        builder.setOkClick {
            NavUtils.openLink(EndpointHolder.getEndpoint()?.rcmanager_register ?: return@setOkClick)
        }
        builder.create()
    }

    /**
     * Runs from onStart, after onCreateView, so requireView has a view; handlers are re-set on
     * every start.
     */
    fun initListener() {
        requireView().findViewById<ImageView>(R.id.img_back)?.setOnClickListener {
            closeFragment()
        }
        requireView().findViewById<TextView>(R.id.tv_address)?.setOnClickListener {
            ARouter.getInstance().build("/dash/StudioAddressActivity").navigation()
        }
        requireView().findViewById<TextView>(R.id.tv_business_card)?.setOnClickListener {
            ARouter.getInstance().build("/dash/PersonalEditActivity")
                .withSerializable("ECardResponse", mViewModel?.response)
                .navigation()
        }
        requireView().findViewById<TextView>(R.id.tv_share)?.setOnClickListener {
            val storeStatus = mViewModel?.response?.ecardBaseInfo?.storeStatus
            // Only a "Created" store fetches the shop QR; any other status, including null, shows
            // the shop tip.
            if ("Created" == storeStatus) {
                mViewModel?.getECardShopQR(this)
            } else {
                needForce = true
                showShopTip()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        initListener()
    }


    /**
     * Conditional labels come first, then account settings and check-in QR are always appended.
     * Example: level "60" with direct_seller_flag "true" adds studio and bank card but not the
     * agreement, since 60 is outside 20..59. Level "15" adds only bank card. The level must be a
     * numeric string, or parsing throws NumberFormatException.
     */
    fun setInfo() {
        list?.clear()
        val consultantLevel = mViewModel?.response?.ecardBaseInfo?.consultantLevel

        val profile = AppDatabase.getInstance().profileDao().getProfile()

        // The adapter is created and attached to the grid once, then reused.
        if (mAdapter == null) {
            mAdapter = PersonalGridAdapter(activity)

            mBinding?.gridTab?.adapter = mAdapter
        }
        if (consultantLevel != null) {
            // toBoolean is true only for "true", ignoring case.
            if (profile != null && profile.direct_seller_flag != null && profile.direct_seller_flag!!.toBoolean()) { //权限
                val consultantLevelInt = Integer.parseInt(consultantLevel)
                if (consultantLevelInt in 20..59) {
                    list?.add(resources.getString(R.string.direct_seller_agreement))
                }
            }
            if (
                !TextUtils.isEmpty(
                    BaseApplication.getInstance().properties.electronicAgreement)
            ) { //是否显示contract
                list?.add(resources.getString(R.string.my_contract))
            }
            if (
                !TextUtils.isEmpty(
                    BaseApplication.getInstance().properties.myCase
                )
            ) { //是否显示case照片
                list?.add(resources.getString(R.string.my_case))
            }
            if (consultantLevel.toInt() >= 60) {
                list?.add(resources.getString(R.string.my_studio))
            }
            if (consultantLevel.toInt() >= 15) {
                list?.add(resources.getString(R.string.my_bank_card))
            }

        }
        list?.add(resources.getString(R.string.account_settings))
        list?.add(resources.getString(R.string.check_in_qr_code))
        if (list != null) {
            // Replaces the adapter's labels with this list, then redraws the grid.
            mAdapter?.strList?.clear()
            mAdapter?.strList?.addAll(list!!)
            mAdapter?.notifyDataSetChanged() //刷新
        }
    }

    override fun setBackend() {
    }

    fun reSetInfo() {
    }

    override fun onFront() {
        // Passes needForce, then clears it so later resumes load normally.
        mViewModel?.getDashboardECard(needForce, this)
        needForce = false
    }

    override fun onResume() {
        super.onResume()
        // canResume always returns true here, so every resume refreshes.
        if (canResume()) {
            onFront()
        }
    }

    override fun getStackFlag(): String {
        return ""
    }
}
