/*
 * Feedback screen with four tabs, each a FeedBackFragment for a type from 0 to 3, hosted in a
 * ViewPager linked to a TabLayout. onCreate builds the fragments and the titles in matching order
 * and installs MyPagerAdapter. After setupWithViewPager, it replaces each tab's view with one from
 * getTabView. Tab listeners then recolor the title and toggle the indicator bar as the selection
 * changes. The selected field tracks the current page index and is updated both by page changes
 * and by taps on the custom tab views.
 */
package com.torderio.elearning.ui.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hp.torderio.BaseActivity;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.ActivityFeedBackViewBinding;
import com.torderio.elearning.ui.fragment.my.FeedBackFragment;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {
    private ActivityFeedBackViewBinding mBinding;
    private Context mContext;
    private List<String> list_Title;
    private List<Fragment> fragmentList;
    /**
     * Index of the current page, from 0 to 3; it starts at 0, matching the first tab drawn as
     * selected.
     */
    public int selected;
    @Override
    protected void initWidget() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initActionBar() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.activity_feed_back_view);
        initView(true);
        initTopBar();
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        Bundle bundle = new Bundle();
        // A single Bundle object is reused, and each pass overwrites its "type" key with i before
        // newInstance is called.
        for (int i = 0; i < 4; i++) {
            bundle.putInt("type", i);//即type值,from 0 -3
            fragmentList.add(FeedBackFragment.newInstance(bundle));
        }
        // Titles must follow fragment order. The pager count comes from list_Title, so a missing
        // title hides a fragment, and an extra title makes getItem index past fragmentList.
        list_Title.add(getString(StringIds.feedback_type_0));
        list_Title.add(getString(StringIds.feedback_type_1));
        list_Title.add(getString(StringIds.feedback_type_2));
        list_Title.add(getString(StringIds.feedback_type_3));

        mBinding.viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), this, fragmentList, list_Title));
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);

        // Runs after setupWithViewPager, which creates one tab per adapter page, so getTabAt finds
        // a tab for each title. Passing 0 as selectedPosition draws only the first tab as
        // selected.
        for (int i = 0; i < list_Title.size(); i++) {
            TabLayout.Tab tab = mBinding.tabLayout.getTabAt(i);
            tab.setCustomView(getTabView(i, 0));
        }
        // Added after the custom views exist, so changeTabStatus can look up the title and
        // indicator inside them.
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
        mBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selected = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Recolors the title and toggles the indicator for one tab. Any failure, such as a tab without
     * a custom view, is printed and swallowed, and the tab keeps its old look.
     */
    private void changeTabStatus(TabLayout.Tab tab, boolean isSelected) {
        try {
            View customView = tab.getCustomView();
            TextView tv_content = customView.findViewById(ViewIds.tv_title);
            View viewIndiadated = customView.findViewById(ViewIds.view_indicated);
            if (isSelected) {
                tv_content.setTextColor(getResources().getColor(ColorRes.text_primary));
                viewIndiadated.setVisibility(View.VISIBLE);
            } else {
                tv_content.setTextColor(getResources().getColor(ColorRes.text_secondary));
                viewIndiadated.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the title from list_Title, so it must run after that list is filled. For example,
     * getTabView(2, 0) shows feedback_type_2 in the secondary color with a hidden indicator.
     */
    public View getTabView(int position, int selectedPosition) {
        View v = LayoutInflater.from(this).inflate(LayoutResourceIds.item_my_feedback_layout, null);
        TextView tv = v.findViewById(ViewIds.tv_title);
        View view = v.findViewById(ViewIds.view_indicated);
        tv.setText(list_Title.get(position));
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tv.getLayoutParams();
        tv.setLayoutParams(params);
        if(position == selectedPosition) {
            view.setVisibility(View.VISIBLE);
            tv.setTextColor(getResources().getColor(ColorRes.text_primary));
        } else {
            view.setVisibility(View.INVISIBLE);
            tv.setTextColor(getResources().getColor(ColorRes.text_secondary));
        }
        // The custom view covers the tab, so this handler sets selected and the page itself; the
        // page listener then sets selected to the same index again.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                mBinding.viewPager.setCurrentItem(position);
            }
        });
        return v;
    }
    private void initTopBar() {
        mBinding.actionBar.actionBarExtraView.setVisibility(View.GONE);
        mBinding.actionBar.ivActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBinding.actionBar.tvActionTitle.setText(StringIds.feedback_title);
    }

    /**
     * Serves fragments and titles by position from the lists passed in by the activity. The page
     * count is taken from the titles list.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> list_Title;
        private Context context;

        public MyPagerAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragmentList, List<String> list_Title) {
            super(fragmentManager);
            this.context = context;
            this.fragmentList = fragmentList;
            this.list_Title = list_Title;
        }

        @Override
        public int getCount() {
            return list_Title.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list_Title.get(position);
        }
    }

}
