/*
 * Shows the user's learning achievements as three swipeable tabs (course, article and certificate)
 * under a title bar placed below the status bar. onCreate binds the layout and creates the view
 * model, then initValues fills the tab titles. initValues calls setupAdapter, which sizes the
 * pager from those titles and starts loading achievements. Later changes to AppSession's integer
 * LiveData reload the achievements while the activity is at least started.
 */
package com.torderio.elearning.ui.activity.my;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.hp.torderio.BaseActivity;
import com.hp.torderio.utils.ScreenUtils2;
import com.torderio.elearning.databinding.ActivityLearningBinding;
import com.torderio.elearning.DimenRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.ui.fragment.my.MyLearningArticleFragment;
import com.torderio.elearning.ui.fragment.my.MyLearningCertifyFragment;
import com.torderio.elearning.ui.fragment.my.MyLearningCourseFragment;

import app.learning.records.LearningAchievementViewModel;

public class MyLearningAchievementActivity extends BaseActivity {

    /**
     * The scrolling tabs container
     */
    protected ViewPager mViewPager;


    /**
     * Created once in setupAdapter and reused if setupAdapter runs again; its page count is fixed
     * when it is created.
     */
    ViewPagerAdapter mAdapter;
    ActivityLearningBinding mBinding;
    LearningAchievementViewModel mViewModel;
    Dialog dialog;

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initListener() {
    }

    /**
     * Titles are added in page order, because ViewPagerAdapter maps page 0 to courses, 1 to
     * articles and any later page to certificates.
     */
    protected void initValues() {
        mViewModel.tabNumbers.add(getResources().getString(StringIds.tab_course));
        mViewModel.tabNumbers.add(getResources().getString(StringIds.tab_article));
        mViewModel.tabNumbers.add(getResources().getString(StringIds.tab_certify));
        setupAdapter();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.titleBar.getLayoutParams();
        // The left margin comes from a dimension resource and the top margin equals the status-bar
        // height.
        params.setMargins((int) getResources().getDimension(DimenRes.title_bar_margin_left), ScreenUtils2.getStatusBarHeight(this), 0, 0);
        mBinding.titleBar.setLayoutParams(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.activity_learning);
        initView(true);
        mViewModel=new LearningAchievementViewModel(this);
        mViewModel.setBinding(mBinding);
        // Must be set before initValues, since setupAdapter attaches the adapter to it.
        mViewPager=mBinding.viewPager;
        initValues();
        // Tied to this activity's lifecycle. If the LiveData already holds a value, it is
        // delivered when the activity starts, so loadAchievement can run again soon after the call
        // in setupAdapter.
        AppSession.INSTANCE.getIntLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                mViewModel.loadAchievement();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setupAdapter() {
        // The page count is taken from the list that getPageTitleDeal returns, so the pages follow
        // however many titles come back.
        mViewModel.tabNumbers = mBinding.slidingTabLayout.getPageTitleDeal(mViewModel.tabNumbers);
        int numFragments = mViewModel.tabNumbers.size();
        if (mAdapter == null) {
            mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), numFragments);
        }
        // The tab layout is handed to the view model before loading starts.
        mViewModel.setTabLayout(mBinding.slidingTabLayout);
        mViewModel.loadAchievement();
        mViewPager.setAdapter(mAdapter);
        mBinding.slidingTabLayout.setViewPager(mViewPager);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.bottomView.getLayoutParams();
        params.bottomMargin = (int) getResources().getDimension(DimenRes.bottom_view_margin_bottom);
        params.validate();
    }

    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private int mNumFragments;

        public ViewPagerAdapter(FragmentManager fm, int numFragments) {
            super(fm);
            mNumFragments = numFragments;
        }

        @Override
        public int getCount() {
            return mNumFragments;
        }

        /**
         * Builds a new fragment on each call; every position past 1 gives the certificate page.
         */
        @Override
        public Fragment getItem(int pos) {
            Fragment fragment;
            if (pos == 0) {
                fragment = MyLearningCourseFragment.newInstance();
            } else {
                if (1 == pos) {
                    fragment = MyLearningArticleFragment.newInstance();
                } else {
                    fragment = MyLearningCertifyFragment.newInstance();
                }
            }
            return fragment;
        }

        /**
         * Reads the titles at call time, so tabNumbers must hold at least getCount() entries.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return mViewModel.tabNumbers.get(position);
        }
    }
}
