/*
 * Builds the binding by looking up each child view once in the constructor and handing the results
 * to the parent class; with no observable fields, every binding hook is a no-op that reports
 * nothing pending.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds dialog_course_share_new_view to its views by id; it has no variables. */
public class DialogCourseShareNewViewBindingImpl extends DialogCourseShareNewViewBinding {

    public DialogCourseShareNewViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each findViewById result is cast to its field's type, so a view whose class does not
        // match throws ClassCastException here; the 0 means the base class tracks no observable
        // fields.
        super(bindingComponent, root, 0
                , (android.view.View) root.findViewById(R.id.close)
                , (android.widget.TextView) root.findViewById(R.id.collect)
                , (android.widget.TextView) root.findViewById(R.id.course_count)
                , (android.widget.ImageView) root.findViewById(R.id.cover)
                , (android.view.View) root.findViewById(R.id.customer_hint)
                , (android.view.View) root.findViewById(R.id.password_hint)
                , (android.view.View) root.findViewById(R.id.secondary_divider)
                , (android.view.View) root.findViewById(R.id.secondary_option)
                , (android.view.View) root.findViewById(R.id.share_password)
                , (android.widget.TextView) root.findViewById(R.id.share_tip)
                , (android.view.View) root.findViewById(R.id.share_wechat)
                , (android.widget.TextView) root.findViewById(R.id.title)
                , (android.view.View) root.findViewById(R.id.wechat_hint));
        // Tags the root with this binding so the library can return this same instance for that
        // view later.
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
        // Returns false in every case, because invalidateAll never marks anything dirty.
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
