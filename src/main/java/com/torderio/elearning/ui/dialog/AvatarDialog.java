/*
 * Builds and shows a bottom-anchored avatar choice sheet. Builder.create inflates and shows the
 * dialog, stretches its window to full width minus side padding, then wires the three text items.
 * The second and third items report "1" and "2" to the ItemListener and leave the dialog open,
 * while the first item only dismisses it.
 */
package com.torderio.elearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.torderio.elearning.databinding.AvatarDialogViewBinding;
import com.torderio.elearning.DimenRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StyleRes;

/**
 * 头像选择对话框
 */
public class AvatarDialog extends Dialog {

    public AvatarDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface ItemListener {
        void onItemClick(String type);
    }

    public static class Builder {
        private Context context;
        ItemListener mClick;
        AvatarDialogViewBinding binding;
        private AvatarDialog dialog;
        View rootView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Needs binding, so it runs only from create after the layout is bound. Choosing an option
         * does not dismiss; the listener has to close the dialog if needed.
         */
        private void initView() {
            binding.secondText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClick != null) {
                        mClick.onItemClick("1");
                    }
                }
            });

            binding.thirdText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClick != null) {
                        mClick.onItemClick("2");
                    }
                }
            });
            binding.firstText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }

        public AvatarDialog create(ItemListener item) {
            mClick = item;
            // instantiate the dialog with the custom Theme
            dialog = new AvatarDialog(context, StyleRes.customDialog);
            rootView = LayoutInflater.from(context).inflate(LayoutResourceIds.avatarDialogView, null);
            dialog.setContentView(rootView);
            binding = DataBindingUtil.bind(rootView);
            // The dialog is shown first, and the width, gravity and padding below are then applied
            // to its already showing window.
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.horizontalMargin = 0;
            // The same dimension is used as left and right padding on the decor view, so the sheet
            // spans the screen width less that inset on each side.
            int m = (int) (context.getResources().getDimension(DimenRes.avatarDialogPadding));
            window.getDecorView().setPadding(m, 0, m, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
            initView();

            return dialog;
        }

    }
}
