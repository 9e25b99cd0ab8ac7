/*
 * Declares the binding of series_view_chat_input, which has no view fields. inflate creates the
 * view tree, and bind wraps any view in SeriesViewChatInputBindingImpl.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of layout series_view_chat_input, which the module's binding mapper names; no view of it is read. */
public abstract class SeriesViewChatInputBinding extends ViewDataBinding {

    protected SeriesViewChatInputBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static SeriesViewChatInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: a null parent and attachToParent false leave the root without a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeriesViewChatInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView lets the layout read the parent's layout
        // params while the attach choice stays with the caller. A null parent never attaches.
        View root = inflater.inflate(R.layout.series_view_chat_input, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SeriesViewChatInputBinding bind(@NonNull View view) {
        return new SeriesViewChatInputBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
