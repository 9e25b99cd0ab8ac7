/*
 * Wraps a string parameter map for one tab page, copying its id, bundle, tab name and url into
 * fields once, at construction.
 */
package com.hp.torderio.widget.model

import android.text.TextUtils

data class TabPageModel(var pageViewId: Int, var param: HashMap<String, String>) {

    var tabPageId: String? = null
    var url: String? = null
    var bundle: String? = null
    var tabName: String? = null

    init {
        this.tabPageId = param["id"]
        // A missing or empty url falls back to srcurl, which may itself be null.
        this.url = if (TextUtils.isEmpty(param["url"])) param["srcurl"] else param["url"]
        this.bundle = param["bundle"]
        this.tabName = param["tabName"]
    }

}
