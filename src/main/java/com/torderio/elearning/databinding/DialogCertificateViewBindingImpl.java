/*
 * Fills the certificate binding's three fields by id from an inflated root, then tags the root.
 * There are no variables, so every binding hook is empty or returns false.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds dialog_certificate_view to its views by id; it has no variables. */
public class DialogCertificateViewBindingImpl extends DialogCertificateViewBinding {

    public DialogCertificateViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The ids pair with fields as left_image to leftImage, save_button to messageText and
        // close_button to rightImage. An id missing from the layout leaves only its own field
        // null.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) root.findViewById(R.id.left_image)
                , (android.widget.TextView) root.findViewById(R.id.save_button)
                , (android.widget.ImageView) root.findViewById(R.id.close_button));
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
