/*
 * Finds the status item's five views in the given root by id and passes them to
 * CoursesStatusItemViewBinding in the order its constructor declares. Nothing is bound afterwards,
 * because there are no variables.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds courses_status_item_view to its views by id; it has no variables. */
public class CoursesStatusItemViewBindingImpl extends CoursesStatusItemViewBinding {

    public CoursesStatusItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // findViewById returns null for an id that is absent from the tree, and that null is
        // stored in the field. A view of another type fails the cast with a ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.TextView) root.findViewById(R.id.action_button)
                , (android.view.View) root.findViewById(R.id.card_container)
                , (android.widget.TextView) root.findViewById(R.id.count_text)
                , (android.widget.TextView) root.findViewById(R.id.tag_text)
                , (android.widget.TextView) root.findViewById(R.id.title_text));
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
