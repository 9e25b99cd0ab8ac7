/*
 * Opens the system share chooser either for a local file, exposed through the app's FileProvider,
 * or for plain text.
 */
package com.hp.torderio.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.hp.torderio.BaseApplication;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;

import okhttp3.MediaType;

public class ShareUtils {

    public static String getMimeType(String url) {
        String type = null;
        final FileNameMap fileNameMap = URLConnection.getFileNameMap();
        type = fileNameMap.getContentTypeFor(url);
        if (type == null) {
            type = "image/*";
        }
        return type;
    }

    public static void shareFile(Activity activity, String image) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Only the part after the last slash is looked up. For a path with no slash, lastIndexOf
        // gives -1, so the whole string is used.
        String mime = getMimeType(image.substring(image.lastIndexOf("/") + 1));
        shareIntent.setType(MediaType.parse(mime).toString());

        File filePath = new File(image);
        // The authority is the package name plus .fileprovider. It must match a provider declared
        // by the app, and the file must lie in a path that provider exposes, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(activity, BaseApplication.getInstance().getPackageName() + ".fileprovider", filePath);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(shareIntent, "分享"));
    }

    public static void shareText(Activity activity, String text) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        // 必需
        shareIntent.setType("text/plain");

        // 添加文本
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);

        // The chooser title is the text itself, cut to its first five characters plus an ellipsis
        // when longer. For example, hello world becomes hello...
        activity.startActivity(Intent.createChooser(shareIntent, text.length() > 5 ? (text.substring(0, 5) + "...") : text));
    }
}
