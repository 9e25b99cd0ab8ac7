// Stand-in for TUIKit's popup helper, which can't be had: shows a view at an offset in the anchor.
package com.tencent.qcloud.tim.uikit.utils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindowUtil {
    public static PopupWindow popupWindow(View content, View anchor, int x, int y) {
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        window.showAtLocation(anchor, Gravity.TOP | Gravity.START, at[0] + x, at[1] + y);
        return window;
    }
}
