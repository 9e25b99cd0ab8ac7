/*
 * Dialog with a fixed popup theme plus a Builder that gathers a title, a message, button texts and
 * listeners, an optional custom view and a cancelable flag. create() inflates a common layout,
 * fills or hides each part and sizes the window. Parts left unset are hidden, and when neither
 * button has text the confirm button still appears and only dismisses. The Builder's text-style
 * methods act on views that exist only after create(), so they must be called after it.
 */
package com.mk.publish.ui.dialog;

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

import com.mk.componentpublish.R;

public class PopupMsgDialog extends Dialog {
    /**
     * Set through setOnBackListener; while it is null, back presses get only the default handling.
     */
    private OnBackListener onBackListener;

    public PopupMsgDialog(Context context) {
        super(context, R.style.PopupDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Setters only store values and create() reads them once, so changes made after create() do
     * not reach the built dialog, except through the style methods that act on its views directly.
     */
    public static class Builder {
        private DialogInterface.OnClickListener cancelButtonClickListener;
        private DialogInterface.OnClickListener confirmButtonClickListener;
        private View contentView;
        private Context context;
        /**
         * Chooses between setDialogStyle (false) and setDialogWarpStyle (true) at the end of
         * create().
         */
        private boolean isWrap;
        private String message;
        private String cancelButtonText;
        private String confirmButtonText;
        /**
         * Defaults to false, so a dialog from create() cannot be cancelled by back or by outside
         * taps unless setCancelable(true) was called.
         */
        private boolean cancelable;

        private String title;
        /**
         * Assigned in create() and null before it, so the style methods throw NullPointerException
         * if they are called first.
         */
        private TextView content;
        private TextView confirmBtn;
        private TextView cancelBtn;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, boolean isWrap) {
            this.context = context;
            this.isWrap = isWrap;
        }

        /**
         * Builds the dialog from the stored values but does not show it.
         */
        public PopupMsgDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom Theme
            final PopupMsgDialog dialog = new PopupMsgDialog(context);
            View layout = inflater.inflate(R.layout.popup_dialog_common, null);
            // The content width is the shorter screen side. For example, 1080 wide by 1920 high
            // gives 1080 in either orientation, so landscape does not stretch the layout.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Math.min(width, height), LinearLayout.LayoutParams.FILL_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            dialog.addContentView(layout, layoutParams);
            View lineView = layout.findViewById(R.id.dialog_btn_line);
            confirmBtn = (TextView) layout.findViewById(R.id.btn_confirm);
            cancelBtn = (TextView) layout.findViewById(R.id.btn_cancel);
            // set the confirm button
            if (!TextUtils.isEmpty(confirmButtonText)) {
                // A non-empty text shows the button. A listener, if set, gets the dialog and
                // BUTTON_POSITIVE, and the dialog stays open unless the listener dismisses it.
                // With text but no listener, a tap does nothing here.
                confirmBtn.setText(confirmButtonText);
                if (confirmButtonClickListener != null) {
                    layout.findViewById(R.id.btn_confirm)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    confirmButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.btn_confirm).setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }

            // set the cancel button
            if (!TextUtils.isEmpty(cancelButtonText)) {
                ((TextView) layout.findViewById(R.id.btn_cancel))
                        .setText(cancelButtonText);
                // Mirrors the confirm branch with BUTTON_NEGATIVE, and this handler does not
                // dismiss the dialog either.
                if (cancelButtonClickListener != null) {
                    layout.findViewById(R.id.btn_cancel)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    cancelButtonClickListener
                                            .onClick(
                                                    dialog,
                                                    DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                // The line view is hidden whenever either button is missing, so a single button is
                // shown without it.
                lineView.setVisibility(View.GONE);
            }


            // With both texts empty, the confirm button is made visible again so the dialog can
            // still be closed. Its text is not set here, so it keeps what the layout gives it, and
            // a tap only dismisses.
            if (TextUtils.isEmpty(confirmButtonText) && TextUtils.isEmpty(cancelButtonText)) {
                layout.findViewById(R.id.btn_confirm).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
            // whether the dialog can be canceled
            dialog.setCancelable(cancelable);
            // set the content message
            content = (TextView) layout.findViewById(R.id.txt_content);
            // Only null hides the message; an empty string keeps the view visible with no text,
            // and the title below follows the same null rule.
            if (message != null) {
                content.setText(message);
            } else {
                content.setVisibility(View.GONE);
            }

            if (title != null) {
                ((TextView) layout.findViewById(R.id.txt_title))
                        .setText(title);
            } else {
                // if no title set the title invisible
                layout.findViewById(R.id.txt_title).setVisibility(
                        View.GONE);
            }

            // set the content view
            if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.layout_customer))
                        .addView(contentView, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT,
                                LinearLayout.LayoutParams.FILL_PARENT));
            } else {
                // Without a custom view its container is hidden; otherwise the view fills that
                // container.
                layout.findViewById(R.id.layout_customer).setVisibility(
                        View.GONE);
            }
            dialog.setContentView(layout, layoutParams);
            if (!isWrap) {
                setDialogStyle(dialog);
            } else {
                setDialogWarpStyle(dialog);
            }
            return dialog;
        }

        /**
         * Uses none of the stored title, message, buttons or cancelable flag. Only the given view
         * and the setDialogStyle sizing are applied, so the dialog keeps Dialog's default cancel
         * behavior.
         */
        public Dialog createCustomView(View view) {
            final PopupMsgDialog dialog = new PopupMsgDialog(context);
            dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            dialog.setContentView(view);
            setDialogStyle(dialog);
            return dialog;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public Builder setCancelButton(int str,
                                       DialogInterface.OnClickListener listener) {
            // The string is resolved now through the builder's context; a later setCancelButton
            // call of either form replaces both the text and the listener.
            this.cancelButtonText = context.getString(str);
            this.cancelButtonClickListener = listener;
            return this;
        }


        /**
         * 設置取消按鈕文字顏色和大小
         *
         * @param resID     取消按鈕文字顏色
         * @param textWidth 取消按鈕文字大小
         */
        public void setCancelTextStyle(int resID, float textWidth) {
            // resID is a color resource id, not a color value; textWidth goes to setTextSize,
            // which reads it in sp.
            cancelBtn.setTextColor(context.getResources().getColor(resID));
            cancelBtn.setTextSize(textWidth);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setConfirmButton(int str,
                                        DialogInterface.OnClickListener listener) {
            this.confirmButtonText = context.getString(str);
            this.confirmButtonClickListener = listener;
            return this;
        }

        /**
         * 設置確認按鈕文字顏色和大小
         *
         * @param resID     確認按鈕文字顏色
         * @param textWidth 確認按鈕文字大小
         */
        public void setConfirmTextStyle(int resID, float textWidth) {
            // Same rules as setCancelTextStyle, applied to the confirm button; calling it before
            // create() throws NullPointerException.
            confirmBtn.setTextColor(context.getResources().getColor(resID));
            confirmBtn.setTextSize(textWidth);

        }

        /**
         * 設置內容文字對齊方式
         *
         * @param gravity
         */
        public void setContentGravity(int gravity) {
            content.setGravity(gravity);
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 固定dialog 大小為 width = parent.width / 9 *7
         * *
         *
         * @param dialog
         */
        public void setDialogStyle(Dialog dialog) {
            // Left and right padding is each one ninth of the display width; the window matches
            // the parent width and wraps its height. For example, a 1080 px display gives 120 px
            // on each side and 840 px for the content.
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getDecorView().setPadding(wm.getDefaultDisplay().getWidth() / 9, 0,
                    wm.getDefaultDisplay().getWidth() / 9, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        /**
         * 填滿視窗、四周留白的 dialog 尺寸
         *
         * @param dialog
         */
        public void setDialogWarpStyle(Dialog dialog) {
            // All four paddings come from the display width while the window fills the screen. For
            // example, 1080 px gives 1080/4 = 270 px left and right and 1080/7 = 154 px top and
            // bottom (integer division), leaving 540 px of width.
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getDecorView().setPadding(wm.getDefaultDisplay().getWidth() / 4, wm.getDefaultDisplay().getWidth() / 7,
                    wm.getDefaultDisplay().getWidth() / 4, wm.getDefaultDisplay().getWidth() / 7);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            lp.height = WindowManager.LayoutParams.FILL_PARENT;
            dialogWindow.setAttributes(lp);
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 設置內容文字顏色和大小
         *
         * @param resID     內容文字顏色
         * @param textWidth 內容文字大小
         */
        public void setMessageTextStyle(int resID, float textWidth) {
            // Needs create() to have run, since content is assigned there; resID is a color
            // resource id.
            content.setTextColor(context.getResources().getColor(resID));
            content.setTextSize(textWidth);
        }

        public Builder setTitle(int title) {
            // Both setTitle forms write the same field, so the last call wins; the int form
            // resolves the string immediately.
            this.title = context.getString(title);
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelButton(String cancelButtonText,
                                       DialogInterface.OnClickListener listener) {
            // An empty or null text hides the cancel button in create(), even when a listener is
            // given.
            this.cancelButtonText = cancelButtonText;
            this.cancelButtonClickListener = listener;
            return this;
        }

        public Builder setConfirmButton(String confirmButtonText,
                                        DialogInterface.OnClickListener listener) {
            // The same holds for the confirm button; if both texts end up empty, create() shows a
            // dismiss-only confirm button instead.
            this.confirmButtonText = confirmButtonText;
            this.confirmButtonClickListener = listener;
            return this;
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, and it cancels the dialog only when the dialog is cancelable; the
        // listener is called afterwards in either case.
        super.onBackPressed();
        if (onBackListener != null) {
            onBackListener.onBack();
        }
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    public interface OnBackListener {
        public void onBack();
    }
}
