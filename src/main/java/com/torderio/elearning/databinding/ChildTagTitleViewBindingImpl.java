/*
 * Binds child_tag_title_view with a single findViewById for R.id.container and keeps no dirty
 * state. Bindings are therefore never pending, and setVariable rejects every id.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds child_tag_title_view to its views by id; it has no variables. */
public class ChildTagTitleViewBindingImpl extends ChildTagTitleViewBinding {

    public ChildTagTitleViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // findViewById checks root itself before its children, so the root may be the container.
        // If no view carries that id, null is stored in container.
        super(bindingComponent, root, 0
                , (android.widget.TextView) root.findViewById(R.id.container));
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
