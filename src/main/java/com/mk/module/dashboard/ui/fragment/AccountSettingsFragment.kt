/*
 * A settings screen that inflates a data-bound layout, routes all row taps through one shared
 * click listener and keeps a push-notification switch in step with a remote preference. Once the
 * view exists it fetches the stored push preference and sets the switch while blockPushSetting is
 * raised, so the switch listener does not send that value back as an update. A user toggle calls
 * updatePushSetting, which shows a loading dialog during the request and flips the switch back if
 * the request errors. The dialog and context fields are set in onCreate, so the toggle and logout
 * paths depend on onCreate having found a context.
 */
package com.mk.module.dashboard.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.cus.jsbridge.WeChatBindingViewModel
import com.hp.torderio.extension.subscribeNext
import com.hp.torderio.model.PushSettingResponse
import com.hp.torderio.net.PushSettingsApi
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.request
import com.hp.torderio.ui.dialog.TipsDialog
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.NavUtils
import com.hp.torderio.widget.LoadingDialog
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.FragmentSettingsViewBinding
import java.net.URLEncoder
import java.util.UUID

class AccountSettingsFragment : BaseNativeFragment() {
    companion object {
        fun newInstance() = AccountSettingsFragment()
    }

    /**
     * Assigned in onCreate only when a context is present; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadingDialog: LoadingDialog
    var isPersonalShowing = false
    var mViewModel: WeChatBindingViewModel? = null
    var mBinding: FragmentSettingsViewBinding? = null
    lateinit var mContext: Context

    // Suppresses the switch listener while the switch is changed from code
    var blockPushSetting: Boolean = false

    override fun canResume(): Boolean {
        return true
    }

    /**
     * Generated once per fragment instance and returned by getFragmentUUID, so each new instance
     * reports a different id.
     */
    var uuid = UUID.randomUUID().toString()

    override fun getFragmentUUID(): String = uuid

    override fun getPageId(): String {
        return "accountpage"
    }

    override fun setPageId(pageId: String?)  = Unit

    override fun getStackFlag(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.let {
            mContext = it
            loadingDialog = LoadingDialog(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, then padded at the top by the status bar height so the
        // content starts below the status bar.
        val view = inflater.inflate(R.layout.fragment_settings_view, container, false)
        view.setPadding(0, AppUtils2.getStatusBarHeight(), 0, 0)
        // initView reads this binding through a safe call, so it must be bound before initView
        // runs or no listeners are installed.
        mBinding = DataBindingUtil.bind(view)
        mViewModel = WeChatBindingViewModel()
        mViewModel?.mContext = inflater.context
        isPersonalShowing = true

        initView()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after initView has installed the switch listener, which is why the fetch result is
        // applied with the block flag raised.
        loadPushSetting()
    }

    override fun onFront() {
    }

    override fun setBackend() {
    }

    fun initView() {
        mBinding?.apply {
            imgBack.setOnClickListener(click)
            linSister.setOnClickListener(click)
            linHelp.setOnClickListener(click)
            linPrivacy.setOnClickListener(click)
            linCancel.setOnClickListener(click)
            linBind.setOnClickListener(click)
            logout.setOnClickListener(click)

            // Only user changes should reach updatePushSetting; changes made from code set
            // blockPushSetting first.
            switchPushSetting.setOnCheckedChangeListener { btn, isChecked ->
                if (blockPushSetting) return@setOnCheckedChangeListener
                updatePushSetting(isChecked)
            }
        }
    }

    private fun loadPushSetting() {
        request(PushSettingsApi.fetchPushPrefs("com.torderio.china.mobilityApp"), object: CObserver<PushSettingResponse>() {
            override fun onNext(result: PushSettingResponse) {
                // Setting isChecked fires the change listener synchronously, so the flag must be
                // raised before and lowered right after.
                blockPushSetting = true
                mBinding?.switchPushSetting?.let { view ->
                    view.isChecked = result.push
                }
                blockPushSetting =  false
            }
        })
    }

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    fun updatePushSetting(isChecked: Boolean) {
        // Restores the previous switch state when the update fails
        val rollback = {
            blockPushSetting = true
            mBinding?.let {
                // Inverts the current state instead of restoring a saved value: the switch has
                // already moved to isChecked, so a failed turn-on goes from true back to false.
                it.switchPushSetting?.let {btn ->
                    btn.isChecked = !btn.isChecked
                }
            }
            blockPushSetting = false
        }
        // doOnTerminate fires on both completion and error, so the dialog is dismissed either way,
        // and the error path also rolls the switch back.
        PushSettingsApi.updatePushPrefs("com.torderio.china.mobilityApp", isChecked)
            .doOnSubscribe { loadingDialog.show() }
            .doOnTerminate { loadingDialog.dismiss() }
            .doOnError { rollback.invoke() }
            .subscribeNext {  }
    }

    /**
     * Shared by every row in initView and dispatched by view id; ids not listed here do nothing.
     */
    var click = View.OnClickListener {
        when (it.id) {
            R.id.img_back -> closeFragment()

            R.id.lin_bind -> {
                val url = BaseApplication.current().properties.accountSecurity
                // Opens the account-security address from the application properties through
                // NavUtils.
                NavUtils.openLink(url!!)

                return@OnClickListener
            }

            R.id.lin_sister -> {
                // An smsto URI with no recipient opens a messaging app where the user picks the
                // contact, with the body prefilled from a string resource.
                val smsToUri = Uri.parse("smsto:")
                val intent = Intent(
                    Intent.ACTION_SENDTO,
                    smsToUri
                )

                intent.putExtra(
                    "sms_body",
                    resources.getString(R.string.setting_sms_text)
                )
                context?.startActivity(intent)
            }

            R.id.lin_help -> {
                ARouter.getInstance()
                    .build("/dash/HelpActivity")
                    .navigation()
            }

            R.id.lin_privacy -> {
                val endpoint = AppConfig.getBaseEndpoint()
                val privacy_policy = endpoint.privacy_policy

                // The policy address is URL-encoded so its own query characters do not break the
                // url parameter of the outer WebView link.
                val url = "mk:///WebView?url=${URLEncoder.encode(privacy_policy)}&title=隐私协议"
                NavUtils.openLink(url)
            }

            R.id.lin_cancel -> {
                // Opens a bundled asset page in the in-app WebView route rather than a remote
                // address.
                NavUtils.openLink("mk:///WebView?url=file:///android_asset/cancellationNotice.html&title=注销须知")
            }

            R.id.logout -> {
                // Declared before the builder so both button callbacks can dismiss it; it is
                // assigned at create, before any button can be pressed.
                var tipsDialog: TipsDialog? = null
                val builder = TipsDialog.Builder(mContext)

                builder.setCancelButton(R.string.logout_dialog_cancle) { dialog, which -> tipsDialog?.dismiss() }
                    .setConfirmButton(R.string.logout_dialog_sure) { dialog, which ->
                        val luaService = BaseApplication.instance.luaService
                        // With no luaService the confirm button only closes the dialog.
                        luaService?.logout()
                        tipsDialog?.dismiss()
                    }
                    .setMessage(R.string.logout_dialog_message)
                    .setTitle(R.string.dialog_tip)
                tipsDialog = builder.create()
                tipsDialog?.show()
            }

        }
    }


}
