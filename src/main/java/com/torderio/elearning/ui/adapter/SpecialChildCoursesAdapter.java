package com.torderio.elearning.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.databinding.ChildTagTitleViewBinding;
import com.torderio.elearning.model.dashboard.TopicItemBean;

import java.util.List;

/**
 * A simple adapter extends from {@link RecyclerView.Adapter}. Implements the basic structure of a
 * adapter: - Inner ViewHolder class extends from {@link RecyclerView.ViewHolder} - ViewHolder
 * onCreateViewHolder(ViewGroup viewGroup, int i) - onBindViewHolder(ViewHolder contactViewHolder,
 * int i) - Constructor - Data set
 */
public class SpecialChildCoursesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TopicItemBean.ItemBean> mData;
    /**
     * context, for loading drawables.
     */
    private Context                mContext;
    /**
     * Position of the highlighted item. A value outside 0..getItemCount()-1 leaves every item
     * unselected.
     */
    private int                    childSelected;
    private ItemViewClickListener clickListener;

    /**
     * SpecialChildCoursesAdapter Constructor.
     */
    public SpecialChildCoursesAdapter(Context context, List<TopicItemBean.ItemBean> data, int clicked, ItemViewClickListener listener) {
        mContext = context;
        mData = data;
        childSelected = clicked;
        clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                                  .inflate(LayoutResourceIds.child_tag_title_view, viewGroup, false);

        return new BindingHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        // The cast assumes every holder was inflated from child_tag_title_view in
        // onCreateViewHolder.
        final ChildTagTitleViewBinding vb =
            (ChildTagTitleViewBinding) ((BindingHolder) baseViewHolder).getBinding();
        // Both branches set a background because holders are reused. Without the else branch, a
        // recycled row would keep the selected look.
        if (childSelected == position) {

            vb.container.setBackground(mContext.getDrawable(DrawableRes.child_tag_selected_bg));

        } else {
            vb.container.setBackground(mContext.getDrawable(DrawableRes.child_tag_unselected_bg));

        }
        vb.container.setText(mData.get(position).getTitle());
        ((BindingHolder) baseViewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(position);
            }
        });
    }

    /**
     * Refresh data of adapter.
     */
    public void setData(List<TopicItemBean.ItemBean> data, int clicked) {
        mData = data;
        childSelected = clicked;
        // A full refresh, so the previously selected row is rebound with the unselected
        // background.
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

    /**
     * View item click listener.
     */
    public interface ItemViewClickListener {

        /**
         * Trigger while item clicked.
         *
         * @param position The clickedPosition
         */
        void onItemClick(int position);
    }
}
