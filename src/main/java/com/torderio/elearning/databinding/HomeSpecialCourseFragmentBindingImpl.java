/*
 * Looks up the course list and refresh list by id on the root, passes them to the base constructor
 * and records this binding on the root.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds home_special_course_fragment to its views by id; it has no variables. */
public class HomeSpecialCourseFragmentBindingImpl extends HomeSpecialCourseFragmentBinding {

    public HomeSpecialCourseFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A missing id yields null from findViewById, and the cast passes it on; a view of another
        // type under either id throws ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.course_list)
                , (com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) root.findViewById(R.id.refresh_list));
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * No state is tracked, so this is always false.
     */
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
