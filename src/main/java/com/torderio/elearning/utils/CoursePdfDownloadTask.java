/*
 * Downloads a URL to a local file on a background thread and reports the outcome on whatever
 * activity BaseApplication holds as current. The first argument is the URL and the second a title,
 * and both go to DownloadFiles.createTargetFile to pick the target file. Bytes are copied in
 * 4096-byte chunks; any IOException ends with null, which shows a failure toast, while success
 * shows a dialog with the file's absolute path.
 */
package com.torderio.elearning.utils;

import android.os.AsyncTask;
import android.widget.Toast;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.ui.dialog.PopupFileDownloadDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import fileutils.DownloadFiles;

public class CoursePdfDownloadTask extends AsyncTask<String, Integer, File> {
    //链接、保存路径
    @Override
    protected File doInBackground(String... strings) {
        // At least two arguments are required, or this throws ArrayIndexOutOfBoundsException.
        String urlString = strings[0];
        String title = strings[1];
        //调用Url 连接下载
        try {
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.connect();
        File file = DownloadFiles.createTargetFile(urlString, title);
        //打开输入流获取数据
        try (InputStream inputStream = connection.getInputStream();
             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // Both streams are closed by try-with-resources even if the copy fails.
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                // Only bytesRead bytes are written, so a short last chunk adds no stale buffer
                // data.
                fileOutputStream.write(buffer, 0, bytesRead);
            }
            return file;
        }
        } catch (IOException e) {
            // A malformed URL is an IOException too, so it also ends here as a null result.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File result) {
        if (result != null) {
            // 文件下载成功，弹出提示框
            PopupFileDownloadDialog.Builder builder = new PopupFileDownloadDialog.Builder(BaseApplication.getInstance().getCurrentActivity());
            builder.setMessage("文件已保存至: " + result.getAbsolutePath());
            builder.setConfirmButton((dialog, which) -> dialog.dismiss());
            builder.create().show();
        } else {
            Toast.makeText(BaseApplication.getInstance().getCurrentActivity(), "下载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
