/*
 * Names the lesson kinds: reading, following, video and series.
 */
package com.torderio.elearning.ui.activity.article;

public enum ArticleType {
    READING,
    FOLLOWING,
    VIDEO,
    SERIES
}
