/*
 * Shows one equal-width text tab per page title of a ViewPager inside a horizontal scroller and
 * keeps the selection in step with the pager. setViewPager takes a snapshot of the adapter's
 * titles and builds the tabs; changeTabNumber rebuilds them from those saved titles with counts
 * added. A tap sets the pager's page, the pager's onPageSelected restyles the tabs, and every
 * pager event is passed on to the listener given through setOnPageChangeListener.
 */
package com.torderio.elearning.ui.widget.hometab.slidingTab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles over a ViewPager: a tap selects the page (unless switching is turned off),
 * the selected title is bold, and each title can carry a count ("Courses 3").
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Read at tap time, so turning it off also stops tabs already built; swiping the pager is not
     * affected.
     */
    private boolean changeAble = true;
    /**
     * Titles taken from the adapter in setViewPager; a null title is stored as an empty string, so
     * there is one tab per page.
     */
    private final List<String> titles = new ArrayList<>();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport makes the tab row at least as wide as the scroller, so the weighted
        // tabs share the whole width.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The titles as the tabs show them: blank titles are left out. */
    public List<String> getPageTitleDeal(List<String> pageTitles) {
        // Returns a new list and leaves the input unchanged; null and whitespace-only titles are
        // dropped, and kept titles are not trimmed.
        List<String> result = new ArrayList<>();
        for (String title : pageTitles) {
            if (title != null && !title.trim().isEmpty()) {
                result.add(title);
            }
        }
        return result;
    }

    public void setChangeAble(boolean changeAble) {
        this.changeAble = changeAble;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
                // The outer listener is read at each event, so it may be set before or after
                // setViewPager.
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Titles are read only here; pages added to the adapter later get no tab until
        // setViewPager runs again.
        titles.clear();
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                titles.add(title == null ? "" : title.toString());
            }
        }
        buildTabs(null);
    }

    /** Shows a count after each title, in tab order. */
    public void changeTabNumber(List<String> numbers) {
        buildTabs(numbers);
    }

    private void buildTabs(List<String> numbers) {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            // A count follows the title of the same index: with titles Courses and Notes and
            // numbers [3], the tabs read "Courses 3" and "Notes".
            String number = numbers != null && i < numbers.size() ? " " + numbers.get(i) : "";
            tab.setText(titles.get(i) + number);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(v -> {
                if (changeAble && viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Restyles the new tabs from the pager's current page, or from the first tab while no
        // pager is set.
        updateSelection(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void updateSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(i == position ? Color.parseColor("#E24585") : Color.parseColor("#666666"));
        }
    }
}
