/*
 * Lets the user pick photos or one video from the device's media, switch folders, take a picture,
 * optionally crop a single photo, and compress a chosen video before returning. Photo lists arrive
 * through PhotoLoader: PhotoDomain pushes batches to onLoadList, which relays each batch through a
 * short-lived thread to the main-thread handler, and the handler appends it to photoAdapterData.
 * onLoadFinished then either posts the remaining indices one at a time or replaces the whole
 * adapter list. The picked items live in the PSManager singleton rather than in the result intent,
 * so item views, the preview screen and the caller all share that one selection. onCreate must
 * read the extras before the views are built, and must create the handler before any batch is
 * posted.
 */
package com.teltator.photoselector.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.gyf.immersionbar.ImmersionBar;
import com.hp.torderio.BaseActivity;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.ChatPermissionType;
import com.hp.torderio.utils.PermissionUtils;
import com.teltator.photoselector.R;
import com.teltator.photoselector.adapter.PSFolderAdapter;
import com.teltator.photoselector.adapter.PSPhotoAdapter;
import com.teltator.photoselector.base.PSBaseActivity;
import com.teltator.photoselector.core.FolderDomain;
import com.teltator.photoselector.core.FolderLoader;
import com.teltator.photoselector.core.PSManager;
import com.teltator.photoselector.core.PhotoDomain;
import com.teltator.photoselector.core.PhotoLoader;
import com.teltator.photoselector.entity.PSFolderEntity;
import com.teltator.photoselector.entity.PSPhotoEntity;
import com.teltator.photoselector.statusbar.StatusBarCompat;
import com.teltator.photoselector.util.CompressVideoUtil;
import com.teltator.photoselector.util.ImageUtil;
import com.teltator.photoselector.util.RotateImageListener;
import com.teltator.photoselector.util.RotateImageTask;
import com.teltator.photoselector.view.FolderItemView;
import com.teltator.photoselector.view.PhotoItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the callback target for loader 0 (photos), for the grid item views (check changes,
 * camera cell, limit warnings), for PhotoDomain batch events and for clicks on the title and the
 * photo/video toggle.
 */
public class ImageSelectorActivity extends PSBaseActivity
        implements LoaderManager.LoaderCallbacks<List<PSPhotoEntity>>, PhotoItemView.IPhotoItem, PhotoDomain.PhotoDomainEvent, View.OnClickListener {

    /**
     * 需要打开照相机
     */
    public static final String NEED_CAMERA_TYPE = "NEED_CAMERA_TYPE";
    /**
     * Created only in onCreateLoader, so it stays null until storage permission is granted and
     * loader 0 starts; folder switches reuse it through setFolderName and forceLoad.
     */
    private PhotoLoader photoLoader;
    /**
     * Kept so showImageOrVideo can swap its FolderDomain and reload; it stays null until
     * loadFolder has started loader 1.
     */
    private FolderLoader folderLoader;
    private PSPhotoAdapter photoAdapter;
    /**
     * Also acts as the "folders already started" flag: loadFolder does nothing once this is
     * non-null.
     */
    private PSFolderAdapter mPSFolderAdapter;
    /**
     * Set only from a PSFolderActivity result, and re-applied to the folder adapter each time a
     * fresh folder list arrives.
     */
    private PSFolderEntity currentFolder;
    private GridView photosGridView;
    /**
     * Counts finished RotateImageTask callbacks in onRightButtonPressed, so the screen closes only
     * after the last photo has been processed.
     */
    private int rotateCount = 0;
    private ProgressBar compressVideoProgress;
    /**
     * Root content view, used as the anchor for permission popups and as the host for their
     * delayed show and dismiss callbacks.
     */
    private View acContent;
    private TextView progress_tips;

    public static final String PHOTO_STYLE = "PHOTO_STYLE";
    public static final String PHOTO_ENTITY = "PHOTO_ENTITY";
    public static final String PHOTO_NAME = "PHOTO_NAME";
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 200;
    /**
     * The file the camera app is asked to write into; it is saved in onSaveInstanceState so a
     * recreated activity can still find the capture.
     */
    private File mCameraFile;
    private static final String KEY_CAMERA_FILE = "KEY_CAMERA_FILE";

    /**
     * Request codes for the screens this activity starts; PREVIEW and ALL are handled identically
     * in onActivityResult, and so are AVATAR and FILTER.
     */
    public static final int REQ_CODE_PREVIEW = 1;
    public static final int REQ_CODE_ALL = 2;
    public static final int REQ_CODE_AVATAR = 3;
    public static final int REQ_CODE_FILTER = 4;
    public static final int REQ_CODE_CROP = 5;

    /**
     * 是否选择图片
     */
    public static final int SELECT_PHOTO = 1;
    /**
     * 是否选择视频
     */
    public static final int SELECT_VIDEO = 2;

    /**
     * Returned with RESULT_OK when the camera cell is tapped in video mode, so the caller handles
     * the recording itself.
     */
    public static final String CAMERA_VIDEO_FLAG = "CAMERA_VIDEO_FLAG";

    /**
     * Read from NEED_CAMERA_TYPE, default true; when false, isInAllPhotosFolder always answers
     * false, which changes the flag handed to the photo adapter.
     */
    private boolean needCamera = true;

    public static final int SELECT_TEXT = 3;
    public static final int SELECT_BGC = 4;
    private TextView mTxtSendPhoto, mTxtSendVideo;

    /**
     * Read from the intent with a default of 9; a value above 1 means multi-select, and exactly 9
     * also shows the photo/video toggle.
     */
    private int maxSelectedSize;
    public static final String KEY_MAX_SELECTED_SIZE = "KEY_MAX_SELECTED_SIZE";

    /**
     * 选择照片、选择视频
     */
    public static final String SELECT_TYPE = "SELECT_TYPE";

    public static final String CURRENT_FOLDER = "CURRENT_FOLDER";

    private static final int FOLDER_ACTIVITY_REQUEST_CODE = 300;

    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 100;

    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 101;

    public static final String KEY_FOLDER_OBJECT = "KEY_FOLDER_OBJECT";

    private TextView mBtnPreview;

    private RelativeLayout albumLayout;

    private ListView albumListView;

    /**
     * Folder currently passed to the photo loader; null, empty or the localized "all photos" title
     * all count as the all-photos listing.
     */
    private String folderName;

    private View previewContent;
    private View albumBG;
    //图片裁剪使用
    public static final String IS_NEED_CLIP = "IS_NEED_CLIP";
    /**
     * True when a single selected photo must go through CropImageActivity before returning.
     */
    private boolean isNeedClip;
    public static final String IS_FINISHED = "IS_FINISHED";

    public static final String IS_CANCEL = "IS_CANCEL";

    /**
     * In single-select crop mode, the photo whose crop was last opened; used to uncheck it when a
     * different photo is tapped.
     */
    private PSPhotoEntity mCurrentSelectPhoto;

    /**
     * SELECT_PHOTO (1) or SELECT_VIDEO (2), defaulting to 1; showImageOrVideo can change it while
     * the screen is open.
     */
    private int selectType;

    /**
     * The one video chosen in video mode; onRightButtonPressed compresses this entity.
     */
    private PSPhotoEntity mSelectVideo;

    private TextView mLimitTips;

    private View mLimitLayout;

    /**
     * Full-screen mask that swallows touches while rotation or compression runs; its visibility
     * also serves as the busy flag checked by onRightButtonPressed and onBackPressed.
     */
    private RelativeLayout compressVideoMaskLayout;

    /**
     * The list shown while loading incrementally, grown only on the main thread by the handler; it
     * is cleared when a new listing starts.
     */
    List<PSPhotoEntity> photoAdapterData = new ArrayList<>();
    /**
     * True while the album drop-down is open; grid taps are ignored during that time.
     */
    boolean isShowAlbumList = false;
    /**
     * One-shot guard so only the first delivery refreshes the toolbar and scrolls the grid to the
     * top.
     */
    boolean isLoader = false;
    /**
     * Set when a new listing begins (folder pick or type switch); the next onLoadList call uses it
     * to wipe the incremental state before appending.
     */
    private boolean isOnFolderItemClick = false;


    /**
     * Running total of items already handed out through onLoadList; onLoadFinished posts only the
     * indices from this value onward, and resets to 0 for a new listing.
     */
    int showedSize = 0;
    /**
     * Cleared at each batch and set while onLoadFinished posts tail indices.
     */
    public boolean isLoadFinished = false;
    /**
     * Size of the most recent batch given to onLoadList.
     */
    int dataSize = 0;
    /**
     * Keyed by item path; cacheBitmap posts an item's index only the first time its path is seen,
     * so repeated calls for the same path add it once.
     */
    Map<String, PSPhotoEntity> cacheManager = new HashMap<>();
    /**
     * Latest list received from the loader; Integer messages in the handler are indices into this
     * list, so it must still hold those items when the messages are handled.
     */
    List<PSPhotoEntity> loadedData = new ArrayList<>();
    /**
     * Main-thread handler created at the end of onCreate; every batch and index message is posted
     * to it.
     */
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_selector_timeline;
    }

    /**
     * 加载文件夹，首次加载
     */
    public void loadFolder() {
        if (mPSFolderAdapter == null) {
            getSupportLoaderManager().initLoader(1, null, new FolderLoaderCallbacks());
            mPSFolderAdapter = new PSFolderAdapter(this, selectType, new OnFolderItemClickListener());
            albumListView.setAdapter(mPSFolderAdapter);
        }
    }

    /**
     * Callbacks for loader 1, which supplies the folder list shown in the album drop-down.
     */
    private class FolderLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<PSFolderEntity>> {

        @Override
        public Loader<List<PSFolderEntity>> onCreateLoader(int id, Bundle args) {
            // Stored in a field so a later media-type switch can replace its domain and force a
            // reload.
            folderLoader = new FolderLoader(ImageSelectorActivity.this, new FolderDomain(ImageSelectorActivity.this, selectType));
            return folderLoader;
        }

        @Override
        public void onLoadFinished(Loader<List<PSFolderEntity>> loader, List<PSFolderEntity> data) {
            // The new list replaces the old one first, so the following update marks currentFolder
            // in the fresh items.
            mPSFolderAdapter.setItems(data);
            if (currentFolder != null) {
                mPSFolderAdapter.update(currentFolder);
            }
            mPSFolderAdapter.notifyDataSetChanged();
        }

        @Override
        public void onLoaderReset(Loader<List<PSFolderEntity>> loader) {

        }
    }


    /**
     * Handles a tap in the album drop-down: it marks the folder, drops any selection made in the
     * previous folder, reloads the photos for the new folder and collapses the panel.
     */
    private class OnFolderItemClickListener implements FolderItemView.IFolderItem {

        @Override
        public void onItemClickListener(PSFolderEntity folderEntity, int position) {
            if (folderEntity != null) {
                mPSFolderAdapter.update(folderEntity);
                mPSFolderAdapter.notifyDataSetChanged();
                // Selections do not carry across folders; clearPhotos empties the shared selection
                // before the new listing loads.
                PSManager.getInstance().clearPhotos();
                folderName = folderEntity.name;
                isShowAlbumList = false;
                // The instance flag makes onLoadList reset the grid on its first batch; the static
                // flag makes onLoadFinished return early, so the new folder fills only through
                // batches.
                isOnFolderItemClick = true;
                ClockInImageSelectorActivity.isOnFolderItemClicked = true;
                // The name must be set before forceLoad, or the loader would reload the previous
                // folder.
                photoLoader.setFolderName(folderEntity.name);
                photoLoader.forceLoad();
                mTxtTitle.setText(folderName);
                // The panel is hidden right away, and the out-animation's listener sets GONE again
                // when the animation ends.
                albumLayout.setVisibility(View.GONE);
                albumBG.setVisibility(View.GONE);
                albumLayout.setAnimation(AnimationUtils.loadAnimation(ImageSelectorActivity.this, R.anim.view_top_out));
                albumLayout.getAnimation().setAnimationListener(new ViewAnimationListener(false, albumLayout));
                // The down arrow on the title marks the drop-down as closed; showAlbumList shows
                // the up arrow when it is open.
                mTxtTitle.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        getResources().getDrawable(R.mipmap.arrow_bottom),
                        null);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initLoaderWithPermission() {
        Runnable callBack = new Runnable() {
            @Override
            public void run() {
                String pop = ChatPermissionType.PHOTO.toString();
                AppUtils2.showPermissionPopup(pop, acContent, ImageSelectorActivity.this, getResources(), acContent.getRootView());
            }
        };
        long requestTime = System.currentTimeMillis();
        if (!PermissionUtils.isGroupGranted(this, PermissionUtils.storageRequestCode)) {
            // The 300 ms delay keeps the explanation popup from showing when the permission answer
            // arrives first; the "don't ask again" path removes this pending callback.
            acContent.postDelayed(callBack, 300);
            requestUsePermissions(new OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    AppUtils2.dismissPopupDelayed(acContent);

                    loadFolder();
                    initLoader();
                }

                @Override
                public void onPermissionDenied() {
                    super.onPermissionDenied();
                    AppUtils2.dismissPopupDelayed(acContent);
                    Toast.makeText(ImageSelectorActivity.this, R.string.permission_error, Toast.LENGTH_LONG).show();
                    finish();
                }

                @Override
                public void onPermissionDeniedWithDoNotAskAgain() {
                    super.onPermissionDeniedWithDoNotAskAgain();
                    acContent.removeCallbacks(callBack);
                    AppUtils2.dismissPopupDelayed(acContent);
                    if (System.currentTimeMillis() - requestTime < 200) {
                        permissionDenied(R.string.apply_for_photo_permission, true);
                    }
                }
            }, PermissionUtils.groupPermissions.get(PermissionUtils.groupNames.get(PermissionUtils.storageRequestCode)));
        } else {
            loadFolder();
            initLoader();
        }
    }

    /**
     * Starts loader 0 with this activity as its callbacks; onCreateLoader builds the PhotoLoader.
     */
    private void initLoader() {
        this.getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onLoadList(List<PSPhotoEntity> photoEntities) {
        try {
            isLoadFinished = false;
            dataSize = photoEntities.size();
            if (this.isOnFolderItemClick) {
                isLoadFinished = false;
                showedSize = 0;
                photoAdapterData.clear();
                cacheManager.clear();
                loadedData.clear();
                isOnFolderItemClick = false;
            }

            // loadedData holds only the latest batch here; onLoadFinished replaces it with the
            // full list before posting indices.
            loadedData.clear();
            loadedData.addAll(photoEntities);
            // The message carries its own list, separate from photoEntities and from loadedData,
            // which are cleared and refilled later.
            final List<PSPhotoEntity> batch = new ArrayList<>(photoEntities);
            // The thread only enqueues the message; the append itself runs in the handler callback
            // on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Message mess = new Message();
                        mess.obj = batch;
                        handler.sendMessage(mess);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            showedSize += photoEntities.size();
        } catch (Exception e) {
            System.out.println("onloadList== " + e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public Loader<List<PSPhotoEntity>> onCreateLoader(int id, Bundle args) {
        photoLoader = new PhotoLoader(ImageSelectorActivity.this, new PhotoDomain(ImageSelectorActivity.this, selectType, this::onLoadList));
        return photoLoader;
    }

    @Override
    public void onLoadFinished(Loader<List<PSPhotoEntity>> loader, List<PSPhotoEntity> photoEntities) {
        if (ClockInImageSelectorActivity.isOnFolderItemClicked) {
            return;
        }
        // The else branch covers showedSize 0 (no batches arrived) and a full list no longer than
        // what is already shown.
        if (showedSize > 0 && showedSize < photoEntities.size()) {
            loadedData.clear();
            loadedData.addAll(photoEntities);
            // run() is called directly, so the loop runs on the calling thread; the appends still
            // happen later, when the handler processes the queued messages.
            new Runnable() {
                @Override
                public void run() {
                    for (int i = showedSize; i < loadedData.size(); i++) {
                        // Each value is sent as an Integer, so the handler reads it as a single
                        // index and never appends a whole batch for it.
                        isLoadFinished = true;
                        Message mess = new Message();
                        mess.obj = i;
                        handler.sendMessage(mess);
                    }
                }
            }.run();
        } else {
            // Full replacement: the grid list and the path cache are cleared, and the adapter
            // receives loadedData itself rather than photoAdapterData.
            photoAdapterData.clear();
            cacheManager.clear();
            loadedData.clear();
            loadedData.addAll(photoEntities);
            // Video mode always passes false; photo mode passes the result of isInAllPhotosFolder.
            if (selectType == SELECT_VIDEO) {
                photoAdapter.setItems(loadedData, false);
            } else {
                photoAdapter.setItems(loadedData, isInAllPhotosFolder());
            }
            photoAdapter.notifyDataSetChanged();
            // isLoader is set only in photo mode here, so in video mode later loads repeat the
            // toolbar update.
            if (!isLoader) {
                updateToolBarAndBottomBar();
                if (selectType == SELECT_PHOTO) {
                    photosGridView.smoothScrollToPosition(0);
                    isLoader = true;
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<List<PSPhotoEntity>> loader) {
        photoAdapter.setItems(null);
    }

    @Override
    public int getSelectedLimit() {
        return maxSelectedSize;
    }

    @Override
    protected void initViews() {
        super.initViews();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The album panel gets half the display height; for example, a 1920-pixel display gives a
        // 960-pixel panel.
        int height = wm.getDefaultDisplay().getHeight();

        mLimitTips = (TextView) findViewById(R.id.limit_tips);
        mLimitLayout = findViewById(R.id.layout_limit_tips);
        albumBG = findViewById(R.id.view_album_bg);
        previewContent = findViewById(R.id.preview_content);
        acContent = findViewById(R.id.ac_content);

        albumListView = (ListView) findViewById(R.id.listview_album);
        albumLayout = findViewById(R.id.layout_album);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) albumLayout.getLayoutParams();
        layoutParams.height = height / 2;
        albumLayout.setLayoutParams(layoutParams);
        mBtnPreview = findViewById(R.id.btn_preview);
        photosGridView = (GridView) findViewById(R.id.grid_photos);
        photoAdapter = new PSPhotoAdapter(this, this, selectType);
        photosGridView.setAdapter(photoAdapter);
        photosGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the album list is open, grid taps are dropped so they do not reach the
                // photos underneath.
                if (isShowAlbumList) {
                    return;
                }
                // The tap is forwarded to the item view's own click handling, so tapping the cell
                // and tapping its control act the same.
                if (view instanceof PhotoItemView) {
                    ((PhotoItemView) view).setOnClick();
                }
            }
        });

        compressVideoProgress = (ProgressBar) findViewById(R.id.progress);
        progress_tips = findViewById(R.id.progress_tips);

        if (selectType == SELECT_VIDEO) {
            mTxtTitle.setText(getResources().getString(R.string.all_videos));
            mBtnPreview.setVisibility(View.GONE);
        } else {
            mTxtTitle.setText(getResources().getString(R.string.all_photos));
            progress_tips.setText(R.string.deal_images_tips);
            // setCompoundDrawables uses the drawable's current bounds, so they are set explicitly
            // first, or the icon would draw with empty bounds.
            Drawable bgDrawable = getResources().getDrawable(R.mipmap.publish_image_compress_icon);
            bgDrawable.setBounds(0, 0, bgDrawable.getMinimumWidth(), bgDrawable.getMinimumHeight());
            progress_tips.setCompoundDrawables(bgDrawable, null, null, null);
        }


        // The finish button starts disabled and is enabled only once the selection is non-empty.
        mSelectCount.setEnabled(false);

        mTxtTitle.setOnClickListener(this);
        compressVideoMaskLayout = findViewById(R.id.layout_mask);


        compressVideoMaskLayout.setVisibility(View.GONE);
        // Returning true consumes every touch, so the grid and buttons cannot be used while the
        // mask is visible.
        compressVideoMaskLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        //底部文字选择
        mTxtSendPhoto = findViewById(R.id.txt_send_photo);
        mTxtSendPhoto.setOnClickListener(this);
        mTxtSendVideo = findViewById(R.id.txt_send_video);
        mTxtSendVideo.setOnClickListener(this);
        // The photo toggle starts highlighted; showImageOrVideo moves the highlight when the type
        // changes.
        selectBottomTextView(true);

        // The photo/video toggle appears only when the limit is exactly 9, the default from
        // initExtras.
        if (maxSelectedSize != 9) {
            mTxtSendPhoto.setVisibility(View.GONE);
            mTxtSendVideo.setVisibility(View.GONE);
        } else {
            mTxtSendPhoto.setVisibility(View.VISIBLE);
            mTxtSendVideo.setVisibility(View.VISIBLE);
        }

        //修改statusbar黑白字
        setStatusBarStyle();

        mBtnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview needs at least one selected item; otherwise the tap does nothing.
                if (PSManager.getInstance().getPhotos() == null || PSManager.getInstance().getPhotos().size() <= 0) {
                    return;
                }

                // Opens the preview at the first selected item; its result comes back under
                // REQ_CODE_ALL, where the checks are re-synced and RESULT_OK finishes the
                // selection.
                Intent PreviewPhoto = new Intent(ImageSelectorActivity.this, PSPreviewActivity.class);
                PreviewPhoto.putExtra(KEY_MAX_SELECTED_SIZE, maxSelectedSize);
                PreviewPhoto.putExtra("KEY_IS_PREVIEW", true);
                PreviewPhoto.putExtra("KEY_PHOTO_POSITION", 0);
                //通过startActivityForResult 返回调用状态
                startActivityForResult(PreviewPhoto, REQ_CODE_ALL);
            }
        });

        // The preview area shows unless crop mode is on; video mode always shows it but hides the
        // preview button.
        if (!isNeedClip) {
            previewContent.setVisibility(View.VISIBLE);
        }

        if (selectType == SELECT_VIDEO) {
            previewContent.setVisibility(View.VISIBLE);
            mBtnPreview.setVisibility(View.GONE);
        }
    }

    public void setStatusBarStyle() {
        // Makes the status bar translucent and switches it to light mode.
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    /**
     * Toggles the album drop-down by its current visibility, updating isShowAlbumList, the dim
     * background, the slide animation and the title arrow together.
     */
    public void showAlbumList() {
        if (albumLayout.getVisibility() != View.VISIBLE) {
            isShowAlbumList = true;
            albumBG.setVisibility(View.VISIBLE);
            albumLayout.setVisibility(View.VISIBLE);
            albumLayout.setAnimation(AnimationUtils.loadAnimation(ImageSelectorActivity.this, R.anim.view_top_in));
            albumLayout.getAnimation().setAnimationListener(new ViewAnimationListener(true, albumLayout));
            mTxtTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    getResources().getDrawable(R.mipmap.arrow_top),
                    null);
        } else {
            isShowAlbumList = false;
            albumLayout.setVisibility(View.GONE);
            albumBG.setVisibility(View.GONE);
            albumLayout.setAnimation(AnimationUtils.loadAnimation(ImageSelectorActivity.this, R.anim.view_top_out));
            albumLayout.getAnimation().setAnimationListener(new ViewAnimationListener(false, albumLayout));
            mTxtTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    getResources().getDrawable(R.mipmap.arrow_bottom),
                    null);
        }
    }

    /**
     * Sets the panel's final visibility when its slide animation ends: VISIBLE for the in-slide
     * and GONE for the out-slide.
     */
    public class ViewAnimationListener implements Animation.AnimationListener {

        private boolean isIn;
        private RelativeLayout view;

        public ViewAnimationListener(boolean isIn, RelativeLayout view) {
            this.isIn = isIn;
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (isIn) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }


    /**
     * Opens the picker for a result from an activity; ctx must be a BaseActivity, because the cast
     * throws ClassCastException for any other context. The camera flag is left at its default of
     * true.
     */
    public static void composePostNavToMedia(Context ctx, int maxSelectedSize, int returnResultCode, boolean isNeedClip, int isSelectType) {
        Intent intent = new Intent(ctx, ImageSelectorActivity.class);
        intent.putExtra(KEY_MAX_SELECTED_SIZE, maxSelectedSize);
        intent.putExtra(IS_NEED_CLIP, isNeedClip);
        intent.putExtra(SELECT_TYPE, isSelectType);
        ((BaseActivity) ctx).startActivityForResult(intent, returnResultCode);
    }

    /**
     * Same as the overload above, but it also passes whether the camera cell is wanted.
     */
    public static void composePostNavToMedia(Context ctx, int maxSelectedSize, int returnResultCode, boolean isNeedClip, int isSelectType, boolean needCamera) {
        Intent intent = new Intent(ctx, ImageSelectorActivity.class);
        intent.putExtra(KEY_MAX_SELECTED_SIZE, maxSelectedSize);
        intent.putExtra(IS_NEED_CLIP, isNeedClip);
        intent.putExtra(SELECT_TYPE, isSelectType);
        intent.putExtra(NEED_CAMERA_TYPE, needCamera);
        ((BaseActivity) ctx).startActivityForResult(intent, returnResultCode);
    }

    /**
     * Fragment variant, so the result is delivered to the fragment's onActivityResult; the camera
     * flag uses its default.
     */
    public static void composePostNavToMediaFragment(Fragment ctx, int maxSelectedSize, int returnResultCode, boolean isNeedClip, int selectType) {
        Intent intent = new Intent(ctx.getContext(), ImageSelectorActivity.class);
        intent.putExtra(KEY_MAX_SELECTED_SIZE, maxSelectedSize);
        intent.putExtra(IS_NEED_CLIP, isNeedClip);
        intent.putExtra(SELECT_TYPE, selectType);
        ctx.startActivityForResult(intent, returnResultCode);
    }

    /**
     * Opens PSPreviewActivity on a caller-supplied list starting at the given position; the list
     * must be an ArrayList because of the cast, and the request code 2 equals REQ_CODE_ALL.
     */
    public static void composePostPreViewFragment(Fragment ctx, int position, List<PSPhotoEntity> postPhotoItems) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("post_photo", (ArrayList<PSPhotoEntity>) postPhotoItems);
        Intent PreviewPhoto = new Intent(ctx.getContext(), PSPreviewActivity.class);
        PreviewPhoto.putExtra("KEY_IS_PREVIEW", true);
        PreviewPhoto.putExtra("KEY_PHOTO_POSITION", position);
        PreviewPhoto.putExtras(bundle);
        //通过startActivityForResult 返回调用状态
        ctx.startActivityForResult(PreviewPhoto, 2);
    }

    /**
     * The item view has already toggled the entity's checked state; this mirrors that state into
     * PSManager and then refreshes the finish button and grid. For example, three selected items
     * give the finish label followed by "(3)".
     */
    private void addOrRemovePhotoUpdateView(PSPhotoEntity photo) {
        if (photo.isChecked()) {
            PSManager.getInstance().addPhoto(photo);
        } else {
            PSManager.getInstance().remove(photo);
        }

        if ((PSManager.getInstance().getPhotos() != null) && (PSManager.getInstance().getPhotos().size() > 0)) {
            mSelectCount.setVisibility(View.VISIBLE);
            mSelectCount.setEnabled(true);
            mSelectCount.setText(getResources().getString(R.string.image_select_finish) + " (" + PSManager.getInstance().getPhotos().size() + ")");
        }

        if ((PSManager.getInstance().getPhotos() == null) || (PSManager.getInstance().getPhotos().size() <= 0)) {
            mSelectCount.setEnabled(false);
            mSelectCount.setText(R.string.image_select_finish);
        }

        photoAdapter.notifyDataSetChanged();
        updateToolBarAndBottomBar();
    }

    /**
     * Returns null when no capture file was planned or the camera app did not write it.
     */
    private String getPhotoTakenFilePath() {
        if (mCameraFile != null && mCameraFile.exists()) {
            return mCameraFile.getPath();
        }
        return null;
    }

    /**
     * Builds a timestamped .jpg in the external cache and wraps it with FileProvider. The
     * authority must match a provider declared as package name plus ".fileprovider", or
     * getUriForFile throws.
     */
    private Uri makePhotoTakenFileUri() {
        String fileName = System.currentTimeMillis() + ".jpg";
        mCameraFile = new File(ImageUtil.getExternalCacheDir(this) + File.separator
                + fileName);

        return FileProvider.getUriForFile(ImageSelectorActivity.this,
                getPackageName() + ".fileprovider", mCameraFile);
    }

    /**
     * In video mode the label is always "complete" and is enabled only when something is selected;
     * in photo mode an empty selection shows a disabled "complete", and otherwise the finish label
     * with the count.
     */
    private void updateToolBarAndBottomBar() {
        int size = PSManager.getInstance().getPhotos().size();
        if (selectType == SELECT_VIDEO) {
            if (size == 0) {
                mSelectCount.setEnabled(false);
                mSelectCount.setText(getResources().getString(R.string.complete));

            } else {
                mSelectCount.setText(getResources().getString(R.string.complete));

                mSelectCount.setEnabled(true);
            }
        } else {
            if (size == 0) {
                mSelectCount.setEnabled(false);
                mSelectCount.setText(getResources().getString(R.string.complete));
            } else {
                mSelectCount.setText(getResources().getString(R.string.image_select_finish) + " (" + size + ")");
                mSelectCount.setEnabled(true);
            }
        }
    }

    private void notifyImageMedia(String photoNewFilePath) {
        // Asks the media scanner to index the new capture so it shows up in the system gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri tempUri = Uri.fromFile(new File(photoNewFilePath));
        intent.setData(tempUri);
        ImageSelectorActivity.this.sendBroadcast(intent);
    }

    /**
     * The crop screen returns under REQ_CODE_AVATAR with either IS_CANCEL or the cropped
     * PHOTO_ENTITY.
     */
    private void openCropAvatarActivity(PSPhotoEntity photoItem) {
        Intent intent = new Intent(ImageSelectorActivity.this, CropImageActivity.class);
        intent.putExtra(PHOTO_ENTITY, photoItem);
        startActivityForResult(intent, REQ_CODE_AVATAR);
    }

    /**
     * Adds the photo to the shared selection and finishes with RESULT_OK; no other screen is
     * opened.
     */
    private void openFilterActivity(PSPhotoEntity photoItem) {
        PSManager.getInstance().addPhoto(photoItem);
        quitActivity();
    }

    /**
     * Unchecks every loaded item, resets its order index and clears the shared selection, so
     * nothing stays selected when the media type changes.
     */
    private void cleanPhotosSelected() {
        for (PSPhotoEntity mPhotoItem : photoLoader.getPhotos()) {
            mPhotoItem.setChecked(false);
            mPhotoItem.setIndex(0);
        }
        photoAdapter.notifyDataSetChanged();
        PSManager.getInstance().clearPhotos();
        updateToolBarAndBottomBar();
    }

    /**
     * Re-applies PSManager's selection to the loaded items after another screen may have changed
     * it; a positive result from contain is used as the item's order index, and anything else
     * unchecks the item.
     */
    private void updatePhotosSelected() {
        for (PSPhotoEntity mPhotoItem : photoLoader.getPhotos()) {
            int index = PSManager.getInstance().contain(mPhotoItem);
            if (index > 0) {
                mPhotoItem.setChecked(true);
                mPhotoItem.setIndex(index);
            } else {
                mPhotoItem.setChecked(false);
                mPhotoItem.setIndex(0);
            }
        }
        photoAdapter.notifyDataSetChanged();
        updateToolBarAndBottomBar();
    }

    private void openFolderView() {
        // Opens the full-screen folder picker with the current folder and media type; the choice
        // returns under FOLDER_ACTIVITY_REQUEST_CODE.
        Intent fragmentIntent = new Intent(ImageSelectorActivity.this, PSFolderActivity.class);
        if (currentFolder != null) {
            fragmentIntent.putExtra(CURRENT_FOLDER, currentFolder);
        }
        fragmentIntent.putExtra(SELECT_TYPE, selectType);
        startActivityForResult(fragmentIntent, FOLDER_ACTIVITY_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_PREVIEW:
            case REQ_CODE_ALL:
                // The checks are re-synced even on cancel, because the preview may have changed
                // the selection; RESULT_OK also runs the normal confirm path.
                updatePhotosSelected();
                if (resultCode == Activity.RESULT_OK) {
                    onRightButtonPressed();
                    return;
                }
                break;
            case REQ_CODE_AVATAR:
            case REQ_CODE_FILTER:
                if (resultCode == Activity.RESULT_OK) {
                    // A cancelled crop closes this screen without setResult, so the caller
                    // receives the default RESULT_CANCELED.
                    boolean isCancel = data.getBooleanExtra(IS_CANCEL, false);
                    if (isCancel) {
                        finish();
                    } else {
                        PSManager.getInstance().addPhoto((PSPhotoEntity) data.getSerializableExtra(PHOTO_ENTITY));
                        quitActivity();
                    }
                    return;
                }
                break;
            case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    // Continues only when the camera app actually wrote the planned file.
                    final String photoNewFilePath = getPhotoTakenFilePath();
                    if (!TextUtils.isEmpty(photoNewFilePath)) {
                        final PSPhotoEntity captuePhoto = new PSPhotoEntity();
                        captuePhoto.setPath(photoNewFilePath);
                        try {
                            // The content Uri is best effort; if it fails, the entity keeps just
                            // its path.
                            Uri uri = ImageUtil.getUri(this, photoNewFilePath);
                            captuePhoto.setUri(uri.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        captuePhoto.setChecked(true);
                        notifyImageMedia(photoNewFilePath);//新增照片时通知更新系统相册
                        // A capture replaces any earlier selection, so the new photo is the only
                        // item returned.
                        PSManager.getInstance().clear();
                        PSManager.getInstance().addPhoto(captuePhoto);
                        // The mask blocks input until the rotation finishes; the callback hides it
                        // and then crops or returns.
                        compressVideoMaskLayout.setVisibility(View.VISIBLE);
                        new RotateImageTask(ImageSelectorActivity.this, captuePhoto, true, new RotateImageListener() {
                            @Override
                            public void rotateImageFinished(PSPhotoEntity photoItem) {
                                compressVideoMaskLayout.setVisibility(View.GONE);
                                if (isNeedClip) {
                                    openCropAvatarActivity(photoItem);
                                } else {
                                    openFilterActivity(photoItem);
                                }
                            }
                        }).execute();
                    }
                }

                break;
            }
            case FOLDER_ACTIVITY_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The chosen folder's name goes onto the right button and into the loader
                    // before the reload is forced.
                    currentFolder = (PSFolderEntity) data.getSerializableExtra(KEY_FOLDER_OBJECT);
                    if (currentFolder != null) {
                        mBtnRight.setText(currentFolder.name);
                        folderName = currentFolder.name;
                        photoLoader.setFolderName(folderName);
                        photoLoader.forceLoad();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClickListener(PSPhotoEntity photoItem, int position) {

    }

    @Override
    public void onCheckedChanged(PSPhotoEntity photoItem, PhotoItemView view) {
        if (selectType == SELECT_VIDEO) {
            if (photoItem.getDuration() > 7200) {
                Toast.makeText(this, R.string.video_select_length_tips, Toast.LENGTH_LONG).show();
            } else if (photoItem.getDuration() < 5) {
                Toast.makeText(this, R.string.video_select_length_short_tips, Toast.LENGTH_LONG).show();
            } else {
                if (photoItem.isChecked()) {
                    PSManager.getInstance().clear();
                    PSManager.getInstance().addPhoto(photoItem);
                    mSelectVideo = photoItem;
                } else {
                    PSManager.getInstance().clear();
                    mSelectVideo = null;
                }
                photoAdapter.notifyDataSetChanged();
                // Re-syncing from PSManager unchecks any earlier video item still marked in the
                // grid.
                updatePhotosSelected();
                return;
            }
        } else {

            if (maxSelectedSize > 1) { //多选
                addOrRemovePhotoUpdateView(photoItem);
            } else { //单选

                if (isNeedClip) { //需要裁剪
                    if (mCurrentSelectPhoto != null) {
                        // Tapping the current photo again reopens the crop only if it is still
                        // checked.
                        if (photoItem == mCurrentSelectPhoto) {
                            photoItem.setChecked(mCurrentSelectPhoto.isChecked());
                            if (mCurrentSelectPhoto.isChecked()) {
                                openClipView(mCurrentSelectPhoto);
                            }
                        } else {
                            // A different photo unchecks the previous one first, so only one looks
                            // selected while the crop opens.
                            mCurrentSelectPhoto.setChecked(false);
                            photoAdapter.notifyDataSetChanged();
                            mCurrentSelectPhoto = photoItem;
                            openClipView(photoItem);
                        }
                    } else {
                        mCurrentSelectPhoto = photoItem;
                        openClipView(photoItem);
                    }
                    photoAdapter.notifyDataSetChanged();
                } else {
                    addOrRemovePhotoUpdateView(photoItem);
                }

            }

            if ((PSManager.getInstance().getPhotos() != null) && (PSManager.getInstance().getPhotos().size() > 0)) {
                // Dark text when the selection is non-empty, light gray otherwise.
                mBtnPreview.setTextColor(Color.parseColor("#333333"));
            } else {
                mBtnPreview.setTextColor(Color.parseColor("#CCCCCC"));
            }
        }
    }

    /**
     * Shows the mask, rotates the photo, and then opens the crop for mCurrentSelectPhoto; every
     * caller here sets that field to the same entity before calling.
     */
    public void openClipView(PSPhotoEntity photoEntity) {
        compressVideoMaskLayout.setVisibility(View.VISIBLE);

        new RotateImageTask(this, photoEntity, true, new RotateImageListener() {
            @Override
            public void rotateImageFinished(PSPhotoEntity photoItem) {
                compressVideoMaskLayout.setVisibility(View.GONE);
                openCropAvatarActivity(mCurrentSelectPhoto);
            }
        }).execute();
    }

    @Override
    protected void onLeftBtnPressed() {
        super.onLeftBtnPressed();
        PSManager.getInstance().clearPhotos();
        finish();
    }

    @Override
    protected void onRightButtonPressed() {
        super.onRightButtonPressed();

        if (compressVideoMaskLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        if (selectType == SELECT_VIDEO) {
            compressVideo(mSelectVideo);
        } else {
            compressVideoMaskLayout.setVisibility(View.VISIBLE);
            rotateCount = 1;
            // The progress uses the selection size taken before the tasks start, while the finish
            // check reads the live size at each callback.
            int photoSize = PSManager.getInstance().getPhotos().size();
            for (PSPhotoEntity photo : PSManager.getInstance().getPhotos()) {
                new RotateImageTask(ImageSelectorActivity.this, photo, true, new RotateImageListener() {
                    @Override
                    public void rotateImageFinished(PSPhotoEntity photoItem) {
                        if (rotateCount == PSManager.getInstance().getPhotos().size()) {
                            compressVideoMaskLayout.setVisibility(View.GONE);
                            quitActivity();
                        } else {
                            rotateCount++;
                        }

                        compressVideoProgress.setProgress(rotateCount * 100 / photoSize);
                    }
                }).execute();
            }
        }
    }

    /**
     * Posts a single-item append for the given loadedData index only when that item's path has not
     * been cached yet; for example, two calls with the same path append one item.
     */
    public void cacheBitmap(int pos) {

        PSPhotoEntity image = cacheManager.get(loadedData.get(pos).getPath());
        if (image == null) {
            cacheManager.put(loadedData.get(pos).getPath(), loadedData.get(pos));
            Message mess = new Message();
            mess.obj = pos;
            handler.sendMessage(mess);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onCameraItemClick() {
        try {
            Runnable callBack = new Runnable() {
                @Override
                public void run() {
                    String pop = ChatPermissionType.CAMERA.toString();
                    AppUtils2.showPermissionPopup(pop, acContent, ImageSelectorActivity.this, getResources(), acContent.getRootView());
                }
            };
            long requestTime = System.currentTimeMillis();
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // The explanation popup appears only if no permission answer has arrived within
                // 300 ms; the "don't ask again" path cancels it.
                acContent.postDelayed(callBack, 300);
                requestUsePermissions(new OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        AppUtils2.dismissPopupDelayed(acContent);
                        startCamera();
                    }

                    @Override
                    public void onPermissionDenied() {
                        super.onPermissionDenied();
                        AppUtils2.dismissPopupDelayed(acContent);
                        Toast.makeText(ImageSelectorActivity.this, R.string.camera_permission_error, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPermissionDeniedWithDoNotAskAgain() {
                        super.onPermissionDeniedWithDoNotAskAgain();
                        acContent.removeCallbacks(callBack);
                        AppUtils2.dismissPopupDelayed(acContent);
                        if (System.currentTimeMillis() - requestTime < 200) {
                            permissionDenied(R.string.apply_for_camera_permission, false);
                        }
                    }
                }, Manifest.permission.CAMERA);
            } else {
                startCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startCamera() {
        // In video mode the camera cell does not record here: it returns RESULT_OK with
        // CAMERA_VIDEO_FLAG and fades out, leaving the recording to the caller.
        if (selectType == SELECT_VIDEO) {
            Intent intent = new Intent();
            intent.putExtra(SELECT_TYPE, selectType);
            intent.putExtra(CAMERA_VIDEO_FLAG, true);
            setResult(Activity.RESULT_OK, intent);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // For photos, the system camera writes to the FileProvider Uri, and the result comes
            // back under CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE.
            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri photoNewFileUri = makePhotoTakenFileUri();
            it.putExtra("return-data", false);
            it.putExtra(MediaStore.EXTRA_OUTPUT, photoNewFileUri);
            startActivityForResult(it, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }

    }

    public void compressVideo(PSPhotoEntity photo) {

        compressVideoMaskLayout.setVisibility(View.VISIBLE);
        // The source path is kept as the original URL before the entity's path is pointed at the
        // compressed file.
        photo.setOriginalURL(photo.getPath()); //保存一下原始的视频
        String path = ImageUtil.getExternalCacheDir(this) + "/video/"; //路径
        String strDectFileName = photo.getName() + ".mp4";//压缩后的视频路径
        String strDectPath = path + strDectFileName;
        File desPath = new File(strDectPath);

        // The video/ folder is created on first use so the compressor has a place to write.
        if (!desPath.getParentFile().exists()) {
            desPath.getParentFile().mkdirs();
        }
        // Reuse case: an earlier compression of the same name is returned immediately and the mask
        // is hidden.
        if (desPath.exists() && (desPath.isFile())) {
            photo.setPath(strDectPath);
            compressVideoMaskLayout.setVisibility(View.GONE);
            PSManager.getInstance().addPhoto(photo);
            quitActivity();
        } else {
            CompressVideoUtil.compressVideo(photo, path, new CompressVideoUtil.CompressVideoCallback() {
                @Override
                public void onCompressSuccess(PSPhotoEntity photo) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            compressVideoMaskLayout.setVisibility(View.GONE);
                            PSManager.getInstance().clear();
                            PSManager.getInstance().addPhoto(photo);
                            quitActivity();
                        }
                    });
                }

                @Override
                public void onCompressFailed(Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            compressVideoMaskLayout.setVisibility(View.GONE);
                            PSManager.getInstance().clear();
                            quitActivity();
                        }
                    });
                }

                @Override
                public void onCompressProgress(int progress) {
                    compressVideoProgress.setProgress(progress);
                }

                @Override
                public void onGetVideoCover(Bitmap bitmap) {
                    // The cover frame is saved as name plus ".jpg" under image/ in the activity's
                    // external cache directory.
                    String imagePath = ImageSelectorActivity.this.getExternalCacheDir().getAbsolutePath() + "/image/";
                    String imageName = photo.getName() + ".jpg";
                    String imageFullPath = imagePath + imageName;

                    ImageUtil.saveBitmapToFile(bitmap, imageFullPath);

                }
            });
        }
    }


    /**
     * 退出页面
     */
    private void quitActivity() {
        // The result intent carries only the media type; callers read the picked items from
        // PSManager.
        Intent intent = new Intent();
        intent.putExtra(SELECT_TYPE, selectType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void beyondSelectedLimit() {
        String errorTips;

        if (selectType == SELECT_VIDEO) {
            errorTips = getResources().getString(R.string.video_beyond_max_size);
        } else {
            errorTips = getResources().getString(R.string.reach_image_max_count);
        }

        mLimitTips.setText(String.format(errorTips, maxSelectedSize));
        // The animation starts at minus the banner height, so the banner comes in from just above
        // its resting place.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLimitLayout, "translationY",
                -mLimitLayout.getHeight(), 0);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mLimitLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(200);
        animator.start();
        mLimitLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mLimitLayout, "translationY",
                        0, -mLimitLayout.getHeight());
                animator.setDuration(200);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mLimitLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
            }
        }, 3000);
    }

    @Override
    public void beyondVideoMaxLong() {
    }

    private void resetBottomTextView() {
        // Resets both toggle backgrounds to white before one of them is highlighted.
        mTxtSendPhoto.setBackgroundColor(Color.WHITE);
        mTxtSendVideo.setBackgroundColor(Color.WHITE);
    }

    /**
     * true highlights the photo toggle, false highlights the video toggle; the other one is left
     * white.
     */
    private void selectBottomTextView(boolean isSelect) {
        resetBottomTextView();
        if (isSelect) {
            mTxtSendPhoto.setBackgroundColor(Color.GRAY);
        } else {
            mTxtSendVideo.setBackgroundColor(Color.GRAY);
        }
    }

    /**
     * Switches between photo and video mode. It clears the selection while the old items are still
     * loaded, passes the new type to both adapters, and updates the title and toggle. It then
     * gives both loaders new domains and forces them to reload; the photo loader goes back to the
     * all-media folder with the incremental counters reset.
     */
    public void showImageOrVideo(int select_type) {
        cleanPhotosSelected();
        selectType = select_type;
        if (photoAdapter != null) {
            photoAdapter.setSelectType(select_type);
        }
        if (mPSFolderAdapter != null) {
            mPSFolderAdapter.setSelectType(selectType);
        }
        if (selectType == SELECT_VIDEO) {
            mTxtTitle.setText(getResources().getString(R.string.all_videos));
            selectBottomTextView(false);
        } else {
            mTxtTitle.setText(getResources().getString(R.string.all_photos));
            selectBottomTextView(true);
        }

        if (folderLoader != null) {
            folderLoader.setDomain(new FolderDomain(this, select_type));
            folderLoader.forceLoad();
        }
        if (photoLoader != null) {
            photoLoader.setDomain(new PhotoDomain(this, select_type, this::onLoadList));
            // An empty folder name counts as the all-items listing in isInAllPhotosFolder.
            photoLoader.setFolderName("");
            isOnFolderItemClick = true;
            showedSize = 0;
            photoLoader.forceLoad();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_title) {
            showAlbumList();
        } else if (id == R.id.txt_send_photo) {
            showImageOrVideo(SELECT_PHOTO);
        } else if (id == R.id.txt_send_video) {
            showImageOrVideo(SELECT_VIDEO);
        }
    }

    private boolean isInAllPhotosFolder() {
        // An empty or null folderName counts as the all-photos folder, as does the localized
        // all-photos title; needCamera set to false makes this false everywhere.
        if (!needCamera) {
            return false;
        }
        return TextUtils.isEmpty(folderName) || folderName.equals(getResources().getString(R.string.all_photos));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ClockInImageSelectorActivity.isOnFolderItemClicked = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the planned capture path is saved; onCreate rebuilds mCameraFile from it.
        if (mCameraFile != null) {
            outState.putString(KEY_CAMERA_FILE, mCameraFile.getPath());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before the base onCreate, so selectType, the limit and the flags are
        // set before anything reads them.
        initExtras();
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString(KEY_CAMERA_FILE) != null) {
            mCameraFile = new File(savedInstanceState.getString(KEY_CAMERA_FILE));
        }
        initViews();
        ImmersionBar.with(this)
                .barAlpha(0F)
                .statusBarDarkFont(true)
                .init();
        initLoaderWithPermission();
        // The shared selection starts empty for each new picker screen.
        PSManager.getInstance().clear();
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    // A message carrying a list means "append that whole batch". An Integer value
                    // is read as one index into loadedData, and only that item is appended.
                    if (msg.obj instanceof List) {
                        // The batch is added to whatever the grid list already holds; onLoadList
                        // clears the list first when a new listing starts.
                        photoAdapterData.addAll((List<PSPhotoEntity>) msg.obj);
                        if (selectType == SELECT_VIDEO) {
                            photoAdapter.setItems(photoAdapterData, false);
                        } else {
                            photoAdapter.setItems(photoAdapterData, isInAllPhotosFolder());
                        }
                        photoAdapter.notifyDataSetChanged();

                        if (!isLoader) {
                            updateToolBarAndBottomBar();
                            photosGridView.smoothScrollToPosition(0);
                            isLoader = true;
                        }
                    } else {
                        // An index beyond loadedData throws here, and the catch below only logs
                        // it.
                        photoAdapterData.add(loadedData.get((Integer) msg.obj));
                        if (selectType == SELECT_VIDEO) {
                            photoAdapter.setItems(photoAdapterData, false);
                        } else {
                            photoAdapter.setItems(photoAdapterData, isInAllPhotosFolder());
                        }
                        photoAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false also lets the Handler's own handleMessage run after this
                // callback.
                return false;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the mask shows rotation or compression in progress.
        if (compressVideoMaskLayout != null && compressVideoMaskLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        super.onBackPressed();
    }

    private void initExtras() {
        // Defaults: a limit of 9, SELECT_PHOTO (1), no crop, and the camera cell enabled.
        maxSelectedSize = getIntent().getIntExtra(KEY_MAX_SELECTED_SIZE, 9);
        selectType = getIntent().getIntExtra(SELECT_TYPE, 1);
        isNeedClip = getIntent().getBooleanExtra(IS_NEED_CLIP, false);
        needCamera = getIntent().getBooleanExtra(NEED_CAMERA_TYPE, true);
    }
}
