/*
 * A dialog that wraps its content in a full-screen transparent layout, pins the content to the
 * bottom, and animates it in on show and out on cancel. Taps on the transparent area cancel when
 * cancelable, taps on the content are swallowed, and taps during an animation are ignored. cancel
 * plays the exit animation and closes the dialog only when it ends. setContentView must be called
 * before show or cancel, because both use the wrapper and content view it stores.
 */
package com.torderio.elearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.torderio.elearning.AnimIds;
import com.torderio.elearning.StyleRes;

public class ArticleReplyCommentPopBottomDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private View mContentView;
    /**
     * True between the start and end callbacks of the enter or exit animation; onClick ignores
     * taps while it is set.
     */
    private boolean mAnimating;
    /**
     * Kept here only and not passed to Dialog, so it governs taps on the transparent area in
     * onClick.
     */
    private boolean mCancelable = true;
    private RelativeLayout mParentLayout;
    private BackClickListener mBackClickListener;

    public interface BackClickListener {
        public void onBackPressed();
    }

    public ArticleReplyCommentPopBottomDialog(Context context) {
        super(context, StyleRes.bottomDialog);
        mContext = context;
    }

    private void cancelDialog() {
        // Lets the exit animation's end callback close the dialog through Dialog.cancel; calling
        // the overridden cancel there would start the exit animation again.
        super.cancel();
    }

    private void resetAnimation() {
        //隐藏弹窗加载动画
        Animation animation = AnimationUtils.loadAnimation(mContext, AnimIds.dialogExit);
        mContentView.startAnimation(animation);
        //设置动画监听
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
                mParentLayout.setVisibility(View.GONE);//动画结束后隐藏布局并关闭对话框
                mAnimating = false;
                cancelDialog();
            }
        });
    }


    @Override
    public void cancel() {
        resetAnimation();
    }

    public BackClickListener getBackClickListener() {
        return mBackClickListener;
    }

    @Override
    public void onBackPressed() {
        // Without a listener, Dialog.onBackPressed runs, which goes through the overridden cancel
        // and so also animates out; a listener replaces that behaviour entirely.
        if (mBackClickListener == null) {
            super.onBackPressed();
        } else {
            mBackClickListener.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (mAnimating) return;
        // The content view has its own click listener, so taps inside it stop here instead of
        // reaching the wrapper.
        if (v == mContentView) {
            return;
        }
        if (v == mParentLayout && mCancelable) {
            cancel();
        }
    }

    public void setBackClickListener(BackClickListener l) {
        mBackClickListener = l;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    @Override
    public void setContentView(View view) {
        setCanceledOnTouchOutside(true);

        // The wrapper fills the window with a transparent background, so taps outside the content
        // land on it and reach onClick.
        mParentLayout = new RelativeLayout(mContext);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mParentLayout.setBackgroundColor(Color.TRANSPARENT);//透明
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mParentLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The content fills the wrapper's width, wraps its height and is pinned to the bottom
        // edge.
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mParentLayout.addView(view, layoutParams2);

        mContentView = view;
        mParentLayout.setOnClickListener(this);

        mContentView.setOnClickListener(this);

        super.setContentView(mParentLayout);
    }

    @Override
    public void show() {
        super.show();
        // Made visible again because the exit animation leaves the wrapper GONE before cancelling.
        mParentLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(mContext, AnimIds.dialogEnter);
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
}
