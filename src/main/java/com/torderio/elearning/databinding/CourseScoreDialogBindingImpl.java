/*
 * Builds the rating dialog binding by looking up each view under the root by id, in the order the
 * superclass constructor expects, and tags the root afterwards. The star row is wrapped by
 * LayoutScoreStarBinding.bind on the view with id star_binding, which gives a second binding
 * object. Nothing is bound from data, so the rebinding methods are empty.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds course_score_dialog to its views by id; it has no variables. */
public class CourseScoreDialogBindingImpl extends CourseScoreDialogBinding {

    public CourseScoreDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields are registered, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
                , (android.view.View) root.findViewById(R.id.bottom_bar)
                , (android.widget.TextView) root.findViewById(R.id.close_button)
                , (android.widget.EditText) root.findViewById(R.id.comment_edit)
                , (android.widget.TextView) root.findViewById(R.id.count_text)
                , (android.widget.ImageView) root.findViewById(R.id.cover_image)
                , (android.widget.TextView) root.findViewById(R.id.rating_text)
                , com.torderio.elearning.databinding.LayoutScoreStarBinding.bind(root.findViewById(R.id.star_binding))
                , (android.widget.TextView) root.findViewById(R.id.submit_button)
                , (android.widget.LinearLayout) root.findViewById(R.id.tag_container)
                , (android.widget.TextView) root.findViewById(R.id.title_text));
        // Stores this binding on the root so it can be looked up from that view.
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
