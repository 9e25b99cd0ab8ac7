/*
 * Starts the device camera from a fragment and has it write a JPEG to a new file under the app's
 * external cache. It returns the FileProvider URI of that file so the caller can read the photo
 * when the result for imageCaptureRequestCode arrives.
 */
package com.hp.torderio.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

public class ImageCaptureHelper {
    /**
     * The fragment's onActivityResult must match this code to recognise the capture result.
     */
    public static int imageCaptureRequestCode = 1003;

    public static Uri captureImage(Context context, Fragment fragment) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The millisecond timestamp in the name gives each capture its own file, and the image
        // folder is created on first use.
        File photoFileDirectory = new File(context.getExternalCacheDir(), "/image/" + System.currentTimeMillis() + ".jpeg");

        if (!photoFileDirectory.getParentFile().exists()) {
            photoFileDirectory.getParentFile().mkdirs();
        }

        String imagePath = photoFileDirectory.getAbsolutePath();
        Uri photoURI;

        // The authority must equal the provider declared in the app manifest, the package name
        // plus ".fileprovider", and that provider must share this cache path, or getUriForFile
        // throws.
        photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photoFileDirectory);

        if (photoURI != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // Write permission lets the camera app save into a URI it does not own.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            fragment.startActivityForResult(takePictureIntent, imageCaptureRequestCode);
        }

        return photoURI;
    }

}
