/*
 * Draws one cell of the photo or video grid and applies its selection rules. setData stores the
 * entity, position, callback and selectType, syncs the check badge with the entity's checked flag,
 * shows a duration for videos (selectType 2) and loads a 91x91 thumbnail with Glide. An entity
 * whose path equals FLAG_CAMERA is drawn as the camera cell instead. setOnClick, called from
 * outside, sends camera cells to onCameraItemClick. For other cells it checks video length and the
 * selection limit against PSManager's photo list, then toggles the flag and reports through
 * IPhotoItem.
 */
package com.teltator.photoselector.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltator.photoselector.R;
import com.teltator.photoselector.core.PSManager;
import com.teltator.photoselector.entity.PSPhotoEntity;
import com.teltator.photoselector.util.ImageUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * Photo ItemView
 */
public class PhotoClockItemView extends LinearLayout {
    private PSPhotoEntity photoEntity;
    private int position;
    private IPhotoItem iPhotoItem;
    /**
     * A sentinel path value that marks the camera entry instead of a real file.
     */
    public static final String FLAG_CAMERA = "FLAG_CAMERA";

    private int selectType;

    private ImageView imageView;
    private TextView checkView;
    private TextView sizeView;
    private ImageView cameraTextView;
    private View videoInfo;

    public PhotoClockItemView(Context context) {
        super(context);
        View.inflate(context, R.layout.photo_clock_item, this);

        imageView = (ImageView) findViewById(R.id.img_photo);
        videoInfo = findViewById(R.id.video_info);
        checkView = (TextView) findViewById(R.id.chk_photo);
        sizeView = (TextView) findViewById(R.id.txt_size);
        cameraTextView = (ImageView) findViewById(R.id.img_camera);
    }


    /**
     * Turns seconds into mm:ss without wrapping minutes into hours, e.g. 75 gives "01:15", 5 gives
     * "00:05" and 3725 gives "62:05".
     */
    public static String getFormatDurationClockSize(int size) {
        if (size >= 60) {
            String mm = "";
            String ss = "";
            int min = size / 60;
            if (min < 10) {
                mm += "0" + min + ":";
            } else {
                mm += min + ":";
            }
            int s = size % 60;
            if (s < 10) {
                ss += "0" + s;
            } else {
                ss += s + "";
            }
            return mm + ss;
        } else if (size < 10) {
            return "00:0" + size;
        } else {
            return "00:" + size;
        }
    }

    /**
     * Writes minutes with ' and seconds with '' and adds no padding, e.g. 125 gives "2'5''";
     * exactly 60 is not over 60 and gives "60''".
     */
    public static String getFormatDurationSize(int size) {
        if (size > 60) { //Seconds
            return size / 60 + "'" + size % 60 + "''";
        } else {
            return size + "''";
        }
    }

    /**
     * Takes bytes and picks M below 1024 MB, G below 1024 GB and T above that, rounded half-up to
     * one decimal, e.g. 1572864 gives "1.5M", 500 gives "0.0M" and 2147483648 gives "2.0G".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(megaByte));
            return result1.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(gigaByte));
            return result2.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "G";
        }

        BigDecimal result3 = new BigDecimal(teraBytes);
        return result3.setScale(1, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "T";
    }

    /**
     * Load image
     *
     * @param path
     */
    private void loadImage(String path, PSPhotoEntity entity) throws IOException {

        // An empty path returns before any visibility is set, so the cell keeps whatever it showed
        // last.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // The camera cell hides the thumbnail, the check badge and the size label.
        if (path.equals(FLAG_CAMERA)) {
            cameraTextView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            checkView.setVisibility(View.GONE);
            sizeView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            cameraTextView.setVisibility(View.GONE);
        }

        // Only selectType 2 and 1 load a thumbnail; any other value leaves the image view as it
        // was.
        if (selectType == 2) {
            if (!path.equals(FLAG_CAMERA)) {
                // No disk caching is used, and each thumbnail is center-cropped to 91x91 pixels.
                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.icon_photo_default)
                        .centerCrop().override(91, 91);

                if (path.toLowerCase().endsWith("gif")) {
                    // GIFs in this mode are resolved from the file path; on FileNotFoundException
                    // any pending load is cleared and the default icon is shown.
                    try{
                    Glide.with(getContext())
                            .setDefaultRequestOptions(requestOptions)
                            .asGif()
                            .load(ImageUtil.getUri(this.getContext(), entity.getPath()))
                            .into(imageView);
                    }catch (FileNotFoundException e){
                        e.printStackTrace();
                        Glide.with(getContext()).clear(imageView);
                        imageView.setImageResource(R.drawable.icon_photo_default);
                    }
                } else {
                    // Non-GIF items pass the stored uri string, not the path, through
                    // ImageUtil.getUri.
                    Glide.with(getContext())
                            .setDefaultRequestOptions(requestOptions)
                            .load(ImageUtil.getUri(this.getContext(), entity.getUri()))
                            .thumbnail(0.2f)
                            .into(imageView);
                }
            }
        } else if (selectType == 1) {
            // Non-camera cells show the badge in this mode.
            if (!entity.getPath().equals(FLAG_CAMERA)) {
                checkView.setVisibility(View.VISIBLE);
            }

            if (!path.equals(FLAG_CAMERA)) {
                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.icon_photo_default)
                        .centerCrop().override(91, 91);

                if (path.toLowerCase().endsWith("gif")) {
                    // This mode parses the stored uri string directly instead of going through
                    // ImageUtil.
                    Glide.with(getContext())
                            .setDefaultRequestOptions(requestOptions)
                            .asGif()
                            .load(Uri.parse(entity.getUri()))
                            .into(imageView);
                } else {
                    Glide.with(getContext())
                            .setDefaultRequestOptions(requestOptions)
                            .load(Uri.parse(entity.getUri()))
                            .thumbnail(0.2f)
                            .into(imageView);
                }
            }
        }
    }

    private void setBtnChecked(TextView btn, boolean isChecked) {
        if (btn == null) {
            return;
        }

        // Videos (selectType 2) get no badge. Otherwise a checked item shows its getIndex number
        // on the red background, e.g. index 3 shows "3", and an unchecked one shows no text on the
        // unselected icon.
        if (selectType != 2) {
            int resId = isChecked ? R.drawable.chk_clock_selected_red_bg : R.mipmap.icon_img_clock_unselected;
            btn.setText(isChecked ? photoEntity.getIndex() + "" : "");
            checkView.setVisibility(View.VISIBLE);
            btn.setBackgroundResource(resId);
        }
    }

    /**
     * set data
     *
     * @param photoEntity photoEntity
     * @param position    position
     * @param iPhotoItem  callback for click
     * @param selectType  multi select signal select
     */
    public void setData(PSPhotoEntity photoEntity, int position, IPhotoItem iPhotoItem, int selectType) {
        this.photoEntity = photoEntity;
        this.position = position;
        this.iPhotoItem = iPhotoItem;
        this.selectType = selectType;

        // selectType is assigned before this call because setBtnChecked reads it; for videos the
        // badge is hidden again just below.
        setSelected(photoEntity.isChecked());

        if (selectType == 2) {
            sizeView.setVisibility(View.VISIBLE);
            sizeView.setText(getFormatDurationClockSize(photoEntity.getDuration()));
            checkView.setVisibility(View.GONE);
            videoInfo.setVisibility(VISIBLE);
        } else {
            sizeView.setVisibility(View.GONE);
            checkView.setVisibility(View.VISIBLE);
            videoInfo.setVisibility(GONE);
        }

        //Load image
        try {
            // An IOException only prints its trace; the texts and visibilities set above stay.
            loadImage(photoEntity.getPath(), photoEntity);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Perform the click operation
     */
    public void setOnClick() {
        // Camera cells are handled before any limit or duration check.
        if (photoEntity.getPath() != null && photoEntity.getPath().equals(FLAG_CAMERA)) {

            iPhotoItem.onCameraItemClick();
        } else {
            // A video with no known length (0 or less) is refused with a toast before the limit is
            // checked.
            if (selectType == 2 && photoEntity.getDuration() <= 0) {
                iPhotoItem.beyondVideoMaxLong();
                Toast.makeText(getContext(), R.string.video_select_length_short_tips, Toast.LENGTH_LONG).show();
            } else if (PSManager.getInstance().getPhotos().size() < iPhotoItem.getSelectedLimit()
                    || photoEntity.isChecked()) {

                if (selectType == 2) {
                    // Durations are in seconds; a video over 7200 or under 5 gets a toast and
                    // stays unchanged.
                    if (photoEntity.getDuration() > 7200) { // 7200s == 120min
                        Toast.makeText(getContext(), R.string.video_select_length_tips, Toast.LENGTH_LONG).show();
                        return;
                    } else if (photoEntity.getDuration() < 5) {
                        Toast.makeText(getContext(), R.string.video_select_length_short_tips, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // The flag is flipped before the callback, so onCheckedChanged sees the new state.
                setSelected(!photoEntity.isChecked());
                iPhotoItem.onCheckedChanged(photoEntity, this);
            } else {
                iPhotoItem.beyondSelectedLimit();
            }
        }
    }

    /**
     * Selected
     *
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {
        // Nothing happens before setData has given the view an entity.
        if (photoEntity == null) {
            return;
        }
        photoEntity.setChecked(selected);
        setBtnChecked(checkView, selected);
    }

    public interface IPhotoItem {
        /**
         * Overflow select quantity
         */
        void beyondSelectedLimit();

        int getSelectedLimit();

        /**
         * Check state changed callback
         *
         * @param entity
         * @param photoItemView
         */
        void onCheckedChanged(PSPhotoEntity entity, PhotoClockItemView photoItemView);

        /**
         * Item Click Event
         *
         * @param entity
         * @param position
         */
        void onItemClickListener(PSPhotoEntity entity, int position, PhotoClockItemView photoItemView);

        /**
         * Camera item clicked
         */
        void onCameraItemClick();

        void beyondVideoMaxLong();
    }
}
