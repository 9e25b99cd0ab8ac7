/*
 * Tracks whether a scrolling view should keep following new content: it starts in FOLLOWING, a
 * user scroll switches to USER_SCROLLING and stops auto-scroll, and only resetForNewContent
 * switches back.
 */
package com.hp.torderio.ui.aiguide;

import org.jetbrains.annotations.NotNull;

public final class AiGuideFollowController {

    @NotNull
    private AiGuideFollowState state = AiGuideFollowState.FOLLOWING;

    @NotNull
    public final AiGuideFollowState getState() {
        return state;
    }

    public final boolean shouldAutoScroll() {
        return state == AiGuideFollowState.FOLLOWING;
    }

    public final void onUserScroll() {
        state = AiGuideFollowState.USER_SCROLLING;
    }

    public final void resetForNewContent() {
        state = AiGuideFollowState.FOLLOWING;
    }
}
