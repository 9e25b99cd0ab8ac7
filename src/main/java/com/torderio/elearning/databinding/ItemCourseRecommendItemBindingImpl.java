/*
 * Binds the recommended lesson row by looking up each view with findViewById on the root. It keeps
 * no dirty flags and has no variables. invalidateAll and executeBindings do nothing, and
 * hasPendingBindings is always false.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds item_course_recommend_item to its views by id; it has no variables. */
public class ItemCourseRecommendItemBindingImpl extends ItemCourseRecommendItemBinding {

    public ItemCourseRecommendItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up each view directly instead of through mapBindings, so the view tags are left
        // unchanged and a missing id yields a null field.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) root.findViewById(R.id.iv_cover)
                , (android.widget.ImageView) root.findViewById(R.id.iv_lock)
                , (android.view.View) root.findViewById(R.id.iv_lock_mask)
                , (android.view.View) root.findViewById(R.id.layout_content)
                , (android.view.View) root.findViewById(R.id.top_line)
                , (android.widget.TextView) root.findViewById(R.id.tv_description)
                , (android.widget.TextView) root.findViewById(R.id.tv_learn_count)
                , (android.widget.TextView) root.findViewById(R.id.tv_series_count)
                , (android.widget.TextView) root.findViewById(R.id.tv_status)
                , (android.widget.TextView) root.findViewById(R.id.tv_title));
        // Stores this binding on the root, so the binding can be found again from the view.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    /**
     * Requests no rebind, because there is nothing to recompute.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No flags exist, so a binding pass is never pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
