/*
 * A plain page titled from tui_start_group, whose body text stays empty.
 */
package com.mk.tuikit.menu

import com.mk.tuikit.R
import com.mk.tuikit.ui.fragment.TUiSimplePageFragment

/** Start a group chat. */
class TUiStartGroupChatFragment : TUiSimplePageFragment() {
    override fun title(): String = getString(R.string.tui_start_group)
}
