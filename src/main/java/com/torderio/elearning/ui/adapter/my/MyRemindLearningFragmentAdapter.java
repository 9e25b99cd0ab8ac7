/*
 * Lists followed users, one row per FollowUserBean in mItemList, with each avatar URL looked up by
 * user id in mItemAvatar. The status string given at construction is compared with TaskState names
 * to pick each row's action icons and title, while edit mode hides those icons and shows a check
 * image for registered users only. Checked state is kept as a base flag, isCheckAll, plus the list
 * selects of exceptions, which this adapter reads and clears but never adds to. Every clickable
 * view sends taps to one shared listener and carries its row under the remind_user_position tag.
 */
package com.torderio.elearning.ui.adapter.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.BaseApplication;
import com.torderio.elearning.DimenRes;
import com.torderio.elearning.ImageRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.ItemRemindLearningBinding;
import com.torderio.elearning.model.my.FollowUserBean;
import com.torderio.elearning.ui.activity.my.TipsBean;
import com.torderio.elearning.ui.fragment.home.TaskState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRemindLearningFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * User id to avatar URL, filled by the caller; a user missing from the map gets a null URL
     * passed to setUrl.
     */
    public Map<String, String> mItemAvatar = new HashMap<>();
    /**
     * Users whose check state differs from the base set by isCheckAll: while isCheckAll is false
     * they are the checked users, while it is true they are the unchecked ones.
     */
    public List<FollowUserBean> selects = new ArrayList<>();
    boolean isCheckAll;
    View.OnClickListener clickListener;
    public List<FollowUserBean> mItemList = new ArrayList<>();
    int margin_20;
    boolean editable;
    String status;
    int margin_10;

    public MyRemindLearningFragmentAdapter(View.OnClickListener listener, String status) {
        this.clickListener = listener;
        this.status = status;
        margin_20 = (int) BaseApplication.instance.getResources().getDimension(DimenRes.margin_20);
        margin_10 = (int) BaseApplication.instance.getResources().getDimension(DimenRes.margin_10);
    }


    /**
     * Switches the base and clears the exceptions, so right after the call either every registered
     * user or none shows as checked. The loop reads items as TipsBean, so FollowUserBean must be
     * assignable to it.
     */
    public void setCheckAll(boolean isAll) {
        isCheckAll = isAll;
        selects.clear();
        for (TipsBean bean : mItemList) {
            bean.isCheck = isAll;
        }
        notifyDataSetChanged();
    }


    /**
     * Rebinds all rows because edit mode changes icons, margins and check visibility on every row.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Returns the live exceptions list, whose meaning depends on isCheckAll as described at
     * selects.
     */
    public List<FollowUserBean> getSelectedUser() {
        return selects;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerItemViewHolder viewHolder = (RecyclerItemViewHolder) holder;
        FollowUserBean bean = mItemList.get(position);
        viewHolder.itemBinding.nameTextView.setText(bean.getUser_name());
        ConstraintLayout.LayoutParams avatarLayoutParams = (ConstraintLayout.LayoutParams) viewHolder.itemBinding.avatarView.getLayoutParams();

        if (bean.isCheck && bean.isIs_registered()) {
            viewHolder.itemBinding.imageView.setImageResource(ImageRes.ic_user_checked);
        } else {
            viewHolder.itemBinding.imageView.setImageResource(ImageRes.ic_unchecked);
        }

        // endToStart is set on the existing params object: COMPLETED and PROCESSING end the name
        // at messageImageView, and every other status ends it at avatarImageView.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.itemBinding.nameTextView.getLayoutParams();

        // COMPLETED and PROCESSING differ only in the second icon. Both show the item's time as
        // the title and send taps on both icons to the shared listener with the position tag.
        if (TaskState.COMPLETED.toString().equals(status)) {
            viewHolder.itemBinding.firstImageView.setVisibility(View.GONE);
            layoutParams.endToStart = ViewIds.messageImageView;
            viewHolder.itemBinding.iconImageView.setImageResource(ImageRes.ic_remind_icon);
            viewHolder.itemBinding.secondImageView.setImageResource(ImageRes.ic_remind_second_completed);
            viewHolder.itemBinding.iconImageView.setTag(ViewIds.remind_user_position, position);
            viewHolder.itemBinding.iconImageView.setOnClickListener(clickListener);
            viewHolder.itemBinding.secondImageView.setTag(ViewIds.remind_user_position, position);
            viewHolder.itemBinding.secondImageView.setOnClickListener(clickListener);

            viewHolder.itemBinding.titleTextView.setText(bean.getTime());

        } else if (TaskState.PROCESSING.toString().equals(status)) {
            layoutParams.endToStart = ViewIds.messageImageView;
            viewHolder.itemBinding.firstImageView.setVisibility(View.GONE);
            viewHolder.itemBinding.iconImageView.setImageResource(ImageRes.ic_remind_icon);
            viewHolder.itemBinding.secondImageView.setImageResource(ImageRes.ic_remind_second);
            viewHolder.itemBinding.iconImageView.setTag(ViewIds.remind_user_position, position);
            viewHolder.itemBinding.iconImageView.setOnClickListener(clickListener);
            viewHolder.itemBinding.secondImageView.setTag(ViewIds.remind_user_position, position);
            viewHolder.itemBinding.secondImageView.setOnClickListener(clickListener);

            viewHolder.itemBinding.titleTextView.setText(bean.getTime());
        } else {
            // Any other status shows the clickable first icon; unregistered users get the disabled
            // icons and lose both icon listeners, so those taps do nothing.
            layoutParams.endToStart = ViewIds.avatarImageView;
            viewHolder.itemBinding.firstImageView.setVisibility(View.VISIBLE);
            viewHolder.itemBinding.firstImageView.setTag(ViewIds.remind_user_position, position);
            viewHolder.itemBinding.firstImageView.setOnClickListener(clickListener);
            if (bean.isIs_registered()) {
                viewHolder.itemBinding.iconImageView.setImageResource(ImageRes.ic_remind_icon);
                viewHolder.itemBinding.secondImageView.setImageResource(ImageRes.ic_remind_second);
                viewHolder.itemBinding.iconImageView.setTag(ViewIds.remind_user_position, position);
                viewHolder.itemBinding.iconImageView.setOnClickListener(clickListener);
                viewHolder.itemBinding.secondImageView.setTag(ViewIds.remind_user_position, position);
                viewHolder.itemBinding.secondImageView.setOnClickListener(clickListener);
                viewHolder.itemBinding.titleTextView.setText(StringResourceIds.remind_registered_status);
            } else {
                viewHolder.itemBinding.iconImageView.setImageResource(ImageRes.ic_remind_icon_disabled);
                viewHolder.itemBinding.secondImageView.setImageResource(ImageRes.ic_remind_second_disabled);
                viewHolder.itemBinding.iconImageView.setOnClickListener(null);
                viewHolder.itemBinding.secondImageView.setOnClickListener(null);
                viewHolder.itemBinding.titleTextView.setText(StringResourceIds.remind_unregistered_status);
            }


        }

        // Only registered users get a visible check image; unregistered ones are set INVISIBLE,
        // which keeps the image's space in the layout, unlike GONE.
        if (editable) {
            if (bean.isIs_registered()) {
                viewHolder.itemBinding.imageView.setVisibility(View.VISIBLE);
                // While everything is checked, a user found in selects is an exception and shows
                // unchecked; after setCheckAll(true) and B being added to selects, A and C show
                // checked and B unchecked.
                if (isCheckAll) {
                    //# 全部选中 选中 为 空
                    //# 反选  选中为 全选
                    if (selects.contains(bean)) {
                        viewHolder.itemBinding.imageView.setImageResource(ImageRes.ic_unchecked);
                    } else {
                        viewHolder.itemBinding.imageView.setImageResource(ImageRes.ic_user_checked);
                    }

                } else {
                    //# 全部不选中 选中为 选中集合
                    //# 反选  选中为 空
                    if (selects.contains(bean)) {
                        viewHolder.itemBinding.imageView.setImageResource(ImageRes.ic_user_checked);
                    } else {
                        viewHolder.itemBinding.imageView.setImageResource(ImageRes.ic_unchecked);
                    }
                }
            } else {
                viewHolder.itemBinding.imageView.setVisibility(View.INVISIBLE);
            }
            // Edit mode hides the action icons and the message count and narrows the avatar margin
            // to margin_10.
            avatarLayoutParams.leftMargin = margin_10;
            viewHolder.itemBinding.secondImageView.setVisibility(View.GONE);
            viewHolder.itemBinding.iconImageView.setVisibility(View.GONE);
            viewHolder.itemBinding.firstImageView.setVisibility(View.GONE);
            viewHolder.itemBinding.timeTextView.setVisibility(View.GONE);

        } else {
            viewHolder.itemBinding.imageView.setVisibility(View.GONE);
            // Outside edit mode the first icon appears only for PENDING, which overrides the
            // status block above for any other status.
            viewHolder.itemBinding.firstImageView.setImageResource(ImageRes.ic_remind_first);
            avatarLayoutParams.leftMargin = margin_20;
            viewHolder.itemBinding.secondImageView.setVisibility(View.VISIBLE);
            viewHolder.itemBinding.iconImageView.setVisibility(View.VISIBLE);
            if (TaskState.PENDING.toString().equals(status)) {
                viewHolder.itemBinding.firstImageView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemBinding.firstImageView.setVisibility(View.GONE);
            }
            viewHolder.itemBinding.timeTextView.setVisibility(View.VISIBLE);
        }

        // A count of 3 shows x3; zero or less clears the text so a reused row shows nothing.
        if (bean.getMessage_num() > 0) {
            viewHolder.itemBinding.timeTextView.setText("x" + bean.getMessage_num());
        } else {
            viewHolder.itemBinding.timeTextView.setText("");
        }

        // The check image gets the position tag and the listener even when it is hidden.
        viewHolder.itemBinding.imageView.setTag(ViewIds.remind_user_position, position);
        viewHolder.itemBinding.imageView.setOnClickListener(clickListener);
        String url = mItemAvatar.get(bean.getUser_id());
        viewHolder.itemBinding.avatarView.setUrl(url);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.item_remind_learning, parent, false);
        return new RecyclerItemViewHolder(inflate);
    }

    private static class RecyclerItemViewHolder extends RecyclerView.ViewHolder {
        public ItemRemindLearningBinding itemBinding;

        public RecyclerItemViewHolder(View view) {
            super(view);
            itemBinding = DataBindingUtil.bind(view);
        }
    }
}
