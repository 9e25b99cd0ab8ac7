/*
 * Works as a plain no-argument function value, and each call sets the activity's
 * isLeavingForWxShare flag to true.
 */
package com.torderio.elearning.ui.play

// 标记页面即将离开去微信分享
internal class AssistHandleWxShareAction(
    private val activity: BaseVideoVerticalScreenViewActivity
) : () -> Unit {
    override fun invoke() {
        activity.isLeavingForWxShare = true
    }
}
