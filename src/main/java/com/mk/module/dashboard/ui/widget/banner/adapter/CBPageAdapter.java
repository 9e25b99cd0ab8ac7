package com.mk.module.dashboard.ui.widget.banner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.mk.module.dashboard.ui.widget.banner.holder.CBViewHolderCreator;
import com.mk.module.dashboard.ui.widget.banner.holder.Holder;
import com.mk.module.dashboard.ui.widget.banner.view.CBLoopViewPager;

import java.util.List;

/**
 * Pages of HomeConvenientBannerRight. When looping, the pager sees many copies of the real pages
 * and starts in their middle, so it can be turned either way for a long time.
 */
public class CBPageAdapter<T> extends PagerAdapter {
    /** How many copies of the real pages a looping pager holds. */
    public static final int MULTIPLE_COUNT = 300;
    protected List<T> mDatas;
    protected CBViewHolderCreator holderCreator;
    private boolean canLoop = true;
    private CBLoopViewPager viewPager;

    public CBPageAdapter(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.mDatas = datas;
    }

    public int toRealPosition(int position) {
        int realCount = getRealCount();
        return realCount == 0 ? 0 : position % realCount;
    }

    public int getRealCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getCount() {
        return canLoop ? getRealCount() * MULTIPLE_COUNT : getRealCount();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int realPosition = toRealPosition(position);
        Holder<T> holder = (Holder<T>) holderCreator.createHolder();
        View view = holder.createView(container.getContext());
        if (mDatas != null && !mDatas.isEmpty()) {
            holder.UpdateUI(container.getContext(), realPosition, mDatas.get(realPosition));
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // A looping pager that reached either end jumps back to the same real page in the middle.
        if (viewPager != null && canLoop) {
            int position = viewPager.getCurrentItem();
            if (position == 0 || position == getCount() - 1) {
                viewPager.setCurrentItem(viewPager.getFristItem() + toRealPosition(position), false);
            }
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setViewPager(CBLoopViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
