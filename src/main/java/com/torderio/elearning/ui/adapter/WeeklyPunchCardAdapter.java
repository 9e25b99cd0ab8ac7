/*
 * Feeds a RecyclerView from a list of speech entries and picks one of two row layouts for each
 * entry: a plain card with title, formatted time and read and comment counts, or a search-result
 * row that colours the entry's key where it first appears in the title and in the content.
 * getItemViewType makes the choice from the entry's isSearch flag. onCreateViewHolder inflates the
 * matching layout at full screen width, and onBindViewHolder casts the holder's untyped binding
 * back to that layout's generated class. Both kinds of row report clicks to the same listener,
 * passing the position they were bound at.
 */
package com.torderio.elearning.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.date.DateFormatter;
import app.courses.listener.OnItemClickListener;

import com.hp.torderio.utils.ScreenUtils2;
import com.torderio.elearning.databinding.ItemWeeklyContentViewBinding;
import com.torderio.elearning.databinding.ItemWeeklyPunchCardViewBinding;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.model.course.SpeechResponse;

import java.util.List;

public class WeeklyPunchCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * May be null, and getItemCount then reports 0 rows; getItemViewType and onBindViewHolder
     * index it without a check.
     */
    private List<SpeechResponse.DataBean.ListBean> mData;
    private OnItemClickListener itemViewClickListener;

    public WeeklyPunchCardAdapter(Context context, List<SpeechResponse.DataBean.ListBean> data,OnItemClickListener itemViewClickListener) {
        this.mContext = context;
        this.mData = data;
        this.itemViewClickListener=itemViewClickListener;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Returns 1 for search-result entries and 0 for all others. onCreateViewHolder and
     * onBindViewHolder branch on these same two values, so the three methods must change together
     * or the binding casts fail.
     */
    @Override
    public int getItemViewType(int position) {
        if(mData.get(position).isSearch())
            return 1;
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // Copied into a final local so the anonymous click listeners below can capture it.
        final int position = pos;
        if(getItemViewType(pos) == 0) {
            BindingHolder bindingViewHolder = (BindingHolder) holder;
            ItemWeeklyPunchCardViewBinding binding = (ItemWeeklyPunchCardViewBinding) bindingViewHolder.getBinding();
            binding.titleText.setText(mData.get(pos).getTitle());
            // Exact, case-sensitive match; any other status, null included, gets the default
            // colour.
            if ("COMPLETED".equals(mData.get(pos).getStatus()))
                binding.titleText.setTextColor(mContext.getResources().getColor(ColorRes.colorCompleted));
            else
                binding.titleText.setTextColor(mContext.getResources().getColor(ColorRes.colorDefault));
            binding.timeText.setText(DateFormatter.formatDateTime(mData.get(pos).getCreated_time()));
            // Concatenating with an empty string passes a CharSequence, so TextView does not take
            // the int count as a string resource id.
            binding.readCountText.setText(""+mData.get(pos).getRead_count());
            binding.commentCountText.setText(""+mData.get(pos).getComment_count());
            bindingViewHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemViewClickListener!=null){
                        itemViewClickListener.onItemClick(position);
                    }
                }
            });
            ((BindingHolder) holder).getBinding().executePendingBindings();
        }else{
            BindingHolder bindingViewHolder = (BindingHolder) holder;
            ItemWeeklyContentViewBinding binding = (ItemWeeklyContentViewBinding) bindingViewHolder.getBinding();
            binding.readCountText.setText(""+mData.get(pos).getRead_count());
            binding.commentCountText.setText(""+mData.get(pos).getComment_count());

            // highlight the search key in the title and the content
            SpannableString ss1 = new SpannableString(mData.get(pos).getTitle());
            ForegroundColorSpan span1 = new ForegroundColorSpan(mContext.getResources().getColor(ColorRes.colorHighlight));
            // indexOf finds only the first occurrence, so only that one is coloured. For the title
            // "Daily talk" and the key "talk", index is 6 and the span covers characters 6 up to
            // 10. If the key is absent, index is -1 and the plain title is set.
            int index = mData.get(pos).getTitle().indexOf(mData.get(pos).getKey());
            if(index >=0 ) {
                // The span's end is exclusive, so index plus key length stops just after the last
                // matched character.
                ss1.setSpan(span1, index, index + mData.get(pos).getKey().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                binding.titleText.setText(ss1);
            } else {
                binding.titleText.setText(mData.get(pos).getTitle());
            }

            // The same first-match highlighting is applied to the content and written to
            // contentText, using its own span object.
            SpannableString ss2 = new SpannableString(mData.get(pos).getContent());
            ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(ColorRes.colorHighlight));
            index = mData.get(pos).getContent().indexOf(mData.get(pos).getKey());
            if(index >=0 ) {
                ss2.setSpan(span2, index, index + mData.get(pos).getKey().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                binding.contentText.setText(ss2);
            } else {
                binding.contentText.setText(mData.get(pos).getContent());
            }

            bindingViewHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemViewClickListener!=null){
                        itemViewClickListener.onItemClick(position);
                    }
                }
            });

            ((BindingHolder) holder).getBinding().executePendingBindings();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 0) {
            // Inflating against the parent without attaching it lets RecyclerView add the row
            // itself; the params are then replaced on the next line.
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.itemWeeklyPunchCardView, parent, false);
            // Replaces the inflated params so the row is the full screen width, with WRAP_CONTENT
            // height.
            view.setLayoutParams(new ConstraintLayout.LayoutParams(ScreenUtils2.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BindingHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.itemWeeklyContentView, parent, false);
            // Same full-width, wrap-content params as the punch-card row, so both row kinds
            // measure alike.
            view.setLayoutParams(new ConstraintLayout.LayoutParams(ScreenUtils2.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BindingHolder(view);
        }
    }

    /**
     * Wraps the row's data binding, created by DataBindingUtil.bind on the root view. The binding
     * is untyped, so callers cast it to the generated class for the layout that was inflated.
     * setOnClickListener sets the listener on the root view and replaces any earlier one, so
     * binding a row again does not stack listeners.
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
