/*
 * Lists courses where each row shows only the course name in a data-bound label. setData swaps the
 * backing list without any notify call, so the caller has to refresh the adapter for new data to
 * appear.
 */
package com.torderio.elearning.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.databinding.HomeItemSubDaySeriesBinding;
import com.torderio.elearning.model.course.CoursesBean;

import java.util.ArrayList;
import java.util.List;

public class HomeMonthSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;

    /**
     * Starts empty so getItemCount works before setData; setData must not be given null, since
     * getItemCount reads its size directly.
     */
    List<CoursesBean> mData=new ArrayList<>();
    public HomeMonthSeriesAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((DaySeriesViewHolder) holder).fillData(mData.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated without a parent, so the row root gets no layout params from its XML.
        return new DaySeriesViewHolder(LayoutInflater.from(mContext).inflate(LayoutResourceIds.home_item_sub_day_series, null));
    }

    public void setData( List<CoursesBean> list){
        mData=list;
    }
    class DaySeriesViewHolder extends RecyclerView.ViewHolder {

        HomeItemSubDaySeriesBinding mBinding;

        public DaySeriesViewHolder(@NonNull View itemView) {
            super(itemView);

            mBinding= DataBindingUtil.bind(itemView);

        }

        /**
         * Only the name is shown; each row is filled again from mData at its position on every
         * bind.
         */
        public void fillData(CoursesBean monthSeriesBean) {

            mBinding.label.setText(monthSeriesBean.getName());

        }
    }
}
