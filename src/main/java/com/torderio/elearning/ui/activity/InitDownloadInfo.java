/*
 * Finds or builds the DownloadInfo record for a url and user pair through DatabaseManager. Both
 * methods match on url and userId together, so the same url under another user is a separate
 * record.
 */
package com.torderio.elearning.ui.activity;

import com.torderio.elearning.model.my.DownloadInfo;
import com.torderio.elearning.model.my.DownloadInfo_Table;

import database.DatabaseManager;

public class InitDownloadInfo {
    DownloadInfo downloadInfo;

    /**
     * querySingle can yield null when no row matches, as the check in initValues shows, so callers
     * must handle null.
     */
    public DownloadInfo getDownloadInfoPath(String url, String userId){
        return DatabaseManager.getInstance().querySingle(DownloadInfo.class, DownloadInfo_Table.url.eq(url), DownloadInfo_Table.userId.eq(userId));
    }
    public DownloadInfo initValues(String url, String fileName, String courseId, String lessonId, long duration, boolean isFinish, boolean isFavorite, String imageUrl,boolean canDownload, String userId, boolean isShare){
        // The result also overwrites the downloadInfo field, so the field always holds the record
        // from the latest call.
        downloadInfo = DatabaseManager.getInstance().querySingle(DownloadInfo.class, DownloadInfo_Table.url.eq(url), DownloadInfo_Table.userId.eq(userId));
        // Only a freshly built record takes the arguments; an existing row is returned unchanged
        // and every passed value is ignored.
        if(downloadInfo == null){
            downloadInfo = new DownloadInfo();
            downloadInfo.setUrl(url);
            downloadInfo.setFileName(fileName);
            downloadInfo.setCourseId(courseId);
            downloadInfo.setLessonId(lessonId);
            downloadInfo.setDuration(duration);
            downloadInfo.setFinish(isFinish);
            downloadInfo.setFavorite(isFavorite);
            downloadInfo.setImage_url(imageUrl);
            downloadInfo.setCanDownload(canDownload);
            downloadInfo.setUserId(userId);
            // addTime is stamped with the current time only when the record is first built here.
            downloadInfo.setAddTime(System.currentTimeMillis());
            downloadInfo.setShare(isShare);
            }
        return downloadInfo;
    }
}
