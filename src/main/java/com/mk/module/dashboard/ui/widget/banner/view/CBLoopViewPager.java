/*
 * Wraps ViewPager so page callbacks reach outside code with real page indexes. The constructor
 * registers an inner listener with the base class, and setOnPageChangeListener stores the caller's
 * listener as the outer one that the inner listener forwards to. setAdapter requires a
 * CBPageAdapter, links it back to this pager for its end jump, and starts at getFristItem.
 * isCanScroll gates both swiping and tap detection.
 */
package com.mk.module.dashboard.ui.widget.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mk.module.dashboard.ui.widget.banner.adapter.CBPageAdapter;
import com.mk.module.dashboard.ui.widget.banner.listener.OnItemClickListener;

/**
 * The pager of HomeConvenientBannerRight: loops over its pages when asked, reports positions as
 * real page indexes, can refuse manual swipes, and turns a tap into an item click.
 */
public class CBLoopViewPager extends ViewPager {
    private OnPageChangeListener mOuterPageChangeListener;
    private OnItemClickListener onItemClickListener;
    private CBPageAdapter<?> mAdapter;
    private boolean isCanScroll = true;
    private boolean canLoop = true;
    private float downX;
    private final int touchSlop;

    private final OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
        // Starts at -1 so the first real selection is forwarded. Later, a jump between copies of
        // the same real page, like the adapter's end jump, isn't reported again.
        private float mPreviousPosition = -1;

        @Override
        public void onPageSelected(int position) {
            int realPosition = mAdapter.toRealPosition(position);
            if (mPreviousPosition != realPosition) {
                mPreviousPosition = realPosition;
                if (mOuterPageChangeListener != null) mOuterPageChangeListener.onPageSelected(realPosition);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mOuterPageChangeListener != null && mAdapter != null) {
                mOuterPageChangeListener.onPageScrolled(mAdapter.toRealPosition(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mOuterPageChangeListener != null) mOuterPageChangeListener.onPageScrollStateChanged(state);
        }
    };

    public CBLoopViewPager(Context context) {
        this(context, null);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Calls the base method directly, because this class overrides setOnPageChangeListener to
        // store the outer listener instead.
        super.setOnPageChangeListener(onPageChangeListener);
    }

    public void setAdapter(PagerAdapter adapter, boolean canLoop) {
        // Any other adapter type throws ClassCastException here.
        mAdapter = (CBPageAdapter<?>) adapter;
        this.canLoop = canLoop;
        mAdapter.setCanLoop(canLoop);
        mAdapter.setViewPager(this);
        super.setAdapter(mAdapter);
        // With 5 real pages and looping, this is 5 × 150 = 750, the first page of the middle copy.
        setCurrentItem(getFristItem(), false);
    }

    /** The first page shown: the start of the middle copy when looping, else 0. */
    public int getFristItem() {
        return canLoop && mAdapter != null ? mAdapter.getRealCount() * (CBPageAdapter.MULTIPLE_COUNT / 2) : 0;
    }

    public int getRealItem() {
        return mAdapter != null ? mAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false consumes nothing, so with scrolling off the pager neither swipes nor
        // reports taps.
        if (!isCanScroll) return false;
        if (onItemClickListener != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            } else if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(downX - ev.getX()) < touchSlop) {
                onItemClickListener.onItemClick(getRealItem());
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets child views keep touches while scrolling is off.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOuterPageChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isCanScroll() {
        return isCanScroll;
    }

    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (mAdapter == null) return;
        mAdapter.setCanLoop(canLoop);
        mAdapter.notifyDataSetChanged();
        // The adapter's count depends on looping (5 pages give 1500 or 5), so the data is
        // refreshed before moving to a start position that exists.
        super.setCurrentItem(canLoop ? getFristItem() : 0, false);
    }
}
