/*
 * Shows a fixed count of fifteen news rows whose title and read-count text are built from the row
 * index alone, with no backing data; every row uses one layout, and its views are looked up once
 * in the holder.
 */
package com.torderio.elearning.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.R;
import com.torderio.elearning.databinding.NewsItemViewBinding;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored from the constructor; binding doesn't read it.
     */
    Context mContext;

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private final LayoutInflater mLayoutInflater;

    public NewsListAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 15 no matter what data exists.
        return 15;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only ItemViewHolder is ever created, so this check always passes for holders from this
        // adapter.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The text comes from the index alone: position 3 shows "3人已读" and "3title".
            itemViewHolder.count.setText(position + "人已读");
            itemViewHolder.title.setText(position + "title");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one layout for every view type; attachToRoot false lets RecyclerView attach the
        // row itself.
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.news_item_view, parent, false));
    }

    /**
     * Caches the three text views from the row's data binding so each bind sets text without
     * looking views up again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView desc;
        TextView count;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            NewsItemViewBinding newsItemViewBinding = DataBindingUtil.bind(itemView);
            title = newsItemViewBinding.titleView;
            desc = newsItemViewBinding.descView;
            count = newsItemViewBinding.countView;
        }
    }
}
