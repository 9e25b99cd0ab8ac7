/*
 * Abstract binding for a row with a nested header binding, an AvatarView, name and status texts,
 * and three pairs of a plain View with a TextView for completed, processing and pending. The
 * header is held as its own binding object rather than as a view, so callers reach the header's
 * container through header. A subclass builds every argument and passes them in field order.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSharonBinding extends ViewDataBinding {
    /**
     * A nested binding object rather than a View; its views are reached through it.
     */
    @NonNull
    public final ItemSharonHeaderBinding header;
    @NonNull
    public final com.torderio.elearning.ui.widget.AvatarView ivAvatar;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.view.View viewCompleted;
    @NonNull
    public final android.widget.TextView tvCompleted;
    @NonNull
    public final android.view.View viewProcessing;
    @NonNull
    public final android.widget.TextView tvProcessing;
    @NonNull
    public final android.view.View viewPending;
    @NonNull
    public final android.widget.TextView tvPending;

    /**
     * Six TextView and View parameters sit in paired order, bar then text for each state, and the
     * assignments rely on that order.
     */
    protected ItemSharonBinding(Object bindingComponent, View root, int localFieldCount
            , ItemSharonHeaderBinding header
            , com.torderio.elearning.ui.widget.AvatarView ivAvatar
            , android.widget.TextView tvName
            , android.widget.TextView tvStatus
            , android.view.View viewCompleted
            , android.widget.TextView tvCompleted
            , android.view.View viewProcessing
            , android.widget.TextView tvProcessing
            , android.view.View viewPending
            , android.widget.TextView tvPending
    ) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.viewCompleted = viewCompleted;
        this.tvCompleted = tvCompleted;
        this.viewProcessing = viewProcessing;
        this.tvProcessing = tvProcessing;
        this.viewPending = viewPending;
        this.tvPending = tvPending;
    }
}
