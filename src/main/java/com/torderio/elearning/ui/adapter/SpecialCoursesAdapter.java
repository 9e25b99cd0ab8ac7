/*
 * Shows a list of course rows, each with its title, a status badge and action label chosen from
 * the row's status, and a progress message. Taps on the row or its button are reported to a
 * ResultCallback. Rows are inflated from one layout and bound through a ViewHolder that keeps the
 * data binding created from the inflated view. setData swaps the whole list and redraws every row.
 */
package com.torderio.elearning.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.courses.listener.ResultCallback;

import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.databinding.SpecialCoursesEmptyViewBinding;
import com.torderio.elearning.databinding.SpecialCoursesItemViewBinding;
import com.torderio.elearning.model.course.CoursesResponse;

import java.util.List;

/**
 * A simple adapter extends from {@link RecyclerView.Adapter}. Implements the basic structure of a
 * adapter: - Inner ViewHolder class extends from {@link RecyclerView.ViewHolder} -
 * ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) - onBindViewHolder(ViewHolder
 * contactViewHolder, int i) - Constructor - Data set
 */
public class SpecialCoursesAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view item's data source.
     */
    private List<CoursesResponse.DataBean.ListBean> mData;

    /**
     * context, for loading resources.
     */
    private Context          mContext;
    /**
     * May be null; both click handlers check it before calling, so taps are ignored when no
     * callback was given.
     */
    private ResultCallback clickListener;

    /**
     * SpecialCoursesAdapter Constructor.
     */
    public SpecialCoursesAdapter(Context context, List<CoursesResponse.DataBean.ListBean> data, ResultCallback listener) {
        mContext = context;
        mData = data;
        clickListener = listener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflated against the parent for layout parameters but not attached, because the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                                  .inflate(LayoutResourceIds.special_courses_item_view, viewGroup, false);

        return new BindingHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return mData == null ? 0 : mData.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        final BindingHolder vh = (BindingHolder) baseViewHolder;
        if (getItemViewType(position) == 0) {
            final SpecialCoursesItemViewBinding vb = (SpecialCoursesItemViewBinding) vh.getBinding();
            vb.subtitleText.setText(mData.get(position).getTitle());

            // The constant is compared first, so a null status falls through to the default badge
            // and labels; "PROCESSING" selects the processing text and background, while "DONE" or
            // null selects the default ones. Each branch sets all three views so a recycled row
            // never keeps another row's badge.
            if ("PENDING".equals(mData.get(position).getStatus())) {
                vb.statusText.setText(mContext.getText(StringIds.status_pending));
                vb.statusText.setBackgroundResource(DrawableRes.status_pending_bg);
                vb.actionButton.setText(mContext.getText(StringIds.action_pending));

            } else if ("PROCESSING".equals(mData.get(position).getStatus())) {
                vb.statusText.setText(mContext.getText(StringIds.status_processing));
                vb.statusText.setBackgroundResource(DrawableRes.status_processing_bg);
                vb.actionButton.setText(mContext.getText(StringIds.action_processing));

            } else {
                vb.statusText.setText(mContext.getText(StringIds.status_default));
                vb.statusText.setBackgroundResource(DrawableRes.status_default_bg);
                vb.actionButton.setText(mContext.getText(StringIds.action_default));


            }
            // Set on every bind so a recycled row never shows the previous row's message.
            vb.progressText.setText(mData.get(position).getStatus_message());

            // The button and the whole row report the same values: favorite flag, position, title
            // and id. These are read from mData when tapped rather than when bound, so they
            // reflect the list current at click time.
            vb.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != clickListener) {
                        clickListener.onResult(mData.get(position).isIs_favorite(), position, mData.get(position).getTitle(), mData.get(position).getId());
                    }
                }
            });
            vb.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != clickListener) {
                        clickListener.onResult(mData.get(position).isIs_favorite(), position, mData.get(position).getTitle(), mData.get(position).getId());
                    }
                }
            });

            // Forces the binding to apply pending changes now rather than on the next frame, so
            // the row is complete before it is measured and drawn.
            vh.binding
              .executePendingBindings();

        } else {

            final SpecialCoursesEmptyViewBinding vb =
                (SpecialCoursesEmptyViewBinding) vh.getBinding();
            vb.messageText.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Replaces the list reference and redraws all rows; passing null leaves the list empty through
     * getItemCount.
     */
    public void setData(List<CoursesResponse.DataBean.ListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * ViewHolder which holds the {@link ViewDataBinding} as a generic.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View            view;

        /**
         * BindingHolder Constructor.
         *
         * @param v The layout root's view.
         */
        public BindingHolder(View v) {
            super(v);
            // The binding is created from the inflated root, so onBindViewHolder can cast it to
            // the binding type of the layout inflated in onCreateViewHolder.
            binding = DataBindingUtil.bind(v);
            view = v;
        }

        /**
         * Getter of {@link #binding}.
         *
         * @return {@link #binding}.
         */
        public ViewDataBinding getBinding() {
            return binding;
        }

        /**
         * Setter of {@link #binding}.
         *
         * @param binding The new binding
         */
        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        /**
         * Bind click listener.
         *
         * @param l The listener.
         */
        public void setOnClickListener(View.OnClickListener l) {
            view.setOnClickListener(l);
        }
    }


}
