/*
 * Hides and restores the status and navigation bars for an activity. From API 30 it uses the
 * insets controller, with bars that reappear briefly on a swipe. Below that it sets the old system
 * UI flags, remembers each decor view's earlier flags, and installs a listener that hides the bars
 * again whenever they come back. exitImmersive restores the bars along the same API-level path
 * that enterImmersive took.
 */
package com.hp.torderio.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.WeakHashMap;

/**
 * Android 沉浸式/全屏辅助工具
 *
 * - API 30 及以上使用 WindowInsetsController，兼容旧版本 SYSTEM_UI_FLAG_*
 * - 管理 decorView 的可见性，记录旧状态并在退出时恢复，减少内存泄露
 */
public final class ImmersiveMode {
    /**
     * Flags each decor view had before its first enterImmersive below API 30, removed again by
     * exitImmersive. Weak keys let a decor view be collected even if exit is never called.
     */
    private static final WeakHashMap<View, Integer> savedSystemUiVisibilities = new WeakHashMap<>();

    public static void enterImmersive(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        Window window = activity.getWindow();
        if (window == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30 及以上使用新的 Window Insets 控制方式
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decorView = window.getDecorView();
            final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
            // 隐藏系统栏，并让用户可以通过滑动临时显示
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            // API 29 及以下使用旧的 System UI flags
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decorView = window.getDecorView();
            WeakHashMap<View, Integer> map = savedSystemUiVisibilities;
            // Only the first value is kept, so a second enter call does not overwrite the earlier
            // flags with the immersive ones.
            if (!map.containsKey(decorView)) {
                map.put(decorView, decorView.getSystemUiVisibility());
            }
            int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(flags);
            // Reapplies the flags whenever the system shows the bars again. The lambda keeps the
            // activity referenced until exitImmersive clears the listener.
            decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
                restoreImmersive(activity, decorView, visibility);
            });
        }
    }

    private static void restoreImmersive(Activity activity, View decorView, int visibility) {
        // Nothing is reapplied once the activity is finishing. Otherwise, only a change that
        // cleared the fullscreen bit, meaning the status bar is visible again, sets the immersive
        // flags back.
        if (activity.isFinishing()) return;

        // 状态栏重新出现时再次进入沉浸式
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(flags);
        }
    }

    public static void exitImmersive(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        Window window = activity.getWindow();
        if (window == null) return;

        // Cleared on every API level, since enterImmersive adds it on both paths.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View decorView = window.getDecorView();
        // Below API 30 the listener is removed before the flags are restored. Otherwise, restoring
        // flags without the fullscreen bit would fire restoreImmersive and hide the bars again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
            controller.show(WindowInsetsCompat.Type.systemBars());
        } else {
            // 移除监听，防止内存泄露
            decorView.setOnSystemUiVisibilityChangeListener(null);
            // 恢复原先记录的 System UI 状态，如果找不到则退回默认可显示状态
            Integer prev = savedSystemUiVisibilities.remove(decorView);
            if (prev != null) {
                decorView.setSystemUiVisibility(prev);
            } else {
                // 简单的退回：显示状态栏和导航栏
                int cleared = decorView.getSystemUiVisibility();
                // With no saved flags, the current ones lose every hiding and immersive bit, and
                // LAYOUT_STABLE is then set.
                cleared &= ~(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                cleared |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(cleared);
            }
        }
    }
}
