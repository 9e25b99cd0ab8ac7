/*
 * Shows a bottom-aligned alert dialog listing up to four language options plus a cancel button.
 * create() inflates and binds the layout, sizes the window to three quarters of the screen width
 * and shows it. It then fills the option texts, sets row and divider visibility from which labels
 * are empty, and attaches click handlers. A tap reports the label and its fixed slot index, 0 to
 * 3, to the caller's ItemListener and leaves the dialog open; only cancel dismisses.
 */
package com.torderio.elearning.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.hp.torderio.utils.ScreenUtils2;
import com.torderio.elearning.databinding.LanguagePopupViewBinding;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StyleIds;

public class RegionalLanguageDialog extends Dialog {
    public RegionalLanguageDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface ItemListener {
        /**
         * id is the label text passed to the builder, and position is its slot, from 0 for the
         * first to 3 for the fourth.
         */
        void onItemClick(String id, int position);
    }

    public static class Builder {
        private Context context;
        private AlertDialog dialog;
        ItemListener mClick;
        View rootView;


        private String tvDescTip;
        private String tvDescSecondTip;
        private String tvDescThirdTip;
        private String tvDescFourthTip;
        LanguagePopupViewBinding binding;

        /**
         * The first label is always shown; each later one may be null or empty to hide its row.
         */
        public Builder(Context context, String desTip, String desSecondTip, String desThirdTip,
                       String desFourthTip) {
            this.context = context;
            this.tvDescTip = desTip;
            this.tvDescSecondTip = desSecondTip;
            this.tvDescThirdTip = desThirdTip;
            this.tvDescFourthTip = desFourthTip;
        }

        public AlertDialog create(ItemListener onClickListener) {
            mClick = onClickListener;
            AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.CustomDialog);
            rootView =
                LayoutInflater.from(context).inflate(LayoutResourceIds.language_popup_view, null);
            builder.setView(rootView);
            // Bound here so the text and visibility steps below can reach each row through the
            // binding.
            binding = DataBindingUtil.bind(rootView);
            dialog = builder.create();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Integer division comes first, so a 1080-pixel width gives 1080 / 4 * 3 = 810.
            lp.width = ScreenUtils2.getScreenWidth(context) / 4 * 3;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setAttributes(lp);
            dialog.show();

            // The three visibility checks run in order, and later ones override shared dividers,
            // so the result depends on the combination of labels, not on each label alone.
            binding.firstLanguage.setText(tvDescTip);
            if (TextUtils.isEmpty(tvDescSecondTip)) {
                binding.secondLanguage.setVisibility(View.GONE);
                binding.firstDivider.setVisibility(View.GONE);
            } else {
                binding.secondLanguage.setVisibility(View.VISIBLE);
                binding.firstDivider.setVisibility(View.VISIBLE);
                binding.secondLanguage.setText(tvDescSecondTip);
            }

            // Hides firstDivider again, so it ends visible only when both the second and third
            // labels are non-empty; with labels A, B, empty, D the first divider stays hidden.
            if (TextUtils.isEmpty(tvDescThirdTip)) {
                binding.thirdLanguage.setVisibility(View.GONE);
                binding.secondDivider.setVisibility(View.GONE);
                binding.firstDivider.setVisibility(View.GONE);
            } else {
                binding.thirdLanguage.setVisibility(View.VISIBLE);
                binding.secondDivider.setVisibility(View.VISIBLE);
                binding.thirdLanguage.setText(tvDescThirdTip);
            }

            // This check sets secondDivider last, so it ends visible exactly when the fourth label
            // is non-empty, whatever the third branch set.
            if (TextUtils.isEmpty(tvDescFourthTip)) {
                binding.fourthLanguage.setVisibility(View.GONE);
                binding.secondDivider.setVisibility(View.GONE);
            } else {
                binding.fourthLanguage.setVisibility(View.VISIBLE);
                binding.secondDivider.setVisibility(View.VISIBLE);
                binding.fourthLanguage.setText(tvDescFourthTip);
            }
            initView();
            return dialog;
        }

        private void initView() {
            // Listeners are set on every row, including hidden ones, but a row set to GONE
            // receives no taps.
            binding.firstLanguage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mClick) {
                        mClick.onItemClick(tvDescTip, 0);
                    }
                }
            });

            binding.secondLanguage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mClick) {
                        mClick.onItemClick(tvDescSecondTip, 1);
                    }
                }
            });

            binding.thirdLanguage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mClick) {
                        mClick.onItemClick(tvDescThirdTip, 2);
                    }
                }
            });

            binding.fourthLanguage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mClick) {
                        mClick.onItemClick(tvDescFourthTip, 3);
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
