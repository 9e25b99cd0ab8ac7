/*
 * Hosts one web page inside a tab's page stack. initView inflates a TabPageLayout and sets up a
 * WVJBWebView with its JavaScript bridge objects. It then loads the page URL, taking preloaded
 * content from PreLoadManager first when there is any, and styles the title bar from the page
 * model's parameter map. Navigation-bar buttons carry a ButtonStyle tag, and clickListener sends
 * each click to a bridge handler, to scheme navigation through the parent TabRootPageLayout, or to
 * script evaluation. Most other members rely on initView having run, because it fills the view
 * fields that several methods dereference with !!.
 */
package com.hp.torderio.widget

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.hp.jslib.DimensionIds
import com.hp.jslib.DrawableIds
import com.hp.jslib.SslErrorStringIds
import com.hp.jslib.WebViewIds
import com.hp.torderio.BaseApplication
import com.hp.torderio.WebViewBridgeApi
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.cus.jsbridge.DsJsApi
import com.hp.torderio.cus.jsbridge.JsApiViewModel
import com.hp.torderio.cus.jsbridge.JsNavigationBarModel
import com.hp.torderio.cus.jsbridge.WVJBWebView
import com.hp.torderio.cus.widget.HtmlInterface
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.PreLoadManager
import com.hp.torderio.ui.BasePageWidget
import com.hp.torderio.ui.TabRcFragment
import com.hp.torderio.utils.DeviceUtils
import com.hp.torderio.utils.ImageLoadUtils
import com.hp.torderio.utils.WebViewUtils
import com.hp.torderio.view.TabPageLayout
import com.hp.torderio.view.TabRootPageLayout
import com.hp.torderio.widget.model.TabPageModel
import com.hp.torderio.widget.model.VideoWebChromeClient
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * mContext is used for inflation, image loading and toasts. pageModel supplies the layout id, the
 * URL or asset bundle, and the parameters. fragment scopes the preload subscription and closes the
 * whole tab when only one page is left.
 */
class TabWebPageWidget(var mContext: Context, var pageModel: TabPageModel, var fragment: TabRcFragment) : BasePageWidget() {
    /**
     * Inflated without a parent on first access, which is the first line of initView. The cast
     * throws if the layout root is not a TabPageLayout.
     */
    val tabPageView: TabPageLayout by lazy { LayoutInflater.from(mContext).inflate(pageModel.pageViewId, null) as TabPageLayout }

    // webview 管理类
    var webView: WVJBWebView? = null
    /**
     * Captured in initWebview, and stays null if the layout has no web_view view.
     */
    var webSettings: WebSettings? = null

    //标题
    var textView: TextView? = null

    // actionbar
    var action_bar: View? = null

    /**
     * Placeholder shown by onReceivedError or by a failed initView, and hidden again by the reload
     * button.
     */
    var empty_content: View? = null

    // back
    var back: ImageView? = null

    //title
    var title = ""

    /**
     * Wraps the WebView with its own JsApiViewModel. It drives the busy dialog (showDialog and
     * closeDialog) and the front and laterCall lifecycle hooks.
     */
    var htmlInterface: HtmlInterface? = null

    // 全屏
    var isFullscreen: Boolean = false
    // 是否隐藏顶部加载进度条
    var isProgressHidden: Boolean = false


    /**
     * Hidden once a page finishes loading, or at once when isProgressHidden is set.
     */
    var progressBar: ProgressBar? = null

    /**
     * True while the WebView is resumed, so repeated setBackend or doResume calls reach
     * WebView.onPause or onResume only once per transition.
     */
    var isResume: Boolean = false
    /**
     * Set by onPause, so the next onResume calls htmlInterface.front() only after a real pause.
     */
    var isStop: Boolean = false

    /**
     * Shared by every button built in addBtn. The ButtonStyle type chooses the route, and any type
     * other than bridge, scheme or javascript does nothing.
     */
    var clickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // addBtn sets this tag before returning, so every button it builds has the tag this
            // cast needs.
            val buttonStyle = view.getTag(WebViewIds.tag_button_style) as JsNavigationBarModel.ButtonStyle

            if ("bridge" == buttonStyle.type) {
                val messageHandlers = webView!!.messageHandlers
                // A method with no native handler registered is passed to the page through
                // innerJavascriptInterface. A registered method is called directly on the native
                // side.
                if (!messageHandlers.containsKey(buttonStyle.method)) {
                    //如果未注册过则作为webapp端传过来的调用处理，即由webapp向native发数据
                    if (null != webView!!.innerJavascriptInterface) {
                        // A String arg is passed unchanged, null becomes an empty string, and
                        // anything else becomes JSON through the shared gson. For example, a map
                        // with id 1 becomes the text {"id":1}.
                        var arg = buttonStyle.arg
                        var argStr = ""
                        if (arg is String) {
                            argStr = arg
                        } else {
                            if (null != arg) {
                                argStr = JsApiViewModel.gson.toJson(arg)
                            }
                        }
                        // Errors from the page-side call are printed and swallowed, so a bad
                        // button does not crash the click.
                        try {
                            webView!!.innerJavascriptInterface.call(buttonStyle.method, argStr)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                } else {// 由native向webapp发数据
                    // Same conversion as the other branch, except that a null arg reaches the
                    // handler as null instead of an empty string.
                    var arg1 = buttonStyle.arg
                    if (arg1 is String) {
                        messageHandlers[buttonStyle.method]!!.handler(arg1 as String?, null)
                    } else {
                        if (null != arg1) {
                            messageHandlers[buttonStyle.method]!!.handler(JsApiViewModel.gson.toJson(arg1), null)
                        } else {
                            messageHandlers[buttonStyle.method]!!.handler(null, null)
                        }
                    }

                }

            } else if ("scheme" == buttonStyle.type) {
                val target_uri = buttonStyle.target_uri
                // Empty targets are skipped. dealNav acts only while this page sits in a
                // TabRootPageLayout.
                if (!TextUtils.isEmpty(target_uri)) {
                    dealNav(target_uri)
                }
            } else if ("javascript" == buttonStyle.type) {
                val script = buttonStyle.script
                // Empty scripts are skipped and anything else runs in the current page.
                if (!TextUtils.isEmpty(script)) {
                    webView!!.evaluateJavascript(script)
                }
            }
        }

    }

    /**
     * The order matters. widget is set first so the root layout can find this widget from its page
     * view. initWebview creates htmlInterface, which setStyle may need for the busy dialog.
     * progress_bar is looked up before setStyle because setStyle dereferences it with !!.
     */
    override fun initView() {
        tabPageView.widget = this
        initWebview()
        textView = tabPageView.findViewById<View>(WebViewIds.title_text) as TextView?
        action_bar = tabPageView.findViewById(WebViewIds.action_bar)
        empty_content = tabPageView.findViewById(WebViewIds.empty_content)
        empty_content?.visibility = View.GONE
        progressBar = tabPageView.findViewById<View>(WebViewIds.progress_bar) as ProgressBar?
        back = tabPageView.findViewById<View>(WebViewIds.back) as ImageView?
        val btn_reload = tabPageView.findViewById<TextView>(WebViewIds.btn_reload)
        var url: String = pageModel.url ?: if (pageModel.bundle != null) "file:///android_asset/" + pageModel.bundle else ""
        val b = Bundle()
        val param = pageModel.param
        // pageModel.param must be non-null, because this !! sits outside the try block and its
        // failure would not reach the fallback below.
        for (s in param!!.keys) {
            b.putString(s, param[s])
        }
        try {
            // Any failure from here on lands in the catch, which shows the empty placeholder
            // instead of the page.
            url = BaseApplication.resolveUrl(url)

            //判断是否有预加载数据，如果有则使用预加载数据
            PreLoadManager.getInstance().catchUrl(url, param.get("preload"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(object : CObserver<String>() {
                    // The preload stream runs on the io scheduler, is delivered on the main thread
                    // and is disposed with the fragment's lifecycle. isLoad lets only the first
                    // emitted value be loaded, and onError falls back to the resolved URL only
                    // while nothing has been loaded yet.
                    var isLoad = false

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (!isLoad) {
                            webView?.loadUrl(url)
                        }
                    }

                    override fun onNext(s: String) {
                        if (!isLoad) {
                            webView?.loadUrl(s)
                        }
                        isLoad = true
                    }
                })

            // In debug builds the resolved URL is shown as a long toast.
            if (MKCSettings.debug) {
                Toast.makeText(
                        mContext,
                        "native webview  ->" + url, Toast.LENGTH_LONG
                ).show()
            }
            setStyle(pageModel.param)
            // The back arrow closes this page itself (closeTarget null).
            back?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    closeView(null)
                }
            })
            btn_reload.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Reloads the resolved URL, not any preloaded value, and reapplies the style.
                    // It also undoes what onReceivedError changed: the WebView is shown, the
                    // placeholder hidden, and the action bar hidden again for fullscreen pages.
                    webView?.visibility = View.VISIBLE
                    //重新加载数据

                    webView?.loadUrl(url)
                    setStyle(pageModel.param)
                    if (isFullscreen) {
                        action_bar?.visibility = View.GONE
                    }
                    empty_content?.visibility = View.GONE
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            // The action bar is forced visible so the back arrow stays reachable while the
            // placeholder is shown.
            empty_content?.visibility = View.VISIBLE
            action_bar?.visibility = View.VISIBLE
            back?.setOnClickListener { closeView(null) }
        }

    }

    /**
     * Settings are applied before the clients and bridge objects are attached. htmlInterface and
     * DsJsApi each get their own JsApiViewModel, and WebViewBridgeApi is added as a third object,
     * all with a null namespace.
     */
    private fun initWebview() {
        webView = tabPageView.findViewById<View>(WebViewIds.web_view) as WVJBWebView?
        webSettings = webView?.settings
        // Keeps page text at its CSS size whatever the system font scale is.
        webSettings?.textZoom = 100
        val userAgent = webSettings?.userAgentString
        // Appends the device suffix after a space, so the server can recognise this app.
        webSettings?.userAgentString = userAgent + " " + DeviceUtils.getUserAgentSuffix()
        // 设置WebView可以访问本地文件
        webSettings?.allowFileAccess = true
        // 设置WebView支持JavaScript的执行
        webSettings?.javaScriptEnabled = true
        // 设置混合内容，用于混合使用https和http 网页
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, https pages may load some http subresources.
            webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        //设置Cookie接受第三方
        if (Build.VERSION.SDK_INT >= 21) {
            // Third-party cookies are accepted for this WebView only.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        }
        // 设置是否支持放大缩小
        webSettings?.setSupportZoom(false)
        // 设置是否显示内置缩放工具
        webSettings?.builtInZoomControls = false
        // DOM storage and database are enabled for web apps that keep local data.
        webSettings?.domStorageEnabled = true
        webSettings?.databaseEnabled = true
        webView?.isHorizontalScrollBarEnabled = false
        //显示垂直滚动条
        webView?.isVerticalScrollBarEnabled = false
        // 设置播放视频不需要用户手势
        webSettings?.mediaPlaybackRequiresUserGesture = false

        // Focus is requested so inputs in the page can receive keyboard input.
        webView?.isFocusable = true
        webView?.requestFocus()
        // These file-URL restrictions are set only on API 16 and above, and any failure is printed
        // and ignored.
        if (Build.VERSION.SDK_INT >= 16) {
            try {
                // file URL 中的脚本不可读取其他文件
                webSettings?.allowFileAccessFromFileURLs = false
                // file URL 中的脚本不可跨域访问
                webSettings?.allowUniversalAccessFromFileURLs = false
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

        }
        // Called again from onFront each time the page returns to the top.
        WebViewUtils.setup(webView)
        webView?.webViewClient = TheWebViewClient(mContext)
        webView?.let {
            // The static field holds the most recently created chrome client. closeView clears it.
            val client = VideoWebChromeClient(tabPageView, this)
            VideoWebChromeClient.videoWebChromeclient = client
            it.webChromeClient = client
        }
        htmlInterface = HtmlInterface(webView, JsApiViewModel(webView, null, 1, this , fragment, fragment.activity))
        webView?.addJavascriptObject(DsJsApi(JsApiViewModel(webView, null, 1, this , fragment, fragment.activity)), null)
        webView?.let { it.addJavascriptObject(WebViewBridgeApi(it), null) }
    }




    /**
     * Reads title, fullscreen, progress_hidden, opaque and busy_hidden or busyhidden.
     * Boolean.valueOf treats only "true", ignoring case, as true, so any other text counts as
     * false.
     */
    private fun setStyle(map: HashMap<String, String>) {
        var value: String?
        //设置标题
        if (map.get("title") != null) {
            title = map.get("title").toString()
            // Decoded only when a percent sign appears, so "a%20b" becomes "a b". A malformed
            // escape such as "%zz" throws and leaves the raw title.
            if (title.contains("%")) {
                try {
                    title = URLDecoder.decode(title)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
            textView?.text = title
        }

        //设置全屏
        if (null != map["fullscreen"] && java.lang.Boolean.valueOf(map["fullscreen"])) {
            action_bar?.visibility = View.GONE
            isFullscreen = true
            isProgressHidden = true
        }
        //设置加载进度条隐藏
        value = map["progress_hidden"]
        if (null != value) {
            isProgressHidden = java.lang.Boolean.valueOf(value)
        }
        if (isProgressHidden) {
            // The layout must contain progress_bar whenever progress is hidden, or this !! throws.
            progressBar!!.visibility = View.GONE
        }
        //是否透明背景，设置是否自定绘制顶部状态栏高度
        value = map["opaque"]
        // A missing or "true" opaque value pads the top by the status bar height. "false" lets
        // content draw under the status bar.
        if (null == value || java.lang.Boolean.valueOf(value)) {
            tabPageView.setPadding(0, DeviceUtils.getStatusBarHeight(), 0, 0)
        } else {
            tabPageView.setPadding(0, 0, 0, 0)
        }
        //是否显示加载框
        value = map["busy_hidden"]
        // busy_hidden wins, and busyhidden is read only when busy_hidden is absent. The dialog
        // opens only for a present, non-true value such as "false", and onPageFinished closes it.
        if (null == value) {
            value = map["busyhidden"]
        }
        if (null != value && !java.lang.Boolean.valueOf(value)) {
            htmlInterface?.showDialog()
        }
        val leftButtonContainer = tabPageView.findViewById<View>(WebViewIds.left_content)
        val rightButtonContainer = tabPageView.findViewById<View>(WebViewIds.right_content)
        // The title is recentered against whatever buttons the containers currently hold.
        setTitleLocation(leftButtonContainer, rightButtonContainer)
    }

    /**
     * Always returns a new ImageView. An icon starting with http is loaded remotely, and the four
     * named icons map to drawables. Any other icon leaves the button blank but still clickable.
     */
    fun addBtn(style: JsNavigationBarModel.ButtonStyle): View? {
        val imageView = ImageView(mContext)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageView.layoutParams = layoutParams
        val icon = style.icon
        if (icon != null) {
            if (icon.startsWith("http")) {
                ImageLoadUtils.loadImage(mContext, imageView, icon)
            } else {
                if ("back" == icon) {
                    imageView.setImageResource(DrawableIds.icon_back)
                } else if ("message" == icon) {
                    imageView.setImageResource(DrawableIds.icon_message);
                } else if ("service" == icon) {
                    imageView.setImageResource(DrawableIds.icon_service)
                } else if ("home" == icon) {
                    imageView.setImageResource(DrawableIds.icon_home)
                }
            }
        }
        imageView.setOnClickListener(clickListener)
        imageView.setTag(WebViewIds.tag_button_style, style)
        // Horizontal padding comes from a dimension resource and is applied on both sides.
        val dimension = tabPageView.resources.getDimension(DimensionIds.button_padding).toInt()
        imageView.setPadding(dimension, 0, dimension, 0)
        return imageView
    }

    /**
     * With one page or fewer on the stack, the whole fragment closes. A null target pops this
     * page. A target found by pageId is kept while every other page is removed. A target not found
     * either pops this page or is handed to the fragment, depending on canBack.
     */
    override fun closeView(closeTarget: Any?) {
        val parent = tabPageView.parent
        if (parent is TabRootPageLayout) {
            val root: TabRootPageLayout = parent
            val stack = root.stack
            if (stack.size() <= 1) {
                fragment.closeFragment(null)

            } else {
                //如果closeTarget为空,则关闭自己
                if (closeTarget == null) {
                    // Posted so removal runs after the current callback returns. setBackend pauses
                    // the WebView before removal, and callFront resumes the new top page.
                    tabPageView.post {
                        tabPageView.widget?.setBackend()
                        root.removePage(tabPageView)
                        callFront(root)
                    }
                } else {//关闭closeTarget
                    // The first pass only checks whether any page in the stack has the target
                    // pageId.
                    var isOn = false
                    var i = 0
                    val length = stack.size()
                    while (i < length) {
                        val key = stack.keyAt(i)
                        val layout = stack.valueAt(i)
                        val widget = layout.widget
                        if (closeTarget == widget?.pageId) {
                            isOn = true
                        }
                        i++
                    }
                    //关闭除closeTarget外的所有pageview
                    if (isOn) {
                        // Removals are posted rather than run, so the stack is not changed while
                        // these indexes are walked. The callFront post is queued after them and
                        // runs last. For example, with stack A, B, C and target B, pages A and C
                        // are removed and B comes to the front.
                        var i = 0
                        val length = stack.size()
                        while (i < length) {
                            val key = stack.keyAt(i)
                            val layout = stack.valueAt(i)
                            if (closeTarget != layout.widget?.pageId) {
                                tabPageView.post {
                                    layout.widget?.setBackend()
                                    root.removePage(layout)
                                }
                            }
                            i++
                        }
                        tabPageView.post { callFront(root) }
                    }

                    if (!isOn) {

                        // If the fragment cannot go back to the target, only this page is popped.
                        if (!fragment.canBack(closeTarget)) {
                            tabPageView.post {
                                tabPageView.widget?.setBackend()
                                root.removePage(tabPageView)
                                callFront(root)
                            }

                        } else {
                            fragment.closeFragment(closeTarget)
                        }

                    }

                }
            }
        }
        // Runs on every call, even when the parent is not a TabRootPageLayout and nothing was
        // closed.
        VideoWebChromeClient.videoWebChromeclient = null
    }

    /**
     * The top page is the last index in the stack. An empty stack does nothing.
     */
    fun callFront(rootView: TabRootPageLayout) {
        val stack = rootView.stack
        val size2 = stack.size()
        if (size2 > 0) {
            val layout = stack.valueAt(size2 - 1)
            if (layout != null) {
                val widget2 = layout.widget
                widget2?.onFront()
            }
        }
    }

    /**
     * The URL is silently dropped when this page is not attached to a TabRootPageLayout.
     */
    fun dealNav(url: String) {
        val parent = tabPageView.parent
        if (parent is TabRootPageLayout) {
            val root: TabRootPageLayout = parent
            root.openUrl(url)
        }
    }

    /**
     * Detaches the page view from its current parent, so the caller can add it elsewhere without a
     * duplicate-parent error.
     */
    fun getView(): View {
        if (tabPageView.parent is ViewGroup) {
            (tabPageView.parent as ViewGroup).removeView(tabPageView)
        }
        return tabPageView
    }

    /**
     * Does nothing unless resumed, so pausing twice reaches WebView.onPause only once.
     */
    override fun setBackend() {
        if (!isResume) {
            return
        }
        println("tabwebpage" + this + "---------setBackend()")
        webView?.onPause()
        isResume = false
    }

    /**
     * Mirror of setBackend: it returns early when already resumed.
     */
    fun doResume() {
        println("tabwebpage" + this + "---------doResume()")
        if (isResume) {
            return
        }
        webView?.onResume()
        isResume = true
    }

    /**
     * Resumes the WebView, tells the page it is in front, and reapplies the WebViewUtils setup.
     */
    override fun onFront() {
        println("tabwebpage" + this + "---------onFront()")
        doResume()
        if (htmlInterface != null) {
            htmlInterface?.front()
            WebViewUtils.setup(webView)
        }
    }

    override fun onPause() {
        super.onPause()
        setBackend()
        isStop = true
    }


    /**
     * canResume from the base class can veto the resume. front() runs only after a pause set
     * isStop, and laterCall runs on every allowed resume.
     */
    override fun onResume() {
        super.onResume()
        if (!canResume()) {
            return
        }
        doResume()
        if (isStop) {
            htmlInterface?.front()
        }
        isStop = false
        htmlInterface?.laterCall()
    }

    /**
     * Forces the bar visible and restores status-bar padding, overriding the fullscreen and opaque
     * choices made in setStyle.
     */
    fun setNavigationBar(actionbar: JsNavigationBarModel?) {
        action_bar?.visibility = View.VISIBLE
        tabPageView.setPadding(0, DeviceUtils.getStatusBarHeight(), 0, 0)
        setActionbar(actionbar)
    }

    /**
     * 设置导航栏 文字/背景/...
     */
    fun setActionbar(data: JsNavigationBarModel?) {
        // Colours are applied only when they start with "#". A bad hex value such as "#zz" makes
        // Color.parseColor throw.
        if (data != null) {
            if (data.backgroundcolor != null && data.backgroundcolor.startsWith("#")) {
                action_bar!!.setBackgroundColor(Color.parseColor(data.backgroundcolor))
            }
            if (data.color != null && data.color.startsWith("#")) {
                textView!!.setTextColor(Color.parseColor(data.color))
            }
            val title = data.title
            if (!TextUtils.isEmpty(title)) {

                textView!!.text = title
            }
            val leftLayout = tabPageView.findViewById<View>(WebViewIds.left_content) as LinearLayout
            val lefts = data.left

            // A non-null left list replaces the old buttons, and an empty one clears them. The
            // right list below replaces only when non-empty, so an empty right list keeps the
            // existing buttons.
            if (lefts != null) {
                leftLayout.removeAllViews()
                for (jsButtonStyle in lefts) {
                    // A null entry in the list throws at this !!.
                    leftLayout.addView(addBtn(jsButtonStyle!!))
                }
            }
            val rightLayout = tabPageView.findViewById<View>(WebViewIds.right_content) as LinearLayout
            val rights = data.right
            if (rights != null && rights.size > 0) {
                rightLayout.removeAllViews()
                for (jsButtonStyle in rights) {
                    rightLayout.addView(addBtn(jsButtonStyle!!))
                }
            }
            setTitleLocation(leftLayout, rightLayout)
        }
    }

    /**
     * 设置标题的位置
     */
    fun setTitleLocation(left: View, right: View) {
        // Measures both containers at their natural width and pads the title on the narrower side.
        // With left 120 px and right 40 px, the title gets 80 px of right padding. Equal widths
        // leave the previous padding as it was.
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        left.measure(w, h)
        val width1 = left.measuredWidth
        right.measure(w, h)
        val width2 = right.measuredWidth
        if (width1 > width2) {
            textView!!.setPadding(0, 0, width1 - width2, 0)
        } else if (width1 < width2) {
            textView!!.setPadding(width2 - width1, 0, 0, 0)
        }
    }

    /**
     * Delegated to the fragment, which owns the tab bar.
     */
    fun setTabVisibility(isVisible: Boolean) {
        fragment.setTabVisibility(isVisible)
    }

    /**
     * An inner class, so the callbacks can reach the widget's views and htmlInterface.
     */
    private inner class TheWebViewClient(private val context: Context)  : NBSWebViewClient() {

        /**
         * Known app prefixes, matched ignoring case, and any URL containing "fullscreen=" go to
         * dealNav. URLs ending in .pdf open externally. Other schemes go to an external
         * ACTION_VIEW. Returning false lets the WebView load file, content and http(s) URLs
         * itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url_str: String): Boolean {
            try {
                var url: String = url_str
                if (url.toLowerCase().startsWith("mk:///WebView".toLowerCase())) {
                    dealNav(url)
                    return true
                } else if (url.toLowerCase().startsWith("mk:///Intouch".toLowerCase())) {
                    dealNav(url)
                    return true
                } else if (url.toLowerCase().startsWith("http://localapp/Intouch".toLowerCase())) {
                    dealNav(url)
                    return true
                } else if (url.toLowerCase().contains("fullscreen=")) {
                    dealNav(url)
                    return true
                }
                if (url.endsWith(".pdf")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    // If no app handles the PDF, the outer catch makes the method return false, so
                    // the WebView tries to load it.
                    context.startActivity(intent)
                    return true
                }

                try {
                    // Decoding runs before the scheme test, so the external intent receives the
                    // decoded URL.
                    url = URLDecoder.decode(url, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                // The http prefix also covers https. Unhandled schemes are still consumed, even
                // when the intent fails.
                if (!url.startsWith("file") && !url.startsWith("content") && !url.startsWith("http")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        override fun onLoadResource(view: WebView, url: String?) {
            super.onLoadResource(view, url)
        }

        /**
         * Runs for every finished page, including later navigations, and closes the busy dialog
         * opened by setStyle.
         */
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            progressBar?.visibility = View.GONE

            if (htmlInterface != null) {
                htmlInterface?.closeDialog()
            }
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Swaps the WebView for the placeholder and shows the bar with status-bar padding, so back
         * and reload stay reachable.
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String?) {
            if (empty_content != null) {
                empty_content?.visibility = View.VISIBLE
                action_bar?.visibility = View.VISIBLE
                webView?.visibility = View.GONE
                tabPageView.setPadding(0, DeviceUtils.getStatusBarHeight(), 0, 0)
            }
        }

        fun getString(sid: Int): String = context.resources.getString(sid)

        /**
         * 证书错误
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Starts from a generic message and replaces it for four known primary errors. The
            // continue question is then appended, and the dialog buttons call proceed or cancel on
            // the handler. A failure to show the dialog is printed and ignored.
            val builder = AlertDialog.Builder(context)
            var message: String = getString(SslErrorStringIds.ssl_error)
            when (error.primaryError) {
                SslError.SSL_NOTYETVALID -> message = getString(SslErrorStringIds.ssl_not_yet_valid)
                SslError.SSL_EXPIRED -> message = getString(SslErrorStringIds.ssl_expired)
                SslError.SSL_IDMISMATCH -> message = getString(SslErrorStringIds.ssl_id_mismatch)
                SslError.SSL_UNTRUSTED -> message = getString(SslErrorStringIds.ssl_untrusted)
            }
            message += getString(SslErrorStringIds.ssl_continue_question)

            builder.setTitle(getString(SslErrorStringIds.ssl_error_title))
            builder.setMessage(message)
            builder.setPositiveButton(getString(SslErrorStringIds.ssl_continue), DialogInterface.OnClickListener { dialog, which -> handler.proceed() })
            builder.setNegativeButton(getString(SslErrorStringIds.ssl_cancel), DialogInterface.OnClickListener { dialog, which -> handler.cancel() })
            val dialog = builder.create()
            try {
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }



}
