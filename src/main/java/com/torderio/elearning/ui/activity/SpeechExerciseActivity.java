/*
 * Shows speech exercises as a tab strip over a ViewPager, plus a pull-to-refresh list fed by
 * SpeechSearchViewModel. onCreate seeds one title and one fragment for the first tab and asks the
 * view model to load speeches. setData then appends one title, course id and fragment per script,
 * works out which tab matches the scriptId extra, and calls initView. initView wires the pager,
 * tabs, tag toggle and list, and tab clicks, tag clicks and page changes keep the shared selected
 * index in step. changeView swaps the tab strip for a grid of tags that mirrors the same titles,
 * and changeTagBg restyles those tags and moves the pager.
 */
package com.torderio.elearning.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.ActivityWeeklyPunchCardBinding;
import com.torderio.elearning.model.course.SpeechResponse;
import com.torderio.elearning.ui.adapter.WeeklyPunchCardAdapter;
import com.torderio.elearning.ui.fragment.home.SpeechExerciseFragment;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.elearning.viewmodels.SpeechSearchViewModel;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class SpeechExerciseActivity extends BaseActivity implements View.OnClickListener {
    private ActivityWeeklyPunchCardBinding mBinding;
    private SpeechSearchViewModel mViewModel;
    private PullLoadMoreRecyclerView pullToRefreshView;
    private RecyclerAdapterWithHF mAdapterHF;
    private WeeklyPunchCardAdapter mAdapter;
    /**
     * Titles and fragments grow together, one entry per tab; the pager's page count comes from
     * list_Title.
     */
    private List<Fragment> fragmentList;
    private List<String> list_Title;
    /**
     * Index of the current page and tab; 0 is the tab seeded in onCreate, and setData shifts
     * script indices by one to match.
     */
    public int selected = 0;
    private String key = null;
    private String scriptId;
    /**
     * Runs parallel to list_Title: slot 0 holds null for the seeded tab, then one course id per
     * script in the order setData reads them.
     */
    public List<String> courseId = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.activityWeeklyPunchCard);
        mViewModel = new SpeechSearchViewModel(this);
        mViewModel.setBinding(mBinding);
        scriptId=getIntent().getStringExtra("scriptId");
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        // Seeds tab 0 before any data arrives, so script titles added in setData start at index 1.
        list_Title.add(getResources().getString(StringIds.toolbarTitle));
        fragmentList.add(SpeechExerciseFragment.newInstance());
        mBinding.actionBar.backButton.setOnClickListener(this);
        // Starts the first load; true is the same first argument onRefresh uses, while onLoadMore
        // passes false.
        mViewModel.loadSpeeches(true, null,null);
        mBinding.actionBar.rightButton.setVisibility(View.GONE);
        mBinding.actionBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBinding.actionBar.titleText.setText(StringIds.speechExerciseBy);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initActionBar() {
    }

    /**
     * Builds the tab lists from the response's script list and then the views. With four scripts
     * whose third has a course id equal to scriptId, the loop finds i=2 and sets selected to 3,
     * because index 0 is the seeded tab; if none match, selected stays 0, and if several match the
     * last one wins.
     */
    public void setData(SpeechResponse speechResponse){
        // The expand arrow appears only for more than three scripts: four scripts show it, three
        // hide it.
        if(speechResponse.getData().getAll_script().size()>3){
            mBinding.imageLeft.setVisibility(View.VISIBLE);
        }else{
            mBinding.imageLeft.setVisibility(View.GONE);
        }
        // Null placeholder keeps courseId aligned with the seeded title at index 0.
        courseId.add(null);
        for (int i = 0; i < speechResponse.getData().getAll_script().size(); i++) {
            if(scriptId.equals(speechResponse.getData().getAll_script().get(i).getCourse_id())){
                selected=i+1;
            }
            courseId.add(speechResponse.getData().getAll_script().get(i).getCourse_id());
            list_Title.add(speechResponse.getData().getAll_script().get(i).getTitle());
            fragmentList.add(SpeechExerciseFragment.newInstance());
        }
        initView();
    }

    /**
     * Must run after setData has filled list_Title, since the tab loop and the adapter read its
     * size.
     */
    private void initView() {
        mBinding.viewPager.setAdapter(new SpeechExerciseActivity.MyPagerAdapter(getSupportFragmentManager(), SpeechExerciseActivity.this, fragmentList, list_Title));
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        // Selecting before the custom views exist still works, because getTabView receives
        // selected directly and styles that tab as active.
        mBinding.viewPager.setCurrentItem(selected);
        for (int i = 0; i < list_Title.size(); i++) {
            TabLayout.Tab tab = mBinding.tabLayout.getTabAt(i);
            // Replaces each default tab with a custom view; getTabAt relies on setupWithViewPager
            // having created one tab per title.
            tab.setCustomView(getTabView(i, selected));
        }
        // Selected and unselected events restyle the custom views so only the active tab shows its
        // color and underline.
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        mBinding.imageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeView();
            }
        });
        mBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps selected in step with swipes, so opening the tag grid later highlights the
                // page currently shown.
                selected=i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        mAdapter = new WeeklyPunchCardAdapter(this, mViewModel.items, mViewModel);
        mAdapterHF = new RecyclerAdapterWithHF(mAdapter);
        mViewModel.setAdapterAndItems(mAdapterHF, mViewModel.items);
        pullToRefreshView.setAdapter(mAdapterHF);
        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setEmptyViewContent(StringResourceIds.iconEmpty, StringIds.emptyMessage);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // Loads only while the list is shown; refresh passes true and load-more passes
                // false, both with the current key.
                if (pullToRefreshView.getVisibility() == View.VISIBLE)
                    mViewModel.loadSpeeches(true, null,key);
            }

            @Override
            public void onLoadMore() {
                if (pullToRefreshView.getVisibility() == View.VISIBLE)
                    mViewModel.loadSpeeches(false, null,key);
            }

            @Override
            public void onNoMore() {
            }
        });
    }

    // Switches between the tab strip and the expanded grid of tags.
    public void changeView() {
        // A visible tag grid means the view is expanded, so this branch collapses back to the tab
        // strip.
        if (mBinding.tagView.getVisibility() == View.VISIBLE) {
            mBinding.tagView.setVisibility(View.GONE);
            mBinding.viewSecond.setVisibility(View.GONE);
            mBinding.viewThird.setVisibility(View.GONE);
            mBinding.textViewFirst.setVisibility(View.INVISIBLE);
            mBinding.tabLayout.setVisibility(View.VISIBLE);
            mBinding.viewFirst.setVisibility(View.VISIBLE);
            mBinding.imageLeft.setImageDrawable(getDrawable(StringResourceIds.iconExpand));
        } else {
            mBinding.tagView.setVisibility(View.VISIBLE);
            mBinding.viewSecond.setVisibility(View.VISIBLE);
            mBinding.viewThird.setVisibility(View.VISIBLE);
            mBinding.textViewFirst.setVisibility(View.VISIBLE);
            mBinding.tabLayout.setVisibility(View.INVISIBLE);
            mBinding.viewFirst.setVisibility(View.INVISIBLE);
            mBinding.imageLeft.setImageDrawable(getDrawable(StringResourceIds.iconCollapse));
            // The grid is rebuilt from list_Title on each expand, so its children line up index
            // for index with the titles and pages, which changeTagBg relies on.
            mBinding.tagView.removeAllViews();
            for (int i = 0; i < list_Title.size(); i++) {
                final int position = i;
                LayoutInflater inflater = LayoutInflater.from(this);
                View v = inflater.inflate(LayoutResourceIds.fragmentOurProgramTagItem, null);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tag click selects its page through changeTagBg and then collapses the
                        // grid the same way the first branch does.
                        selected=position;
                        changeTagBg(position);
                        mBinding.tagView.setVisibility(View.GONE);
                        mBinding.viewSecond.setVisibility(View.GONE);
                        mBinding.viewThird.setVisibility(View.GONE);
                        mBinding.textViewFirst.setVisibility(View.INVISIBLE);
                        mBinding.tabLayout.setVisibility(View.VISIBLE);
                        mBinding.viewFirst.setVisibility(View.VISIBLE);
                        mBinding.imageLeft.setImageDrawable(getDrawable(StringResourceIds.iconExpand));
                    }
                });
                TextView title = v.findViewById(ViewIds.tagText);
                title.setText(list_Title.get(i));
                // The first tag gets the selected style here, but changeTagBg below restyles every
                // tag from selected, so the final highlight follows the current page.
                if (i == 0) {
                    title.setTextColor(getResources().getColor(ColorRes.colorTagSelected));
                    v.findViewById(ViewIds.tagBackground).setBackground(getDrawable(DrawableRes.drawableTagSelected));
                }
                mBinding.tagView.addView(v);
            }
            changeTagBg(selected);
        }
    }

    /**
     * Sets the tab title color and shows or hides the underline; a tab with no custom view is
     * skipped, and any exception is printed and swallowed.
     */
    private void changeTabStatus(TabLayout.Tab tab, boolean isSelect) {
        try {
            View view = tab.getCustomView();
            if (view == null) {
                return;
            }
            TextView title = (TextView) view.findViewById(ViewIds.tabTitle);
            View line = view.findViewById(ViewIds.tabIndicator);
            if (isSelect) {
                title.setTextColor(getResources().getColor(ColorRes.colorSelected));
                line.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams lineParams = (ConstraintLayout.LayoutParams) line.getLayoutParams();
                // The underline is as wide in pixels as the title text measured with the title's
                // own paint, so it tracks the title length.
                lineParams.width = (int) title.getPaint().measureText(title.getText().toString());
                line.setLayoutParams(lineParams);
            } else {
                title.setTextColor(getResources().getColor(ColorRes.colorUnselected));
                line.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights the tag at index and moves the pager there, giving every other tag the unselected
     * style. An index outside the titles highlights nothing and leaves the pager where it is.
     * Needs the tag grid filled by changeView first.
     */
    private void changeTagBg(int index) {
        for (int i = 0; i < list_Title.size(); i++) {
            if (index == i) {
                mBinding.viewPager.setCurrentItem(i);
                TextView title = mBinding.tagView.getChildAt(i).findViewById(ViewIds.tagText);
                title.setTextColor(getResources().getColor(ColorRes.colorTagSelected));
                mBinding.tagView.getChildAt(i).findViewById(ViewIds.tagBackground).setBackground(getDrawable(DrawableRes.drawableTagSelected));
            } else {
                TextView title = mBinding.tagView.getChildAt(i).findViewById(ViewIds.tagText);
                title.setTextColor(getResources().getColor(ColorRes.colorUnselected));
                mBinding.tagView.getChildAt(i).findViewById(ViewIds.tagBackground).setBackground(getDrawable(DrawableRes.drawableTagUnselected));
            }
        }
    }

    /**
     * Inflates one custom tab: the title, an underline sized to the text, and the selected style
     * when position equals the selected argument. Clicking it records the position and moves the
     * pager.
     */
    public View getTabView(int position,int selected) {
        View v = LayoutInflater.from(SpeechExerciseActivity.this).inflate(LayoutResourceIds.detailTopTabItem, null);
        TextView title = (TextView) v.findViewById(ViewIds.tabTitle);
        View line = v.findViewById(ViewIds.tabIndicator);
        title.setText(list_Title.get(position));
        ConstraintLayout.LayoutParams lineParams = (ConstraintLayout.LayoutParams) line.getLayoutParams();
        lineParams.width = (int) title.getPaint().measureText(title.getText().toString());
        line.setLayoutParams(lineParams);
        if (position == selected) {
            line.setVisibility(View.VISIBLE);
            title.setTextColor(getResources().getColor(ColorRes.colorSelected));
        } else {
            line.setVisibility(View.INVISIBLE);
            title.setTextColor(getResources().getColor(ColorRes.colorUnselected));
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpeechExerciseActivity.this.selected=position;
                mBinding.viewPager.setCurrentItem(position);
            }
        });
        return v;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Pager adapter whose page count and titles come from the shared list_Title, so titles added
     * in setData become pages.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        private Context context;
        private List<Fragment> fragmentList;
        private List<String> list_Title;

        public MyPagerAdapter(FragmentManager fm, Context context, List<Fragment> list_fragment, List<String> list_Title) {
            super(fm);
            this.context = context;
            this.fragmentList = list_fragment;
            this.list_Title = list_Title;
        }

        @Override
        public int getCount() {
            return list_Title.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls this only when it must create the page at position, and gets a new
            // SpeechExerciseFragment each time.
            return SpeechExerciseFragment.newInstance();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list_Title.get(position);
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
