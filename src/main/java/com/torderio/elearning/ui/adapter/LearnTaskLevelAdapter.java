/*
 * Shows course entries as rows as wide as the screen, each with a status message and a status
 * label whose text and background follow the entry's status string. Rows are bound through
 * CourseViewHolder, and taps are reported to the LevelListener by row position. setData swaps the
 * whole list and redraws it.
 */
package com.torderio.elearning.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.utils.ScreenUtils2;
import com.torderio.elearning.databinding.LearnLevelItemViewBinding;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.model.course.CoursesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The empty ArrayList initializer is replaced by the constructor argument, so data must be
 * non-null for getItemCount to work.
 */
public class LearnTaskLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    Context mContext;
    private LevelListener mListener;
    List<CoursesResponse.DataBean.ListBean> mData = new ArrayList<>();

    public LearnTaskLevelAdapter(Context context, List<CoursesResponse.DataBean.ListBean> data, LevelListener listener) {
        this.mContext = context;
        this.mData = data;
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CourseViewHolder)holder).fillData(mData.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the item carries no layout params from the layout. They
        // are set explicitly to the screen width from ScreenUtils2 and a wrap-content height.
        View view = LayoutInflater.from(mContext)
                .inflate(LayoutResourceIds.learn_level_item_view, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils2.getScreenWidth(mContext), LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new CourseViewHolder(view);
    }


    class CourseViewHolder extends RecyclerView.ViewHolder {

        LearnLevelItemViewBinding  mBinding;
        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        /**
         * The click listener is replaced on every bind. The position is read when the tap happens,
         * so it reflects the row's current place rather than its place at bind time.
         */
        public void fillData(CoursesResponse.DataBean.ListBean data) {
            mBinding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(getPosition());
                    }
                }
            });
            mBinding.tvStatusMessage.setText(data.getStatus_message());
            // Status strings are matched exactly and case-sensitively. Any other value, including
            // null, leaves tvStatus's text and background as they were.
            if ("PENDING".equals(data.getStatus())) {
                mBinding.tvStatus.setText(mContext.getText(StringIds.status_pending));
                mBinding.tvStatus.setBackgroundResource(DrawableRes.bg_pending);

            } else if ("PROCESSING".equals(data.getStatus())) {
                mBinding.tvStatus.setText(mContext.getText(StringIds.status_processing));
                mBinding.tvStatus.setBackgroundResource(DrawableRes.bg_processing);

            } else if ("COMPLETED".equals(data.getStatus())) {
                mBinding.tvStatus.setText(mContext.getText(StringIds.status_completed));
                mBinding.tvStatus.setBackgroundResource(DrawableRes.bg_completed);

            }
        }
    }


    public interface LevelListener{
        void onItemClick(int pos);
    }


    /**
     * Wraps an item view together with its data binding and forwards click listeners to that root
     * view; setBinding swaps in a different binding.
     */
    public class BindingHolder extends RecyclerView.ViewHolder{

        private View view;
        private ViewDataBinding binding;

        public BindingHolder(View itemView){
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            this.view = itemView;
        }

        public ViewDataBinding getBinding(){
            return binding;
        }

        public void setBinding(ViewDataBinding binding){
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<CoursesResponse.DataBean.ListBean> data){
        mData = data;
        notifyDataSetChanged();
    }
}
