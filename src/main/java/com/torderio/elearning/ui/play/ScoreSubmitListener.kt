/*
 * When the score dialog submits, the passed flag is stored as the current article's rating state.
 * Nothing happens while articleBean is null.
 */
package com.torderio.elearning.ui.play

import com.torderio.elearning.ui.dialog.CourseDetailsScoreDialog

class ScoreSubmitListener(
    private val activity: BaseVideoVerticalScreenViewActivity
) : CourseDetailsScoreDialog.SubmitListener {
    override fun onClickView(session: Boolean) {
        activity.articleBean?.isIs_rating = session
    }
}
