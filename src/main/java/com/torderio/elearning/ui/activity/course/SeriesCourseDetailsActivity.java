/*
 * Shows the lessons of one series course in a pull-to-refresh list. onCreate gives the binding to
 * SeriesCourseViewModel and reads the "id" and "series_id" extras. initView then puts
 * SeriesCourseAdapter over the view model's lessonList, wraps it for header/footer support, and
 * hands the wrapper back to the view model. The first load on open, a user pull and every restart
 * all call loadSeriesDetail with series_id and this activity.
 */
package com.torderio.elearning.ui.activity.course;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.hp.torderio.BaseActivity;
import com.torderio.elearning.ImageRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.databinding.CoursesDetailActivityBinding;
import com.torderio.elearning.ui.adapter.SeriesCourseAdapter;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import app.courses.tracking.SeriesCourseViewModel;

public class SeriesCourseDetailsActivity extends BaseActivity {

    private CoursesDetailActivityBinding mBinding;

    private SeriesCourseViewModel viewModel;
    /**
     * Read from the intent, but in this class only series_id is passed when loading.
     */
    private String id;
    private String seriseId;
    private String title;
    private RecyclerAdapterWithHF mAdapterHF;
    private SeriesCourseAdapter mAdapter;

    private PullLoadMoreRecyclerView pullToRefreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.coursesDetailActivity);
        viewModel = new SeriesCourseViewModel(this);
        viewModel.setDetailBinding(mBinding);
        id = getIntent().getStringExtra("id");
        seriseId = getIntent().getStringExtra("series_id");
        initTopBar();
        initView();
    }

    private void initTopBar() {
        // The action-bar button is hidden; only back is used, which simply closes the screen.
        mBinding.actionBar.actionButton.setVisibility(View.GONE);
        mBinding.actionBar.backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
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

    private void initView() {
        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        // The adapter and the view model share lessonList, and the adapter also gets the view
        // model itself.
        mAdapter = new SeriesCourseAdapter(this, viewModel.lessonList, viewModel);
        mAdapterHF = new RecyclerAdapterWithHF(mAdapter);

        viewModel.setLessonAdapter(mAdapterHF, viewModel.lessonList);
        pullToRefreshView.setAdapter(mAdapterHF);

        // A no-data icon and message are shown when the list is empty.
        pullToRefreshView.setEmptyViewContent(ImageRes.noDataIcon, StringIds.noDataMessage);
        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                //load your data here
                viewModel.loadSeriesDetail(true, seriseId, SeriesCourseDetailsActivity.this);
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onNoMore() {
            }
        });
        // Starts the first load on open.
        pullToRefreshView.autoRefresh();
    }

    Dialog dialog;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the same series whenever the stopped activity returns to the foreground.
        viewModel.loadSeriesDetail(true, seriseId, SeriesCourseDetailsActivity.this);
    }

}
