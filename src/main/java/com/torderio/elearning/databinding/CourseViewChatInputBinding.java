/*
 * Exposes the chat input bar's four views and creates its binding. Both inflate overloads end in
 * bind, which wraps the root in CourseViewChatInputBindingImpl with the default
 * DataBindingComponent. That subclass finds the views by id and passes them to the protected
 * constructor, which stores each in a final field.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the comment input bar of the series page. */
public abstract class CourseViewChatInputBinding extends ViewDataBinding {
    /**
     * Typed as com.mk.live.utils.EditWithMaxNumber, so the view with id chat_input must be of that
     * class or the subclass's cast fails.
     */
    @NonNull
    public final com.mk.live.utils.EditWithMaxNumber chatInput;
    @NonNull
    public final android.view.View container;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView sendButton;

    protected CourseViewChatInputBinding(Object bindingComponent, View root, int localFieldCount
            , com.mk.live.utils.EditWithMaxNumber chatInput
            , android.view.View container
            , android.view.View divider
            , android.widget.TextView sendButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chatInput = chatInput;
        this.container = container;
        this.divider = divider;
        this.sendButton = sendButton;
    }

    @NonNull
    public static CourseViewChatInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: no layout parameters from a parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseViewChatInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.course_view_chat_input, parent, false);
        // The root is added to parent only when attachToParent is true and parent is non-null.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CourseViewChatInputBinding bind(@NonNull View view) {
        return new CourseViewChatInputBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
