/*
 * Shows the user's total learning points above a pull-to-refresh list of point entries. onCreate
 * binds the layout, creates the view model and starts the total load, then wires the list in the
 * no-argument initView. The list adapter and the view model share mViewModel.points, and the view
 * model is also handed the header/footer wrapper around that adapter.
 */
package com.torderio.elearning.ui.activity.my;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.hp.torderio.BaseActivity;
import com.hp.torderio.utils.ScreenUtils2;
import com.torderio.elearning.databinding.ActivityLearningPointsViewBinding;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ui.adapter.my.LearningPointsAdapter;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import app.learning.records.LearningPointsViewModel;

public class LearningPointsActivity extends BaseActivity {
    private ActivityLearningPointsViewBinding mBinding;
    private LearningPointsViewModel mViewModel;
    private PullLoadMoreRecyclerView pullToRefreshView;
    private LearningPointsAdapter mAdapter;
    private RecyclerAdapterWithHF mAdapterHF;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.activity_learning_points_view);
        initView(true);
        mViewModel = new LearningPointsViewModel(this);
        mViewModel.setBinding(mBinding);
        mViewModel.loadTotalPoints();
        // This overload is the class's own list setup, separate from the base initView(true). It
        // reads mViewModel, so it must run after the view model exists.
        initView();
    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initListener() {

    }

    private void initView() {
        int height = ScreenUtils2.getStatusBarHeight(LearningPointsActivity.this);
        // Places the back button 30 px below the status bar, so a 72 px status bar gives a 102 px
        // top margin.
        int top = height + 30;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.backView.getLayoutParams();
        layoutParams.setMargins(0, top, 0, 0);
        mBinding.backView.setLayoutParams(layoutParams);
        mBinding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        pullToRefreshView = mBinding.pullToRefreshView;
        pullToRefreshView.setLinearLayout();
        mAdapter = new LearningPointsAdapter(this, mViewModel.points);
        mAdapterHF = new RecyclerAdapterWithHF(mAdapter);
        mViewModel.setAdapterAndData(mAdapterHF,mViewModel.points);
        pullToRefreshView.setAdapter(mAdapterHF);
        pullToRefreshView.setLoadMoreEnable(true);
        // A pull calls loadPoints(true) and loading more calls loadPoints(false); onNoMore does
        // nothing.
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                mViewModel.loadPoints(true);
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadPoints(false);
            }

            @Override
            public void onNoMore() {

            }
        });
        // Starts a refresh right after setup, without waiting for the user to pull.
        pullToRefreshView.autoRefresh();
    }
}
