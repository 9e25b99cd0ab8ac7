/*
 * Creates the comment bar binding by looking up each view under the root with findViewById, in the
 * order the superclass constructor expects. It then tags the root with this binding. With no
 * variables, the data binding hooks do nothing and never report pending work.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds course_comment_view to its views by id; it has no variables. */
public class CourseCommentViewBindingImpl extends CourseCommentViewBinding {

    public CourseCommentViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each cast assumes the layout gives that id to a view of the named type; a view of any
        // other type makes this constructor throw ClassCastException.
        super(bindingComponent, root, 0
                , (com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) root.findViewById(R.id.comment_list)
                , (android.widget.TextView) root.findViewById(R.id.copy_button)
                , (android.widget.TextView) root.findViewById(R.id.delete_button)
                , (android.view.View) root.findViewById(R.id.empty_comment_view)
                , (android.widget.TextView) root.findViewById(R.id.empty_text)
                , (android.widget.TextView) root.findViewById(R.id.hot_button)
                , (android.widget.TextView) root.findViewById(R.id.like_button)
                , (android.widget.TextView) root.findViewById(R.id.mention_button)
                , (com.mk.widget.refresh.MaterialRefreshLayout) root.findViewById(R.id.refresh_layout)
                , (android.widget.TextView) root.findViewById(R.id.report_button));
        // Registers this binding on the root so it can be recovered from the view later.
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
        // False for every variableId, since this layout declares no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
