/*
 * Creates the full-screen video share binding by resolving nine views by id in the constructor and
 * tagging the root; with no variables, each binding hook is empty or returns false.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds dialog_full_video_share_view to its views by id; it has no variables. */
public class DialogFullVideoShareViewBindingImpl extends DialogFullVideoShareViewBinding {

    public DialogFullVideoShareViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Lookups start at root, so only views in root's own subtree are found; the ImageView and
        // TextView casts throw if the view found has a different class.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) root.findViewById(R.id.cover_image)
                , (android.view.View) root.findViewById(R.id.root_layout)
                , (android.view.View) root.findViewById(R.id.save_video)
                , (android.view.View) root.findViewById(R.id.share_more)
                , (android.view.View) root.findViewById(R.id.share_password)
                , (android.widget.TextView) root.findViewById(R.id.size_text)
                , (android.widget.TextView) root.findViewById(R.id.title_text)
                , (android.view.View) root.findViewById(R.id.wechat_friend)
                , (android.view.View) root.findViewById(R.id.wechat_moments));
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
        // No variable ids exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
