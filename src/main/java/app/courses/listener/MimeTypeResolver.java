/*
 * Maps a file's extension to a MIME type string using a fixed table, and returns an empty string
 * for anything not listed.
 */
package app.courses.listener;

import java.io.File;

public class MimeTypeResolver {
    public static String resolveMimeType(File file) {
        // This is the text after the last dot; a name with no dot is used whole and falls to the
        // default. Matching is case-sensitive, so GIF is listed but PNG or JPG give an empty
        // string.
        String fext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        switch (fext) {
            case "mp4":
            case "mpg4":
                return "video/mp4";
            case "gif":
            case "GIF":
                return "image/gif";
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "txt":
                return "text/plain";
            case "mp3":
            case "m4a":
                return "audio/x-mpeg";
            case "wmv":
                return "video/x-ms-wmv";
            case "wav":
                return "audio/x-wav";
            case "mov":
                return "video/quicktime";
            case "3gp":
                return "video/3gpp";
            default:
                return "";
        }
    }
}
