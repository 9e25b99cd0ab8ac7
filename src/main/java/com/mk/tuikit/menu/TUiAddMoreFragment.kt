package com.mk.tuikit.menu

import com.mk.tuikit.R
import com.mk.tuikit.ui.fragment.TUiSimplePageFragment

/** Add a friend, or with isGroup=true a group. */
class TUiAddMoreFragment : TUiSimplePageFragment() {
    override fun title(): String =
        getString(if (arguments?.getString("isGroup") == "true") R.string.add_group else R.string.tui_add_friend)
}
