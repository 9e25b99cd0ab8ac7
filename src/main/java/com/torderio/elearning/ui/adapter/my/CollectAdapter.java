/*
 * Shows collected articles, each row with a cover image, a title and a formatted creation time.
 * Callers fill the public mItemList directly and register one click listener. Each bind stores the
 * row's CollectBean as a view tag under ViewIds.collectItemTag, so the shared listener can read
 * the clicked item from the tag rather than from a position.
 */
package com.torderio.elearning.ui.adapter.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.date.DateFormatter;

import com.hp.torderio.utils.GlideUtil;
import com.torderio.elearning.databinding.ItemCollectBinding;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.model.article.CollectBean;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemCount reads its size with no null check, so the list must stay non-null; RecyclerView
     * sees changes to it only after a notify call.
     */
    public List<CollectBean> mItemList = new ArrayList<>();
    View.OnClickListener clickListener;

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerItemViewHolder itemHolder = (RecyclerItemViewHolder) holder;
        itemHolder.fillData(mItemList.get(position));
        itemHolder.itemBinding.getRoot().setTag(ViewIds.collectItemTag, mItemList.get(position));
        // The listener is set again on every bind, so a listener registered later reaches only
        // rows that are bound after that.
        itemHolder.itemBinding.getRoot().setOnClickListener(clickListener);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.itemCollect, parent, false);
        return new RecyclerItemViewHolder(view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private static class RecyclerItemViewHolder extends RecyclerView.ViewHolder {
        public ItemCollectBinding itemBinding;

        public RecyclerItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemBinding = DataBindingUtil.bind(itemView);
        }


        public void fillData(CollectBean bean) {
            // Loads the image with the ImageView's own context and the bean's cover URL.
            GlideUtil.loadDefault(itemBinding.coverImage.getContext(), itemBinding.coverImage, bean.getCover_url());
            itemBinding.secondText.setText(bean.getTitle());
            itemBinding.firstText.setText(DateFormatter.formatDateTime(bean.getCreated_time()));
        }
    }
}
