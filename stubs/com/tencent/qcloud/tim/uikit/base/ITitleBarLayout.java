// Stand-in for TUIKit's title bar positions, which can't be had.
package com.tencent.qcloud.tim.uikit.base;

public interface ITitleBarLayout {
    enum POSITION {LEFT, MIDDLE, RIGHT}
}
