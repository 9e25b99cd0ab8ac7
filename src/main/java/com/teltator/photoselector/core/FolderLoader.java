/*
 * Runs FolderDomain.getItems on a background thread through AsyncTaskLoader, and hands the folder
 * list to the loader's registered listeners.
 */
package com.teltator.photoselector.core;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.teltator.photoselector.entity.PSFolderEntity;

import java.util.List;

/**
 * Loads the media folders from a FolderDomain off the main thread.
 */
public class FolderLoader extends AsyncTaskLoader<List<PSFolderEntity>> {
    private FolderDomain domain;

    public FolderLoader(Context context, FolderDomain domain) {
        super(context);
        this.domain = domain;
    }

    public void setDomain(FolderDomain domain) {
        this.domain = domain;
    }

    @Override
    protected void onStartLoading() {
        // Every start forces a fresh load; no earlier result is delivered from a cache.
        forceLoad();
    }

    @Override
    public List<PSFolderEntity> loadInBackground() {
        // Uses whichever domain was set last; a null domain throws here.
        return domain.getItems();
    }
}
