/*
 * Looks up star1 to star5 under the root once, hands them to LayoutScoreStarBinding and tags the
 * root; nothing is bound, so the lifecycle overrides are empty or return false.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds layout_score_star to its views by id; it has no variables. */
public class LayoutScoreStarBindingImpl extends LayoutScoreStarBinding {

    public LayoutScoreStarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ids star1 to star5 map to parameters star1 to star5 in order; because all share the
        // ImageView type, a reordering compiles but swaps stars.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) root.findViewById(R.id.star1)
                , (android.widget.ImageView) root.findViewById(R.id.star2)
                , (android.widget.ImageView) root.findViewById(R.id.star3)
                , (android.widget.ImageView) root.findViewById(R.id.star4)
                , (android.widget.ImageView) root.findViewById(R.id.star5));
        // Tags root so that DataBindingUtil.getBinding on it returns this instance.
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
