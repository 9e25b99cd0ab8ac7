/*
 * Declares the three child views of the edit-word dialog, an EditText and two TextViews, as final
 * fields that DialogRemindEditWordBindingImpl fills from its mapped view array.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRemindEditWordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText wordEdit;
    @NonNull
    public final android.widget.TextView cancelButton;
    @NonNull
    public final android.widget.TextView sendButton;

    /**
     * The three views arrive as entries 1 to 3 of the subclass's bindings array, in that order.
     */
    protected DialogRemindEditWordBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.EditText wordEdit
            , android.widget.TextView cancelButton
            , android.widget.TextView sendButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.wordEdit = wordEdit;
        this.cancelButton = cancelButton;
        this.sendButton = sendButton;
    }
}
