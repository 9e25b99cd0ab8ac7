/*
 * Offers three ways to get the binding: inflate with no parent, inflate with an optional parent,
 * or bind to a view that is already inflated. Both inflate overloads end in bind, which builds
 * ItemWeeklyContentViewBindingImpl with the default component. The five text views are stored once
 * in final fields.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of one script row of the speech exercise. */
public abstract class ItemWeeklyContentViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView commentCountText;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView readCountText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView titleText;

    protected ItemWeeklyContentViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView commentCountText
            , android.widget.TextView contentText
            , android.widget.TextView readCountText
            , android.widget.TextView timeText
            , android.widget.TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.commentCountText = commentCountText;
        this.contentText = contentText;
        this.readCountText = readCountText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @NonNull
    public static ItemWeeklyContentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false returns a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWeeklyContentViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the root afterwards, and only when
        // attachToParent is true and parent is non-null. With a parent and false, the parent only
        // supplies layout params. With true but a null parent, the root stays detached.
        View root = inflater.inflate(R.layout.item_weekly_content_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemWeeklyContentViewBinding bind(@NonNull View view) {
        // getDefaultComponent returns null unless the app has set a default component through
        // DataBindingUtil.
        return new ItemWeeklyContentViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
