/*
 * A plain page titled from tui_start_c2c, whose body text stays empty.
 */
package com.mk.tuikit.menu

import com.mk.tuikit.R
import com.mk.tuikit.ui.fragment.TUiSimplePageFragment

/** Start a one-to-one chat. */
class TUiStartC2CChatFragment : TUiSimplePageFragment() {
    override fun title(): String = getString(R.string.tui_start_c2c)
}
