/*
 * Minimal binding for answer_item_second_view. The constructor only tags the root, and every
 * override is a no-op. So invalidateAll schedules nothing, hasPendingBindings is always false and
 * setVariable refuses every variable id.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds answer_item_second_view to its views by id; it has no variables. */
public class AnswerItemSecondViewBindingImpl extends AnswerItemSecondViewBinding {

    public AnswerItemSecondViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Stores this binding on root so that it can be looked up again from the view.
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
