/*
 * View binding for the feedback empty state. bind builds it from an inflated LinearLayout root
 * plus a container and text looked up by id, and FeedBackFragmentBindingImpl uses it to wrap its
 * embedded empty view.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torderio.elearning.R;

public final class FeedbackEmptyLayoutBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.LinearLayout emptyContainer;
    @NonNull
    public final android.widget.TextView emptyText;

    private FeedbackEmptyLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout emptyContainer, @NonNull android.widget.TextView emptyText) {
        this.rootView = rootView;
        this.emptyContainer = emptyContainer;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackEmptyLayoutBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout; a missing id leaves the
        // matching field null.
        return new FeedbackEmptyLayoutBinding((android.widget.LinearLayout) rootView, rootView.findViewById(R.id.feedback_empty_container), rootView.findViewById(R.id.feedback_empty_text));
    }
}
