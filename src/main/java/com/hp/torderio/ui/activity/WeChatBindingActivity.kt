/*
 * Links a WeChat account to a seller account. It shows the WeChat nickname and avatar from the
 * response that ARouter injects, takes a seller id and a password, and logs in with them. The bind
 * button gets its enabled style only while both fields pass the length checks, and each field's
 * watcher re-checks both fields. When authResult reports success, bindWechat is called with the
 * response's binding_code and the new auth token. Any other result goes to login(), which closes
 * the dialog, notifies the token manager and finishes.
 */
package com.hp.torderio.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseActivity
import com.hp.torderio.databinding.ActivityWechatBindingBinding
import com.hp.torderio.model.login.WeChatLoginResponse
import com.hp.torderio.utils.ToastUtils2
import com.hp.torderio.viewmodel.LoginViewModel
import com.mk.live.R

@Route(path = "/dashboard/WeChatBindingActivity")
class WeChatBindingActivity : BaseActivity(), View.OnClickListener {

    var binding: ActivityWechatBindingBinding? = null
    private var loginViewModel: LoginViewModel? = null
    var bitmap: Bitmap? = null

    @JvmField
    @Autowired(name = "WeChatLoginResponse")
    var weChatLoginResponse: WeChatLoginResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, because initListener reads weChatLoginResponse to fill in the
        // nickname and avatar.
        ARouter.getInstance().inject(this)
        binding = DataBindingUtil.setContentView(this, com.torderio.china.ecollege.R.layout.activity_wechat_binding)

        loginViewModel = ViewModelProviders.of(this, LoginViewModelFactory())
            .get(LoginViewModel::class.java)

        loginViewModel?.setContext(this)

        initView(true)
    }

    private fun initEtListener() {

        // Starts in the disabled style, since both fields are empty when the screen opens.
        judeBtnBg(false)

        binding?.sellerIdEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Enabled only when the seller id is exactly 12 characters and the trimmed
                // password has at least 5. For example, a 12-character id with "abcd" stays
                // disabled, and typing "e" enables it.
                if (s.toString().length == 12) {
                    if (binding?.passwordEdit?.text.toString().trim().length > 4) {
                        judeBtnBg(true)
                    } else {
                        judeBtnBg(false)
                    }
                } else {
                    judeBtnBg(false)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding?.passwordEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Mirrors the seller-id watcher, so typing in either field re-evaluates both
                // conditions.
                if (s.toString().length > 4) {
                    if (binding?.sellerIdEdit?.text.toString().trim().length == 12) {
                        judeBtnBg(true)
                    } else {
                        judeBtnBg(false)
                    }
                } else {
                    judeBtnBg(false)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
    }

    override fun initActionBar() {
    }

    override fun initListener() {

        runOnUiThread {
            binding?.nickNameText?.text = weChatLoginResponse?.data?.user_info?.nick_name
        }

        binding?.avatarImage?.let { img ->
            Glide.with(this).load(weChatLoginResponse?.data?.user_info?.head_img_url).into(img)
        }
        loginViewModel?.run {
            loginResult.observe(this@WeChatBindingActivity) { state ->
                state ?: return@observe
            }
            authResult.observe(this@WeChatBindingActivity) { auth ->
                auth ?: return@observe
                // Any message resource is shown first, whether the result succeeded or not.
                auth.messageRes?.let {
                    ToastUtils2.showCenteredRes(this@WeChatBindingActivity, it)
                }
                auth.result?.let {auth ->
                    if (auth.isSuccess()) {

                        // Binding needs both the code from the WeChat response and the token the
                        // login just returned.
                        loginViewModel?.bindWechat(weChatLoginResponse?.data?.binding_code,auth.authToken,this@WeChatBindingActivity)
                    }
                    else {
                        login()
                    }
                }
            }

        }

        initEtListener()
        binding?.bindButton?.setOnClickListener(this)
        binding?.backImage?.setOnClickListener(this)
    }

    override fun initWidget() {
    }

    /**
     * Switches the bind button between the enabled color and the normal mipmap background, and
     * sets clickability to match.
     */
    fun judeBtnBg(isLegal: Boolean) {
        if (isLegal) {
            binding?.bindButton?.background = getDrawable(R.color.error_msg_color_red)
            binding?.bindButton?.isClickable = true
        } else {
            binding?.bindButton?.background = getDrawable(R.mipmap.login_normal_bg)
            binding?.bindButton?.isClickable = false
        }
    }

    fun login() {
        loginViewModel?.dismissDialog()

        // Reports a login result of true to the app's token manager before closing the screen.
        AppConfig.getTokenManager().notifyLoginResult(true)

        finish()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when(v.id) {
                com.torderio.china.ecollege.R.id.btn_binding -> {

                    // If either field is empty, a centered toast is shown and no login request is
                    // sent.
                    if (TextUtils.isEmpty(binding?.sellerIdEdit?.text.toString()) || TextUtils.isEmpty(
                            binding?.passwordEdit?.text.toString()
                        )
                    ) {
                        ToastUtils2.showCentered(this, "请输入您的美容顾问编号和密码")
                        return
                    }

                    // Passes the raw, untrimmed field text, unlike the trimmed lengths the
                    // watchers check.
                    loginViewModel?.login(
                        binding?.sellerIdEdit?.text.toString(),
                        binding?.passwordEdit?.text.toString(),
                        this,
                        false,
                        true
                    )
                }
                com.torderio.china.ecollege.R.id.img_back -> finish()
            }
        }
    }
}
