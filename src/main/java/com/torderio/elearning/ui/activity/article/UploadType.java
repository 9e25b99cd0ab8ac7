/*
 * Lists five media kinds: picture, animation, audio, video and other.
 */
package com.torderio.elearning.ui.activity.article;

public enum UploadType {

    PICTURE,
    ANIMATION,
    AUDIO,
    VIDEO,
    OTHER;
}
