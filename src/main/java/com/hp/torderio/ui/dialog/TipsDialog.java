/*
 * Builds a themed tips dialog with an optional title, message, custom content view and up to two
 * buttons. The Builder stores text and listeners; create() inflates the layout, hides every part
 * that was not supplied, wires the button clicks, then sizes the window either as a padded
 * width-filling box or, for the wrap builder, as a full-screen window with large padding.
 * createCustomView skips all of that and sizes a dialog around any given view. Style setters on
 * the Builder touch views that create() assigns, so they must follow it.
 */
package com.hp.torderio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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

public class TipsDialog extends Dialog {
    private OnBackListener onBackListener;

    /**
     * Every tips dialog, including the custom-view ones, uses the shared dialogStyle theme.
     */
    public TipsDialog(Context context) {
        super(context, StyleIds.dialogStyle);
    }

    /**
     * 监听手机返回键
     */
    @Override
    public void onBackPressed() {
        // super handles the press first, cancelling the dialog only if it is cancelable, and then
        // the listener set through setOnBackListener is notified.
        super.onBackPressed();
        if (onBackListener != null) {
            onBackListener.onBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setOnBackListener(OnBackListener listener){
        onBackListener = listener;
    }

    public interface OnBackListener {
        void onBack();
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener confirmButtonClickListener;
        private TextView confirmBtn;
        private TextView cancelBtn;
        private String message;
        private String title;
        private View contentView;
        private TextView content;
        /**
         * Defaults to false, so dialogs built without setCancelable are not cancelled by back or
         * outside touches, though the back listener still fires.
         */
        private boolean cancelable;
        private String cancelButtonText;
        private String confirmButtonText;
        /**
         * Set only by the two-argument constructor; true selects setDialogWarpStyle in create().
         */
        private boolean isWrap;

        private DialogInterface.OnClickListener cancelButtonClickListener;

        public TipsDialog create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom Theme
            final TipsDialog dialog = new TipsDialog(context);
            View layout = inflater.inflate(LayoutIds.dialog_tips, null);

            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;
            int dialogWidth = Math.min(width, height);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            // The layout is added with width min(screen width, screen height) and later set again
            // by setContentView as the whole content. Example: 1080 x 2340 gives 1080.
            dialog.addContentView(layout, params);
            View line = layout.findViewById(ViewIds.button_divider);
            confirmBtn = (TextView) layout.findViewById(ViewIds.confirm_button);
            cancelBtn = (TextView) layout.findViewById(ViewIds.cancel_button);
            // set the confirm button
            if (!TextUtils.isEmpty(confirmButtonText)) {
                // Each button is shown only with non-empty text; empty or null text hides that
                // button and the divider, so one missing button leaves a single button with no
                // divider.
                confirmBtn.setText(confirmButtonText);
                // A button given text but no listener stays visible, yet create() attaches no
                // click handler to it.
                if (confirmButtonClickListener != null) {
                    ((TextView) layout.findViewById(ViewIds.confirm_button))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The listener gets this dialog and BUTTON_POSITIVE; closing
                                    // the dialog is left to the listener.
                                    confirmButtonClickListener.onClick(dialog,
                                            Dialog.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(ViewIds.confirm_button).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            // set the cancle button
            if (!TextUtils.isEmpty(cancelButtonText)) {
                ((TextView) layout.findViewById(ViewIds.cancel_button)).setText(cancelButtonText);
                if (cancelButtonClickListener != null) {
                    ((TextView) layout.findViewById(ViewIds.cancel_button))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Reported as BUTTON_NEGATIVE; as with confirm, nothing here
                                    // dismisses the dialog.
                                    cancelButtonClickListener.onClick(dialog,
                                            Dialog.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(ViewIds.cancel_button).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

            // With neither button text, the confirm button is made visible again as a plain close
            // button showing whatever text the layout gives it; the divider stays hidden.
            if (TextUtils.isEmpty(confirmButtonText) && TextUtils.isEmpty(cancelButtonText)){
                layout.findViewById(ViewIds.confirm_button).setVisibility(View.VISIBLE);
                layout.findViewById(ViewIds.confirm_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            dialog.setCancelable(cancelable);

            // set the content message
            content = (TextView) layout.findViewById(ViewIds.message_text);
            // null hides the message view; an empty string leaves it visible.
            if (message != null) {
                content.setText(message);
            } else {
                content.setVisibility(View.GONE);
            }
            // set the title
            if (title != null) {
                ((TextView) layout.findViewById(ViewIds.title_text)).setText(title);
            } else {
                // A null title hides the title view; either setTitle overload sets it.
                layout.findViewById(ViewIds.title_text).setVisibility(View.GONE);
            }
            // set the content view
            if (contentView != null) {
                ((LinearLayout) layout.findViewById(ViewIds.content_container))
                        .addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // Without a custom content view the container is hidden; a given view is added
                // filling it.
                layout.findViewById(ViewIds.content_container).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            // false, the default, gives the width-filling padded box; true gives the full-screen
            // padded window.
            if (!isWrap) {
                setDialogStyle(dialog);
            } else {
                setDialogWarpStyle(dialog);
            }


            return dialog;
        }


        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        /**
         * These style setters work only after create(); content, confirmBtn and cancelBtn are null
         * until then and a call throws NullPointerException. color is a color resource id resolved
         * through the context.
         */
        public void setMessageTextStyle(int color, float textSize) {
            content.setTextColor(context.getResources().getColor(color));
            content.setTextSize(textSize);
        }
        public void setConfirmTextStyle(int color, float textSize) {
            confirmBtn.setTextColor(context.getResources().getColor(color));
            confirmBtn.setTextSize(textSize);
        }
        public void setCancleTextStyle(int color, float textSize) {
            cancelBtn.setTextColor(context.getResources().getColor(color));
            cancelBtn.setTextSize(textSize);
        }
        /**
         * Also requires create() first, since content is assigned there.
         */
        public void setContentGravity(int gravity) {
            content.setGravity(gravity);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        /**
         * Returns the stored flag, not the built dialog's current state.
         */
        public boolean isCancelable() {
            return cancelable;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        /**
         * Pads the decor view by a ninth of the display width on both sides, with the width
         * filling and the height wrapping content. Example: a 1080 px display gives 120 px each
         * side, leaving 840 px for the dialog content.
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

        /**
         * Used when isWrap is true: padding of a quarter of the display width left and right and a
         * seventh of it top and bottom, with the window filling the screen. Example: 1080 px wide
         * gives 270 px at the sides and 154 px top and bottom, as integer division drops the
         * fraction.
         */
        public void setDialogWarpStyle(Dialog dialog) {

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(windowManager.getDefaultDisplay().getWidth() / 4, windowManager.getDefaultDisplay().getWidth() / 7,
                    windowManager.getDefaultDisplay().getWidth() / 4, windowManager.getDefaultDisplay().getWidth() / 7);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);

        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The one-argument constructor leaves isWrap false.
         */
        public Builder(Context context,boolean isWrap) {
            this.context = context;
            this.isWrap = isWrap;

        }
        /**
         * Set the cancel button text resource and its listener
         *
         * @param cancelButtonText
         * @return
         */
        public Builder setCancelButton(int cancelButtonText,
                                       final DialogInterface.OnClickListener listener) {
            this.cancelButtonText = context.getString(cancelButtonText);
            this.cancelButtonClickListener = listener;
            return this;
        }

        public Builder setCancelButton(String cancelButtonText,
                                        final DialogInterface.OnClickListener listener) {
            this.cancelButtonText = cancelButtonText;
            this.cancelButtonClickListener = listener;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param confirmButtonText
         * @return
         */
        public Builder setConfirmButton(int confirmButtonText,
                                        final DialogInterface.OnClickListener listener) {
            this.confirmButtonText = context.getString(confirmButtonText);
            this.confirmButtonClickListener = listener;
            return this;
        }

        public Builder setConfirmButton(String confirmButtonText,
                                        final DialogInterface.OnClickListener listener) {
            this.confirmButtonText = confirmButtonText;
            this.confirmButtonClickListener = listener;
            return this;
        }

        /**
         * Uses only context from the builder: the view is added, then set again as the whole
         * content, and the window always gets the standard width-filling style whatever isWrap is.
         */
        public Dialog createCustomView(View customView) {
            final TipsDialog customDialog = new TipsDialog(context);
            customDialog.addContentView(customView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            customDialog.setContentView(customView);
            setDialogStyle(customDialog);
            return customDialog;
        }


        /**
         * Stored until create() adds it to the content container at full size; the view must not
         * already have a parent, which addView rejects.
         */
        public Builder setContentView(View cusView) {
            contentView = cusView;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }
}
