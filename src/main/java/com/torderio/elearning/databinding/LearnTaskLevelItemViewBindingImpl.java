/*
 * Concrete binding for learn_task_level_item_view that resolves its three views by id once at
 * construction and never rebinds, since it declares no variables and no observable fields.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds learn_task_level_item_view to its views by id; it has no variables. */
public class LearnTaskLevelItemViewBindingImpl extends LearnTaskLevelItemViewBinding {

    public LearnTaskLevelItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0
                , (android.view.View) root.findViewById(R.id.content_layout)
                , (android.widget.ImageView) root.findViewById(R.id.right_icon)
                , (android.widget.TextView) root.findViewById(R.id.title_text));
        // Tagging the root after the views are resolved lets DataBindingUtil.getBinding(root) find
        // this binding later.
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
        // No dirty flags exist, so there is never pending work to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
