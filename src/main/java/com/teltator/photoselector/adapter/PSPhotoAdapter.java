/*
 * Backs a four-column photo grid whose square cells are sized from the screen width. setItems can
 * put a camera entry, marked by the path "FLAG_CAMERA", at the head of the list. Every row is a
 * PhotoItemView that gets the entity, its position, the click callback and selectType in render.
 */
package com.teltator.photoselector.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.teltator.photoselector.R;
import com.teltator.photoselector.base.PSBaseListAdapter;
import com.teltator.photoselector.base.PSViewHolder;
import com.teltator.photoselector.entity.PSPhotoEntity;
import com.teltator.photoselector.util.SystemUtils;
import com.teltator.photoselector.view.PhotoItemView;

import java.util.List;

public class PSPhotoAdapter extends PSBaseListAdapter<PSPhotoEntity> {
    private static final int NUM_COLUMNS = 4;
    private int itemWidth;
    private int selectType;
    private boolean isNeedCameraItem;
    private AbsListView.LayoutParams itemLayoutParams;
    private PhotoItemView.IPhotoItem iPhotoItem;

    /**
     * selectType keeps its default 0 here.
     */
    public PSPhotoAdapter(Context mContext, PhotoItemView.IPhotoItem iPhotoItem) {
        super(mContext);
        this.iPhotoItem = iPhotoItem;
        initItemLayoutParams();
    }

    public PSPhotoAdapter(Context mContext, PhotoItemView.IPhotoItem iPhotoItem,int selectType) {
        super(mContext);
        this.iPhotoItem = iPhotoItem;
        this.selectType = selectType;
        initItemLayoutParams();
    }

    private void initItemLayoutParams() {
        // Three margin_3 gaps separate four columns. With a 1080 px screen and a 12 px margin:
        // (1080 - 36) / 4 = 261 px. Integer division drops any remainder.
        itemWidth = (SystemUtils.getWidthPixels(mContext)
                - mContext.getResources().getDimensionPixelSize(R.dimen.margin_3) * 3) / NUM_COLUMNS;
        itemLayoutParams = new AbsListView.LayoutParams(itemWidth, itemWidth);
    }

    @Override
    public View getConvertView(int position) {
        PhotoItemView itemView = new PhotoItemView(mContext);
        // All cells share this one LayoutParams object, so each cell is itemWidth square.
        itemView.setLayoutParams(itemLayoutParams);
        return itemView;
    }

    @Override
    public PSViewHolder getViewHolder(int position, View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void setItems(List<PSPhotoEntity> items) {
        super.setItems(items);
    }

    /**
     * Inserts into the caller's own list. An empty list also gets the camera entry.
     */
    public void setItems(List<PSPhotoEntity> items,boolean isNeedCameraItem) {
        this.isNeedCameraItem = isNeedCameraItem;
        if (isNeedCameraItem){
            if (items.size() <= 0 || !items.get(0).getPath().equals("FLAG_CAMERA")){
                PSPhotoEntity photoEntity = new PSPhotoEntity();
                photoEntity.setPath("FLAG_CAMERA");
                items.add(0,photoEntity);
            }else {
                // A list that already starts with the camera entry is not passed on, and the
                // adapter keeps its previous items.
                return;
            }
        }
        // Goes through the one-argument override, which only delegates to the base class.
        setItems(items);
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    @Override
    public void render(int position, PSViewHolder viewHolder, PSPhotoEntity data) {
        if (viewHolder instanceof ViewHolder){
            ((ViewHolder) viewHolder).photoItemView.setData(data,position,iPhotoItem,selectType);
        }
    }

    private static class ViewHolder extends PSViewHolder {
        public PhotoItemView photoItemView;
        public ViewHolder(View itemView) {
            super(itemView);
            photoItemView = (PhotoItemView) itemView;
        }
    }
}
