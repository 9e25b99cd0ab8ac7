package com.teltator.photoselector.core;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.teltator.photoselector.entity.PSPhotoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the photos or videos of one folder (all of them for an empty folder name) from a
 * PhotoDomain off the main thread, and keeps the last result.
 */
public class PhotoLoader extends AsyncTaskLoader<List<PSPhotoEntity>> {
    private PhotoDomain domain;
    private String folderName = "";
    private List<PSPhotoEntity> photos = new ArrayList<PSPhotoEntity>();

    public PhotoLoader(Context context, PhotoDomain domain) {
        super(context);
        this.domain = domain;
    }

    public void setDomain(PhotoDomain domain) {
        this.domain = domain;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public List<PSPhotoEntity> getPhotos() {
        return photos;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public List<PSPhotoEntity> loadInBackground() {
        photos = domain.getItems(folderName);
        return photos;
    }
}
