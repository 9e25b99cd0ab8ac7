/*
 * Looks up each of the ten views of the guest info layout with findViewById and passes them to the
 * parent. Nothing is observed or bound, so all binding hooks are no-ops and nothing is ever
 * pending.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds item_guest_info_view to its views by id; it has no variables. */
public class ItemGuestInfoViewBindingImpl extends ItemGuestInfoViewBinding {

    public ItemGuestInfoViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each lookup runs against the given root; an id absent from that view tree yields null
        // from findViewById, and the null is stored as is.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) root.findViewById(R.id.iv_avatar)
                , (android.widget.ImageView) root.findViewById(R.id.iv_header)
                , (android.widget.TextView) root.findViewById(R.id.tv_article_count)
                , (android.widget.TextView) root.findViewById(R.id.tv_fans)
                , (android.widget.TextView) root.findViewById(R.id.tv_follow)
                , (android.widget.TextView) root.findViewById(R.id.tv_name)
                , (android.view.View) root.findViewById(R.id.view_header)
                , (android.view.View) root.findViewById(R.id.view_header_line)
                , (android.view.View) root.findViewById(R.id.view_line)
                , (android.webkit.WebView) root.findViewById(R.id.web_tip));
        // Stores this binding on the root view so the binding can later be fetched from that view.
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
        // No flags are kept, so nothing is ever pending and invalidateAll has nothing to reset.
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
