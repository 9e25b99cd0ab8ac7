/*
 * Builds the chat input binding by finding chat_input, container, divider and send_button under
 * the root and passing them to the superclass in that order. It then tags the root with this
 * binding. No data is bound, so the rebinding hooks are empty.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds course_view_chat_input to its views by id; it has no variables. */
public class CourseViewChatInputBindingImpl extends CourseViewChatInputBinding {

    public CourseViewChatInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0
                , (com.mk.live.utils.EditWithMaxNumber) root.findViewById(R.id.chat_input)
                , (android.view.View) root.findViewById(R.id.container)
                , (android.view.View) root.findViewById(R.id.divider)
                , (android.widget.TextView) root.findViewById(R.id.send_button));
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
