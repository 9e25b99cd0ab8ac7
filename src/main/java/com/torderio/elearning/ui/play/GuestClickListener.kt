/*
 * Hands each tapped guest url straight to MKCPageDispatchManager.dealNav. The parameter is
 * non-null, so no check is needed.
 */
package com.torderio.elearning.ui.play

import com.hp.torderio.ui.MKCPageDispatchManager
import com.torderio.elearning.ui.adapter.VideoShowGuestListAdapter

class GuestClickListener : VideoShowGuestListAdapter.SetOnClickListener {
    override fun onClickView(url: String) {
        MKCPageDispatchManager.dealNav(url)
    }
}
