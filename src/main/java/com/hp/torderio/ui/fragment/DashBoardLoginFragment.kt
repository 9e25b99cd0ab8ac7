package com.hp.torderio.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NotificationUtils
import com.hp.torderio.BaseApplication
import com.hp.torderio.MKCSpec
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.databinding.FragmentLoginNewBinding
import com.hp.torderio.db.AppDatabase
import com.hp.torderio.dialog.AreaDialog
import com.hp.torderio.dialog.GraphicVerificationCodeDialog
import com.hp.torderio.dialog.PrivacyAgreementDialog
import com.hp.torderio.AppConfig
import com.hp.torderio.model.BaseResponse
import com.hp.torderio.model.login.AuthTokenBean
import com.hp.torderio.model.login.RefreshTokenRequest
import com.hp.torderio.model.login.WeChatLoginResponse
import com.hp.torderio.service.ShareValueService
import com.hp.torderio.service.WeixinService
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.ui.BasePage
import com.hp.torderio.ui.activity.DashboardActivity
import com.hp.torderio.ui.activity.LoginViewModelFactory
import com.hp.torderio.ui.activity.SplashActivity
import com.hp.torderio.ui.activity.UsersInfoActivity
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.StringUtils2
import com.hp.torderio.utils.BackPressHandler
import com.hp.torderio.utils.ToastUtils2
import com.hp.torderio.utils.NavUtils
import com.hp.torderio.utils.SharedPrefsUtils
import com.hp.torderio.utils.UserAgreementUtils
import com.hp.torderio.utils.PrefsUtils
import com.hp.torderio.utils.UrlValidator
import com.hp.torderio.viewmodel.LoginViewModel
import com.torderio.elearning.ui.widget.CleanableEditText
import com.hp.torderio.net.HttpLoginApi
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.HashMap

class DashBoardLoginFragment  : BaseNativeFragment(), WeixinService.WeiXinPayCallBack,
    BasePage {
    var isPassword = false
    var isWritePhone = false
    private var isPhoneUI = false
    private var isSelectAgreement = false
    private var isSeePwdFlag = false
    var builder: AreaDialog.Builder? = null
    var mBinding: FragmentLoginNewBinding? = null
    var loginViewModel: LoginViewModel? = null
    var network = true
    var havaBack = true
    /**
     * One listener serves every view wired in initView and dispatches on the view id.
     */
    var clickListener: View.OnClickListener = View.OnClickListener { v ->
        when (v.id) {
            com.torderio.china.ecollege.R.id.img_back -> {
                mBinding?.d?.a?.visibility = View.GONE
                timer?.cancel()
                hideInput(activity?.window?.decorView?.windowToken)
            }
            com.mk.module.dashboard.R.id.btn_login -> {
                // The subsidiary is saved as "CN" before any validation, so even a tap that fails
                // validation stores it.
                MKCSettings.saveSubsidiaryHK("CN")
                // The checks run in this order. When o is visible, both f and e must be non-empty.
                // When o is GONE, only f is checked. The agreement toast shows only after the
                // input checks pass.
                if (mBinding?.o?.visibility == View.VISIBLE && (TextUtils.isEmpty(mBinding?.f?.text.toString()) || TextUtils.isEmpty(mBinding?.e?.text.toString()))) {
                    context?.let { ToastUtils2.showShortRes(it, com.mk.module.dashboard.R.string.login_tip) }
                    return@OnClickListener
                }
                if (mBinding?.o?.visibility == View.GONE && TextUtils.isEmpty(mBinding?.f?.text.toString())) {
                    context?.let { ToastUtils2.showShortRes(it, com.mk.module.dashboard.R.string.login_phone_tip) }
                    return@OnClickListener
                }
                // In SMS mode the number must start with "1" and have at least 11 characters. For
                // example, "13800000000" passes, while "23800000000" and "1380000" are rejected.
                if (mBinding?.o?.visibility == View.GONE &&
                    (!(mBinding?.f?.text.toString().startsWith("1")) || mBinding?.f?.text.toString().length < 11)) {
                    context?.let { ToastUtils2.showShortRes(it, com.mk.module.dashboard.R.string.login_phone_correct_format_tip) }
                    return@OnClickListener
                }
                if (!isSelectAgreement) {
                    context?.let { ToastUtils2.showShortRes(it, com.mk.module.dashboard.R.string.agreement_tip) }
                    return@OnClickListener
                }
                // With o GONE, the tap requests an SMS code with an empty captcha instead of
                // logging in. Password login goes through login().
                if (mBinding?.o?.visibility == View.GONE) {
                    loginViewModel?.loginBySms(mBinding?.f?.text.toString(), "", this@DashBoardLoginFragment)
                    return@OnClickListener
                }
                login()
            }
            com.mk.module.dashboard.R.id.img_see_pwd -> {
                if (isSeePwdFlag) {
                    isSeePwdFlag = false
                    mBinding?.e?.transformationMethod = PasswordTransformationMethod.getInstance()
                    mBinding?.k?.setImageResource(com.mk.live.R.mipmap.login_eye_normal)
                } else {
                    isSeePwdFlag = true
                    mBinding?.e?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    mBinding?.k?.setImageResource(com.mk.live.R.mipmap.login_eye)
                }
            }
            // Request code 1001 is matched in onActivityResult, which copies the "change" extra
            // into f.
            com.mk.module.dashboard.R.id.img_arrow -> {
                context?.let {
                    val intent = Intent()
                    intent.setClass(it, UsersInfoActivity::class.java)
                    startActivityForResult(intent, 1001)
                }
            }
            com.mk.module.dashboard.R.id.img_check -> {
                // Recomputes b's highlight. When o is GONE, only isWritePhone and the agreement
                // count. Otherwise isPassword is also required. Unticking always restores the
                // normal background.
                isSelectAgreement = !isSelectAgreement
                if (mBinding?.o?.visibility == View.GONE){
                    if (isWritePhone && isSelectAgreement) {
                        mBinding?.b?.setBackgroundResource(com.mk.module.dashboard.R.mipmap.login_bg)
                    } else {
                        mBinding?.b?.setBackgroundResource(com.mk.live.R.mipmap.login_normal_bg)
                    }
                }
                else{
                    if (isPassword && isWritePhone && isSelectAgreement) {
                        mBinding?.b?.setBackgroundResource(com.mk.module.dashboard.R.mipmap.login_bg)
                    } else {
                        mBinding?.b?.setBackgroundResource(com.mk.live.R.mipmap.login_normal_bg)
                    }
                }
                if (isSelectAgreement)
                    mBinding?.h?.setImageResource(com.mk.module.dashboard.R.drawable.checkbox_selected)
                else {
                    mBinding?.h?.setImageResource(com.mk.module.dashboard.R.drawable.checkbox_default)
                    mBinding?.b?.setBackgroundResource(com.mk.live.R.mipmap.login_normal_bg)
                }
            }
            com.torderio.china.ecollege.R.id.imgClose -> {
                showOneKeyLoginPage()
            }
            com.torderio.china.ecollege.R.id.btn_code -> {
                // The mode is decided by comparing a's label with a string resource, so the label
                // text is the state. Editing that resource, or setting a's text anywhere else,
                // changes which branch runs.
                if (mBinding?.a?.text != null && mBinding?.a?.text == resources.getString(com.mk.module.dashboard.R.string.verification_code_login)) {
                    isPhoneUI = true
                    mBinding?.f?.hint = resources.getString(com.mk.module.dashboard.R.string.input_phone_number)
                    // f is capped at 11 characters in SMS mode and 12 in the other mode.
                    mBinding?.f?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
                    mBinding?.s?.visibility = View.GONE
                    mBinding?.o?.visibility = View.GONE
                    mBinding?.p?.visibility = View.GONE
                    mBinding?.f?.setText("")
                    // isPassword is forced true in this mode. Only e's watcher recomputes it, and
                    // that watcher exists only if o was visible when initView ran.
                    isPassword = true
                    mBinding?.a?.text  = resources.getString(com.mk.module.dashboard.R.string.ecollege_pwd_login)
                    mBinding?.b?.text = resources.getString(com.mk.module.dashboard.R.string.login_get_code)
                } else {
                    // Going back to this mode clears isPassword until e's watcher sets it again.
                    // f's text is kept here, whereas the other branch clears it.
                    isPassword = false
                    isPhoneUI = false
                    mBinding?.f?.hint = resources.getString(com.mk.live.R.string.input_phone_or_id)
                    mBinding?.f?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(12))
                    mBinding?.s?.visibility = View.INVISIBLE
                    mBinding?.o?.visibility = View.VISIBLE
                    mBinding?.p?.visibility = View.VISIBLE
                    mBinding?.a?.text  = resources.getString(com.mk.module.dashboard.R.string.verification_code)
                    mBinding?.b?.text = resources.getString(com.mk.module.dashboard.R.string.login_mk)
                    if (mBinding?.A?.visibility == View.VISIBLE) {
                        if (isPhoneUI) {
                            mBinding?.A?.text = resources.getString(com.mk.module.dashboard.R.string.login_phone)
                        } else {
                            mBinding?.A?.text = resources.getString(com.mk.live.R.string.input_phone_or_id)
                        }
                    }
                }
            }
            com.torderio.china.ecollege.R.id.rlLoginWeChat -> {
                MKCBehaviorLogService.trackLegacyEvent(behavior = BehaviorTypes.USER_BEHAVIORS_CLICK, itemType = "wechat_quick_login")
                if (!isSelectAgreement) {
                    context?.let { ToastUtils2.showShortRes(it, com.mk.module.dashboard.R.string.agreement_tip) }
                    return@OnClickListener
                }
                val service = WeixinService.service
                val paras = HashMap<String, Any>()
                paras["scope"] = "snsapi_userinfo"
                // This is the OAuth state value. A SecureRandom long is appended so each request
                // carries a fresh value.
                paras["state"] = "mkcommunity" + SecureRandom().nextLong()
                // The callback is registered before auth so the result can reach callBack. If auth
                // fails, the callback is unregistered and the dialog is dismissed. On Huawei
                // systems the callback is cleared even after a successful auth call, provided it
                // is still this fragment.
                service.callBack = this
                loginViewModel?.showDialog()
                if (service.auth(paras)) {
                    if (UrlValidator.isHuaweiSystem() && service.callBack == this) {
                        service.callBack = null
                        loginViewModel?.dismissDialog()
                    }
                } else {
                    service.callBack = null
                    loginViewModel?.dismissDialog()
                }
            }
            com.torderio.china.ecollege.R.id.tv_user_agreement, com.torderio.china.ecollege.R.id.tv_user_agreements -> {
                val urlEnd = "mk:///WebView?url=" + URLEncoder.encode(AppConfig.getCollegeEndpoint()?.user_service_policy) + "&title=" + "用户服务协议"
                NavUtils.openLink(urlEnd)
            }
            com.mk.module.dashboard.R.id.tv_privacy_policy -> {
                val urlEnd = "mk:///WebView?url=" + URLEncoder.encode(AppConfig.getCollegeEndpoint()?.user_privacy_policy) + "&title=" + "隐私协议"
                NavUtils.openLink(urlEnd)
            }
            com.torderio.china.ecollege.R.id.btn_reset_pwd -> {
                NavUtils.openLink(AppConfig.getBaseEndpoint().forget_password)
            }
        }
    }

    @SuppressLint("FragmentLiveDataObserve")
    private fun initAb() {
        // Setting the value back to null re-fires this observer with null, which returns early.
        // Each result is therefore handled once.
        loginViewModel?.loginResult?.observe(this, { loginState ->
            if ( loginState == null) {
                return@observe
            }
            loginViewModel?.loginResult?.value = null
        })
        // The event is reset to null after handling. initAb runs again when the binding is reused,
        // and the re-attached observer then receives null from LiveData instead of replaying the
        // last login.
        loginViewModel?.authResult?.observe(this, { loginResult ->
            if (loginResult == null) {
                return@observe
            }
            loginViewModel?.dismissDialog()
            loginResult.result?.let { loginResultState ->
                if (MKCSettings.x_subsidiary == "HK" || MKCSettings.x_subsidiary == "TW") {
                    if (loginResultState.authToken == null) {
                        context?.let { ToastUtils2.showShortRes(it, com.mk.module.dashboard.R.string.invalid_username) }
                        if (PrefsUtils.getLocalStorage().getBoolean("reset")) {
                            SharedPrefsUtils.clearConfig()
                            PrefsUtils.getLocalStorage().put("reset",false)
                        }
                        val intent = Intent(activity, SplashActivity::class.java)
                        startActivity(intent)
                        activity?.finish()
                    }else{
                        AppConfig.getTokenManager().notifyLoginResult(true)
                    }
                }else{
                    AppConfig.getTokenManager().notifyLoginResult(true)
                }
            }
            loginViewModel?.authResult?.value = null
        })
    }

    /**
     * A is shown only when f has text. A's colour and l's background follow the focus state.
     */
    private fun initFocusView() {
        mBinding?.f?.setOnFocusChangeListener { _, hasFocus ->
            run {
                mBinding?.f?.setClearDrawableVisible(hasFocus)
                if (hasFocus) {
                    if (!TextUtils.isEmpty(mBinding?.f?.text) && mBinding?.f?.text?.length ?: 0 > 0) {
                        mBinding?.A?.visibility = View.VISIBLE
                        mBinding?.A?.setTextColor(resources.getColor(com.mk.live.R.color.cl_e782a9))
                        mBinding?.l?.setBackgroundColor(resources.getColor(com.mk.live.R.color.cl_11672))
                        if (isPhoneUI) {
                            mBinding?.A?.text = resources.getString(com.mk.module.dashboard.R.string.login_phone)
                        } else {
                            mBinding?.A?.text = resources.getString(com.mk.live.R.string.input_phone_or_id)
                        }
                    } else {
                        mBinding?.A?.visibility = View.INVISIBLE
                        mBinding?.l?.setBackgroundColor(resources.getColor(com.mk.live.R.color.cl_11672))
                    }
                } else {
                    if (!TextUtils.isEmpty(mBinding?.f?.text) && mBinding?.f?.text?.length ?: 0 > 0) {
                        mBinding?.A?.visibility = View.VISIBLE
                        mBinding?.A?.setTextColor(resources.getColor(com.mk.live.R.color.cl_8a8b8c))
                        if (isPhoneUI) {
                            mBinding?.A?.text = resources.getString(com.mk.module.dashboard.R.string.login_phone)
                        } else {
                            mBinding?.A?.text = resources.getString(com.mk.live.R.string.input_phone_or_id)
                        }
                        mBinding?.l?.setBackgroundColor(resources.getColor(com.mk.live.R.color.color_eeeeee))
                    } else {
                        mBinding?.A?.visibility = View.INVISIBLE
                        mBinding?.l?.setBackgroundColor(resources.getColor(com.mk.live.R.color.color_eeeeee))
                    }
                }
            }
        }
        mBinding?.e?.setOnFocusChangeListener { _, hasFocus ->
            mBinding?.e?.setClearDrawableVisible(hasFocus)
            if (hasFocus) {
                if (!TextUtils.isEmpty(mBinding?.e?.text) && mBinding?.e?.text?.length ?: 0 > 0) {
                    mBinding?.s?.visibility = View.VISIBLE
                    mBinding?.s?.setTextColor(resources.getColor(com.mk.live.R.color.cl_e782a9))
                    mBinding?.p?.setBackgroundColor(resources.getColor(com.mk.live.R.color.cl_11672))
                } else {
                    if (isPhoneUI) {
                        mBinding?.s?.visibility = View.GONE
                    } else {
                        mBinding?.s?.visibility = View.INVISIBLE
                    }
                    mBinding?.p?.setBackgroundColor(resources.getColor(com.mk.live.R.color.cl_11672))
                }
            } else {
                if (!TextUtils.isEmpty(mBinding?.e?.text) && mBinding?.e?.text?.length ?: 0 > 0) {
                    mBinding?.s?.visibility = View.VISIBLE
                    mBinding?.s?.setTextColor(resources.getColor(com.mk.live.R.color.cl_8a8b8c))
                    mBinding?.p?.setBackgroundColor(resources.getColor(com.mk.live.R.color.color_eeeeee))
                } else {
                    if (isPhoneUI) {
                        mBinding?.s?.visibility = View.GONE
                    } else {
                        mBinding?.s?.visibility = View.INVISIBLE
                    }
                    mBinding?.p?.setBackgroundColor(resources.getColor(com.mk.live.R.color.color_eeeeee))
                }
            }
        }
        // Emptying f also empties e and resets s and p.
        mBinding?.f?.setOnTextChangeListener(object : CleanableEditText.OnTextChangeListener {
            override fun onTextChange(s: String?) {
                if (StringUtils2.isEmpty(s)) {
                    mBinding?.e?.setText("")
                    if (isPhoneUI) {
                        mBinding?.s?.visibility = View.GONE
                    } else {
                        mBinding?.s?.visibility = View.INVISIBLE
                    }
                    mBinding?.p?.setBackgroundColor(resources.getColor(com.mk.live.R.color.color_eeeeee))
                }
            }
        })
    }

    private fun initView() {
        if (context == null) {
            return
        }
        val sp: SharedPreferences? = activity?.getSharedPreferences("profileBeanList",
            Context.MODE_PRIVATE)
        sp?.getString("profileBeanJson", null)

        initAb()
        mBinding?.b?.setOnClickListener(clickListener)
        mBinding?.a?.setOnClickListener(clickListener)
        mBinding?.c?.setOnClickListener(clickListener)
        mBinding?.g?.setOnClickListener(clickListener)
        mBinding?.h?.setOnClickListener(clickListener)
        mBinding?.t?.setOnClickListener(clickListener)
        mBinding?.k?.setOnClickListener(clickListener)
        mBinding?.x?.setOnClickListener(clickListener)
        mBinding?.y?.setOnClickListener(clickListener)
        mBinding?.z?.setOnClickListener(clickListener)
        mBinding?.d?.c?.setOnClickListener(clickListener)
        mBinding?.i?.setOnClickListener(clickListener)

        // havaBack from newInstance decides whether i is shown.
        if (havaBack) {
            mBinding?.i?.visibility = View.VISIBLE
        } else {
            mBinding?.i?.visibility = View.GONE
        }

        mBinding?.f?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isPhoneUI) {
                    // In phone UI the value must have at least 11 characters and start with "1".
                    // Otherwise any 11 or more characters count. For example, "23800000000" counts
                    // only outside phone UI.
                    isWritePhone = s != null && s.isNotEmpty() && s.length >= 11 && s.toString().startsWith("1")
                }
                else{
                    isWritePhone = s != null && s.isNotEmpty() && s.length >= 11
                }
                if (s != null && s.isNotEmpty())
                    mBinding?.A?.visibility = View.VISIBLE
                else
                    mBinding?.A?.visibility = View.INVISIBLE
                mBinding?.A?.setTextColor(resources.getColor(com.mk.live.R.color.cl_e782a9))
                if (isPhoneUI) {
                    mBinding?.A?.text = resources.getString(com.mk.module.dashboard.R.string.login_phone)
                } else {
                    mBinding?.A?.text = resources.getString(com.mk.live.R.string.input_phone_or_id)
                }
                // This uses the same highlight rule as the img_check branch, so the two must be
                // kept in sync.
                if (mBinding?.o?.visibility == View.GONE) {
                    if (isWritePhone && isSelectAgreement) {
                        mBinding?.b?.setBackgroundResource(com.mk.module.dashboard.R.mipmap.login_bg)
                    } else {
                        mBinding?.b?.setBackgroundResource(com.mk.live.R.mipmap.login_normal_bg)
                    }
                } else if (isWritePhone && isPassword && isSelectAgreement) {
                    mBinding?.b?.setBackgroundResource(com.mk.module.dashboard.R.mipmap.login_bg)
                } else {
                    mBinding?.b?.setBackgroundResource(com.mk.live.R.mipmap.login_normal_bg)
                }
            }
        })
        // This watcher is attached only if o is visible right now. initView runs once per binding,
        // so if o starts hidden, typing in e never updates isPassword, s or k.
        if (mBinding?.o?.visibility == View.VISIBLE) {
            mBinding?.e?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The password counts as complete at 6 or more characters.
                    isPassword = s != null && s.isNotEmpty() && s.length >= 6
                    if (isPassword && isWritePhone && isSelectAgreement) {
                        mBinding?.b?.setBackgroundResource(com.mk.module.dashboard.R.mipmap.login_bg)
                    } else {
                        mBinding?.b?.setBackgroundResource(com.mk.live.R.mipmap.login_normal_bg)
                    }
                    if (s != null && s.isNotEmpty()) {
                        mBinding?.s?.visibility = View.VISIBLE
                        mBinding?.k?.visibility = View.VISIBLE
                    } else {
                        if (isPhoneUI) {
                            mBinding?.s?.visibility = View.GONE
                        } else {
                            mBinding?.s?.visibility = View.INVISIBLE
                        }
                        mBinding?.k?.visibility = View.GONE
                    }
                    mBinding?.s?.setTextColor(resources.getColor(com.mk.live.R.color.cl_e782a9))
                }
            })
        }
        initFocusView()
    }

    /**
     * network is set once in newInstance and never re-checked here. When it is false, a hint
     * dialog is shown instead of a login request.
     */
    private fun login() {
        if (network) {
            loginViewModel?.login(mBinding?.f?.text.toString(),
                mBinding?.e?.text.toString(),
                this,
                false,
                false)
        } else {
            context?.let { AppUtils2.showHintDialog(it, getString(com.mk.live.R.string.net_disconnect)) }
        }
    }

    fun showCodeView() {
        mBinding?.d?.a?.visibility = View.VISIBLE
        mBinding?.d?.g?.text = mBinding?.f?.text.toString()
        mBinding?.d?.l?.clear()
        mBinding?.d?.l?.setAutoShowInputBoard(true)
        mBinding?.d?.h?.visibility = View.VISIBLE
        mBinding?.d?.i?.visibility = View.VISIBLE
        mBinding?.d?.d?.visibility = View.INVISIBLE
        mBinding?.d?.e?.visibility = View.INVISIBLE
        mBinding?.d?.j?.visibility = View.INVISIBLE
        // A completed code entry logs in with flag = true and the captcha passed in place of the
        // password.
        mBinding?.d?.l?.setListener { captcha, verificationView ->
            if (verificationView) {
                if (network) {
                    loginViewModel?.login(mBinding?.f?.text.toString(),
                        captcha,
                        this@DashBoardLoginFragment,
                        true,
                        false)
                } else {
                    context?.let { AppUtils2.showHintDialog(it, getString(com.mk.live.R.string.net_disconnect)) }
                }
            }
        }
        // The timer is built once and reused. Calling start() again restarts the full 60 s
        // countdown. It is cancelled when the overlay is closed or the fragment is destroyed.
        if (timer == null) {
            timer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates. For example, 45300 ms remaining shows "45".
                    mBinding?.d?.h?.text = "" + millisUntilFinished / 1000
                }

                override fun onFinish() {
                    mBinding?.d?.h?.visibility = View.INVISIBLE
                    mBinding?.d?.i?.visibility = View.INVISIBLE
                    mBinding?.d?.d?.visibility = View.VISIBLE
                    // Once the countdown ends, d.d repeats the SMS request with an empty captcha.
                    mBinding?.d?.d?.setOnClickListener {
                        loginViewModel?.loginBySms(mBinding?.f?.text.toString(),
                            "",
                            this@DashBoardLoginFragment)
                    }
                    mBinding?.d?.e?.visibility = View.VISIBLE
                    mBinding?.d?.j?.visibility = View.VISIBLE
                }
            }.start()
        } else {
            timer?.start()
        }
    }

    fun showGetCodeView() {
    }

    fun showOneKeyLoginPage() {
        (BaseApplication.getInstance().currentActivity as DashboardActivity).showOneKeyLoginPage()
    }

    fun showPic(url: String) {
        // On confirm, the captcha text is kept in code and the SMS request is repeated with it. An
        // empty confirm shows two toasts instead.
        val builder = activity?.let { GraphicVerificationCodeDialog.Builder(it, url) }
        builder?.setCodeClickListener(object : GraphicVerificationCodeDialog.GetCodeClickListener {
            override fun onGetCodeListener(strCode: String, isClick: Boolean) {
                if (isClick) {
                    code = strCode
                    loginViewModel?.loginBySms(mBinding?.f?.text.toString(), strCode, this@DashBoardLoginFragment)
                } else {
                    context?.let {
                        ToastUtils2.showShort(it, it.resources.getString(com.mk.module.dashboard.R.string.learn_in_order))
                        ToastUtils2.showShortRes(it, com.mk.module.dashboard.R.string.input_code)
                    }
                }
            }
        })
        builder?.create()
    }

    override fun setBackend() {}
    override fun canResume(): Boolean {
        return true
    }

    override fun beginRequest() {}
    /**
     * Consumes any pending login name when the page comes to the front, the same way onCreateView
     * does.
     */
    override fun onFront() {
        val mShareValueService = ShareValueService.getInstance()
        if (!TextUtils.isEmpty(mShareValueService?.loginUserName)) {
            mBinding?.f?.setText(mShareValueService?.loginUserName)
            mShareValueService?.loginUserName = null
        }
    }

    var code = ""
    var timer: CountDownTimer? = null

    /**
     * The code is kept in currentWeChatCode so bindSuccess can repeat the WeChat login after
     * account binding. A missing code cancels the dialog and stops.
     */
    override fun callBack(para: HashMap<String, Any>) {
        loginViewModel?.showDialog()
        val code = para["code"]?.toString()
        if (StringUtils2.isEmpty(code)) {
            loginViewModel?.cancelDialog()
            return
        }
        currentWeChatCode = code!!
        loginViewModel?.loginWithWechat(code,this)
    }

    /**
     * Exchanges the refresh token from the WeChat login response for a token bean. On HTTP 200
     * with non-null data, the tokens are saved before the profile is loaded. Any other status
     * dismisses the dialog and toasts the body message, or the HTTP status message.
     */
    fun doReLogin(data: WeChatLoginResponse) {
            val request = RefreshTokenRequest()
            request.setDevice_id(MKCSettings.deviceId)
            request.setRefresh_token(data.getData().refresh_token)
            HttpLoginApi.reLoginCall2(request).enqueue(object : retrofit2.Callback<BaseResponse<AuthTokenBean>> {
                override fun onResponse(call: retrofit2.Call<BaseResponse<AuthTokenBean>>, response: retrofit2.Response<BaseResponse<AuthTokenBean>>) {
                    if (response.code() == 200){
                        val profile = response.body()?.data
                        if (profile != null) {
                            AppConfig.getTokenManager().saveTokenBean(profile)
                            loginViewModel?.loadProfile(profile)
                        } else {
                            loginViewModel?.dismissDialog()
                            context?.let { ToastUtils2.showShort(it, response.body()?.message ?: "") }
                        }
                    }else{
                        loginViewModel?.dismissDialog()
                        context?.let { ToastUtils2.showShort(it, response.body()?.message ?: response.message()) }
                    }
                }

                override fun onFailure(call: retrofit2.Call<BaseResponse<AuthTokenBean>>, t: Throwable) {
                    loginViewModel?.dismissDialog()
                    context?.let { ToastUtils2.showShortRes(it, com.mk.live.R.string.net_disconnect) }
                }
            })
        }

    fun doBinding(data: WeChatLoginResponse) {
        loginViewModel?.dismissDialog()
        // Opens the binding screen with request code 101, passing the response as a Serializable
        // under the key "WeChatLoginResponse".
        ARouter.getInstance().build("/dashboard/WeChatBindingActivity").withSerializable("WeChatLoginResponse", data).navigation(activity, 101)
    }

    var currentWeChatCode = ""
    fun bindSuccess() {
        loginViewModel?.loginWithWechat(currentWeChatCode,this)
    }

    override fun getPageId(): String {
        return "loginPage"
    }

    override fun getStackFlag(): String {
        return ""
    }

    override fun setPageId(pageId: String?) {}
    override fun hideInput(token: IBinder?) {
        val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(token, 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                mBinding?.f?.setText(data?.getStringExtra("change"))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every onCreateView, including reuse of the binding, drops notifications, tokens and
        // stored profiles. Failures are printed and ignored so the view is still built.
        try {
            NotificationUtils.cancelAll()
            MKCSpec.onEnterBackground()
            MKCSpec.onAppStart()
            AppConfig.getTokenManager().clear()
            AppDatabase.getInstance().profileDao().clearAll()
        } catch (e: Exception) { e.printStackTrace() }
        var rootView: View? = null
        // The binding survives view recreation. The first time, the view is inflated, the view
        // model is set up, the session prefs are cleared, listeners are wired and the privacy
        // dialog may be shown. On reuse, only the observers are re-attached.
        if (mBinding == null) {
            val vie = inflater.inflate(com.torderio.china.ecollege.R.layout.fragment_login_new, container, false)
            mBinding = DataBindingUtil.bind(vie)
            loginViewModel = ViewModelProviders.of(this, LoginViewModelFactory()).get(LoginViewModel::class.java)
            loginViewModel?.init(activity, this@DashBoardLoginFragment)
            PrefsUtils.clearSession()
            initView()
            showPrivacyAgreement()
            rootView = vie
        } else {
            rootView = mBinding?.root
            val parent = mBinding?.root
            if (parent != null) {
                //当已经加载一次Activity后，第二次启动时view有父控件，这时候，就需要把父控件给去掉，否则会报错
                if (parent.parent is ViewGroup) {
                    (parent.parent as ViewGroup).removeView(rootView)
                }
                initAb()
            }
        }
        (activity as DashboardActivity).setOnBackPressedCallback(object : BackPressHandler() {
            override fun onPressedCallback(): Boolean {
                if (mBinding?.d?.a?.visibility == View.VISIBLE) {
                    mBinding?.d?.a?.visibility = View.GONE
                    timer?.cancel()
                    return true
                }
                return false
            }
        })
        // A pending name from ShareValueService takes priority and is consumed once by setting it
        // to null. Otherwise the stored "login_user_id" is used, or an empty string. e is always
        // cleared.
        val mShareValueService = ShareValueService.getInstance()
        if (TextUtils.isEmpty(mShareValueService?.loginUserName)) {
            val sharedPreferences = context?.getSharedPreferences("login_user", Context.MODE_PRIVATE)
            mBinding?.f?.setText(sharedPreferences?.getString("login_user_id", ""))
        } else {
            mBinding?.f?.setText(mShareValueService?.loginUserName)
            mShareValueService?.loginUserName = null
        }
        mBinding?.e?.setText("")
        MKCSpec.onRestart()
        val luaService = BaseApplication.getInstance().luaService
        luaService?.stopBusy()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        val luaService = BaseApplication.getInstance().luaService
        luaService?.reSetStyle()
        // After 200 ms, hides the host activity's init_style and init_login_style views if they
        // exist.
        mBinding?.f?.postDelayed({ (context as Activity?)?.run {
            (findViewById<View>(com.torderio.china.ecollege.R.id.init_style))?.visibility = View.GONE
            (findViewById<View>(com.torderio.china.ecollege.R.id.init_login_style))?.visibility = View.GONE
        } }, 200)
    }

    private fun showPrivacyAgreement() {
        if (UserAgreementUtils.shouldShowAgreement()) {
            activity?.let { PrivacyAgreementDialog.Builder(it) }?.run {
                setAgreeClick { UserAgreementUtils.setAgreementAccepted() }
                // Rejecting the privacy agreement closes DashboardActivity.
                setRejectClick { (this@DashBoardLoginFragment.activity as? DashboardActivity)?.close() }
                create()
            }
        }
    }

    companion object {
        /**
         * network and havaBack are assigned as plain fields, not arguments.
         */
        fun newInstance(network: Boolean,  havaBack: Boolean): DashBoardLoginFragment {
            val fragment = DashBoardLoginFragment()
            fragment.network = network
            fragment.havaBack = havaBack
            return fragment
        }
    }
}
