/*
 * Lists certificates. Each row shows the certificate name in descText, the formatted certificate
 * time in titleText and an image loaded from the certificate URL. Each row view is tagged with its
 * CerBean under ViewIds.historyItemTag, the same key the history adapters use, so the shared click
 * listener reads the clicked certificate from the tag.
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
import com.torderio.elearning.databinding.HistoryCertifyItemBinding;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.model.my.CerBean;

import java.util.ArrayList;
import java.util.List;

public class MyCertifyFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled directly by callers; getItemCount reads its size with no null check, so it must stay
     * non-null.
     */
    public List<CerBean> mItemList = new ArrayList<>();
    View.OnClickListener clickListener;

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerItemViewHolder itemHolder = (RecyclerItemViewHolder) holder;
        CerBean data = mItemList.get(position);
        itemHolder.itemBinding.descText.setText(data.getCertificate_name());
        itemHolder.itemBinding.titleText.setText(DateFormatter.formatDate(data.getCertificate_time()));
        itemHolder.itemView.setTag(ViewIds.historyItemTag, data);
        // Set on every bind, so a listener registered later reaches only rows that are bound after
        // that.
        itemHolder.itemView.setOnClickListener(clickListener);
        // Image loading comes last and uses the ImageView's own context.
        GlideUtil.loadDefault(itemHolder.itemBinding.coverImage.getContext(),itemHolder.itemBinding.coverImage,data.getCertificate_url());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.historyCertifyItem, parent, false);
        return new RecyclerItemViewHolder(view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private static class RecyclerItemViewHolder extends RecyclerView.ViewHolder {
        public HistoryCertifyItemBinding itemBinding;

        public RecyclerItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemBinding = DataBindingUtil.bind(itemView);
        }
    }
}
