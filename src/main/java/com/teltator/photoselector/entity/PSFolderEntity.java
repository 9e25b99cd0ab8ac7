/*
 * Folder record passed in intent extras. Equality and hash use only name, so two folders with the
 * same name but different counts or cover paths are equal; PSFolderAdapter.update depends on this
 * to check the matching row.
 */
package com.teltator.photoselector.entity;

import java.io.Serializable;

/**
 * One media folder: its bucket name, item count, cover uri and whether it is the one shown.
 */
public class PSFolderEntity implements Serializable {
    public String name;
    public int size;
    public String path;
    public boolean isChecked;

    public PSFolderEntity(String name, int size, String path, boolean isChecked) {
        this.name = name;
        this.size = size;
        this.path = path;
        this.isChecked = isChecked;
    }

    public void increaseSize() {
        size++;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PSFolderEntity)) return false;
        String other = ((PSFolderEntity) o).name;
        // Two folders whose names are both null are equal.
        return name == null ? other == null : name.equals(other);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null name hashes to 0.
        return name == null ? 0 : name.hashCode();
    }
}
