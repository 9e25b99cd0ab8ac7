/*
 * Builds a styled modal dialog from a fixed layout holding an optional title, message, two buttons
 * and an embedded custom view, or from any view the caller passes in. Builder's chained setters
 * collect text and listeners, then create() inflates the layout, fills or hides each part, sizes
 * the window and returns the dialog. create() also stores the layout's views in Builder fields, so
 * the text-style, gravity and header methods must run after create(). Until then those fields are
 * null and the calls throw. The dialog also runs an optional callback after the default back-key
 * handling.
 */
package com.mk.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mk.live.R;

/**
 * 自定义的alertDialog
 * 有设置标题、内容、按钮以及自定义内容
 *
 */
public class PopupDialog extends Dialog {
    /**
     * Called after the default back handling; null means no callback.
     */
    private OnBackListener onBackListener;

    public PopupDialog(Context context) {
        // Every instance, including those from both Builder paths, uses the alert_PopupDialog
        // style resource.
        super(context, R.style.alert_PopupDialog);
    }

    @Override
    public void onBackPressed() {
        // The default handling comes first and closes the dialog only if it is cancelable. The
        // callback below runs either way.
        super.onBackPressed();
        if(onBackListener!=null){
            onBackListener.onBack();
        }

    }

    /**
     * Collects dialog settings, then produces a dialog through create() or createCustomView().
     * Each create() call makes a new dialog and points the view fields at that dialog's layout.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String confirmButtonText;
        private String cancelButtonText;
        private DialogInterface.OnClickListener confirmButtonClickListener;
        private DialogInterface.OnClickListener cancelButtonClickListener;
        private View contentView;
        /**
         * This field and the other view references below it are assigned only inside create().
         * They refer to the most recently created dialog.
         */
        private TextView content ;
        private TextView confirmBtn;
        private TextView cancelBtn;
        private ImageView img_bg;
        /**
         * Defaults to false, so dialogs from create() ignore back and outside taps unless
         * setCancelable(true) was called. createCustomView() does not apply this flag.
         */
        private boolean isCancleAble;
        private ConstraintLayout conView;
        private TextView tvName;
        private TextView tvPhone;
        private TextView txtAddress;
        private TextView tvAddress;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // The resource id is turned into text right away, using the builder's context.
            this.message = context.getString(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean isCancleAble){
            this.isCancleAble = isCancleAble;
            return this;
        }
        /**
         * Valid only after create(). textColor is a color resource id, not a packed color value,
         * and textSize is in scaled pixels, the unit TextView.setTextSize(float) uses.
         */
        public void  setMessageTextStyle(int textColor, float textSize){
            content.setTextColor(context.getResources().getColor(textColor));
            content.setTextSize(textSize);
        }
        /**
         * Valid only after create(). It takes the same resource id and size units as
         * setMessageTextStyle.
         */
        public void  setCancelTextStyle(int textColor, float textSize){
            cancelBtn.setTextColor(context.getResources().getColor(textColor));
            cancelBtn.setTextSize(textSize);
        }
        /**
         * Valid only after create(). It styles the confirm button's text.
         */
        public void  setConfirmTextStyle(int textColor, float textSize){
            confirmBtn.setTextColor(context.getResources().getColor(textColor));
            confirmBtn.setTextSize(textSize);
        }


        /**
         * Set the Dialog confirmButtonText and Dialog's confirmButtonClickListener
         */
        public Builder setPositiveButton(int confirmButtonText,
                                         DialogInterface.OnClickListener listener) {
            // The resource text is read once now; later locale changes do not update it.
            this.confirmButtonText = (String) context
                    .getText(confirmButtonText);
            this.confirmButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Dialog confirmButtonText and Dialog's confirmButtonClickListener
         */
        public Builder setPositiveButton(String confirmButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.confirmButtonText = confirmButtonText;
            this.confirmButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Dialog cancelButtonText and Dialog's cancelButtonClickListener
         */
        public Builder setNegativeButton(int cancelButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.cancelButtonText = (String) context
                    .getText(cancelButtonText);
            this.cancelButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Dialog cancelButtonText and Dialog's cancelButtonClickListener
         */
        public Builder setNegativeButton(String cancelButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.cancelButtonText = cancelButtonText;
            this.cancelButtonClickListener = listener;
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         * It is added to the Dialog body below the message.
         */
        public Builder setContentView(View v) {
            // The view is later placed in the layout_customer container at full width and height;
            // with null that container is hidden.
            this.contentView = v;
            return this;
        }

        /**
         * Create the custom alertDialog
         */
        public PopupDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh dialog and layout are made on every call, so one Builder can produce several
            // independent dialogs.
            final PopupDialog dialog = new PopupDialog(context);
            View layout = inflater.inflate(R.layout.cap_dialog_common, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // set the confirm button
            View viewDialogLine = layout.findViewById(R.id.dialog_btn_line);
            // These lookups make the style, gravity and header methods usable after this call.
            conView = layout.findViewById(R.id.con_view);
            tvName = layout.findViewById(R.id.tv_name);
            tvPhone = layout.findViewById(R.id.tv_phone);
            txtAddress = layout.findViewById(R.id.txt_address);
            tvAddress = layout.findViewById(R.id.tv_address);

            img_bg = layout.findViewById(R.id.img_bg);
            confirmBtn = layout.findViewById(R.id.btn_confirm);
            cancelBtn = layout.findViewById(R.id.btn_cancel);

            // The button shows only with non-empty text. With text but no listener it is visible,
            // but no click handler is attached here.
            if (confirmButtonText != null && !TextUtils.isEmpty(confirmButtonText)) {
                ((TextView) layout.findViewById(R.id.btn_confirm))
                        .setText(confirmButtonText);
                if (confirmButtonClickListener != null) {
                    layout.findViewById(R.id.btn_confirm)
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The listener gets the dialog and BUTTON_POSITIVE.
                                            // Nothing here dismisses the dialog, so the listener
                                            // must call dismiss() itself to close it.
                                            confirmButtonClickListener.onClick(
                                                    dialog,
                                                    DialogInterface.BUTTON_POSITIVE);
                                        }
                                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.btn_confirm).setVisibility(View.GONE);
                // The divider between the buttons is hidden as soon as either button is missing.
                viewDialogLine.setVisibility(View.GONE);
            }
            // set the cancel button
            if (cancelButtonText != null && !TextUtils.isEmpty(cancelButtonText)) {
                ((TextView) layout.findViewById(R.id.btn_cancel))
                        .setText(cancelButtonText);
                if (cancelButtonClickListener != null) {
                    layout.findViewById(R.id.btn_cancel)
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The listener gets BUTTON_NEGATIVE and, as with the
                                            // confirm button, must dismiss the dialog itself.
                                            cancelButtonClickListener.onClick(
                                                    dialog,
                                                    DialogInterface.BUTTON_NEGATIVE);
                                        }
                                    });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                viewDialogLine.setVisibility(View.GONE);
            }
            // With neither button text set, the confirm button, hidden above, is shown again with
            // the layout's own text and simply closes the dialog. The divider stays hidden.
            if (TextUtils.isEmpty(confirmButtonText) && TextUtils.isEmpty(cancelButtonText)) {
               layout.findViewById(R.id.btn_confirm).setVisibility(View.VISIBLE);
               layout.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                           dialog.dismiss();
                   }
               });
            }



            // set the content message
            content =layout.findViewById(R.id.txt_content);
            // Only null hides the message; an empty string leaves an empty but visible text view.
            if (message != null) {
                content.setText(message);
            } else {
                content.setVisibility(View.GONE);
            }

            // Like the message, only a null title hides the title view.
            if (title != null) {
                ((TextView) layout.findViewById(R.id.txt_title)).setText(title);
            } else {
                layout.findViewById(R.id.txt_title).setVisibility(View.GONE);
            }

            if (contentView != null) {
                // add the contentView to the alertDialog body
                ((LinearLayout) layout.findViewById(R.id.layout_customer))
                        .addView(contentView, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
                layout.findViewById(R.id.layout_customer).setVisibility(View.GONE);
            }
            // The inflated layout becomes the dialog's content, and the window sizing and
            // cancelability are applied after it.
            dialog.setContentView(layout);
            setDialogStyle(dialog);
            dialog.setCancelable(isCancleAble);
            return dialog;
        }

        /**
         * Shows the given view as the whole dialog body with the same window sizing. It sets none
         * of the Builder's view fields and leaves the dialog at Dialog's default cancelability,
         * which is cancelable.
         */
        public PopupDialog createCustomView(View v) {
            final PopupDialog dialog = new PopupDialog(context);
            // create the dialog with the custom style
            dialog.addContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            dialog.setContentView(v);
            setDialogStyle(dialog);
            return dialog;
        }

        /**
         * 设置dialog的style
         * @param dialog dialog
         */
        public void setDialogStyle(Dialog dialog){
            // Pads the window's decor view by one ninth of the display width on each side, with
            // the window set to full width. For a 1080 px display this gives 120 px padding per
            // side, 840 px of content, and a height that wraps the content. The dialog must
            // already have a window.
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getDecorView().setPadding(windowManager.getDefaultDisplay().getWidth()/9,0,
                    windowManager.getDefaultDisplay().getWidth()/9,0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        /**
         * Valid only after create(). It sets the gravity of the message text.
         */
        public void setContentGravity(int i){
            content.setGravity(i);
        }
        /**
         * Valid only after create(). It shows the header image and the name/phone block. The
         * address label and value appear only when the address is non-empty; null or an empty
         * string hides both.
         */
        public void setTitleImgShow(String tvName,String tvPhome,String tvAddress){
            img_bg.setVisibility(View.VISIBLE);
            conView.setVisibility(View.VISIBLE);
            this.tvName.setText(tvName);
            this.tvPhone.setText(tvPhome);
            if(!TextUtils.isEmpty(tvAddress)){
                txtAddress.setVisibility(View.VISIBLE);
                this.tvAddress.setVisibility(View.VISIBLE);
                this.tvAddress.setText(tvAddress);
            }else {
                txtAddress.setVisibility(View.GONE);
                this.tvAddress.setVisibility(View.GONE);
            }

        }
    }
    /**
     * Replaces any earlier callback; passing null turns it off.
     */
    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    /**
     * Callback for the back key, invoked from onBackPressed after the default handling.
     */
    public interface OnBackListener {
        void onBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
