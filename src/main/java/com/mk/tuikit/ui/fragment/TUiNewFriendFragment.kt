/*
 * A plain page titled from tui_new_friend, with empty body text.
 */
package com.mk.tuikit.ui.fragment

import com.mk.tuikit.R

/** Friend requests. */
class TUiNewFriendFragment : TUiSimplePageFragment() {
    override fun title(): String = getString(R.string.tui_new_friend)
}
