/*
 * Full-screen image preview opened with a serialized list of article items ("post_photo"), extra
 * plain URLs ("post_photo_url") and a start index ("post_photo_index"). A ViewPager shows one
 * image per page: large non-GIF images load as a bitmap into a LargeImageView, and others go into
 * a zoomable TouchImageView. The save button checks storage permission, shows an explanation popup
 * if asking takes a while, then downloads http URLs or copies local ones through MediaStorage. The
 * result is reported with a toast.
 */
package com.torderio.elearning.ui.activity.article;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.hp.torderio.utils.ChatPermissionType;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.PermissionUtils;
import com.hp.torderio.utils.ScreenUtils2;
import com.hp.torderio.utils.GlideUtil;
import com.torderio.elearning.AnimIds;
import com.torderio.elearning.databinding.ActivityPreviewPostPhotoBinding;
import com.torderio.elearning.DimenIds;
import com.torderio.elearning.DrawableIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.model.article.ArticleItemBean;
import com.torderio.elearning.model.article.ResourceBean;
import com.torderio.elearning.ui.widget.TouchImageView;
import com.torderio.elearning.ui.widget.largeimage.LargeImageView;
import com.torderio.elearning.ui.widget.largeimage.RecyclingPagerAdapter;
import com.teltator.photoselector.util.ImageUtil;

import toast.ToastPresenter;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class PreviewPostPhotoActivity extends BaseActivity implements View.OnClickListener {
    private ToastPresenter mToastPresenter;
    /**
     * Zero-based index of the page on screen; savePic reads it to pick the image to save.
     */
    private int mIndex = 0;
    private ArrayList<ArticleItemBean> mResourceList = new ArrayList<ArticleItemBean>();
    /**
     * Screen width and height used for zoom limits; the height excludes the top and bottom bars.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private ActivityPreviewPostPhotoBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,LayoutResourceIds.activity_preview_post_photo);
        // Order matters: initData fills the list and index that initView reads for the counters
        // and the start page.
        initView(true);
        initData();
        initView();

    }

    @Override protected void onResume() {
        super.onResume();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The item list and the URL list are merged, with items first and then URLs in their
            // given order.
            mResourceList = (ArrayList<ArticleItemBean>) intent.getSerializableExtra("post_photo");
            if(mResourceList == null){
                mResourceList = new ArrayList<>();
            }
            ArrayList<String> urlList = (ArrayList<String>) intent.getSerializableExtra("post_photo_url");
            if(urlList != null){

                for(String s : urlList){
                    // Each bare URL is wrapped in an item with a resource holding only the URL.
                    ArticleItemBean articleItemBean = new ArticleItemBean();
                    ResourceBean resourceBean = new ResourceBean();
                    articleItemBean.setContent(resourceBean);
                    resourceBean.setUrl(s);
                    mResourceList.add(articleItemBean);
                }
            }
            mIndex = intent.getIntExtra("post_photo_index", 0);
            // With nothing to show the activity finishes, but onCreate still runs initView, and
            // the adapter reports zero pages.
            if(mResourceList.size() <= 0){
                finish();
            }
        }

    }

    private void initView() {
        mToastPresenter = new ToastPresenter(this);
        // Displayed numbers are one-based, so index 0 shows as "1".
        mBinding.pageIndexText.setText(""+(mIndex+1));
        mBinding.pageTotalText.setText(""+mResourceList.size());
        mScreenWidth = ScreenUtils2.getScreenWidth(this);
        // For example, a 2000 px screen with 150 px top and 250 px bottom bars gives 1600 px.
        mScreenHeight = ScreenUtils2.getScreenHeight(this) - (int)getResources().getDimension(DimenIds.preview_top_bar_height)
                - (int)getResources().getDimension(DimenIds.preview_bottom_bar_height);
        mBinding.photoPager.setAdapter(adapter);
        mBinding.photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                mIndex = position;
                mBinding.pageIndexText.setText(""+(mIndex+1));
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
        // Set after the adapter and listener are attached, so the start page shows the passed
        // index.
        mBinding.photoPager.setCurrentItem(mIndex);
        mBinding.rightImage.setOnClickListener(this);
        mBinding.leftImage.setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(AnimIds.preview_enter, AnimIds.preview_exit);
    }

    @Override public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIds.back_image) {
            finish();
        }else if( viewId == ViewIds.save_image){//保存图片
            Runnable requestingPermission = new Runnable() {
                @Override
                public void run() {
                    AppUtils2.showPermissionPopup(ChatPermissionType.PHOTO.toString(), mBinding.rootLayout, PreviewPostPhotoActivity.this,
                            getResources(), mBinding.getRoot());
                }
            };

            // Time of the request, compared below to tell whether the permission answer came back
            // almost at once.
            long requestingTime = System.currentTimeMillis();
            if (!PermissionUtils.isGroupGranted(this, PermissionUtils.storageSaveRequestCode)) {
                // The explanation popup appears only if the request is still pending after 300 ms.
                // Every callback below dismisses it.
                mBinding.rootLayout.postDelayed(requestingPermission, 300);
                requestUsePermissions(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        AppUtils2.dismissPopupDelayed(mBinding.rootLayout);
                        savePic(PreviewPostPhotoActivity.this);
                    }

                    @Override
                    public void onPermissionDenied() {
                        super.onPermissionDenied();
                        AppUtils2.dismissPopupDelayed(mBinding.rootLayout);
                    }

                    @Override
                    public void onPermissionDeniedWithDoNotAskAgain() {
                        super.onPermissionDeniedWithDoNotAskAgain();
                        mBinding.rootLayout.removeCallbacks(requestingPermission);
                        AppUtils2.dismissPopupDelayed(mBinding.rootLayout);
                        long currentTime = System.currentTimeMillis();
                        // A do-not-ask-again denial that arrives within 200 ms of the request is
                        // taken as no prompt having been shown, so the denied-permission message
                        // appears.
                        if (currentTime - requestingTime < 200) {
                            permissionDenied(StringIds.storage_permission_denied, false);
                        }
                    }
                }, PermissionUtils.getGroupPermissions(PermissionUtils.storageSaveRequestCode));
            } else {
                savePic(this);
            }
        }else if( viewId == ViewIds.close_image){
            finish();
        }
    }

    /**
     * Created with the activity but reads the mResourceList field on each call, so the list
     * replaced in initData is the one it shows.
     */
    private RecyclingPagerAdapter adapter = new RecyclingPagerAdapter() {

        @Override
        public int getCount() {
            return mResourceList.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ArticleItemBean item = mResourceList.get(position);
            ResourceBean itemContent = item.getContent();
            int imageWidth = itemContent.getWidth();
            int imageHeight = itemContent.getHeight();

            // Large images that are not GIFs are decoded into LargeImageView; GIFs and
            // normal-sized images use TouchImageView.
            if (ImageUtil.isLargeImage(imageWidth, imageHeight) && !ImageUtil.isGif(itemContent.getUrl())) {
                LargeImageView imageView = new LargeImageView(parent.getContext());
                Glide.with(parent.getContext()).asBitmap().load(itemContent.getUrl()).into(new SimpleTarget<Bitmap>() {


                    @Override
                    public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                        imageView.setImage(resource);

                    }
                });

                return imageView;
            }
            TouchImageView snapChatImageView = new TouchImageView(parent.getContext());
            float maxZoom = 3;
            // Images more than three times taller than wide get a larger zoom limit and start
            // zoomed. For example, a 500×2000 image on a 1080 px wide screen with 1600 px of
            // usable height gives 2.16 × 1.25 = 2.7.
            if(imageWidth * 3 < imageHeight){
                float widthZoom = 1.f * mScreenWidth / imageWidth;
                float heightZoom = 1f * imageHeight / mScreenHeight;
                maxZoom = widthZoom * heightZoom;
                snapChatImageView.setZoom(maxZoom);
            }
            snapChatImageView.setMaxZoom(maxZoom);
            GlideUtil.loadImageFit(PreviewPostPhotoActivity.this, snapChatImageView, itemContent.getUrl(), DrawableIds.image_placeholder, true);
            // Tapping an image closes the preview.
            snapChatImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return snapChatImageView;
        }

    };

    /**
     * Saves the image on the current page. An empty URL does nothing and shows no toast. URLs
     * starting with "http", including https, are downloaded; anything else is treated as a local
     * path and copied.
     */
    public void savePic(LifecycleOwner lifeCycleOwner){
        ResourceBean resourceBean = mResourceList.get(mIndex).getContent();
        if(!TextUtils.isEmpty(resourceBean.getUrl())){
            if(resourceBean.getUrl().startsWith("http")){
                downloadPic(lifeCycleOwner,resourceBean.getUrl());
            }else{
                copyPic(lifeCycleOwner,resourceBean.getUrl());
            }
        }
    }

    public void downloadPic(LifecycleOwner lifecycleOwner,String imageUrl){
        MediaStorage.downloadImageAsync(BaseApplication.getInstance(),imageUrl);
        final boolean[] attaching = {true};
        // The shared mediaLiveData is observed for one result, and the observer removes itself
        // after its first accepted value.
        MediaStorage.mediaLiveData.observe(lifecycleOwner, new Observer<File>() {
            @Override
            public void onChanged(File file) {
                // A value delivered while attaching belongs to an earlier save.
                if(attaching[0]){
                    return;
                }
                MediaStorage.mediaLiveData.removeObserver(this);
                if(file!= null){
                    mToastPresenter.showMessage(getString(StringIds.save_success));

                }else{
                    mToastPresenter.show(StringResourceIds.ic_toast_failed, getResources().getString(StringIds.save_failed));
                }
            }
        });
        // Cleared only after observe returns, so only later postings are treated as this
        // download's result.
        attaching[0] = false;

    }

    public void copyPic(LifecycleOwner lifecycleOwner,String content){
        MutableLiveData<File> copyMediaLiveData = new MutableLiveData<>();
        // A file result means the copy succeeded; null shows the failure toast.
        MediaStorage.loadFileAsync(content,false).observe(lifecycleOwner, file -> {
            if(file != null){
                mToastPresenter.showSaveSuccess();
            }else{
                mToastPresenter.show(StringResourceIds.ic_toast_failed, getResources().getString(StringIds.save_failed));
            }

        });

    }

    @Override protected void initActionBar() {

    }

    @Override protected void initListener() {

    }

    @Override protected void initWidget() {

    }
}
