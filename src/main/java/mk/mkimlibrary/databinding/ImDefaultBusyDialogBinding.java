package mk.mkimlibrary.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImDefaultBusyDialogBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    /**
     * Returns rootView as stored; nothing in this class assigns it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
