/*
 * Screen and system-bar measurements in pixels. Some come from app display metrics or BarUtils,
 * and others read platform resources directly, one of them through reflection on internal resource
 * ids.
 */
package com.hp.torderio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;

public class ScreenUtils3 {

    public static boolean hasSoftNavKeys(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        // Soft keys are assumed only when the device reports neither a permanent menu key nor a
        // hardware back key.
        return !hasMenuKey && !hasBackKey;
    }

    public static int dpToPx(float dp) {
        return (int) SizeUtils.applyDimension(dp, TypedValue.COMPLEX_UNIT_DIP);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform defines no such dimension, and
        // getDimensionPixelSize(0) then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    public static int getRealScreenHeight(Activity act) {
        Display d = act.getWindowManager().getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Real metrics include system decorations such as the navigation bar, so this can exceed
        // getScreenHeight.
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        return realHeight;
    }

    public static int getScreenHeight() {
        // App display metrics can leave out areas taken by system bars.
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight() {
        int height = BarUtils.getStatusBarHeight();
        return height;
    }

    public static int getStatusBarHeightReflect(Context App) {
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID

        try {
            // Reads the resource id from the platform's internal dimen class, then resolves it
            // through the given context's resources.
            Class<?> aClass = Class.forName("com.android.internal.R$dimen");
            Object obj = aClass.newInstance();
            Field field = aClass.getField("status_bar_height");
            String temp = field.get(obj).toString();
            int i = Integer.parseInt(temp);

            statusBarHeight1 = App.getResources().getDimensionPixelSize(i);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays -1 when any reflective step or the lookup throws.
        return statusBarHeight1;
    }
}
