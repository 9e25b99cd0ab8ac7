package fileutils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.hp.torderio.BaseApplication;

import java.io.File;
import java.io.IOException;

/** Where a downloaded course file goes: the app's download folder, named by its title and the URL's extension. */
public final class DownloadFiles {
    private DownloadFiles() {
    }

    public static File createTargetFile(String url, String title) throws IOException {
        Context context = BaseApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            throw new IOException("no download folder");
        }
        String name = Uri.parse(url).getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return new File(dir, title + (dot < 0 ? "" : name.substring(dot)));
    }
}
