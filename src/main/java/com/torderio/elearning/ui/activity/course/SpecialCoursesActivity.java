/*
 * Shows special-course topics as ViewPager pages under a TabLayout, with a toggled grid of tags as
 * a second way to pick a page. onCreate reads "subjectId" and, when it is not empty, asks
 * SeriesCourseViewModel to load topics. setData takes a topic list and builds one
 * SpecialCourseFragment per topic. It also finds the page, and possibly the child subject,
 * matching subjectId, then wires the tabs, pager and tag toggle. The public fields selected,
 * childSelected, isChild and inChildList track the current page and child subject; setData and the
 * listeners update them. changeTabStatus restyles tabs on selection, and initView rebuilds the tag
 * grid each time it opens.
 */
package com.torderio.elearning.ui.activity.course;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hp.torderio.BaseActivity;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.ImageRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.HomeSpecialCourseViewBinding;
import com.torderio.elearning.model.dashboard.TopicItemBean;
import com.torderio.elearning.ui.adapter.SpecialChildCoursesAdapter;
import com.torderio.elearning.ui.fragment.home.SpecialCourseFragment;

import app.courses.tracking.SeriesCourseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialCoursesActivity extends BaseActivity {

    private HomeSpecialCourseViewBinding mBinding;
    private SeriesCourseViewModel viewModel;
    private String subjectId;
    /**
     * Page index matching subjectId; it stays 0 on a first call where nothing matches.
     */
    private int index;
    private List<Fragment> fragmentList;
    private List<String> list_Title;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Filled in the setData loop, but each topic overwrites "object" and "type", so it ends up
     * holding only the last topic.
     */
    public Bundle bundle;
    SpecialChildCoursesAdapter childCoursesAdapter;
    /**
     * Current page index; it drives which tab and which tag get the selected style.
     */
    public int selected = 0;
    /**
     * Cleared when subjectId is empty, when the matched topic has no children, or when a page
     * without children is selected; nothing in this class sets it back to true.
     */
    public boolean isChild = true;
    /**
     * Stays true until a top-level topic id equals subjectId; only then is the child-subject
     * search skipped.
     */
    public boolean inChildList = true;
    /**
     * Position of subjectId inside the matched topic's subjects list; reset to 0 on every page
     * change.
     */
    public int childSelected = 0;

    /**
     * Appended to on every setData call and never cleared, unlike fragmentList and list_Title.
     */
    private List<TopicItemBean> mTopicList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.homeSpecialCourseView);

        initTopBar();
        viewModel = new SeriesCourseViewModel(this);
        viewModel.setSpecialViewBinding(mBinding);

        subjectId = getIntent().getStringExtra("subjectId");
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        bundle = new Bundle();

        // With no subjectId, no topics are requested and isChild is false from the start.
        if (!TextUtils.isEmpty(subjectId)) {
            viewModel.loadTopics(this);
        } else {
            isChild = false;
        }

    }

    private void initTopBar() {
        mBinding.actionBar.actionButton.setVisibility(View.GONE);
        mBinding.actionBar.titleText.setText(StringIds.specialCoursesTitle);
        mBinding.actionBar.backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    public void setData(List<TopicItemBean> list) {
        // Clearing pages and titles makes a repeated call rebuild the pager instead of appending
        // to it.
        fragmentList.clear();
        list_Title.clear();
        mTopicList.addAll(list);

        // Up to four topics fit as fixed tabs with the tag toggle hidden; five or more switch to
        // scrollable tabs and show the toggle.
        if (list.size() <= 4) {
            mBinding.leftIcon.setVisibility(View.GONE);
            mBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mBinding.leftIcon.setVisibility(View.VISIBLE);
            mBinding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        List<TopicItemBean> childList = new ArrayList<>();
        childList.addAll(list);

        // Maps a topic id to its subjects; topics with null or empty subjects are left out, so
        // lookups below return null for them.
        Map<String, List<TopicItemBean.ItemBean>> childMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSubjects() != null && list.get(i).getSubjects().size() > 0) {
                childMap.put(list.get(i).getId(), list.get(i).getSubjects());
            }

            // Every topic needs a non-null id, or equals throws here; if several ids match, the
            // last one sets index.
            if (list.get(i).getId().equals(subjectId)) {
                index = i;
                inChildList = false;
                if (!list.get(i).isHas_children()) {
                    isChild = false;
                }
            }
            list_Title.add(list.get(i).getTitle());
            bundle.putSerializable("object", list.get(i));
            bundle.putInt("type", i);
            // Each page fragment gets its topic and its position, in the same order as list_Title.
            fragmentList.add(SpecialCourseFragment.newInstance(list.get(i), i));
        }

        // subjectId is not a top-level topic: look it up among the child subjects
        if (inChildList) {
            // Later matches overwrite earlier ones. Example: subjectId equal to subject 2 of topic
            // 3 gives index 3 and childSelected 2. With no match, index keeps its prior value and
            // childSelected stays unchanged.
            for (int i = 0; i < list.size(); i++) {
                if (childMap.get(list.get(i).getId()) != null) {
                    for (int j = 0; j < childMap.get(list.get(i).getId()).size(); j++) {
                        if (childMap.get(list.get(i).getId()).get(j).getId().equals(subjectId)) {
                            index = i;
                            childSelected = j;
                            System.out.println("childSelected =" + childSelected);
                        }
                    }
                }
            }
        }

        selected = index;

        // A limit equal to the page count keeps every topic fragment alive once created.
        mBinding.viewPager.setOffscreenPageLimit(fragmentList.size());
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), this, fragmentList, list_Title);
        mBinding.viewPager.setAdapter(myPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's titles, so it must follow
        // setAdapter and come before the custom views are set.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        // The initial selection happens before the tab listener is added, so getTabView styles the
        // matched tab directly from selected.
        mBinding.viewPager.setCurrentItem(index);
        for (int i = 0; i < list_Title.size(); i++) {
            // getTabAt returns null past the tab count, but list_Title and the adapter count are
            // the same list, so every index exists.
            mBinding.tabLayout.getTabAt(i).setCustomView(getTabView(i, selected));
        }

        mBinding.tabLayout.
                addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        changeTabStatus(tab, true);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        changeTabStatus(tab, false);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });

        mBinding.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initView();
            }
        });

        mBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the list from this call: a page without children clears isChild, selected
                // follows the pager, and the child position resets.
                if (!list.get(position).isHas_children()) {
                    isChild = false;
                }
                selected = position;
                childSelected = 0;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A selected tab gets the selected color and an indicator sized to the title text's measured
     * pixel width. A deselected tab goes back to the unselected color, with its indicator
     * INVISIBLE so it keeps its space. A tab without a custom view fails inside the try and is
     * left unstyled.
     */
    private void changeTabStatus(TabLayout.Tab tab, boolean isSelected) {
        try {
            View view = tab.getCustomView();
            TextView tabTitle = view.findViewById(ViewIds.tabTitle);
            View tabIndicator = view.findViewById(ViewIds.tabIndicator);
            if (isSelected) {
                tabTitle.setTextColor(getResources().getColor(ColorRes.colorSelected));
                tabIndicator.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tabIndicator.getLayoutParams();
                params.width = (int) tabTitle.getPaint().measureText(tabTitle.getText().toString());
                tabIndicator.setLayoutParams(params);
            } else {
                tabTitle.setTextColor(getResources().getColor(ColorRes.colorUnselected));
                tabIndicator.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the pager to the chosen index and restyles every tag. It relies on tagView holding one
     * child per title in title order, which initView builds.
     */
    private void changeTagBg(int selected) {
        for (int i = 0; i < list_Title.size(); i++) {
            if (selected == i) {
                mBinding.viewPager.setCurrentItem(i);
                ((TextView) mBinding.tagView.getChildAt(i).findViewById(ViewIds.tagTitle)).setTextColor(getResources().getColor(ColorRes.colorTagSelected));
                mBinding.tagView.getChildAt(i).findViewById(ViewIds.tagBackground).setBackground(getDrawable(DrawableRes.tagSelectedBg));

            } else {
                ((TextView) mBinding.tagView.getChildAt(i).findViewById(ViewIds.tagTitle)).setTextColor(getResources().getColor(ColorRes.colorUnselected));
                mBinding.tagView.getChildAt(i).findViewById(ViewIds.tagBackground).setBackground(getDrawable(DrawableRes.tagUnselectedBg));
            }
        }
    }

    private void changeChildTagBg(int childSelected) {
    }

    /**
     * Toggles between the tab strip and the tag grid. Hiding the grid restores the tabs and the
     * share icon. Showing it makes the tabs INVISIBLE, so their layout space remains, and rebuilds
     * the tags from list_Title.
     */
    public void initView() {

        if (mBinding.tagView.getVisibility() == View.VISIBLE) {
            mBinding.tagView.setVisibility(View.GONE);
            mBinding.shadowView.setVisibility(View.GONE);
            mBinding.titleText.setVisibility(View.GONE);
            mBinding.bottomDivider.setVisibility(View.GONE);
            mBinding.tabLayout.setVisibility(View.VISIBLE);
            mBinding.topDivider.setVisibility(View.VISIBLE);
            mBinding.leftIcon.setImageDrawable(getDrawable(ImageRes.shareIcon));
        } else {
            mBinding.tagView.setVisibility(View.VISIBLE);
            mBinding.shadowView.setVisibility(View.VISIBLE);
            mBinding.titleText.setVisibility(View.VISIBLE);
            mBinding.bottomDivider.setVisibility(View.VISIBLE);
            mBinding.tabLayout.setVisibility(View.INVISIBLE);
            mBinding.topDivider.setVisibility(View.INVISIBLE);
            mBinding.leftIcon.setImageDrawable(getDrawable(ImageRes.fullScreenIcon));

            mBinding.tagView.removeAllViews();
            for (int i = 0; i < list_Title.size(); i++) {
                View view = LayoutInflater.from(SpecialCoursesActivity.this).inflate(LayoutResourceIds.tagItem, null);
                // Copied into an effectively final local so the click listener can capture this
                // iteration's index.
                int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tag click selects its page, then closes the grid exactly as the
                        // toggle's hide branch does.
                        selected = finalI;
                        changeTagBg(selected);
                        mBinding.tagView.setVisibility(View.GONE);
                        mBinding.shadowView.setVisibility(View.GONE);
                        mBinding.titleText.setVisibility(View.GONE);
                        mBinding.bottomDivider.setVisibility(View.GONE);
                        mBinding.tabLayout.setVisibility(View.VISIBLE);
                        mBinding.topDivider.setVisibility(View.VISIBLE);
                        mBinding.leftIcon.setImageDrawable(getDrawable(ImageRes.shareIcon));
                    }
                });
                TextView textView = (TextView) view.findViewById(ViewIds.tagTitle);
                textView.setText(list_Title.get(i));
                // Tag 0 is styled as selected here, but changeTagBg after the loop restyles all
                // tags from selected and overrides this.
                if (i == 0) {
                    textView.setTextColor(getResources().getColor(ColorRes.colorTagSelected));
                    view.findViewById(ViewIds.tagBackground).setBackground(getDrawable(DrawableRes.tagSelectedBg));

                }
                mBinding.tagView.addView(view);
            }
            changeTagBg(selected);
        }

    }

    public void initChildTab(List<TopicItemBean.ItemBean> list) {
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initActionBar() {

    }

    /**
     * Builds one custom tab view, with the indicator width set to the title's measured text width.
     * The tab is styled selected only when position equals mPosition. Clicking it records the
     * position and moves the pager, which in turn fires the tab listener that restyles tabs.
     */
    public View getTabView(int position, int mPosition) {
        View view = LayoutInflater.from(this).inflate(LayoutResourceIds.tabItem, null);
        TextView tv = (TextView) view.findViewById(ViewIds.tabTitle);
        View indicator = view.findViewById(ViewIds.tabIndicator);
        tv.setText(list_Title.get(position));
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) indicator.getLayoutParams();
        params.width = (int) tv.getPaint().measureText(tv.getText().toString());
        indicator.setLayoutParams(params);
        if (position == mPosition) {
            indicator.setVisibility(View.VISIBLE);
            tv.setTextColor(getResources().getColor(ColorRes.colorSelected));
        } else {
            indicator.setVisibility(View.INVISIBLE);
            tv.setTextColor(getResources().getColor(ColorRes.colorUnselected));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                mBinding.viewPager.setCurrentItem(position);
            }
        });

        return view;
    }

    /**
     * Serves the fragments prebuilt in setData and takes its count from the title list. Both lists
     * are the activity's own lists, filled together, so each position has a fragment.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {


        private List<Fragment> fragmentList;
        private Context context;
        private List<String> list_Title;

        public MyPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, List<String> list_title) {
            super(fm);
            this.context = context;
            this.fragmentList = fragmentList;
            this.list_Title = list_title;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return list_Title.size();
        }

        // 动态生成tabTitle标题
        @Override
        public CharSequence getPageTitle(int position) {
            return list_Title.get(position);
        }

        /**
         * Returns null instead of the superclass's saved page state, so this adapter adds no
         * fragment state to a saved instance.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
