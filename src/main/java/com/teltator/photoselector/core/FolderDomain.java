/*
 * Builds the album list for the selector from MediaStore, for videos when selectType is 2 and for
 * images otherwise. Each result starts with an all-items entry, followed by one entry per distinct
 * bucket display name, in the order that buckets are first met while walking the cursor from its
 * last row back to its first. Counts grow through increaseSize as rows are visited, and each
 * album's cover URI is the content URI of the first row met for it.
 */
package com.teltator.photoselector.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.teltator.photoselector.R;
import com.teltator.photoselector.base.IPSDomain;
import com.teltator.photoselector.entity.PSFolderEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件夹列表获取
 */
public class FolderDomain implements IPSDomain<PSFolderEntity> {

    /**
     * Both come from the constructor context; the context also supplies the all-photos and
     * all-videos labels.
     */
    protected ContentResolver contentResolver;
    protected Context mContext;
    /**
     * The value 2 makes getItems load videos; the one-argument constructor sets 1.
     */
    private int selectType;

    private static final int VIDEO_MAX_DURATION = 60;
    public FolderDomain(Context context){
        this.contentResolver = context.getContentResolver();
        this.mContext = context;
        selectType =1;
    }

    public FolderDomain(Context context,int selectType){
        this.contentResolver = context.getContentResolver();
        this.mContext = context;
        this.selectType = selectType;
    }

    @Override
    public List<PSFolderEntity> getItems() {
        if(selectType == 2){

            return getVideoItems();
        }

        return getPhotoItems();
    }

    public List<PSFolderEntity> getPhotoItems(){
        List<PSFolderEntity> folders = new ArrayList<PSFolderEntity>();
        Map<String, PSFolderEntity> folderMap = new HashMap<String, PSFolderEntity>();
        // The query has no selection and no sort order, so the row order, and therefore which row
        // is last, depends on the provider.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.WIDTH
        }, null, null, null);
        // A null cursor or a cursor with no rows yields an empty list without the all-items entry.
        if (cursor == null) {
            return folders;
        }
        if (!cursor.moveToNext()) {
            cursor.close();
            return folders;
        }

        PSFolderEntity folderAll = null;

        /*-------全部图片-------*/
        cursor.moveToLast();
        // The all-photos cover is taken from the last row before the size filter runs, so the loop
        // may then skip that same image.
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID))));
        // Created with a count of 0; the loop adds one for each image it counts.
        folderAll = new PSFolderEntity(mContext.getResources().getString(R.string.all_photos), 0, uri.toString(), true);
        folders.add(folderAll);

        //遍历所有条目，将数据添加到文件夹中
        do {

            //跳过小于10KB的图片
            if(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE)) < 10240){
                // Inside do-while, continue jumps to the moveToPrevious condition, so a skipped
                // row is passed over and not retried.
                continue;
            }

            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            Uri itemUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));

                if(folderAll != null){
                    folderAll.increaseSize(); // 上限本身的基础上增1
                }


            String folder = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
            // Albums are keyed only by display name, so two directories with the same bucket name
            // merge into one entry.
            if(folderMap.keySet().contains(folder)){
                PSFolderEntity ItemFolder = folderMap.get(folder);
                ItemFolder.increaseSize();//指定相册的上限加1
            }else{
                // Example: rows in cursor order A(X, 20 KB), B(Y, 5 KB), C(X, 30 KB) are visited
                // C, B, A and give [All 2 with cover C, X 2 with cover C]; Y never appears because
                // B is skipped.
                PSFolderEntity ItemFolder = new PSFolderEntity(folder, 1, itemUri.toString(), false);
                folderMap.put(folder, ItemFolder);

                folders.add(ItemFolder);
            }
        } while (cursor.moveToPrevious());

        cursor.close();
        return folders;
    }

    /**
     * Same walk as getPhotoItems, but over the video table and with no size filter, so every row
     * counts toward the all-videos entry and its album.
     */
    public List<PSFolderEntity> getVideoItems(){
        List<PSFolderEntity> folders = new ArrayList<PSFolderEntity>();
        Map<String, PSFolderEntity> folderMap = new HashMap<String, PSFolderEntity>();
        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION
        }, null, null, null);
        if (cursor == null) {
            return folders;
        }
        if (!cursor.moveToNext()) {
            cursor.close();
            return folders;
        }

        PSFolderEntity folderAll = null;

        /*-------全部视频-------*/
        cursor.moveToLast();
        Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID))));
        folderAll = new PSFolderEntity(mContext.getResources().getString(R.string.all_videos),  0, uri.toString(), true);
        folders.add(folderAll);

        //遍历所有条目，将数据添加到文件夹中
        do {

            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            Uri itemUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));

            if (folderAll != null) {
                folderAll.increaseSize(); // 上限本身的基础上增1
            }

            // As for photos, rows are grouped by bucket display name, and the first row met
            // supplies the album cover.
            String folder = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
            if(folderMap.keySet().contains(folder)){
                PSFolderEntity ItemFolder = folderMap.get(folder);
                ItemFolder.increaseSize();//指定相册的上限加1
            }else{
                PSFolderEntity ItemFolder = new PSFolderEntity(folder, 1, itemUri.toString(), false);
                folderMap.put(folder, ItemFolder);

                folders.add(ItemFolder);
            }
        } while (cursor.moveToPrevious());

        cursor.close();
        return folders;
    }
}
