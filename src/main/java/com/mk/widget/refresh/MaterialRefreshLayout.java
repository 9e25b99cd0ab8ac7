package com.mk.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh container around one scrolling child: pulling the child down while it is at
 * its top moves it down under a progress indicator; releasing past half the header height starts
 * a refresh (MaterialRefreshListener.onRefresh) that lasts until finishRefresh().
 */
public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener refreshListener;
    private final ProgressBar header;
    private final float headerHeight;
    private final int touchSlop;
    private float touchY;
    private boolean pullEnabled = true;
    private boolean isRefreshing;
    private boolean loadMore;
    private boolean isLoadingMore;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerHeight = Util.INSTANCE.dip2px(context, 70f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ProgressBar(context);
        header.setVisibility(View.GONE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) return getChildAt(i);
        }
        return null;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** A child that is being moved sideways turns pulling off (false) until it lets go (true). */
    public void disableWhenHorizontalMove(boolean enable) {
        pullEnabled = enable;
    }

    /** Turns pulling off (false) while the comment list is being scrolled sideways, on (true) after. */
    public void setMDisableWhenHorizontalMove(boolean enable) {
        pullEnabled = enable;
    }

    /** Pull-to-refresh on (true) or off (false). */
    public void setRefreshModel(boolean refresh) {
        pullEnabled = refresh;
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (isRefreshing || !pullEnabled || content == null) return super.onInterceptTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (ev.getY() - touchY > touchSlop && !content.canScrollVertically(-1)) return true;
            // Pulling up at the bottom of the list asks for the next page.
            if (loadMore && !isLoadingMore && touchY - ev.getY() > touchSlop && !content.canScrollVertically(1)) {
                isLoadingMore = true;
                if (refreshListener != null) refreshListener.onRefreshLoadMore(this);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (isRefreshing || content == null) return super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = Util.INSTANCE.limitValue((ev.getY() - touchY) / 2, headerHeight);
                content.setTranslationY(offset);
                header.setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content.getTranslationY() >= headerHeight / 2) {
                    autoRefresh();
                } else {
                    reset();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Starts a refresh as a released pull does. */
    public void autoRefresh() {
        View content = content();
        if (content != null) content.setTranslationY(headerHeight);
        header.setVisibility(View.VISIBLE);
        isRefreshing = true;
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    public void finishRefresh() {
        if (!isRefreshing) return;
        isRefreshing = false;
        reset();
        if (refreshListener != null) refreshListener.onfinish();
    }

    /** The chat room's name for finishRefresh. */
    public void finishRefreshing() {
        finishRefresh();
    }

    /** Whether pulling up at the bottom loads more. */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void finishRefreshLoadMore() {
        isLoadingMore = false;
    }

    private void reset() {
        View content = content();
        if (content != null) content.setTranslationY(0);
        header.setVisibility(View.GONE);
    }
}
