/*
 * Finds the share dialog's four views by id in an inflated root, passes them to
 * DialogCourseForwardingViewBinding and tags the root. There are no variables or observed fields,
 * so every rebind hook is empty or returns false.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds dialog_course_forwarding_view to its views by id; it has no variables. */
public class DialogCourseForwardingViewBindingImpl extends DialogCourseForwardingViewBinding {

    public DialogCourseForwardingViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A missing id leaves its field null. A view of another class, such as anything at
        // web_view that is not a WebView, fails the cast with a ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) root.findViewById(R.id.image_view)
                , (android.widget.TextView) root.findViewById(R.id.subtitle_text)
                , (android.widget.TextView) root.findViewById(R.id.title_text)
                , (android.webkit.WebView) root.findViewById(R.id.web_view));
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
