package com.hp.torderio.model.upload;

import java.util.List;

/**
 * Body of the storage auth call: the objects to be given presigned upload URLs.
 */
public class StorageAuthRequest {

    private List<StorageAuthItem> objects;

    public List<StorageAuthItem> getObjects() {
        return objects;
    }

    public void setObjects(List<StorageAuthItem> objects) {
        this.objects = objects;
    }
}
