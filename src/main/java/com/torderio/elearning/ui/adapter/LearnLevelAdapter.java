/*
 * Lists level courses in rows as wide as the screen, each with a cover icon and a status badge. A
 * row tap sends the item's id to the LearnLevelListener given to the constructor, so the owner
 * decides what happens next; with a null listener taps do nothing. setData swaps the list
 * reference without notifying, so the caller refreshes the adapter itself.
 */
package com.torderio.elearning.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.utils.GlideUtil;
import com.hp.torderio.utils.ScreenUtils2;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.databinding.LearnTaskLevelItemViewBinding;
import com.torderio.elearning.model.course.LevelCoursesResponse;

import java.util.ArrayList;
import java.util.List;

public class LearnLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so getItemCount works before setData; setData must not be given null, since
     * getItemCount reads its size directly.
     */
    List<LevelCoursesResponse.DataBean.ListBean> mData = new ArrayList<>();
    Context mContext;
    double progress;
    int width, height;
    private LearnLevelListener onItemClick;

    /**
     * The listener may be null; the click handler checks it before each call.
     */
    public LearnLevelAdapter(Context context, LearnLevelListener onItemClick) {
        this.mContext = context;
        this.onItemClick = onItemClick;
   }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CourseViewHolder) holder).fillData(mData.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(LayoutResourceIds.learn_task_level_item_view, null);
        // Inflating with a null parent leaves the root without layout params, so the row is given
        // the full screen width here with a height that wraps its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ScreenUtils2.getScreenWidth(mContext),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new CourseViewHolder(view);
    }

    public void setData(List<LevelCoursesResponse.DataBean.ListBean> list) {
        mData = list;
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {

        LearnTaskLevelItemViewBinding mBinding;

        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);

            mBinding = DataBindingUtil.bind(itemView);
        }

        public void fillData(LevelCoursesResponse.DataBean.ListBean courseBean) {
            // The click handler captures the bound item, so each tap reports the id of the item
            // that row shows.
            mBinding.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClick!= null){
                        onItemClick.onItemLevel(courseBean.getId());
                    }
                }
            });
            GlideUtil.loadDefault(mContext, mBinding.rightIcon, courseBean.getCover_url());

            // PENDING and PROCESSING get their own text and background; every other value, null
            // included, shows as completed, and equals on the constant keeps a null status from
            // throwing.
            if("PENDING".equals(courseBean.getStatus())){
                mBinding.titleText.setText(mContext.getText(StringIds.pendingStatus));
                mBinding.titleText.setBackgroundResource(DrawableRes.status_pending);
            } else if ("PROCESSING".equals(courseBean.getStatus())){
                mBinding.titleText.setText(mContext.getText(StringIds.processingStatus));
                mBinding.titleText.setBackgroundResource(DrawableRes.status_processing);
            } else {
                mBinding.titleText.setText(mContext.getText(StringIds.completedStatus));
                mBinding.titleText.setBackgroundResource(DrawableRes.status_completed);
            }
        }
    }

    /**
     * Receives the id of the tapped level course.
     */
    public interface LearnLevelListener{
        void onItemLevel(String id);
    }
}
