/*
 * Copies the photo list once in onCreate, then a pager makes one page per photo and showPage
 * refreshes the title, the check index and the selected count for the page shown. In selection
 * mode PSManager.contain gives a photo's 1-based index, or 0 or less when it is not selected, and
 * the check box toggles it in and out. Post mode hides the check box and never changes the
 * selection.
 */
package com.teltator.photoselector.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.teltator.photoselector.R;
import com.teltator.photoselector.core.PSManager;
import com.teltator.photoselector.databinding.ActivityPhotoPreviewBinding;
import com.teltator.photoselector.databinding.PreviewItemBinding;
import com.teltator.photoselector.entity.PSPhotoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over photos, opened at KEY_PHOTO_POSITION. With "post_photo" it shows a post's
 * photos; otherwise it shows the selection held by PSManager, whose check box adds or removes the
 * page's photo. Finishing sets RESULT_OK, going back RESULT_CANCELED.
 */
public class PSPreviewActivity extends AppCompatActivity {
    private ActivityPhotoPreviewBinding mBinding;
    /**
     * Filled once; adding or removing photos in PSManager later does not add or remove pages.
     */
    private final List<PSPhotoEntity> photos = new ArrayList<PSPhotoEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityPhotoPreviewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Object posts = getIntent().getSerializableExtra("post_photo");
        // Any extra that is not a List, including none at all, means selection mode; the list is
        // assumed to hold PSPhotoEntity items.
        final boolean selection = !(posts instanceof List);
        photos.addAll(selection ? PSManager.getInstance().getPhotos() : (List<PSPhotoEntity>) posts);
        mBinding.selectContainer.setVisibility(selection ? View.VISIBLE : View.GONE);
        mBinding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its root view, as instantiateItem returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PreviewItemBinding item = PreviewItemBinding.inflate(getLayoutInflater(), container, false);
                PSPhotoEntity photo = photos.get(position);
                // A content uri is preferred; otherwise the file path is used, and a null path
                // there throws in the File constructor.
                Glide.with(PSPreviewActivity.this)
                        .load(photo.getUri() != null ? Uri.parse(photo.getUri()) : Uri.fromFile(new File(photo.getPath())))
                        .into(item.photoPv);
                // The progress bar is hidden at once, not when the image finishes loading.
                item.pb.setVisibility(View.GONE);
                container.addView(item.getRoot());
                return item.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the root view that instantiateItem added for this page.
                container.removeView((View) object);
            }
        });
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        int position = getIntent().getIntExtra("KEY_PHOTO_POSITION", 0);
        // The jump is made without animation.
        mBinding.viewPager.setCurrentItem(position, false);
        // Called directly because opening on the page already shown, such as 0, does not fire
        // onPageSelected.
        showPage(position);
        mBinding.btnLeft.setOnClickListener(v -> onBackPressed());
        mBinding.btnFinish.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
        mBinding.selectContainer.setOnClickListener(v -> {
            PSPhotoEntity photo = photos.get(mBinding.viewPager.getCurrentItem());
            // Toggles: a photo PSManager does not hold (contain gives 0 or less) is checked and
            // added; one it holds, say at index 2, is unchecked and removed.
            photo.setChecked(PSManager.getInstance().contain(photo) <= 0);
            if (photo.isChecked()) {
                PSManager.getInstance().addPhoto(photo);
            } else {
                PSManager.getInstance().remove(photo);
            }
            // Redraws the current page so the index and the count follow the change.
            showPage(mBinding.viewPager.getCurrentItem());
        });
    }

    private void showPage(int position) {
        // Guards an empty list: with 0 photos, position 0 returns here and the labels stay unset.
        if (position < 0 || position >= photos.size()) {
            return;
        }
        // Example: the third of five photos, position 2, shows "3/5".
        mBinding.txtTitle.setText((position + 1) + "/" + photos.size());
        int index = PSManager.getInstance().contain(photos.get(position));
        // A selected photo shows its selection number; any other shows an empty check.
        mBinding.chkIndex.setText(index > 0 ? String.valueOf(index) : "");
        mBinding.chkSelect.setSelected(index > 0);
        int count = PSManager.getInstance().getPhotos().size();
        // The count is appended only when above 0, so three selected photos add " (3)" after the
        // finish label.
        mBinding.txtSelectCount.setText(getString(R.string.image_select_finish) + (count > 0 ? " (" + count + ")" : ""));
    }
}
