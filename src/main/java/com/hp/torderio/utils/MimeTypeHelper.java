/*
 * Maps a file name's extension to a MIME type with a fixed, case-sensitive table. getMimeType
 * returns an empty string for unknown extensions, while getMimeTypeFromName falls back to
 * image/jpeg.
 */
package com.hp.torderio.utils;

import java.io.File;

public class MimeTypeHelper {

    public static String getMimeType(File file) {
        String fileName = file.getName();
        // The extension is the text after the last dot, so "a.tar.gz" gives "gz", and a name with
        // no dot is used whole because lastIndexOf returns -1. Case matters: "IMG.JPG" matches
        // nothing and yields an empty string.
        String ex = fileName.substring(fileName.lastIndexOf(".") + 1);
        switch (ex) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "gif":
            case "GIF":
                return "image/gif";
            case "png":
                return "image/png";
            case "txt":
                return "text/plain";
            case "mp3":
            case "m4a":
                // mp3 and m4a map to the same audio type here.
                return "audio/x-mpeg";
            case "mpg4":
            case "mp4":
                return "video/mp4";
            case "wav":
                return "audio/x-wav";
            case "wmv":
                return "video/x-ms-wmv";
            case "3gp":
                return "video/3gpp";
            case "mov":
                return "video/quicktime";
            default:
                break;
        }
        // An unmatched extension gives an empty string, not null.
        return "";
    }

    public static String getMimeTypeFromName(String name) {
        // Unlisted extensions keep this default, so "jpeg", "pdf" or a name without a dot all
        // yield image/jpeg.
        String ret = "image/jpeg";
        String ex = name.substring(name.lastIndexOf(".") + 1);
        switch (ex) {
            case "jpg":
                break;
            case "gif":
            case "GIF":
                ret = "image/gif";
                break;
            case "png":
                ret = "image/png";
                break;
            case "txt":
                ret = "text/plain";
                break;
            case "mp3":
            case "m4a":
                ret = "audio/x-mpeg";
                break;
            case "mp4":
                ret = "video/mp4";
                break;
            case "wav":
                ret = "audio/x-wav";
                break;
            case "wmv":
                ret = "video/x-ms-wmv";
                break;
            case "3gp":
                ret = "video/3gpp";
                break;
            case "mov":
                ret = "video/quicktime";
                break;
            case "mpg4":
                ret = "video/mp4";
                break;
            default:
                break;
        }
        return ret;
    }


}
