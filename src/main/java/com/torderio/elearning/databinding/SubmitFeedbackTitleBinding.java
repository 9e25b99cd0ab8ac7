/*
 * Binds a view tree whose root is a RelativeLayout, keeping the back image and title text views
 * found by id. A caller passes an inflated root to bind once, then uses ivBack, tvTitle or
 * getRoot.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torderio.elearning.R;

public final class SubmitFeedbackTitleBinding implements ViewBinding {
    @NonNull
    private final android.widget.RelativeLayout rootView;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.TextView tvTitle;

    private SubmitFeedbackTitleBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull android.widget.ImageView ivBack, @NonNull android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubmitFeedbackTitleBinding bind(@NonNull View rootView) {
        // The root must itself be a RelativeLayout or the cast throws ClassCastException. The two
        // children are found by id anywhere under that root.
        return new SubmitFeedbackTitleBinding((android.widget.RelativeLayout) rootView, rootView.findViewById(R.id.submit_feedback_back), rootView.findViewById(R.id.submit_feedback_title_text));
    }
}
