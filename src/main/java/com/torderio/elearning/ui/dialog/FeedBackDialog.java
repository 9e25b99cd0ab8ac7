/*
 * Shows a bottom-aligned alert dialog with three feedback categories and a cancel button. create()
 * inflates the layout, binds it with data binding, sizes the window to three quarters of the
 * screen width and shows it. After that, initView() attaches click handlers through the binding.
 * Each category tap passes a localized string from resources to the caller's ItemListener, and
 * only the cancel button dismisses.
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

import androidx.databinding.DataBindingUtil;

import com.hp.torderio.utils.ScreenUtils2;
import com.torderio.elearning.databinding.FeedBackPopupViewBinding;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StyleIds;

public class FeedBackDialog extends Dialog {
    public FeedBackDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Receives the resource string of the chosen category, not a numeric id, so its value follows
     * the current locale.
     */
    public interface ItemListener {
        void onItemClick(String id);
    }

    public static class Builder {
        private Context context;
        private AlertDialog dialog;
        ItemListener mClick;
        View rootView;
        FeedBackPopupViewBinding binding;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create(ItemListener onClickListener) {
            mClick = onClickListener;
            AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.CustomDialog);
            rootView =
                LayoutInflater.from(context).inflate(LayoutResourceIds.feed_back_popup_view, null);
            builder.setView(rootView);
            // The binding has to exist before initView(), which reaches every button through it.
            binding = DataBindingUtil.bind(rootView);
            dialog = builder.create();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Divides before multiplying in integer math, so a 1081-pixel screen gives 1081 / 4 =
            // 270, times 3 = 810.
            lp.width = ScreenUtils2.getScreenWidth(context) / 4 * 3;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Bottom gravity with a WRAP_CONTENT height puts the dialog at the bottom edge, with
            // its height set by the layout.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setAttributes(lp);
            dialog.show();
            initView();
            return dialog;
        }

        private void initView() {
            // Category taps leave the dialog open; the caller can close it through the AlertDialog
            // that create() returns.
            binding.feedbackApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mClick) {
                        mClick.onItemClick(context.getResources().getString(StringIds.feedback_apply));
                    }
                }
            });

            binding.feedbackClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mClick) {
                        mClick.onItemClick(context.getResources().getString(StringIds.feedback_class));
                    }
                }
            });
            binding.feedbackCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mClick) {
                        mClick.onItemClick(context.getResources().getString(StringIds.course));
                    }
                }
            });

            binding.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
