/*
 * Follow modes: auto-follow new content, or the user is scrolling.
 */
package com.hp.torderio.ui.aiguide;

public enum AiGuideFollowState {
    FOLLOWING,
    USER_SCROLLING
}
