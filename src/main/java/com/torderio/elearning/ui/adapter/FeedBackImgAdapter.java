/*
 * Shows feedback attachments as square tiles built from a list of Resource items whose type is
 * either "Add", a tile that starts photo picking, or "Picture", a chosen image with a delete
 * button. onBindViewHolder first sizes the tile and wires its click handlers in setItemView, then
 * loads the picture in setImageView. Clicks, drag moves and deletions call into
 * SubmitFeedBackActivity and its view model through mContext, so the adapter must be built with
 * that activity as its context or the casts fail. Dragging through onMove reorders only between
 * two "Picture" items and hands the reordered list back to the view model.
 */
package com.torderio.elearning.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.utils.StringUtils2;

import com.hp.torderio.utils.GlideUtil;
import com.hp.torderio.utils.ScreenUtils2;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.IconRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.ItemFeedbackResourceLayoutBinding;
import com.torderio.elearning.model.my.Resource;
import com.torderio.elearning.ui.activity.my.SubmitFeedBackActivity;
import com.torderio.elearning.ui.widget.dragandsort.ItemTouchHelperViewHolder;
import com.torderio.elearning.ui.widget.dragandsort.MyItemTouchCallback;
import com.teltator.photoselector.util.ImageUtil;

import java.util.Collections;
import java.util.List;

public class FeedBackImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MyItemTouchCallback.ItemTouchAdapter {

    /**
     * Width and height passed to GlideUtil for every picture load in setImageView.
     */
    private static final int PREVIEW_SIZE = 240;
    /**
     * The list object given to the constructor or setList is kept by reference and reordered or
     * shrunk in place by onMove, onSwiped and the delete click.
     */
    private List<Resource> mList;
    private Context mContext;
    private Bitmap mCoverBitmap;

    public FeedBackImgAdapter(Context context, List<Resource> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root view gets no layout params from its XML;
        // setItemView gives the inner image layout an explicit size instead.
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.item_feedback_resource_layout,
                null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Flushes pending data-binding work now so the bound views are current before
            // setItemView and setImageView change them.
            viewHolder.getBinding().executePendingBindings();
            setItemView(viewHolder, position);

            setImageView(viewHolder, position);
        }
    }

    private void setImageView(MyViewHolder holder, int position) {
        Resource resource = mList.get(position);
        String type = resource.getType();
        // The type must not be null, because a switch on a String throws NullPointerException for
        // null; "Add" tiles load nothing here and keep the icon set in setItemView.
        switch (type) {
            case "Add":
                break;
            case "Picture":
                String uri = resource.getUri();
                // The loader is picked by the URI in this order: empty shows a placeholder, an
                // address starting with "http" loads as a remote image, then local GIFs loop,
                // large local files load with a placeholder, and any other path uses the remote
                // options. A remote GIF therefore takes the http branch, not the GIF branch.
                if (StringUtils2.isEmpty(uri)) {
                    ((ItemFeedbackResourceLayoutBinding) holder.binding).firstImage.setImageResource(DrawableRes.image_placeholder);
                } else if (uri.startsWith("http")) {
                    GlideUtil.loadImageOptions(mContext, ((ItemFeedbackResourceLayoutBinding) holder.binding).firstImage, uri,
                            PREVIEW_SIZE, PREVIEW_SIZE, DrawableRes.image_loading, false);
                } else if (ImageUtil.isGif(uri)) {
                    GlideUtil.loadGifLooping(mContext, ((ItemFeedbackResourceLayoutBinding) holder.binding).firstImage, uri);
                } else if (ImageUtil.isLargeImage(uri)) {
                    GlideUtil.loadSized(mContext, ((ItemFeedbackResourceLayoutBinding) holder.binding).firstImage, uri,
                            PREVIEW_SIZE, PREVIEW_SIZE, DrawableRes.image_placeholder);
                } else {
                    GlideUtil.loadImageOptions(mContext, ((ItemFeedbackResourceLayoutBinding) holder.binding).firstImage, uri,
                            PREVIEW_SIZE, PREVIEW_SIZE, DrawableRes.image_loading, false);
                }
                break;

        }
    }

    /**
     * Each listener stores the position from bind time, and ViewClickListener.onClick looks up
     * mList at that index when tapped.
     */
    private void setItemView(MyViewHolder holder, int position) {
        holder.btnDelete.setOnClickListener(new ViewClickListener(holder, position));
        Resource resource = mList.get(position);

        int screenWidth = ScreenUtils2.getScreenWidth(mContext);
        // Every tile is a square a third of the screen width, so a 1080-pixel-wide screen gives
        // 360 by 360 tiles.
        holder.imageLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 3, screenWidth / 3));
        switch (resource.getType()) {
            // The add tile hides the picture, shows the add icon and has no delete button, so it
            // can only start picking.
            case "Add":
                holder.imgPic.setVisibility(View.GONE);
                holder.addImageView.setVisibility(View.VISIBLE);
                holder.addImageView.setImageDrawable(mContext.getDrawable(IconRes.ic_add_picture));
                holder.addImageView.setOnClickListener(new ViewClickListener(holder, position));
                holder.btnDelete.setVisibility(View.GONE);
                break;


            case "Picture":
                holder.imgPic.setOnClickListener(new ViewClickListener(holder, position));
                holder.addImageView.setVisibility(View.GONE);
                holder.imgPic.setVisibility(View.VISIBLE);
                holder.btnDelete.setVisibility(View.VISIBLE);
                break;
        }

        // A tap on the tile root falls through to the last branch of ViewClickListener.onClick,
        // which acts by resource type.
        holder.getBinding().getRoot().setOnClickListener(new ViewClickListener(holder, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onMove(int srcPosition, int targetPosition) {

        // Both ends must be pictures, so the add tile can neither be dragged nor displaced. The
        // adjacent swaps shift every item in between by one: moving 0 to 2 swaps (0,1) then (1,2),
        // so [A,B,C] becomes [B,C,A].
        if (mList.get(srcPosition).getType().equals("Picture") &&
                mList.get(targetPosition).getType().equals("Picture")) {
            if (srcPosition < targetPosition) {
                //顺序向下
                for (int i = srcPosition; i < targetPosition; i++) {
                    Collections.swap(mList, i, i + 1);
                }
            } else {
                //逆序向上
                for (int i = srcPosition; i > targetPosition; i--) {
                    Collections.swap(mList, i, i - 1);
                }
            }
            //调用Adapter的notifyItemMoved方法
            notifyItemMoved(srcPosition, targetPosition);
            //保存资源的位置
            ((SubmitFeedBackActivity) mContext).mViewModel.replaceResources(mList);
        }
    }

    @Override
    public void onSwiped(int position) {
        // Removes the item from this adapter's list only; unlike the delete button, nothing is
        // sent to the activity or its view model.
        mList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Keeps the data binding plus direct lookups of the delete button, picture, add icon and the
     * image container sized in setItemView.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {


        public ImageView btnDelete, imgPic, addImageView;
        public TextView txtVideoDuration;
        private RelativeLayout imageLayout;
        private ViewDataBinding binding;

        public MyViewHolder(View view) {
            super(view);
            // setImageView later casts this binding to ItemFeedbackResourceLayoutBinding, so the
            // inflated layout must be item_feedback_resource_layout.
            binding = DataBindingUtil.bind(view);
            btnDelete = (ImageView) view.findViewById(ViewIds.btnDeleteId);
            imgPic = (ImageView) view.findViewById(ViewIds.imgPicId);
            addImageView = (ImageView) view.findViewById(ViewIds.addImageViewId);
            imageLayout = (RelativeLayout) view.findViewById(ViewIds.imageLayoutId);
        }

        @Override
        public void onItemSelected() {
            // A faint translucent black, alpha 10 of 255, marks the row while the touch helper has
            // it selected.
            itemView.setBackgroundColor(Color.argb(10, 0, 0, 0));
        }

        @Override
        public void onItemClear() {
            // Rebinding every row once the gesture ends lets each click listener pick up its
            // item's new position after onMove, which only reported a move; then the highlight is
            // removed.
            notifyDataSetChanged();
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    /**
     * Sorts a click by the id of the clicked view: delete button, picture, add icon, or else the
     * tile root.
     */
    class ViewClickListener implements View.OnClickListener {

        private MyViewHolder viewHolder;
        private int position;

        public ViewClickListener(MyViewHolder viewHolder, int position) {
            this.viewHolder = viewHolder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // Read before any removal so the delete branch still has the resource's id and URI
            // after it leaves the list.
            Resource res = mList.get(position);
            if (v.getId() == ViewIds.btnDeleteId) {
                notifyDataSetChanged();
                // The list shrinks first, then the updated list goes to the view model and the
                // activity is told to drop the resource by id and by URI.
                mList.remove(position);
                ((SubmitFeedBackActivity) mContext).mViewModel.replaceResources(mList);
                ((SubmitFeedBackActivity) mContext).deleteResource(res.getId());
                ((SubmitFeedBackActivity) mContext).deleteResources(res.getUri());
                notifyDataSetChanged();
            } else if (v.getId() == ViewIds.imgPicId) {

                // A picture-view tap on an add tile still opens the picker.
                if (res.getType().equals("Add")) {
                    addResource();
                } else {
                    previewPhoto(position);
                }
            } else if (v.getId() == ViewIds.addImageViewId) {
                addResource();
            } else {
                if (res != null) {
                    String type = res.getType();
                    switch (type) {
                        case "Add":
                            addResource();
                            break;
                        case "Picture":
                            previewPhoto(position);
                            break;
                    }
                }
            }
        }

        private void addResource() {
            ((SubmitFeedBackActivity) mContext).mViewModel.pickPhoto();
        }

        private void previewPhoto(int position) {
            ((SubmitFeedBackActivity) mContext).mViewModel.onPictureClick(position);
        }
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setList(List<Resource> list) {
        mList = list;
        this.notifyDataSetChanged();
    }

    public Bitmap getVideoCover() {
        return mCoverBitmap;
    }

    /**
     * Stores the bitmap that getVideoCover returns and redraws every row.
     */
    public void setVideoCover(Bitmap coverBitmap) {
        mCoverBitmap = coverBitmap;
        notifyDataSetChanged();
    }

}
