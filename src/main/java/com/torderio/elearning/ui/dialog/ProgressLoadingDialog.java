/*
 * A modal loading dialog whose image spins continuously and whose optional message appears only
 * when set. The rotation is built once in the constructor. onCreate, which Dialog runs during the
 * first show(), inflates the layout and finds the image, and show() then starts the rotation on
 * it. setMessage has to be called before the first show to take effect, because the text is read
 * only in onCreate.
 */
package com.torderio.elearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StyleIds;
import com.torderio.elearning.ViewIds;

public class ProgressLoadingDialog extends Dialog {
    private View loadingImage;
    private String mMessage;
    private ProgressLoadingDialog mProgressLoadingDialog;
    private RotateAnimation mRotateAnimation;

    @Override
    public void dismiss() {
        // Exceptions from clearing the animation or from the base dismiss are caught and dropped,
        // so dismiss does not pass them to the caller.
        try {
            if (loadingImage != null) {
                loadingImage.clearAnimation();
            }
            mProgressLoadingDialog = null;
            super.dismiss();
        } catch (Exception e) {

        }
    }

    public ProgressLoadingDialog(Context context) {
        super(context, StyleIds.CustomProgressDialog);
        initAnimation();
    }

    public void initAnimation() {
        // One full turn around the view's center, with the pivot at 0.5 of its own width and
        // height.
        mRotateAnimation = new RotateAnimation(0,
            360,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        // One repeat makes each cycle two 1000 ms turns; the listener then resets and restarts it,
        // so the spin continues until the animation is cleared.
        mRotateAnimation.setRepeatCount(1);
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setDuration(1000);
        mRotateAnimation.setAnimationListener(new ReStartAnimationListener());
    }

    private class ReStartAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            animation.reset();
            animation.setAnimationListener(new ReStartAnimationListener());
            animation.start();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    @Override
    public void show() {
        super.show();
        loadingImage.startAnimation(mRotateAnimation);
    }

    public ProgressLoadingDialog setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.progress_loading_dialog_layout);
        loadingImage = findViewById(ViewIds.loading_img);
        if (!TextUtils.isEmpty(mMessage)) {
            TextView message = findViewById(ViewIds.loading_msg);
            message.setText(mMessage);
        } else {
            findViewById(ViewIds.loading_msg).setVisibility(View.GONE);
        }
    }
}
