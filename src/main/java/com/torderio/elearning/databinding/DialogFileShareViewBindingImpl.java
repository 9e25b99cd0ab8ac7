/*
 * Resolves the file share dialog's seven views by id once, at construction; nothing is bound
 * later, so executeBindings and invalidateAll are empty and hasPendingBindings returns false.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds dialog_file_share_view to its views by id; it has no variables. */
public class DialogFileShareViewBindingImpl extends DialogFileShareViewBinding {

    public DialogFileShareViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The RecyclerView cast requires the rv_apps view to be a RecyclerView or a subclass of
        // it; the ImageView and TextView casts impose the same rule on their ids.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) root.findViewById(R.id.iv_close)
                , (android.widget.ImageView) root.findViewById(R.id.iv_cover)
                , (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rv_apps)
                , (android.widget.TextView) root.findViewById(R.id.tv_cancel)
                , (android.widget.TextView) root.findViewById(R.id.tv_file_info)
                , (android.widget.TextView) root.findViewById(R.id.tv_file_name)
                , (android.widget.TextView) root.findViewById(R.id.tv_save));
        // Attaches this binding to the root view so the library can map the view back to this
        // binding.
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
