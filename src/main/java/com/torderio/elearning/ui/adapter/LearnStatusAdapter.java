/*
 * Lists scheduled courses with title, student count, a type tag and an action button whose text
 * depends on the type given to the constructor. A card tap sends LEVEL courses to
 * CourseRouter.showLoadingDialog with the course id and every other course to routeCourse; the
 * action button always uses routeCourse. setData swaps the list reference without notifying, so
 * the caller refreshes the adapter itself.
 */
package com.torderio.elearning.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.databinding.CoursesStatusItemViewBinding;
import com.torderio.elearning.model.course.CoursesScheduleResponse;
import com.torderio.elearning.ui.activity.article.CourseType;

import java.util.ArrayList;
import java.util.List;

public class LearnStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<CoursesScheduleResponse.DataBean.CourseBean> mData = new ArrayList<>();
    Context mContext;
    /**
     * Sets the action button text: 1 and 2 each have their own string, and any other value uses
     * the default.
     */
    int type;

    public LearnStatusAdapter(Context context, int type) {
        this.mContext = context;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list, which setData may store, counts as zero items.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CourseViewHolder) holder).fillData(mData.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root keeps the layout params
        // from its XML.
        View view = LayoutInflater.from(mContext).inflate(LayoutResourceIds.courses_status_item_view, parent, false);
        return new CourseViewHolder(view);
    }

    public void setData(List<CoursesScheduleResponse.DataBean.CourseBean> list) {
        mData = list;
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {

        CoursesStatusItemViewBinding mBinding;

        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);

            mBinding = DataBindingUtil.bind(itemView);
        }

        public void fillData(CoursesScheduleResponse.DataBean.CourseBean courseBean) {
            mBinding.cardContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enum's toString is compared with the course type string; a null or other
                    // type goes through routeCourse.
                    if (CourseType.LEVEL.toString().equals(courseBean.getCourse_type())) {
                        new CourseRouter(mContext).showLoadingDialog(courseBean.getId());
                    } else {
                        new CourseRouter(mContext).routeCourse(courseBean, "");
                    }
                }
            });
            mBinding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CourseRouter(mContext).routeCourse(courseBean, "");
                }
            });
            mBinding.titleText.setText(courseBean.getTitle());
            // The user count is formatted into the studentCountFormat string resource with
            // String.format.
            String countStr = String.format(mContext.getResources().getString(StringIds.studentCountFormat), courseBean.getUser_count());
            mBinding.countText.setText(countStr);
            // "HEAT" gets the heat label; every other type, null included, gets the level label,
            // and a separator character is appended to either.
            if ("HEAT".equals(courseBean.getCourse_type())) {
                String typeStr = mContext.getResources().getString(StringIds.heatLabel) + "\uff0c";
                mBinding.tagText.setText(typeStr);
            } else {
                String typeStr = mContext.getResources().getString(StringIds.levelLabel) +"\uff0c";
                mBinding.tagText.setText(typeStr);
            }
            if (type == 1) {
                mBinding.actionButton.setText(mContext.getText(StringIds.typeOneAction));
            } else if (type == 2) {
                mBinding.actionButton.setText(mContext.getText(StringIds.typeTwoAction));
            } else {
                mBinding.actionButton.setText(mContext.getText(StringIds.defaultAction));
            }
        }
    }
}
