/*
 * Runs a feedback form screen where the user picks a category, types text and attaches pictures
 * shown in a draggable three-column grid. Two flags, one set by each text watcher, must both be
 * true before the submit button is enabled. The submit click passes the category code and the text
 * to the view model. Picked or edited pictures become Resource entries held in two lists: the grid
 * list, which ends with an "Add" placeholder tile, and a separate upload list. The view model gets
 * the adapter in onCreate and uploads each newly picked picture.
 */
package com.torderio.elearning.ui.activity.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.courses.listener.ClickThrottle;
import app.courses.listener.MediaStorage;
import app.courses.listener.MimeTypeResolver;

import api.FileHasher;

import app.learning.records.SubmitFeedBackViewModel;

import com.hp.torderio.BaseActivity;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.databinding.SubmitFeedBackActivityBinding;
import com.teltator.photoselector.entity.ImageModel;
import com.torderio.elearning.model.my.Resource;
import com.torderio.elearning.model.resource.ResourceBean;
import com.torderio.elearning.ui.adapter.FeedBackImgAdapter;
import com.torderio.elearning.ui.dialog.FeedBackDialog;
import com.torderio.elearning.ui.widget.OnRecyclerItemClickListener;
import com.torderio.elearning.ui.widget.dragandsort.MyItemTouchCallback;
import com.teltator.photoselector.util.ImageUtil;
import com.teltator.photoselector.core.PSManager;
import com.teltator.photoselector.entity.PSPhotoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the drag listener so the grid can be redrawn once a picture drag ends.
 */
public class SubmitFeedBackActivity extends BaseActivity implements MyItemTouchCallback.OnDragListener {
    //声明控件
    private SubmitFeedBackActivityBinding mBinding;
    private Context mContext;
    /**
     * True while the category text view holds text; submit is enabled only when this and isWrite
     * are both true.
     */
    private boolean isSelect;
    private List<String> list_Title;
    /**
     * True while the content box holds text; paired with isSelect to enable submit.
     */
    private boolean isWrite;
    Dialog dialog;
    /**
     * Category code sent on submit: COURSE, UX or OTHER, set from the dialog choice; null until a
     * choice is made.
     */
    private String type;

    /**
     * Draws mDataList, the same list instance this activity changes, so each change here is
     * followed by a notify call.
     */
    private FeedBackImgAdapter mAdapter;

    /**
     * 预览缩略图
     */
    public List<Resource> mDataList;
    /*
     * 待上传的附件资源、
     */
    private List<Resource> uploadList;
    /**
     * Opens the image selector screen from showPhotoSelect.
     */
    private CourseRouter appNavigator;

    private KeyTextWatcher keyTextWatcher = new KeyTextWatcher();

    /**
     * Moves picture tiles when a long press starts a drag.
     */
    private ItemTouchHelper mItemTouchHelper;
    private List<Fragment> fragmentList;

    /**
     * viewmodel
     */
    public SubmitFeedBackViewModel mViewModel;

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initActionBar() {

    }

    /**
     * 初始化
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //绑定
        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.submit_feed_back_activity);
        initView(true);

        // Takes the binding, so it is built after setContentView; the adapter is handed to it
        // later by setAdapter.
        mViewModel = new SubmitFeedBackViewModel(this, mBinding);

        mBinding.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.titleBar.tvTitle.setText(StringIds.feedbackTitle);
        mBinding.headerBar.toolbar.setVisibility(View.GONE);
        mBinding.etContent.addTextChangedListener(keyTextWatcher);
        mBinding.tvType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text in the category view sets isSelect, and submit is enabled only if the
                // content box already has text, so the two fields can be filled in either order.
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() > 0 && s != null) {
                        isSelect = true;
                        if (isWrite) {
                            mBinding.btnSubmit.setEnabled(true);
                            mBinding.btnSubmit.setTextColor(getResources().getColor(ColorRes.textEnabled));
                        }
                    }
                } else {
                    // Clearing the category disables submit whatever isWrite holds.
                    isSelect = false;
                    mBinding.btnSubmit.setEnabled(false);
                    mBinding.btnSubmit.setTextColor(getResources().getColor(ColorRes.textDisabled));

                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.tvType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FeedBackDialog.Builder builder = new FeedBackDialog.Builder(SubmitFeedBackActivity.this);
                dialog = builder.create(new FeedBackDialog.ItemListener() {
                    @Override
                    public void onItemClick(String title) {
                        // Setting the text fires the category watcher above, which updates
                        // isSelect and the button.
                        mBinding.tvType.setText(title);
                        // Maps the localized item title to a fixed code by comparing it with the
                        // string resources; any title other than the course or UX one maps to
                        // OTHER.
                        if ((getResources().getString(StringIds.feedbackTypeCourse)).equals(title)) {
                            type = "COURSE";
                        } else if ((getResources().getString(StringIds.feedbackTypeUx)).equals(title)) {
                            type = "UX";

                        } else {
                            type = "OTHER";
                        }
                        // The dialog field is assigned by create before show, so it is set by the
                        // time an item is clicked.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        appNavigator = new CourseRouter(this);
        //数据
        mDataList = new ArrayList<>();
        uploadList = new ArrayList<>();
        //绑定适配器
        mAdapter = new FeedBackImgAdapter(this, mDataList);

        mViewModel.setAdapter(mAdapter);

        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Lays the tiles out three to a row.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        //预览图片拖拽
        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(mAdapter)
                .setOnDragListener(this));
        mItemTouchHelper.attachToRecyclerView(mBinding.recyclerView);
        mBinding.recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mBinding.recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                //如果item是图片，则执行拖拽
                if (mDataList.get(vh.getLayoutPosition()).getType().equals("Picture")) {

                    mItemTouchHelper.startDrag(vh);
                }

            }
        });

        //加上最后一个添加按钮
        initAddButton();

        mBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when ClickThrottle.canClick returns false.
                if (ClickThrottle.canClick()) {
                    // Sends the category code and the current content text; the button is enabled
                    // only when both fields are non-empty.
                    mViewModel.submitFeedBack(type,mBinding.etContent.getText().toString());
                }
            }
        });
    }

    /**
     * Tracks whether the content box has text and refreshes the character counter.
     */
    private class KeyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Mirrors the category watcher: text sets isWrite and enables submit only if a
            // category is already chosen, while empty text disables it.
            if (!TextUtils.isEmpty(s)) {
                if (s.length() > 0 && s != null) {
                    isWrite = true;
                    if (isSelect) {
                        mBinding.btnSubmit.setEnabled(true);
                        mBinding.btnSubmit.setTextColor(getResources().getColor(ColorRes.textEnabled));
                    }

                }
            } else {
                isWrite = false;
                mBinding.btnSubmit.setEnabled(false);
                mBinding.btnSubmit.setTextColor(getResources().getColor(ColorRes.textDisabled));

            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Rewrites the counter after every edit as the current length over 200, e.g. 45
            // characters show "45/200".
            mBinding.tvCount.setText(mBinding.etContent.length() + "/" + 200);
        }
    }

    /**
     * 添加S3的各种信息
     *
     * @param r Resource
     */
    public void addS3Information(Resource r) {
        // Fills hash, byte length, MIME type and a new object key on the given resource from its
        // local file. Returns without touching the resource if the file is missing or hashing
        // throws; an exception in the last block may leave only some of the fields set.
        File file = null;
        try {
            file = new File(r.getUri());
            if (!file.exists()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String hash = null;
        try {
            // SHA-256 of the file contents, computed before any field is written, so a hash
            // failure leaves the resource unchanged.
            hash = FileHasher.computeSha256(file.getAbsolutePath());
        } catch (Exception e1) {
            return;
        }
        try {
            r.setContentHash(hash);
            // Length is stored as a string, e.g. a 2048-byte file gives "2048".
            r.setContentLength(file.length() + "");
            r.setContentType(MimeTypeResolver.resolveMimeType(file));
            // Key is the current time in milliseconds, a dot, and the extension that
            // MediaStorage.getFileExtension returns for the file name.
            r.setObjectKey(System.currentTimeMillis() + "." + MediaStorage.getFileExtension(file.getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加附件
     */
    public void initAddButton() {
        // Appends a resource of type Add to the end of mDataList and redraws the grid; callers
        // decide whether one is already present.
        Resource resource = new Resource();
        resource.setType("Add");
        mDataList.add(resource);
        mAdapter.notifyDataSetChanged();

    }


    /**
     * 显示图片的选择器
     *
     * @param photoCount int
     */
    public void showPhotoSelect(int photoCount) {
        // Remaining slots out of three, e.g. with one photo already shown the selector is asked
        // for two.
        int selectCount = 3 - photoCount;
        appNavigator.openImageSelector(selectCount);
    }

    /**
     * 图片选择回调函数
     *
     * @param requestCode int
     * @param resultCode  int
     * @param data        Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 先判断是否有所选择, 在由code判读是哪种类型的选择
        if (Activity.RESULT_OK == resultCode) {
            // Only request code 1 is handled as a photo pick; the chosen photos are read from the
            // PSManager singleton, not from the Intent.
            if (requestCode == 1) {
                data.getIntExtra("SELECT_TYPE", 1);
                List<PSPhotoEntity> photos = PSManager.getInstance().getPhotos();
                if (photos != null && photos.size() > 0) {
                    for (PSPhotoEntity ps : photos) {
                        // Each photo becomes a Picture resource with its path, duration and
                        // measured width and height. It is passed to the view model to upload and
                        // added to uploadList.
                        Resource r = new Resource();
                        r.setType("Picture");
                        r.setUri(ps.getPath());
                        r.setDuration(ps.getDuration());
                        ImageModel model = ImageUtil.getImageWH(r.getUri());
                        r.setHeight(model.getHeight());
                        r.setWidth(model.getWidth());
                        mViewModel.uploadPicture(r);
                        r.addToUploadList(uploadList);
                    }
                }
                // Empties the selector's shared photo list once its entries have been read.
                photos.clear();
            }
        }
    }

    @Override
    public void onFinishDrag() {
        // Redraws all tiles after a drag ends so each tile reflects its final position.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 弹出后删除对应资源 并移除List
     *
     * @param resourceId String
     */
    public void deleteResource(String resourceId) {
        // 从要上传的数据中删除
        removeResourceUploadCacheFromUploadListById(resourceId);
        // Removes the id only from uploadList and leaves the grid list unchanged. It then restores
        // the Add tile: an empty grid list gets one, and a list of exactly two items (the only
        // size between 1 and 3) whose last is not Add gets one appended, e.g. [Picture, Picture]
        // becomes [Picture, Picture, Add].
        int size = mDataList.size();
        if (size == 0) {
            initAddButton();
        } else if (size > 1 && size < 3) {
            if (!mDataList.get(mDataList.size() - 1).getType().equals("Add")) {
                initAddButton();
            }
        }
    }

    /**
     * 弹出后删除对应资源 并移除List
     *
     * @param resourceId String
     */
    public void deleteResources(String resourceId) {
        try {
            // Removes the first uploaded bean whose name appears anywhere inside resourceId; the
            // break right after remove stops the for-each before its iterator runs over the
            // changed list.
            for (ResourceBean resourceBean : mViewModel.uploadedResources) {
                if (resourceId.contains(resourceBean.getName())) {
                    ResourceBean resource = resourceBean;
                    mViewModel.uploadedResources.remove(resource);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * 编辑图片完成后  更新数据  重新上传
     *
     * @param psPhotoEntity PSPhotoEntity
     */
    public void editImageFinish(PSPhotoEntity psPhotoEntity) {
        // Replaces the picture at mViewModel.photoIndex with the edited image at the same
        // position. deleteResource runs while the old item is still in mDataList, so its size
        // check sees the list before the removal.
        Resource resource = new Resource();

        // 从 要上传的数据中删除
        deleteResource(mDataList.get(mViewModel.photoIndex).getId());
        mDataList.remove(mViewModel.photoIndex);

        resource.setType("Picture");
        resource.setUri(psPhotoEntity.getPath());
        ImageModel model = ImageUtil.getImageWH(psPhotoEntity.getPath());
        resource.setHeight(model.getHeight());
        resource.setWidth(model.getWidth());
        // Fills hash, size, type and object key locally, where the photo picker path calls
        // uploadPicture instead.
        addS3Information(resource);

        resource.addToUploadList(uploadList);
        // Reinserting at the same index keeps the tile order unchanged.
        mDataList.add(mViewModel.photoIndex, resource);

        mAdapter.notifyDataSetChanged();
    }


    /**
     * 删除右上角弹出框选择的相关附件
     *
     * @param resourceId String
     */
    public void removeResourceUploadCacheFromUploadListById(String resourceId) {
        try {
            Iterator<Resource> it = uploadList.iterator();
            while (it.hasNext()) {
                Resource r = it.next();
                // Only the first resource with an equal id is removed, and the break ends the
                // iteration right after the list is changed.
                if (r.getId().equals(resourceId)) {
                    uploadList.remove(r);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideSoft(){

    }
}
