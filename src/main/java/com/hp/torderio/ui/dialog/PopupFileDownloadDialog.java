/*
 * Builds a themed dialog that shows an optional message and a single confirm button. The Builder
 * collects the message and confirm listener; create() inflates the layout, wires the button, hides
 * the message when none was given and sizes the window. The text-style setters reach into views
 * that exist only after create() has run. The dialog forwards back presses to an optional
 * OnBackListener after the default handling.
 */
package com.hp.torderio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.LayoutIds;
import res.StyleIds;
import res.ViewIds;

public class PopupFileDownloadDialog extends Dialog {
    private OnBackListener onBackListener;

    public PopupFileDownloadDialog(Context context) {
        super(context, StyleIds.dialogStyle);
    }

    /**
     * 监听手机返回键
     */
    @Override
    public void onBackPressed() {
        // super handles the press first, cancelling the dialog when it is cancelable, and only
        // then is the listener, if any, told.
        super.onBackPressed();
        if (onBackListener != null) {
            onBackListener.onBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener confirmButtonClickListener;
        private DialogInterface.OnClickListener cancelButtonClickListener;
        private TextView confirmBtn;
        private TextView cancelBtn;
        private String message;
        private TextView content;
        private boolean cancelable;

        /**
         * The layout is first added with width min(screen width, screen height), then
         * setContentView sets the same layout again as the whole content and setDialogStyle sizes
         * the window. Example: a 1080 x 2340 screen gives 1080.
         */
        public PopupFileDownloadDialog create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final PopupFileDownloadDialog dialog = new PopupFileDownloadDialog(context);
            View layout = inflater.inflate(LayoutIds.dialog_popup_file_download, null);

            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;
            int dialogWidth = Math.min(width, height);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            dialog.addContentView(layout, params);
            // set the content message
            content = (TextView) layout.findViewById(ViewIds.file_download_message);
            confirmBtn = (TextView) layout.findViewById(ViewIds.file_download_confirm);
            // set the confirm button
            if (confirmButtonClickListener != null) {
                ((TextView) layout.findViewById(ViewIds.file_download_confirm))
                        .setOnClickListener(new View.OnClickListener() {
                            // The listener gets this dialog and Dialog.BUTTON_NEGATIVE as the
                            // which value; nothing here dismisses the dialog.
                            public void onClick(View v) {
                                confirmButtonClickListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
                            }
                        });
            }


            // set the content message
            if (message != null) {
                // Only a null message hides the text view; an empty string keeps it visible but
                // blank.
                content.setText(message);
            } else {
                content.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            setDialogStyle(dialog);
            return dialog;
        }


        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Valid only after create(), which assigns content; before that content is null and this
         * throws NullPointerException. color is a color resource id.
         */
        public void setMessageTextStyle(int color, float textSize) {
            content.setTextColor(context.getResources().getColor(color));
            content.setTextSize(textSize);
        }


        /**
         * Same precondition: confirmBtn is assigned in create().
         */
        public void setConfirmTextStyle(int color, float textSize) {
            confirmBtn.setTextColor(context.getResources().getColor(color));
            confirmBtn.setTextSize(textSize);
        }

        /**
         * Resolves the string resource at once through the context given to the constructor.
         */
        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        /**
         * Pads the decor view by one ninth of the display width on both sides, with the window
         * spanning the width and wrapping its height. Example: a 1080 px display gives 120 px each
         * side.
         */
        public void setDialogStyle(Dialog dialog) {

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(windowManager.getDefaultDisplay().getWidth() / 9, 0,
                    windowManager.getDefaultDisplay().getWidth() / 9, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Without a listener create() attaches no click handler to the confirm button.
         */
        public Builder setConfirmButton(
                DialogInterface.OnClickListener listener) {
            this.confirmButtonClickListener = listener;
            return this;
        }
    }

    public interface OnBackListener {
        void onBack();
    }

}
