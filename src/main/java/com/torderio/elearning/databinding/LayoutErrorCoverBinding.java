/*
 * Holds the error cover's icon, message text and retry button as typed fields. Both inflate
 * overloads build layout_error_cover and end in bind, which creates LayoutErrorCoverBindingImpl.
 * That subclass finds the three views and passes them, in parameter order, to the protected
 * constructor.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the player's error cover. */
public abstract class LayoutErrorCoverBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView messageView;
    @NonNull
    public final android.widget.Button retryButton;

    /**
     * Swapping messageView and retryButton fails to compile, since a TextView cannot be passed
     * where a Button is expected.
     */
    protected LayoutErrorCoverBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView icon
            , android.widget.TextView messageView
            , android.widget.Button retryButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.messageView = messageView;
        this.retryButton = retryButton;
    }

    @NonNull
    public static LayoutErrorCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErrorCoverBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind gets the layout's root rather than the parent;
        // attaching, when asked for and parent is non-null, happens on the next line.
        View root = inflater.inflate(R.layout.layout_error_cover, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutErrorCoverBinding bind(@NonNull View view) {
        return new LayoutErrorCoverBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
