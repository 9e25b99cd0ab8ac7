/*
 * Lists course history. Each row shows the lesson title in dateText, the formatted time in
 * titleText, a status label with a matching background in timeText, and a cover image. The three
 * label strings are read from resources once, in the constructor, so a Context is needed at
 * construction and binding does no lookups. Each row view is tagged with its HistoryLessonBean
 * under ViewIds.historyItemTag, and the listener from setClickListener reads the clicked item from
 * that tag.
 */
package com.torderio.elearning.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.date.DateFormatter;

import com.hp.torderio.utils.GlideUtil;
import com.torderio.elearning.databinding.HistoryCourseItemBinding;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.model.my.HistoryLessonBean;
import com.torderio.elearning.ui.fragment.home.TaskState;

import java.util.ArrayList;
import java.util.List;

public class MyCourseFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    View.OnClickListener clickListener;

    public List<HistoryLessonBean> mItemList = new ArrayList<>();
    private String init_state_lable_underway;
    private String init_state_lable_prepare;
    private String init_state_lable_finish;
    /**
     * Resolves the underway, prepare and finish labels once, and onBindViewHolder reuses them for
     * every row.
     */
    public MyCourseFragmentAdapter(Context context){
        init_state_lable_underway = context.getResources().getString(StringIds.stringUnderway);
        init_state_lable_prepare = context.getResources().getString(StringIds.stringPrepare);
        init_state_lable_finish = context.getResources().getString(StringIds.stringFinish);
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerItemViewHolder itemHolder = (RecyclerItemViewHolder) holder;
        HistoryLessonBean data = mItemList.get(position);
        // Set on every bind, so a listener registered after creation reaches rows once they are
        // bound.
        itemHolder.itemView.setOnClickListener(clickListener);
        // The title goes into dateText and the formatted time into titleText, as the layout's
        // field names stand.
        itemHolder.itemBinding.dateText.setText(data.getTitle());
        itemHolder.itemBinding.titleText.setText(DateFormatter.formatDate(data.getTime()));
        // Status strings are compared with the TaskState constants' toString() values. Only these
        // three set a label and background; any other status, null included, clears timeText's label
        // and background.
        if(TaskState.PROCESSING.toString().equals(data.getStatus())){
            itemHolder.itemBinding.timeText.setText(init_state_lable_underway);
            itemHolder.itemBinding.timeText.setBackgroundResource(DrawableRes.drawableUnderway);
        }else if(TaskState.PENDING.toString().equals(data.getStatus())){
            itemHolder.itemBinding.timeText.setText(init_state_lable_prepare);
            itemHolder.itemBinding.timeText.setBackgroundResource(DrawableRes.drawablePending);
        }else if(TaskState.COMPLETED.toString().equals(data.getStatus())){
            itemHolder.itemBinding.timeText.setText(init_state_lable_finish);
            itemHolder.itemBinding.timeText.setBackgroundResource(DrawableRes.drawableCompleted);
        }else{
            // The reset is needed because holders are recycled; without it, a row with an unknown
            // status would keep the label and background of the row that used the holder before.
            itemHolder.itemBinding.timeText.setText("");
            itemHolder.itemBinding.timeText.setBackgroundResource(0);
        }
        // The click listener reads this tag to find which lesson was tapped.
        itemHolder.itemView.setTag(ViewIds.historyItemTag,data);
        // Loads the cover with the ImageView's own context and the lesson's cover URL.
        GlideUtil.loadDefault(itemHolder.itemBinding.courseImage.getContext(),itemHolder.itemBinding.courseImage,data.getCover_url());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.historyCourseItem, parent, false);
        return new RecyclerItemViewHolder(view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private static class RecyclerItemViewHolder extends RecyclerView.ViewHolder {
        public HistoryCourseItemBinding itemBinding;

        public RecyclerItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemBinding = DataBindingUtil.bind(itemView);
        }
    }
}
