/*
 * Looks up the vertical controller's 13 views once at construction and passes them to
 * LayoutControllerVerticalCoverBinding; the lifecycle overrides that follow have nothing to bind,
 * so they are empty or return false.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds layout_controller_vertical_cover to its views by id; it has no variables. */
public class LayoutControllerVerticalCoverBindingImpl extends LayoutControllerVerticalCoverBinding {

    public LayoutControllerVerticalCoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Every id must exist under root with the cast's type: a mismatched type throws
        // ClassCastException, and a missing id makes findViewById return null. The argument order
        // must follow the base constructor.
        super(bindingComponent, root, 0
                , (android.widget.TextView) root.findViewById(R.id.back_button)
                , (android.view.View) root.findViewById(R.id.bottom_container)
                , (android.widget.ProgressBar) root.findViewById(R.id.bottom_progress)
                , (android.widget.TextView) root.findViewById(R.id.center_play_button)
                , (android.widget.TextView) root.findViewById(R.id.collect_button)
                , (android.widget.TextView) root.findViewById(R.id.curr_time)
                , (android.widget.TextView) root.findViewById(R.id.play_button)
                , (android.widget.ImageView) root.findViewById(R.id.screen_switch_button)
                , (android.widget.SeekBar) root.findViewById(R.id.seek_bar)
                , (android.widget.TextView) root.findViewById(R.id.title)
                , (android.view.View) root.findViewById(R.id.top_container)
                , (android.widget.TextView) root.findViewById(R.id.total_time)
                , (android.widget.TextView) root.findViewById(R.id.second_play_button));
        // Tags root with this binding so that DataBindingUtil.getBinding on that view returns this
        // instance rather than a fresh binding.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    /**
     * Does nothing and requests no rebind, as no view depends on a variable.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, since the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
