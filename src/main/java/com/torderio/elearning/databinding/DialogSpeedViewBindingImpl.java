/*
 * Binds the speed dialog by finding the close view and six speed TextViews by id once in the
 * constructor; nothing is tracked for rebinding, so nothing is ever pending and every binding hook
 * is empty.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds dialog_speed_view to its views by id; it has no variables. */
public class DialogSpeedViewBindingImpl extends DialogSpeedViewBinding {

    public DialogSpeedViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each id maps to the field of the same name; the TextView cast throws ClassCastException
        // if a speed id names a view of another class.
        super(bindingComponent, root, 0
                , (android.view.View) root.findViewById(R.id.close_view)
                , (android.widget.TextView) root.findViewById(R.id.tv_speed075)
                , (android.widget.TextView) root.findViewById(R.id.tv_speed100)
                , (android.widget.TextView) root.findViewById(R.id.tv_speed125)
                , (android.widget.TextView) root.findViewById(R.id.tv_speed150)
                , (android.widget.TextView) root.findViewById(R.id.tv_speed175)
                , (android.widget.TextView) root.findViewById(R.id.tv_speed200));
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
        // Returns false in every case, because no state is ever marked dirty.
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
