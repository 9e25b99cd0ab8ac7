/*
 * Builds and immediately shows a full-screen share dialog from a layout holding a share image, a
 * QR image and a name text. The share image gets a fixed height equal to the screen width less 35
 * dp on each side. Callers can fill tvName and call dismiss. show only clears an input-method
 * window flag. A null context leaves every field null, and dismiss and show then return early.
 */
package com.hp.torderio.cus.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hp.torderio.utils.DensityUtils;
import com.hp.torderio.widget.RoundProgressBar;

import res.IdRes;
import res.LayoutIds;
import res.StyleIds;

public class CShareDialog {
    public RoundProgressBar progressbar;
    public TextView tvName;
    Context context;
    public Dialog ad;

    ImageView ivShare;

    ImageView ivQr;

    public CShareDialog(Context context) {
        if (context == null) return;
        this.context = context;
        ad = new Dialog(context, StyleIds.dialogStyle);
        try {
            // The dialog is shown before the layout is inflated and attached. If a later step
            // throws, only the stack trace is printed and the dialog stays as it is.
            ad.show();
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(LayoutIds.shareDialog, null);

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            Window dialogWindow = ad.getWindow();
            int width = windowManager.getDefaultDisplay().getWidth();
            ivShare = v.findViewById(IdRes.shareImage);
            ivQr = v.findViewById(IdRes.qrImage);
            tvName = v.findViewById(IdRes.name);
            // For example, if dp2px(35) returns 105 on a 1080-pixel-wide screen, the image height
            // is 1080 - 210 = 870 pixels.
            ViewGroup.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width - DensityUtils.dp2px(context, 35.0F) * 2);
            ivShare.setLayoutParams(p);
            // Zero padding lets the decor view span the whole window, unlike the 30% side padding
            // the loading dialog uses.
            int margin = 0;
            dialogWindow.getDecorView().setPadding(margin, 0, margin, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Both dimensions match the parent, so the dialog window covers the screen.
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
            ad.setContentView(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (context == null || ad == null) return;
        ad.dismiss();
    }

    public void show() {
        if (context == null || ad == null) return;
        try {
            ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
