/*
 * Shows one folder row. The constructor inflates folder_clock_item and builds one set of Glide
 * options. setData binds a PSFolderEntity with its list position and callback, loads the cover
 * image, and fills in the title and count. A click on the row passes the entity and position back
 * through IFolderItem. Selection lives in the entity's isChecked flag and is drawn only as the
 * container background colour, which loadImage sets; setSelected changes the flag, but the colour
 * only follows on the next setData.
 */
package com.teltator.photoselector.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltator.photoselector.R;
import com.teltator.photoselector.entity.PSFolderEntity;
import com.teltator.photoselector.util.ImageUtil;

public class FolderClockItemView extends LinearLayout implements View.OnClickListener {
    private int position;
    private PSFolderEntity folderEntity;
    private IFolderItem iFolderItem;
    RequestOptions requestOptions;
    private ImageView imageView;
    private ImageView checkView;
    private TextView titleTv;
    private TextView countTv;
    private RelativeLayout mContainer;

    public FolderClockItemView(Context context) {
        super(context);
        // Built once and reused for every load: a square override of folder_item_image_size, a
        // center crop, a placeholder while loading, and only the transformed resource cached on
        // disk.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_photo_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override((int) getResources().getDimension(R.dimen.folder_item_image_size), (int) getResources().getDimension(R.dimen.folder_item_image_size))
                .centerCrop();

        View.inflate(context, R.layout.folder_clock_item, this);

        imageView = (ImageView) findViewById(R.id.folder_image_iv);
        titleTv = (TextView) findViewById(R.id.folder_title_tv);
        countTv = (TextView) findViewById(R.id.folder_count_tv);
        checkView = (ImageView) findViewById(R.id.folder_cb);
        mContainer = (RelativeLayout) findViewById(R.id.layout_container);

        this.setOnClickListener(this);
    }

    /**
     * Load image
     *
     * @param path
     */
    private void loadImage(String path) {
        try {
            // The test ignores case and looks only at the ending, so "a.GIF" loads as an animated
            // GIF.
            if (path.toLowerCase().endsWith("gif")) {
                Glide.with(getContext())
                        .asGif()
                        .apply(requestOptions)
                        .load(ImageUtil.getUri(this.getContext(), path))
                        .into(imageView);
            } else {
                // thumbnail(0.2f) first shows a copy at 20% of the requested size while the full
                // image loads.
                Glide.with(getContext())
                        .load(ImageUtil.getUri(this.getContext(), path))
                        .apply(requestOptions)
                        .thumbnail(0.2f)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when loading threw, so the background always matches isChecked after
        // setData.
        if (folderEntity.isChecked) {
            mContainer.setBackgroundColor(getResources().getColor(R.color.folder_selected_bg));
        } else {
            mContainer.setBackgroundColor(getResources().getColor(R.color.folder_select_bg));
        }
    }

    // The check state is shown through the container background only
    private void setBtnChecked(ImageView btn, boolean isChecked) {
    }

    @Override
    public void onClick(View v) {
        // Clicks before setData, or with a null callback, do nothing.
        if (iFolderItem != null) {
            iFolderItem.onItemClickListener(folderEntity, position);
        }

    }

    /**
     * set data
     *
     * @param folderEntity   data entity
     * @param position       position
     * @param selectType     multi select single select
     * @param iFolderItemCallback callback for item click
     */
    public void setData(PSFolderEntity folderEntity, int position, int selectType, IFolderItem iFolderItemCallback) {
        this.folderEntity = folderEntity;
        this.position = position;
        iFolderItem = iFolderItemCallback;

        loadImage(folderEntity.path);
        titleTv.setText(folderEntity.name);
        // Both modes show the count as "(n)"; only the row at position 0 gets a fixed title,
        // tv_video when selectType is 2 and recent_projects otherwise.
        if (selectType == 2) {
            countTv.setText("(" + folderEntity.size + ")");
            if (position == 0) {
                titleTv.setText(getResources().getString(R.string.tv_video));
            }
        } else {
            countTv.setText("(" + folderEntity.size + ")");
            if (position == 0) {
                titleTv.setText(getResources().getString(R.string.recent_projects));
            }
        }

        setBtnChecked(checkView, folderEntity.isChecked);
    }

    /**
     * Selected
     *
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {
        if (folderEntity == null) {
            return;
        }
        // Only the flag changes here; the background colour is not redrawn.
        folderEntity.isChecked = selected;
        setBtnChecked(checkView, selected);
    }

    public interface IFolderItem {
        /**
         * Select folders
         *
         * @param folderEntity
         * @param position
         */
        void onItemClickListener(PSFolderEntity folderEntity, int position);
    }
}
