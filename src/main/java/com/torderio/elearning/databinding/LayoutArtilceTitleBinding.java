/*
 * Keeps the title text and play image views of the article title layout in final fields that the
 * constructor sets once, after handing the component, root and field count to ViewDataBinding.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Title row of an article page: the title and the read-aloud button. */
public abstract class LayoutArtilceTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.ImageView ivPlay;

    protected LayoutArtilceTitleBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView tvTitle,
            android.widget.ImageView ivPlay) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.ivPlay = ivPlay;
    }
}
