package com.mk.tuikit.utils;

import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

/**
 * The chat module's log, written through the UI kit's log.
 */
public class TUiLog {

    public static void i(String tag, String msg) {
        TUIKitLog.i(tag, msg);
    }
}
