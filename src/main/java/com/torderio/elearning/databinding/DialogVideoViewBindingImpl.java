/*
 * Builds the more-menu binding by looking up each view under the root with findViewById instead of
 * mapBindings, then registers the binding on the root. With no variables, every bind hook does
 * nothing.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torderio.elearning.R;

/** Binds dialog_video_view to its views by id; it has no variables. */
public class DialogVideoViewBindingImpl extends DialogVideoViewBinding {

    public DialogVideoViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Several ids differ from the field names: close goes to closeButton, collection to
        // collectionText, collection_score to scoreCollectionText, score to scoreText and speed to
        // speedText. A view missing from the layout leaves its field null.
        super(bindingComponent, root, 0
                , (android.widget.TextView) root.findViewById(R.id.close)
                , (android.widget.TextView) root.findViewById(R.id.collection)
                , (android.widget.ImageView) root.findViewById(R.id.cover_image)
                , (android.widget.TextView) root.findViewById(R.id.download)
                , (android.view.View) root.findViewById(R.id.score_collect_layout)
                , (android.widget.TextView) root.findViewById(R.id.collection_score)
                , (android.widget.TextView) root.findViewById(R.id.score)
                , (android.widget.TextView) root.findViewById(R.id.share)
                , (android.widget.TextView) root.findViewById(R.id.size_text)
                , (android.widget.TextView) root.findViewById(R.id.speed)
                , (android.widget.TextView) root.findViewById(R.id.title_text));
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * False in every state, as no dirty flag exists.
     */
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
