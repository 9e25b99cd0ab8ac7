/*
 * Describes one downloaded lesson file as a DBFlow model. The persisted fields hold the owner,
 * source and target addresses, size, state flags and lesson, course and series ids. Fields marked
 * @ColumnIgnore carry only in-memory UI state: progress, the bound list-item view and a selection
 * flag. DownloadInfo_Table reads and writes the persisted fields through the getters and setters,
 * and reads and writes addTime through the public field. Extending BaseModel lets an instance save
 * or delete itself through that adapter. compareTo sorts entries by addTime, newest first.
 */
package com.torderio.elearning.model.my;

import com.torderio.elearning.databinding.CourseItemDownloadBinding;
import com.raizlabs.android.dbflow.annotation.ColumnIgnore;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Implements raw Comparable, so compareTo takes Object. Sorting a list of these with
 * Collections.sort uses the newest-first order below.
 */
public class DownloadInfo extends BaseModel implements Comparable {

    /**
     * Auto-increment primary key. It is 0 until the first insert, after which the adapter writes
     * the generated value back through setId.
     */
    private int id;
    private String userId;
    private String url;
    private String targetUrl;
    private long total;
    private String fileName;
    private int downloadState;

    @Override
    public int compareTo(Object o) {
        // A null argument, an argument of another type, or an entry with the same addTime all
        // compare as equal (0).
        if (o != null && o instanceof DownloadInfo) {
            // The order is reversed, so a larger addTime sorts earlier. For example, entries with
            // addTime 300, 100 and 200 sort to 300, 200, 100.
            if (addTime > ((DownloadInfo) o).addTime) {
                return -1;
            } else if (addTime < ((DownloadInfo) o).addTime) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * 用于UI刷新
     */
    @ColumnIgnore
    private long progress;

    /**
     * progress is not a table column and the adapter never loads it, so it starts at 0 for every
     * row read from the database.
     */
    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    /**
     * The list-item view binding lives only in memory and is never saved with the row.
     * getmBingding returns null until setmBingding is called.
     */
    @ColumnIgnore
    private CourseItemDownloadBinding mBingding;

    /**
     * The selection flag is not stored, so it is false on every freshly loaded entry.
     */
    @ColumnIgnore
    private boolean selected;

    private String title;
    private String image_url;
    private long duration;
    private boolean finish;
    private boolean isFavorite;
    private String lessonId;
    private String courseId;

    /**
     * Public, so the generated adapter binds and loads it directly instead of through getAddTime
     * and setAddTime. It is the only value compareTo looks at.
     */
    public long addTime;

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

    //课程系列id
    private String seriesId;

    /**
     * Like the other boolean fields, canDownload is stored as 1 or 0. It reads back as false when
     * the column is null or absent.
     */
    private boolean canDownload;

    private boolean isShare;

    public String getLessonId() {
        return lessonId;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public CourseItemDownloadBinding getmBingding() {
        return mBingding;
    }

    public void setmBingding(CourseItemDownloadBinding mBingding) {
        this.mBingding = mBingding;
    }

    public String getImage_url() {

        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getTitle() {

        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public boolean isCanDownload() {
        return canDownload;
    }

    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }
}
