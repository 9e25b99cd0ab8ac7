/*
 * Names the kinds of content item an article can contain.
 */
package com.torderio.elearning.ui.activity.article;

public enum ArticleItemType {
    TEXT,
    PICTURE,
    ANIMATION,
    AUDIO,
    VIDEO
}
