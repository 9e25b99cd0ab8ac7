/*
 * Wraps a RecyclerView in a pull-to-refresh frame and adds a refresh header with a rotating icon
 * and hint text, a load-more footer, and an empty or network-error panel. Callers pick a layout
 * through setLinearLayout, setGridLayout, setStaggeredGridLayout or setWaterFall, set an adapter
 * and a PullListener, and then report results with setRefreshCompleted and setLoadMoreCompleted.
 * The adapter observer and the scroll listener both call showEmptyView, showOrHideFooter or
 * scrollToHideFooter. Those methods decide whether the footer and empty panel show, using
 * mHasMore, mLoadMoreEnable, mIsShowEmpty and the list's scroll extent, offset and range. A
 * running vertical offset is rebuilt from stored item heights and passed to an OnScrollListener.
 */
package com.torderio.elearning.ui.widget.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hp.torderio.utils.DensityUtils;

import com.torderio.elearning.AnimIds;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.DimenRes;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StyleableIds;
import com.hp.torderio.widget.CustomLinearLayoutManager;
import com.hp.torderio.widget.RecycleViewDivider;
import com.teltator.pulltorefresh.PtrClassicFrameLayout;
import com.teltator.pulltorefresh.PtrDefaultHandler;
import com.teltator.pulltorefresh.PtrFrameLayout;
import com.teltator.pulltorefresh.PtrUIHandler;
import com.teltator.pulltorefresh.indicator.PtrIndicator;
import com.teltator.pulltorefresh.loadmore.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PullLoadMoreRecyclerView extends LinearLayout {

    private String mTag;

    /**
     * Set true when hideLastMoreView schedules its delayed upward scroll. Every onScrolled
     * callback resets it to false, and the delayed runnable checks it, so any scroll in the
     * meantime cancels that pending scroll.
     */
    private boolean mHideFooterAnimStart = false;
    private RecyclerView mRecyclerView;
    /**
     * True from autoRefresh or setRefreshing(true) until setRefreshCompleted. While true,
     * showEmptyView keeps the empty panel hidden even when the adapter is empty.
     */
    private boolean mIsRefreshing;
    private onReTryListener onReTryListener;
    /**
     * Pixel height read from the view attributes, or 0 when built from code. It sizes the divider
     * and is counted twice in the scroll that hideLastMoreView performs.
     */
    private float mDividerHeight;
    private Context mContext;
    private PtrClassicFrameLayout mFrameLayout;
    private PullListener mListener;
    private OnScrollListener mScrollListener;
    private boolean mLoadMoreEnable;
    /**
     * Starts true and is reset to true by every setRefreshCompleted. Only setLoadMoreCompleted can
     * clear it, and isScrollBottom can only return true after it is cleared.
     */
    private boolean mHasMore = true;
    private RecyclerView.Adapter mAdapter;

    /**
     * Last value from getScrollYDistance. showOrHideFooter compares it with
     * footer_scroll_threshold, and resetScrollData zeroes it.
     */
    private int mScrollDistance;
    private FrameLayout mEmptyViewContainer;
    private View mEmptyView;
    /**
     * Gate for showEmptyView. Only the empty-content and network-error setters set it, so the
     * empty panel never appears automatically before one of them is called.
     */
    private boolean mIsShowEmpty;
    private int maxOffsetY;

    /**
     * Kept in a field so removeHandler can detach the same instance from the frame.
     */
    PtrUIHandler ptrUIHandler;

    //各位置item的高度
    private List<Integer> mLinScrollList = new ArrayList<>();
    /**
     * Running sum of item heights assumed to lie above the first visible item; getScrollYDistance
     * adds the first item's hidden part to it.
     */
    private int baseResult = 0;
    //当前位置
    private int currentPosition = -1;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        // Inflating with a null root drops the layout_* attributes of the layout's root, which is
        // why the final addView supplies MATCH_PARENT params.
        View view = LayoutInflater.from(context).inflate(LayoutResourceIds.LAYOUT_PULL_LOAD_MORE, null);

        mFrameLayout = (PtrClassicFrameLayout) view.findViewById(ViewIds.ptr_frame_layout);
        mRecyclerView = (RecyclerView) view.findViewById(ViewIds.recycler_view);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        //禁用 回弹效果
        mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        // attrs is null when the view is built from code, so no divider decoration is added and
        // mDividerHeight stays 0.
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.PullLoadMoreRecyclerView, defStyleAttr, 0);
            int divideColor = typedArray.getColor(StyleableIds.PullLoadMoreRecyclerView_dividerColor, 0xffffff);
            mDividerHeight = typedArray.getDimension(StyleableIds.PullLoadMoreRecyclerView_dividerHeight, 0);
            typedArray.recycle();
            // The divider is added once here, for vertical orientation only; setWaterFall adds
            // another decoration on top of it.
            mRecyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, (int) mDividerHeight, divideColor));
        }
        //控制是否mRecyclerView的大小是否 能够改变
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mScrollListener != null) {
                    mScrollListener.onStatusChanged(newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll cancels a footer-hiding scroll queued by hideLastMoreView, because
                // its runnable checks this flag after 2000 ms.
                mHideFooterAnimStart = false;
                // The offset is recomputed on every scroll event, because getScrollYDistance
                // builds it up step by step as the first visible position changes.
                mScrollDistance = getScrollYDistance();
                if (mScrollListener != null) {
                    mScrollListener.onScroll(mScrollDistance, dy);
                }
                // Footer visibility is rechecked on each scroll, and at the bottom a delayed hide
                // may be scheduled.
                scrollToHideFooter();
            }
        });

        mEmptyViewContainer = (FrameLayout) view.findViewById(ViewIds.empty_view_container);
        mEmptyView = LayoutInflater.from(getContext()).inflate(LayoutResourceIds.LAYOUT_EMPTY_VIEW, null);
        mEmptyViewContainer.addView(mEmptyView);
        // 默认一开始不显示
        mEmptyViewContainer.setVisibility(View.GONE);

        // Acts only when a PullListener is set. It hides the load-more footer and the empty panel
        // before calling onRefresh, so neither stays visible under the refreshing header.
        mFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mListener != null) {
                    mFrameLayout.hideLoadMoreView();
                    if (mEmptyViewContainer.getVisibility() != GONE) {
                        mEmptyViewContainer.setVisibility(GONE);
                    }
                    mListener.onRefresh();
                }
            }
        });

        // The footer is shown after onLoadMore, even when no listener is set.
        mFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {
                if (mListener != null) {
                    mListener.onLoadMore();
                }
                mFrameLayout.showLoadMoreView();
            }
        });

        View headView = LayoutInflater.from(mFrameLayout.getContext()).inflate(LayoutResourceIds.LAYOUT_REFRESH_HEADER, null);
        final ImageView imgAnim = (ImageView) headView.findViewById(ViewIds.img_anim);
        final TextView txtPull = (TextView) headView.findViewById(ViewIds.txt_pull);

        // A linear interpolator keeps the header icon's rotation at constant speed instead of
        // easing in and out.
        final Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), AnimIds.refresh_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);

        mFrameLayout.setHeaderView(headView);
        ptrUIHandler = new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                txtPull.setText(getContext().getString(StringIds.refresh_pull_hint));
                // Starts the rotation only when none is attached, so repeated prepare callbacks do
                // not restart it; onUIRefreshComplete clears it so the next pull can start it
                // again.
                if (imgAnim.getAnimation() == null) {
                    imgAnim.startAnimation(operatingAnim);
                }
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                           PtrIndicator ptrIndicator) {
                // Once the pull passes the refresh offset, the text always asks to release; below
                // that offset, the frame status picks complete, loading or the pull hint.
                if (!ptrIndicator.isOverOffsetToRefresh()) {
                    if (status == PtrFrameLayout.PTR_STATUS_COMPLETE) {
                        txtPull.setText(context.getString(StringIds.refresh_complete));
                    } else if (status == PtrFrameLayout.PTR_STATUS_LOADING) {
                        txtPull.setText(context.getString(StringIds.refresh_loading));
                    } else {
                        txtPull.setText(context.getString(StringIds.refresh_pull_hint));
                    }
                } else {
                    txtPull.setText(context.getString(StringIds.refresh_release_hint));
                }

                // The icon fades in with pull distance as posY divided by header height, clamped
                // to 0 to 1. For example, a 120 px header pulled 60 px gives alpha 0.5, and pulled
                // 180 px gives 1.
                float f = (ptrIndicator.getCurrentPosY() * 1.0f / ptrIndicator.getHeaderHeight());
                if (f > 1) {
                    f = 1;
                }
                if (f <= 0) {
                    f = 0;
                }
                imgAnim.setAlpha(f);
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                // Both calls are needed so that getAnimation() returns null afterwards and
                // onUIRefreshPrepare restarts the rotation on the next pull.
                imgAnim.clearAnimation();
                imgAnim.setAnimation(null);
            }
        };
        mFrameLayout.addPtrUIHandler(ptrUIHandler);
        // The list fills this view (a horizontal LinearLayout would give a parentless child wrap size).
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Marks the view as refreshing at once, so showEmptyView suppresses the empty panel during the
     * 800 ms before the frame starts refreshing and calls onRefreshBegin.
     */
    public void autoRefresh() {
        mIsRefreshing = true;
        mFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFrameLayout.autoRefresh(true);
            }
        }, 800);
    }

    /**
     * Same as autoRefresh() but with a caller-given delay in milliseconds; the frame reference is
     * null-checked when the runnable runs.
     */
    public void autoRefresh(int netTime) {
        mIsRefreshing = true;
        mFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFrameLayout != null) {
                    mFrameLayout.autoRefresh(true);
                }
            }
        }, netTime);
    }

    public PtrClassicFrameLayout getFrameLayout() {
        return mFrameLayout;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public int getMaxOffsetY() {
        return maxOffsetY;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public int getScrollStatus() {
        return mRecyclerView.getScrollState();
    }

    /**
     * 获取Scroll的滚动距离
     */
    public int getScrollYDistance() {
        //当布局管理器为 LinearLayoutManager(垂直或者是 横向滑动时获取position)
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so grids set by setGridLayout also
            // take this branch and are tracked by the first visible position only.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView
                    .getLayoutManager();

            int position = layoutManager.findFirstVisibleItemPosition();

            View firstVisibleChildView = layoutManager.findViewByPosition(position);

            if (null != firstVisibleChildView) {
                int itemHeight = firstVisibleChildView.getHeight();

                // A position beyond the stored list means earlier positions were never recorded,
                // for example after a jump. It returns 0 and leaves baseResult and currentPosition
                // unchanged; a position equal to the size is appended below.
                if (position > mLinScrollList.size()) {
                    return 0;
                }

                // Each call stores the first visible item's height at its position. Later lookups
                // read the height of the item just above the new first item, or of the new first
                // item when moving up.
                if (position < mLinScrollList.size()) {
                    mLinScrollList.set(position, itemHeight);
                } else {
                    mLinScrollList.add(itemHeight);
                }

                //已经滑动// 之前是已经滑动过的
                if (currentPosition < position) {
                    if (position > 0) { //之前已经滑动出了屏幕一个item或者一个item之上(包括一个)根据这个item position的高度；去和目前的item距离顶部的high的坐标相比，得出滚动的距离

                        baseResult += (mLinScrollList.get(position - 1));//记录滚动的距离

                    } else {
                        baseResult = 0;//当前屏幕的item没有滚动出去
                    }

                } else if (currentPosition > position) {
                    // Moving up subtracts the height just stored for the new first item. Going
                    // back from 1 to 0 with a 200 px item 0 turns 200 into 0.
                    baseResult -= (mLinScrollList.get(position));
                }

                currentPosition = position;

                int scrollTop = firstVisibleChildView.getTop();

                // getTop() is zero or negative for a partly hidden first item, so subtracting it
                // adds the hidden part to the distance.
                return baseResult - scrollTop;
            }
        } else if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // Only the first span's first visible position is used. The distance is estimated as
            // position times that item's height minus its top, assuming equal heights. Example:
            // position 6, height 300, top -40 gives 1840.
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
            int[] firstVisibleChildPositions = new int[layoutManager.getSpanCount()];
            int l = 0;
            int firstVisibleChildPosition = layoutManager.findFirstVisibleItemPositions(firstVisibleChildPositions)[0];
            View firstVisibleChild = layoutManager.findViewByPosition(firstVisibleChildPosition);

            if (null != firstVisibleChild) {
                int itemHeight = firstVisibleChild.getHeight();
                int itemcount = firstVisibleChildPosition;
                l = itemcount * itemHeight;
                //Y轴滚动距离 = (第一个可视item总个数) * item高度 - 当前第一个可视item的top值
                int top = firstVisibleChild.getTop();
                return l - top;

            }
        }
        // Reached when there is no matching layout manager or no view for the first visible
        // position.
        return 0;
    }

    public View getmEmptyView() {
        return mEmptyView;
    }

    /**
     * setAdapter has already registered the same observer. A second registration on one adapter
     * throws IllegalStateException in RecyclerView's observable, and the empty catch absorbs it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            if (mEmptyDataObserver == null) mEmptyDataObserver = new AdapterDataObserver();
            if (mAdapter != null) {
                if (mEmptyDataObserver == null) mEmptyDataObserver = new AdapterDataObserver();
                mAdapter.registerAdapterDataObserver(mEmptyDataObserver);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Unregisters from the RecyclerView's current adapter. Unregistering an observer that
            // is not registered throws, and the catch swallows that exception.
            RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
            if (adapter != null) {
                adapter.unregisterAdapterDataObserver(mEmptyDataObserver);
            }
        } catch (Exception e) {

        }
    }

    /**
     * After this call, pulls no longer update the header text, icon alpha or rotation.
     */
    public void removeHandler() {
        mFrameLayout.removePtrUIHandler(ptrUIHandler);
    }

    /**
     * Overrides View.scrollBy to move the list's content instead of this container.
     */
    @Override
    public void scrollBy(int w, int h) {
        mRecyclerView.scrollBy(w, h);
    }

    public void scrollTo(int y) {
        mRecyclerView.scrollTo(0, y);
    }

    public void scrollToPosition(int staggerpositon) {
        mRecyclerView.scrollToPosition(staggerpositon);
    }

    /**
     * Jumping straight to position 0 skips the step-by-step bookkeeping in getScrollYDistance, so
     * the offset state is reset here. scrollToPosition does not reset it.
     */
    public void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
        resetScrollData();
    }

    /**
     * A null adapter is ignored. Otherwise the observer moves from the previous adapter to the new
     * one, so data changes on the new adapter drive the empty panel and the footer.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            if (mAdapter != null && mEmptyDataObserver != null) {
                try {
                    mAdapter.unregisterAdapterDataObserver(mEmptyDataObserver);
                } catch (Exception e) {

                }
            }
            mAdapter = adapter;
            mRecyclerView.setAdapter(adapter);
            if (mEmptyDataObserver == null) {
                mEmptyDataObserver = new AdapterDataObserver();
            }
            adapter.registerAdapterDataObserver(mEmptyDataObserver);
        }
    }

    public void setAutoLoadMoreEnable(boolean autoLoadMoreEnable) {
        mFrameLayout.setAutoLoadMoreEnable(autoLoadMoreEnable);
    }

    /**
     * Makes the inner empty view visible and arms mIsShowEmpty. The container's visibility is
     * still decided later by showEmptyView, and the retry button is hidden because this is a plain
     * empty state.
     */
    public void setEmptyViewContent(int imgId, int strId) {
        mEmptyView.setVisibility(VISIBLE);
        mIsShowEmpty = true;
        ((ImageView) mEmptyView.findViewById(ViewIds.empty_image)).setImageResource(imgId);
        ((TextView) mEmptyView.findViewById(ViewIds.empty_text)).setText(strId);
        ((Button) mEmptyView.findViewById(ViewIds.retry_button)).setVisibility(GONE);
    }

    /**
     * Same as the int overload, but takes styled text for the message.
     */
    public void setEmptyViewContent(int imgId, Spanned strId) {
        mEmptyView.setVisibility(VISIBLE);
        mIsShowEmpty = true;
        ((ImageView) mEmptyView.findViewById(ViewIds.empty_image)).setImageResource(imgId);
        ((TextView) mEmptyView.findViewById(ViewIds.empty_text)).setText(strId);
        ((Button) mEmptyView.findViewById(ViewIds.retry_button)).setVisibility(GONE);
    }

    /**
     * Only toggles this container's enabled flag. ViewGroup.setEnabled does not pass it to the
     * RecyclerView or the frame.
     */
    public void setEnable(boolean enabled) {
        setEnabled(enabled);
    }

    /**
     * Only swaps the reference. The handlers and header set up in initView stay on the frame from
     * the inflated layout.
     */
    public void setFrameLayout(PtrClassicFrameLayout frameLayout) {
        mFrameLayout = frameLayout;
    }

    public void setGridLayout(int spanCount) {
        // The manager is a GridLayoutManager, so getScrollYDistance treats it through its
        // LinearLayoutManager branch.
        GridLayoutManager manager = new CustomGridLayoutManager(mContext, spanCount, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
    }

    public void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * Records hasMore and passes the optional error text to the frame. notifyDataSetChanged runs
     * only when the list is idle and not laying out, because notifying during layout throws. That
     * notification reaches AdapterDataObserver.onChanged, which rechecks the empty panel and the
     * footer.
     */
    public void setLoadMoreCompleted(boolean hasMore, String... errorMsg) {
        mHasMore = hasMore;
        mFrameLayout.loadMoreComplete(hasMore, errorMsg);
        if (mAdapter != null && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && !mRecyclerView.isComputingLayout()) {
            mAdapter.notifyDataSetChanged();
        }
        // With no more pages, the footer check runs now instead of waiting for the next scroll.
        if (!hasMore) {
            scrollToHideFooter();
        }
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        // Kept locally as well, because the footer and empty logic here reads mLoadMoreEnable
        // instead of asking the frame.
        mLoadMoreEnable = loadMoreEnable;
        mFrameLayout.setLoadMoreEnable(loadMoreEnable);
    }

    private AdapterDataObserver mEmptyDataObserver;

    /**
     * Only the full onChanged rechecks the empty panel and the footer. Range inserts and removals
     * do nothing beyond super, so those updates need notifyDataSetChanged to refresh the state.
     */
    private class AdapterDataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            showEmptyView();
            showOrHideFooter();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            super.onItemRangeInserted(start, count);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            super.onItemRangeRemoved(start, count);
        }
    }

    /**
     * After 2000 ms, if no scroll has cleared the flag and the list is idle, it scrolls up by the
     * footer height plus twice the divider height, with 40 dp as the fallback height. Example: a
     * 100 px footer with a 2 px divider scrolls by -104.
     */
    private void hideLastMoreView() {
        mHideFooterAnimStart = true;
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHideFooterAnimStart && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    int footerHeight = mFrameLayout.getFooterHeight();
                    if (footerHeight <= 0) {
                        footerHeight = DensityUtils.dp2px(getContext(), 40);
                    }
                    mRecyclerView.smoothScrollBy(0, -(int) (footerHeight + mDividerHeight * 2));
                }
            }
        }, 2000);
    }


    /**
     * Like setEmptyViewContent, but also colours the text and shows a retry button. The click
     * handler reads onReReTryListener only when clicked, so a listener set later still takes
     * effect.
     */
    public void setNetworkErrorViewContent(int imgId, int strId) {
        mEmptyView.setVisibility(VISIBLE);
        mIsShowEmpty = true;
        ((ImageView) mEmptyView.findViewById(ViewIds.empty_image)).setImageResource(imgId);
        TextView tv = (TextView) mEmptyView.findViewById(ViewIds.empty_text);
        tv.setText(strId);

        tv.setTextColor(mContext.getResources().getColor(ColorRes.network_error_text));
        Button btn = (Button) mEmptyView.findViewById(ViewIds.retry_button);
        btn.setVisibility(VISIBLE);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReTryListener != null)
                    onReTryListener.onTry();
            }
        });
    }

    /**
     * Arms mIsShowEmpty but hides the inner empty view, so showEmptyView may reveal an empty
     * container.
     */
    public void setNetworkErrorViewStatus() {
        mIsShowEmpty = true;
        mEmptyView.setVisibility(GONE);
    }


    public void setOnPullListener(PullListener listener) {
        mListener = listener;
    }

    public void setOnReTryListener(onReTryListener onReTryListener) {
        this.onReTryListener = onReTryListener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * Resets mHasMore to true for the new first page and writes the frame's own load-more flags
     * back into it. The adapter is notified after 200 ms, and only when the list is idle and not
     * laying out.
     */
    public void setRefreshCompleted() {
        mIsRefreshing = false;
        mFrameLayout.refreshComplete();
        mHasMore = true;
        mFrameLayout.setLoadMoreEnable(mFrameLayout.isLoadMoreEnable());
        mFrameLayout.setAutoLoadMoreEnable(mFrameLayout.isAutoLoadMoreEnable());
        if (mAdapter != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mRecyclerView.isComputingLayout()) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }, 200);

        }
    }

    public void setRefreshEnable(boolean refreshEnable) {
        mFrameLayout.setRefreshEnable(refreshEnable);
    }

    public void setRefreshing(boolean refreshing) {
        mIsRefreshing = refreshing;
    }

    public void setStaggeredGridLayout(int spanCount) {
        // A plain staggered manager that getScrollYDistance handles with its equal-height
        // estimate.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(spanCount, //列数
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
    }

    public void setTag(String tag) {
        mTag = tag;
        super.setTag(tag);
    }

    /**
     * Two columns with GAP_HANDLING_NONE, and span assignments are invalidated on every scroll
     * event. Each call adds another scroll listener and another SpaceItemDecoration, so it is
     * meant to be called once.
     */
    public void setWaterFall() {
        CustomStaggeredGridLayoutManager layoutManager = new CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                layoutManager.invalidateSpanAssignments();
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(decoration);
    }

    public void showEmptyView() {
        // Does nothing until an adapter is set and one of the empty or error setters has armed
        // mIsShowEmpty. The container shows only when the adapter has no items and no refresh is
        // marked.
        if (mAdapter != null && mIsShowEmpty) {
            int adapterItemCount = mLoadMoreEnable ? mAdapter.getItemCount() - 1 : mAdapter.getItemCount();
            if (mAdapter.getItemCount() == 0 && !mIsRefreshing) {
                mEmptyViewContainer.setVisibility(VISIBLE);
            } else {
                mEmptyViewContainer.setVisibility(GONE);
            }
        }
    }

    /**
     * Exceptions from the frame are printed and not rethrown.
     */
    public void showEmptyViewOnFooter(View customView) {
        try {
            if (mFrameLayout != null) {
                mFrameLayout.showEmptyViewOnFooter(customView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showEmptyViews() {
        mEmptyViewContainer.setVisibility(VISIBLE);
    }

    public void showErrorView(Throwable e) {
        mFrameLayout.showFailView(e);
    }

    public void showOrHideFooter() {
        // At the bottom with no more pages and a small offset: if the content fits on one screen,
        // the footer is hidden unless the frame shows its footer empty view; otherwise it is shown
        // when load-more is enabled. Anywhere else it is shown when load-more is enabled.
        if (isScrollBottom() && mScrollDistance <= getResources().getDimension(DimenRes.footer_scroll_threshold)) {
            // 加载完毕
            if (!isThanContainerView()) {
                // 内容不超过一屏时隐藏加载更多
                if (!mFrameLayout.isFooterEmptyShow()) {
                    mFrameLayout.hideLoadMoreView();
                }
            } else {
                if (mLoadMoreEnable) {
                    mFrameLayout.showLoadMoreView();
                }
            }
        } else {
            // 未加载完毕，显示加载更多
            if (mLoadMoreEnable) {
                mFrameLayout.showLoadMoreView();
            }
        }
    }

    private boolean isScrollBottom() {
        // True only when the viewport's end reaches the content end and no more pages remain.
        // Example: extent 1000 plus offset 500 against range 1500 counts as bottom.
        return mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset()
                >= mRecyclerView.computeVerticalScrollRange() && !mHasMore;
    }


    private boolean isThanContainerView() {
        // True when the content height differs from the viewport height. Example: extent 1000 and
        // range 1000 means the content fits, so this returns false.
        return mRecyclerView.computeVerticalScrollExtent() != mRecyclerView.computeVerticalScrollRange();
    }

    public void smoothScrollBy(int w, int h) {
        mRecyclerView.smoothScrollBy(w, h);
    }

    public void smoothScrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }

    public void smoothScrollToTop(int staggerpositon) {
        mRecyclerView.smoothScrollToPosition(staggerpositon);
    }

    /**
     * onRefresh comes from the header pull through onRefreshBegin, and onLoadMore comes from the
     * frame's load-more trigger.
     */
    public interface PullListener {

        void onLoadMore();

        void onNoMore();

        void onRefresh();
    }

    public interface onReTryListener {
        void onTry();
    }

    public interface OnScrollListener {

        void onScroll(int scrollY, int dy);

        void onStatusChanged(int newState);
    }


    /**
     * 重置滚动数据
     */
    private void resetScrollData() {
        // Returns getScrollYDistance to its first-call state: with currentPosition at -1, the next
        // reading at position 0 starts from 0. The stored item heights are kept.
        baseResult = 0;
        currentPosition = -1;
        mScrollDistance = 0;
    }

    private void scrollToHideFooter() {
        // Same content-fits check as showOrHideFooter, but without the bottom test. If the list is
        // then at the bottom with no more pages, load-more enabled and the footer showing, a
        // delayed hide is queued.
        if (!isThanContainerView()) {
            if (!mFrameLayout.isFooterEmptyShow()) {
                // 内容不超过一屏时隐藏加载更多
                mFrameLayout.hideLoadMoreView();
            }
        } else {
            if (mLoadMoreEnable) {
                mFrameLayout.showLoadMoreView();
            }
        }
        if (isScrollBottom() && mLoadMoreEnable && mFrameLayout.isLoadMoreShow()) {
            hideLastMoreView();
        }
    }
}
