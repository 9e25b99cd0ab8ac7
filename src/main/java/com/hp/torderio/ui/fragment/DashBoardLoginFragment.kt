/*
 * Runs the login screen hosted by DashboardActivity. It offers password login, SMS-code login and
 * WeChat authorization, and hands every request to LoginViewModel. onCreateView clears tokens and
 * stored profiles on each call but inflates the binding only once, and initView wires a single
 * click listener, text watchers and focus listeners onto that binding. The current mode lives in
 * isPhoneUI, llPassword's visibility and btnCode's label. The isWritePhone, isPassword and
 * isSelectAgreement flags decide btnLogin's background. Results come back through the authResult
 * observer, WeixinService's callBack, and the public showCodeView, showPic, doReLogin, doBinding
 * and bindSuccess methods, none of which this class calls itself.
 */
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

/**
 * Implements WeixinService.WeiXinPayCallBack so WeixinService can deliver the WeChat authorization
 * result through callBack. Implements BasePage for the page id, stack flag and keyboard hooks that
 * come after it.
 */
class DashBoardLoginFragment  : BaseNativeFragment(), WeixinService.WeiXinPayCallBack,
    BasePage {
    /**
     * Set by etPassword's watcher to true once the password has at least 6 characters, and forced
     * to true in SMS mode by the btn_code branch.
     */
    var isPassword = false
    /**
     * Set by etAccount's watcher. It needs at least 11 characters, and in phone mode the text must
     * also start with "1". For example, "23800000000" counts only in account mode.
     */
    var isWritePhone = false
    /**
     * True after btn_code switches to SMS mode. It picks the account label text and whether
     * tvPasswordLabel is hidden with GONE or INVISIBLE.
     */
    private var isPhoneUI = false
    /**
     * Starts false, so login, SMS and WeChat requests are all refused with agreement_tip until
     * imgCheck is tapped once.
     */
    private var isSelectAgreement = false
    /**
     * Tracks whether etPassword is currently shown as plain text. img_see_pwd flips it.
     */
    private var isSeePwdFlag = false
    var builder: AreaDialog.Builder? = null
    /**
     * Created once in onCreateView and kept afterwards, so later onCreateView calls reuse the same
     * views and listeners.
     */
    var mBinding: FragmentLoginNewBinding? = null
    var loginViewModel: LoginViewModel? = null
    /**
     * Only newInstance sets this. login() and the code-entry listener check it, and when it is
     * false they show net_disconnect instead of sending the request.
     */
    var network = true
    var havaBack = true
    /**
     * A single listener handles every clickable view and dispatches on the view id. The ids come
     * from several R classes, so each case must use the R class that declares that id.
     */
    var clickListener: View.OnClickListener = View.OnClickListener { v ->
        when (v.id) {
            // Closes the SMS-code overlay. It also cancels the countdown so the same timer can be
            // restarted later by showCodeView, and it hides the keyboard.
            com.torderio.china.ecollege.R.id.img_back -> {
                mBinding?.includeCode?.codeLayout?.visibility = View.GONE
                timer?.cancel()
                hideInput(activity?.window?.decorView?.windowToken)
            }
            com.mk.module.dashboard.R.id.btn_login -> {
                // This runs before any validation, so the subsidiary is saved as "CN" even when
                // the tap is rejected.
                MKCSettings.saveSubsidiaryHK("CN")
                // The checks run in this order. When llPassword is visible, both etAccount and etPassword must be non-empty.
                // When llPassword is GONE, only etAccount is checked. The agreement toast shows only after the
                // input checks pass.
                if (mBinding?.llPassword?.visibility == View.VISIBLE && (TextUtils.isEmpty(mBinding?.etAccount?.text.toString()) || TextUtils.isEmpty(mBinding?.etPassword?.text.toString()))) {
                    context?.let { ToastUtils2.showShortRes(it, com.mk.module.dashboard.R.string.login_tip) }
                    return@OnClickListener
                }
                if (mBinding?.llPassword?.visibility == View.GONE && TextUtils.isEmpty(mBinding?.etAccount?.text.toString())) {
                    context?.let { ToastUtils2.showShortRes(it, com.mk.module.dashboard.R.string.login_phone_tip) }
                    return@OnClickListener
                }
                // In phone mode the account must start with "1" and have at least 11 characters.
                // With the 11-character filter from the btn_code branch, that means exactly 11.
                // For example, "1380000000" (10 digits) fails and "13800000000" passes.
                if (mBinding?.llPassword?.visibility == View.GONE &&
                    (!(mBinding?.etAccount?.text.toString().startsWith("1")) || mBinding?.etAccount?.text.toString().length < 11)) {
                    context?.let { ToastUtils2.showShortRes(it, com.mk.module.dashboard.R.string.login_phone_correct_format_tip) }
                    return@OnClickListener
                }
                if (!isSelectAgreement) {
                    context?.let { ToastUtils2.showShortRes(it, com.mk.module.dashboard.R.string.agreement_tip) }
                    return@OnClickListener
                }
                // With llPassword GONE, the tap requests an SMS code with an empty captcha instead of
                // logging in. Password login goes through login().
                if (mBinding?.llPassword?.visibility == View.GONE) {
                    loginViewModel?.loginBySms(mBinding?.etAccount?.text.toString(), "", this@DashBoardLoginFragment)
                    return@OnClickListener
                }
                // Reached only when llPassword is visible and every check above has passed.
                login()
            }
            // PasswordTransformationMethod masks the text, and HideReturnsTransformationMethod
            // shows it as typed. The eye icon changes along with it.
            com.mk.module.dashboard.R.id.img_see_pwd -> {
                if (isSeePwdFlag) {
                    isSeePwdFlag = false
                    mBinding?.etPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
                    mBinding?.imgSeePwd?.setImageResource(com.mk.live.R.mipmap.login_eye_normal)
                } else {
                    isSeePwdFlag = true
                    mBinding?.etPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    mBinding?.imgSeePwd?.setImageResource(com.mk.live.R.mipmap.login_eye)
                }
            }
            // Request code 1001 is matched in onActivityResult, which copies the "change" extra
            // into etAccount.
            com.mk.module.dashboard.R.id.img_arrow -> {
                context?.let {
                    val intent = Intent()
                    intent.setClass(it, UsersInfoActivity::class.java)
                    startActivityForResult(intent, 1001)
                }
            }
            com.mk.module.dashboard.R.id.img_check -> {
                // Recomputes btnLogin's highlight. When llPassword is GONE, only isWritePhone and the agreement
                // count. Otherwise isPassword is also required. Unticking always restores the
                // normal background.
                isSelectAgreement = !isSelectAgreement
                if (mBinding?.llPassword?.visibility == View.GONE){
                    if (isWritePhone && isSelectAgreement) {
                        mBinding?.btnLogin?.setBackgroundResource(com.mk.module.dashboard.R.mipmap.login_bg)
                    } else {
                        mBinding?.btnLogin?.setBackgroundResource(com.mk.live.R.mipmap.login_normal_bg)
                    }
                }
                else{
                    if (isPassword && isWritePhone && isSelectAgreement) {
                        mBinding?.btnLogin?.setBackgroundResource(com.mk.module.dashboard.R.mipmap.login_bg)
                    } else {
                        mBinding?.btnLogin?.setBackgroundResource(com.mk.live.R.mipmap.login_normal_bg)
                    }
                }
                if (isSelectAgreement)
                    mBinding?.imgCheck?.setImageResource(com.mk.module.dashboard.R.drawable.checkbox_selected)
                else {
                    mBinding?.imgCheck?.setImageResource(com.mk.module.dashboard.R.drawable.checkbox_default)
                    mBinding?.btnLogin?.setBackgroundResource(com.mk.live.R.mipmap.login_normal_bg)
                }
            }
            com.torderio.china.ecollege.R.id.imgClose -> {
                showOneKeyLoginPage()
            }
            com.torderio.china.ecollege.R.id.btn_code -> {
                // The mode is decided by comparing btnCode's label with a string resource, so the label
                // text is the state. Editing that resource, or setting btnCode's text anywhere else,
                // changes which branch runs.
                if (mBinding?.btnCode?.text != null && mBinding?.btnCode?.text == resources.getString(com.mk.module.dashboard.R.string.verification_code_login)) {
                    isPhoneUI = true
                    mBinding?.etAccount?.hint = resources.getString(com.mk.module.dashboard.R.string.input_phone_number)
                    // etAccount is capped at 11 characters in SMS mode and 12 in the other mode.
                    mBinding?.etAccount?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
                    mBinding?.tvPasswordLabel?.visibility = View.GONE
                    mBinding?.llPassword?.visibility = View.GONE
                    mBinding?.linePassword?.visibility = View.GONE
                    // setText("") fires etAccount's TextWatcher. llPassword is already GONE at
                    // this point, so isWritePhone becomes false and btnLogin falls back to the
                    // normal background until a valid number is typed.
                    mBinding?.etAccount?.setText("")
                    // isPassword is forced true in this mode. Only etPassword's watcher recomputes it, and
                    // that watcher exists only if llPassword was visible when initView ran.
                    isPassword = true
                    mBinding?.btnCode?.text  = resources.getString(com.mk.module.dashboard.R.string.ecollege_pwd_login)
                    mBinding?.btnLogin?.text = resources.getString(com.mk.module.dashboard.R.string.login_get_code)
                } else {
                    // Going back to this mode clears isPassword until etPassword's watcher sets it again.
                    // etAccount's text is kept here, whereas the other branch clears it.
                    isPassword = false
                    isPhoneUI = false
                    mBinding?.etAccount?.hint = resources.getString(com.mk.live.R.string.input_phone_or_id)
                    mBinding?.etAccount?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(12))
                    mBinding?.tvPasswordLabel?.visibility = View.INVISIBLE
                    mBinding?.llPassword?.visibility = View.VISIBLE
                    mBinding?.linePassword?.visibility = View.VISIBLE
                    mBinding?.btnCode?.text  = resources.getString(com.mk.module.dashboard.R.string.verification_code)
                    mBinding?.btnLogin?.text = resources.getString(com.mk.module.dashboard.R.string.login_mk)
                    if (mBinding?.tvAccountLabel?.visibility == View.VISIBLE) {
                        if (isPhoneUI) {
                            mBinding?.tvAccountLabel?.text = resources.getString(com.mk.module.dashboard.R.string.login_phone)
                        } else {
                            mBinding?.tvAccountLabel?.text = resources.getString(com.mk.live.R.string.input_phone_or_id)
                        }
                    }
                }
            }
            // The click is logged before the agreement check, so blocked taps are counted too.
            com.torderio.china.ecollege.R.id.rlLoginWeChat -> {
                MKCBehaviorLogService.trackLegacyEvent(behavior = BehaviorTypes.USER_BEHAVIORS_CLICK, itemType = "wechat_quick_login")
                if (!isSelectAgreement) {
                    context?.let { ToastUtils2.showShortRes(it, com.mk.module.dashboard.R.string.agreement_tip) }
                    return@OnClickListener
                }
                val service = WeixinService.service
                val paras = HashMap<String, Any>()
                paras["scope"] = "snsapi_userinfo"
                paras["state"] = "mkcommunity" + SecureRandom().nextLong()
                // The callback is registered before auth() so the authorization result can reach
                // callBack. If auth() returns false, the callback and the loading dialog are both
                // removed again.
                service.callBack = this
                loginViewModel?.showDialog()
                if (service.auth(paras)) {
                    // On Huawei systems, if auth() succeeds and this fragment is still the
                    // registered callback, the callback is cleared and the dialog dismissed right
                    // away instead of waiting for callBack.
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
                // Builds an in-app deep link that opens the endpoint's user service policy in
                // WebView. The target URL is URL-encoded so it survives as a single query
                // parameter, and the page title is passed alongside it.
                val urlEnd = "mk:///WebView?url=" + URLEncoder.encode(AppConfig.getCollegeEndpoint()?.user_service_policy) + "&title=" + "用户服务协议"
                NavUtils.openLink(urlEnd)
            }
            com.mk.module.dashboard.R.id.tv_privacy_policy -> {
                val urlEnd = "mk:///WebView?url=" + URLEncoder.encode(AppConfig.getCollegeEndpoint()?.user_privacy_policy) + "&title=" + "隐私协议"
                NavUtils.openLink(urlEnd)
            }
            com.torderio.china.ecollege.R.id.btn_reset_pwd -> {
                // The forget-password address is opened as is, without the WebView wrapping used
                // by the two agreement links.
                NavUtils.openLink(AppConfig.getBaseEndpoint().forget_password)
            }
        }
    }

    @SuppressLint("FragmentLiveDataObserve")
    private fun initAb() {
        loginViewModel?.loginResult?.observe(this, { loginState ->
            if ( loginState == null) {
                return@observe
            }
            loginViewModel?.loginResult?.value = null
        })
        // A login result first dismisses the loading dialog. For the HK and TW subsidiaries, a
        // missing authToken shows invalid_username, optionally resets config and restarts the app
        // at SplashActivity. Every other non-null result reports success to the token manager.
        loginViewModel?.authResult?.observe(this, { loginResult ->
            if (loginResult == null) {
                return@observe
            }
            loginViewModel?.dismissDialog()
            loginResult.result?.let { loginResultState ->
                if (MKCSettings.x_subsidiary == "HK" || MKCSettings.x_subsidiary == "TW") {
                    if (loginResultState.authToken == null) {
                        context?.let { ToastUtils2.showShortRes(it, com.mk.module.dashboard.R.string.invalid_username) }
                        // The "reset" flag is consumed once. The config is cleared and the flag is
                        // written back as false before the restart.
                        if (PrefsUtils.getLocalStorage().getBoolean("reset")) {
                            SharedPrefsUtils.clearConfig()
                            PrefsUtils.getLocalStorage().put("reset",false)
                        }
                        val intent = Intent(activity, SplashActivity::class.java)
                        // Starting SplashActivity and then finishing the host activity replaces
                        // the login screen rather than stacking on top of it.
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
     * Restyles the label and underline of each field when focus changes. A field with focus gets
     * the cl_e782a9 label and cl_11672 line. A field without focus gets the cl_8a8b8c label and
     * color_eeeeee line. A label is shown only while its field has text.
     */
    private fun initFocusView() {
        mBinding?.etAccount?.setOnFocusChangeListener { _, hasFocus ->
            run {
                mBinding?.etAccount?.setClearDrawableVisible(hasFocus)
                if (hasFocus) {
                    if (!TextUtils.isEmpty(mBinding?.etAccount?.text) && mBinding?.etAccount?.text?.length ?: 0 > 0) {
                        mBinding?.tvAccountLabel?.visibility = View.VISIBLE
                        mBinding?.tvAccountLabel?.setTextColor(resources.getColor(com.mk.live.R.color.cl_e782a9))
                        mBinding?.lineAccount?.setBackgroundColor(resources.getColor(com.mk.live.R.color.cl_11672))
                        // The label text follows the mode, either phone number or phone/id, so it
                        // must be reset each time focus arrives.
                        if (isPhoneUI) {
                            mBinding?.tvAccountLabel?.text = resources.getString(com.mk.module.dashboard.R.string.login_phone)
                        } else {
                            mBinding?.tvAccountLabel?.text = resources.getString(com.mk.live.R.string.input_phone_or_id)
                        }
                    } else {
                        mBinding?.tvAccountLabel?.visibility = View.INVISIBLE
                        mBinding?.lineAccount?.setBackgroundColor(resources.getColor(com.mk.live.R.color.cl_11672))
                    }
                } else {
                    if (!TextUtils.isEmpty(mBinding?.etAccount?.text) && mBinding?.etAccount?.text?.length ?: 0 > 0) {
                        mBinding?.tvAccountLabel?.visibility = View.VISIBLE
                        mBinding?.tvAccountLabel?.setTextColor(resources.getColor(com.mk.live.R.color.cl_8a8b8c))
                        if (isPhoneUI) {
                            mBinding?.tvAccountLabel?.text = resources.getString(com.mk.module.dashboard.R.string.login_phone)
                        } else {
                            mBinding?.tvAccountLabel?.text = resources.getString(com.mk.live.R.string.input_phone_or_id)
                        }
                        mBinding?.lineAccount?.setBackgroundColor(resources.getColor(com.mk.live.R.color.color_eeeeee))
                    } else {
                        mBinding?.tvAccountLabel?.visibility = View.INVISIBLE
                        mBinding?.lineAccount?.setBackgroundColor(resources.getColor(com.mk.live.R.color.color_eeeeee))
                    }
                }
            }
        }
        // This mirrors etAccount's focus handling. With no text, the label is hidden, using GONE
        // in phone mode and INVISIBLE otherwise.
        mBinding?.etPassword?.setOnFocusChangeListener { _, hasFocus ->
            mBinding?.etPassword?.setClearDrawableVisible(hasFocus)
            if (hasFocus) {
                if (!TextUtils.isEmpty(mBinding?.etPassword?.text) && mBinding?.etPassword?.text?.length ?: 0 > 0) {
                    mBinding?.tvPasswordLabel?.visibility = View.VISIBLE
                    mBinding?.tvPasswordLabel?.setTextColor(resources.getColor(com.mk.live.R.color.cl_e782a9))
                    mBinding?.linePassword?.setBackgroundColor(resources.getColor(com.mk.live.R.color.cl_11672))
                } else {
                    if (isPhoneUI) {
                        // GONE gives up the label's layout space, which suits phone mode where the
                        // password row is hidden. INVISIBLE keeps the space so the layout does not
                        // shift.
                        mBinding?.tvPasswordLabel?.visibility = View.GONE
                    } else {
                        mBinding?.tvPasswordLabel?.visibility = View.INVISIBLE
                    }
                    mBinding?.linePassword?.setBackgroundColor(resources.getColor(com.mk.live.R.color.cl_11672))
                }
            } else {
                if (!TextUtils.isEmpty(mBinding?.etPassword?.text) && mBinding?.etPassword?.text?.length ?: 0 > 0) {
                    mBinding?.tvPasswordLabel?.visibility = View.VISIBLE
                    mBinding?.tvPasswordLabel?.setTextColor(resources.getColor(com.mk.live.R.color.cl_8a8b8c))
                    mBinding?.linePassword?.setBackgroundColor(resources.getColor(com.mk.live.R.color.color_eeeeee))
                } else {
                    if (isPhoneUI) {
                        mBinding?.tvPasswordLabel?.visibility = View.GONE
                    } else {
                        mBinding?.tvPasswordLabel?.visibility = View.INVISIBLE
                    }
                    mBinding?.linePassword?.setBackgroundColor(resources.getColor(com.mk.live.R.color.color_eeeeee))
                }
            }
        }
        // Emptying etAccount also empties etPassword and resets tvPasswordLabel and linePassword.
        mBinding?.etAccount?.setOnTextChangeListener(object : CleanableEditText.OnTextChangeListener {
            override fun onTextChange(s: String?) {
                if (StringUtils2.isEmpty(s)) {
                    mBinding?.etPassword?.setText("")
                    if (isPhoneUI) {
                        mBinding?.tvPasswordLabel?.visibility = View.GONE
                    } else {
                        mBinding?.tvPasswordLabel?.visibility = View.INVISIBLE
                    }
                    mBinding?.linePassword?.setBackgroundColor(resources.getColor(com.mk.live.R.color.color_eeeeee))
                }
            }
        })
    }

    private fun initView() {
        // Without a context, no listeners are attached and the screen stays inert.
        if (context == null) {
            return
        }
        val sp: SharedPreferences? = activity?.getSharedPreferences("profileBeanList",
            Context.MODE_PRIVATE)
        sp?.getString("profileBeanJson", null)

        // initAb uses safe calls on loginViewModel, so it must run after onCreateView has created
        // the ViewModel, or no observers are registered.
        initAb()
        mBinding?.btnLogin?.setOnClickListener(clickListener)
        mBinding?.btnCode?.setOnClickListener(clickListener)
        mBinding?.btnResetPwd?.setOnClickListener(clickListener)
        mBinding?.imgArrow?.setOnClickListener(clickListener)
        mBinding?.imgCheck?.setOnClickListener(clickListener)
        mBinding?.rlLoginWeChat?.setOnClickListener(clickListener)
        mBinding?.imgSeePwd?.setOnClickListener(clickListener)
        mBinding?.tvPrivacyPolicy?.setOnClickListener(clickListener)
        mBinding?.tvUserAgreement?.setOnClickListener(clickListener)
        mBinding?.tvUserAgreements?.setOnClickListener(clickListener)
        mBinding?.includeCode?.imgBack?.setOnClickListener(clickListener)
        mBinding?.imgClose?.setOnClickListener(clickListener)

        // havaBack from newInstance decides whether imgClose is shown.
        if (havaBack) {
            mBinding?.imgClose?.visibility = View.VISIBLE
        } else {
            mBinding?.imgClose?.visibility = View.GONE
        }

        // Runs on every edit, including setText calls from onCreateView, onFront, onActivityResult
        // and the btn_code branch. Each edit recomputes isWritePhone, the account label and
        // btnLogin's background.
        mBinding?.etAccount?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isPhoneUI) {
                    // In phone mode, "13800000000" gives true and "23800000000" gives false. In
                    // account mode both give true, while a 10-character id gives false.
                    isWritePhone = s != null && s.isNotEmpty() && s.length >= 11 && s.toString().startsWith("1")
                }
                else{
                    isWritePhone = s != null && s.isNotEmpty() && s.length >= 11
                }
                if (s != null && s.isNotEmpty())
                    mBinding?.tvAccountLabel?.visibility = View.VISIBLE
                else
                    mBinding?.tvAccountLabel?.visibility = View.INVISIBLE
                mBinding?.tvAccountLabel?.setTextColor(resources.getColor(com.mk.live.R.color.cl_e782a9))
                if (isPhoneUI) {
                    mBinding?.tvAccountLabel?.text = resources.getString(com.mk.module.dashboard.R.string.login_phone)
                } else {
                    mBinding?.tvAccountLabel?.text = resources.getString(com.mk.live.R.string.input_phone_or_id)
                }
                // When llPassword is GONE, the password flag is ignored. Otherwise all three flags
                // must be true for the highlighted background.
                if (mBinding?.llPassword?.visibility == View.GONE) {
                    if (isWritePhone && isSelectAgreement) {
                        mBinding?.btnLogin?.setBackgroundResource(com.mk.module.dashboard.R.mipmap.login_bg)
                    } else {
                        mBinding?.btnLogin?.setBackgroundResource(com.mk.live.R.mipmap.login_normal_bg)
                    }
                } else if (isWritePhone && isPassword && isSelectAgreement) {
                    mBinding?.btnLogin?.setBackgroundResource(com.mk.module.dashboard.R.mipmap.login_bg)
                } else {
                    mBinding?.btnLogin?.setBackgroundResource(com.mk.live.R.mipmap.login_normal_bg)
                }
            }
        })
        // This watcher is attached only if llPassword is visible right now. initView runs once per binding,
        // so if llPassword starts hidden, typing in etPassword never updates isPassword, tvPasswordLabel or imgSeePwd.
        if (mBinding?.llPassword?.visibility == View.VISIBLE) {
            mBinding?.etPassword?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // For example, "abc12" gives false and "abc123" gives true. The result is
                    // combined with isWritePhone and the agreement tick for btnLogin's background.
                    isPassword = s != null && s.isNotEmpty() && s.length >= 6
                    if (isPassword && isWritePhone && isSelectAgreement) {
                        mBinding?.btnLogin?.setBackgroundResource(com.mk.module.dashboard.R.mipmap.login_bg)
                    } else {
                        mBinding?.btnLogin?.setBackgroundResource(com.mk.live.R.mipmap.login_normal_bg)
                    }
                    if (s != null && s.isNotEmpty()) {
                        mBinding?.tvPasswordLabel?.visibility = View.VISIBLE
                        mBinding?.imgSeePwd?.visibility = View.VISIBLE
                    } else {
                        if (isPhoneUI) {
                            mBinding?.tvPasswordLabel?.visibility = View.GONE
                        } else {
                            mBinding?.tvPasswordLabel?.visibility = View.INVISIBLE
                        }
                        mBinding?.imgSeePwd?.visibility = View.GONE
                    }
                    mBinding?.tvPasswordLabel?.setTextColor(resources.getColor(com.mk.live.R.color.cl_e782a9))
                }
            })
        }
        // Focus listeners are attached last, after the text watchers, so all listeners work on the
        // same binding.
        initFocusView()
    }

    /**
     * Sends a password login. The fourth argument is false here and true in showCodeView's code
     * listener, which puts the captcha in the password position.
     */
    private fun login() {
        if (network) {
            loginViewModel?.login(mBinding?.etAccount?.text.toString(),
                mBinding?.etPassword?.text.toString(),
                this,
                false,
                false)
        } else {
            context?.let { AppUtils2.showHintDialog(it, getString(com.mk.live.R.string.net_disconnect)) }
        }
    }

    /**
     * Shows the code-entry overlay for the number currently in etAccount, with an empty code field
     * and the soft keyboard raised automatically. It also starts the 60-second resend countdown.
     * The timer is created on the first call and restarted with a new 60-second deadline on later
     * calls.
     */
    fun showCodeView() {
        mBinding?.includeCode?.codeLayout?.visibility = View.VISIBLE
        mBinding?.includeCode?.tvCodePhone?.text = mBinding?.etAccount?.text.toString()
        mBinding?.includeCode?.codeInput?.clear()
        mBinding?.includeCode?.codeInput?.setAutoShowInputBoard(true)
        mBinding?.includeCode?.tvCodeSeconds?.visibility = View.VISIBLE
        mBinding?.includeCode?.tvCodeSecondsLabel?.visibility = View.VISIBLE
        mBinding?.includeCode?.tvCodeResend?.visibility = View.INVISIBLE
        mBinding?.includeCode?.tvCodeNotReceived?.visibility = View.INVISIBLE
        mBinding?.includeCode?.tvCodeCheckPhone?.visibility = View.INVISIBLE
        // The login is sent only when the second argument is true. Other calls to the listener do
        // nothing.
        mBinding?.includeCode?.codeInput?.setListener { captcha, verificationView ->
            if (verificationView) {
                if (network) {
                    loginViewModel?.login(mBinding?.etAccount?.text.toString(),
                        captcha,
                        this@DashBoardLoginFragment,
                        true,
                        false)
                } else {
                    context?.let { AppUtils2.showHintDialog(it, getString(com.mk.live.R.string.net_disconnect)) }
                }
            }
        }
        if (timer == null) {
            // 60000 ms in total with a tick every 1000 ms. Integer division truncates the
            // remaining time, so 59500 ms shows "59".
            timer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    mBinding?.includeCode?.tvCodeSeconds?.text = "" + millisUntilFinished / 1000
                }

                // When the countdown ends, the seconds are swapped for the resend link and the
                // help hints. A new click listener is attached to the resend link each time the
                // countdown finishes.
                override fun onFinish() {
                    mBinding?.includeCode?.tvCodeSeconds?.visibility = View.INVISIBLE
                    mBinding?.includeCode?.tvCodeSecondsLabel?.visibility = View.INVISIBLE
                    mBinding?.includeCode?.tvCodeResend?.visibility = View.VISIBLE
                    // Once the countdown ends, tvCodeResend repeats the SMS request with an empty captcha.
                    mBinding?.includeCode?.tvCodeResend?.setOnClickListener {
                        loginViewModel?.loginBySms(mBinding?.etAccount?.text.toString(),
                            "",
                            this@DashBoardLoginFragment)
                    }
                    mBinding?.includeCode?.tvCodeNotReceived?.visibility = View.VISIBLE
                    mBinding?.includeCode?.tvCodeCheckPhone?.visibility = View.VISIBLE
                }
            }.start()
        } else {
            timer?.start()
        }
    }

    fun showGetCodeView() {
    }

    /**
     * Goes through the application's current activity rather than this fragment's host. The
     * unchecked cast throws if that activity isn't a DashboardActivity.
     */
    fun showOneKeyLoginPage() {
        (BaseApplication.getInstance().currentActivity as DashboardActivity).showOneKeyLoginPage()
    }

    /**
     * Shows a graphic captcha dialog loaded from url. Confirming stores the entered text in code
     * and repeats the SMS request with it. Dismissing without confirming shows two toasts.
     */
    fun showPic(url: String) {
        val builder = activity?.let { GraphicVerificationCodeDialog.Builder(it, url) }
        builder?.setCodeClickListener(object : GraphicVerificationCodeDialog.GetCodeClickListener {
            override fun onGetCodeListener(strCode: String, isClick: Boolean) {
                if (isClick) {
                    code = strCode
                    loginViewModel?.loginBySms(mBinding?.etAccount?.text.toString(), strCode, this@DashBoardLoginFragment)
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
     * Like onCreateView, this consumes a pending user name from ShareValueService once by clearing
     * it after filling etAccount.
     */
    override fun onFront() {
        val mShareValueService = ShareValueService.getInstance()
        if (!TextUtils.isEmpty(mShareValueService?.loginUserName)) {
            mBinding?.etAccount?.setText(mShareValueService?.loginUserName)
            mShareValueService?.loginUserName = null
        }
    }

    /**
     * Holds the most recent graphic captcha entered through showPic.
     */
    var code = ""
    /**
     * Created lazily by showCodeView. It is cancelled by img_back, the back-press handler and
     * onDestroy.
     */
    var timer: CountDownTimer? = null

    /**
     * WeixinService delivers the authorization result here. A missing or empty "code" cancels the
     * dialog and stops. Otherwise the code is saved in currentWeChatCode so bindSuccess can repeat
     * the WeChat login after account binding.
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
                            // The new token bean is saved before loadProfile receives it.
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

                // A transport failure, as opposed to a non-200 response, dismisses the dialog and
                // shows net_disconnect.
                override fun onFailure(call: retrofit2.Call<BaseResponse<AuthTokenBean>>, t: Throwable) {
                    loginViewModel?.dismissDialog()
                    context?.let { ToastUtils2.showShortRes(it, com.mk.live.R.string.net_disconnect) }
                }
            })
        }

    /**
     * Dismisses the dialog and opens the WeChat binding screen through ARouter, passing the
     * serialized login response and request code 101. onActivityResult here matches only 1001, so
     * this result isn't handled in this fragment.
     */
    fun doBinding(data: WeChatLoginResponse) {
        loginViewModel?.dismissDialog()
        ARouter.getInstance().build("/dashboard/WeChatBindingActivity").withSerializable("WeChatLoginResponse", data).navigation(activity, 101)
    }

    /**
     * Set by callBack. bindSuccess sends it again through loginWithWechat without a new
     * authorization.
     */
    var currentWeChatCode = ""
    fun bindSuccess() {
        loginViewModel?.loginWithWechat(currentWeChatCode,this)
    }

    /**
     * A fixed id for this page. The stack flag after it is always empty.
     */
    override fun getPageId(): String {
        return "loginPage"
    }

    override fun getStackFlag(): String {
        return ""
    }

    override fun setPageId(pageId: String?) {}
    /**
     * Passing 0 as flags hides the soft keyboard for the given window token without extra
     * conditions.
     */
    override fun hideInput(token: IBinder?) {
        val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(token, 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Only request 1001 from UsersInfoActivity is handled here, and only on RESULT_OK. A null
     * intent or a missing "change" extra sets etAccount to null text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                mBinding?.etAccount?.setText(data?.getStringExtra("change"))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            NotificationUtils.cancelAll()
            MKCSpec.onEnterBackground()
            MKCSpec.onAppStart()
            AppConfig.getTokenManager().clear()
            AppDatabase.getInstance().profileDao().clearAll()
        } catch (e: Exception) { e.printStackTrace() }
        var rootView: View? = null
        if (mBinding == null) {
            val vie = inflater.inflate(com.torderio.china.ecollege.R.layout.fragment_login_new, container, false)
            mBinding = DataBindingUtil.bind(vie)
            // Scoped to this fragment, so the same LoginViewModel instance is returned for as long
            // as the fragment lives.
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
                // Runs on the reused path too, so the authResult handler is re-subscribed for the
                // recreated view.
                initAb()
            }
        }
        (activity as DashboardActivity).setOnBackPressedCallback(object : BackPressHandler() {
            override fun onPressedCallback(): Boolean {
                if (mBinding?.includeCode?.codeLayout?.visibility == View.VISIBLE) {
                    mBinding?.includeCode?.codeLayout?.visibility = View.GONE
                    timer?.cancel()
                    return true
                }
                return false
            }
        })
        // A pending name from ShareValueService takes priority and is consumed once by setting it
        // to null. Otherwise the stored "login_user_id" is used, or an empty string. etPassword is always
        // cleared.
        val mShareValueService = ShareValueService.getInstance()
        // An empty pending name falls back to the "login_user_id" saved in the "login_user"
        // preferences.
        if (TextUtils.isEmpty(mShareValueService?.loginUserName)) {
            val sharedPreferences = context?.getSharedPreferences("login_user", Context.MODE_PRIVATE)
            mBinding?.etAccount?.setText(sharedPreferences?.getString("login_user_id", ""))
        } else {
            mBinding?.etAccount?.setText(mShareValueService?.loginUserName)
            mShareValueService?.loginUserName = null
        }
        mBinding?.etPassword?.setText("")
        MKCSpec.onRestart()
        val luaService = BaseApplication.getInstance().luaService
        luaService?.stopBusy()
        return rootView
    }

    /**
     * Cancels the countdown so its ticks stop writing into the overlay once the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        val luaService = BaseApplication.getInstance().luaService
        luaService?.reSetStyle()
        // After a 200 ms delay, two startup views in the host activity are hidden. The cast treats
        // the context as an Activity, and if either view is missing, the safe call skips it.
        mBinding?.etAccount?.postDelayed({ (context as Activity?)?.run {
            (findViewById<View>(com.torderio.china.ecollege.R.id.init_style))?.visibility = View.GONE
            (findViewById<View>(com.torderio.china.ecollege.R.id.init_login_style))?.visibility = View.GONE
        } }, 200)
    }

    /**
     * Shown only when UserAgreementUtils says so. Agreeing records acceptance. Rejecting closes
     * the host through a safe cast, so nothing happens if the host isn't a DashboardActivity.
     */
    private fun showPrivacyAgreement() {
        if (UserAgreementUtils.shouldShowAgreement()) {
            activity?.let { PrivacyAgreementDialog.Builder(it) }?.run {
                setAgreeClick { UserAgreementUtils.setAgreementAccepted() }
                setRejectClick { (this@DashBoardLoginFragment.activity as? DashboardActivity)?.close() }
                create()
            }
        }
    }

    companion object {
        /**
         * Both flags are stored in fields, not in fragment arguments. A fragment built with the
         * plain constructor keeps the default of true for both.
         */
        fun newInstance(network: Boolean,  havaBack: Boolean): DashBoardLoginFragment {
            val fragment = DashBoardLoginFragment()
            fragment.network = network
            fragment.havaBack = havaBack
            return fragment
        }
    }
}
