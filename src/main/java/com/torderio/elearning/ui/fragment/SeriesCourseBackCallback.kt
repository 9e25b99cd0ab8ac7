/*
 * Back callback that starts disabled; while enabled, it takes back presses and does nothing with
 * them.
 */
package com.torderio.elearning.ui.fragment

import androidx.activity.OnBackPressedCallback

internal class SeriesCourseBackCallback : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        // no-op
    }
}
