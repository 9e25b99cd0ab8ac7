/*
 * Wraps a pull-to-refresh frame around a RecyclerView, with an empty-state container and a
 * load-more footer, and passes the frame's refresh and load-more events to a PullListener. Each
 * scroll event updates a running estimate of the scroll offset in getScrollYDistance. It then runs
 * scrollToHideFooter, which shows or hides the footer based on whether the content overflows the
 * viewport and whether the end has been reached. An adapter observer re-checks the empty view and
 * footer when the adapter reports a full data change. Callers set a layout manager before
 * setAdapter and report results through setRefreshCompleted and setLoadMoreCompleted, which reset
 * or record the mHasMore flag that the footer logic reads.
 */
package com.teltator.pulltorefresh.widget.pulltorefresh;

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
import com.teltator.pulltorefresh.PtrClassicFrameLayout;
import com.teltator.pulltorefresh.PtrDefaultHandler;
import com.teltator.pulltorefresh.PtrFrameLayout;
import com.teltator.pulltorefresh.PtrUIHandler;
import com.teltator.pulltorefresh.R;
import com.teltator.pulltorefresh.indicator.PtrIndicator;
import com.teltator.pulltorefresh.loadmore.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新控件
 */

public class PullLoadMoreRecyclerView extends LinearLayout {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private PtrClassicFrameLayout mFrameLayout;
    private RecyclerView.Adapter mAdapter;
    /**
     * Local copy of the flag given to setLoadMoreEnable; the footer logic and showEmptyView read
     * this copy, while the frame keeps its own.
     */
    private boolean mLoadMoreEnable;
    /**
     * Starts true, is set by setLoadMoreCompleted and is forced back to true by
     * setRefreshCompleted; isScrollBottom can only report the bottom while this is false.
     */
    private boolean mHasMore = true;
    /**
     * Turned on by the empty-content and network-error setters; showEmptyView does nothing until
     * it is true, and nothing in this class sets it back to false.
     */
    private boolean mIsShowEmpty;
    private OnScrollListener mScrollListener;
    private PullListener mListener;
    private View mEmptyView;
    private FrameLayout mEmptyViewContainer;
    private onReTryListener onReTryListener;
    private float mDividerHeight;
    /**
     * Set by hideLastMoreView and cleared by every onScrolled call, so any scroll within the 2
     * second delay cancels the pending footer-hiding scroll.
     */
    private boolean mHideFooterAnimStart = false;
    private String mTag;
    /**
     * Kept in a field so removeHandler can detach the same instance that initView registered.
     */
    PtrUIHandler ptrUIHandler;
    private List<Integer> mLinScrollList = new ArrayList<>();//各位置条目的高度
    /**
     * True from autoRefresh, or from setRefreshing, until setRefreshCompleted; showEmptyView keeps
     * the empty container hidden while it is true.
     */
    private boolean mIsRefreshing;
    /**
     * Latest offset estimate, refreshed on each scroll event and zeroed by resetScrollData;
     * showOrHideFooter compares it with the title-bar height.
     */
    private int mScrollDistance;
    /**
     * Running sum of the recorded heights of the items above currentPosition in the linear branch
     * of getScrollYDistance.
     */
    private int baseResult = 0;
    /**
     * -1 means no position has been measured yet, so the first measurement counts as a downward
     * move.
     */
    private int currentPosition = -1;
    /**
     * Created lazily and shared by every adapter this view is given; setAdapter moves it from the
     * old adapter to the new one.
     */
    private AdapterDataObserver mEmptyDataObserver;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        // Inflated without a parent, so the layout's root parameters are not applied; the inflated
        // tree is attached to this LinearLayout by addView at the end of initView.
        View view = LayoutInflater.from(context).inflate(R.layout.home_pull_loadmore_layout, null);
        mFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.recycler_view_frame);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The divider is added only when XML attributes are present; a view built in code gets no
        // divider, and mDividerHeight stays 0, which hideLastMoreView later relies on.
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.PullToRefresh, defStyle, 0);
            // Calls to obtainStyledAttributes are paired with recycle() once the values are read.
            int mDividerColor = typedArray.getColor(R.styleable.PullToRefresh_recyclerViewDivider, 0xffffff);
            mDividerHeight = typedArray.getDimension(R.styleable.PullToRefresh_recyclerViewDividerHeight, 0);
            typedArray.recycle();
            RecycleViewDivider divider = new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, (int) mDividerHeight, mDividerColor);
            mRecyclerView.addItemDecoration(divider);
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Forwards scroll-state changes as they are, while each scroll event also refreshes the
        // offset estimate and the footer state.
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
                // A scroll in progress means the user moved, so a footer hide scheduled earlier
                // must not fire.
                mHideFooterAnimStart = false;
                // getScrollYDistance updates baseResult and currentPosition as a side effect, so
                // it has to run on every scroll event to keep the running sum continuous.
                mScrollDistance = getScrollYDistance();
                if (mScrollListener != null) {
                    mScrollListener.onScroll(mScrollDistance, dy);
                }
                scrollToHideFooter();
            }
        });
        // The empty view is inflated once into its container and stays hidden until showEmptyView
        // decides otherwise.
        mEmptyViewContainer = (FrameLayout) view.findViewById(R.id.emptyView);
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_empty, null);
        mEmptyViewContainer.addView(mEmptyView);
        mEmptyViewContainer.setVisibility(View.GONE);

        // With no PullListener set, a pull still triggers the frame but neither the footer nor the
        // empty container is touched.
        mFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The footer and the empty container are hidden before the listener reloads, so
                // stale content is not shown during the refresh.
                if (mListener != null) {
                    mFrameLayout.hideLoadMoreView();
                    if (mEmptyViewContainer.getVisibility() != GONE) {
                        mEmptyViewContainer.setVisibility(View.GONE);
                    }
                    mListener.onRefresh();
                }
            }
        });
        // The listener is called first and the footer is then shown as the loading indicator; the
        // footer is shown even if no listener is set.
        mFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                if (mListener != null) {
                    mListener.onLoadMore();
                }
                mFrameLayout.showLoadMoreView();
            }
        });

        View headerView = LayoutInflater.from(mFrameLayout.getContext()).inflate(R.layout.home_layout_header, null);
        ImageView img_pull_refresh = (ImageView) headerView.findViewById(R.id.img_pull_refresh);
        TextView txt_pull_refresh = (TextView) headerView.findViewById(R.id.txt_pull_refresh);
        // The header animation is loaded once and reused for every pull; the linear interpolator
        // gives it a constant speed.
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.home_article_loading);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mFrameLayout.setHeaderView(headerView);
        ptrUIHandler = new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                txt_pull_refresh.setText(getContext().getString(R.string.pull_to_refresh));
                // Skipping the start when an animation is already attached avoids restarting it on
                // repeated prepare calls; onUIRefreshComplete detaches it so the next pull starts
                // it again.
                if (img_pull_refresh.getAnimation() == null) {
                    img_pull_refresh.startAnimation(operatingAnim);
                }
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                img_pull_refresh.clearAnimation();
                img_pull_refresh.setAnimation(null);
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
                // The text follows the refresh threshold first and falls back to the status byte
                // only while the pull is below the threshold.
                if (ptrIndicator.isOverOffsetToRefresh()) {
                    txt_pull_refresh.setText(context.getString(R.string.pull_will_refresh));
                } else {
                    // 4: 刷新完成, 3: 正在刷新
                    if (status == 4) {
                        txt_pull_refresh.setText(context.getString(R.string.pull_complete));
                    } else if (status == 3) {
                        txt_pull_refresh.setText(context.getString(R.string.pull_refreshing));
                    } else {
                        txt_pull_refresh.setText(context.getString(R.string.pull_to_refresh));
                    }
                }
                float currentPos = ptrIndicator.getCurrentPosY();
                // Icon alpha is the pull distance divided by the header height, clamped to 0..1; a
                // 100px header pulled 50px gives 0.5, and pulled 150px gives 1.
                float percent = 1.0f * currentPos / (ptrIndicator.getHeaderHeight());
                float alph = percent;
                if (alph > 1) {
                    alph = 1;
                }
                if (alph <= 0) {
                    alph = 0;
                }
                img_pull_refresh.setAlpha(alph);
            }
        };
        mFrameLayout.addPtrUIHandler(ptrUIHandler);

        addView(view);
    }

    /**
     * 是否滑动到最后
     */
    private boolean isScrollBottom() {
        // True only when the viewport reaches the end of the content and no more data exists; with
        // extent 800, offset 1200 and range 2000 the sum equals the range, but the result is still
        // false while mHasMore is true.
        return mRecyclerView.computeVerticalScrollExtent()
                + mRecyclerView.computeVerticalScrollOffset()
                >= mRecyclerView.computeVerticalScrollRange()
                && !mHasMore;
    }

    /**
     * 内容是否超出容器大小
     */
    private boolean isThanContainerView() {
        // Compares for inequality, so content shorter than the viewport (extent equal to range,
        // e.g. three short rows) counts as not overflowing.
        return mRecyclerView.computeVerticalScrollExtent()
                != mRecyclerView.computeVerticalScrollRange();
    }

    /**
     * After 2 seconds, if the flag is still set and the list is idle, the list scrolls back up by
     * the footer height plus two divider heights; a 120px footer with 2px dividers gives a scroll
     * of -124px.
     */
    private void hideLastMoreView() {
        mHideFooterAnimStart = true;
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHideFooterAnimStart && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    int footerHeight = mFrameLayout.getFooterHeight();
                    // A footer that has not been measured yet falls back to 40dp, converted to
                    // pixels by DensityUtils.
                    if (footerHeight <= 0) {
                        footerHeight = DensityUtils.dp2px(getContext(), 40f);
                    }
                    mRecyclerView.smoothScrollBy(
                            0,
                            -(int) (footerHeight + 2 * mDividerHeight)
                    );
                }
            }
        }, 2000);
    }

    /**
     * Clears the running offset after a jump, so the next measurement rebuilds it: currentPosition
     * -1 makes any position a downward move, and position 0 sets baseResult to 0.
     */
    private void resetScrollData() {
        baseResult = 0;
        currentPosition = -1;
        mScrollDistance = 0;
    }

    /**
     * 根据内容是否超出容器显示或隐藏尾部，滚动到底部时延迟隐藏尾部
     */
    private void scrollToHideFooter() {
        // The footer is hidden when the content fits, unless the frame is showing its empty footer
        // view; it is shown when the content overflows and load-more is enabled.
        if (!isThanContainerView()) {
            if (!mFrameLayout.isFooterEmptyShow()) {
                mFrameLayout.hideLoadMoreView();
            }
        } else {
            if (mLoadMoreEnable) {
                mFrameLayout.showLoadMoreView();
            }
        }
        //滚动到底部，并且可以显示尾部，这个时候去隐藏尾部
        if (isScrollBottom()) {
            if (mLoadMoreEnable && mFrameLayout.isLoadMoreShow()) {
                hideLastMoreView();
            }
        }
    }

    public void autoRefresh() {
        // Marked as refreshing at once, so showEmptyView keeps the empty container hidden during
        // the 800 ms wait before the frame starts refreshing.
        mIsRefreshing = true;
        mFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFrameLayout.autoRefresh(true);
            }
        }, 800);
    }

    /**
     * 延迟指定毫秒后自动刷新
     *
     * @param offSet 延迟毫秒数
     */
    public void autoRefresh(int offSet) {
        // Same as autoRefresh(), but with a caller-chosen delay and a null check on the frame when
        // the runnable runs.
        mIsRefreshing = true;
        mFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFrameLayout != null) {
                    mFrameLayout.autoRefresh(true);
                }
            }
        }, offSet);
    }

    public PtrClassicFrameLayout getFrameLayout() {
        return mFrameLayout;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public int getScrollStatus() {
        return mRecyclerView.getScrollState();
    }

    /**
     * 得到recycleView的滑动距离
     *
     * @return 距离
     */
    public int getScrollYDistance() {
        // Estimates the vertical scroll offset, since RecyclerView does not report one directly.
        // For linear and grid managers it adds up the recorded heights of the items above the
        // first visible one. Example: item 0 is 200px tall and item 1 is now first, with top -50,
        // so baseResult becomes 200 and the result is 250. Only the linear branch and staggered
        // grid managers are measured; any other manager yields 0.
        int position;
        int firstVisiblePosition;
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            position = layoutManager.findFirstVisibleItemPosition();
            View firstVisibleChildView = layoutManager.findViewByPosition(position);
            if (firstVisibleChildView != null) {
                int itemHeight = firstVisibleChildView.getHeight();
                // If the first visible position skips past the recorded heights, for example
                // position 5 with only 3 heights stored, the heights in between are unknown, so 0
                // is returned and no state changes.
                if (position > mLinScrollList.size()) {
                    return 0;
                }
                // The height is measured again at every event because item heights can change
                // after binding; a position equal to the list size appends a new entry.
                if (position < mLinScrollList.size()) {
                    mLinScrollList.set(position, itemHeight);
                } else {
                    mLinScrollList.add(itemHeight);
                }
                // Moving down adds the height stored just before the new first position, and
                // moving up subtracts the height stored at the new one. The running total
                // therefore only stays accurate while scrolling is continuous, which is why
                // scrollToTop resets it.
                if (currentPosition < position) {
                    if (position > 0) {
                        baseResult = baseResult + mLinScrollList.get(position - 1);
                    } else {
                        baseResult = 0;
                    }
                } else if (currentPosition > position) {
                    // Example of an upward move: going from position 2 back to 1 subtracts the
                    // stored height of item 1, leaving only item 0 in the sum.
                    baseResult = baseResult - mLinScrollList.get(position);
                }
                currentPosition = position;
                // getTop is zero or negative for a first item that is partly scrolled off, so
                // subtracting it adds the hidden part to the offset.
                return baseResult - firstVisibleChildView.getTop();
            }
        } else if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // Staggered grids multiply the first span's first visible position by that item's own
            // height; position 4 with height 300 and top -20 gives 1220.
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
            int[] arrPos = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(arrPos);
            firstVisiblePosition = arrPos[0];
            View firstVisibleChildView = staggeredGridLayoutManager.findViewByPosition(firstVisiblePosition);
            if (firstVisibleChildView != null) {
                int itemHeight = firstVisibleChildView.getHeight();
                position = (firstVisiblePosition) * itemHeight;
                return position - firstVisibleChildView.getTop();
            }
        }
        return 0;
    }

    public View getmEmptyView() {
        return mEmptyView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow unregisters the observer, so it is registered again here; if
        // setAdapter already registered it, RecyclerView's observable throws
        // IllegalStateException, which the catch discards.
        try {
            if (mEmptyDataObserver == null)
                mEmptyDataObserver = new AdapterDataObserver();
            if (mAdapter != null) {
                if (mEmptyDataObserver == null)
                    mEmptyDataObserver = new AdapterDataObserver();
                mAdapter.registerAdapterDataObserver(mEmptyDataObserver);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Unregisters from whichever adapter the RecyclerView holds now; the exception from
            // unregistering an observer that is not registered is ignored.
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter != null)
                adapter.unregisterAdapterDataObserver(mEmptyDataObserver);
        } catch (Exception ex) {
        }
    }

    /**
     * After this, the header icon and text no longer follow the pull.
     */
    public void removeHandler() {
        mFrameLayout.removePtrUIHandler(ptrUIHandler);
    }

    @Override
    public void scrollBy(int x, int y) {
        mRecyclerView.scrollBy(x, y);
    }

    public void scrollTo(int offset) {
        mRecyclerView.scrollTo(0, offset);
    }

    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    /**
     * A jump to the top breaks the running height sum, so the scroll estimate is reset along with
     * the position.
     */
    public void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
        resetScrollData();
    }

    /**
     * Note : ensure the recyclerview setLayoutManager first, then setAdapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        // A null adapter is ignored, which leaves the current adapter and its observer in place.
        if (adapter != null) {
            // Moves the shared observer off the previous adapter first; if it was not registered
            // there, for example after a detach, the IllegalStateException is ignored.
            if (mAdapter != null && mEmptyDataObserver != null) {
                try {
                    mAdapter.unregisterAdapterDataObserver(mEmptyDataObserver);
                } catch (IllegalStateException e) {
                }
            }
            mAdapter = adapter;
            mRecyclerView.setAdapter(adapter);
            if (mEmptyDataObserver == null)
                mEmptyDataObserver = new AdapterDataObserver();
            adapter.registerAdapterDataObserver(mEmptyDataObserver);
        }
    }

    public void setAutoLoadMoreEnable(boolean autoLoadMoreEnable) {
        // Passed only to the frame; no local copy is kept.
        mFrameLayout.setAutoLoadMoreEnable(autoLoadMoreEnable);
    }

    /**
     * Shows the empty view and makes it eligible for showEmptyView, but the container itself
     * appears only when showEmptyView decides the list is empty.
     */
    public void setEmptyViewContent(int iconRes, int stringRes) {
        mEmptyView.setVisibility(View.VISIBLE);
        mIsShowEmpty = true;
        ((ImageView) mEmptyView.findViewById(R.id.img_none_icon)).setImageResource(iconRes);
        ((TextView) mEmptyView.findViewById(R.id.txt_none_content)).setText(stringRes);
        ((Button) mEmptyView.findViewById(R.id.btn_try_again)).setVisibility(View.GONE);
    }

    public void setEmptyViewContent(int iconRes, Spanned txtEmptyContent) {
        mEmptyView.setVisibility(View.VISIBLE);
        mIsShowEmpty = true;
        ((ImageView) mEmptyView.findViewById(R.id.img_none_icon)).setImageResource(iconRes);
        ((TextView) mEmptyView.findViewById(R.id.txt_none_content)).setText(txtEmptyContent);
        ((Button) mEmptyView.findViewById(R.id.btn_try_again)).setVisibility(View.GONE);
    }

    public void setEnable(boolean enabled) {
        setEnabled(enabled);
    }

    /**
     * Only replaces the reference; the new frame gets none of the handlers, header or listeners
     * set up in initView and is not added to this layout.
     */
    public void setFrameLayout(PtrClassicFrameLayout frameLayout) {
        mFrameLayout = frameLayout;
    }

    /**
     * 设置网格布局
     */
    public void setGridLayout(int spanCount) {
        // A GridLayoutManager subclass, so getScrollYDistance measures it through the linear
        // branch.
        GridLayoutManager gridLayoutManager = new CustomGridLayoutManager(mContext, spanCount, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * 设置线性布局
     */
    public void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    public void setLoadMoreCompleted(boolean hasMore, String... content) {
        // Stores the result before the footer logic runs so that isScrollBottom sees the new
        // value.
        mHasMore = hasMore;
        mFrameLayout.loadMoreComplete(hasMore, content);
        // The data refresh runs only while the list is idle and not laying out, since RecyclerView
        // rejects data-change notifications during layout.
        if (mAdapter != null && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && !mRecyclerView.isComputingLayout()) {
            mAdapter.notifyDataSetChanged();
        }
        // With no more data, the footer check is run again at once, so a list already at the
        // bottom can slide its footer away.
        if (!mHasMore) {
            //没有更多时处理尾部
            scrollToHideFooter();
        }
    }

    /**
     * 设置加载更多
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mLoadMoreEnable = loadMoreEnable;
        mFrameLayout.setLoadMoreEnable(loadMoreEnable);
    }

    public void setNetworkErrorViewContent(int iconRes, int stringRes) {
        // Unlike setEmptyViewContent, this shows the retry button; its click listener reads
        // onReTryListener at click time, so a listener set later still applies.
        mEmptyView.setVisibility(View.VISIBLE);
        mIsShowEmpty = true;
        ((ImageView) mEmptyView.findViewById(R.id.img_none_icon)).setImageResource(iconRes);
        TextView txtNoneContent = (TextView) mEmptyView.findViewById(R.id.txt_none_content);
        txtNoneContent.setText(stringRes);
        txtNoneContent.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        Button btnTryAgain = (Button) mEmptyView.findViewById(R.id.btn_try_again);
        btnTryAgain.setVisibility(View.VISIBLE);
        btnTryAgain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReTryListener != null) {
                    onReTryListener.onTry();
                }
            }
        });
    }

    public void setNetworkErrorViewStatus() {
        // Makes the empty container eligible for display but hides its content view, so the
        // container can turn visible with nothing inside it.
        mIsShowEmpty = true;
        mEmptyView.setVisibility(View.GONE);
    }

    public void setOnPullListener(PullListener listener) {
        mListener = listener;
    }

    public void setOnReTryListener(onReTryListener listener) {
        onReTryListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * onScroll receives the estimated total vertical offset together with the raw dy of that
     * event.
     */
    public interface OnScrollListener {
        void onScroll(int scrollDistance, int dy);

        void onStatusChanged(int status);
    }

    public interface PullListener {
        public void onLoadMore();

        public void onRefresh();

        public void onNoMore();
    }

    public interface onReTryListener {
        void onTry();
    }

    public void setRefreshCompleted() {
        // Resetting mHasMore to true lets a freshly refreshed list load more pages again, and
        // re-applying the frame's own load-more flags reuses the values it already holds.
        mIsRefreshing = false;
        mFrameLayout.refreshComplete();
        mHasMore = true;
        mFrameLayout.setLoadMoreEnable(mFrameLayout.isLoadMoreEnable());
        mFrameLayout.setAutoLoadMoreEnable(mFrameLayout.isAutoLoadMoreEnable());
        if (mAdapter != null) {
            // The data refresh waits 200 ms and is skipped if the list is scrolling or computing
            // layout at that moment.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                            && !mRecyclerView.isComputingLayout()) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }, 200);
        }
    }

    /**
     * 设置是否允许下拉刷新
     */
    public void setRefreshEnable(boolean refreshEnable) {
        mFrameLayout.setRefreshEnable(refreshEnable);
    }

    public void setRefreshing(boolean refreshing) {
        mIsRefreshing = refreshing;
    }

    /**
     * 设置StaggeredGrid布局
     */
    public void setStaggeredGridLayout(int spanCount) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
    }

    /**
     * An overload taking a String, not an override of setTag(Object); it keeps a local copy and
     * also sets the view tag.
     */
    public void setTag(String tag) {
        mTag = tag;
        super.setTag(tag);
    }

    /**
     * 设置瀑布流
     */
    public void setWaterFall() {
        // Two vertical columns with gap handling off; span assignments are invalidated on every
        // scroll event, and each call adds another scroll listener and decoration.
        final CustomStaggeredGridLayoutManager customStaggeredGridLayoutManager = new CustomStaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0);
        customStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // 优化 解决item跳动
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                customStaggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
        mRecyclerView.setLayoutManager(customStaggeredGridLayoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public void showEmptyView() {
        // Does nothing until an empty or error content setter has run and an adapter is set.
        if (mAdapter != null && mIsShowEmpty) {
            if (mLoadMoreEnable) {
                // With load-more enabled, an adapter reporting exactly one item counts as empty;
                // without it, zero items does. A refresh in progress keeps the container hidden in
                // both cases.
                if (mAdapter.getItemCount() == 1 && !mIsRefreshing) {
                    mEmptyViewContainer.setVisibility(View.VISIBLE);
                } else {
                    mEmptyViewContainer.setVisibility(View.GONE);
                }
            } else {
                if (mAdapter.getItemCount() == 0 && !mIsRefreshing) {
                    mEmptyViewContainer.setVisibility(View.VISIBLE);
                } else {
                    mEmptyViewContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    public void showEmptyViewOnFooter(View view) {
        try {
            if (mFrameLayout != null) {
                // Exceptions from the frame are printed and otherwise ignored.
                mFrameLayout.showEmptyViewOnFooter(view);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showErrorView(Throwable throwable) {
        mFrameLayout.showFailView(throwable);
    }

    public void showOrHideFooter() {
        // Near the top (offset at most the title-bar height) with no more data and the end
        // reached, the footer follows the overflow rule; in every other case it is shown if
        // load-more is enabled.
        if (isScrollBottom() && mScrollDistance <= getResources().getDimension(R.dimen.title_bar_size)) {
            if (!isThanContainerView()) {
                if (!mFrameLayout.isFooterEmptyShow()) {
                    mFrameLayout.hideLoadMoreView();
                }
            } else {
                if (mLoadMoreEnable) {
                    mFrameLayout.showLoadMoreView();
                }
            }
        } else {
            if (mLoadMoreEnable) {
                mFrameLayout.showLoadMoreView();
            }
        }
    }

    public void smoothScrollBy(int dx, int dy) {
        mRecyclerView.smoothScrollBy(dx, dy);
    }

    public void smoothScrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }

    public void smoothScrollToTop(int position) {
        mRecyclerView.smoothScrollToPosition(position);
    }

    /**
     * Only onChanged reacts, so full notifyDataSetChanged calls update the empty view and footer;
     * the inserted and removed overrides only call the empty base methods.
     */
    private class AdapterDataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            showEmptyView();
            showOrHideFooter();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
        }
    }

}
