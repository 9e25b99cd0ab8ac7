/*
 * Fetches a remote file's size on its own thread, then posts to the web view's UI thread to build
 * a share dialog for that file. The dialog's success flag is reported back through the view
 * model's callBack, together with the stored function handle. The constructor only stores its four
 * arguments, and run does the work once the thread is started.
 */
package com.hp.torderio.cus.jsbridge;

import android.text.TextUtils;

import com.hp.torderio.BaseApplication;
import com.torderio.elearning.ui.dialog.FileShareDialog;

import java.util.HashMap;

class FileShareTask extends Thread {
    final JsApiViewModel viewModel;
    final String fileUrl;
    final HashMap param;
    final Object function;

    FileShareTask(JsApiViewModel viewModel, String fileUrl, HashMap param, Object function) {
        super();
        this.viewModel = viewModel;
        this.fileUrl = fileUrl;
        this.param = param;
        this.function = function;

    }


    @Override
    public void run() {
        // This size lookup runs on this thread rather than the UI thread. The result is kept as an
        // effectively final local so the posted Runnable can read it.
        String fileSize = JsApiViewModel.fetchRemoteFileSize(viewModel, fileUrl);
        JsApiViewModel.getWebView(viewModel).post(new Runnable() {
            @Override
            public void run() {

                // param must hold a non-null "file" entry, because toString is called on it
                // directly.
                FileShareDialog.Builder builder = new FileShareDialog.Builder(BaseApplication.getInstance().getCurrentActivity(), BaseApplication.getInstance().getCurrentActivity(),
                        fileUrl,
                        param.get("file").toString(),
                        new FileShareDialog.UploadSuccessListener() {
                            @Override
                            public void onSuccess(boolean s) {
                                if (s) {
                                    viewModel.callBack(function, true);
                                } else {
                                    viewModel.callBack(function, false);
                                }
                            }
                        });

                // A null or empty size leaves the dialog's size info unset.
                if (!TextUtils.isEmpty(fileSize)) {
                    builder.setInfoSize(fileSize);
                }
                if (param.containsKey("coverImageUrl") && param.get("coverImageUrl") != null) {
                    builder.setInfoCover(param.get("coverImageUrl").toString());
                }


                builder.create();
            }
        });
    }

}
