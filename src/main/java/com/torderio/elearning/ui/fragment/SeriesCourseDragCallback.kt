/*
 * App bar drag callback whose canDrag always returns true, so the app bar can always be dragged
 * directly.
 */
package com.torderio.elearning.ui.fragment

import com.google.android.material.appbar.AppBarLayout

internal class SeriesCourseDragCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return true
    }
}
