/*
 * Single shared registry of the currently selected photos, kept in selection order. After each
 * addition and each removal, every photo's index is rewritten to its 1-based position, and contain
 * reads those indexes back to detect duplicates and restore checked state.
 */
package com.teltator.photoselector.core;

import com.teltator.photoselector.entity.PSPhotoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 已选照片管理
 */
public class PSManager {

    private static PSManager instance;

    private List<PSPhotoEntity> photos;

    private PSManager() {
        // Copy-on-write list, so the loops in contain and copyPhotos never see a change made while
        // they run.
        photos = new CopyOnWriteArrayList<PSPhotoEntity>();
    }

    public static PSManager getInstance() {
        if (instance == null) {
            instance = new PSManager();
        }
        return instance;
    }

    public void addPhoto(PSPhotoEntity photo) {
        if (photo == null) {
            return;
        }

        // contain returns the stored 1-based index of an equal photo, so any value above 0 means
        // the photo is already selected.
        if (contain(photo) > 0) {
            return;
        }

        photos.add(photo);
        updatePhotoIndex();
        return;
    }

    /**
     * Unlike addPhoto, this adds without the duplicate check.
     */
    public void addPhotos(PSPhotoEntity photo) {
        if (photo == null) {
            return;
        }

        this.photos.add(photo);
        updatePhotoIndex();
    }

    public void clear() {
        this.photos.clear();
    }

    public void clearPhotos() {
        photos.clear();
    }

    public int contain(PSPhotoEntity cImage) {
        if (cImage == null) {
            return 0;
        }

        for (PSPhotoEntity image : photos) {
            if (image.equals(cImage)) {
                return image.getIndex();
            }
        }

        return 0;
    }

    public List<PSPhotoEntity> copyPhotos() {
        List<PSPhotoEntity> copyPhotos = new ArrayList<PSPhotoEntity>();

        for (PSPhotoEntity image : photos) {
            copyPhotos.add(image.copy());
        }

        return copyPhotos;
    }

    /**
     * Returns the live list; copyPhotos gives copies.
     */
    public List<PSPhotoEntity> getPhotos() {
        return photos;
    }

    public void remove(PSPhotoEntity photo) {
        if (photo == null) {
            return;
        }

        photos.remove(photo);
        updatePhotoIndex();
    }

    /**
     * Example: [a1, b2, c3] becomes [a1, c2] after b is removed.
     */
    public void updatePhotoIndex() {
        for (int i = 0 ; i < photos.size(); i++) {
            PSPhotoEntity p = photos.get(i);
            p.setIndex(i + 1);
        }
    }
}
