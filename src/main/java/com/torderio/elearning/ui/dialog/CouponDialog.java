/*
 * Shows a centred confirm dialog with a message. Builder.create builds an AlertDialog from the
 * coupon layout, shows it, then fills the message and wires the buttons. Cancel and the close icon
 * pass the click to the listener given to create and then dismiss; confirm calls the OnItemClick
 * from the constructor and leaves the dialog open.
 */
package com.torderio.elearning.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.elearning.ViewIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StyleRes;

/**
 * 优惠券 Dialog
 */
public class CouponDialog extends Dialog {

    public CouponDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface OnItemClick {
        void onItemClick();
    }

    public static class Builder {
        private Context context;
        private String desc;
        View.OnClickListener mClick;
        View rootView;
        private AlertDialog dialog;
        /**
         * Read at click time, so a value assigned after construction still takes effect.
         */
        public OnItemClick itemClick;


        public Builder(Context context, String desc, OnItemClick itemClick) {
            this.context = context;
            this.desc = desc;
            this.itemClick = itemClick;
        }

        /**
         * No message or OnItemClick is set, so the content text is empty and confirm does nothing.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, String desc) {
            this.context = context;
            this.desc = desc;

        }

        private void initView(String desc) {
            TextView cancel = rootView.findViewById(ViewIds.tvCancel);
            TextView confirm = rootView.findViewById(ViewIds.tvConfirm);
            TextView content = rootView.findViewById(ViewIds.tvContent);
            content.setText(desc);
            confirm.setText(context.getString(StringIds.confirm));
            cancel.setText(context.getString(StringIds.cancel));
            // Cancel and close share clickListener; confirm bypasses it, so it never dismisses and
            // never reaches mClick.
            cancel.setOnClickListener(clickListener);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null) {
                        itemClick.onItemClick();
                    }
                }
            });
            ImageView imgClose = rootView.findViewById(ViewIds.ivClose);
            imgClose.setOnClickListener(clickListener);
        }

        /**
         * Passes the click to the listener from create before dismissing, so that listener sees
         * the clicked view while the dialog is still open.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    mClick.onClick(v);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };

        public AlertDialog create(View.OnClickListener click) {
            mClick = click;
            final AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleRes.customDialog);
            rootView = LayoutInflater.from(context).inflate(LayoutResourceIds.dialogCoupon, null);
            builder.setView(rootView);
            dialog = builder.create();

            Window window = dialog.getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(windowParams);
            dialog.show();
            // The views are filled after show, using the message given to the constructor.
            initView(desc);
            return dialog;
        }
    }
}
