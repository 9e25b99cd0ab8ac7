/*
 * Lists heat courses, each row showing a cover image, title, an optional offline time and a status
 * badge. A row tap builds a new CourseRouter and, by the item's is_series flag, calls
 * openSeriesCourseDetails with the title and ids or routeLessonWithStatus with status, lesson
 * type, title, content URL and ids. setData swaps the list reference without notifying, so the
 * caller refreshes the adapter itself.
 */
package com.torderio.elearning.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.utils.GlideUtil;
import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.databinding.LearnTaskHeatsItemViewBinding;
import com.torderio.elearning.model.course.HeatsCoursesResponse;

import java.util.ArrayList;
import java.util.List;

public class LearnHeatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so getItemCount works before setData; setData must not be given null, as
     * getItemCount reads its size directly.
     */
    List<HeatsCoursesResponse.DataBean.ListBean> mData = new ArrayList<>();
    Context mContext;
    private LearnHeatsListener onItemClick;

    public LearnHeatsAdapter(Context context) {
        this.mContext = context;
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
        // Inflated without a parent, so the row root gets no layout params from its XML.
        return new CourseViewHolder(LayoutInflater.from(mContext)
                .inflate(LayoutResourceIds.learn_task_heats_item_view, null));
    }

    public void setData(List<HeatsCoursesResponse.DataBean.ListBean> list) {
        mData = list;
    }

    /**
     * Callback type that receives a heat item's id as a String.
     */
    public interface LearnHeatsListener {
        void onItemHeats(String id);
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {

        LearnTaskHeatsItemViewBinding mBinding;

        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        public void fillData(HeatsCoursesResponse.DataBean.ListBean courseBean) {
            GlideUtil.loadDefault(mContext, mBinding.iconImage, courseBean.getCover_url());
            // The listener captures the bound item, and binding a recycled holder again replaces
            // it, so each row routes the item it currently shows.
            mBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (courseBean.isIs_series()) {
                        new CourseRouter(mContext).openSeriesCourseDetails(
                                courseBean.getTitle(),
                                courseBean.getCourse_or_lesson_id(),
                                courseBean.getId());
                    } else {
                        new CourseRouter(mContext).routeLessonWithStatus(courseBean.getStatus(),
                                courseBean.getLesson_type(),
                                courseBean.getTitle(),
                                courseBean.getContent_url(),
                                courseBean.getCourse_or_lesson_id(),
                                courseBean.getId(), "");
                    }
                }
            });

            mBinding.subtitleText.setText(courseBean.getTitle());
            // The offline time is shown only when it has text; TextUtils.isEmpty treats null as
            // empty, so a missing value hides the view.
            if (!TextUtils.isEmpty(courseBean.getOffline_time())) {
                mBinding.statusText.setVisibility(View.VISIBLE);
                mBinding.statusText.setText(courseBean.getOffline_time());
            } else {
                mBinding.statusText.setVisibility(View.GONE);
            }

            // PENDING and PROCESSING get their own text and background; every other value, null
            // included, shows as completed. Calling equals on the constant keeps a null status
            // from throwing.
            if("PENDING".equals(courseBean.getStatus())){
                mBinding.timeText.setText(mContext.getText(StringIds.pendingStatus));
                mBinding.timeText.setBackgroundResource(DrawableRes.status_pending);
            } else if ("PROCESSING".equals(courseBean.getStatus())){
                mBinding.timeText.setText(mContext.getText(StringIds.processingStatus));
                mBinding.timeText.setBackgroundResource(DrawableRes.status_processing);
            } else {
                mBinding.timeText.setText(mContext.getText(StringIds.completedStatus));
                mBinding.timeText.setBackgroundResource(DrawableRes.status_completed);
            }
        }
    }
}
