/*
 * Holds splash-screen image data, a version string, one default image and a list of timed images.
 * Its two nested beans are persisted through the DefaultImageBean and ImagesBean table adapters.
 * Images link back to a response through ResponseId, and getImages loads them from the database by
 * this object's id when the in-memory list is empty. Two static helpers build name strings from
 * ids and times.
 */
package com.torderio.elearning.model.splash;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class SplashImageResponse extends BaseModel {

    public static final String DEFAULT_IMAGE_NAME = "DEFAULT_IMAGE_NAME";
    public static String getDefaultImageName (long i) {
        // The id is joined to the constant with an underscore, so an argument of 3 gives
        // "3_DEFAULT_IMAGE_NAME".
        return i + "_" + DEFAULT_IMAGE_NAME;
    }
    public static String getSaveImageName (long id, long startTime) {
        // For example id 7 and startTime 1000 give "7_1000".
        return id + "_" + startTime;
    }
    /**
     * Matched against ImagesBean.ResponseId when getImages falls back to the database.
     */
    public int id;
    private String Version;

    private DefaultImageBean DefaultImage;
    public List<ImagesBean> Images;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public DefaultImageBean getDefaultImage() {
        return DefaultImage;
    }

    public void setDefaultImage(DefaultImageBean DefaultImage) {
        this.DefaultImage = DefaultImage;
    }

    public List<ImagesBean> getImages() {
        // A null or empty list triggers a query for rows whose ResponseId equals id, and the
        // result replaces the field; if that query also finds nothing, later calls query again.
        if(Images==null||Images.isEmpty()){
            Images = SQLite.select().from(ImagesBean.class).where(ImagesBean_Table.ResponseId.eq(id)).queryList();
        }
        return Images;
    }

    public void setImages(List<ImagesBean> Images) {
        this.Images = Images;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public static class DefaultImageBean extends BaseModel {
        /**
         * Set after an insert through DefaultImageBean_Table.updateAutoIncrement and used as the
         * row key.
         */
        public int id;
        private String Url;
        private long StartTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public long getStartTime() {
            return StartTime;
        }

        public void setStartTime(long StartTime) {
            this.StartTime = StartTime;
        }
    }

    public static class ImagesBean extends BaseModel {
        public int id;
        /**
         * Public so the table adapter can read and write it directly; it holds the owning
         * response's id.
         */
        public int ResponseId;
        private String Url;
        private long StartTime;
        private long EndTime;

        public int getResponseId() {
            return ResponseId;
        }

        public void setResponseId(int responseId) {
            ResponseId = responseId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public long getStartTime() {
            return StartTime;
        }

        public void setStartTime(long StartTime) {
            this.StartTime = StartTime;
        }

        public long getEndTime() {
            return EndTime;
        }

        public void setEndTime(long EndTime) {
            this.EndTime = EndTime;
        }
    }
}
