/*
 * A LinearLayout banner that inflates a CBLoopViewPager with an indicator container, fills the
 * pager through CBPageAdapter, and shows one indicator ImageView per data item. setPages loads
 * data and rebuilds the indicators from previously stored drawable ids. setPageIndicator creates
 * dots only once data exists, so indicators appear only after both calls have happened, in either
 * order. startTurning(long) posts AdSwitchTask, which advances one page and reposts itself while
 * turning is true; stopTurning clears that flag and the pending post. Touch handling pauses
 * auto-turning on DOWN and resumes it on UP, CANCEL or OUTSIDE. The outer MaterialRefreshLayout's
 * flag is false during a gesture and true at its end.
 */
package com.mk.module.dashboard.ui.widget.banner;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.hp.torderio.utils.DensityUtils;
import com.mk.module.dashboard.R;
import com.mk.module.dashboard.ui.widget.banner.adapter.CBPageAdapter;
import com.mk.module.dashboard.ui.widget.banner.holder.CBViewHolderCreator;
import com.mk.module.dashboard.ui.widget.banner.listener.CBPageChangeListener;
import com.mk.module.dashboard.ui.widget.banner.listener.CBPageRightChangeListener;
import com.mk.module.dashboard.ui.widget.banner.listener.OnItemClickListener;
import com.mk.module.dashboard.ui.widget.banner.view.CBLoopViewPager;
import com.mk.widget.refresh.MaterialRefreshLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义简单页面切换控件
 */
public class HomeConvenientBannerRight<T> extends LinearLayout {

	/**
	 * The first setPages stores the passed list object itself. Later calls clear and refill that
	 * same object instead of replacing it.
	 */
	private List<T> mDatas;
	/**
	 * This holds two drawable ids: index 1 for the selected dot and index 0 for the others. It is
	 * kept so that setPages and notifyDataSetChanged can rebuild the dots.
	 */
	private int[] page_indicatorId;

	/**
	 * This list is emptied and refilled on every setPageIndicator call, one entry per data item.
	 */
	private ArrayList<ImageView> mPointViews = new ArrayList<>();

	/**
	 * This stays null until setPageIndicator runs with data. After that it is the pager's
	 * listener, and any user listener is chained behind it.
	 */
	private CBPageChangeListener pageChangeListener;

	private ViewPager.OnPageChangeListener onPageChangeListener;

	private CBPageAdapter pageAdapter;

	private CBLoopViewPager viewPager;//核心轮播控件

	/**
	 * This stays null if the reflective lookup in initViewPagerScroll fails, and the
	 * scroll-duration accessors then throw.
	 */
	private ViewPagerScroller scroller;//核心轮播控件用于控制轮播过程的变量

	private ViewGroup loPageTurningPoint;//翻页指示器容器

	/**
	 * Example: before any startTurning(long) call, a touch UP schedules the next page
	 * Integer.MAX_VALUE ms ahead, about 24.8 days. Once a value has been passed in, the stored
	 * value is reused on each resume.
	 */
	private long autoTurningTime = Integer.MAX_VALUE;//轮播间隔时长，可修改

	/**
	 * AdSwitchTask and AdSwitchNext both act only while this is true.
	 */
	private boolean turning;

	/**
	 * While this is true, touch events pause and resume auto-turning.
	 */
	private boolean canTurn = true;//是否允许自动翻页

	private boolean manualPageable = true;// 是否允许用户控制轮播，可修改

	/**
	 * The XML constructors read this from attributes with a default of true, while the
	 * one-argument constructor leaves it false. setPages then overrides it based on the data size.
	 */
	private boolean canLoop = false;

	private MaterialRefreshLayout mPtrClassicFrameLayout;//外层刷新布局

	/**
	 * Each helper is created once in init. stopTurning can therefore remove the very same Runnable
	 * instance that was posted.
	 */
	private AdSwitchTask adSwitchTask;
	private AdSwitchNext adSwitchNext;

	/**
	 * setPageIndicatorAlign maps each value to one RelativeLayout rule.
	 */
	public enum PageIndicatorAlign {//轮播点的位置
		ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
	}

    /**
     * Until this is set, the touch overrides skip all refresh-layout calls.
     */
    public void setPtrClassicFrameLayout(
            MaterialRefreshLayout ptrClassicFrameLayout) {
        mPtrClassicFrameLayout = ptrClassicFrameLayout;
    }

    public HomeConvenientBannerRight(Context context) {
		super(context);
		init(context);
	}

	public HomeConvenientBannerRight(Context context, AttributeSet attrs) {//可在xml中直接定义的样式
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
		canLoop = typedArray.getBoolean(R.styleable.ConvenientBanner_canLoop, true);
		typedArray.recycle();
		init(context);
	}

	/**
	 * This behaves the same as the two-argument constructor, with defStyle passed on to
	 * LinearLayout.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public HomeConvenientBannerRight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
		canLoop = typedArray.getBoolean(R.styleable.ConvenientBanner_canLoop, true);
		typedArray.recycle();
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public HomeConvenientBannerRight(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
		canLoop = typedArray.getBoolean(R.styleable.ConvenientBanner_canLoop, true);
		typedArray.recycle();
		init(context);
	}

	/**
	 * With attachToRoot true, inflate returns this view itself, so the lookups search the inflated
	 * children. The scroller swap needs the pager, so it must run after findViewById.
	 */
	private void init(Context context) {
		View v = LayoutInflater.from(context).inflate(
                R.layout.home_viewpager_right, this, true);
		viewPager = (CBLoopViewPager) v.findViewById(R.id.cbLoopViewPager);
		loPageTurningPoint = (ViewGroup) v.findViewById(R.id.loPageTurningPoint);
		initViewPagerScroll();
		adSwitchTask = new AdSwitchTask(this);
		adSwitchNext = new AdSwitchNext(this);
	}

	/**
	 * This replaces ViewPager's private mScroller so that ViewPagerScroller controls the
	 * page-change scroll duration. If set fails after the scroller is built, the scroller exists
	 * but is not installed, and duration changes then have no effect on paging.
	 */
	private void initViewPagerScroll() {
		try {
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			scroller = new ViewPagerScroller(viewPager.getContext());
			mScroller.set(viewPager, scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

	}

	/**
	 * @return 返回true的话，滑动事件就不会向下传递，
	 *         返回false的话，滑动事件就会向下传递
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs for every event, so the flag is false for the whole gesture until an ending
        // action sets it back.
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.disableWhenHorizontalMove(false);
        }
		// UP, CANCEL and OUTSIDE all take this first branch. Each of them sets the refresh flag
		// back to true.
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
				|| action == MotionEvent.ACTION_OUTSIDE) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
					|| action == MotionEvent.ACTION_OUTSIDE) {
                if (mPtrClassicFrameLayout != null) {
                    mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
                }
			}
			// startTurning does nothing if the banner is already turning, so repeated ends of a
			// gesture do not stack posts.
			if (canTurn) {
				startTurning(autoTurningTime);
			}
		} else if (action == MotionEvent.ACTION_DOWN) {
			if (canTurn) {
				stopTurning();
			}
		} else if (action == MotionEvent.ACTION_CANCEL) {
			if (mPtrClassicFrameLayout != null) {
				mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
			}
		} else if (action == MotionEvent.ACTION_OUTSIDE) {
			if (mPtrClassicFrameLayout != null) {
				mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 当前页index
	 * 
	 * @return
	 */
	public int getCurrentItem() {
		// This returns the real data index rather than the pager position. It is -1 only if the
		// pager was not found.
		if (viewPager != null) {
			return viewPager.getRealItem();
		}
		return -1;
	}

	/**
	 * 获取OnPageChangeListener
	 * 
	 * @return .
	 */
	public ViewPager.OnPageChangeListener getOnPageChangeListener() {
		return onPageChangeListener;
	}

	public MaterialRefreshLayout getPtrClassicFrameLayout() {
        return mPtrClassicFrameLayout;
    }

	/**
	 * 获取翻页滚动时长
	 * 
	 * @return .
	 */
	public int getScrollDuration() {
		// This throws if the reflective swap failed before scroller was assigned.
		return scroller.getScrollDuration();
	}

	/**
	 * 获取内置viewPager
	 * 
	 * @return .
	 */
	public CBLoopViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * 是否处于持续翻页状态
	 * 
	 * @return .
	 */
	public boolean isCanLoop() {
		// This reads the pager's own state, not the canLoop field.
		return viewPager.isCanLoop();
	}

	public boolean isManualPageable() {
		return viewPager.isCanScroll();
	}

	/**
	 * 是否开启了翻页
	 * 
	 * @return .
	 */
	public boolean isTurning() {
		return turning;
	}

	/**
	 * This needs an adapter, so setPages must have been called first. It then rebuilds the dots so
	 * their count matches the data.
	 */
	public void notifyDataSetChanged() {
		viewPager.getAdapter().notifyDataSetChanged();
		if (page_indicatorId != null) {
			setPageIndicator(page_indicatorId);
		}
	}


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.disableWhenHorizontalMove(false);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
                    break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.disableWhenHorizontalMove(false);
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
	 * 设置是否循环翻页
	 * 
	 * @param role
	 */
	public void setCanLoop(boolean role) {
		// The field is kept in step because setPages passes it to setAdapter.
		this.canLoop = role;
		viewPager.setCanLoop(role);
	}

	/**
	 * 是否允许手动滚动切换
	 * 
	 * @param manualPageable
	 */
	public void setManualPageable(boolean manualPageable) {
		viewPager.setCanScroll(manualPageable);
	}

	/**
	 * 设置页面点击事件监听，可传null
	 * 
	 * @param listener
	 * @return .
	 */
	public HomeConvenientBannerRight setOnItemClickListener(OnItemClickListener listener) {
		// Both branches pass the argument through unchanged; null clears the pager's listener.
		if (listener == null) {
			viewPager.setOnItemClickListener(null);
			return this;
		}
		viewPager.setOnItemClickListener(listener);
		return this;
	}

	/**
	 * 用于监听页面切换的事件
	 * 
	 * @param onPageChangeListener
	 * @return .
	 */
	public HomeConvenientBannerRight setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
		// If the indicator listener exists, the user listener is chained through it so the dots
		// keep updating. Otherwise it is set directly, and a later setPageIndicator replaces it
		// while re-chaining it.
		this.onPageChangeListener = onPageChangeListener;
		if (pageChangeListener != null) {
			pageChangeListener.setOnPageChangeListener(onPageChangeListener);
		} else {
			viewPager.setOnPageChangeListener(onPageChangeListener);
		}
		return this;
	}

	/**
	 * @param indicatorDrawable
	 * @return .
	 */
	public HomeConvenientBannerRight setPageIndicator(int[] indicatorDrawable) {
		// Clearing happens before the null check. A call made before setPages therefore removes
		// any dots but still stores the ids for later.
		loPageTurningPoint.removeAllViews();
		mPointViews.clear();
		this.page_indicatorId = indicatorDrawable;
		if (mDatas == null) {
			return this;
		}

		LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Each dot's minimum width is pointWidth plus both side paddings. Selected dots use 2dp
		// per side and the others use 1.3dp.
		int pointWidth=(int)getResources().getDimension(R.dimen.margin_18);//省略号宽度
		int pointHeight=(int)getResources().getDimension(R.dimen.margin_3);//省略号高度
		int padding3 = DensityUtils.dp2px(getContext(), 1.3f);//未选中，省略号padding
		int padding5 = DensityUtils.dp2px(getContext(), 2f);//选中 省略号padding
		for (int count = 0; count < mDatas.size(); count++) {
			//给指示器加点
			ImageView mImageView = new ImageView(getContext());
			mImageView.setMinimumHeight(pointHeight);
			// The list is empty only on the first pass, so dot 0 starts out selected until
			// onPageSelected below corrects it.
			if (mPointViews.isEmpty()){
				mImageView.setImageResource(indicatorDrawable[1]);
				mImageView.setMinimumWidth(pointWidth+padding5*2);
				mImageView.setPadding(padding5,0,padding5,0);
			}else {
				mImageView.setMinimumWidth(pointWidth+padding3*2);
				mImageView.setPadding(padding3,0,padding3,0);
				mImageView.setImageResource(indicatorDrawable[0]);
			}

			mPointViews.add(mImageView);
			loPageTurningPoint.addView(mImageView, params);
		}

		// With zero or one item, the indicator row is hidden.
		if (mDatas.size() > 1) {
			loPageTurningPoint.setVisibility(View.VISIBLE);
		} else {
			loPageTurningPoint.setVisibility(View.GONE);
		}
		// A new listener replaces the old one on every call, and it wraps the freshly built dots.
		pageChangeListener = new CBPageRightChangeListener(mPointViews, indicatorDrawable);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// This syncs the selected dot to the current page immediately, without waiting for the
		// next page change.
		pageChangeListener.onPageSelected(viewPager.getRealItem());
		if (onPageChangeListener != null) {
			pageChangeListener.setOnPageChangeListener(onPageChangeListener);
		}
		return this;
	}

	/**
	 * 设置指示器位置
	 * 
	 * @param align
	 * @return .
	 */
	public HomeConvenientBannerRight setPageIndicatorAlign(PageIndicatorAlign align) {
		// The cast requires the container's parent to be a RelativeLayout. A rule value of 0
		// removes that rule, so only the matching alignment stays active.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loPageTurningPoint.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? RelativeLayout.TRUE : 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? RelativeLayout.TRUE : 0);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? RelativeLayout.TRUE : 0);
		loPageTurningPoint.setLayoutParams(params);
		return this;
	}

	/**
	 * 设置ViewPager的切换动画
	 * 
	 * @param transformer
	 * @return .
	 */
	public HomeConvenientBannerRight setPageTransformer(ViewPager.PageTransformer transformer){
		// Passing true draws pages in reverse order while the transformer runs.
		viewPager.setPageTransformer(true, transformer);
		return this;
	}

	/**
	 * 初始化需要显示的View
	 * 
	 * @param holderCreator
	 * @param datas
	 * @return .
	 */
	@SuppressWarnings("unchecked")
	public HomeConvenientBannerRight setPages(CBViewHolderCreator holderCreator, List<T> datas) {
		// pageAdapter is created only on the first call. Later calls reuse it and notify it of the
		// refilled list.
		if (pageAdapter == null) {
			this.mDatas = datas;
			pageAdapter = new CBPageAdapter<>(holderCreator, datas);
		} else {
			this.mDatas.clear();
			this.mDatas.addAll(datas);
			pageAdapter.notifyDataSetChanged();
		}
		// A single item turns looping off and disables the view. Any other size, including 0,
		// turns looping on.
		if (datas.size() == 1) {
			setCanLoop(false);
			setEnabled(false);
		} else {
			setCanLoop(true);
			setEnabled(true);
		}
		// The adapter is set again on every call, using the canLoop value just decided.
		viewPager.setAdapter(pageAdapter, canLoop);
		if (page_indicatorId != null) {
			setPageIndicator(page_indicatorId);
		}
		return this;
	}

	/**
	 * 设置指示器是否可见
	 * 
	 * @param visible
	 * @return .
	 */
	public HomeConvenientBannerRight setPointViewVisible(boolean visible) {
		loPageTurningPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	/**
	 * 设置翻页滚动时长
	 * 
	 * @param duration
	 */
	public void setScrollDuration(int duration) {
		scroller.setScrollDuration(duration);
	}

	/**
	 * 手动设置当前页
	 * @param page
     */
	public void setcurrentitem(int page){
        if (viewPager != null) {
            viewPager.setCurrentItem(page);
        }
    }

	/**
	 * 开始翻页
	 * 
	 * @param autoTurningTime 自动切换的时间
	 * @return .
	 */
	public HomeConvenientBannerRight startTurning(long autoTurningTime) {
		// If the banner is already turning, both the call and its interval are ignored. Example:
		// startTurning(3000) followed by startTurning(5000) keeps 3000 until stopTurning runs.
		if (!turning) {
			this.autoTurningTime = autoTurningTime;
			turning = true;
			postDelayed(adSwitchTask, autoTurningTime);
		}
		return this;
	}

	/**
	 * 停止翻页
	 */
	public void stopTurning() {
		// turning is cleared first, so a task already inside run() sees false and does not repost.
		turning = false;
		removeCallbacks(adSwitchTask);
	}

    /**
     * This steps one page immediately, and only while auto-turning is active. The pending
     * auto-turn timer is not reset.
     */
    public HomeConvenientBannerRight startTurning(String PageSate) {
        adSwitchNext.next(PageSate);
        return this;
    }


    static class AdSwitchNext {
        /**
         * A weak reference means a pending helper does not keep the banner alive.
         */
        private final WeakReference<HomeConvenientBannerRight> reference;

        AdSwitchNext(HomeConvenientBannerRight view) {
            reference = new WeakReference<>(view);
        }

        public void next(String PageSate) {
            HomeConvenientBannerRight viewPager = reference.get();
            if (viewPager != null && viewPager.viewPager != null) {
                if (viewPager.isTurning()) {
                    // Example: from position 5, "left" goes to 4. Any other string, including
                    // null, goes to 6.
                    int currentItem = ("left".equals(PageSate)) ? viewPager.viewPager.getCurrentItem() - 1 : viewPager.viewPager.getCurrentItem() + 1;
                    viewPager.viewPager.setCurrentItem(currentItem);
                }
            }
        }
    }

	/**
	 * 自动翻页任务，弱引用持有控件
	 */
	static class AdSwitchTask implements Runnable {

		/**
		 * The weak reference keeps the posted task from holding the banner. Once the banner is
		 * collected, run() does nothing and the loop ends.
		 */
		private final WeakReference<HomeConvenientBannerRight> reference;

		AdSwitchTask(HomeConvenientBannerRight viewPager) {
			this.reference = new WeakReference<HomeConvenientBannerRight>(viewPager);
		}

		@Override
		public void run() {
			HomeConvenientBannerRight viewPager = reference.get();
			if (viewPager != null && viewPager.viewPager != null) {
				if (viewPager.isTurning()) {
					// This advances the pager by one position from its current item. Example: from
					// 2, it moves to 3.
					int page = viewPager.viewPager.getCurrentItem() + 1;
					viewPager.viewPager.setCurrentItem(page);
					// The task reposts itself using the banner's current interval, which keeps the
					// cycle going until stopTurning clears turning.
					viewPager.postDelayed(viewPager.adSwitchTask, viewPager.autoTurningTime);
				}
			}
		}
	}
}
