/*
 * Holds one row of Room's DownloadInfo table as a plain bean. Room reads and writes the private
 * fields through the matching getters and setters, and reaches the single public field, addTime,
 * directly. Nothing here checks or derives a value: every setter stores its argument as given,
 * including null strings.
 */
package com.hp.torderio.model.download;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A downloaded lesson file of a user. An id of 0 means not yet stored; the insert then assigns one.
 */
@Entity
public class DownloadInfo {
    /**
     * Because of autoGenerate, Room assigns this on insert while it is 0; a nonzero id set by a
     * caller is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * The key is only the generated id, so the same lesson saved for two users, or saved twice for
     * one, gives separate rows.
     */
    private String userId;
    private String url;
    private String targetUrl;
    /**
     * A long, so values past the int range fit; it is stored and returned unchanged.
     */
    private long total;
    private String fileName;
    /**
     * An int code kept as is; this class fixes no set of allowed values.
     */
    private int downloadState;
    private String title;
    private String image_url;
    private long duration;
    private boolean finish;
    private boolean isFavorite;
    private String lessonId;
    private String courseId;
    private String seriesId;
    private boolean canDownload;
    /**
     * Public with no getter or setter, so Room maps the field itself and callers read or assign it
     * directly.
     */
    public long addTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public boolean isCanDownload() {
        return canDownload;
    }

    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }
}
