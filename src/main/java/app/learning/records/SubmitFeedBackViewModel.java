/*
 * Drives a feedback form: the user picks up to three photos, each is uploaded and then registered
 * as a resource, and the form is sent with the registered pictures. The context is cast to
 * SubmitFeedBackActivity throughout, so it must be that activity, and its mDataList is edited here
 * as the adapter's backing list. setAdapter must be called before an upload finishes, since the
 * success callback hands that list to the adapter. Two lists are kept: resources holds every
 * picked photo for counting and preview, while uploadedResources holds only photos the server gave
 * an id, and only those are sent.
 */
package app.learning.records;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.courses.listener.AnalyticsTracker;

import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.service.MKCECollegeResourceManager;
import com.torderio.elearning.databinding.SubmitFeedBackActivityBinding;
import com.torderio.elearning.model.my.FeedBackRequest;
import com.torderio.elearning.model.my.FeedBackResponse;
import com.torderio.elearning.model.my.Resource;
import com.torderio.elearning.model.resource.ResourceBean;
import com.torderio.elearning.model.resource.ResourceCreateResponse;
import com.torderio.elearning.ui.activity.article.UploadType;
import com.torderio.elearning.ui.activity.my.SubmitFeedBackActivity;
import com.torderio.elearning.ui.adapter.FeedBackImgAdapter;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.viewmodels.BaseViewModel2;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import api.FeedbackApi;
import api.ResourceApi;
import api.RxRequestRunner;

public class SubmitFeedBackViewModel extends BaseViewModel2 {

    public int photoIndex = 0;

    /**
     * Beans filled by uploadPicture with the uploaded URL and the server-assigned id;
     * submitFeedBack turns each one, in order, into a picture entry of the request.
     */
    public List<ResourceBean> uploadedResources = new ArrayList<>();

    private FeedBackImgAdapter adapter;
    private Context context;
    /**
     * Local copies of picked photos; pickPhoto counts the "Picture" entries, previewPictures
     * filters out "Add" entries, and uploadPicture appends after each finished upload.
     */
    private List<Resource> resources = new ArrayList<>();

    private SubmitFeedBackActivityBinding binding;

    private boolean firstLoad = true;
    private boolean submitted = false;

    public SubmitFeedBackViewModel(
        Context context,
        SubmitFeedBackActivityBinding binding
    ) {
        super(context);
        this.context = context;
        this.binding = binding;
    }

    // Only "Picture" is counted; any other type yields 0.
    private int countResourcesOfType(String type) {
        int itemCount = 0;
        for (Resource r : resources) {
            switch (r.getType()) {
                case "Picture":
                    itemCount++;
                    break;
                default:
                    break;
            }
        }
        switch (type) {
            case "Picture":
                return itemCount;
            default:
                return 0;
        }
    }

    public void pickPhoto() {
        int photoCount = countResourcesOfType("Picture");


        // The limit test is an exact match on three, so the count is expected to grow one upload
        // at a time.
        if (photoCount == 3){
            mToastPresenter.showTip(StringResourceIds.iconWarning, context.getString(StringIds.pictureLimitReached));
            return;
        }
        ((SubmitFeedBackActivity) context).showPhotoSelect(photoCount);
    }

    public void submitFeedBack(String type, String content) {
        FeedBackRequest feedBackRequest = new FeedBackRequest();
        feedBackRequest.setType(type);
        feedBackRequest.setContent(content);
        feedBackRequest.setDevice_id(MKCSettings.INSTANCE.getDeviceId());
        // Pictures keep the order they were uploaded in; with none uploaded an empty list is sent.
        List<FeedBackRequest.Pictures> picturesList = new ArrayList<>();
        for (int i = 0; i < uploadedResources.size(); i++) {
            FeedBackRequest.Pictures pictures = new FeedBackRequest.Pictures();
            pictures.setResource_id(uploadedResources.get(i).getId());
            pictures.setResource_url(uploadedResources.get(i).getUrl());
            picturesList.add(pictures);
        }
        feedBackRequest.setPictures(picturesList);
        RxRequestRunner.getInstance()
            .subscribeWithScheduler(FeedbackApi.getInstance().createFeedback(feedBackRequest),
                new Observer<FeedBackResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FeedBackResponse feedBackResponse) {
                        // A null response leaves the form as it is and shows no message.
                        if (feedBackResponse != null) {
                            mToastPresenter.showToast(StringResourceIds.iconSuccess, context.getResources().getString(StringIds.feedbackSubmitSuccess));
                            // Hiding the form pieces and showing the success panel replaces the
                            // form in place; the panel's complete button then navigates back.
                            binding.editLayout.setVisibility(View.GONE);
                            binding.submitView.setVisibility(View.GONE);
                            binding.typeLayout.setVisibility(View.GONE);
                            AnalyticsTracker.trackEvent(context, "submit","submit");

                            binding.successLayout.container.setVisibility(View.VISIBLE);
                            binding.successLayout.completeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mAppNavigator.goBack();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure only shows a toast, leaving the form visible so the user can
                        // send again.
                        mToastPresenter.showToast(StringResourceIds.iconWarning, context.getResources().getString(StringIds.feedbackSubmitFailed));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void openPhotoPreview(List<Resource> resources, int index) {
        Bundle bundle = new Bundle();
        // The cast needs an ArrayList at runtime; previewPictures passes one.
        bundle.putSerializable("post_photo", (ArrayList)resources);
        bundle.putInt("post_photo_index", index);
        mAppNavigator.openPreviewPostPhotoFeedBack(bundle);
    }

    public void previewPictures(int index) {
        List<Resource> pictureResources = new ArrayList<>();
        for (Resource r : this.resources) {
            // Entries typed "Add" are skipped, and index is then used against the filtered list:
            // with resources [Picture, Picture] an index of 1 opens the second photo.
            if ("Add".equals(r.getType())) {
                continue;
            }

            pictureResources.add(r);
        }

        // With no pictures left nothing opens, so an empty list never reaches the preview.
        if (pictureResources.size() > 0) {
            openPhotoPreview(pictureResources, index);
        }
    }

    public void onPictureClick(int index) {
        onPhotoPreview(index);
    }

    public void setAdapter(FeedBackImgAdapter adapter) {
        this.adapter = adapter;
    }

    public void replaceResources(List<Resource> source) {
        // The list object itself is kept and only its contents are replaced.
        resources.clear();
        resources.addAll(source);
    }

    public void onPhotoPreview(int index) {
        previewPictures(index);
    }

    public void uploadPicture(final Resource resource) {
        // The progress dialog stays up until one of the two callbacks dismisses it.
        final Dialog dialog = new ProgressDialog(context);
        dialog.show();
        File file = new File(resource.getUri());
        final ResourceBean bean = new ResourceBean();
        bean.setType(UploadType.PICTURE.toString());
        // Size and name come from the local file at the resource's URI path; a missing file gives
        // a length of 0.
        bean.setFile_size(file.length());
        bean.setName(file.getName());
        bean.setWidth(resource.getWidth());
        bean.setHeight(resource.getHeight());
        bean.setDuration(resource.getDuration());
        MKCECollegeResourceManager.INSTANCE
            .upload(resource.getUri(), MKCECollegeResourceManager.ResourceType.PICTURE)
            .flatMap(new Function<String, ObservableSource<ResourceCreateResponse>>() {
                @Override
                public ObservableSource<ResourceCreateResponse> apply(@NotNull String s)
                    throws Exception {
                    // The storage upload yields the file's URL, which is stored on the bean before
                    // the resource record is created, so the create request carries it; the create
                    // call runs on the io scheduler and reports on the main thread.
                    bean.setUrl(s);
                    return ResourceApi.getInstance()
                        .resourceCreate(bean)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                }
            })
            .subscribe(new CObserver<ResourceCreateResponse>() {
                @Override
                public void onNext(@NotNull ResourceCreateResponse response) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // Without data the bean gets no id and is left out of the submission, yet the
                    // photo is still added to the lists below and counted.
                    if (response.getData() != null) {
                        bean.setId(response.getData().getId());
                        uploadedResources.add(bean);
                    }

                    ((SubmitFeedBackActivity)context).mDataList.add(((SubmitFeedBackActivity)context).mDataList.size() - 1, resource);
                    resources.add(resource);
                    // The new photo was inserted before the list's last entry; once that makes
                    // four entries the one at index 3 is dropped, so [p1, p2, last] becomes [p1,
                    // p2, p3, last] and then [p1, p2, p3].
                    if (((SubmitFeedBackActivity)context).mDataList.size() >= 4) {
                        ((SubmitFeedBackActivity)context).mDataList.remove(3);
                    }
                    adapter.setList(((SubmitFeedBackActivity)context).mDataList);
                }

                @Override
                public void onError(@NotNull Throwable e) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Only a message is shown; neither list changes, so the photo can be picked
                    // again.
                    mToastPresenter.showMessage(context.getResources().getString(StringIds.uploadFailed));
                }
            });
    }
}
