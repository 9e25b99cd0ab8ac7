/*
 * Full-screen, non-cancelable upload progress dialog that appears as soon as it is constructed.
 * After that, show() only clears an input-method window flag and dismiss() closes it. setProgress
 * posts to the progress bar's view and swaps the message between loading and success texts.
 */
package com.mk.publish.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hp.torderio.widget.RoundProgressBar;
import com.mk.componentpublish.R;

public class CUploadLoadingDialog{
    public Dialog ad;
    public TextView messageView;
    public RoundProgressBar progressbar;
    Context context;

    public CUploadLoadingDialog(Context context) {
        // With a null context nothing is built, and show and dismiss do nothing. setProgress
        // does nothing then either, as progressbar stays null.
        if (context == null) {
            return;
        }
        this.context = context;
        // The dialog is shown before its content is set, and it ignores back presses and outside
        // taps, so dismiss() is the only way to close it here.
        ad = new Dialog(context, R.style.dialog);
        try {
            ad.setCanceledOnTouchOutside(false);
            ad.setCancelable(false);
            ad.show();
            View view = LayoutInflater.from(context).inflate(R.layout.upload_progress_dialog_loading, null);
            Window window = ad.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
            ad.setContentView(view);
            messageView = (TextView) view.findViewById(R.id.progresstxt);
            progressbar = (RoundProgressBar) view.findViewById(R.id.progressbar);
            progressbar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        if (context == null || ad == null) {
            return;
        }
        try {
            ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (context != null && ad != null) {
            ad.dismiss();
        }
    }

    public void setProgress(int progress){
        if (progressbar == null) {
            return;
        }
        // Posting runs the update on the thread that handles the bar's view, so a background
        // thread can report progress. Only exactly 100 shows the success text; any other value,
        // including one above 100, shows the loading text.
        progressbar.post(()->{
            if (progress == 100){
                progressbar.setProgress(progress);
                messageView.setText(R.string.publish_success_tips);
            } else{
                progressbar.setProgress(progress);
                messageView.setText(R.string.publish_loading_tips);
            }
        });
    }
}
