/*
 * Sends taps on a comment's head or its report control to MKCPageDispatchManager.dealNav with the
 * given url.
 */
package com.torderio.elearning.ui.play

import com.hp.torderio.ui.MKCPageDispatchManager
import com.torderio.elearning.ui.adapter.VideoCommentDetailsAdapter

class CommentItemClickListener : VideoCommentDetailsAdapter.OnItemClickListener {
    override fun onItemHeadClick(url: String?) {
        // A null url leaves nothing to open, so the tap is silently ignored.
        if (url != null) {
            MKCPageDispatchManager.dealNav(url)
        }
    }

    override fun onItemReport(url: String?) {
        if (url != null) {
            MKCPageDispatchManager.dealNav(url)
        }
    }
}
