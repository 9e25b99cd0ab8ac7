/*
 * RecyclerView that decides, on every touch move, whether its parent may intercept the gesture. On
 * down it claims the gesture. On each move it keeps the claim when the step is more horizontal
 * than vertical and releases it otherwise, so vertical drags reach the parent. The AppBarLayout
 * reference is only stored and printed in log output, and the top flag is only stored.
 */
package com.hp.torderio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class HRecyclerView extends RecyclerView {

    private AppBarLayout parent;
    private boolean isTopFlag = false;

    public HRecyclerView(Context context) {
        super(context);
    }

    public HRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,
                defStyleAttr);
    }

    /**
     * Raw screen coordinates of the previous event in this gesture. Raw values are used so that
     * the view's own scrolling does not shift them.
     */
    int lastX = 0;
    int lastY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Claiming on down stops the parent from taking the gesture before the first move
                // has been measured.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // lastX and lastY are reset on ACTION_DOWN, so the first move compares against
                // the point where this gesture started.
                int dealtX = Math.abs(x - lastX);
                int dealtY = Math.abs(y - lastY);
                // Example: a step of 12px across and 5px down keeps the claim, while 5 across and
                // 12 down releases it. Equal steps also release it.
                if(dealtX > dealtY){
                    System.out.println("ACTION_MOVE = dealtX > dealtY 左右移动 自身处理=parent=" + parent);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else {
                    System.out.println("ACTION_MOVE = dealtX < dealtY 上下移动 父类处理=parent=" + parent);
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
            }
            default:
                break;
        }
        // The event is passed on to RecyclerView whichever way the claim went.
        return super.dispatchTouchEvent(ev);
    }

    public void setNestParent(AppBarLayout parent) {
        this.parent = parent;
    }


    public void setTopFlag(boolean topFlag) {
        isTopFlag = topFlag;
    }
}
