/*
 * Shows history lessons by title only. Each bind tags the row view with its HistoryLessonBean
 * under ViewIds.historyItemTag, so the one click listener set through setClickListener finds the
 * clicked item from the tag.
 */
package com.torderio.elearning.ui.adapter.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.databinding.HistoryArticleItemBinding;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.model.my.HistoryLessonBean;

import java.util.ArrayList;
import java.util.List;

public class MyArticleFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    View.OnClickListener clickListener;

    public List<HistoryLessonBean> mItemList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerItemViewHolder itemHolder = (RecyclerItemViewHolder) holder;
        HistoryLessonBean data = mItemList.get(position);
        itemHolder.itemBinding.titleText.setText(data.getTitle());
        // This tag is the only link from a clicked view back to its data.
        itemHolder.itemView.setTag(ViewIds.historyItemTag,data);
        // Set again on each bind, so a listener registered after the holders were created still
        // reaches rows once they are bound.
        itemHolder.itemView.setOnClickListener(clickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.historyArticleItem, parent, false);
        // Only the listener held at creation time is set here; the bind step sets it again for
        // later changes.
        view.setOnClickListener(clickListener);
        return new RecyclerItemViewHolder(view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private static class RecyclerItemViewHolder extends RecyclerView.ViewHolder {
        public HistoryArticleItemBinding itemBinding;

        public RecyclerItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemBinding = DataBindingUtil.bind(itemView);
        }
    }
}
