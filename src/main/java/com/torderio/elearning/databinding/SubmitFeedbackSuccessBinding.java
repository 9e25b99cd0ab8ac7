/*
 * Binds a view tree whose root is a LinearLayout, holding its container and complete-button views,
 * which are looked up once by id. A caller inflates the layout elsewhere, passes its root to bind,
 * and then reads the public fields or getRoot.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torderio.elearning.R;

public final class SubmitFeedbackSuccessBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView completeButton;

    private SubmitFeedbackSuccessBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout container, @NonNull android.widget.TextView completeButton) {
        this.rootView = rootView;
        this.container = container;
        this.completeButton = completeButton;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubmitFeedbackSuccessBinding bind(@NonNull View rootView) {
        // The cast requires the root itself to be a LinearLayout, or it throws ClassCastException.
        // Each child is searched by id within the root's subtree, and findViewById's result is
        // stored as is.
        return new SubmitFeedbackSuccessBinding((android.widget.LinearLayout) rootView, rootView.findViewById(R.id.submit_feedback_success_container), rootView.findViewById(R.id.submit_feedback_complete));
    }
}
