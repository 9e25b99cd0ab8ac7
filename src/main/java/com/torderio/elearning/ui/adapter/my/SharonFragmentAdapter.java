/*
 * Shows one row per FollowLearnDataBean in mItemList, each with a name, an avatar and a three-part
 * bar whose segment widths and percent labels come from the bean's processing, pending and
 * completed ratios. Callers fill mItemList and mItemAvatar directly, and the adapter reads both
 * only at bind time, so changes appear once the adapter is notified. The avatar URL is looked up
 * by the bean's user id. Row 0 also reveals the header block built into the item layout.
 */
package com.torderio.elearning.ui.adapter.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.databinding.ItemSharonBinding;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.model.my.FollowLearnDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharonFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Avatar URLs keyed by user id; a bean whose id has no entry gets null passed to setUrl.
     */
    public Map<String, String> mItemAvatar = new HashMap<>();
    /**
     * Backs getItemCount, and onBindViewHolder indexes it directly by adapter position.
     */
    public List<FollowLearnDataBean> mItemList = new ArrayList<>();

    View.OnClickListener clickListener;

    public SharonFragmentAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 returns 0, and RecyclerView.Adapter's default for every other position is
        // also 0, so rows take the item branch of onCreateViewHolder.
        switch (position) {

            case 0:
                return 0;
            default:
                return super.getItemViewType(position);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only item holders are filled; a holder created for view type 1001 keeps its inflated
        // content untouched.
        if (holder instanceof RecyclerItemViewHolder) {
            RecyclerItemViewHolder itemViewHolder = (RecyclerItemViewHolder) holder;

            // Rows are recycled, so the header must be hidden explicitly on every other position,
            // not just shown on row 0.
            if (position == 0) {
                itemViewHolder.itemBinding.header.headerContainer.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.itemBinding.header.headerContainer.setVisibility(View.GONE);
            }
            FollowLearnDataBean bean = mItemList.get(position);
            itemViewHolder.itemBinding.tvName.setText(bean.getUser_name());
            // Each ratio is used as a fraction of the parent width, so 0.25 gives a segment a
            // quarter of the width; validate() recomputes the derived constraint fields after the
            // percentage changes.
            ConstraintLayout.LayoutParams lp_sss = (ConstraintLayout.LayoutParams) itemViewHolder.itemBinding.viewProcessing.getLayoutParams();
            ConstraintLayout.LayoutParams lpB = (ConstraintLayout.LayoutParams) itemViewHolder.itemBinding.viewPending.getLayoutParams();
            ConstraintLayout.LayoutParams lpC = (ConstraintLayout.LayoutParams) itemViewHolder.itemBinding.viewCompleted.getLayoutParams();
            lp_sss.matchConstraintPercentWidth = (float) bean.getProcessing_ratio();
            lp_sss.validate();
            lpB.matchConstraintPercentWidth = (float) bean.getPending_ratio();
            lpB.validate();
            lpC.matchConstraintPercentWidth = (float) bean.getCompleted_ratio();
            lpC.validate();
            // The int cast truncates, so a ratio of 0.666 is shown as "66%", not "67%".
            itemViewHolder.itemBinding.tvProcessing.setText((int) (bean.getProcessing_ratio() * 100) + "%");
            itemViewHolder.itemBinding.tvPending.setText((int) (bean.getPending_ratio() * 100) + "%");
            itemViewHolder.itemBinding.tvCompleted.setText((int) (bean.getCompleted_ratio() * 100) + "%");

            // INVISIBLE rather than GONE keeps the label's space, so a zero segment hides its "0%"
            // without shifting the other labels.
            if (bean.getProcessing_ratio() == 0) {
                itemViewHolder.itemBinding.tvProcessing.setVisibility(View.INVISIBLE);
            } else {
                itemViewHolder.itemBinding.tvProcessing.setVisibility(View.VISIBLE);
            }
            if (bean.getPending_ratio() == 0) {
                itemViewHolder.itemBinding.tvPending.setVisibility(View.INVISIBLE);
            } else {
                itemViewHolder.itemBinding.tvPending.setVisibility(View.VISIBLE);
            }
            if (bean.getCompleted_ratio() == 0) {
                itemViewHolder.itemBinding.tvCompleted.setVisibility(View.INVISIBLE);
            } else {
                itemViewHolder.itemBinding.tvCompleted.setVisibility(View.VISIBLE);
            }
            // Joins the status texts of the non-zero parts with commas, then drops the trailing
            // comma. Processing 0.5, pending 0, completed 0.5 gives "processing,completed".
            // tvStatus is cleared when no ratio is positive.
            StringBuffer sb = new StringBuffer();
            if (bean.getProcessing_ratio() > 0) {
                sb.append(bean.getProcessing());
                sb.append(",");
            }
            if (bean.getPending_ratio() > 0) {
                sb.append(bean.getPending());
                sb.append(",");
            }
            if (bean.getCompleted_ratio() > 0) {
                sb.append(bean.getCompleted());
                sb.append(",");
            }
            if (sb.length() > 0) {
                itemViewHolder.itemBinding.tvStatus.setText(sb.substring(0, sb.length() - 1));
            } else {
                itemViewHolder.itemBinding.tvStatus.setText("");
            }
            String avatar = mItemAvatar.get(bean.getUser_id());
            itemViewHolder.itemBinding.ivAvatar.setUrl(avatar);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ct = parent.getContext();
        RecyclerView.ViewHolder vh;
        // View type 1001 inflates the separate header layout into a plain holder with no binding;
        // every other type gets the bound item layout.
        if (viewType == 1001) {
            View itemView1 = LayoutInflater.from(ct).inflate(LayoutResourceIds.itemSharonHeader, parent, false);
            vh = new ItemViewHolder(itemView1);
        } else {
            View itemView = LayoutInflater.from(ct).inflate(LayoutResourceIds.itemSharon, parent, false);
            vh = new RecyclerItemViewHolder(itemView);
        }
        return vh;
    }

    private static class RecyclerItemViewHolder extends RecyclerView.ViewHolder {
        public ItemSharonBinding itemBinding;

        public RecyclerItemViewHolder(View itemView) {
            super(itemView);

            // The cast expects the item layout to be a data-binding layout that generates
            // ItemSharonBinding; the binding gives onBindViewHolder direct access to the row's
            // views.
            itemBinding = (ItemSharonBinding) DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Holder for the header layout; it exposes no views, and onBindViewHolder skips it.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

}
