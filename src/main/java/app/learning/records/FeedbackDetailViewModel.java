/*
 * Loads one feedback entry by id and fills the detail layout. It sets text fields for the author,
 * content and time, adds a row of 70dp thumbnails for the entry's pictures and, when a reply
 * exists, sets the reply's text and its own thumbnail row. Each picture URL is appended to the
 * resources list, feedback pictures first and reply pictures after. Every thumbnail opens the
 * photo viewer on that whole list at its own position. setBinding must be called before
 * loadFeedbackDetail, and data holds the last entry loaded.
 */
package app.learning.records;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.hp.torderio.utils.GlideUtil;
import com.torderio.elearning.databinding.ItemFeedbackDetailsLayoutBinding;
import com.torderio.elearning.model.my.FeedBackDetailResponse;
import com.torderio.elearning.model.my.Resource;
import com.torderio.elearning.ui.widget.SquareImageView;
import com.torderio.elearning.viewmodels.BaseViewModel2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import api.FeedbackApi;
import api.RxRequestRunner;
import app.date.DateFormatter;
import com.hp.torderio.utils.DensityUtils;

public class FeedbackDetailViewModel extends BaseViewModel2
{
    private ItemFeedbackDetailsLayoutBinding binding;

    /**
     * Holds every picture in display order. Each thumbnail passes this same list to the viewer, so
     * its order must match the index that thumbnail captured.
     */
    public List<Resource> resources = new ArrayList<>();

    public FeedBackDetailResponse.DataBean data;

    /**
     * Working value for the reply loop. Each thumbnail copies it into a final local before its
     * listener is built, because the field keeps changing on later iterations.
     */
    private int pictureIndex;

    public FeedbackDetailViewModel(Context context)
    {
        super(context);
        setInitialState();
    }

    @Override
    public void setInitialState()
    {
        super.setInitialState();
    }

    public void setBinding(ItemFeedbackDetailsLayoutBinding binding)
    {
        this.binding = binding;
    }

    public void loadFeedbackDetail(String id)
    {
        RxRequestRunner.getInstance().subscribeWithScheduler(FeedbackApi.getInstance().fetchFeedbacks(id),
                new Observer<FeedBackDetailResponse>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(FeedBackDetailResponse response)
                    {
                        // A null response or null data leaves the screen unchanged.
                        if (response != null && response.getData() != null)
                        {
                            data = response.getData();
                            binding.userNameText.setText(response.getData().getUser_name());
                            binding.contentText.setText(response.getData().getContent());
                            binding.createdTimeText.setText(DateFormatter.formatTime(response.getData().getCreated_time()));
                            if (response.getData().getPictures() != null)
                            {
                                for (int i = 0; i < response.getData().getPictures().size(); i ++)
                                {
                                    SquareImageView imageView = new SquareImageView(mContext);
                                    // The corner radius, size and margin are given in dp and
                                    // converted to pixels for the screen's density.
                                    imageView.setCornerRadius(DensityUtils.dp2px(mContext, 5f));

                                    String pictureUrl = response.getData()
                                            .getPictures().get(i).getResource_url();
                                    Resource resource = new Resource();
                                    resource.setUri(pictureUrl);
                                    resources.add(resource);
                                    GlideUtil.loadDefault(mContext, imageView, pictureUrl);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            DensityUtils.dp2px(mContext, 70f),
                                            DensityUtils.dp2px(mContext, 70f));
                                    // Only a right margin of 10dp is set, which spaces the
                                    // thumbnails along the row.
                                    params.setMargins(0,0,DensityUtils.dp2px(mContext, 10f),0);
                                    imageView.setLayoutParams(params);
                                    // Feedback pictures are appended before any reply picture, so
                                    // on a first load picture i sits at position i of resources.
                                    final int index = i;
                                    imageView.setOnClickListener(new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            openPhotoViewer(resources, index);
                                        }
                                    });
                                    binding.picturesLayout.addView(imageView);
                                }
                            }

                            // Without a reply, the method ends here and the reply layout keeps the
                            // visibility it had.
                            if (response.getData().getReply() == null)
                            {
                                return;
                            }
                            binding.replyLayout.setVisibility(View.VISIBLE);
                            binding.replyUserNameText.setText(response.getData().getReply().getUser_name());
                            binding.replyTimeText.setText(DateFormatter.formatTime(response.getData().getReply().getCreated_time()));
                            binding.replyContentText.setText(response.getData().getReply().getContent());
                            // A reply with no pictures ends the method once its text is set.
                            if (response.getData().getReply().getPictures() == null)
                            {
                                return;
                            }
                            for (int i = 0; i < response.getData().getReply().getPictures().size(); i ++)
                            {
                                SquareImageView imageView = new SquareImageView(mContext);
                                imageView.setCornerRadius(DensityUtils.dp2px(mContext, 5f));
                                // Reply pictures follow the feedback pictures in resources
                                pictureIndex = i;
                                // For example, with 3 feedback pictures, reply picture 0 gets
                                // index 3 and reply picture 1 gets index 4.
                                if (response.getData().getPictures() != null)
                                {
                                    pictureIndex = pictureIndex + response.getData().getPictures().size();
                                }
                                String pictureUrl = response.getData()
                                        .getReply().getPictures().get(i).getResource_url();
                                Resource resource = new Resource();
                                resource.setUri(pictureUrl);
                                resources.add(resource);
                                GlideUtil.loadDefault(mContext, imageView, pictureUrl);

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        DensityUtils.dp2px(mContext, 70f),
                                        DensityUtils.dp2px(mContext, 70f));
                                params.setMargins(0,0,DensityUtils.dp2px(mContext, 10f),0);
                                imageView.setLayoutParams(params);
                                final int index = pictureIndex;
                                imageView.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        openPhotoViewer(resources, index);
                                    }
                                });
                                binding.replyPicturesLayout.addView(imageView);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // An error is only printed, and the layout stays as it was.
                        System.out.println(e.getMessage());
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * Puts the list and the start position into a Bundle under the keys post_photo and
     * post_photo_index. The cast needs resources to be an ArrayList, which the field is; any other
     * List type would throw ClassCastException.
     */
    public void openPhotoViewer(List<Resource> resources, int index) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("post_photo", (ArrayList<Resource>) resources);
        bundle.putInt("post_photo_index", index);
        mAppNavigator.openPreviewPostPhotoFeedBack(bundle);
    }
}
