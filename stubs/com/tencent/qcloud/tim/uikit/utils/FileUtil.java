// Stand-in for TUIKit's file helpers, which can't be had.
package com.tencent.qcloud.tim.uikit.utils;

import android.net.Uri;

public class FileUtil {
    public static void initPath() {
    }

    public static String getPathFromUri(Uri uri) {
        return uri == null ? "" : String.valueOf(uri.getPath());
    }
}
