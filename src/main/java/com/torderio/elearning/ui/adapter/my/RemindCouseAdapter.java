/*
 * Shows course items whose image widths depend on the screen width and on how many items there
 * are. One item fills the width less its margins, two and three split it with gaps, and four or
 * more use a fixed fraction of the width. The constructor computes the four widths once,
 * setItemList stores the list and its size, and each bind picks a width from that size. Each bind
 * also styles the title by the item's select flag and tags the root with its position for the
 * shared click listener.
 */
package com.torderio.elearning.ui.adapter.my;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.BaseApplication;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.DimenRes;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.ItemRemindCourseBinding;
import com.torderio.elearning.model.my.FollowSerieBean;

import java.util.ArrayList;
import java.util.List;

public class RemindCouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<FollowSerieBean> mItemList = new ArrayList<>();
    int margin_3;
    int margin_20;
    int count;
    View.OnClickListener clickListener;
    int group_h;
    /**
     * Four item widths in pixels, indexed by item count minus one, with index 3 used for any
     * larger count.
     */
    int[] group = new int[4];

    public RemindCouseAdapter() {
        Resources resources = BaseApplication.instance.getResources();
        int width = resources.getDisplayMetrics().widthPixels;
        margin_20 = (int) resources.getDimension(DimenRes.margin_20);
        margin_3 = (int) resources.getDimension(DimenRes.margin_3);
        group_h = (int) resources.getDimension(DimenRes.group_height);

        // w is a gap scaled from a 375-unit-wide design; width 1080 and margin_20 of 60 px give w
        // 28 and widths 960, 466, 301 and 273.
        int w = 10 * resources.getDisplayMetrics().widthPixels / 375;
        group[0] = width - margin_20 * 2;
        group[1] = (width - margin_20 * 2 - w) / 2;
        group[2] = (width - margin_20 * 2 - 2 * w) / 3;
        group[3] = 95 * width / 375;
    }


    /**
     * Set this before rows are created, because onCreateViewHolder attaches the listener at that
     * point.
     */
    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * Keeps the caller's list and records its size now; it does not notify, and count does not
     * follow later changes to the list.
     */
    public void setItemList(List<FollowSerieBean> list) {
        mItemList = list;
        count = list.size();
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RemindCouseAdapter.RecyclerItemViewHolder viewHolder = (RemindCouseAdapter.RecyclerItemViewHolder) holder;
        Context context = viewHolder.itemBinding.getRoot().getContext();
        // Only the first item gets a left padding of margin_20; the others are reset to zero
        // because holders are reused.
        if (position == 0) {
            viewHolder.itemBinding.getRoot().setPadding(margin_20, 0, 0, 0);
        } else {
            viewHolder.itemBinding.getRoot().setPadding(0, 0, 0, 0);
        }

        FollowSerieBean bean = mItemList.get(position);
        // Selected items get bold text in the selected colour and a visible check view; unselected
        // ones get the normal background, a bottom padding of margin_3 and the normal colour.
        if (bean.isSelect()) {
            viewHolder.itemBinding.titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.itemBinding.titleTextView.setTextColor(context.getResources().getColor(ColorRes.remind_course_selected_text));
            viewHolder.itemBinding.checkView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemBinding.titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.itemBinding.imageView.setImageResource(DrawableRes.remind_course_normal_background);
            viewHolder.itemBinding.imageView.setPadding(0,0,0,margin_3);
            viewHolder.itemBinding.titleTextView.setTextColor(context.getResources().getColor(ColorRes.remind_course_normal_text));
            viewHolder.itemBinding.checkView.setVisibility(View.GONE);
        }
        viewHolder.itemBinding.getRoot().setTag(ViewIds.remind_course_position, position);
        viewHolder.itemBinding.titleTextView.setText(bean.getAbbr_en_title());

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.itemBinding.imageView.getLayoutParams();
        // width depends on how many items there are, capped at the fourth size
        int i = count - 1;
        int w;
        if (i >= 4) {
            i = 3;
        }

        w = i;

        // With 3 items i is 2, so each image takes group[2], a third of the width less two gaps; 6
        // items are capped and use group[3].
        layoutParams.width = group[w];
        // validate makes ConstraintLayout recompute the params' internal state after the width is
        // changed in place.
        layoutParams.validate();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.item_remind_course, parent, false);
        itemview.setOnClickListener(clickListener);
        return new RemindCouseAdapter.RecyclerItemViewHolder(itemview);
    }

    private static class RecyclerItemViewHolder extends RecyclerView.ViewHolder {
        public ItemRemindCourseBinding itemBinding;

        public RecyclerItemViewHolder(View view) {
            super(view);
            itemBinding = DataBindingUtil.bind(view);
        }
    }
}
