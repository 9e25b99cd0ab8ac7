/*
 * Lists feedback entries in a display mode set by the type passed to the constructor. Each row
 * shows the entry's content and its formatted creation time; only the TYPE_ALL mode also shows a
 * status label. Row taps are forwarded by position to the supplied OnItemClickListener. Every row
 * goes through BindingHolder, which keeps both the root view and its data binding.
 */
package com.torderio.elearning.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.date.DateFormatter;
import app.courses.listener.OnItemClickListener;

import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.databinding.ItemFeedbackViewBinding;
import com.torderio.elearning.model.my.FeedBackResponse;

import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static int TYPE_ALL = 0;
    public static int TYPE_SUBMIT = 1;//待处理
    public static int TYPE_PROCESSING = 2;//正在处理
    public static int TYPE_PROCESSED = 3;//处理完成

    private List<FeedBackResponse.DataBean.ListBean> mData;
    private OnItemClickListener itemViewClickListener;
    private Context mContext;
    /**
     * Adapter-wide display mode, one of the TYPE_ values, returned as the view type for every
     * position.
     */
    public int type;

    public FeedBackAdapter(Context mContext, List<FeedBackResponse.DataBean.ListBean> mData,
                           OnItemClickListener listener, int abtype) {
        this.mContext = mContext;
        this.mData = mData;
        this.itemViewClickListener = listener;
        this.type = abtype;
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FeedBackResponse.DataBean.ListBean item = mData.get(position);

        BindingHolder newHolder = (BindingHolder) holder;
        ItemFeedbackViewBinding binding = (ItemFeedbackViewBinding) newHolder.getBinding();

        // Entries whose type is "HasLoadedOnce" are hidden with INVISIBLE, which keeps their space
        // in the list, but they are still bound like any other row.
        if ("HasLoadedOnce".equals(item.getType())) {
            binding.rootLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.rootLayout.setVisibility(View.VISIBLE);
        }

        // By the code, contentView shows the formatted creation time and nameView shows the
        // content text.
        binding.contentView.setText(DateFormatter.formatFeedbackTime(item.getCreated_time()));
        binding.nameView.setText(item.getContent());

        int abType = getItemViewType(position);
        if (abType == TYPE_ALL) {
            binding.timeView.setVisibility(View.VISIBLE);
            // CREATED and PROCESSING get their own labels; any other status, including null, is
            // labelled as processed.
            if ("CREATED".equals(item.getStatus())) {
                binding.timeView.setText(StringIds.feedback_status_created);
            } else if ("PROCESSING".equals(item.getStatus())) {
                binding.timeView.setText(StringIds.feedback_status_processing);
            } else {
                binding.timeView.setText(StringIds.feedback_status_processed);
            }

        } else if (abType == TYPE_SUBMIT) {
            // The submitted, processing and processed modes all hide the status label.
            binding.timeView.setVisibility(View.GONE);
        } else if (abType == TYPE_PROCESSING) {
            binding.timeView.setVisibility(View.GONE);
        } else {
            binding.timeView.setVisibility(View.GONE);
        }


        // The listener reports the position captured when this row was bound; with a null
        // listener, taps do nothing.
        newHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemViewClickListener != null) {
                    itemViewClickListener.onItemClick(position);
                }
            }
        });

        // Applies the binding's pending changes now rather than on the next frame.
        newHolder.getBinding().executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used; every mode inflates the same item layout.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutResourceIds.item_feedback_view, parent, false);

        BindingHolder vh = new BindingHolder(rootView);
        return vh;
    }


    /**
     * Holds the row's root view for click handling and its binding, which onBindViewHolder casts
     * to ItemFeedbackViewBinding.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;
        private View view;

        public BindingHolder(View v) {
            super(v);
            view = v;// itemView
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        /**
         * Replaces the binding that getBinding returns; the root view used for clicks is
         * unchanged.
         */
        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }
}
