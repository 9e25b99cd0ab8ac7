package com.teltator.photoselector.util;

import com.teltator.photoselector.entity.PSPhotoEntity;

/**
 * Called on the main thread when RotateImageTask has turned and shrunk a photo.
 */
public interface RotateImageListener {
    void rotateImageFinished(PSPhotoEntity photoItem);
}
