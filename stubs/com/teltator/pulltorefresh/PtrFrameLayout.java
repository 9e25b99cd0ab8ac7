/*
 * Unlike the library's frame, a pull moves neither the header nor the content. moveTo only records
 * the raw finger distance in the indicator and tells the UI handlers, with no pull resistance and
 * no scrolling animation.
 */
package com.teltator.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.teltator.pulltorefresh.indicator.PtrIndicator;
import com.teltator.pulltorefresh.loadmore.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the pull-to-refresh library's (CommonPullToRefresh, not served) frame: a downward
 * pull past the header's height while the content is at its top starts a refresh, and scrolling
 * the content RecyclerView to its end asks for more while load-more is on and more is left. The
 * load-more footer is kept as state only (no footer row is drawn).
 */
public class PtrFrameLayout extends FrameLayout {
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private final PtrIndicator indicator = new PtrIndicator();
    private PtrHandler ptrHandler;
    private OnLoadMoreListener loadMoreListener;
    private View header;
    private View content;
    private byte status = PTR_STATUS_INIT;
    private boolean refreshEnable = true;
    private boolean loadMoreEnable;
    private boolean autoLoadMoreEnable = true;
    private boolean loadingMore;
    private boolean hasMore = true;

    /** As the library's frame, it takes the whole width it is offered, not its rows' width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
    private boolean loadMoreShow;
    private boolean footerEmptyShow;
    private float downY;
    private float downX;
    private boolean disableWhenHorizontalMove;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != header && content == null) {
            content = child;
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (!recyclerView.canScrollVertically(1) && autoLoadMoreEnable) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    private void loadMore() {
        if (loadMoreEnable && hasMore && !loadingMore && status != PTR_STATUS_LOADING && loadMoreListener != null) {
            loadingMore = true;
            loadMoreListener.loadMore();
        }
    }

    /** While set, a move that is more sideways than down is left to the children (horizontal lists). */
    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && canPull() && ev.getY() > downY
                && !(disableWhenHorizontalMove && Math.abs(ev.getX() - downX) > ev.getY() - downY)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int pulled = (int) Math.max(0, ev.getY() - downY);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!canPull()) return false;
                if (status == PTR_STATUS_INIT) {
                    status = PTR_STATUS_PREPARE;
                    for (PtrUIHandler h : new ArrayList<>(uiHandlers)) h.onUIRefreshPrepare(this);
                }
                moveTo(pulled, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == PTR_STATUS_PREPARE) {
                    // The library's offset to refresh is the header height times a ratio, 1.2 by
                    // default. Here it is the bare header height, or 60dp while the header has no
                    // height yet.
                    if (pulled >= refreshOffset()) {
                        startRefresh();
                    } else {
                        reset();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canPull() {
        return refreshEnable && status != PTR_STATUS_LOADING && ptrHandler != null
                && ptrHandler.checkCanDoRefresh(this, content, header);
    }

    private int refreshOffset() {
        return header != null && header.getHeight() > 0 ? header.getHeight()
                : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void moveTo(int posY, boolean underTouch) {
        indicator.setCurrentPos(posY, refreshOffset());
        for (PtrUIHandler h : new ArrayList<>(uiHandlers)) h.onUIPositionChange(this, underTouch, status, indicator);
    }

    private void startRefresh() {
        status = PTR_STATUS_LOADING;
        moveTo(refreshOffset(), false);
        for (PtrUIHandler h : new ArrayList<>(uiHandlers)) h.onUIRefreshBegin(this);
        if (ptrHandler != null) ptrHandler.onRefreshBegin(this);
    }

    private void reset() {
        status = PTR_STATUS_INIT;
        moveTo(0, false);
        for (PtrUIHandler h : new ArrayList<>(uiHandlers)) h.onUIReset(this);
    }

    /**
     * The atOnce flag is ignored: the refresh always starts within this call, without the
     * library's scroll of the header into place.
     */
    public void autoRefresh(boolean atOnce) {
        if (status == PTR_STATUS_LOADING) return;
        status = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : new ArrayList<>(uiHandlers)) h.onUIRefreshPrepare(this);
        startRefresh();
    }

    /**
     * The library can hold the header for a minimum loading time and scroll it back. Here the
     * complete callbacks and the reset to the initial state all run at once, within this call.
     */
    public void refreshComplete() {
        if (status != PTR_STATUS_LOADING) return;
        status = PTR_STATUS_COMPLETE;
        hasMore = true;
        moveTo(refreshOffset(), false);
        for (PtrUIHandler h : new ArrayList<>(uiHandlers)) h.onUIRefreshComplete(this);
        reset();
    }

    public void loadMoreComplete(boolean hasMore, String... errorMsg) {
        this.hasMore = hasMore;
        loadingMore = false;
    }

    public void setPtrHandler(PtrHandler handler) {
        this.ptrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (!uiHandlers.contains(handler)) uiHandlers.add(handler);
    }

    public void removePtrUIHandler(PtrUIHandler handler) {
        uiHandlers.remove(handler);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setHeaderView(View header) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setVisibility(INVISIBLE);
        addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                header.setVisibility(INVISIBLE);
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                header.setVisibility(VISIBLE);
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
            }
        });
    }

    public View getHeader() {
        return header;
    }

    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public void setAutoLoadMoreEnable(boolean autoLoadMoreEnable) {
        this.autoLoadMoreEnable = autoLoadMoreEnable;
    }

    public boolean isAutoLoadMoreEnable() {
        return autoLoadMoreEnable;
    }

    public void showLoadMoreView() {
        loadMoreShow = true;
        footerEmptyShow = false;
    }

    public void hideLoadMoreView() {
        loadMoreShow = false;
    }

    public boolean isLoadMoreShow() {
        return loadMoreShow;
    }

    public void showFailView(Throwable e) {
        loadingMore = false;
        loadMoreShow = false;
    }

    public void showEmptyViewOnFooter(View customView) {
        footerEmptyShow = true;
        loadMoreShow = false;
    }

    public boolean isFooterEmptyShow() {
        return footerEmptyShow;
    }

    public int getFooterHeight() {
        return 0;
    }

    /** Drops the handlers and listener so the frame holds no caller after its page is gone. */
    public void release() {
        uiHandlers.clear();
        ptrHandler = null;
        loadMoreListener = null;
    }
}
