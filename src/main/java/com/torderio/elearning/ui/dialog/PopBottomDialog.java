/*
 * Wraps the caller's content in a full-screen transparent container, pins it to the bottom, and
 * slides it in and out with animations. setContentView must run before show(), because show() uses
 * the container and content view that it stores. Cancelling, whether by an outside tap or by back
 * handling, goes through the overridden cancel(). That method plays the exit animation and only
 * then calls the real cancel. While either animation runs, taps are ignored.
 */
package com.torderio.elearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.torderio.elearning.AnimIds;
import com.torderio.elearning.StyleIds;

public class PopBottomDialog extends Dialog implements
        View.OnClickListener {
    public interface BackClickListener{
        void onBackPressed();
    }

    private Context mContext;

    private RelativeLayout mParentLayout;

    private View mContentView;

    /**
     * True from the start to the end of an enter or exit animation; onClick returns early while it
     * is set, so taps during a transition are dropped.
     */
    private boolean mAnimating;

    // onBackPressed
    private BackClickListener mBackClickListener;

    /**
     * Gates only the outside-tap path in onClick.
     */
    private boolean mCancelable = true;

    public PopBottomDialog(Context context) {
        super(context, StyleIds.PopDialog);
        this.mContext = context;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    @Override
    public void setContentView(View view) {
        setCanceledOnTouchOutside(true);
        mParentLayout = new RelativeLayout(this.mContext);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mParentLayout.setBackgroundColor(Color.TRANSPARENT);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        mParentLayout.setLayoutParams(layoutParam);

        RelativeLayout.LayoutParams contentParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The content is full width and bottom-aligned, and its height comes from the content
        // itself.
        mParentLayout.addView(view, contentParam);

        mContentView = view;

        mParentLayout.setOnClickListener(this);

        // Giving the content its own listener keeps taps on it from reaching the container, so
        // only taps on the transparent area around it cancel.
        mContentView.setOnClickListener(this);

        super.setContentView(mParentLayout);
    }

    @Override
    public void show() {
        super.show();

        mParentLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(mContext,
            AnimIds.pop_enter);
        mContentView.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAnimating = false;
            }
        });
    }

    private void resetAnimation() {
        Animation animation = AnimationUtils.loadAnimation(mContext,
            AnimIds.pop_exit);
        mContentView.startAnimation(animation);

        // On end, hide the container and call the base cancel; waiting for the end keeps the
        // dialog on screen until the exit animation finishes.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mParentLayout.setVisibility(View.GONE);
                mAnimating = false;
                cancelDialog();
            }
        });
    }

    /**
     * Calls the base cancel directly, skipping the overridden cancel() that would start the exit
     * animation again.
     */
    private void cancelDialog() {
        super.cancel();
    }

    @Override
    public void cancel() {
        resetAnimation();
    }

    @Override
    public void onClick(View view) {
        if (mAnimating) {
            return ;
        }

        if (view == mContentView) {
            // clicks on the content itself are ignored
        } else if (view == mParentLayout) {
            if (mCancelable) {
                cancel();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With no listener, the base Dialog back handling calls cancel() when it cancels, so the
        // dialog animates out through the override; a set listener replaces that handling
        // entirely.
        if (null == mBackClickListener) {
            super.onBackPressed();
        } else {
            mBackClickListener.onBackPressed();
        }
    }

    public void setBackClickListener(
            BackClickListener backClickListener) {
        this.mBackClickListener = backClickListener;
    }

    public BackClickListener getBackClickListener() {
        return mBackClickListener;
    }

}
