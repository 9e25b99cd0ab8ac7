/*
 * Data record for one photo or video, Serializable so it can travel in intent extras. copy
 * duplicates each field into a new entity, so the copy is equal to the original and its later
 * check or index changes do not touch the source. equals and hashCode both rest on path alone, so
 * entities in hash sets or maps must not have their path changed while stored there.
 */
package com.teltator.photoselector.entity;

import java.io.Serializable;

/**
 * One photo or video of the selector: its file path, content uri, name, size and duration
 * (seconds), and its check state and 1-based selection index. Two entities are equal when their
 * paths are.
 */
public class PSPhotoEntity implements Serializable {
    /**
     * The identity key of the entity; see equals and hashCode.
     */
    private String path;
    private String uri;
    private String name;
    private String originalURL;
    private long size;
    private int duration;
    private int width;
    private int height;
    private int index;
    /**
     * Public, so it can be set directly as well as through setChecked; both reach the same field.
     */
    public boolean checked;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOriginalURL() { return originalURL; }
    public void setOriginalURL(String originalURL) { this.originalURL = originalURL; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }

    /**
     * Copies all ten fields, including checked and index, so the copy starts in the same selection
     * state.
     */
    public PSPhotoEntity copy() {
        PSPhotoEntity copy = new PSPhotoEntity();
        copy.path = path; copy.uri = uri; copy.name = name; copy.originalURL = originalURL;
        copy.size = size; copy.duration = duration; copy.width = width; copy.height = height;
        copy.index = index; copy.checked = checked;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PSPhotoEntity)) return false;
        String other = ((PSPhotoEntity) o).path;
        // Two null paths count as equal; so do two camera placeholders, since PSPhotoAdapter gives
        // each the path "FLAG_CAMERA".
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null path hashes to 0.
        return path == null ? 0 : path.hashCode();
    }
}
