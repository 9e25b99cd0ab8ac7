/*
 * Groups course-style message entries by calendar day. A row whose formatted day differs from the
 * row before it, and always the first row, uses a layout with a day header above an embedded
 * course item; all other rows use the plain course item. getItemViewType makes this choice by
 * comparing each entry with the one before it, onCreateViewHolder inflates the chosen layout, and
 * onBindViewHolder fills either the header plus the nested item or the plain item, sending row
 * taps to the shared listener. Only neighbouring entries are compared, so the list must already be
 * in time order for each day to get a single header.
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
import app.courses.listener.OnItemActionListener;

import com.torderio.elearning.R;
import com.torderio.elearning.databinding.ItemCourseTiemViewBinding;
import com.torderio.elearning.databinding.ItemMessageCourseViewBinding;
import com.torderio.elearning.model.message.MessageListResponse;

import java.util.List;

/**
 * 消息内容适配器
 */

public class MessageRemindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * content data
     */
    private List<MessageListResponse.DataBean.ListBean> mData;

    /**
     * 内容类型-时间
     */
    public static int MESSAGE_TIME = 0;

    /**
     * 内容类型-课程
     */
    public static int MESSAGE_COURSE = 1;

    /**
     * Stored from the constructor alongside the data and listener.
     */
    private Context mContext;

    /**
     * May be null; every click handler checks it before reporting a position.
     */
    private OnItemActionListener itemViewClickListener;

    /**
     * Stored from the constructor.
     */
    private String type;

    /**
     * Keeps the caller's list reference, so the caller's later changes appear after a notify call.
     */
    public MessageRemindAdapter(Context context, List<MessageListResponse.DataBean.ListBean> data, OnItemActionListener itemViewClickListener, String type) {
        this.mContext = context;
        mData = data;
        this.itemViewClickListener = itemViewClickListener;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The first row has nothing before it, so it always opens a day group with a header.
        if (position == 0) {
            return MESSAGE_TIME;
        } else {
            // timePrevious holds this row's day and time holds the previous row's day; only
            // whether they are equal matters. For example, entries at 09:00 and 18:00 on one day
            // format to the same string, so the second one is a plain course row, while an entry
            // on the next day gets a new header.
            String timePrevious = DateFormatter.formatDay("" + mData.get(position).getCreated_time());
            String time = DateFormatter.formatDay("" + mData.get(position - 1).getCreated_time());

            if (time.equals(timePrevious)) {
                return MESSAGE_COURSE;
            } else {
                return MESSAGE_TIME;
            }

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Chooses the branch by holder class instead of view type; the two agree because
        // onCreateViewHolder picks the class from the view type.
        if (holder instanceof BindingTimeHolder) {
            BindingTimeHolder bindingTimeHolder = (BindingTimeHolder) holder;
            final ItemCourseTiemViewBinding itemCourseTiemViewBinding = (ItemCourseTiemViewBinding) (bindingTimeHolder).getBinding();

            // The header shows the same formatDay string that getItemViewType compared, so the
            // label matches how the rows were grouped.
            itemCourseTiemViewBinding.titleView.setText(DateFormatter.formatDay("" + mData.get(position).getCreated_time()));
            // The header layout contains a nested course binding, itemMessageCourseView, which is
            // filled with the same fields as a plain course row.
            itemCourseTiemViewBinding.itemMessageCourseView.titleView.setText(mData.get(position).getContent().getTitle());
            itemCourseTiemViewBinding.itemMessageCourseView.avatarView.setCustomerID(mData.get(position).getContent().getUser_id(), "70x70");
            itemCourseTiemViewBinding.itemMessageCourseView.avatarView.setUsername(mData.get(position).getContent().getUser_name());
            itemCourseTiemViewBinding.itemMessageCourseView.userNameView.setText(mData.get(position).getContent().getUser_name());
            itemCourseTiemViewBinding.itemMessageCourseView.timeView.setText(DateFormatter.formatTime(mData.get(position).getCreated_time()));
            // Any status other than "READ", null included, shows the unread marker; both branches
            // run because holders are recycled.
            if ("READ".equals(mData.get(position).getRead_status())) {
                itemCourseTiemViewBinding.itemMessageCourseView.unreadView.setVisibility(View.INVISIBLE);
            } else {
                itemCourseTiemViewBinding.itemMessageCourseView.unreadView.setVisibility(View.VISIBLE);
            }

            // The click is set on the whole header-plus-item row, so a tap on the day label also
            // reports this entry's position.
            bindingTimeHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemViewClickListener != null) {
                        itemViewClickListener.onItemClick(position);
                    }
                }
            });

            // Applies pending binding changes right away so recycled rows don't show old values.
            bindingTimeHolder.binding.executePendingBindings();
        } else {
            BindingCourseHolder bindingCourseHolder = (BindingCourseHolder) holder;

            final ItemMessageCourseViewBinding itemMessageCourseViewBinding = (ItemMessageCourseViewBinding) (bindingCourseHolder).getBinding();

            itemMessageCourseViewBinding.titleView.setText(mData.get(position).getContent().getTitle());
            itemMessageCourseViewBinding.avatarView.setCustomerID(mData.get(position).getContent().getUser_id(), "70x70");
            itemMessageCourseViewBinding.avatarView.setUsername(mData.get(position).getContent().getUser_name());
            itemMessageCourseViewBinding.userNameView.setText(mData.get(position).getContent().getUser_name());
            itemMessageCourseViewBinding.timeView.setText(DateFormatter.formatTime(mData.get(position).getCreated_time()));
            if ("READ".equals(mData.get(position).getRead_status())) {
                itemMessageCourseViewBinding.unreadView.setVisibility(View.INVISIBLE);
            } else {
                itemMessageCourseViewBinding.unreadView.setVisibility(View.VISIBLE);
            }

            bindingCourseHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemViewClickListener != null) {
                        itemViewClickListener.onItemClick(position);
                    }
                }
            });

            bindingCourseHolder.binding.executePendingBindings();
        }


    }

    /**
     * Any view type other than MESSAGE_TIME gets the plain course layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // 类型
        if (viewType == MESSAGE_TIME) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_tiem_view, parent, false);
            return new BindingTimeHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_course_view, parent, false);
            return new BindingCourseHolder(view);
        }
    }


    /**
     * Holds the binding for the header-plus-course layout; onBindViewHolder picks its branch by
     * checking for this class.
     */
    public class BindingTimeHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingTimeHolder(final View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            this.view = itemView;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(final ViewDataBinding binding) {
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            this.view.setOnClickListener(listener);
        }
    }

    /**
     * Holds the binding for the plain course layout used by rows that continue a day group.
     */
    public class BindingCourseHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingCourseHolder(final View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            this.view = itemView;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(final ViewDataBinding binding) {
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            this.view.setOnClickListener(listener);
        }
    }
}
