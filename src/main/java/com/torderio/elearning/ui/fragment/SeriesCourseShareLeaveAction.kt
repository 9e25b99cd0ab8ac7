/*
 * Another no-argument function value that calls markLeavingForWxShare on the given fragment.
 */
package com.torderio.elearning.ui.fragment

internal class SeriesCourseShareLeaveAction(private val fragment: SeriesCourseFragment) : () -> Unit {
    override fun invoke() {
        fragment.markLeavingForWxShare()
    }
}
