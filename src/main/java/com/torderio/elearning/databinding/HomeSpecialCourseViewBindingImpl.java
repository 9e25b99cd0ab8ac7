/*
 * Fills every field of the special-course screen binding by looking each id up on the root and
 * wrapping the action bar in its own binding, then records this binding on the root. There are no
 * variables or observed fields, so the update hooks are empty or return false.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds home_special_course_view to its views by id; it has no variables. */
public class HomeSpecialCourseViewBindingImpl extends HomeSpecialCourseViewBinding {

    public HomeSpecialCourseViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Arguments follow the base constructor's parameter order, not the order of the field
        // assignments. Each cast must match the view under its id or construction throws
        // ClassCastException, while a missing id passes null.
        super(bindingComponent, root, 0
                , com.torderio.elearning.databinding.CourseActionBarViewBinding.bind(root.findViewById(R.id.action_bar))
                , (android.view.View) root.findViewById(R.id.bottom_divider)
                , (android.widget.ImageView) root.findViewById(R.id.left_icon)
                , (android.view.View) root.findViewById(R.id.shadow_view)
                , (com.google.android.material.tabs.TabLayout) root.findViewById(R.id.tab_layout)
                , (android.widget.LinearLayout) root.findViewById(R.id.tag_view)
                , (android.widget.TextView) root.findViewById(R.id.title_text)
                , (android.view.View) root.findViewById(R.id.top_divider)
                , (androidx.viewpager.widget.ViewPager) root.findViewById(R.id.view_pager)
                , (android.view.View) root.findViewById(R.id.content_layout)
                , (android.widget.TextView) root.findViewById(R.id.button));
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * Always false, because nothing is ever marked dirty.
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
