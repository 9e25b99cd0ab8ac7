/*
 * Restyles a row of page-indicator image views whenever a page is selected, then passes the
 * selection on to an optional outer listener. The selected dot gets the second drawable in
 * page_indicatorId, full opacity and wider side padding. Every other dot gets the first drawable,
 * alpha 80 and narrower padding.
 */
package com.mk.module.dashboard.ui.widget.banner.listener;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.utils.DensityUtils;
import com.mk.module.dashboard.R;

import java.util.ArrayList;

public class CBPageRightChangeListener extends CBPageChangeListener {

    /**
     * Both paddings are converted from dp to pixels once per instance, using the application's
     * display density.
     */
    int unselectedPadding = DensityUtils.dp2px(BaseApplication.getInstance(), 1.3f);

    int selectedPadding = DensityUtils.dp2px(BaseApplication.getInstance(), 2f);

    /**
     * Width of the dot image itself; the minimum widths below add the side padding on top of it.
     */
    int baseWidth = (int) BaseApplication.getInstance().getResources().getDimension(R.dimen.margin_18);

    public CBPageRightChangeListener(ArrayList<ImageView> pointViews, int[] page_indicatorId) {
        super(pointViews, page_indicatorId);
    }

    @Override
    public void onPageSelected(int index) {
        for (int i = 0; i < pointViews.size(); i++) {
            ImageView pointView = pointViews.get(i);
            if (index != i) {
                pointView.setImageResource(page_indicatorId[0]);
                pointView.setImageAlpha(80);
                // Padding is counted inside the view's width, so adding twice the padding keeps
                // the image area at baseWidth in both states.
                pointView.setMinimumWidth(baseWidth + unselectedPadding * 2);
                pointView.setPadding(unselectedPadding,0,unselectedPadding,0);
            } else {
                pointView.setImageAlpha(255);
                pointView.setImageResource(page_indicatorId[1]);
                pointView.setMinimumWidth(baseWidth + selectedPadding * 2);
                pointView.setPadding(selectedPadding,0,selectedPadding,0);
            }
        }

        // The outer listener is told only after every dot has been restyled, so it sees the final
        // indicator state.
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(index);
        }
    }
    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }
}
