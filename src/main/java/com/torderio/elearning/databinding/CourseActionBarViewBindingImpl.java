/*
 * Builds the action bar binding eagerly. The constructor looks up each child of the given root
 * with findViewById and hands the views to the superclass in the order of its constructor
 * parameters. It then tags the root. Nothing is bound from data, so the rebinding hooks are empty
 * and report no pending work.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds course_action_bar_view to its views by id; it has no variables. */
public class CourseActionBarViewBindingImpl extends CourseActionBarViewBinding {

    public CourseActionBarViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 as the local field count registers no observable field, so onFieldChange has
        // nothing to track.
        super(bindingComponent, root, 0
                , (android.widget.TextView) root.findViewById(R.id.action_button)
                , (android.widget.TextView) root.findViewById(R.id.back_button)
                , (android.widget.TextView) root.findViewById(R.id.button)
                , (android.widget.TextView) root.findViewById(R.id.share_button)
                , (android.widget.TextView) root.findViewById(R.id.title_text)
                , (android.widget.TextView) root.findViewById(R.id.title_text)
                , (android.widget.ImageView) root.findViewById(R.id.action_bar_back)
                , (android.widget.ImageView) root.findViewById(R.id.action_bar_right)
                , (android.widget.ImageView) root.findViewById(R.id.action_bar_right)
                , root.findViewById(R.id.action_bar_extra)
                , (android.widget.TextView) root.findViewById(R.id.title_text)
                , (android.widget.TextView) root.findViewById(R.id.action_bar_right_text)
                , (android.widget.TextView) root.findViewById(R.id.action_bar_status));
        // Stores this binding on the root view so it can be found again from that view, for
        // example by DataBindingUtil.getBinding.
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
        // Always false: with no variables, nothing is ever waiting to be written to the views.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that variableId is not a variable of this layout, so
        // the value is dropped.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
