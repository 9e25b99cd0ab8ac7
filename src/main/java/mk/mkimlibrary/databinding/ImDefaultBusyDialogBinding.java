/*
 * Wraps a RelativeLayout handed to the constructor and returns it unchanged as the binding's root,
 * exposing no child views of its own.
 */
package mk.mkimlibrary.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImDefaultBusyDialogBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    public ImDefaultBusyDialogBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the root view given to the constructor.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
