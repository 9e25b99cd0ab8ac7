/*
 * Loads the image or video items for the selector grid from MediaStore, either for one album by
 * bucket display name or for all albums, and marks items that PSManager already holds as checked
 * with their selection index. Rows are sorted by DATE_ADDED and walked from the last row back, so
 * the newest come first, and only rows whose DATA path exists as a file are kept. The static
 * ClockInImageSelectorActivity.isOnFolderItemClicked flag is cleared when a load starts and ends
 * the loop if it is set again during the load. Image loads also hand batches to the optional
 * PhotoDomainEvent while they run; video loads only return the full list.
 */
package com.teltator.photoselector.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.teltator.photoselector.base.IPSDomain;
import com.teltator.photoselector.entity.PSPhotoEntity;
import com.teltator.photoselector.ui.ClockInImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片列表获取
 */
public class PhotoDomain implements IPSDomain<PSPhotoEntity> {

    private ContentResolver contentResolver;
    private Context mContext;
    private int selectType;

    private static final int VIDEO_MAX_DURATION = 60;


    /**
     * Loads images, with no batch listener.
     */
    public PhotoDomain(Context context){
        this.mContext = context;
        this.contentResolver = context.getContentResolver();
        selectType = 1;
    }

    /**
     * A type of 2 selects videos; a non-null event receives image batches during getPhotoItems.
     */
    public PhotoDomain(Context context,int type,PhotoDomainEvent event){
        this.mContext = context;
        this.contentResolver = context.getContentResolver();
        selectType = type;
        domainEvent = event;
    }

    @Override
    public List<PSPhotoEntity> getItems() {
        if(selectType == 2){
            // An empty folder name means all albums.
            return getVideoItems("");
        }
        return getPhotoItems("");
    }

    public List<PSPhotoEntity> getPhotoItems(String folder){
        List<PSPhotoEntity> photos = new ArrayList<PSPhotoEntity>();
        // Holds the rows added since the last batch sent to domainEvent, while photos keeps every
        // row.
        List<PSPhotoEntity> valueList = new ArrayList<PSPhotoEntity>();
        // Cleared first, so a click recorded before this load does not end it at once.
        if(ClockInImageSelectorActivity.isOnFolderItemClicked){
            ClockInImageSelectorActivity.isOnFolderItemClicked = false;
        }
        Cursor cursor = null;
        // TextUtils.isEmpty treats null and "" alike, and both load every album.
        if(TextUtils.isEmpty(folder)) {
            cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.DATE_ADDED,
                            MediaStore.Images.Media.SIZE,
                            MediaStore.Images.Media.DISPLAY_NAME,
                            MediaStore.Images.Media.HEIGHT,
                            MediaStore.Images.Media.WIDTH
                    },
                    null,
                    null,
                    MediaStore.Images.Media.DATE_ADDED);
        } else {
            // The folder name is passed as a bound argument, not joined into the selection text.
            cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DATE_ADDED,
                            MediaStore.Images.Media.SIZE,
                            MediaStore.Images.Media.DISPLAY_NAME,
                            MediaStore.Images.Media.HEIGHT,
                            MediaStore.Images.Media.WIDTH
                    },
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?",
                    new String[]{folder},
                    MediaStore.Images.Media.DATE_ADDED);
        }
        if (cursor == null || !cursor.moveToNext()) {
            if (cursor != null) {
                cursor.close();
            }
            return photos;
        }

        // DATE_ADDED sorts ascending by default, so starting at the last row and moving back
        // yields newest first.
        cursor.moveToLast();

        try {
        do {
            //已点击文件夹条目，停止加载图片
            if(ClockInImageSelectorActivity.isOnFolderItemClicked){
                // Setting the flag while the walk runs ends it early; the partial list is still
                // returned, and the finally block closes the cursor.
                break;
            }

            PSPhotoEntity img = new PSPhotoEntity();
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            img.setUri(uri.toString());
            img.setPath(path);
            img.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));

            // Rows whose file is missing go into neither list and do not count toward batch sizes.
            boolean fileExist = new File(img.getPath()).exists();
            if(fileExist){
                photos.add(img);
                valueList.add(img);

                // A match in PSManager restores the checked state and the 1-based selection
                // number.
                int index = PSManager.getInstance().contain(img);
                if(index > 0){
                    img.setChecked(true);
                    img.setIndex(index);
                }
            }
            try{
                if(fileExist && photos != null && photos.size() > 0){
                    //首次展示为100个条目的分页加载 后续条目加载数量大于500个时，每页加载500个条目
                    if (photos.size() == 100 && domainEvent != null && !ClockInImageSelectorActivity.isOnFolderItemClicked) {
                        // Batches are sent when the kept count reaches 100 and at each multiple of
                        // 500; with 1,200 kept photos the listener gets 100, then 400 at 500, then
                        // 500 at 1,000, and the last 200 appear only in the returned list.
                        domainEvent.onLoadList(valueList);
                        //清除valueList
                        valueList.clear();
                    }
                    if( photos.size()%500 == 0 && domainEvent != null&& !ClockInImageSelectorActivity.isOnFolderItemClicked){
                        // onLoadList receives valueList itself, which is cleared right after the
                        // call returns, so a listener must copy the entries it needs before
                        // returning.
                        domainEvent.onLoadList(valueList);
                        //清除valueList
                        valueList.clear();
                    }
                }
            }catch (Exception e){
                // An exception from the listener is printed, and the walk continues with the next
                // row.
                e.printStackTrace();
            }

        } while (cursor.moveToPrevious());
        } finally {
            // Closes the cursor after a break, a normal end or an exception.
            cursor.close();
        }
        return photos;
    }

    private PhotoDomainEvent domainEvent;

    /**
     * Callback for incremental image batches; getPhotoItems decides when it fires.
     */
    public interface PhotoDomainEvent{
        void onLoadList(List<PSPhotoEntity> entities);
    }

    /**
     * Same query shape as getPhotoItems, but over the video table, with no batch callbacks, and it
     * also fills in duration and size.
     */
    public List<PSPhotoEntity> getVideoItems(String folder){
        List<PSPhotoEntity> photos = new ArrayList<PSPhotoEntity>();

        if(ClockInImageSelectorActivity.isOnFolderItemClicked){
            ClockInImageSelectorActivity.isOnFolderItemClicked = false;
        }
        Cursor cursor = null;
        if(TextUtils.isEmpty(folder)) {
            cursor = contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.DATE_ADDED,
                            MediaStore.Video.Media.SIZE,
                            MediaStore.Video.Media.DISPLAY_NAME,
                            MediaStore.Video.Media.DURATION
                    },
                    null,
                    null,
                    MediaStore.Video.Media.DATE_ADDED);
        } else {
            cursor = contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                            MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.DATE_ADDED,
                            MediaStore.Video.Media.SIZE,
                            MediaStore.Video.Media.DISPLAY_NAME,
                            MediaStore.Video.Media.DURATION
                    },
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?",
                    new String[]{folder},
                    MediaStore.Video.Media.DATE_ADDED);
        }
        if (cursor == null || !cursor.moveToNext()) {
            if (cursor != null) {
                cursor.close();
            }
            return photos;
        }

        cursor.moveToLast();

        do {
            //已点击文件夹条目，停止加载图片
            if(ClockInImageSelectorActivity.isOnFolderItemClicked){
                break;
            }

            PSPhotoEntity img = new PSPhotoEntity();
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));

            Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            img.setUri(uri.toString());

            img.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)));
            img.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)));
            boolean fileExist = new File(img.getPath()).exists();
            if (!fileExist) {
                // continue inside do-while still reaches moveToPrevious, so a missing file is
                // skipped rather than visited again.
                continue;
            }
            //时长，单位秒
                int timeStamp = (int) cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)) / 1000;

            // DURATION is in milliseconds; the int cast applies before the integer division, which
            // truncates, so 61,500 ms gives 61 seconds.
            img.setDuration(timeStamp);
            img.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE)));

            photos.add(img);

            int index = PSManager.getInstance().contain(img);
            if (index > 0) {
                img.setChecked(true);
                img.setIndex(index);
            }

            } while (cursor.moveToPrevious());


            cursor.close();
            return photos;
    }

    /**
     * Counterpart of getItems for one album, routed the same way by selectType.
     */
    public List<PSPhotoEntity> getItems(String folder) {
        if(selectType == 2){
            return getVideoItems(folder);
        }
        return getPhotoItems(folder);
    }

}
