/*
 * Read-only apart from url, since every other field has only a getter.
 */
package com.torderio.elearning.model.article;

import java.io.Serializable;

/** The content of an article paragraph: its text, or the media file with its size and length. */
public class ResourceBean implements Serializable {
    private String text;
    private String url;
    private String name;
    private String cover_url;
    private int width;
    private int height;
    private int duration;
    /**
     * Defaults to false, so content without this field is treated as not downloadable.
     */
    private boolean is_downloadable;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isIs_downloadable() {
        return is_downloadable;
    }
}
