/*
 * Shows cover frames of the most recently selected video so the user can pick one, and saves the
 * choice through SharedPrefsUtils. initView builds the cover adapter, takes the last PSPhotoEntity
 * from PSManager, saves it as JSON under "node_info" and calls showCovers. The ClockVideoCoverUtil
 * callback in showCovers appends each cover bitmap, auto-selects one cover and stores the video
 * info as JSON. Tapping a cover updates the preview image, the saved index and the
 * "cover_item_img" bitmap. Tapping the preview opens BasePreVideoViewActivity with the video path.
 * The back and finish buttons close this screen and, in some cases, the
 * ClockInImageSelectorActivity saved by composePostNavToPreviewVideo.
 */
package com.teltator.photoselector.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.hp.torderio.BaseActivity;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.SharedPrefsUtils;
import com.hp.torderio.widget.CustomLinearLayoutManager;
import com.hp.torderio.widget.RecycleViewDivider;
import com.teltator.photoselector.R;
import com.teltator.photoselector.adapter.ClockVideoCoversItemAdapter;
import com.teltator.photoselector.core.PSManager;
import com.teltator.photoselector.databinding.ActivityVideoPreviewViewBinding;
import com.teltator.photoselector.entity.ClockCoverItem;
import com.teltator.photoselector.entity.PSPhotoEntity;
import com.teltator.photoselector.entity.SelectNode;
import com.teltator.photoselector.statusbar.StatusBarCompat;
import com.teltator.photoselector.util.ClockVideoCoverUtil;

import java.util.List;

public class PSVideoPreviewActivity extends BaseActivity implements View.OnClickListener {

    private ActivityVideoPreviewViewBinding mBinding;
    private ClockVideoCoversItemAdapter adapter;
    /**
     * Read from the IS_FROM_PUBLISH extra; when true the cover at the saved "video_cover_index" is
     * preselected, and back leaves the saved state intact.
     */
    public boolean isFromPublish = false;
    /**
     * Static so composePostNavToPreviewVideo can hand over the launching selector; the finish
     * button, and back in some cases, finish it along with this screen.
     */
    public static ClockInImageSelectorActivity clockInImageSelectorActivity = null;
    public static final String IS_FROM_PUBLISH = "IS_FROM_PUBLISH";
    public static final String FROM_FRAGMENT = "from_fragment";
    /**
     * Holds the video file path, set in showCovers; tapping the preview does nothing while it is
     * null.
     */
    String selectVideoUri = null;
    /**
     * The cover currently marked selected; a new selection clears its flag before taking its
     * place.
     */
    private ClockCoverItem selectItem;

    /**
     * Recycles every cover bitmap in the adapter; a failure on one item, such as a null bitmap, is
     * printed and the loop moves on.
     */
    private void cleanResource() {
        List<ClockCoverItem> items = adapter.getItems();
        for (ClockCoverItem item : items) {
            try {
                item.getBitmap().recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_preview_view);
        setStatusBarStyle();
        // Read before initView because the cover callback in showCovers picks its selection rule
        // from this flag.
        isFromPublish = getIntent().getBooleanExtra(IS_FROM_PUBLISH, false);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locks the screen to portrait each time it resumes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    /**
     * Resets the saved cover index to 0 and starts this screen without the IS_FROM_PUBLISH extra,
     * so the first cover is selected by default; the caller is kept so it can be finished later.
     */
    public static void composePostNavToPreviewVideo(ClockInImageSelectorActivity activity) {
        SharedPrefsUtils.putInt("video_cover_index", 0);
        activity.startActivity(new Intent(activity, PSVideoPreviewActivity.class));
        clockInImageSelectorActivity = activity;
    }

    private void initView() {
        adapter = new ClockVideoCoversItemAdapter();
        //取最后一个选中的视频生成封面
        if (PSManager.getInstance().getPhotos().size() > 0) {
            // With no selected photos this block is skipped, nothing is saved and the cover list
            // stays empty; otherwise the last entry of PSManager's photo list is used.
            PSPhotoEntity photoEntity = PSManager.getInstance().getPhotos().get(PSManager.getInstance().getPhotos().size() - 1);
            SelectNode selectNode = new SelectNode();
            selectNode.setImagesPath(photoEntity.getPath());
            selectNode.setUri(photoEntity.getUri());
            selectNode.setName(photoEntity.getName());
            selectNode.setSize(photoEntity.getSize());
            // Saved as JSON under "node_info"; back clears it outside the HarmonyOS and publish
            // case.
            SharedPrefsUtils.putString("node_info", new Gson().toJson(selectNode));
            showCovers(selectNode);
        }
        mBinding.publishVideoThumbnailList.setLayoutManager(new CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.publishVideoThumbnailList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 10, Color.parseColor("#ffffff")));
        mBinding.publishVideoThumbnailList.setAdapter(adapter);

        mBinding.publishVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectVideoUri != null) {
                    Intent intent = new Intent(PSVideoPreviewActivity.this, BasePreVideoViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("video_uri", selectVideoUri);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        adapter.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag keyed by R.id.tv_select is read as the cover's position
                // in adapter.getItems(); for example, tag 3 saves index 3 and shows the fourth
                // cover.
                int index = (int) v.getTag(R.id.tv_select);
                SharedPrefsUtils.putInt("video_cover_index", index);
                ClockCoverItem coverItem = adapter.getItems().get(index);

                mBinding.publishVideo.setImageBitmap(coverItem.getBitmap());
                setCoverItem(coverItem);
                // selectItem is still null when opened from publish and the saved cover has not
                // arrived (or never will, when the saved index is past the last cover).
                if (selectItem != null) {
                    selectItem.setSelected(false);
                }
                selectItem = coverItem;
                selectItem.setSelected(true);
                adapter.notifyDataSetChanged();
            }
        });

        //返回按钮回调
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On HarmonyOS or when opened from publish, both this screen and the stored
                // selector are finished and the saved node, video info and cover stay; otherwise
                // those three keys are blanked and only this screen finishes, returning to the
                // selector.
                if (AppUtils2.isHarmonyOs() || isFromPublish) {
                    if (clockInImageSelectorActivity != null) {
                        clockInImageSelectorActivity.finish();
                    }
                    finish();
                } else {
                    SharedPrefsUtils.putString("node_info", "");
                    SharedPrefsUtils.putString("video_info", "");
                    SharedPrefsUtils.putString("cover_item_img", "");
                    finish();
                }
            }
        });

        //确定按钮回调
        mBinding.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the selector as well, so the user leaves both screens with the saved
                // cover kept.
                if (clockInImageSelectorActivity != null) {
                    clockInImageSelectorActivity.finish();
                }
                finish();
            }
        });
    }

    private void setCoverItem(ClockCoverItem clockCoverItem) {
        SharedPrefsUtils.putBitmap("cover_item_img", clockCoverItem.getBitmap());
    }

    private void showCovers(SelectNode imageNode) {
        selectVideoUri = imageNode.getImagesPath();
        String videoPath = imageNode.getImagesPath();
        // Emptied before extraction starts so covers from an earlier call are not mixed in.
        adapter.getItems().clear();
        ClockVideoCoverUtil.getInstance().initVideoURL(videoPath, imageNode.getSize(), new ClockVideoCoverUtil.GetCoverCallback() {
            @Override
            public void onGetCover(Bitmap bitmap) {
                ClockCoverItem coverItem = new ClockCoverItem();
                coverItem.setBitmap(bitmap);
                adapter.getItems().add(coverItem);
                //从发布页进入时选中之前保存的封面，否则默认选中第一个封面
                if (isFromPublish) {
                    // The saved index plus one is the list size at which that cover arrives: a
                    // saved index of 2 selects the third cover when the list reaches 3 items. A
                    // saved index past the last cover selects nothing.
                    int index = SharedPrefsUtils.getInt2("video_cover_index") + 1;
                    if (adapter.getItems().size() == index) {
                        coverItem.setSelected(true);
                        selectItem = coverItem;
                        mBinding.publishVideoRes.setVisibility(View.VISIBLE);
                        mBinding.publishVideo.setImageBitmap(coverItem.getBitmap());
                        setCoverItem(coverItem);
                    }
                } else if (adapter.getItems().size() == 1) {
                    coverItem.setSelected(true);
                    selectItem = coverItem;
                    mBinding.publishVideoRes.setVisibility(View.VISIBLE);
                    mBinding.publishVideo.setImageBitmap(coverItem.getBitmap());
                    setCoverItem(coverItem);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onGetVideoInfo(ClockVideoCoverUtil.VideoInfo videoInfo) {
                // Stored as JSON under "video_info"; back clears it in the non-publish path.
                SharedPrefsUtils.putString("video_info", new Gson().toJson(videoInfo));
            }
        });
    }

}
