/*
 * Rating dialog listener that stores the rating flag on the fragment's article, if the view model
 * and article exist. It then requests landscape orientation for the fragment's activity in every
 * case.
 */
package com.torderio.elearning.ui.fragment

import android.content.pm.ActivityInfo
import com.torderio.elearning.ui.dialog.CourseDetailsScoreDialog

internal class SeriesCourseSubmitListener(private val fragment: SeriesCourseFragment) : CourseDetailsScoreDialog.SubmitListener {
    override fun onClickView(isRating: Boolean) {
        fragment.videoViewModel?.articleBean?.isIs_rating = isRating
        fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}
