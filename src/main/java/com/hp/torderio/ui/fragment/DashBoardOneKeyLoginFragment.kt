/*
 * Shows a login screen that offers one-tap phone login through a carrier prefetch, or WeChat
 * authorization, and both are blocked until the agreement checkbox is ticked. On first creation,
 * onCreateView resets notifications, tokens, the cached profile and the session. It then inflates
 * the binding, obtains the view model, wires the shared clickListener and the observers, and
 * builds the clickable privacy text. Later calls reuse the retained root view and register the
 * observers again. A WeChat result arrives through callBack and is passed to the view model as a
 * code, and doBinding, doReLogin and bindSuccess continue that flow. The profileState observer
 * ends a login by notifying tokenManager, except for HK and TW subsidiaries when the login data
 * has no auth token; in that case the app restarts at SplashActivity.
 */
package com.hp.torderio.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NotificationUtils
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.MKCSpec
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.databinding.FragmentOneKeyLoginBinding
import com.hp.torderio.db.AppDatabase
import com.hp.torderio.dialog.AreaDialog
import com.hp.torderio.dialog.PrivacyAgreementDialog
import com.hp.torderio.model.BaseResponse
import com.hp.torderio.model.login.AuthTokenBean
import com.hp.torderio.model.login.RefreshTokenRequest
import com.hp.torderio.model.login.WeChatLoginResponse
import com.hp.torderio.net.HttpLoginApi
import com.hp.torderio.service.WeixinService
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.BasePage
import com.hp.torderio.ui.activity.DashboardActivity
import com.hp.torderio.ui.activity.LoginViewModelFactory
import com.hp.torderio.ui.activity.SplashActivity
import com.hp.torderio.utils.NavUtils
import com.hp.torderio.utils.OneKeyLoginHelper
import com.hp.torderio.utils.UrlValidator
import com.hp.torderio.utils.PrefsUtils
import com.hp.torderio.utils.SharedPrefsUtils
import com.hp.torderio.utils.StringUtils2
import com.hp.torderio.utils.ToastUtils2
import com.hp.torderio.utils.UserAgreementUtils
import com.hp.torderio.viewmodel.LoginOneKeyViewModel
import com.torderio.china.ecollege.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.HashMap

@Suppress("DEPRECATION")
class DashBoardOneKeyLoginFragment : BaseNativeFragment(), WeixinService.WeiXinPayCallBack,
    BasePage {
    var network = true
    /**
     * Cancelled in onDestroy so that no tick outlives the fragment.
     */
    var timer: CountDownTimer? = null
    var builder: AreaDialog.Builder? = null
    var isPassword = false
    var isWritePhone = false
    private var isPhoneUI = false
    private var isSeePwdFlag = false
    /**
     * Starts false on every new instance, and only the img_check click toggles it; both login
     * buttons refuse to proceed while it is false.
     */
    private var isSelectAgreement = false
    var mBinding: FragmentOneKeyLoginBinding? = null
    var loginViewModel: LoginOneKeyViewModel? = null
    var code = ""
    /**
     * Holds the last non-empty code received in callBack, so bindSuccess can repeat the WeChat
     * login after the account binding step.
     */
    var currentWeChatCode = ""

    /**
     * Registers the observers with the fragment itself, not the view lifecycle, as owner, which is
     * what the lint suppression covers; it runs from initView and again each time onCreateView
     * reuses the root view.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private fun initAb() {
        loginViewModel?.apply {
            loginState.observe(this@DashBoardOneKeyLoginFragment, Observer {
                // Setting the value to null inside the observer dispatches null back to it, so
                // this early return keeps that reset from looping.
                if (it == null) {
                    return@Observer
                }
                // Consumes the event so the same login state is not handled again by a later
                // observer.
                loginState.value = null
            })
            profileState.observe(this@DashBoardOneKeyLoginFragment, Observer { it ->
                if (it == null) {
                    return@Observer
                }
                // Loading is dismissed for any non-null profile state, before the result is
                // inspected.
                dismissLoading()
                it.result?.let { loginData ->
                    if(MKCSettings.x_subsidiary == "HK" || MKCSettings.x_subsidiary == "TW"){

                        // Only the HK and TW subsidiaries reject login data without an auth token;
                        // other subsidiaries fall through to the login notification.
                        if(loginData.authToken == null){
                            context?.let {
                                ToastUtils2.showShortRes(
                                    it, com.mk.module.dashboard.R.string.invalid_username
                                )
                            }

                            // when the reset flag is set, clear the config again
                            if (PrefsUtils.getLocalStorage().getBoolean("reset")) {
                                SharedPrefsUtils.clearConfig()
                                PrefsUtils.getLocalStorage().put("reset", false)
                            }
                            startActivity(Intent(activity, SplashActivity::class.java))
                            activity?.finish()

                            // Skips notifyLoginResult for this rejected login; profileState is
                            // still reset below.
                            return@let
                        }
                    }

                    // Reached when result is non-null and it was not rejected above; a null result
                    // skips this call.
                    AppConfig.tokenManager.notifyLoginResult(true)
                }
                // Resets the state the same way as loginState so a stale profile is not processed
                // again.
                profileState.value = null
            })
        }
    }

    /**
     * Shared by the four views wired in initView and dispatches on the view id.
     */
    var clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.changePhoneOneKeyLogin -> showLoginPage()
            //一键登录
            R.id.btnOneKeyLogin -> {
                MKCBehaviorLogService.trackLegacyEvent(
                    behavior = BehaviorTypes.USER_BEHAVIORS_CLICK, itemType = "one_click_phone_login"
                )
                if (!isSelectAgreement) {
                    ToastUtils2.showLongRes(
                        activity, com.mk.module.dashboard.R.string.agreement_tip
                    )
                    return@OnClickListener
                }
                // Inside this lambda, this refers to the fragment, so the fragment itself is
                // passed to the one-key token request.
                loginViewModel?.requestOneKeyToken(this)
            }

            com.mk.module.dashboard.R.id.img_check -> {
                isSelectAgreement = !isSelectAgreement
                if (isSelectAgreement) {
                    // 勾选
                    mBinding?.imgCheck?.setImageResource(com.mk.module.dashboard.R.drawable.checkbox_selected)
                } else {
                    // 不勾选
                    mBinding?.imgCheck?.setImageResource(com.mk.module.dashboard.R.drawable.checkbox_default)
                }
            }

            R.id.rlLoginWeChat -> {

                MKCBehaviorLogService.trackLegacyEvent(
                    behavior = BehaviorTypes.USER_BEHAVIORS_CLICK, itemType = "wechat_quick_login"
                )
                if (!isSelectAgreement) {
                    context?.let { ToastUtils2.showShortRes(it, com.mk.module.dashboard.R.string.agreement_tip) }
                    return@OnClickListener
                }

                val service =
                    WeixinService.service
                val map = HashMap<String, Any>()
                map["scope"] = "snsapi_userinfo"
                // The state parameter gets a random suffix per attempt; nextLong can be negative,
                // giving a value like "mkcommunity-42".
                map["state"] = "mkcommunity" + SecureRandom().nextLong()

                // register this fragment as the weixin service callback before authorizing
                service.callBack = this;
                loginViewModel?.showDialog()
                // When auth reports failure, the callback and loading dialog are cleared at once,
                // because no result will arrive.
                if (!service.auth(map)) {
                    // 如果授权不成功，就需要清除回调
                    service.callBack = null
                    loginViewModel?.dismissLoading()
                } else {
                    // Any non-Huawei device, or a callback already replaced by another page, keeps
                    // waiting for callBack. Only on a Huawei device whose callback still points
                    // here is the wait ended below.
                    if (!UrlValidator.isHuaweiSystem() || service.callBack != this) {
                        return@OnClickListener
                    }
                    // 这里只有是华为手机，以及 callback 还停留在这里，才会走到
                    service.callBack = null
                    loginViewModel?.dismissLoading()
                }
            }
        }
    }


    private fun initView() {
        // setPrivacyText needs resources, which require an attached context, so nothing is set up
        // without one.
        if (context == null) return

        // privacy agreement
        setPrivacyText()
        initAb()
        mBinding?.imgCheck?.setOnClickListener(clickListener)
        mBinding?.rlLoginWeChat?.setOnClickListener(clickListener)
        mBinding?.includeLogin?.changePhoneOneKeyLogin?.setOnClickListener(clickListener)
        mBinding?.includeLogin?.btnOneKeyLogin?.setOnClickListener(clickListener)
        // Shows the number from the prefetch model, or no text when no model has been prefetched.
        mBinding?.includeLogin?.tvOneKeyPhone?.text = OneKeyLoginHelper.getPrefetchModel()?.number
    }

    /**
     * Concatenates the pieces in the order one, two, four, three, "、", five, six and styles each
     * range by cumulative length. With lengths one=4, two=10, four=1, three=6, five=8 and six=5,
     * the ranges are: operator link 4–14, "and" 14–15, privacy link 15–21, separator 21–22,
     * service link 22–30, tail 30–35.
     */
    private fun setPrivacyText() {

        val one =  resources.getString(com.mk.live.R.string.agreement_agree)
        val two = String.format(
            resources.getString(com.mk.module.dashboard.R.string.register_operator_name),
            OneKeyLoginHelper.getPrefetchModel()?.protocolName
        )
        val three =  resources.getString(com.mk.module.dashboard.R.string.agreement)
        val four =  resources.getString(com.mk.module.dashboard.R.string.one_key_login_and)

        val five =  resources.getString(com.mk.module.dashboard.R.string.agreement_user_policy)
        val six =  resources.getString(com.mk.module.dashboard.R.string.one_key_login_des)

        val spannableString =
            SpannableString(
                    one+
                    two +
                    four +
                    three +
                    "、" +
                    five +
                    six
            )


        //第一部分，先设置灰色、字号
        spannableString.setSpan(
            ForegroundColorSpan(
                resources.getColor(com.mk.live.R.color.cl_666666)
            ),
            0,
            one.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // The true flag makes 12 a dip size, so the text scales with screen density.
        spannableString.setSpan(
            AbsoluteSizeSpan(12, true),
            0,
            one.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )



        //第二部分，显示运营商名称，并连接跳转
        val start = one.length
        // The end index is exclusive, so the operator link covers exactly the formatted two
        // string.
        val end = one.length + two.length
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    NavUtils.openLink(OneKeyLoginHelper.getPrefetchModel()?.protocolUrl!!)
                }

                // Overrides the default link look with a pink background, no underline, the accent
                // colour and a 12dp size taken from the paint density.
                override fun updateDrawState(ds: TextPaint) {
                    ds.clearShadowLayer()
                    ds.bgColor = resources.getColor(com.mk.live.R.color.bg_pink)
                    ds.isUnderlineText = false
                    ds.color = resources.getColor(com.mk.module.dashboard.R.color.cl_d61772)
                    ds.textSize = 12 * ds.density
                }
            },
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //第三部分 并，字号，颜色
        val start_3 = one.length + two.length
        // The ranges follow the concatenation order, in which four comes before three, so this
        // range is the connector and not the privacy link.
        val end_3 = one.length + two.length + four.length
        spannableString.setSpan(
            ForegroundColorSpan(
                resources.getColor(com.mk.live.R.color.cl_666666)
            ),
            start_3,
            end_3,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(12, true),
            start_3,
            end_3,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        //第四部分隐私协议跳转
        val start_4 = one.length + two.length + four.length
        val end_4 = one.length + two.length + four.length + three.length
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    val url =
                        "mk:///WebView?url=${URLEncoder.encode(AppConfig.collegeEndpoint?.user_privacy_policy)}&title=隐私协议"
                    NavUtils.openLink(url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.clearShadowLayer()
                    ds.bgColor = resources.getColor(com.mk.live.R.color.bg_pink)
                    ds.isUnderlineText = false
                    ds.color = resources.getColor(com.mk.module.dashboard.R.color.cl_d61772)
                    ds.textSize = 12 * ds.density
                }
            },
            start_4,
            end_4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 分隔符「、」
        val start_5 = one.length + two.length + four.length + three.length
        // 设置样式
        spannableString.setSpan(
            ForegroundColorSpan(
                resources.getColor(com.mk.live.R.color.cl_666666)
            ),
            start_5,
            start_5 + 1,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(12, true),
            start_5,
            start_5 + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )



        //第五部分 用户服务协议跳转
        val start_6 = one.length + two.length + four.length + three.length + 1
        val end_6 = one.length + two.length + four.length + three.length + five.length + 1
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    val url =
                        "mk:///WebView?url=${URLEncoder.encode(AppConfig.collegeEndpoint?.user_service_policy)}&title=用户服务协议"
                    NavUtils.openLink(url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.bgColor = resources.getColor(com.mk.live.R.color.bg_pink)
                    ds.clearShadowLayer()
                    ds.isUnderlineText = false
                    ds.color = resources.getColor(com.mk.module.dashboard.R.color.cl_d61772)
                    ds.textSize = 12 * ds.density
                }
            },
            start_6,
            end_6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Equals end_6, so the trailing description runs from the end of the service link to the
        // end of the string.
        val start_7 = one.length + two.length + four.length + three.length + five.length+1
        // 设置样式
        spannableString.setSpan(
            ForegroundColorSpan(
                resources.getColor(com.mk.live.R.color.cl_666666)
            ),
            start_7,
            start_7 + six.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(12, true),
            start_7,
            start_7 + six.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // A transparent highlight keeps a tapped link from flashing a highlight background.
        mBinding?.tvSubtitle?.highlightColor =
            resources.getColor(android.R.color.transparent)
        mBinding?.tvSubtitle?.text = spannableString
        //设置文字超链接可见触摸响应
        mBinding?.tvSubtitle?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Runs only when UserAgreementUtils asks for it. Agreeing records acceptance, and rejecting
     * closes the host only when it is a DashboardActivity; with no activity, the builder is null
     * and nothing is created.
     */
    private fun showPrivacyAgreement() {
        if (UserAgreementUtils.shouldShowAgreement()) {
            val builder: PrivacyAgreementDialog.Builder? = activity?.let {
                PrivacyAgreementDialog.Builder(
                    it
                )
            }
            builder?.setAgreeClick(View.OnClickListener {
                UserAgreementUtils.setAgreementAccepted()
            })
            builder?.setRejectClick(View.OnClickListener {
                activity?.let {
                    if (it is DashboardActivity) it.close();
                }
            })
            builder?.create()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * The reset block runs on every call, so each visit to this page starts from a logged-out
     * state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        // An exception stops the remaining resets in this block, for example the profile table is
        // left uncleared if token clearing throws, but view creation still continues.
        try {
            NotificationUtils.cancelAll()
            val spec =
                MKCSpec
            spec.onEnterBackground()
            spec.onAppStart()
            AppConfig.tokenManager.clear()
            AppDatabase.getInstance().profileDao().clearAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val view: View
        // mBinding outlives the view, so only the first call inflates and wires the UI; later
        // calls reuse the same root.
        if (mBinding == null) {
            view = inflater.inflate(R.layout.fragment_one_key_login, container, false)
            mBinding = DataBindingUtil.bind(view)
            loginViewModel = ViewModelProviders.of(
                this,
                LoginViewModelFactory()
            )
                .get(LoginOneKeyViewModel::class.java)
            loginViewModel?.initialize(activity, this)
            // Done once per fragment instance, together with the view model setup.
            PrefsUtils.clearSession()

            initView()

            showPrivacyAgreement()
        } else {
            view = mBinding!!.root
            if (mBinding != null && mBinding!!.root != null) {
                val parent = mBinding!!.root.parent
                // A view can have only one parent, so the retained root is detached from its old
                // container before being returned again.
                if (parent is ViewGroup) parent.removeView(view)
                initAb()
            }
        }

        // Runs on both the first-creation and the reuse path.
        MKCSpec.onRestart()

        //stop lua service
        BaseApplication.getInstance().luaService?.stopBusy()

        return view
    }

    override fun onFront() {

    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun beginRequest() {

    }

    override fun canResume(): Boolean {
        return true
    }

    override fun setBackend() {

    }

    override fun onResume() {
        super.onResume()
        BaseApplication.getInstance().luaService?.reSetStyle()
    }



    /**
     * Called by WeixinService with the authorization result. A missing or empty code cancels
     * loading; otherwise the code is stored for bindSuccess and sent to loginWithWechat.
     */
    override fun callBack(map: HashMap<String, Any>) {
        loginViewModel?.showDialog()
        val code = map["code"]?.toString()

        if (StringUtils2.isEmpty(code)) {
            loginViewModel?.cancelLoading()
        } else {
            this.currentWeChatCode = code!!
            loginViewModel?.loginWithWechat(code, this)
        }
    }

    /**
     * Opens the WeChat binding screen with the whole response, through the host activity with
     * request code 101.
     */
    fun doBinding(data: WeChatLoginResponse) {
        loginViewModel?.dismissLoading()
        ARouter.getInstance()
            .build("/dashboard/WeChatBindingActivity")
            .withSerializable("WeChatLoginResponse", data)
            .navigation(activity, 101)
    }

    /**
     * Builds a refresh request from this device id and the refresh token in the response. Success
     * saves the new token and hands it to fetchProfile, and any failure dismisses loading and
     * shows a toast.
     */
    fun doReLogin(data: WeChatLoginResponse) {
        val request = RefreshTokenRequest()
        request.device_id = MKCSettings.deviceId
        request.refresh_token = data.data.refresh_token

        HttpLoginApi.reLoginCall2(request).enqueue(object : Callback<BaseResponse<AuthTokenBean>> {
            // A failure dismisses the loading dialog and shows the error message.
            override fun onFailure(call: Call<BaseResponse<AuthTokenBean>>, t: Throwable) {
                loginViewModel?.dismissLoading()
                context?.let {
                    ToastUtils2.showShort(it, t.message ?: "")
                }
            }

            override fun onResponse(
                call: Call<BaseResponse<AuthTokenBean>>,
                response: Response<BaseResponse<AuthTokenBean>>
            ) {
                // Only HTTP 200 with data saves a token.
                val tokenBean = response.body()?.data
                if (response.code() == 200 && tokenBean != null) {
                    AppConfig.tokenManager.saveTokenBean(tokenBean)
                    loginViewModel?.fetchProfile(tokenBean)
                } else {
                    loginViewModel?.dismissLoading()
                    context?.let {
                        // Falls back to the HTTP status message when the body or its message is
                        // null. On non-2xx responses Retrofit leaves body() null.
                        val msg = response.body()?.message ?: response.message()
                        ToastUtils2.showShort(it, msg)
                    }
                }
            }
        })
    }

    /**
     * Repeats the WeChat login with the stored code; if callBack never stored one, the code is the
     * empty initial value.
     */
    fun bindSuccess(){
        loginViewModel?.loginWithWechat(currentWeChatCode, this)
    }

    override fun hideInput(token: IBinder?) {
        val imm =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(token, 0)
    }

    fun showLoginPage(){
        MKCBehaviorLogService.trackLegacyEvent(
            behavior = BehaviorTypes.USER_BEHAVIORS_CLICK, itemType = "other_login_methods"
        )
        // Requires the current activity to be a DashboardActivity, because the cast is unchecked.
        val activity = BaseApplication.getInstance().currentActivity as DashboardActivity
        activity.showLoginPage(true)
    }

    override fun setPageId(pageId: String?) {
    }

    /**
     * The page id is fixed, and setPageId ignores its argument.
     */
    override fun getPageId(): String = "loginPage"

    override fun getStackFlag(): String = ""

    companion object{
        /**
         * Only sets the network flag; the view, view model and observers are all created later in
         * onCreateView.
         */
        fun newInstance(network: Boolean): DashBoardOneKeyLoginFragment {
            val fragment = DashBoardOneKeyLoginFragment()
            fragment.network = network
            return fragment
        }
    }
}
