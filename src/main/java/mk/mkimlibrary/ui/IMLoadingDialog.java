/*
 * Builds a Dialog whose content is a FrameLayout with a wrap-content ProgressBar centred in it.
 * Instances come only from the Builder, and both create and build show the dialog before returning
 * it, so callers only have to dismiss it.
 */
package mk.mkimlibrary.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** The chat's busy dialog: a spinner over the page, shown as soon as it is built. */
public class IMLoadingDialog extends Dialog {

    private IMLoadingDialog(Context context) {
        super(context);
        FrameLayout root = new FrameLayout(context);
        root.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public IMLoadingDialog create() {
            IMLoadingDialog dialog = new IMLoadingDialog(context);
            dialog.show();
            return dialog;
        }

        /**
         * Same as create; each call shows a new dialog, so calling it twice leaves two on screen.
         */
        public IMLoadingDialog build() {
            return create();
        }
    }
}
