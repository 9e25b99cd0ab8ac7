/*
 * Shows a pull-to-refresh, pageable list of answer detail records for the id passed in the
 * launching intent. onCreate binds the layout and creates a CourseRecordViewModel that shares the
 * binding. initView then puts an AnswerDetailsAdapter over the view model's detailRecords, wraps
 * it in a header/footer adapter and hands that wrapper back through setDetailData. Pull and
 * load-more gestures call loadDetailRecords with the id, and autoRefresh starts the first load.
 */
package com.torderio.elearning.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.hp.torderio.BaseActivity;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.databinding.ActivityAnswerViewBinding;
import com.torderio.elearning.ui.adapter.AnswerDetailsAdapter;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.elearning.viewmodels.CourseRecordViewModel;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

public class AnswerDetailsActivity extends BaseActivity {

    private PullLoadMoreRecyclerView pullToRefreshView;
    private AnswerDetailsAdapter mAdapter;
    private RecyclerAdapterWithHF mAdapterHF;

    private String id;

    private CourseRecordViewModel mViewModel;


    private ActivityAnswerViewBinding mBinding;

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.activity_answer_view);
        initView(true);
        // The view model is created after the binding exists, because setAnswerBinding is given
        // that binding on the next line.
        mViewModel = new CourseRecordViewModel(this);
        mViewModel.setAnswerBinding(mBinding);
        // Read before initView because the pull listener reads this field whenever a gesture
        // fires; a missing extra leaves it null and it is passed on as is.
        id = getIntent().getStringExtra("id");

        mBinding.actionBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.actionBar.titleText.setText(StringIds.answer_details_title);

        initView();
    }

    private void initView() {
        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        // The adapter is built on the view model's detailRecords, and the same reference goes to
        // setDetailData with the wrapping adapter.
        mAdapter = new AnswerDetailsAdapter(mViewModel.detailRecords, this);
        mAdapterHF = new RecyclerAdapterWithHF(mAdapter);
        mViewModel.setDetailData(mAdapterHF, mViewModel.detailRecords);
        pullToRefreshView.setAdapter(mAdapterHF);

        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setEmptyViewContent(StringResourceIds.empty_view_icon, StringIds.empty_content);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // A refresh passes true; load-more below passes false, so the flag is how
                // loadDetailRecords tells the two paths apart.
                mViewModel.loadDetailRecords(true, id);

            }

            @Override
            public void onNoMore() {

            }

            @Override
            public void onLoadMore() {
                mViewModel.loadDetailRecords(false, id);
            }

        });

        // Called last, once the adapter and pull listener are attached, so the first load starts
        // without a user gesture.
        pullToRefreshView.autoRefresh();
    }

}
