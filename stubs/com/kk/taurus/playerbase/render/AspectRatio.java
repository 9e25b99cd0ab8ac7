// Stand-in for PlayerBase's AspectRatio: how the video frame fills its view.
package com.kk.taurus.playerbase.render;

public enum AspectRatio {
    AspectRatio_FIT_PARENT
}
