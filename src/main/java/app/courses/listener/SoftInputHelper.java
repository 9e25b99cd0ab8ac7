package app.courses.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/** The soft keyboard of an activity: shown or hidden, and whether the window resizes for it. */
public final class SoftInputHelper {
    private SoftInputHelper() {
    }

    public static void setSoftInputVisible(Activity activity, boolean visible) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        if (visible) imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        else imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Resizes the window for the keyboard (true) or lets the keyboard cover it (false). */
    public static void setKeyboardResizeEnabled(Activity activity, boolean enabled) {
        if (activity == null) return;
        activity.getWindow().setSoftInputMode(enabled
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }
}
