/*
 * Gives BasePage a default implementation where every hook does nothing and canResume is true; the
 * only state is the page id, so subclasses override just what they need.
 */
package com.hp.torderio.ui

open class BasePageWidget : BasePage {
    override fun getFragmentUUID(): String = ""
    override fun getStackFlag(): String = ""
    var pId: String = ""
    override fun getPageId(): String = pId
    /**
     * A null id is stored as an empty string.
     */
    override fun setPageId(s: String?) {
        pId = s ?: ""
    }
    override fun onFront() {
    }

    open fun onResume() {
    }

    open fun onPause(){
    }

    open fun initView() {}
    override fun canResume(): Boolean {
        return true
    }

    override fun setBackend() {

    }

    /**
     * 关闭视图调用
     */
    open fun closeView(data: Any?) {

    }
}
