/*
 * Builds and immediately shows a centered loading dialog containing a round progress bar and a
 * message text. Callers then pass percentages to setProgress and call dismiss when done. A null
 * context leaves every field null, and dismiss and show then return early.
 */
package com.hp.torderio.cus.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hp.torderio.widget.RoundProgressBar;

import res.IdRes;
import res.LayoutIds;
import res.StyleIds;

public class CLoadingDialog {
    public RoundProgressBar progressbar;
    public TextView messageView;
    Context context;
    public Dialog ad;

    public CLoadingDialog(Context context) {
        if (context == null) return;
        this.context = context;
        ad = new Dialog(context, StyleIds.dialogStyle);
        try {
            // The dialog is shown before its window is sized and given content, so these layout
            // changes apply to an already visible window.
            ad.show();
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(LayoutIds.loadingDialog, null);// 得到加载view

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            Window dialogWindow = ad.getWindow();
            // The padding is 30% of the display width on each side. For example, a 1080-pixel-wide
            // display gives a margin of 324, leaving 432 pixels for the content.
            int margin = (int) (windowManager.getDefaultDisplay().getWidth() * 0.3);
            dialogWindow.getDecorView().setPadding(margin, 0, margin, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
            ad.setContentView(v);

            // These views are assigned only if every earlier step succeeded, because an exception
            // skips them and only prints the stack trace.
            messageView = v.findViewById(IdRes.message);
            progressbar = v.findViewById(IdRes.progressBar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (context == null || ad == null) return;
        ad.dismiss();
    }

    public void setProgress(int progress) {
        // Only exactly 100 shows the finished text. Any other value, including negatives or values
        // above 100, shows the number followed by a percent sign, so 45 gives "正在下载 45%".
        if (progress == 100) {
            progressbar.setProgress(progress);
            messageView.setText("下载成功");
        } else {
            progressbar.setProgress(progress);
            messageView.setText("正在下载 " + progress + "%");
        }
    }

    /**
     * Only clears FLAG_ALT_FOCUSABLE_IM on the window, since the constructor has already shown the
     * dialog.
     */
    public void show() {
        if (context == null || ad == null) return;
        try {
            ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
