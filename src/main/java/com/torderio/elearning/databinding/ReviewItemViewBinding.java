/*
 * Wraps the inflated review_item_view row and exposes its score and time text views. Either
 * inflate form builds the view tree, then bind hands the root to ReviewItemViewBindingImpl, which
 * looks the views up by id.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of one quiz attempt row of the review page. */
public abstract class ReviewItemViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView scoreText;
    @NonNull
    public final android.widget.TextView timeText;

    protected ReviewItemViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView scoreText
            , android.widget.TextView timeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.scoreText = scoreText;
        this.timeText = timeText;
    }

    /**
     * Inflates with no parent and no attaching, so the returned root is detached and gets no
     * layout params from a parent.
     */
    @NonNull
    public static ReviewItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReviewItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and then calling addView lets the parent supply layout params while the
        // caller decides on attaching. For example, attachToParent true with a null parent still
        // returns a detached root.
        View root = inflater.inflate(R.layout.review_item_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ReviewItemViewBinding bind(@NonNull View view) {
        return new ReviewItemViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
