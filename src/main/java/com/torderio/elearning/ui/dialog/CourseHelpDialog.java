/*
 * Builds and shows a centered alert dialog in one of two modes. create(listener, layout) inflates
 * a layout chosen by the caller and wires only its close and right buttons. create(listener)
 * inflates the fixed note layout and fills the title, icon, body and button text, depending on
 * whether a tip was given. Both paths store the listener and the dialog in the builder, show the
 * dialog, then look up views on the inflated root, so a Builder holds the state of the last dialog
 * it created. The shared clickListener forwards to the caller's listener and then dismisses.
 */
package com.torderio.elearning.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StyleIds;
import com.torderio.elearning.ViewIds;

/**
 * The outer class only supplies a themed constructor; dialogs are made through the nested Builder,
 * which returns a plain AlertDialog.
 */
public class CourseHelpDialog extends Dialog {
    public CourseHelpDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Callback for the right button in the no-tip mode of create(listener); that button does not
     * dismiss the dialog.
     */
    public interface OnItemClick {
        void onItemClick();
    }

    public static class Builder {
        private Context context;
        private AlertDialog dialog;
        View.OnClickListener mClick;
        View rootView;
        private String desc;
        private String tip;
        public OnItemClick itemClick;

        /**
         * desc fills the main text, and a non-empty tip is shown as HTML and switches
         * create(listener) to its warning mode.
         */
        public Builder(Context context, String desc, String tip) {
            this.context = context;
            this.desc = desc;
            this.tip = tip;
        }

        /**
         * The layout needs views with the right_text and close_btn ids, because initView() looks
         * them up and sets listeners on them.
         */
        public AlertDialog create(View.OnClickListener onClickListener, int layout) {
            mClick = onClickListener;
            AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.CustomDialog);
            rootView =
                LayoutInflater.from(context).inflate(layout, null);
            builder.setView(rootView);
            dialog = builder.create();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
            dialog.show();
            initView();
            return dialog;
        }

        public Builder(Context context, String desc, String tip, OnItemClick onItemClick) {
            this.context = context;
            this.desc = desc;
            this.tip = tip;
            this.itemClick = onItemClick;
        }

        /**
         * Leaves desc and tip null, so create(listener) shows the no-tip variant, since
         * TextUtils.isEmpty treats null as empty.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create(View.OnClickListener onClickListener) {
            mClick = onClickListener;
            AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.CustomDialog);
            rootView =
                LayoutInflater.from(context).inflate(LayoutResourceIds.gamification_note, null);
            builder.setView(rootView);
            dialog = builder.create();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
            dialog.show();
            initView(desc, tip);
            return dialog;
        }

        /**
         * Runs the caller's listener first and then dismisses, so the listener sees the dialog
         * still open; with a null listener it only dismisses.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mClick) {
                    mClick.onClick(v);
                }
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        };

        private void initView() {
            TextView rightBtn =  rootView.findViewById(ViewIds.right_text);
            TextView leftBtn =  rootView.findViewById(ViewIds.left_text);
            ImageView closeBtn =  rootView.findViewById(ViewIds.close_btn);
            closeBtn.setOnClickListener(clickListener);
            rightBtn.setOnClickListener(clickListener);
        }

        private void initView(String desc, String tip) {
            TextView titleText = rootView.findViewById(ViewIds.title);
            ImageView iconImage = rootView.findViewById(ViewIds.icon);
            TextView desText =  rootView.findViewById(ViewIds.des_text_tip);
            TextView rightText =  rootView.findViewById(ViewIds.right_text);
            TextView tipText =  rootView.findViewById(ViewIds.tip_text);
            tipText.setText(desc);


            // Empty or null tip: hide the HTML text, show the icon and use the acknowledgement
            // title and button text. The right button then only calls itemClick and leaves the
            // dialog open.
            if (TextUtils.isEmpty(tip)) {
                desText.setVisibility(View.GONE);
                rightText.setText(context.getString(StringIds.got_it));
                titleText.setText(context.getString(StringIds.sorry_hit));
                iconImage.setVisibility(View.VISIBLE);
                rightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != itemClick) {
                            itemClick.onItemClick();
                        }
                    }
                });
            } else {
                // Non-empty tip: render it as HTML in the secondary text, hide the icon and send
                // the right button through clickListener, which runs the listener and then
                // dismisses.
                desText.setVisibility(View.VISIBLE);
                desText.setText(Html.fromHtml(tip));
                rightText.setText(context.getString(StringIds.dialog_delete));
                titleText.setText(context.getString(StringIds.warning));
                iconImage.setVisibility(View.GONE);
                rightText.setOnClickListener(clickListener);
            }
            // The close button dismisses in both modes.
            ImageView closeBtn =  rootView.findViewById(ViewIds.close_btn);
            closeBtn.setOnClickListener(clickListener);
        }
    }
}
