/*
 * Concrete binding for learn_task_heats_item_view: the constructor finds five views by id on the
 * root, hands them to the superclass, then tags the root. With no variables and zero observable
 * fields, each override does nothing or reports false, so no rebind is ever scheduled.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds learn_task_heats_item_view to its views by id; it has no variables. */
public class LearnTaskHeatsItemViewBindingImpl extends LearnTaskHeatsItemViewBinding {

    public LearnTaskHeatsItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each findViewById result is cast to its field type in superclass parameter order, for
        // example R.id.time_text goes last and becomes timeText.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) root.findViewById(R.id.icon_image)
                , (android.view.View) root.findViewById(R.id.root_layout)
                , (android.widget.TextView) root.findViewById(R.id.status_text)
                , (android.widget.TextView) root.findViewById(R.id.subtitle_text)
                , (android.widget.TextView) root.findViewById(R.id.time_text));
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
