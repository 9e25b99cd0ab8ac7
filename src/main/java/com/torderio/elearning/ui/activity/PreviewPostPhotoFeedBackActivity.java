/*
 * Shows full-screen, swipeable previews of photos passed in the intent and lets the user close the
 * screen or save the current image. initData builds mResourceList from a list of Resource objects
 * plus a list of plain URLs and reads the start index. initView sets the page counter and the
 * screen size that the pager adapter's getView uses for zoom limits. onClick saves the current
 * page's image, asking for storage permission first if needed. It then calls downloadPic for http
 * URIs or copyPic otherwise, and each one reports the result with a toast. finish always plays the
 * close animation.
 */
package com.torderio.elearning.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.courses.listener.MediaStorage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.ChatPermissionType;
import com.hp.torderio.utils.GlideUtil;
import com.hp.torderio.utils.PermissionUtils;
import com.hp.torderio.utils.ScreenUtils2;
import com.torderio.elearning.AnimIds;
import com.torderio.elearning.DimenRes;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.ActivityPreviewPostPhotoBinding;
import com.torderio.elearning.model.my.Resource;
import com.torderio.elearning.ui.widget.TouchImageView;
import com.torderio.elearning.ui.widget.largeimage.LargeImageView;
import com.torderio.elearning.ui.widget.largeimage.RecyclingPagerAdapter;
import com.teltator.photoselector.util.ImageUtil;

import toast.ToastPresenter;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class PreviewPostPhotoFeedBackActivity extends BaseActivity implements View.OnClickListener {

    private ActivityPreviewPostPhotoBinding mBinding;
    /**
     * Zero-based index of the shown page; the counter text shows mIndex + 1, so page 0 reads "1".
     */
    private int mIndex = 0;
    /**
     * Height left for the image once the header and footer are taken off; set in initView.
     */
    private int mScreenHeight;
    private int mScreenWidth;

    private ArrayList<Resource> mResourceList = new ArrayList<>();
    private ToastPresenter mToastPresenter;

    /**
     * getCount and getView read mResourceList at call time, so the list assigned in initData is
     * the one paged.
     */
    private RecyclingPagerAdapter adapter = new RecyclingPagerAdapter() {

        @Override
        public int getCount() {
            return mResourceList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Resource resource = mResourceList.get(position);
            int imageWidth = resource.getWidth();
            int imageHeight = resource.getHeight();

            // Large images that are not GIFs use a LargeImageView, which gets its bitmap when
            // Glide's load finishes. Every other image uses a TouchImageView. Only the
            // TouchImageView branch closes the screen on tap.
            if (ImageUtil.isLargeImage(imageWidth, imageHeight)
                    && !ImageUtil.isGif(resource.getUri())) {
                LargeImageView imageView = new LargeImageView(parent.getContext());
                Glide.with(parent.getContext()).asBitmap().load(resource.getUri()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                        imageView.setImage(resource);
                    }
                });

                return imageView;
            } else {
                TouchImageView imageView = new TouchImageView(parent.getContext());
                float maxZoom = 3f;
                // Only for images more than three times taller than wide. Example: a 200×1000
                // image on a 1080-wide screen with 1600 px of image area gives 1080/200 ×
                // 1000/1600 = 5.4 × 0.625 = 3.375. That value becomes both the starting zoom and
                // the zoom limit, replacing the default limit of 3.
                if (imageWidth * 3 < imageHeight) {
                    maxZoom = mScreenWidth * 1.0f / imageWidth * (imageHeight * 1.0f / mScreenHeight);
                    imageView.setZoom(maxZoom);
                }

                imageView.setMaxZoom(maxZoom);
                GlideUtil.loadImageFit(PreviewPostPhotoFeedBackActivity.this, imageView, resource.getUri(),
                        DrawableRes.default_image, true);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return imageView;
            }
        }

    };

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.activity_preview_post_photo);
        initView(true);

        initData();
        initView();
    }

    private void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            // The extra is cast to a list of Resource; if it is absent, the null check below swaps
            // in an empty list.
            mResourceList = (ArrayList<Resource>) intent.getSerializableExtra("post_photo");
            if (mResourceList == null) {
                mResourceList = new ArrayList<>();
            }

            ArrayList<String> mImageUrlList = (ArrayList<String>) intent
                    .getSerializableExtra("post_photo_url");
            if (mImageUrlList != null) {
                // URL-only entries are added after the Resource entries, so the start index counts
                // across both lists in that order. These entries carry no width or height.
                for (String photoUrl : mImageUrlList) {
                    Resource resource = new Resource();
                    resource.setUri(photoUrl);
                    mResourceList.add(resource);
                }
            }

            // The start index defaults to 0 when the extra is missing.
            mIndex = intent.getIntExtra("post_photo_index", 0);
            // finish() does not stop onCreate, so initView still runs with the empty list before
            // the activity closes.
            if (mResourceList.size() <= 0) {
                finish();
            }
        }

    }

    private void initView() {
        mToastPresenter = new ToastPresenter(this);
        mBinding.pageIndexText.setText(mIndex + 1 + "");
        mBinding.pageTotalText.setText(mResourceList.size() + "");
        mScreenWidth = ScreenUtils2.getScreenWidth(this);
        // Example: a 2000 px screen with a 120 px header and a 150 px footer leaves 1730 px for
        // images. The dimensions are truncated to int before the subtraction.
        mScreenHeight = ScreenUtils2.getScreenHeight(this) - (int) getResources().getDimension(DimenRes.preview_header_height)
                - (int) getResources().getDimension(DimenRes.preview_footer_height);
        // Screen width and height are set above before the adapter is attached, because getView
        // reads them.
        mBinding.photoPager.setAdapter(adapter);
        mBinding.photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mIndex = position;
                mBinding.pageIndexText.setText(mIndex + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The counter text was already set from mIndex, and onPageSelected keeps both in step
        // after this jump.
        mBinding.photoPager.setCurrentItem(mIndex);
        // Both images share onClick, which tells them apart by view id. A view matching neither id
        // closes the screen.
        mBinding.rightImage.setOnClickListener(this);
        mBinding.leftImage.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.preview_close) {
            finish();
        } else if (v.getId() == ViewIds.preview_download) {
            // download image
            Resource resource = mResourceList.get(mIndex);
            if (TextUtils.isEmpty(resource.getUri())) {
                return;
            }
            // shows the permission explanation popup while the system request is pending
            Runnable showPermissonRunnable = () -> {
                AppCompatActivity activity = PreviewPostPhotoFeedBackActivity.this;
                AppUtils2.showPermissionPopup(ChatPermissionType.PHOTO.toString(), mBinding.rootLayout, activity, activity.getResources(), mBinding.getRoot());

            };
            // Time of the tap. The denied message is shown only when a do-not-ask-again result
            // comes back within 200 ms of it.
            long l = System.currentTimeMillis();
            if (!PermissionUtils.isGroupGranted(this, PermissionUtils.storageSaveRequestCode)) {
                // The explanation popup appears 300 ms later. The do-not-ask-again path cancels it
                // if still pending, and every result path calls dismissPopupDelayed.
                mBinding.rootLayout.postDelayed(showPermissonRunnable, 300);
                requestUsePermissions(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        AppUtils2.dismissPopupDelayed(mBinding.rootLayout);
                        // Any URI starting with "http", https included, is downloaded; anything
                        // else is treated as a local file and copied.
                        if (resource.getUri().startsWith("http")) {
                            downloadPic(PreviewPostPhotoFeedBackActivity.this, resource.getUri());
                        } else {
                            copyPic(PreviewPostPhotoFeedBackActivity.this, resource.getUri());
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        super.onPermissionDenied();
                        AppUtils2.dismissPopupDelayed(mBinding.rootLayout);
                    }

                    @Override
                    public void onPermissionDeniedWithDoNotAskAgain() {
                        super.onPermissionDeniedWithDoNotAskAgain();
                        mBinding.rootLayout.removeCallbacks(showPermissonRunnable);
                        AppUtils2.dismissPopupDelayed(mBinding.rootLayout);
                        if (System.currentTimeMillis() - l < 200) {
                            permissionDenied(StringIds.storage_permission_denied, false);
                        }
                    }
                }, PermissionUtils.groupPermissions.get(PermissionUtils.groupNames.get(PermissionUtils.storageSaveRequestCode)));
            } else {
                if (resource.getUri().startsWith("http")) {
                    downloadPic(PreviewPostPhotoFeedBackActivity.this, resource.getUri());
                } else {
                    copyPic(PreviewPostPhotoFeedBackActivity.this, resource.getUri());
                }
            }

        } else {
            finish();
        }
    }

    public void downloadPic(LifecycleOwner owner, String url) {
        // Only one observer per owner, so each result is shown once.
        MediaStorage.mediaLiveData.removeObservers(owner);
        // A one-element array serves as a flag the anonymous observer can read while this method
        // changes it.
        boolean[] started = {false};

        MediaStorage.mediaLiveData.observe(owner, new Observer<File>() {
            @Override
            public void onChanged(File file) {
                // A result stored before this download started is ignored.
                if (!started[0]) {
                    return;
                }
                if (file != null) {
                    mToastPresenter.showSuccess(getString(StringIds.image_saved));
                } else {
                    mToastPresenter.showToast(StringResourceIds.toast_fail_icon, getResources().getString(StringIds.image_save_failed));
                }
            }
        });
        // Set only once observe has returned. A stored value that LiveData hands to the new
        // observer during observe is skipped, while the download's later result counts.
        started[0] = true;
        // Runs with the application instance, and the result arrives only through mediaLiveData.
        MediaStorage.downloadImageAsync(BaseApplication.getInstance(), url);
    }

    public void copyPic(LifecycleOwner owner, String url) {
        MutableLiveData<File> mediaLiveData = new MutableLiveData<>();
        // A null file means the copy failed.
        MediaStorage.loadFileAsync(url, false).observe(
                owner,
                file -> {
                    if (file != null) {
                        mToastPresenter.showSaveSuccess();
                    } else {
                        mToastPresenter.showToast(StringResourceIds.toast_fail_icon, getResources().getString(StringIds.image_save_failed));
                    }
                }
        );
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish() so every exit path, including a tap, the close button and an
        // empty list, plays the preview close animation.
        overridePendingTransition(AnimIds.preview_close_enter, AnimIds.preview_close_exit);
    }

}
