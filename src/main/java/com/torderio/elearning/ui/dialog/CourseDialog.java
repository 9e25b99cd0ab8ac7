/*
 * Shows a centred course dialog whose buttons depend on whether a tip is given. Without a tip it
 * uses the course button labels and shows the icon, and confirm calls the constructor's
 * OnItemClick and leaves the dialog open. With a tip it renders the tip as HTML, uses the generic
 * labels and hides the icon, and confirm goes through the shared listener, which calls create's
 * listener and dismisses. The close icon always takes the shared path, and cancel only dismisses.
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

import com.torderio.elearning.ViewIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StyleRes;

public class CourseDialog extends Dialog {

    public CourseDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface OnItemClick {
        void onItemClick();
    }

    public static class Builder {
        private Context context;
        private String desc;
        private String tip;
        View.OnClickListener mClick;
        View rootView;
        private AlertDialog dialog;
        public OnItemClick itemClick;

        /**
         * Without an OnItemClick, the confirm button in the no-tip layout does nothing.
         */
        public Builder(Context context, String desc, String tip) {
            this.context = context;
            this.desc = desc;
            this.tip = tip;
        }

        public Builder(Context context,String desc, String tip,OnItemClick itemClick) {
            this.context = context;
            this.desc = desc;
            this.tip = tip;
            this.itemClick = itemClick;
        }

        /**
         * desc and tip stay null, so initView takes the no-tip branch with empty content.
         */
        public Builder(Context context) {
            this.context = context;
        }

        private void initView(String desc,String tip) {
            TextView cancel = rootView.findViewById(ViewIds.tvCancel);
            ImageView ivM = rootView.findViewById(ViewIds.ivIcon);
            TextView contentTip = rootView.findViewById(ViewIds.tvContentTip);
            TextView confirm = rootView.findViewById(ViewIds.tvConfirm);
            TextView content = rootView.findViewById(ViewIds.tvContent);
            content.setText(desc);
            // TextUtils.isEmpty treats null and "" alike, so either gives the no-tip layout.
            if (TextUtils.isEmpty(tip)) {
                contentTip.setVisibility(View.GONE);
                confirm.setText(context.getString(StringIds.courseConfirm));
                cancel.setText(context.getString(StringIds.courseCancel));
                ivM.setVisibility(View.VISIBLE);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClick != null) {
                            itemClick.onItemClick();
                        }
                    }
                });
            } else {
                contentTip.setVisibility(View.VISIBLE);
                // The tip is parsed as HTML, so markup in it is rendered and literal angle
                // brackets have to be escaped.
                contentTip.setText(Html.fromHtml(tip));
                confirm.setText(context.getString(StringIds.confirm));
                cancel.setText(context.getString(StringIds.cancel));
                ivM.setVisibility(View.GONE);
                confirm.setOnClickListener(clickListener);
            }
            ImageView imgClose = rootView.findViewById(ViewIds.ivClose);
            imgClose.setOnClickListener(clickListener);
            // Unlike the close icon, cancel dismisses without notifying mClick.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }

        /**
         * Calls the listener from create first, then dismisses; used by the close icon and, when a
         * tip is shown, by confirm.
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
            // Stored for the shared listener; in the no-tip layout only the close icon reaches it.
            mClick = click;
            final AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleRes.customDialog);
            rootView = LayoutInflater.from(context).inflate(LayoutResourceIds.dialogCourse, null);
            builder.setView(rootView);
            dialog = builder.create();

            Window window = dialog.getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(windowParams);
            dialog.show();
            // The views are filled after show, with the desc and tip from the constructor.
            initView(desc, tip);
            return dialog;
        }
    }
}
