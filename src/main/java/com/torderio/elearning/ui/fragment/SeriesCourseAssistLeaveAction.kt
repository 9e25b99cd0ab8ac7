/*
 * Wraps SeriesCourseFragment.markLeavingForWxShare as a no-argument function value.
 */
package com.torderio.elearning.ui.fragment

internal class SeriesCourseAssistLeaveAction(private val fragment: SeriesCourseFragment) : () -> Unit {
    override fun invoke() {
        fragment.markLeavingForWxShare()
    }
}
