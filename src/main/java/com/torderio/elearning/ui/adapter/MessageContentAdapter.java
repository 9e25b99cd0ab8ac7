/*
 * Shows a list of message entries in one of four row layouts (content, course, comment or like),
 * and the layout is picked by the type string given to the constructor, so every row in one
 * adapter shares it. getItemViewType maps that string to a view-type constant. onCreateViewHolder
 * inflates the matching layout and wraps it in a holder bound with data binding. onBindViewHolder
 * works out the same constant again, casts the holder to the class that onCreateViewHolder made
 * for it, fills the views from the list entry at that position, and wires click listeners that
 * report the position back to the shared OnItemActionListener. The list is kept by reference, so
 * the caller's later changes to it show up here after a notify call.
 */
package com.torderio.elearning.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.date.DateFormatter;
import app.courses.listener.OnItemActionListener;

import com.hp.torderio.AppConfig;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.utils.GlideUtil;
import com.torderio.elearning.R;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.databinding.ItemMessageCommentViewBinding;
import com.torderio.elearning.databinding.ItemMessageContentViewBinding;
import com.torderio.elearning.databinding.ItemMessageCourseViewBinding;
import com.torderio.elearning.databinding.ItemMessageLikeViewBinding;
import com.torderio.elearning.model.message.MessageListResponse;

import java.util.List;

/**
 * 消息内容适配器
 */

public class MessageContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * content data
     */
    private List<MessageListResponse.DataBean.ListBean> mData;

    /**
     * 内容类型-内容
     */
    public static int MESSAGE_CONTENT = 0;

    /**
     * 内容类型-回复
     */
    public static int MESSAGE_COMMENT = 2;
    /**
     * 内容类型-课程
     */
    public static int MESSAGE_COURSE = 1;
    /**
     * 内容类型-点赞
     */
    public static int MESSAGE_LIKE = 3;

    /**
     * Used to load images with GlideUtil and to read string resources while binding.
     */
    private Context mContext;

    /**
     * Gets row positions from click handlers; it may be null, and every handler checks it before
     * calling.
     */
    private OnItemActionListener itemViewClickListener;

    /**
     * Picks the layout for all rows: "CONTENT", "COURSE" or "COMMENT"; any other value, including
     * null, falls through to the like layout.
     */
    private String type;

    /**
     * Stores the given list reference itself, so the adapter and the caller share one list.
     */
    public MessageContentAdapter(Context context, List<MessageListResponse.DataBean.ListBean> data, OnItemActionListener itemViewClickListener, String type) {
        this.mContext = context;
        mData = data;
        this.itemViewClickListener = itemViewClickListener;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so nothing is bound until data is present.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored and only the adapter-wide type decides the result: "COMMENT"
        // gives 2 for every row, while "LIKE", null or an unknown string gives 3.
        if ("CONTENT".equals(type)) {
            return MESSAGE_CONTENT;
        } else if ("COURSE".equals(type)) {
            return MESSAGE_COURSE;
        } else if ("COMMENT".equals(type)) {
            return MESSAGE_COMMENT;
        } else {
            return MESSAGE_LIKE;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The casts below depend on this value matching the holder class that onCreateViewHolder
        // built for the same view type.
        final int itemViewType = getItemViewType(position);

        if (itemViewType == MESSAGE_CONTENT) {
            final BindingContentHolder bindingContentHolder = (BindingContentHolder) holder;
            final ItemMessageContentViewBinding itemMessageContentViewBinding = (ItemMessageContentViewBinding) (bindingContentHolder).getBinding();

            itemMessageContentViewBinding.titleView.setText(mData.get(position).getContent().getTitle());
            GlideUtil.loadDefault(mContext, itemMessageContentViewBinding.coverView, mData.get(position).getContent().getCover_url());

            // Content rows format the time with formatContentTime, course and comment rows use
            // formatTime, and like rows use formatLikeTime.
            itemMessageContentViewBinding.timeView.setText(DateFormatter.formatContentTime(mData.get(position).getCreated_time()));
            // Any read status other than exactly "READ", null included, shows the unread marker.
            // Both branches set the visibility because holders are recycled and would otherwise
            // keep the previous row's state. INVISIBLE keeps the marker's space in the layout.
            if ("READ".equals(mData.get(position).getRead_status())) {
                itemMessageContentViewBinding.unreadView.setVisibility(View.INVISIBLE);
            } else {
                itemMessageContentViewBinding.unreadView.setVisibility(View.VISIBLE);
            }

            // The listener captures the position at bind time, and each rebind replaces it on the
            // recycled row view.
            bindingContentHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemViewClickListener != null) {
                        itemViewClickListener.onItemClick(position);
                    }
                }
            });

            // The status label is "pending" for PENDING, "processing" for PROCESSING, and the
            // default text for any other status, null included.
            if ("PENDING".equals(mData.get(position).getContent().getStatus())) {
                itemMessageContentViewBinding.statusView.setText(mContext.getText(R.string.message_status_pending));
            } else if ("PROCESSING".equals(mData.get(position).getContent().getStatus())) {
                itemMessageContentViewBinding.statusView.setText(mContext.getText(R.string.message_status_processing));
            } else {
                itemMessageContentViewBinding.statusView.setText(mContext.getText(R.string.message_status_default));
            }

            // Applies the binding changes now instead of on the next frame, so a recycled row
            // doesn't briefly show the old entry.
            bindingContentHolder.binding.executePendingBindings();

        } else if (itemViewType == MESSAGE_COURSE) {
            final BindingCourseHolder bindingCourseHolder = (BindingCourseHolder) holder;
            final ItemMessageCourseViewBinding itemMessageCourseViewBinding = (ItemMessageCourseViewBinding) (bindingCourseHolder).getBinding();

            itemMessageCourseViewBinding.titleView.setText(mData.get(position).getContent().getTitle());
            // The avatar gets the poster's id with the size string "70x70" and the poster's name;
            // the same call pattern repeats in the comment and like rows.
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
        } else if (itemViewType == MESSAGE_COMMENT) {

            final BindingCommentHolder bindingCommentHolder = (BindingCommentHolder) holder;
            final ItemMessageCommentViewBinding itemMessageCommentViewBinding = (ItemMessageCommentViewBinding) (bindingCommentHolder).getBinding();

            // Stores the row position on the comment view as an Integer tag, which code holding
            // only that view can read back with getTag.
            itemMessageCommentViewBinding.commentView.setTag(Integer.valueOf(position));
            itemMessageCommentViewBinding.titleView.setText(mData.get(position).getContent().getTitle());
            itemMessageCommentViewBinding.timeView.setText(DateFormatter.formatTime(mData.get(position).getCreated_time()));
            GlideUtil.loadDefault(mContext, itemMessageCommentViewBinding.coverView, mData.get(position).getContent().getCover_url());
            if ("READ".equals(mData.get(position).getRead_status())) {
                itemMessageCommentViewBinding.unreadView.setVisibility(View.INVISIBLE);
            } else {
                itemMessageCommentViewBinding.unreadView.setVisibility(View.VISIBLE);
            }
            itemMessageCommentViewBinding.avatarView.setCustomerID(mData.get(position).getContent().getUser_id(), "70x70");
            itemMessageCommentViewBinding.avatarView.setUsername(mData.get(position).getContent().getUser_name());
            itemMessageCommentViewBinding.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // String.replace swaps every literal "contactId" in the configured page URL
                    // template for the poster's user id, for example "home/contactId" with id "42"
                    // becomes "home/42"; the result is then passed to the page dispatcher for
                    // navigation.
                    String url = AppConfig.INSTANCE.getConfig().timeline_home_page_h5_url.replace("contactId", mData.get(position).getContent().getUser_id());
                    MKCPageDispatchManager.INSTANCE.dealNav(url,
                            null
                    );
                }
            });
            // Picks one of three captions: someone replied to the current user, someone replied to
            // another user, or a plain comment with no reply-to name. The current profile's
            // contact id is turned into a string by concatenation before comparing, so contact id
            // 42 matches a reply_to_user_id of "42".
            if (!TextUtils.isEmpty(mData.get(position).getContent().getReply_to_user_name())) {
                if (("" + AppSession.INSTANCE.getProfileBean().getContact_id()).equals(mData.get(position).getContent().getReply_to_user_id())) {
                    // Html.fromHtml renders the font tags, so the poster's name shows in the
                    // accent colour, followed by the localized "replied you" text.
                    itemMessageCommentViewBinding.commentView.setText(Html.fromHtml("<font color='#E24585'>" + mData.get(position).getContent().getUser_name() + "</font>" + mContext.getResources().getString(R.string.comment_replied_you)));
                } else {
                    // Here both the poster and the replied-to user are coloured, with the
                    // localized "replied to" text between them.
                    itemMessageCommentViewBinding.commentView.setText(Html.fromHtml("<font color='#E24585'>" + mData.get(position).getContent().getUser_name() + "</font>" + mContext.getResources().getString(R.string.comment_replied_to) + "<font color='#E24585'>" + mData.get(position).getContent().getReply_to_user_name() + "</font>"));
                }
            } else {
                itemMessageCommentViewBinding.commentView.setText(Html.fromHtml("<font color='#E24585'>" + mData.get(position).getContent().getUser_name() + "</font>" + mContext.getResources().getString(R.string.comment_commented)));
            }
            // A tap on the whole row reports onItemLongClick. Taps on the cover report onItemClick
            // and taps on the action view report onItemSelected, so the listener tells the three
            // targets apart by which method is called.
            bindingCommentHolder.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (itemViewClickListener != null) {
                        itemViewClickListener.onItemLongClick(position);
                    }
                }
            });
            itemMessageCommentViewBinding.coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemViewClickListener != null) {
                        itemViewClickListener.onItemClick(position);
                    }
                }
            });
            itemMessageCommentViewBinding.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemViewClickListener != null) {
                        itemViewClickListener.onItemSelected(position);
                    }
                }
            });

            bindingCommentHolder.binding.executePendingBindings();

        } else {
            // Reached for MESSAGE_LIKE and for any type string the earlier branches don't match.
            final BindingLikeHolder bindingLikeHolder = (BindingLikeHolder) holder;
            final ItemMessageLikeViewBinding itemMessageLikeViewBinding = (ItemMessageLikeViewBinding) (bindingLikeHolder).getBinding();

            // The coloured user name is joined straight to the title with no separator, so any
            // spacing has to come from the title text.
            itemMessageLikeViewBinding.firstTextView.setText(Html.fromHtml("<font color='#E24585'>" + mData.get(position).getContent().getUser_name() + "</font>" + mData.get(position).getContent().getTitle()));
            itemMessageLikeViewBinding.avatarView.setCustomerID(mData.get(position).getContent().getUser_id(), "70x70");
            itemMessageLikeViewBinding.avatarView.setUsername(mData.get(position).getContent().getUser_name());
            itemMessageLikeViewBinding.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = AppConfig.INSTANCE.getConfig().timeline_home_page_h5_url.replace("contactId", mData.get(position).getContent().getUser_id());
                    MKCPageDispatchManager.INSTANCE.dealNav(url,
                            null
                    );
                }
            });
            itemMessageLikeViewBinding.secondTextView.setText(DateFormatter.formatLikeTime(mData.get(position).getCreated_time()));
            GlideUtil.loadDefault(mContext, itemMessageLikeViewBinding.imageView, mData.get(position).getContent().getCover_url());
            // In like rows the unread marker is iconImageView, following the same READ rule as the
            // other layouts.
            if ("READ".equals(mData.get(position).getRead_status())) {
                itemMessageLikeViewBinding.iconImageView.setVisibility(View.INVISIBLE);
            } else {
                itemMessageLikeViewBinding.iconImageView.setVisibility(View.VISIBLE);
            }

            bindingLikeHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemViewClickListener != null) {
                        itemViewClickListener.onItemClick(position);
                    }
                }
            });

            bindingLikeHolder.binding.executePendingBindings();
        }
    }

    /**
     * viewType comes from getItemViewType. Any value other than content, course or comment gets
     * the like layout, matching the fallback in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // 类型
        if (viewType == MESSAGE_CONTENT) {
            // Inflating with attachToRoot false lets RecyclerView add the view itself while the
            // parent's layout params still apply.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_content_view, parent, false);
            return new BindingContentHolder(view);
        } else if (viewType == MESSAGE_COURSE) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_course_view, parent, false);
            return new BindingCourseHolder(view);
        } else if (viewType == MESSAGE_COMMENT) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_comment_view, parent, false);
            return new BindingCommentHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_like_view, parent, false);
            return new BindingLikeHolder(view);
        }
    }

    /**
     * Holds the data binding for an inflated row; onBindViewHolder tells the four holders apart
     * only by their class.
     */
    public class BindingContentHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingContentHolder(final View itemView) {
            super(itemView);
            // Binds the row view once at creation, so every later bind reuses the same binding
            // object instead of looking views up again.
            binding = DataBindingUtil.bind(itemView);
            this.view = itemView;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        /**
         * Replaces the binding that getBinding and the direct field reads in onBindViewHolder both
         * use.
         */
        public void setBinding(final ViewDataBinding binding) {
            this.binding = binding;
        }

        /**
         * Sets the listener on the whole row view; each call replaces the one before, so a
         * recycled row only reports its current position.
         */
        public void setOnClickListener(View.OnClickListener listener) {
            this.view.setOnClickListener(listener);
        }
    }

    /**
     * Holder for course rows, built the same way as the content holder.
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

    /**
     * Holder for comment rows; its setOnClickListener sets the whole-row tap, which
     * onBindViewHolder sends to onItemLongClick.
     */
    public class BindingCommentHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingCommentHolder(final View itemView) {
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
     * Holder for like rows and for any fallback type.
     */
    public class BindingLikeHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingLikeHolder(final View itemView) {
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
