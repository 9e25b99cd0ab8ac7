/*
 * Lists learning-point entries with a single row layout. Each row shows a formatted date, a
 * description and the amount with a plus sign in front. Only the first row shows the date header.
 * The holder keeps an untyped data binding, which onBindViewHolder casts back to
 * ItemLearningPointsViewBinding.
 */
package com.torderio.elearning.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.date.DateFormatter;

import com.torderio.elearning.databinding.ItemLearningPointsViewBinding;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.model.my.MyLearningPointsResponse;

import java.util.List;

public class LearningPointsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * May be null, and getItemCount then reports 0 rows.
     */
    private List<MyLearningPointsResponse.DataBean.ListBean> mData;

    public LearningPointsAdapter(Context context, List<MyLearningPointsResponse.DataBean.ListBean> data) {
        this.mContext = context;
        this.mData = data;

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyLearningPointsResponse.DataBean.ListBean story = mData.get(position);

        BindingHolder bindingViewHolder = (BindingHolder) holder;
        ItemLearningPointsViewBinding binding = (ItemLearningPointsViewBinding)bindingViewHolder.getBinding();

        // The header is hidden explicitly on every other row because holders are recycled. Without
        // that, a holder that once showed row 0 would keep its header when reused further down.
        if(position == 0)
            binding.dateHeader.setVisibility(View.VISIBLE);
        else
            binding.dateHeader.setVisibility(View.GONE);

        binding.dateText.setText(DateFormatter.formatDate(story.getDate()));
        binding.descriptionText.setText(story.getDescription());
        // Builds the label by string concatenation, so an amount of 5 shows as "+5". The result is
        // a CharSequence, so it is not read as a resource id.
        binding.amountText.setText("+"+story.getAmount());

        ((BindingHolder) holder).getBinding().executePendingBindings();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.itemLearningPointsView, parent, false);
        return new BindingHolder(view);
    }

    /**
     * Holds the row's data binding from DataBindingUtil.bind on the root view. setBinding swaps
     * only the stored binding and leaves the view as it is. setOnClickListener sets a listener on
     * the root view.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
            view = v;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }

}
