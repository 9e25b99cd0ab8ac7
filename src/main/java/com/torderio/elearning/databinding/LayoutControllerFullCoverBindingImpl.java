/*
 * Finds the full-cover controller's views once, at construction, and passes them up to
 * LayoutControllerFullCoverBinding; afterwards the binding keeps no state of its own, and each
 * lifecycle override is empty or returns false.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds layout_controller_full_cover to its views by id; it has no variables. */
public class LayoutControllerFullCoverBindingImpl extends LayoutControllerFullCoverBinding {

    public LayoutControllerFullCoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each id must be present under root with the cast's type: a view of another type makes
        // the cast throw ClassCastException, and an absent id makes findViewById return null for
        // that field. The 24 arguments must follow the base constructor's parameter order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) root.findViewById(R.id.back_icon)
                , (android.view.View) root.findViewById(R.id.bottom_container)
                , (android.widget.SeekBar) root.findViewById(R.id.bottom_seek_bar)
                , (android.widget.ImageView) root.findViewById(R.id.center_play_state_icon)
                , (android.widget.TextView) root.findViewById(R.id.curr_time_text)
                , (android.widget.ImageView) root.findViewById(R.id.download_icon)
                , (android.view.View) root.findViewById(R.id.downloaded_mark)
                , (android.widget.ImageView) root.findViewById(R.id.full_screen_button)
                , (android.widget.ImageView) root.findViewById(R.id.mute_icon)
                , (android.widget.ImageView) root.findViewById(R.id.play_state_icon)
                , (android.widget.TextView) root.findViewById(R.id.preview_button)
                , (android.widget.SeekBar) root.findViewById(R.id.seek_bar)
                , (android.view.View) root.findViewById(R.id.small_screen_view)
                , (android.widget.TextView) root.findViewById(R.id.speed_text)
                , (android.widget.ImageView) root.findViewById(R.id.switch_screen_icon)
                , (android.widget.TextView) root.findViewById(R.id.title_text)
                , (android.view.View) root.findViewById(R.id.top_container)
                , (android.widget.TextView) root.findViewById(R.id.total_time_text)
                , (android.widget.ImageView) root.findViewById(R.id.play_button)
                , (android.widget.ImageView) root.findViewById(R.id.second_play_button)
                , (android.widget.ImageView) root.findViewById(R.id.cover_image)
                , (android.view.View) root.findViewById(R.id.controls_layout)
                , (android.view.View) root.findViewById(R.id.layout_download)
                , (android.widget.ImageView) root.findViewById(R.id.iv_download));
        // Runs after super, once the binding is built; it tags root with this binding so that
        // DataBindingUtil.getBinding on that view returns this instance.
        setRootTag(root);
    }

    /**
     * There are no expressions to evaluate, so a rebind pass leaves every view as callers set it.
     */
    @Override
    protected void executeBindings() {
    }

    /**
     * Marks nothing dirty and requests no rebind, since there is nothing to recompute.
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
        // Returning false says the variable id was not used; every id is refused because the
        // layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
