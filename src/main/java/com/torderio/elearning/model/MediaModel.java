/*
 * Plain mutable holder for one media item, filled field by field through setters. Nothing is
 * validated or defaulted beyond Java's null, zero and false, so unset strings read as null and
 * unset numbers as 0.
 */
package com.torderio.elearning.model;

/** One audio or video item of an article page, keyed by its URL while the page is open. */
public class MediaModel {
    private String name;
    private String url;
    private String cover;
    private int duration;
    private int width;
    private int height;
    /**
     * Defaults to false, so an item counts as not downloadable unless setCanBeDownload(true) is
     * called.
     */
    private boolean canBeDownload;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isCanBeDownload() {
        return canBeDownload;
    }

    public void setCanBeDownload(boolean canBeDownload) {
        this.canBeDownload = canBeDownload;
    }
}
