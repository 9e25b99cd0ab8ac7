/*
 * Feeds PSFolderEntity rows to PSBaseListAdapter: each convert view is a new FolderItemView
 * wrapped in the private ViewHolder, and render hands that view the entity, its position, the
 * adapter's selectType and the click callback. update marks which folder is checked, and rows show
 * it on their next render.
 */
package com.teltator.photoselector.adapter;

import android.content.Context;
import android.view.View;

import com.teltator.photoselector.base.PSBaseListAdapter;
import com.teltator.photoselector.base.PSViewHolder;
import com.teltator.photoselector.entity.PSFolderEntity;
import com.teltator.photoselector.view.FolderItemView;

/**
 * Folder list adapter. Every row is a FolderItemView, and each row receives the current
 * selectType when it is rendered.
 */
public class PSFolderAdapter extends PSBaseListAdapter<PSFolderEntity> {
    private FolderItemView.IFolderItem iFolderItem;
    private int selectType;

    public PSFolderAdapter(Context mContext, FolderItemView.IFolderItem iFolderItem) {
        super(mContext);
        this.iFolderItem = iFolderItem;
        // Without an explicit type this is 1; FolderItemView treats every value other than 2 the
        // same way.
        this.selectType = 1;
    }

    public PSFolderAdapter(Context mContext, int selectType, FolderItemView.IFolderItem iFolderItem) {
        super(mContext);
        this.selectType = selectType;
        this.iFolderItem = iFolderItem;
    }

    @Override
    public View getConvertView(int position) {
        return new FolderItemView(mContext);
    }

    @Override
    public PSViewHolder getViewHolder(int position, View convertView) {
        return new ViewHolder(convertView);
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void update(PSFolderEntity folderEntity){
        // Checking uses equals, so all entities equal to the argument become checked and all
        // others unchecked. This only changes the entities; nothing is redrawn here.
        for (PSFolderEntity psFolderEntity : items) {
            psFolderEntity.isChecked = psFolderEntity.equals(folderEntity);
        }
    }

    @Override
    public void render(int position, PSViewHolder viewHolder, PSFolderEntity data) {
        // Holders come from getViewHolder, so the guard only drops holders of another type.
        if (viewHolder instanceof ViewHolder){
            ((ViewHolder) viewHolder).folderItemView.setData(data,position,selectType,iFolderItem);
        }
    }

    private static class ViewHolder extends PSViewHolder {
        public FolderItemView folderItemView;
        public ViewHolder(View itemView) {
            super(itemView);
            // The cast holds because getConvertView always builds a FolderItemView.
            folderItemView = (FolderItemView) itemView;
        }
    }
}
