/*
 * Fragment that shows one web page in the WebView of the fragment_me layout. newInstance stores
 * the target url. The first onCreateView builds the view, enables JavaScript, keeps navigation
 * inside the WebView, and loads the url after passing it through
 * AppConfig.baseEndpoint.buildURLString. Later onCreateView calls return the same cached view, so
 * the page is not loaded again.
 */
package com.hp.torderio.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseFragment
import com.hp.torderio.databinding.FragmentMeBinding
import com.hp.torderio.ui.BasePage
import com.torderio.china.ecollege.R

/**
 * 显示一个单独页面
 */
class WebFragment : BaseFragment(), BasePage {
    /**
     * Kept when the view is recreated, so the WebView and its loaded page survive; it is inflated
     * only once per fragment instance.
     */
    private var mView: View? = null
    private var mBinding: FragmentMeBinding? = null
    var url = ""
    override fun getStackFlag(): String {
        return ""

    }

    override fun setBackend() {
    }

    override fun onFront() {
    }

    override fun getFragmentUUID(): String {
        return ""
    }

    override fun setPageId(pageId: String?) {
    }

    override fun getPageId(): String {
        return ""
    }

    override fun canResume(): Boolean {
        return true;
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A cached view may still be attached to its old container, and Android throws if a view
        // with a parent is added again, so it is detached first.
        if (mView != null) {
            val parent = mView?.parent as? ViewGroup
            parent?.removeView(mView)
        } else {
            mView = inflater.inflate(R.layout.fragment_me, container, false);
            mBinding = DataBindingUtil.bind<FragmentMeBinding>(mView!!)
            mBinding?.webView?.settings?.javaScriptEnabled = true
            // Defers to the default behaviour, which keeps clicked links loading inside this
            // WebView.
            mBinding?.webView?.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
            mBinding?.webView?.webChromeClient = WebChromeClient()
            // An empty url loads nothing. Because url is overwritten with the built address, the
            // build runs only in this first-inflation branch.
            if (!TextUtils.isEmpty(url)) {
                url = AppConfig.baseEndpoint.buildURLString(url)
                println("urls = [$url], container = [$container], savedInstanceState = [$savedInstanceState]")
                mBinding?.webView?.loadUrl(url)
            }
        }
        return mView

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    companion object {
        fun newInstance(target_url: String): WebFragment {
            val fragment = WebFragment();
            fragment.url = target_url
            return fragment;
        }
    }
}
