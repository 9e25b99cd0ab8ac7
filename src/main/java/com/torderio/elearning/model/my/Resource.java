/*
 * Describes one resource file for upload or display. It holds size, hash, MIME type, dimensions,
 * duration, cover, URI, text and two storage-key fields, plus completion and visibility flags kept
 * as strings. Beyond accessors, addToUploadList gives a resource without an id a time-based id and
 * appends it to a caller's list.
 */
package com.torderio.elearning.model.my;

import com.hp.torderio.utils.StringUtils2;

import java.io.Serializable;
import java.util.List;

/**
 * @describe "我的资源"
 */
public class Resource implements Serializable {

    private String completed_date;
    private String contentHash;
    /**
     * The contentLength and resource_size fields are strings, while duration, width and height are
     * ints that read 0 until set.
     */
    private String contentLength;
    private String contentType;
    private String cover_url;
    private int duration;
    private String file_name;
    private int height;
    private String id;
    /**
     * The is_complete and is_public fields are strings, not booleans, and nothing here parses
     * them.
     */
    private String is_complete;
    private String is_public;
    /**
     * ObjectKey and object_key are separate fields with separate accessors. Setting one leaves the
     * other untouched.
     */
    private String ObjectKey;
    private String resource_size;
    private String text;
    private String type;
    private String uri;
    private int width;

    private String object_key;

    /**
     * Appends this resource only when its id is empty, so a resource that already has an id is
     * skipped. Calling the method twice adds the resource once, because the first call sets the id
     * and the second sees it non-empty. The list holds this object itself, not a copy.
     */
    public void addToUploadList(List<Resource> resources) {
        // The branch runs when StringUtils2.isNotEmpty(id) returns false.
        if (!StringUtils2.isNotEmpty(id)) {
            // The new id is the current epoch milliseconds as a decimal string, so a clock reading
            // of 12345 gives "12345". Two resources stamped in the same millisecond get equal ids.
            // The id is set before the add, and the list must be non-null and mutable or the add
            // throws.
            setId(System.currentTimeMillis() + "");
            resources.add(this);
        }
    }

    public String getCompleted_date() {
        return completed_date;
    }

    public String getContentHash() {
        return contentHash;
    }

    public String getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCover_url() {
        return cover_url;
    }

    public int getDuration() {
        return duration;
    }

    public String getFile_name() {
        return file_name;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getIs_complete() {
        return is_complete;
    }

    public String getIs_public() {
        return is_public;
    }

    public String getObjectKey() {
        return ObjectKey;
    }

    public String getObject_key() {
        return object_key;
    }

    public String getResource_size() {
        return resource_size;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public void setCompleted_date(String completed_date) {
        this.completed_date = completed_date;
    }

    public void setContentHash(String contentHash) {
        this.contentHash = contentHash;
    }

    public void setContentLength(String contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_complete(String is_complete) {
        this.is_complete = is_complete;
    }

    public void setIs_public(String is_public) {
        this.is_public = is_public;
    }

    public void setObjectKey(String objectKey) {
        ObjectKey = objectKey;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }

    public void setResource_size(String resource_size) {
        this.resource_size = resource_size;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
