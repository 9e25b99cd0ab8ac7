/*
 * Routed activity that reads a "urlParam" extra and dispatches it elsewhere. It registers itself
 * as the application's current activity on create and again on resume. openUrl URL-decodes the
 * value and then hands it to NavUtils.openLink, to a system ACTION_VIEW intent, or to nothing,
 * depending on its prefix, content and suffix. A missing or empty extra shows a toast and finishes
 * the activity.
 */
package com.hp.torderio

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.hp.torderio.databinding.ActivityPrivacyAgreementBinding
import com.hp.torderio.utils.NavUtils
import com.torderio.china.ecollege.R

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale

@Route(path = "/main/PrivacyAgreementActivity")
class PrivacyAgreementActivity : BaseActivity() {
    private var binding: ActivityPrivacyAgreementBinding? = null

    override fun initActionBar() {

    }

    override fun initWidget() {

    }

    override fun initListener() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DispatchModuleHandler reads currentActivity to find the fragment manager, so this
        // activity becomes the target of later dispatches.
        BaseApplication.getInstance().currentActivity = this
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_agreement)
        initView(true)
        val urlParam = intent.getStringExtra("urlParam")
        // TextUtils.isEmpty is true for both null and "", so the let below only runs with a
        // non-empty value.
        if (TextUtils.isEmpty(urlParam)) {
            Toast.makeText(this, "加载地址为空,请重试!", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        urlParam?.let {
            openUrl(it)
        }
    }

    private fun openUrl(newLoadUrl: String) {
        // Decodes once, using the platform default charset.
        var newUrl = URLDecoder.decode(newLoadUrl)
        if (newUrl.lowercase(Locale.getDefault()).startsWith("mk:///WebView".lowercase(Locale.getDefault()))) {
            NavUtils.openLink(newUrl)
            return
        } else if (newUrl.lowercase(Locale.getDefault()).startsWith("mk:///Intouch".lowercase(Locale.getDefault()))) {
            NavUtils.openLink(newUrl)
            return
        } else if (newUrl.lowercase(Locale.getDefault())
                .startsWith("http://localapp/Intouch".lowercase(Locale.getDefault()))
        ) {
            NavUtils.openLink(newUrl)
        } else if (newUrl.lowercase(Locale.getDefault()).contains("fullscreen=")) {
            NavUtils.openLink(newUrl)
        } else if (newUrl.endsWith(".pdf")) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(newUrl)
            startActivity(intent)
        } else {
            try {
                // Generic urls are decoded a second time as UTF-8, so a double-encoded "%252F"
                // ends up as "/".
                newUrl = URLDecoder.decode(newUrl, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }

        // Other schemes are handed to the system
        if (!newUrl.startsWith("file") && !newUrl.startsWith("content") && !newUrl.startsWith("http")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(newUrl))
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering again on resume keeps this activity as currentActivity after another
        // activity has replaced it.
        BaseApplication.getInstance().currentActivity = this
    }
}
