/*
 * Concrete binding for new_course_item whose constructor resolves seven views by id on the root
 * once, casts each to its field type and passes them to the superclass. No variables or observable
 * fields exist, so the overrides keep no dirty state and no rebind is ever scheduled.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds new_course_item to its views by id; it has no variables. */
public class NewCourseItemBindingImpl extends NewCourseItemBinding {

    public NewCourseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The argument order must match the superclass parameters; R.id.iv_lock, for example, is
        // third and becomes ivLock.
        super(bindingComponent, root, 0
                , (android.view.View) root.findViewById(R.id.item_layout)
                , (android.widget.ImageView) root.findViewById(R.id.iv_cover)
                , (android.widget.ImageView) root.findViewById(R.id.iv_lock)
                , (android.widget.ImageView) root.findViewById(R.id.iv_new)
                , (android.widget.TextView) root.findViewById(R.id.tv_learners)
                , (android.widget.TextView) root.findViewById(R.id.tv_status)
                , (android.widget.TextView) root.findViewById(R.id.tv_title));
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
