/*
 * Lets the user browse device photos or videos in a grid, pick up to a limit, take a camera photo,
 * crop a single photo, or compress one video, and then hands the pick back to the screen that
 * launched it. The picked entries live in the PSManager singleton, and the result intent carries
 * only the selection type. Once the storage permission group is granted, loader 0 builds a
 * PhotoLoader whose PhotoDomain calls onLoadList; that fills loadedData and posts a message to
 * handler, which copies the items into photoAdapterData on the main thread and refreshes the grid.
 * Loader 1 fills the album list, and choosing an album or switching between photo and video mode
 * reloads loader 0. Confirming runs a RotateImageTask on each picked photo, or compresses the
 * video, before the screen finishes or opens the video preview.
 */
package com.teltator.photoselector.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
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
import com.hp.torderio.utils.ToastUtils2;
import com.teltator.photoselector.R;
import com.teltator.photoselector.adapter.PSClockFolderAdapter;
import com.teltator.photoselector.adapter.PSPhotoClockAdapter;
import com.teltator.photoselector.base.PSClockInBaseActivity;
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
import com.teltator.photoselector.view.FolderClockItemView;
import com.teltator.photoselector.view.PhotoClockItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClockInImageSelectorActivity extends PSClockInBaseActivity implements LoaderManager.LoaderCallbacks<List<PSPhotoEntity>>, PhotoClockItemView.IPhotoItem, PhotoDomain.PhotoDomainEvent, View.OnClickListener {
    /**
     * Extra keys shared with callers and with other screens. KEY_FOLDER_OBJECT is read from a
     * folder result. IS_CANCEL and PHOTO_ENTITY are read from crop results, and PHOTO_ENTITY is
     * also sent to the crop screen. CAMERA_VIDEO_FLAG is put in the result when the camera item is
     * tapped in video mode.
     */
    public static final String KEY_FOLDER_OBJECT = "KEY_FOLDER_OBJECT";
    public static final String KEY_MAX_SELECTED_SIZE = "KEY_MAX_SELECTED_SIZE";
    public static final String CURRENT_FOLDER = "CURRENT_FOLDER";
    public static final String IS_FINISHED = "IS_FINISHED";
    public static final String IS_NEED_CLIP = "IS_NEED_CLIP";
    public static final String PHOTO_ENTITY = "PHOTO_ENTITY";
    public static final String PHOTO_NAME = "PHOTO_NAME";
    public static final String PHOTO_STYLE = "PHOTO_STYLE";
    public  static final String IS_CANCEL = "IS_CANCEL";
    public static final String CAMERA_VIDEO_FLAG = "CAMERA_VIDEO_FLAG";

    /**
     * SELECT_TYPE is read from the launching intent and written again into every result intent.
     * Its value is SELECT_PHOTO or SELECT_VIDEO, and it defaults to SELECT_PHOTO when absent.
     */
    public static final String SELECT_TYPE = "SELECT_TYPE";
    public static final String NEED_CAMERA_TYPE = "NEED_CAMERA_TYPE";
    public static final int SELECT_PHOTO = 1;
    public static final int SELECT_VIDEO = 2;

    public static final int SELECT_TEXT = 3;
    public static final int SELECT_BGC = 4;

    /**
     * Request codes handled in onActivityResult. REQ_CODE_PREVIEW and REQ_CODE_ALL refresh the
     * check marks and confirm on RESULT_OK. REQ_CODE_AVATAR and REQ_CODE_FILTER carry back one
     * edited photo. composePostPreViewFragment uses the literal 2, which equals REQ_CODE_ALL.
     */
    public static final int REQ_CODE_PREVIEW = 1;
    public static final int REQ_CODE_ALL = 2;
    public static final int REQ_CODE_AVATAR = 3;
    public static final int REQ_CODE_FILTER = 4;
    public static final int REQ_CODE_CROP = 5;

    /**
     * CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE tags the camera intent sent by startCamera.
     * FOLDER_ACTIVITY_REQUEST_CODE is matched in onActivityResult for a folder picked on another
     * screen.
     */
    private static final int FOLDER_ACTIVITY_REQUEST_CODE = 300;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 200;
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 100;
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 101;
    /**
     * Bundle key that keeps the camera target path, so a photo taken while this activity was
     * recreated can still be found in onActivityResult.
     */
    private static final String KEY_CAMERA_FILE = "KEY_CAMERA_FILE";

    private TextView mLimitTips;
    private View mLimitLayout;
    private View albumBG;
    private TextView tv_img;
    private TextView tv_video;
    private View view_img_line;
    private View view_video_line;
    /**
     * Counts finished rotate callbacks in onRightButtonPressed. It starts at 1, so the callback
     * that finds it equal to the selection size is the last one.
     */
    private int rotateCount = 0;
    //video bottom menu.
    private TextView mTxtSendPhoto;
    /**
     * The photo and video send buttons switch the mode through showImageOrVideo. They are shown
     * only when maxSelectedSize is exactly 9.
     */
    private TextView mTxtSendVideo;

    private GridView photosGridView;
    private PhotoLoader photoLoader;
    /**
     * Defaults to 9. The value 9 also decides whether the send buttons are shown and whether the
     * video tab may be opened.
     */
    private int maxSelectedSize;
    /**
     * Either SELECT_PHOTO or SELECT_VIDEO. It is set from the extras and later replaced by
     * showImageOrVideo, which also pushes it into both adapters and both loaders.
     */
    private int selectType;
    /**
     * When false, isInAllPhotosFolder returns false whatever the folder is, so the adapter is
     * never told it is showing the all-photos folder.
     */
    private boolean needCamera = true;
    private PSPhotoClockAdapter photoAdapter;
    private PSPhotoClockAdapter videoAdapter;
    private View acContent;
    private ListView albumListView;
    private RelativeLayout albumLayout;
    /**
     * A null or empty name counts as the all-photos folder in isInAllPhotosFolder. The name is
     * passed to photoLoader to pick which folder is loaded.
     */
    private String folderName;
    private FolderLoader folderLoader;
    private PSClockFolderAdapter mPSFolderAdapter;
    /**
     * Set from a folder result and re-applied to the folder adapter each time the folder list
     * reloads, so that folder stays marked.
     */
    private PSFolderEntity currentFolder;
    /**
     * The list the handler hands to the grid adapter. It grows by whole batches or single items
     * taken from loadedData.
     */
    List<PSPhotoEntity> photoAdapterData = new ArrayList<>();
    /**
     * While the album panel is open this is true, and taps on the grid are ignored.
     */
    boolean isShowAlbumList = false;
    /**
     * 是否需要编辑头像
     */
    private boolean isNeedClip;
    /**
     * Running total of the items delivered through onLoadList since the last reset. onLoadFinished
     * uses it to choose between appending only the tail of a longer result and replacing
     * everything. It is reset to 0 on a mode switch and on an album click.
     */
    int showedSize = 0;
    /**
     * Created in onCreate on the main thread. Each message carries an Integer in obj: either
     * dataSize, meaning "add the whole loadedData", or one index into loadedData.
     */
    private Handler handler;
    Thread myThread = null;
    /**
     * Gates message posting from onLoadList's thread and from the tail loop in onLoadFinished. It
     * is set false while a reload is being prepared, so stale positions are not posted.
     */
    boolean isRunnable = true;
    /**
     * Size of the list from the latest onLoadList. A message whose obj equals this value means the
     * whole batch.
     */
    int dataSize = 0;

    /**
     * Static, so it outlives one instance. Once true, onLoadFinished returns at once and rows
     * reach the grid only through onLoadList and the handler. It is set true by album clicks, mode
     * switches and onDestroy.
     */
    public static boolean isOnFolderItemClicked;
    /**
     * 为了第一次加载的时候 显示第一屏数据
     */
    boolean isLoader = false;
    /**
     * Same role as isLoader but for video mode. The first full load in that mode scrolls the grid
     * to the top once.
     */
    boolean isVideoLoader = false;
    /**
     * Maps a file path to its entry, so cacheBitmap posts each path only once. It is cleared on
     * every reload.
     */
    Map<String, PSPhotoEntity> cacheManager = new HashMap<>();
    /**
     * Latest complete list from the loader. The handler reads positions from it.
     */
    List<PSPhotoEntity> loadedData = new ArrayList<>();
    /**
     * Set true by the tail loop in onLoadFinished and reset by onLoadList. While true, a message
     * equal to dataSize is not treated as a whole batch.
     */
    boolean isLoadFinished = false;
    /**
     * Counts onResume calls. The first one, which comes right after creation, is skipped.
     */
    int index = 0;

    //当前选中的照片
    private PSPhotoEntity mCurrentSelectPhoto;
    private ProgressBar compressVideoProgress;
    private RelativeLayout compressVideoMaskLayout;
    private TextView progress_tips;
    /**
     * The video chosen in onCheckedChanged. onRightButtonPressed passes it to compressVideo.
     */
    private PSPhotoEntity mSelectVideo;
    /**
     * Target file for the camera capture. It is restored from the saved state.
     */
    private File mCameraFile;
    /**
     * Makes the next onLoadList wipe all list state once and then clears itself.
     */
    private boolean isOnFolderItemClick = false;
    private static Fragment mFragment;

    /**
     * Opens the picker from an activity. The context is cast to BaseActivity, so any other context
     * type throws ClassCastException. Because NEED_CAMERA_TYPE is not sent, needCamera stays true.
     */
    public static void composePostNavToMedia(Context context, int maxSelectedSize, int reqCodeMedia, boolean isNeedClip, int selectType) {
        Intent intent = new Intent(context, ClockInImageSelectorActivity.class);
        intent.putExtra(ClockInImageSelectorActivity.KEY_MAX_SELECTED_SIZE, maxSelectedSize);
        intent.putExtra(ClockInImageSelectorActivity.IS_NEED_CLIP, isNeedClip);
        intent.putExtra(ClockInImageSelectorActivity.SELECT_TYPE, selectType);
        ((BaseActivity) context).startActivityForResult(intent, reqCodeMedia);
    }

    /**
     * Same as the overload above, but it also sends needCamera, which decides in
     * isInAllPhotosFolder whether the all-photos flag can be true.
     */
    public static void composePostNavToMedia(Context context, int maxSelectedSize, int reqCodeMedia, boolean isNeedClip, int selectType, boolean needCamera) {
        Intent intent = new Intent(context, ClockInImageSelectorActivity.class);
        intent.putExtra(ClockInImageSelectorActivity.KEY_MAX_SELECTED_SIZE, maxSelectedSize);
        intent.putExtra(ClockInImageSelectorActivity.IS_NEED_CLIP, isNeedClip);
        intent.putExtra(ClockInImageSelectorActivity.SELECT_TYPE, selectType);
        intent.putExtra(ClockInImageSelectorActivity.NEED_CAMERA_TYPE, needCamera);

        ((BaseActivity) context).startActivityForResult(intent, reqCodeMedia);
    }

    /**
     * The result is delivered to the fragment's onActivityResult. The fragment is also kept in the
     * static mFragment.
     */
    public static void composePostNavToMediaFragment(Fragment fragment, int maxSelectedSize, int reqCodeMedia, boolean isNeedClip, int selectType) {
        Intent intent = new Intent(fragment.getContext(), ClockInImageSelectorActivity.class);
        intent.putExtra(ClockInImageSelectorActivity.KEY_MAX_SELECTED_SIZE, maxSelectedSize);
        intent.putExtra(ClockInImageSelectorActivity.IS_NEED_CLIP, isNeedClip);
        intent.putExtra(ClockInImageSelectorActivity.SELECT_TYPE, selectType);
        fragment.startActivityForResult(intent, reqCodeMedia);
        mFragment = fragment;
    }

    /**
     * Opens PSPreviewActivity on the given list, starting at the given position. The list is cast
     * to ArrayList to put it in the bundle, so another List type throws ClassCastException.
     */
    public static void composePostPreViewFragment(Fragment fragment, int position, List<PSPhotoEntity> psPhotoList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("post_photo", (ArrayList<PSPhotoEntity>) psPhotoList);
        Intent previewIntent = new Intent(fragment.getContext(), PSPreviewActivity.class);
        previewIntent.putExtra("KEY_IS_PREVIEW", true);
        previewIntent.putExtra("KEY_PHOTO_POSITION", position);
        previewIntent.putExtras(bundle);
        fragment.startActivityForResult(previewIntent, 2);
    }

    /**
     * Missing extras fall back to: limit 9, photo mode, no crop, camera shown.
     */
    private void initExtras() {
        maxSelectedSize = getIntent().getIntExtra(ClockInImageSelectorActivity.KEY_MAX_SELECTED_SIZE,
                9);
        selectType = getIntent().getIntExtra(ClockInImageSelectorActivity.SELECT_TYPE,
                1);
        isNeedClip = getIntent().getBooleanExtra(ClockInImageSelectorActivity.IS_NEED_CLIP, false);
        needCamera = getIntent().getBooleanExtra(ClockInImageSelectorActivity.NEED_CAMERA_TYPE, true);
    }

    /**
     * The selection cap handed to the base class, taken straight from the launching extra.
     */
    @Override
    public int getSelectedLimit() {
        return maxSelectedSize;
    }

    /**
     * When the storage group is already granted, loading starts at once. Otherwise an explanation
     * popup is scheduled 300 ms later, so it shows only if the request is still open by then. Each
     * permission answer dismisses the popup; denial also shows a toast, and without a grant no
     * loader is started. A "don't ask again" answer cancels the pending popup, and it calls
     * permissionDenied only when it arrives under 200 ms after the request, a delay too short for
     * a dialog the user actually saw.
     */
    @TargetApi(23)
    private void initLoaderWithPermission() {
        Runnable callBack = new Runnable() {
            @Override
            public void run() {
                AppUtils2.showPermissionPopup(ChatPermissionType.PHOTO.toString(), acContent, ClockInImageSelectorActivity.this, getResources(), acContent.getRootView());
            }
        };
        final long requestTime = System.currentTimeMillis();
        Integer storageRequestCode = PermissionUtils.storageRequestCode;
        if(!PermissionUtils.isGroupGranted(this, storageRequestCode)) {
            acContent.postDelayed(callBack, 300);
            requestUsePermissions(new OnPermissionListener() {
                @Override
                public void onPermissionDenied() {
                    super.onPermissionDenied();
                    AppUtils2.dismissPopupDelayed(acContent);
                    Toast.makeText(ClockInImageSelectorActivity.this, R.string.permission_error, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onPermissionDeniedWithDoNotAskAgain() {
                    super.onPermissionDeniedWithDoNotAskAgain();
                    acContent.removeCallbacks(callBack);
                    AppUtils2.dismissPopupDelayed(acContent);
                    if(System.currentTimeMillis() - requestTime < 200) {
                        ClockInImageSelectorActivity.this.permissionDenied(R.string.apply_for_photo_permission, false);
                    }
                }

                @Override
                public void onPermissionGranted() {
                    AppUtils2.dismissPopupDelayed(acContent);
                    initLoader();
                }
            }, PermissionUtils.getGroupPermissions(storageRequestCode));
        } else {
            initLoader();
        }
    }

    /**
     * Starts loader id 0 with this activity as the callbacks, which leads to onCreateLoader below.
     * LoaderManager reuses an existing loader with the same id instead of creating a new one.
     */
    private void initLoader() {
        getSupportLoaderManager().initLoader(0, null, this);
    }



    @Override
    protected int getLayoutId() {

        return R.layout.clockin_photo_selector_timeline;
    }

    /**
     * Binds the views and sizes the album panel to half the display height. It styles the header
     * for the initial mode and wires the mode tabs.
     */
    @Override
    protected void initViews() {
        super.initViews();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();

        mLimitTips = (TextView) findViewById(R.id.limit_tips);
        mLimitLayout = findViewById(R.id.layout_limit_tips);
        albumBG = findViewById(R.id.view_album_bg);

        tv_img = (TextView) findViewById(R.id.txt_img);
        tv_video = (TextView) findViewById(R.id.txt_video);
        view_img_line = findViewById(R.id.view_img_line);
        view_video_line = findViewById(R.id.view_video_line);
        /** Folder Related **/
        acContent = findViewById(R.id.ac_content);
        albumListView = (ListView) findViewById(R.id.listview_album);
        albumLayout = (RelativeLayout) findViewById(R.id.layout_album);
        // loadFolder sets the adapter on albumListView, so it must run after albumListView is
        // found on the line above.
        loadFolder();
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) albumLayout.getLayoutParams();
        layout.height = height / 2;
        albumLayout.setLayoutParams(layout);

        photosGridView = (GridView) findViewById(R.id.grid_photos);
        // The adapter starts with the mode from the extras; showImageOrVideo changes it later
        // through setSelectType.
        photoAdapter = new PSPhotoClockAdapter(this, this, selectType);
        photosGridView.setAdapter(photoAdapter);
        photosGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View child, int position, long id) {
                // Grid taps are ignored while the album list covers the grid.
                if (isShowAlbumList) {
                    return;
                }
                if (child instanceof PhotoClockItemView) {
                    ((PhotoClockItemView) child).setOnClick();
                }
            }

        });
        compressVideoProgress = (ProgressBar) findViewById(R.id.progress);
        progress_tips = (TextView) findViewById(R.id.progress_tips);
        // In video mode the count button is hidden, because a single pick starts compression at
        // once and needs no confirm button.
        if (selectType == SELECT_VIDEO) {
            mTxtTitle.setText(getResources().getString(R.string.tv_video));
            tv_video.setTextColor(getResources().getColor(R.color.color_e24585));
            tv_img.setTextColor(getResources().getColor(R.color.color_898D8D));
            view_img_line.setVisibility(View.INVISIBLE);
            view_video_line.setVisibility(View.VISIBLE);
            mTxtTitle.setText(getResources().getString(R.string.tv_video));
            mSelectCount.setVisibility(View.GONE);
            progress_tips.setText(R.string.videos_tips);
            Drawable drawable = getResources().getDrawable(R.mipmap.publish_video_compress_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            progress_tips.setCompoundDrawables(drawable, null, null, null);
        } else {
            mTxtTitle.setText(getResources().getString(R.string.recent_projects));
            progress_tips.setText(R.string.deal_images_tips);
            Drawable drawable = getResources().getDrawable(R.mipmap.publish_image_compress_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            progress_tips.setCompoundDrawables(drawable, null, null, null);
        }
        // Confirming stays disabled until a pick exists; updateToolBarAndBottomBar and
        // addOrRemovePhotoUpdateView enable it again.
        mSelectCount.setEnabled(false);
        mTxtTitle.setOnClickListener(this);
        compressVideoMaskLayout = (RelativeLayout) findViewById(R.id.layout_mask);
        compressVideoMaskLayout.setVisibility(View.GONE);
        mTxtSendPhoto = findViewById(R.id.txt_send_photo);
        mTxtSendPhoto.setOnClickListener(this);
        mTxtSendVideo = findViewById(R.id.txt_send_video);
        mTxtSendVideo.setOnClickListener(this);
        selectBottomTextView(true);
        // Any limit other than exactly 9 hides both send buttons. For example, a single-photo
        // avatar pick with limit 1 shows neither.
        if (maxSelectedSize != 9) {
            mTxtSendPhoto.setVisibility(View.GONE);
            mTxtSendVideo.setVisibility(View.GONE);
        } else {
            mTxtSendPhoto.setVisibility(View.VISIBLE);
            mTxtSendVideo.setVisibility(View.VISIBLE);
        }
        setStatusBarStyle();
        // Switching back to photos is refused when the last entry in PSManager has a positive
        // duration, which is how a picked video is told apart from a photo here. Otherwise the tab
        // styling is reset and showImageOrVideo reloads the grid in photo mode.
        tv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    //判断是否选过视频了
                    if (PSManager.getInstance().getPhotos() != null && PSManager.getInstance().getPhotos().size() > 0) {
                        int returnSize = PSManager.getInstance().getPhotos().size();
                        int duration = PSManager.getInstance().getPhotos().get(returnSize - 1).getDuration();
                        if (duration > 0) {
                            return;
                        }
                    }

                    tv_img.setTextColor(getResources().getColor(R.color.color_e24585));
                    tv_video.setTextColor(getResources().getColor(R.color.color_898D8D));
                    view_img_line.setVisibility(View.VISIBLE);
                    view_video_line.setVisibility(View.INVISIBLE);
                    mTxtTitle.setText(getResources().getString(R.string.recent_projects));
                    progress_tips.setText(R.string.deal_images_tips);
                    Drawable drawable = getResources().getDrawable(R.mipmap.publish_image_compress_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    progress_tips.setCompoundDrawables(drawable, null, null, null);
                    mSelectCount.setVisibility(View.VISIBLE);
                    mSelectCount.setEnabled(false);
                    mSelectCount.setBackgroundResource(R.drawable.bg_gradient_next_btn_gray);

                    showImageOrVideo(ClockInImageSelectorActivity.SELECT_PHOTO);

                } catch (Exception e) {
                    System.out.println("tv_img setOnClickListener= " + e.getMessage());
                    e.printStackTrace();
                }

            }
        });

        // The video tab is refused, with a toast, when any item is already picked or when the
        // limit is not 9. Otherwise the same restyling runs for video, and the grid reloads in
        // video mode.
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    //判断是否选过图片了
                    if ((PSManager.getInstance().getPhotos() != null && PSManager.getInstance().getPhotos().size() > 0) || maxSelectedSize != 9) {
                        Toast.makeText(ClockInImageSelectorActivity.this, R.string.video_tab_tips, Toast.LENGTH_LONG).show();
                        return;
                    }

                    tv_video.setTextColor(getResources().getColor(R.color.color_e24585));
                    tv_img.setTextColor(getResources().getColor(R.color.color_898D8D));
                    view_img_line.setVisibility(View.INVISIBLE);
                    view_video_line.setVisibility(View.VISIBLE);
                    mTxtTitle.setText(getResources().getString(R.string.tv_video));
                    mSelectCount.setVisibility(View.GONE);
                    progress_tips.setText(R.string.videos_tips);
                    Drawable drawable = getResources().getDrawable(R.mipmap.publish_video_compress_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    progress_tips.setCompoundDrawables(drawable, null, null, null);
                    showImageOrVideo(ClockInImageSelectorActivity.SELECT_VIDEO);
                } catch (Exception e) {
                    System.out.println("tv_video setOnClickListener= " + e.getMessage());
                    e.printStackTrace();
                }


            }
        });


    }

    /**
     * Runs its body once, guarded by the null adapter. It starts loader id 1 with
     * FolderLoaderCallbacks and attaches the album list adapter.
     */
    public void loadFolder() {
        if (mPSFolderAdapter == null) {
            getSupportLoaderManager().initLoader(1, null, new FolderLoaderCallbacks());
            mPSFolderAdapter = new PSClockFolderAdapter(this, selectType, new OnFolderItemClickListener());
            albumListView.setAdapter(mPSFolderAdapter);
        }
    }

    /**
     * Keeps the loader in photoLoader so later code can change its folder, domain and reload it.
     * The PhotoDomain gets onLoadList as its callback, so results arrive both through onLoadList
     * and through onLoadFinished.
     */
    @Override
    public Loader<List<PSPhotoEntity>> onCreateLoader(int id, Bundle args) {
        photoLoader = new PhotoLoader(this,
                new PhotoDomain(this, selectType, this::onLoadList));
        return photoLoader;
    }

    @Override
    public void onItemClickListener(PSPhotoEntity photo, int psItemIndex, PhotoClockItemView view) {
    }

    /**
     * Reads the pick count from PSManager. In photo mode the label shows the count, for example
     * three picks give "next_step (3)", and the background switches between gray and active. In
     * video mode only the enabled state changes.
     */
    private void updateToolBarAndBottomBar() {
        int selectedSize = PSManager.getInstance().getPhotos().size();
        if (selectType == SELECT_VIDEO) {
            if (selectedSize == 0) {
                mSelectCount.setEnabled(false);
                mSelectCount.setText(getResources().getString(R.string.next_step));
            } else {
                mSelectCount.setText(getResources().getString(R.string.next_step));
                mSelectCount.setEnabled(true);
            }
        } else {
            if (selectedSize == 0) {
                mSelectCount.setEnabled(false);
                mSelectCount.setBackgroundResource(R.drawable.bg_gradient_next_btn_gray);
                mSelectCount.setText(getResources().getString(R.string.next_step));
            } else {
                mSelectCount.setText(getResources().getString(R.string.next_step) + " (" + selectedSize + ")");
                mSelectCount.setEnabled(true);
                mSelectCount.setBackgroundResource(R.drawable.bg_gradient_next_btn);
            }
        }
    }

    /**
     * In video mode a clip is rejected with a toast when its duration is above 7200 or below 5.
     * Otherwise it replaces any earlier pick, and onRightButtonPressed starts compression at once.
     * In photo mode, entries with a positive duration are ignored. A limit above 1 toggles the
     * entry, and a limit of 1 with cropping keeps one current photo and opens the crop flow for
     * it.
     */
    @Override
    public void onCheckedChanged(PSPhotoEntity photo, PhotoClockItemView view) {
        if (selectType == SELECT_VIDEO) {
            if (photo.getDuration() > 7200) {
                Toast.makeText(ClockInImageSelectorActivity.this, R.string.video_select_length_tips, Toast.LENGTH_LONG).show();
                return;
            }
            if (photo.getDuration() < 5) {
                Toast.makeText(ClockInImageSelectorActivity.this, R.string.video_select_length_short_tips, Toast.LENGTH_LONG).show();
                return;
            }
            PSManager.getInstance().clear();
            PSManager.getInstance().addPhoto(photo);
            mSelectVideo = photo;
            photoAdapter.notifyDataSetChanged();
            updatePhotosSelected();
            onRightButtonPressed();
        } else {

            if (photo.getDuration() > 0) {
                return;
            }

            if (maxSelectedSize > 1) {
                addOrRemovePhotoUpdateView(photo);
            } else {
                if(isNeedClip) {
                    if(mCurrentSelectPhoto != null) {
                        // Tapping the same photo again opens the crop only if it is still checked.
                        // Tapping another photo unchecks the old one and switches the crop target
                        // to the new one.
                        if(photo == mCurrentSelectPhoto) {
                            mCurrentSelectPhoto.setChecked(mCurrentSelectPhoto.isChecked());
                            if(mCurrentSelectPhoto.isChecked()) {
                                openClipView(mCurrentSelectPhoto);
                            }
                        } else {
                            mCurrentSelectPhoto.setChecked(false);
                            photoAdapter.notifyDataSetChanged();
                            mCurrentSelectPhoto = photo;
                            openClipView(photo);
                        }
                    } else {
                        mCurrentSelectPhoto = photo;
                        openClipView(photo);
                    }

                    photoAdapter.notifyDataSetChanged();
                } else {
                    addOrRemovePhotoUpdateView(photo);
                }
            }
        }
    }

    /**
     * Shows the mask layout while the RotateImageTask runs, and that blocks back presses and
     * repeated confirms. The finish callback crops mCurrentSelectPhoto rather than its argument,
     * so callers set that field before calling here.
     */
    public void openClipView(final PSPhotoEntity photo) {
        compressVideoMaskLayout.setVisibility(View.VISIBLE);
        new RotateImageTask(this, photo, true, new RotateImageListener() {
            @Override
            public void rotateImageFinished(PSPhotoEntity rotatedPhoto) {
                compressVideoMaskLayout.setVisibility(View.GONE);
                openCropAvatarActivity(mCurrentSelectPhoto);
            }
        }).execute();
    }

    /**
     * The entry's own checked state decides whether it is added to or removed from PSManager. The
     * confirm button then shows the new count, or is grayed and disabled when nothing is left.
     */
    private void addOrRemovePhotoUpdateView(PSPhotoEntity photo) {
        if (photo.isChecked()) {
            PSManager.getInstance().addPhoto(photo);
        } else {
            PSManager.getInstance().remove(photo);
        }

        if (!(PSManager.getInstance().getPhotos() != null && PSManager.getInstance().getPhotos().size() > 0)) {
            mSelectCount.setBackgroundResource(R.drawable.bg_gradient_next_btn_gray);
            mSelectCount.setEnabled(false);
            mSelectCount.setText(R.string.next_step);
        } else {
            mSelectCount.setVisibility(View.VISIBLE);
            mSelectCount.setBackgroundResource(R.drawable.bg_gradient_next_btn);
            mSelectCount.setEnabled(true);
            mSelectCount.setText(getResources().getString(R.string.next_step) + " (" + PSManager.getInstance().getPhotos().size() + ")");
        }
        photoAdapter.notifyDataSetChanged();
        updateToolBarAndBottomBar();
    }

    /**
     * Fills the limit into the localized format string for the current mode; a limit of 9 gives
     * the message with 9 in it.
     */
    @Override
    public void beyondSelectedLimit() {
        String hint = String.format(selectType == SELECT_VIDEO ? getResources().getString(R.string.video_beyond_max_size) : getResources().getString(R.string.select_image_max_count), maxSelectedSize);
        ToastUtils2.showShortMessages(ClockInImageSelectorActivity.this, hint);
    }

    @Override
    public void beyondVideoMaxLong() {

    }

    /**
     * Returns at once while isOnFolderItemClicked is set. When onLoadList has already shown some
     * rows and the loader now has more, for example showedSize 40 and 100 items, indexes 40 to 99
     * are posted one by one and the handler appends each. The Runnable is run directly with run(),
     * so this loop runs on the calling thread. Otherwise all lists are reset, the adapter gets
     * loadedData directly, and the first full load in each mode scrolls to the top.
     */
    @Override
    public void onLoadFinished(Loader<List<PSPhotoEntity>> loader, List<PSPhotoEntity> data) {

        System.out.println("------onLoadFinished------ isOnFolderItemClicked==" + isOnFolderItemClicked);
        if (isOnFolderItemClicked) {
            return;
        }
        isRunnable = true;
        if (showedSize > 0 && showedSize < data.size()) {
            loadedData.clear();
            loadedData.addAll(data);
            new Runnable() {
                @Override
                public void run() {
                    for (int i = showedSize; i < loadedData.size(); i++) {
                        if (isRunnable) {
                            isLoadFinished = true;
                            Message message = new Message();
                            message.obj = i;
                            handler.sendMessage(message);
                        }
                    }
                }
            }.run();

        } else {
            photoAdapterData.clear();
            cacheManager.clear();
            loadedData.clear();
            loadedData.addAll(data);
            if (selectType == SELECT_VIDEO) {
                photoAdapter.setItems(loadedData, false);
            } else {
                photoAdapter.setItems(loadedData, isInAllPhotosFolder());
            }
            photoAdapter.notifyDataSetChanged();

            if (!isLoader) {
                updateToolBarAndBottomBar();
                if (selectType == SELECT_PHOTO) {
                    photosGridView.smoothScrollToPosition(0);
                    isLoader = true;
                }
            }

            if (!isVideoLoader) {
                updateToolBarAndBottomBar();
                if (selectType == SELECT_VIDEO) {
                    photosGridView.smoothScrollToPosition(0);
                    isVideoLoader = true;
                }
            }
        }


    }

    /**
     * cleanPhotosSelected runs first, so pending handler messages are dropped and old positions
     * cannot land in the new list. The new type then goes to both adapters. Both loaders get fresh
     * domains for that type, the photo loader is reset to the all-photos folder with "", and both
     * are force-loaded. Any exception here is only printed.
     */
    public void showImageOrVideo(int type) {
        try {
            cleanPhotosSelected();
            selectType = type;
            if (photoAdapter != null) {
                photoAdapter.setSelectType(type);
            }
            if (mPSFolderAdapter != null) {
                mPSFolderAdapter.setSelectType(type);
            }

            if (selectType == SELECT_VIDEO) {
                mTxtTitle.setText(getResources().getString(R.string.tv_video));
                selectBottomTextView(false);
            } else {
                mTxtTitle.setText(getResources().getString(R.string.recent_projects));
                selectBottomTextView(true);
            }
            if (folderLoader != null) {
                folderLoader.setDomain(new FolderDomain(this, selectType));
                folderLoader.forceLoad();
            }
            if (photoLoader != null) {
                photoLoader.setDomain(new PhotoDomain(this, selectType, this::onLoadList));
                photoLoader.setFolderName("");
                photoLoader.forceLoad();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A visible mask means rotation or compression is already running, so a second press is
     * ignored. In photo mode one RotateImageTask runs per pick. For 3 picks the callbacks see
     * rotateCount 1, then 2, then 3: the first two raise it and set progress to 66 and 100, and
     * the third matches the size, hides the mask and returns the result.
     */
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
            final int photoSize = PSManager.getInstance().getPhotos().size();
            for (PSPhotoEntity p : PSManager.getInstance().getPhotos()) {
                new RotateImageTask(this, p, true, new RotateImageListener() {
                    @Override
                    public void rotateImageFinished(PSPhotoEntity photo) {
                        if (rotateCount == PSManager.getInstance().getPhotos().size()) {
                            compressVideoMaskLayout.setVisibility(View.GONE);
                            quitActivity();

                        } else {
                            rotateCount += 1;
                        }
                        compressVideoProgress.setProgress(rotateCount * 100 / photoSize);
                    }
                }).execute();
            }
        }
    }

    /**
     * The source path is saved with setOriginalURL before the path may be replaced by the
     * compressed copy. The compressed file goes to the external cache as video/<name>.mp4. If that
     * file already exists it is reused, and compression is skipped.
     */
    public void compressVideo(final PSPhotoEntity mSelectVideo) {
        compressVideoMaskLayout.setVisibility(View.VISIBLE);
        mSelectVideo.setOriginalURL(mSelectVideo.getPath());
        String compressPath = ImageUtil.getExternalCacheDir(ClockInImageSelectorActivity.this) + "/video/";
        String oldCompressVideoPath = compressPath + mSelectVideo.getName() + ".mp4";
        //新建文件夹
        File compressVideo = new File(oldCompressVideoPath);
        if (!compressVideo.getParentFile().exists()) {
            compressVideo.getParentFile().mkdirs();
        }
        if (compressVideo.exists() && compressVideo.isFile()) {
            mSelectVideo.setPath(oldCompressVideoPath);
            compressVideoMaskLayout.setVisibility(View.GONE);
            PSManager.getInstance().addPhoto(mSelectVideo);
            goToVideoPreView();
            return;
        }
        // Success and failure are moved onto the UI thread before views and PSManager are touched.
        // On success the selection becomes the returned entity. On failure the selection is
        // emptied and the preview is still opened.
        CompressVideoUtil.compressVideo(mSelectVideo, compressPath, new CompressVideoUtil.CompressVideoCallback() {
            @Override
            public void onCompressSuccess(PSPhotoEntity path) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        compressVideoMaskLayout.setVisibility(View.GONE);
                        PSManager.getInstance().clear();
                        PSManager.getInstance().addPhoto(path);
                        goToVideoPreView();
                    }
                });
            }

            @Override
            public void onGetVideoCover(Bitmap bitmap) {
                // The cover frame is written to the external cache as image/<name>.jpg, with the
                // same name as the video.
                ImageUtil.saveBitmapToFile(bitmap, getExternalCacheDir().getAbsolutePath() + "/image/" + mSelectVideo.getName() + ".jpg");
            }

            @Override
            public void onCompressFailed(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        compressVideoMaskLayout.setVisibility(View.GONE);
                        PSManager.getInstance().clear();
                        goToVideoPreView();
                    }
                });
            }

            @Override
            public void onCompressProgress(int progress) {
                compressVideoProgress.setProgress(progress);
            }
        });

    }

    /**
     * Opens the video preview on top of this screen without finishing it; onResume handles the
     * return.
     */
    private void goToVideoPreView() {
        PSVideoPreviewActivity.composePostNavToPreviewVideo(ClockInImageSelectorActivity.this);
    }

    /**
     * Drops the adapter's rows when loader 0 is reset, so the grid holds no stale entries.
     */
    @Override
    public void onLoaderReset(Loader<List<PSPhotoEntity>> loader) {
        photoAdapter.setItems(null);
    }

    /**
     * The title toggles the album panel, and the two send buttons switch between photo and video
     * mode.
     */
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

    /**
     * Back is swallowed while the mask shows, so the screen cannot close during rotation or
     * compression.
     */
    @Override
    public void onBackPressed() {
        if (compressVideoMaskLayout != null) {
            if (compressVideoMaskLayout.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Only the mode goes into the result. The picked entries are not put in the intent; they stay
     * in PSManager.
     */
    private void quitActivity() {
        final Intent intent = new Intent();
        intent.putExtra(SELECT_TYPE, selectType);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Same permission flow as initLoaderWithPermission, but for the camera permission. The popup
     * is delayed 300 ms, the permission screen is shown only for a "don't ask again" answer under
     * 200 ms, and startCamera runs once the permission is granted.
     */
    @Override
    public void onCameraItemClick() {
        try {
            Runnable callBack = new Runnable() {
                @Override
                public void run() {
                    AppUtils2.showPermissionPopup(ChatPermissionType.CAMERA.toString(), acContent, ClockInImageSelectorActivity.this, getResources(), acContent.getRootView());
                }
            };
            final long requestTime = System.currentTimeMillis();
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                acContent.postDelayed(callBack, 300);
                requestUsePermissions(new OnPermissionListener() {
                    @Override
                    public void onPermissionDenied() {
                        super.onPermissionDenied();
                        AppUtils2.dismissPopupDelayed(acContent);
                        Toast.makeText(ClockInImageSelectorActivity.this, R.string.camera_permission_error, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPermissionDeniedWithDoNotAskAgain() {
                        super.onPermissionDeniedWithDoNotAskAgain();
                        acContent.removeCallbacks(callBack);
                        AppUtils2.dismissPopupDelayed(acContent);
                        if (System.currentTimeMillis() - requestTime < 200) {
                            ClockInImageSelectorActivity.this.permissionDenied(R.string.apply_for_camera_permission, false);
                        }
                    }

                    @Override
                    public void onPermissionGranted() {
                        AppUtils2.dismissPopupDelayed(acContent);
                        startCamera();
                    }

                }, Manifest.permission.CAMERA);
            } else {
                startCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the camera option is on and the folder name is null, empty, or equal to the
     * localized all_photos string. Any other folder name gives false.
     */
    private boolean isInAllPhotosFolder() {
        // This currently hardcodes the value of all photos folder.
        if(!needCamera) {
            return false;
        }
        return TextUtils.isEmpty(folderName) || folderName.equals(getResources().getString(R.string.all_photos));
    }

    /**
     * Names the file with the current time in milliseconds plus ".jpg" inside the external cache
     * directory, and keeps it in mCameraFile. getUriForFile needs a FileProvider declared with the
     * authority packageName + ".fileprovider" whose paths cover that directory.
     */
    private Uri makePhotoTakenFileUri() {
        String imgName = System.currentTimeMillis() + ".jpg";
        mCameraFile = new File(ImageUtil.getExternalCacheDir(ClockInImageSelectorActivity.this) + File.separator + imgName);
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mCameraFile);
    }

    /**
     * Returns null when no capture file was created or the camera app did not write one.
     */
    private String getPhotoTakenFilePath() {
        if (mCameraFile != null && mCameraFile.exists()) {
            return mCameraFile.getPath();
        } else {
            return null;
        }
    }

    /**
     * Video mode starts no recorder here. It returns RESULT_OK with CAMERA_VIDEO_FLAG set and
     * closes with a fade. Photo mode asks a camera app to write the full image into the
     * FileProvider URI.
     */
    private void startCamera() {
        if (selectType == SELECT_VIDEO) {
            Intent intent = new Intent();
            intent.putExtra(SELECT_TYPE, selectType);
            intent.putExtra(CAMERA_VIDEO_FLAG, true);
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri photoUri = makePhotoTakenFileUri();
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    //notify media system refresh .
    private void notifyImageMedia(String photoPath) {
        // The media scanner broadcast makes the new camera file show up in later media queries.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(photoPath));
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Dispatches on the request code. For the crop codes, a non-OK result is ignored, and data is
     * expected to be non-null on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_PREVIEW:
            case REQ_CODE_ALL:
                updatePhotosSelected();
                if(resultCode== RESULT_OK){
                    onRightButtonPressed();
                }
                break;
            case REQ_CODE_AVATAR:
            case REQ_CODE_FILTER:
                if (resultCode != RESULT_OK) {
                    return;
                }
                // Finishing without setResult returns RESULT_CANCELED to the caller.
                if (data.getBooleanExtra(IS_CANCEL, false)) {
                    finish();
                } else {
                    PSManager.getInstance().addPhoto((PSPhotoEntity) data.getSerializableExtra(PHOTO_ENTITY));
                    quitActivity();
                }
                break;
            // After a capture, an entity is built for the new file. A failed URI lookup leaves its
            // uri unset. The entity replaces the selection and goes through RotateImageTask, then
            // to the crop screen or straight back to the caller.
            case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:
                if(resultCode == RESULT_OK) {
                    String photoPath = getPhotoTakenFilePath();
                    if(!TextUtils.isEmpty(photoPath)) {
                        PSPhotoEntity selectedPhoto = new PSPhotoEntity();
                        selectedPhoto.setPath(photoPath);
                        try {
                            selectedPhoto.setUri(ImageUtil.getUri(this, photoPath).toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        selectedPhoto.setChecked(true);
                        notifyImageMedia(photoPath);
                        PSManager.getInstance().clear();
                        PSManager.getInstance().addPhoto(selectedPhoto);
                        compressVideoMaskLayout.setVisibility(View.VISIBLE);
                        new RotateImageTask(this, selectedPhoto, true, new RotateImageListener() {
                            @Override
                            public void rotateImageFinished(PSPhotoEntity photo) {
                                compressVideoMaskLayout.setVisibility(View.GONE);
                                if(isNeedClip) {
                                    openCropAvatarActivity(photo);
                                } else {
                                    openFilterActivity(photo);
                                }
                            }
                        }).execute();
                    }
                }
                break;
            // A folder result renames the right-hand button and reloads the grid from that folder.
            // A missing folder object is ignored.
            case FOLDER_ACTIVITY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {

                    currentFolder = (PSFolderEntity) data.getSerializableExtra(KEY_FOLDER_OBJECT);

                    if (currentFolder != null) {
                        mBtnRight.setText(currentFolder.name);
                        folderName = currentFolder.name;
                        photoLoader.setFolderName(folderName);
                        photoLoader.forceLoad();
                    }
                }

                break;
        }
    }

    /**
     * 跳转到编辑页面
     *
     * @param selectedPhoto
     */
    private void openCropAvatarActivity(PSPhotoEntity selectedPhoto) {
        // The crop screen's answer comes back under REQ_CODE_AVATAR.
        Intent intent = new Intent(ClockInImageSelectorActivity.this, CropImageActivity.class);
        intent.putExtra(PHOTO_ENTITY, selectedPhoto);
        startActivityForResult(intent, REQ_CODE_AVATAR);
    }

    /**
     * Starts no activity: it adds the photo to PSManager and finishes with RESULT_OK.
     */
    private void openFilterActivity(PSPhotoEntity selectedPhoto) {
        PSManager.getInstance().addPhoto(selectedPhoto);
        quitActivity();
    }

    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);//设置状态栏透明
        StatusBarCompat.setStatusBarLightMode(this);//状态栏浅色模式
    }

    /**
     * cacheManager keys on the file path, so each path is posted to the handler only once. An
     * index outside loadedData is caught and printed.
     */
    public void cacheBitmap(int i) {
        try {
            PSPhotoEntity photoEntity = cacheManager.get(loadedData.get(i).getPath());
            if (photoEntity == null) {
                System.out.println("------cacheBitmap------");
                cacheManager.put(loadedData.get(i).getPath(), loadedData.get(i));
                Message message = new Message();
                message.obj = i;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            System.out.println("e = cacheBitmap==" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Extras are read before super.onCreate, so maxSelectedSize and selectType hold their real
     * values for any override the base class calls during its own onCreate. PSManager is cleared
     * so picks from earlier screens do not carry over.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        initExtras();
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString(KEY_CAMERA_FILE) != null) {
            mCameraFile = new File(savedInstanceState.getString(KEY_CAMERA_FILE));
        }
        initViews();
        ImmersionBar.with(this).barAlpha(0f).statusBarDarkFont(true).init();
        initLoaderWithPermission();
        PSManager.getInstance().clear();
        // A message equal to dataSize while isLoadFinished is false appends the whole loadedData;
        // for example, onLoadList with 50 items posts 50 and all 50 rows appear. Any other value
        // appends the single item at that index. Both paths hand photoAdapterData to the adapter
        // again and refresh it. Returning false lets the Handler's own handleMessage run
        // afterwards.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    int position = (Integer) msg.obj;
                    if (position == dataSize && !isLoadFinished) {
                        photoAdapterData.addAll(loadedData);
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

                return false;
            }
        });

    }

    /**
     * Opening the panel disables confirming, shows the scrim, and slides the list in. Closing
     * restores the confirm button from the current pick count and hides both views.
     * ViewAnimationListener sets the final visibility when the animation ends.
     */
    public void showAlbumList() {
        if (albumLayout.getVisibility() != View.VISIBLE) {
            mSelectCount.setEnabled(false);
            isShowAlbumList = true;
            mSelectCount.setBackgroundResource(R.drawable.bg_gradient_next_btn_gray);
            albumBG.setVisibility(View.VISIBLE);
            albumLayout.setVisibility(View.VISIBLE);
            albumLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.view_top_in));
            albumLayout.getAnimation().setAnimationListener(new ViewAnimationListener(true, albumLayout));
            mTxtTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_clock_up), null);
        } else {
            if (PSManager.getInstance().getPhotos() != null && PSManager.getInstance().getPhotos().size() > 0) {
                mSelectCount.setBackgroundResource(R.drawable.bg_gradient_next_btn);
                mSelectCount.setEnabled(true);
            } else {
                mSelectCount.setEnabled(false);
                mSelectCount.setBackgroundResource(R.drawable.bg_gradient_next_btn_gray);
            }
            isShowAlbumList = false;
            albumLayout.setVisibility(View.GONE);
            albumBG.setVisibility(View.GONE);
            albumLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.view_top_out));
            albumLayout.getAnimation().setAnimationListener(new ViewAnimationListener(false, albumLayout));
            mTxtTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_clock_bottom), null);
        }

    }

    /**
     * A pending album click wipes showedSize and all lists once. The new batch is then copied into
     * loadedData, and a short thread posts one message holding dataSize, which the handler turns
     * into a whole-batch append. showedSize grows by the batch size; for example 60 here, followed
     * by a 100-item onLoadFinished, appends only items 60 to 99.
     */
    @Override
    public void onLoadList(List<PSPhotoEntity> data) {
        System.out.println("------onLoadList------ ");
        try {
            isLoadFinished = false;
            dataSize = data.size();
            if (isOnFolderItemClick) {
                showedSize = 0;
                photoAdapterData.clear();
                cacheManager.clear();
                loadedData.clear();
                isOnFolderItemClick = false;
            }
            loadedData.clear();
            loadedData.addAll(data);
            isRunnable = true;
            myThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (isRunnable) {
                            Message message = new Message();
                            message.obj = dataSize;
                            ClockInImageSelectorActivity.this.handler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            myThread.start();
            showedSize = showedSize + data.size();
        } catch (Exception e) {
            System.out.println("onloadList== " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * PSManager.contain is read as a position. Only values above 0 mark the entry checked with
     * that index; for example, 2 gives checked with index 2, and 0 or less clears both.
     */
    private void updatePhotosSelected() {
        for (PSPhotoEntity photo : photoLoader.getPhotos()) {
            int index = PSManager.getInstance().contain(photo);
            if (index > 0) {
                photo.setChecked(true);
                photo.setIndex(index);
            } else {
                photo.setChecked(false);
                photo.setIndex(0);
            }
        }
        photoAdapter.notifyDataSetChanged();
        updateToolBarAndBottomBar();
    }

    /**
     * Resets every list and counter, unchecks all entries held by the loader, stops posting, and
     * drops queued handler messages. It also sets the static isOnFolderItemClicked, so later
     * onLoadFinished calls are ignored. Exceptions are only printed.
     */
    private void cleanPhotosSelected() {
        try {
            showedSize = 0;
            loadedData.clear();
            isOnFolderItemClick = false;
            photoAdapterData.clear();
            cacheManager.clear();
            isLoadFinished = false;
            isOnFolderItemClicked = true;
            if (photoLoader != null && photoLoader.getPhotos() != null) {
                if (photoLoader.getPhotos().size() > 0) {
                    for (PSPhotoEntity photo : photoLoader.getPhotos()) {
                        photo.setChecked(false);
                        photo.setIndex(0);
                    }
                }
            }
            isRunnable = false;
            handler.removeCallbacksAndMessages(null);

            updateToolBarAndBottomBar();
        } catch (Exception e) {
            System.out.println("cleanPhotosSelected==" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Saves the camera target path, so onCreate can rebuild mCameraFile after the activity is
     * recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCameraFile != null) {
            outState.putString(KEY_CAMERA_FILE, mCameraFile.getPath());
        }
    }

    /**
     * Stops the posting loops and clears queued messages, so the handler does not touch the
     * adapter after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isOnFolderItemClicked = true;
        isRunnable = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The first resume comes from creation and is skipped. On later resumes, such as coming back
     * from the video preview, the last PSManager entry is removed if it has a positive duration,
     * so the compressed video is no longer picked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        index += 1;
        if (index > 1) {
            if (null != PSManager.getInstance().getPhotos() && PSManager.getInstance().getPhotos().size() > 0) {
                int returnSize = PSManager.getInstance().getPhotos().size();
                if (PSManager.getInstance().getPhotos().get(returnSize - 1).getDuration() > 0) {
                    PSManager.getInstance().getPhotos().remove(returnSize - 1);
                }
            }
        }

    }

    /**
     * Sets the album panel's final visibility when its slide animation ends: VISIBLE for an
     * opening slide and GONE for a closing one.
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
     * Empties the selection through clearPhotos and closes without setting a result.
     */
    @Override
    protected void onLeftBtnPressed() {
        super.onLeftBtnPressed();
        PSManager.getInstance().clearPhotos();
        finish();
    }

    /**
     * Keeps the folder loader in folderLoader so showImageOrVideo can give it a new domain. Each
     * result replaces the album rows and marks currentFolder again if one was chosen.
     */
    private class FolderLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<PSFolderEntity>> {
        @Override
        public Loader<List<PSFolderEntity>> onCreateLoader(int id, Bundle args) {
            folderLoader = new FolderLoader(ClockInImageSelectorActivity.this,
                    new FolderDomain(ClockInImageSelectorActivity.this, selectType));
            return folderLoader;
        }

        @Override
        public void onLoadFinished(Loader<List<PSFolderEntity>> loader, List<PSFolderEntity> data) {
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
     * Marks the tapped folder and empties the selection. isOnFolderItemClick makes the next
     * onLoadList wipe the old rows, and isRunnable is false while queued messages are dropped. The
     * loader then reloads the tapped folder. Row 0 keeps the mode title, and any other row shows
     * the folder name. The panel is then closed.
     */
    private class OnFolderItemClickListener implements FolderClockItemView.IFolderItem {
        @Override
        public void onItemClickListener(final PSFolderEntity folder, int position) {
            if (folder != null) {
                mPSFolderAdapter.update(folder);
                mPSFolderAdapter.notifyDataSetChanged();
                PSManager.getInstance().clearPhotos();//清理选中的图片
                folderName = folder.name;
                isShowAlbumList = false;
                isOnFolderItemClick = true;
                isOnFolderItemClicked = true;
                isRunnable = false;
                handler.removeCallbacksAndMessages(null);
                photoLoader.setFolderName(folder.name);
                photoLoader.forceLoad();
                isRunnable = true;
                if (position == 0) {
                    if (selectType == SELECT_VIDEO) {
                        mTxtTitle.setText(getResources().getString(R.string.tv_video));
                    } else {
                        mTxtTitle.setText(getResources().getString(R.string.recent_projects));
                    }
                } else {
                    mTxtTitle.setText(folderName);
                }
                albumLayout.setVisibility(View.GONE);
                albumBG.setVisibility(View.GONE);
                albumLayout.setAnimation(AnimationUtils.loadAnimation(ClockInImageSelectorActivity.this, R.anim.view_top_out));
                albumLayout.getAnimation().setAnimationListener(new ViewAnimationListener(false, albumLayout));
                mTxtTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_bottom), null);
            }
        }
    }

    /**
     * 切换底部按钮
     *
     * @param isPhotoSelect
     */
    private void selectBottomTextView(boolean isPhotoSelect) {
        // Both buttons are first reset to white, so only the active mode's button stays gray.
        resetBottomTextView();
        if (isPhotoSelect) {
            mTxtSendPhoto.setBackgroundColor(Color.GRAY);
        } else {
            mTxtSendVideo.setBackgroundColor(Color.GRAY);
        }

    }

    /**
     * 重置选中效果
     */
    private void resetBottomTextView() {
        mTxtSendPhoto.setBackgroundColor(Color.WHITE);
        mTxtSendVideo.setBackgroundColor(Color.WHITE);

    }
}
