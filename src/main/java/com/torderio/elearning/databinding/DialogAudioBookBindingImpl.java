/*
 * Looks up the player's eight views in the root by id, passes them to DialogAudioBookBinding and
 * then tags the root with this binding. There are no variables or observed fields, so every rebind
 * hook does nothing or answers false.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds dialog_audio_book to its views by id; it has no variables. */
public class DialogAudioBookBindingImpl extends DialogAudioBookBinding {

    public DialogAudioBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An id that is absent from root gives null for its field. A view that is present but of
        // another class fails its cast, which for drag_layout means anything that is not a
        // DragLinearLayout.
        super(bindingComponent, root, 0
                , (android.view.View) root.findViewById(R.id.content_layout)
                , (com.torderio.elearning.audiobook.DragLinearLayout) root.findViewById(R.id.drag_layout)
                , (android.widget.ImageView) root.findViewById(R.id.first_image_view)
                , (android.widget.TextView) root.findViewById(R.id.first_text_view)
                , (android.widget.ImageView) root.findViewById(R.id.fourth_image_view)
                , (android.widget.ImageView) root.findViewById(R.id.second_image_view)
                , (android.widget.TextView) root.findViewById(R.id.second_text_view)
                , (android.widget.ImageView) root.findViewById(R.id.third_image_view));
        // The tag lets DataBindingUtil.getBinding return this binding from the root view.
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
