/* Stand-in for the Aliyun player SDK (AliPlayer + AliPlayerKit, a decoder and renderer that can't be had): see AliPlayerController. */
package com.aliyun.playerkit.slot;

public enum SlotType {
    TOP_BAR, BOTTOM_BAR, GESTURE_CONTROL, COVER, CENTER_DISPLAY, PLAY_STATE, SETTING_MENU, OPTION_PANEL, LANDSCAPE_HINT, LOG_PANEL
}
