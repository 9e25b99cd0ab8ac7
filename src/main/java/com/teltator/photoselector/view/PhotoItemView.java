/*
 * A selectable cell for a photo or video picker that shows one PSPhotoEntity, either as a real
 * item or as the camera tile. setData must run first: it stores the entity, position, callback and
 * mode, then sets visibility and starts the Glide thumbnail load. setOnClick, which reads that
 * stored state, routes a tap to the camera callback or toggles selection after checking limits and
 * video length. setSelected keeps the mask, the entity's checked flag and the check badge in step,
 * and selectType 2 means video mode throughout.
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
 * 自定义ItemView
 */
public class PhotoItemView extends LinearLayout {
    /**
     * Path value that marks the camera tile instead of a real file; loadImage and setOnClick
     * compare entity paths against it.
     */
    public static final String FLAG_CAMERA = "FLAG_CAMERA";

    private ImageView imageView;
    private View maskView;
    private TextView checkView;
    private TextView sizeView;
    private ImageView imageVideo;
    private View videoInfo;
    private TextView cameraTextView;
    private PSPhotoEntity photoEntity;
    private int position;
    /**
     * Receives clicks and selection changes, and supplies the selection limit that setOnClick
     * enforces.
     */
    private IPhotoItem iPhotoItem;
    /**
     * 2 selects video mode; 1 selects photo mode; with any other value loadImage sets the camera
     * tile but loads no image.
     */
    private int selectType;

    public PhotoItemView(Context context) {
        super(context);

        View v = View.inflate(context, R.layout.photo_item, this);

        imageView = (ImageView) v.findViewById(R.id.img_photo);
        maskView = v.findViewById(R.id.photo_mask);
        videoInfo = v.findViewById(R.id.video_info);
        checkView = (TextView) v.findViewById(R.id.chk_photo);
        sizeView = (TextView) v.findViewById(R.id.txt_size);
        imageVideo = (ImageView) v.findViewById(R.id.img_video);
        cameraTextView = (TextView) v.findViewById(R.id.txt_camera);
    }

    /**
     * Treats duration as seconds: above 60 it gives minutes and unpadded seconds, so 125 gives
     * 2'5'', while exactly 60 stays 60''.
     */
    public static String getFormatDurationSize(int duration) {
        if (duration > 60) {
            return duration / 60 + "'" + duration % 60 + "''";
        } else {
            return duration + "''";
        }
    }

    /**
     * Turns a byte count into one decimal place with M, G or T, rounding half up; 1572864 bytes
     * gives 1.5M, and anything under 1 GB stays in M, so 512 bytes gives 0.0M.
     */
    public static String getFormatSize(double size) {
        double megaByte = size / 1024 / 1024;

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            // The value is passed through Double.toString so the decimal form is rounded, not the
            // exact binary expansion of the double.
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
        return result3.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "T";
    }

    /**
     * An empty url returns at once and leaves every child view as it was. Images load without disk
     * caching, with a placeholder, center crop and a 160x160 size.
     */
    private void loadImage(String url, PSPhotoEntity photoEntity) throws IOException {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.equals(FLAG_CAMERA)) {
            cameraTextView.setVisibility(VISIBLE);
            // The camera tile shows a video icon in video mode and a photo icon otherwise.
            if (selectType == 2) {
                cameraTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iconfont_video), null, null);
            } else {
                cameraTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iconfont_paizhao), null, null);
            }
            imageView.setVisibility(GONE);
            checkView.setVisibility(GONE);
            sizeView.setVisibility(GONE);
            imageVideo.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            cameraTextView.setVisibility(GONE);
        }

        if (selectType == 2) {

            // In video mode the badge simply follows the entity's checked flag, which undoes the
            // hiding done in setData for checked items.
            if (!photoEntity.isChecked()) {
                checkView.setVisibility(GONE);

            } else {
                checkView.setVisibility(VISIBLE);
            }

            if (!url.equals(FLAG_CAMERA)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.icon_photo_default)
                        .centerCrop()
                        .override(160, 160);

                // GIF is detected only by the path ending in gif, in any letter case.
                if (url.toLowerCase().endsWith("gif")) {
                    try {
                        Glide.with(getContext())
                                .setDefaultRequestOptions(options)
                                .asGif()
                                .load(ImageUtil.getUri(getContext(), photoEntity.getPath()))
                                .into(imageView);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // When the GIF file is not found, the request is cleared and the
                        // placeholder is set, so the view does not keep a previous image.
                        Glide.with(getContext()).clear(imageView);
                        imageView.setImageResource(R.drawable.icon_photo_default);
                    }

                } else {
                    // Non-GIF videos resolve the entity's uri string, not its path, and show a 20%
                    // thumbnail first.
                    Glide.with(getContext())
                            .setDefaultRequestOptions(options)
                            .load(ImageUtil.getUri(getContext(), photoEntity.getUri()))
                            .thumbnail(0.2f)
                            .into(imageView);
                }
            }
        } else if (selectType == 1) {
            // In photo mode the badge is shown for every entry except the camera tile.
            if (!photoEntity.getPath().equals(FLAG_CAMERA)) {
                checkView.setVisibility(VISIBLE);
            }
            if (!url.equals(FLAG_CAMERA)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.icon_photo_default)
                        .centerCrop()
                        .override(160, 160);
                // Photo mode parses the stored uri string directly instead of going through
                // ImageUtil.
                if (url.toLowerCase().endsWith("gif")) {
                    Glide.with(getContext())
                            .setDefaultRequestOptions(options)
                            .asGif()
                            .load(Uri.parse(photoEntity.getUri()))
                            .into(imageView);

                } else {
                    Glide.with(getContext())
                            .setDefaultRequestOptions(options)
                            .load(Uri.parse(photoEntity.getUri()))
                            .thumbnail(0.2f)
                            .into(imageView);
                }
            }

        }
    }

    /**
     * In video mode only checkView is changed, whatever textView is passed in. In photo mode the
     * badge shows the entity's index when checked (index 3 shows "3"), is empty when unchecked,
     * and switches its red background.
     */
    private void setBtnChecked(TextView textView, boolean checked) {

        if (textView == null) {
            return;
        }
        int resId;
        if (selectType == 2) {
            if (checked) {
                checkView.setVisibility(VISIBLE);
                checkView.setBackgroundResource(R.mipmap.icon_video_seleced);
            } else {
                checkView.setVisibility(GONE);
            }

        } else {
            resId = checked ? R.drawable.chk_selected_red_bg :
                    R.drawable.chk_normal_red_bg;

            textView.setText(checked ? photoEntity.getIndex() + "" : "");

            checkView.setVisibility(VISIBLE);

            textView.setBackgroundResource(resId);
        }
    }

    /**
     * All fields are assigned before setSelected and loadImage are called, because both read
     * photoEntity and selectType.
     */
    public void setData(PSPhotoEntity photoEntity, int position, IPhotoItem iPhotoItem, int selectType) {
        this.photoEntity = photoEntity;
        this.position = position;
        this.iPhotoItem = iPhotoItem;
        this.selectType = selectType;
        // This runs before the mode block below. In video mode that block hides the badge again,
        // and loadImage shows it again if the item is checked.
        setSelected(photoEntity.isChecked());
        if (selectType == 2) {
            sizeView.setVisibility(VISIBLE);
            sizeView.setText(getFormatDurationSize(photoEntity.getDuration()));
            imageVideo.setVisibility(VISIBLE);
            checkView.setVisibility(GONE);
            videoInfo.setVisibility(VISIBLE);
        } else {
            imageVideo.setVisibility(GONE);
            sizeView.setVisibility(GONE);
            checkView.setVisibility(VISIBLE);
            videoInfo.setVisibility(GONE);
        }

        try {
            loadImage(photoEntity.getPath(), photoEntity);
        } catch (IOException e) {
            // Load failures are only logged, so the cell stays with its placeholder or previous
            // content.
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order: camera tile, non-positive video duration, selection limit, then
     * the video length bounds; only an item that passes all of them is toggled.
     */
    public void setOnClick() {

        if (photoEntity.getPath() != null && photoEntity.getPath().equals(FLAG_CAMERA)) {
            iPhotoItem.onCameraItemClick();

        } else {
            if (selectType == 2 && photoEntity.getDuration() <= 0) {
                // A video with no positive duration is rejected with the too-short message and a
                // callback.
                iPhotoItem.beyondVideoMaxLong();
                Toast.makeText(getContext(), R.string.video_select_length_short_tips, Toast.LENGTH_LONG).show();
                return;

            } else if (PSManager.getInstance().getPhotos().size() >= iPhotoItem.getSelectedLimit() && !photoEntity.isChecked()) {
                // The count comes from the shared PSManager list, and the limit blocks only
                // adding; with a limit of 9 and 9 selected, tapping a selected item still unchecks
                // it.
                iPhotoItem.beyondSelectedLimit();
                return;

            } else if (selectType == 2) {

                // 2*60*60 is 7200, the upper bound in seconds; durations from 1 to 4 are caught by
                // the next check instead.
                if (photoEntity.getDuration() > 2 * 60 * 60) {
                    Toast.makeText(getContext(), R.string.video_select_length_tips, Toast.LENGTH_LONG).show();
                    return;
                }
                if (photoEntity.getDuration() < 5) {
                    Toast.makeText(getContext(), R.string.video_select_length_short_tips, Toast.LENGTH_LONG).show();
                    return;
                }

            }

            // The entity is toggled before the listener is told, so the listener sees the new
            // state.
            setSelected(!photoEntity.isChecked());

            iPhotoItem.onCheckedChanged(photoEntity, this);

        }
    }

    @Override
    public void setSelected(boolean checked) {
        // Calls made before setData are ignored, since there is no entity yet to update.
        if (photoEntity == null) {
            return;
        }
        maskView.setVisibility(checked ? VISIBLE : GONE);
        // The checked flag is written into the entity itself, so the entity and the listener share
        // one view of the selection.
        photoEntity.setChecked(checked);
        setBtnChecked(checkView, checked);
    }

    public interface IPhotoItem {
        void onItemClickListener(PSPhotoEntity photoEntity, int position);

        void onCheckedChanged(PSPhotoEntity photoEntity, PhotoItemView photoItemView);

        void beyondSelectedLimit();

        int getSelectedLimit();

        void beyondVideoMaxLong();

        void onCameraItemClick();

    }

}
