/*
 * Base for pages that need only a title and one line of text. Subclasses supply title and may
 * override text. TUiBaseFragment calls init after inflating the shared tui_simple_page layout, and
 * init fills that layout.
 */
package com.mk.tuikit.ui.fragment

import android.view.View
import android.widget.TextView
import com.mk.tuikit.R
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout

/**
 * The chat module's plain pages: a title bar that goes back and one line of text.
 */
abstract class TUiSimplePageFragment : TUiBaseFragment() {
    abstract fun title(): String

    open fun text(): String = ""

    override fun getLayoutId(): Int = R.layout.tui_simple_page

    override fun init() {
        val titleBar = container?.findViewById<TitleBarLayout>(R.id.tui_page_titlebar)
        titleBar?.setTitle(title(), ITitleBarLayout.POSITION.MIDDLE)
        // INVISIBLE hides the right group but keeps its space in the bar.
        titleBar?.rightGroup?.visibility = View.INVISIBLE
        titleBar?.setOnLeftClickListener { closeFragment() }
        container?.findViewById<TextView>(R.id.tui_page_text)?.text = text()
    }

    /**
     * The page id is the concrete class name, for example TUiNewFriendFragment. setPageId ignores
     * what it is given.
     */
    override fun getPageId(): String = javaClass.simpleName

    override fun setPageId(pageId: String?) {
    }

    /**
     * With false, TUiBaseFragment's onResume skips onFront. Only onViewCreated calls it, and it is
     * empty here.
     */
    override fun canResume(): Boolean = false

    override fun onFront() {
    }

    override fun setBackend() {
    }
}
