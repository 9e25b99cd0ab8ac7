package com.torderio.elearning.model.resource;

/**
 * An uploaded file (picture or audio) as the course API records it: where it lies (url), what it
 * is and its size; id is set once the API has created the record.
 */
public class ResourceBean {
    private String id;
    private String type;
    private String name;
    private String url;
    private long file_size;
    private int width;
    private int height;
    private int duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
