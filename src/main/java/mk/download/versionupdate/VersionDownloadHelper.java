/*
 * Configured through its Builder, the helper runs one download per startVersionDownload call on a
 * new thread using the shared OkHttp client, and writes the body to downloadFilePath. Every
 * listener callback after downloadStart, and every dialog change, is posted through a single
 * main-looper Handler. So the listener and the ProgressDialog are only touched on the main thread.
 * On success the dialog is dismissed before downloadSuccess, and an install intent follows for an
 * APK. Any exception, including a non-2xx status, takes the failure path instead.
 */
package mk.download.versionupdate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import httpclient.OkHttpClientHolder;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new app version to a file, optionally behind a progress dialog, and for an APK hands
 * the file to the system installer when done.
 */
public class VersionDownloadHelper {
    private final Builder builder;
    /**
     * The worker thread must not touch views, so each UI update is posted through this Handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    private VersionDownloadHelper(Builder builder) {
        this.builder = builder;
    }

    /**
     * Must run on the main thread when showDialog is set, because the dialog is created and shown
     * synchronously here; downloadStart also fires here, before the worker starts.
     */
    public void startVersionDownload(VersionDownLoadListener listener) {
        ProgressDialog dialog = null;
        if (builder.showDialog) {
            dialog = new ProgressDialog(builder.activity);
            dialog.setTitle(builder.appName);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCancelable(false);
            dialog.show();
        }
        // Effectively final copy so the lambdas can capture it; null when no dialog was requested.
        final ProgressDialog progress = dialog;
        listener.downloadStart();
        new Thread(() -> {
            File file = new File(builder.downloadFilePath);
            try (Response response = OkHttpClientHolder.client().newCall(new Request.Builder().url(builder.downloadUrl).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    // Thrown only to reach the catch below, which dismisses the dialog and reports
                    // downloadFailed.
                    throw new IllegalStateException("download failed: " + response.code());
                }
                // contentLength is -1 when the server sends no length; the listener still gets
                // progress, but the total > 0 check leaves the dialog bar unchanged.
                long total = response.body().contentLength();
                // Creates missing parent folders; if they still do not exist, FileOutputStream
                // throws and the failure path runs.
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        // Snapshot of the running count for the posted lambda, which needs an
                        // effectively final value; after three full 8192-byte reads it is 24576.
                        long done = current;
                        main.post(() -> {
                            listener.downloadProgress(done, total);
                            if (progress != null && total > 0) {
                                // The product stays a long until after the division, so 4,096,000
                                // of 8,192,000 bytes gives 50 with no int overflow.
                                progress.setProgress((int) (done * 100 / total));
                            }
                        });
                    }
                }
                // Posted after both streams have closed, so the file is complete when
                // downloadSuccess and the installer see it.
                main.post(() -> {
                    if (progress != null) {
                        progress.dismiss();
                    }
                    listener.downloadSuccess(file.getAbsolutePath());
                    if (builder.isApk) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        // The authority must match a FileProvider declared as the package name
                        // plus .fileprovider that covers this file; otherwise getUriForFile throws
                        // IllegalArgumentException.
                        install.setDataAndType(FileProvider.getUriForFile(builder.activity, builder.activity.getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive");
                        // NEW_TASK lets the installer start as its own task; the read grant lets
                        // it open the content URI.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        builder.activity.startActivity(install);
                    }
                });
            } catch (Exception e) {
                // Network, file and status errors in the worker all end here, and the dialog is
                // dismissed before downloadFailed.
                main.post(() -> {
                    if (progress != null) {
                        progress.dismiss();
                    }
                    listener.downloadFailed();
                });
            }
        }).start();
    }

    /**
     * activity is required for the dialog, the FileProvider URI and startActivity; the other
     * fields default to null or false. downloadUrl and downloadFilePath must be set before
     * starting.
     */
    public static class Builder {
        private final Activity activity;
        private String appName;
        private String downloadUrl;
        private String downloadFilePath;
        private boolean isApk;
        private boolean showDialog;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder downloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder downloadFilePath(String downloadFilePath) {
            this.downloadFilePath = downloadFilePath;
            return this;
        }

        public Builder isApk(boolean isApk) {
            this.isApk = isApk;
            return this;
        }

        public Builder showDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        /**
         * The helper keeps this builder itself, so setters called after build still affect later
         * downloads.
         */
        public VersionDownloadHelper build() {
            return new VersionDownloadHelper(this);
        }
    }
}
