/*
 * Builds the same kind of themed popup dialog as PopupDialog, but inflates its own layout
 * resource. Builder gathers a title, message, optional custom view, button texts and
 * DialogInterface.OnClickListener callbacks. create() inflates the layout, hides whatever was left
 * unset, attaches click handlers that pass the dialog and a button code back, and sizes the window
 * according to isWrap. The message and button style setters read views stored during create(), so
 * they need create() to have run first. The dialog class adds only an optional back-press
 * listener.
 */
package com.mk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StyleRes;
import com.torderio.elearning.ViewIds;

public class PopupDialogEnOrMy extends Dialog {

    /**
     * Notified after each back press; it may stay null.
     */
    private OnBackListener onBackListener;

    public PopupDialogEnOrMy(Context context) {
        // All instances share the popup theme from StyleRes.
        super(context, StyleRes.popupDialogTheme);
    }

    /**
     * 设置点击回退
     *
     * @param onBackListener
     */
    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    @Override
    public void onBackPressed() {
        // Dialog's own handling cancels only a cancelable dialog, while the listener below runs on
        // every back press regardless, so a non-cancelable dialog still reports the press without
        // closing.
        super.onBackPressed();
        if (onBackListener != null) {
            onBackListener.onBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 回退按钮回调
     */
    public interface OnBackListener {
        void onBack();
    }

    /**
     * Settings holder that create() turns into a dialog. It keeps references to the message and
     * button views of the last dialog it built, and the style setters change those views.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private TextView content;
        private String cancelButtonText;
        private TextView cancelBtn;
        private String confirmButtonText;
        private TextView confirmBtn;
        private boolean cancelable;
        private View contentView;
        /**
         * Selects the window sizing in create(): false means setDialogStyle and true means
         * setDialogWarpStyle.
         */
        private boolean isWrap;

        /**
         * Stored callbacks receive the dialog and DialogInterface.BUTTON_POSITIVE or
         * BUTTON_NEGATIVE when the matching button is clicked.
         */
        private DialogInterface.OnClickListener cancelButtonClickListener,
                confirmButtonClickListener;

        /**
         * Builder for creating a PopupDialogEnOrMy
         *
         * @param context
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Builder for creating a PopupDialogEnOrMy
         *
         * @param context
         * @param isWrap
         */
        public Builder(Context context, boolean isWrap) {
            this.context = context;
            this.isWrap = isWrap;
        }

        /**
         * Create the custom dialog
         */
        public PopupDialogEnOrMy create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final PopupDialogEnOrMy dialog = new PopupDialogEnOrMy(context);
            View layout = inflater.inflate(LayoutResourceIds.popupDialogEnOrMyLayout, null);
            int dialogWidth = context.getResources().getDisplayMetrics().widthPixels;
            int dialogHeight = context.getResources().getDisplayMetrics().heightPixels;
            // Uses the smaller of width and height, so a 1440 x 3120 screen gives 1440 in either
            // orientation.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Math.min(dialogWidth, dialogHeight),LinearLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            dialog.addContentView(layout, lp);

            // Shared divider between the buttons; hiding either button hides it too.
            View line1 = layout.findViewById(ViewIds.buttonDivider);
            confirmBtn = (TextView) layout.findViewById(ViewIds.confirmButton);
            cancelBtn = (TextView) layout.findViewById(ViewIds.cancelButton);

            // An unset or empty confirm text removes the button. A non-empty text without a
            // listener leaves a button that ignores clicks, since no default dismiss is attached.
            if (!TextUtils.isEmpty(this.confirmButtonText)) {
                confirmBtn.setText(this.confirmButtonText);
                if (confirmButtonClickListener != null) {
                    layout.findViewById(ViewIds.confirmButton)
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        public void onClick(View v) {
                                            confirmButtonClickListener.onClick(
                                                    dialog,
                                                    DialogInterface.BUTTON_POSITIVE);
                                        }
                                    });
                }
            } else {
                layout.findViewById(ViewIds.confirmButton).setVisibility(View.GONE);
                line1.setVisibility(View.GONE);

            }

            // The same rules apply to cancel; its listener receives BUTTON_NEGATIVE and is
            // responsible for dismissing.
            if (!TextUtils.isEmpty(this.cancelButtonText)) {
                ((TextView) layout.findViewById(ViewIds.cancelButton))
                        .setText(this.cancelButtonText);
                if (this.cancelButtonClickListener != null) {
                    layout.findViewById(ViewIds.cancelButton)
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        public void onClick(View v) {
                                            cancelButtonClickListener.onClick(
                                                    dialog,
                                                    DialogInterface.BUTTON_NEGATIVE);
                                        }
                                    });
                }
            } else {
                layout.findViewById(ViewIds.cancelButton).setVisibility(View.GONE);
                line1.setVisibility(View.GONE);

            }

            // Fallback when no button text was given: the confirm button reappears and only
            // dismisses the dialog, showing the layout's own text, while the divider stays hidden.
            if (TextUtils.isEmpty(confirmButtonText) && TextUtils.isEmpty(cancelButtonText)) {
                layout.findViewById(ViewIds.confirmButton).setVisibility(View.VISIBLE);
                layout.findViewById(ViewIds.confirmButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            // The builder default is false, so back presses do not cancel the dialog unless
            // setCancelable(true) was chained.
            dialog.setCancelable(cancelable);
            content = (TextView) layout.findViewById(ViewIds.messageText);
            // This is a null-only check, so an empty message string leaves a visible but empty
            // text view; the title below behaves the same way.
            if (this.message != null) {
                content.setText(this.message);
            } else {
                content.setVisibility(View.GONE);
            }
            // set the dialog title
            if (title != null) {
                ((TextView) layout.findViewById(ViewIds.titleText))
                        .setText(title);
            } else {
                layout.findViewById(ViewIds.titleText).setVisibility(View.GONE);
            }
            // The added view takes the container's full size. A view that already has a parent is
            // rejected by addView.
            if (contentView != null) {
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(ViewIds.contentContainer))
                        .addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
                layout.findViewById(ViewIds.contentContainer).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            // The non-wrap style gives full width minus side padding and a wrapped height. The
            // wrap style fills the screen and pads all four sides.
            if (!isWrap) {
                setDialogStyle(dialog);
            } else {
                setDialogWarpStyle(dialog);
            }
            return dialog;
        }

        /**
         * Wraps an arbitrary view in a themed dialog without the standard layout, title, message
         * or buttons; only the default window style is applied.
         */
        public Dialog createCustomView(View v) {
            Dialog dialog = new PopupDialogEnOrMy(context);
            dialog.addContentView(v, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            dialog.setContentView(v);
            setDialogStyle(dialog);
            return dialog;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Valid only after create(), which assigns content; gravity uses Gravity constants.
         */
        public void setContentGravity(int gravity){
            content.setGravity(gravity);
        }

        /**
         * color is a resource id resolved via the context and size is in scaled pixels; call this
         * after create().
         */
        public void setMessageTextStyle(int color, float size){
            content.setTextColor(context.getResources().getColor(color));
            content.setTextSize(size);
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         */
        public Builder setTitle(int title) {
            // getString returns the resource as plain text; any styling is dropped.
            this.title = context.getString(title);
            return this;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         */
        public Builder setMessage(int message) {
            // The string is looked up when this setter runs, not when create() runs.
            this.message = context.getString(message);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         *
         * @param v
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param confirmButtonText
         */
        public Builder setConfirmButton(int confirmButtonText,
                                        DialogInterface.OnClickListener listener) {
            // The text comes from a string resource. A later call to either overload replaces both
            // the text and the listener.
            this.confirmButtonText = context
                    .getString(confirmButtonText);
            this.confirmButtonClickListener = listener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         *
         * @param confirmButtonText
         */
        public Builder setConfirmButton(String confirmButtonText,
                                        DialogInterface.OnClickListener listener) {
            this.confirmButtonText = confirmButtonText;
            this.confirmButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param cancelButtonText
         */
        public Builder setCancelButton(int cancelButtonText,
                                       DialogInterface.OnClickListener listener) {
            this.cancelButtonText = context
                    .getString(cancelButtonText);
            this.cancelButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         *
         * @param cancelButtonText
         */
        public Builder setCancelButton(String cancelButtonText,
                                       DialogInterface.OnClickListener listener) {
            this.cancelButtonText = cancelButtonText;
            this.cancelButtonClickListener = listener;
            return this;
        }

        /**
         * Apply the default window padding and size to the dialog
         *
         * @param dialog
         */
        public void setDialogStyle(Dialog dialog) {

            WindowManager m = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Window dialogWindow = dialog.getWindow();
            // Horizontal padding is width / 9 per side; for example, 720 / 9 = 80 pixels on a
            // 720-pixel-wide display.
            dialogWindow.getDecorView().setPadding(m.getDefaultDisplay().getWidth()/9,0,m.getDefaultDisplay().getWidth()/9,0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height wraps the content, so the window is only as tall as the dialog body needs.
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        public void setDialogWarpStyle(Dialog dialog) {
            WindowManager m = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Window dialogWindow = dialog.getWindow();
            // Left and right padding are width / 4 and top and bottom are width / 7, both using
            // integer division; a 720-pixel-wide display gives 180 and 102 pixels.
            dialogWindow.getDecorView().setPadding(m.getDefaultDisplay().getWidth()/4,m.getDefaultDisplay().getWidth()/7,m.getDefaultDisplay().getWidth()/4,m.getDefaultDisplay().getWidth()/7);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The window is full height, so the top and bottom padding set above form the visible
            // margin.
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }

        /**
         * Set the confirm button text color and size
         */
        public void setConfirmTextStyle(int color, float size){
            // Needs confirmBtn from create(); color is a resource id, not a color value.
            confirmBtn.setTextColor(context.getResources().getColor(color));
            confirmBtn.setTextSize(size);
        }

        /**
         * Set the cancel button text color and size
         */
        public void setCancleTextStyle(int color, float size){
            // Cancel-button counterpart of setConfirmTextStyle; this class has no variant that
            // also sets bold.
            cancelBtn.setTextColor(context.getResources().getColor(color));
            cancelBtn.setTextSize(size);

        }
    }
}
