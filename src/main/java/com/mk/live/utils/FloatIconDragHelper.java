/*
 * Installs a touch listener that treats each press as either a tap or a drag, and moves the view
 * by translation so its layout position stays untouched. Each bound view keeps its own press state
 * in small arrays captured by the listener. Drags are clamped to the parent's width and to its
 * height minus the visible bottom view chosen by orientation. resetPosition clears the translation
 * and any running animation.
 */
package com.mk.live.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lets a floating icon (announcement bell, survey) be dragged inside its parent, above the
 * bottom bar and the bottom container; a tap without a drag runs the click action.
 */
public class FloatIconDragHelper {

    public interface BoundsProvider {
        View getBottomBar();

        View getBottomContainer();

        boolean isPortrait();
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void bind(View view, BoundsProvider provider, Runnable onClick) {
        if (view == null) {
            return;
        }
        // Movement below this system slop on both axes still counts as a tap.
        final int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        // Arrays let the lambda update them: they hold the press x and y and the view's
        // translation x and y at the press.
        final float[] down = new float[4];
        final boolean[] dragging = {false};
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    down[0] = event.getRawX();
                    down[1] = event.getRawY();
                    down[2] = v.getTranslationX();
                    down[3] = v.getTranslationY();
                    dragging[0] = false;
                    // Consuming the press is what makes the later move and up events arrive.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - down[0];
                    float dy = event.getRawY() - down[1];
                    // Once a drag starts it continues even if the finger returns within the slop,
                    // and the following up no longer clicks.
                    if (!dragging[0] && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                        return true;
                    }
                    dragging[0] = true;
                    // The new translation is the starting translation plus the finger's total
                    // travel, so the view follows the finger without drift.
                    moveWithin(v, provider, down[2] + dx, down[3] + dy);
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging[0] && onClick != null) {
                        onClick.run();
                    }
                    return true;
                // Cancel also lands here, so an interrupted press never clicks.
                default:
                    return true;
            }
        });
    }

    private static void moveWithin(View v, BoundsProvider provider, float tx, float ty) {
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent == null) {
            v.setTranslationX(tx);
            v.setTranslationY(ty);
            return;
        }
        int bottom = parent.getHeight();
        if (provider != null) {
            View bar = provider.isPortrait() ? provider.getBottomContainer() : provider.getBottomBar();
            if (bar != null && bar.getVisibility() == View.VISIBLE && bar.getHeight() > 0) {
                bottom -= bar.getHeight();
            }
        }
        // getLeft/getTop are the laid-out place; the translation is the drag on top of it.
        float left = Math.max(0, Math.min(v.getLeft() + tx, parent.getWidth() - v.getWidth()));
        float top = Math.max(0, Math.min(v.getTop() + ty, bottom - v.getHeight()));
        v.setTranslationX(left - v.getLeft());
        v.setTranslationY(top - v.getTop());
    }

    /** Back to the place the layout gives it. */
    public static void resetPosition(View view) {
        if (view != null) {
            view.animate().cancel();
            view.setTranslationX(0f);
            view.setTranslationY(0f);
        }
    }
}
