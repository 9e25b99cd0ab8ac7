/*
 * Hosts a stack of TabPageLayout pages for one tab, and the last TabPageLayout child is the top
 * page. openUrl either sends a URL out of the tab bar or adds a new TabWebPageWidget page on top.
 * popPage removes the top page and brings the one beneath to the front, or closes the fragment
 * when one page or fewer remains. The top-page helpers forward lifecycle calls to the topmost
 * page's widget.
 */
package com.hp.torderio.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.hp.jslib.LayoutIds
import com.hp.torderio.BaseApplication
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.ui.TabRcFragment
import com.hp.torderio.widget.TabWebPageWidget
import com.hp.torderio.widget.model.TabPageModel

import java.util.HashMap

class TabRootPageLayout : FrameLayout {
    var fragment: TabRcFragment? = null
    var oldUrl: String? = null
    /**
     * lastUrl and lastUrlTimestamp record the last accepted open, and openUrl uses them to drop
     * quick repeats.
     */
    var lastUrl = ""
    var lastUrlTimestamp: Long = System.currentTimeMillis()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @Synchronized
    fun addPage(item: TabPageLayout) {
        // Pages inflated without a parent have no layout params, so each page is made to fill the
        // container.
        if (null == item.layoutParams) {
            item.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        addView(item)
    }

    fun popPage() {
        val layouts = stack
        // With one page or none, popping closes the whole fragment instead of removing the last
        // page.
        if (layouts.size() <= 1) {
            fragment?.closeFragment(null)
        } else {
            val popLayout = layouts.valueAt(layouts.size() - 1)
            // The removal is posted, so the popped widget gets setBackend and the stack is read
            // again on a later UI pass, when the new top, if any, gets onFront.
            popLayout.post {
                val widget = popLayout.widget
                widget?.setBackend()
                removePage(popLayout)
                val layoutList = stack
                if (layoutList.size() > 0) {
                    val lastLayout = layoutList.valueAt(layoutList.size() - 1)
                    val frontWidget = lastLayout?.widget
                    frontWidget?.onFront()
                }
            }
        }
    }

    fun openUrl(url2: String) {

        // Repeats are compared by resolved URL: opened at 5000 ms, the same URL at 5600 ms is
        // dropped (600 < 1000), but at 6200 ms it opens, since the timestamp moves only on
        // accepted opens.
        var url = BaseApplication.getInstance().resolveUrl(url2)
        // 同一地址一秒内重复打开时忽略
        if ( lastUrl == url && System.currentTimeMillis() - lastUrlTimestamp < 1000) {
            return;
        }
        lastUrl = url;
        lastUrlTimestamp = System.currentTimeMillis()
        val uri = Uri.parse(url)
        val params: HashMap<String, String> = MKCPageDispatchManager.getParam(uri)
        if (params.get("outside_tabbar") == "true") {
            //需要跳出tabbar外打开
            MKCPageDispatchManager.dealNav(url)
        } else {
            val fragment = fragment
            // Without a fragment the URL is ignored, though lastUrl was already updated.
            if (fragment != null) {
                val model =
                    TabPageModel(LayoutIds.tab_web_page,params)
                val webpage = TabWebPageWidget(context,model, fragment)

                // initView is posted, so it runs after addPage below has put the page view in the
                // hierarchy.
                post(InitViewRunnable(webpage))
                addPage(webpage.tabPageView)

            }
        }
    }

    @Synchronized
    fun bringTopPageToFront() {
        // Scanning from the last child down means only the topmost TabPageLayout gets onFront, and
        // other views are skipped.
        for (i in childCount - 1 downTo 0) {
            val view = getChildAt(i)
            if (view is TabPageLayout) {
                view.widget?.onFront()
                break
            }
        }
    }

    @Synchronized
    fun pauseTopPage() {
        for (i in childCount - 1 downTo 0) {
            val view = getChildAt(i)
            if (view is TabPageLayout) {
                view.widget?.onPause()
                break
            }
        }
    }

    @Synchronized
    fun resumeTopPage() {
        for (i in childCount - 1 downTo 0) {
            val view = getChildAt(i)
            if (view is TabPageLayout) {
                view.widget?.onResume()
                break
            }
        }
    }

    @Synchronized
    fun removePage(item: TabPageLayout) {
        removeView(item)
    }

    /** 以子 view 下标为 key 的页面栈 */
    val stack: SparseArray<TabPageLayout>
        @Synchronized get() {
            val result = SparseArray<TabPageLayout>()

            for (i in 0 until childCount) {
                val view = getChildAt(i)
                if (view is TabPageLayout) {
                    result.put(i, view)
                }
            }
            return result
        }

    @Synchronized
    fun setTopPageBackend() {
        for (i in childCount - 1 downTo 0) {
            val view = getChildAt(i)
            if (view is TabPageLayout) {
                view.widget?.setBackend()
                break
            }
        }
    }

    private class InitViewRunnable(private val widget: TabWebPageWidget) : Runnable {
        override fun run() {
            widget.initView()
        }
    }
}
