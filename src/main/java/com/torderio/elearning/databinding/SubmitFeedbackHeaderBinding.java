/*
 * Holds the feedback header's LinearLayout root and its toolbar LinearLayout, found by the
 * submit_feedback_toolbar id beneath it.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torderio.elearning.R;

public final class SubmitFeedbackHeaderBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.LinearLayout toolbar;

    private SubmitFeedbackHeaderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubmitFeedbackHeaderBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws. The result of findViewById is
        // assigned to a LinearLayout through its generic return type, so a view of a different
        // class at that id fails at runtime.
        return new SubmitFeedbackHeaderBinding((android.widget.LinearLayout) rootView, rootView.findViewById(R.id.submit_feedback_toolbar));
    }
}
