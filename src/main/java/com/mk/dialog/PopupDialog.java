/*
 * Builds a themed modal dialog from a fixed layout with an optional title, message, custom content
 * view and up to two buttons. Builder collects text, listeners and flags through chained setters.
 * create() then inflates the layout, hides each part left unset, wires button clicks to the stored
 * DialogInterface.OnClickListener callbacks and sizes the window with one of two style methods
 * chosen by isWrap. The message and button style setters act on views that create() stores in the
 * builder, so they work only after create() has run. PopupDialog itself adds an optional
 * back-press callback on top of Dialog.
 */
package com.mk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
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

public class PopupDialog extends Dialog {

    /**
     * Optional callback run after the default back handling; null means no callback.
     */
    private OnBackListener onBackListener;

    public PopupDialog(Context context) {
        // Every instance uses the shared popup theme; the builder never passes another style.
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
        // The default handling runs first and cancels only a cancelable dialog, but the listener
        // below is notified on every back press either way, so it also fires for a non-cancelable
        // dialog that stays open.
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
     * Mutable holder of dialog settings. Each create() call reads the fields and also overwrites
     * content, confirmBtn and cancelBtn with views of the newly built dialog, so the style setters
     * always act on the most recently created dialog.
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
         * When true, create() applies setDialogWarpStyle (full-screen window padded on all sides)
         * instead of setDialogStyle; it defaults to false.
         */
        private boolean isWrap;

        /**
         * OnClickListener here resolves to DialogInterface.OnClickListener, inherited through
         * Dialog, so callbacks receive the dialog and a BUTTON_POSITIVE or BUTTON_NEGATIVE code.
         */
        private OnClickListener cancelButtonClickListener,
                confirmButtonClickListener;

        /**
         * Builder for creating a PopupDialog
         *
         * @param context
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Builder for creating a PopupDialog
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
        public PopupDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final PopupDialog dialog = new PopupDialog(context);
            View layout = inflater.inflate(LayoutResourceIds.popupDialogLayout, null);
            int dialogWidth = context.getResources().getDisplayMetrics().widthPixels;
            int dialogHeight = context.getResources().getDisplayMetrics().heightPixels;
            // The width is the shorter screen side, so it comes out the same in portrait and
            // landscape; for example, a 1080 x 2340 display gives 1080 either way.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Math.min(dialogWidth, dialogHeight), LinearLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            dialog.addContentView(layout, lp);

            // The divider sits between the two buttons and is hidden as soon as either button is
            // hidden.
            View line1 = layout.findViewById(ViewIds.buttonDivider);
            confirmBtn = (TextView) layout.findViewById(ViewIds.confirmButton);
            cancelBtn = (TextView) layout.findViewById(ViewIds.cancelButton);

            // A null or empty text hides the button. A text with a null listener shows a button
            // whose clicks do nothing. A listener that is given must dismiss the dialog itself,
            // because nothing here dismisses it.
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

            // With neither button text set, the confirm button is shown again as a plain close
            // button that only dismisses; its text is whatever the layout holds, and the divider
            // stays hidden.
            if (TextUtils.isEmpty(confirmButtonText) && TextUtils.isEmpty(cancelButtonText)) {
                layout.findViewById(ViewIds.confirmButton).setVisibility(View.VISIBLE);
                layout.findViewById(ViewIds.confirmButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            // cancelable defaults to false, so unless setCancelable(true) was chained, a back
            // press does not cancel the dialog.
            dialog.setCancelable(cancelable);
            content = (TextView) layout.findViewById(ViewIds.messageText);
            // The message and title are hidden only when null; an empty string keeps the view
            // visible but blank, unlike the buttons, which also hide on empty text.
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
            // The custom view fills the content container. It must not already have a parent,
            // since addView rejects a view attached elsewhere.
            if (contentView != null) {
                ((LinearLayout) layout.findViewById(ViewIds.contentContainer))
                        .addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
                layout.findViewById(ViewIds.contentContainer).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            // isWrap picks the window sizing. False gives full width with side padding and a
            // wrapped height; true fills the screen with padding on every side.
            if (!isWrap) {
                setDialogStyle(dialog);
            } else {
                setDialogWarpStyle(dialog);
            }
            return dialog;
        }

        /**
         * Builds a dialog around the caller's view alone, bypassing the standard layout and every
         * builder field except context. The window gets the default style, with side padding and a
         * wrapped height.
         */
        public Dialog createCustomView(View v) {
            Dialog dialog = new PopupDialog(context);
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
         * Must be called after create(), which assigns content; gravity takes Gravity constants
         * such as Gravity.CENTER.
         */
        public void setContentGravity(int gravity){
            content.setGravity(gravity);
        }

        /**
         * color is a color resource id resolved through the context, not a color value, and
         * setTextSize treats size as scaled pixels; create() must have run first.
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
            // The resource is resolved immediately, so the text reflects the context's
            // configuration at the time of this call, not at create().
            this.title = context.getString(title);
            return this;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         */
        public Builder setMessage(int message) {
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
                                        OnClickListener listener) {
            // The text is looked up now. Calling either setConfirmButton overload again replaces
            // both the text and the listener.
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
                                        OnClickListener listener) {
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
                                       OnClickListener listener) {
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
                                       OnClickListener listener) {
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
            // Pads the window's decor view by one ninth of the display width on the left and
            // right; on a 1080-pixel-wide display that is 120 pixels per side, leaving 840 pixels
            // for content.
            dialogWindow.getDecorView().setPadding(m.getDefaultDisplay().getWidth()/9,0,m.getDefaultDisplay().getWidth()/9,0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置为屏幕
            // Height wraps the content, and the changed attributes take effect only when written
            // back with setAttributes.
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        public void setDialogWarpStyle(Dialog dialog) {
            WindowManager m = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Window dialogWindow = dialog.getWindow();
            // Pads left and right by a quarter of the display width and top and bottom by a
            // seventh, using integer division; a 1080-pixel-wide display gives 270 and 154 pixels,
            // leaving 540 pixels of width.
            dialogWindow.getDecorView().setPadding(m.getDefaultDisplay().getWidth()/4,m.getDefaultDisplay().getWidth()/7,m.getDefaultDisplay().getWidth()/4,m.getDefaultDisplay().getWidth()/7);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置为屏幕
            // Unlike setDialogStyle, the height also matches the parent, so the padded window
            // covers the whole screen area.
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }

        /**
         * Set the confirm button text color and size
         */
        public void setConfirmTextStyle(int color, float size){
            // Requires create() first, which assigns confirmBtn; color is a color resource id.
            confirmBtn.setTextColor(context.getResources().getColor(color));
            confirmBtn.setTextSize(size);
        }

        /**
         * Set the cancel button text color and size
         */
        public void setCancelTextStyle(int color, float size){
            cancelBtn.setTextColor(context.getResources().getColor(color));
            cancelBtn.setTextSize(size);
        }

        /**
         * Set the cancel button text color, size and bold property
         */
        public void setCancelTextStyle(int color, float size, boolean isBold){
            // Applies color and size as the two-argument version does, then sets the weight of the
            // current typeface.
            cancelBtn.setTextColor(context.getResources().getColor(color));
            cancelBtn.setTextSize(size);
            // The bold branch passes the current typeface with the BOLD style. The normal branch
            // uses Typeface.create to derive the regular style of the current family, because
            // passing NORMAL to setTypeface would keep a typeface that is already bold.
            if(isBold){
                cancelBtn.setTypeface(cancelBtn.getTypeface(), Typeface.BOLD);
            }else{
                cancelBtn.setTypeface(Typeface.create(cancelBtn.getTypeface(), Typeface.NORMAL));
            }

        }
    }
}
