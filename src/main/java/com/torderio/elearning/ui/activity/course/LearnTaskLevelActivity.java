/*
 * Shows a course's learning-task levels in a pull-to-refresh list, and sends each tapped item to
 * either a series-course screen or a lesson screen. onCreate reads the "id" and optional "object"
 * extras, gives the data binding to LearnTaskViewModel, then builds the list. When a course object
 * comes with the intent, its own item list backs the adapter and nothing is fetched on open.
 * Otherwise the view model's itemList backs it and a refresh starts immediately. A user pull and
 * every restart both call loadLearnTasks(true, id).
 */
package com.torderio.elearning.ui.activity.course;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.hp.torderio.BaseActivity;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.databinding.HomeLearnTaskViewBinding;
import com.torderio.elearning.model.course.CoursesResponse;
import com.torderio.elearning.ui.adapter.LearnTaskLevelAdapter;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import viewmodel.LearnTaskViewModel;

public class LearnTaskLevelActivity extends BaseActivity {

    private HomeLearnTaskViewBinding mBinding;

    private LearnTaskViewModel viewModel;
    private String id;
    /**
     * Course passed under "object"; when null, the list comes from the view model instead.
     */
    private CoursesResponse.DataBean dataBean;

    LearnTaskLevelAdapter adapter;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = LearnTaskLevelActivity.this;
        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.homeLearnTaskView);
        id = getIntent().getStringExtra("id");
        dataBean = (CoursesResponse.DataBean) getIntent().getSerializableExtra("object");
        viewModel = new LearnTaskViewModel(this);
        viewModel.setBinding(mBinding);
        initTopBar();
        initView();
    }

    private void initTopBar() {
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
        PullLoadMoreRecyclerView pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();

        // With a course object, the title comes from it, and its is_online flag decides whether
        // the list or the empty text is shown.
        if (dataBean != null) {
            mBinding.actionBar.titleText.setText(dataBean.getTitle());
            if (dataBean.isIs_online()) {
                mBinding.emptyText.setVisibility(View.GONE);
                mBinding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                mBinding.emptyText.setVisibility(View.VISIBLE);
                mBinding.recyclerView.setVisibility(View.GONE);
            }
            // The click handler indexes dataBean.getList(), the same list handed to the adapter,
            // so a click position maps to the item drawn at it.
            adapter = new LearnTaskLevelAdapter(mContext, dataBean.getList(), new LearnTaskLevelAdapter.LevelListener() {
                @Override
                public void onItemClick(int position) {
                    CoursesResponse.DataBean.ListBean data = dataBean.getList().get(position);
                    // A series item opens the series detail screen with its own id plus this
                    // screen's id; the return skips lesson routing.
                    if (data.isIs_series()) {
                        viewModel.mAppNavigator.openSeriesCourseDetails(data.getTitle(), data.getId(), id);
                        return;
                    }
                    // Non-series items are routed by their status and lesson type, with the
                    // trailing argument passed as an empty string.
                    viewModel.mAppNavigator.routeLessonWithStatus(data.getStatus(), data.getLesson_type(), data.getTitle(), data.getContent_url(), data.getId(), id, "");
                }
            });
        } else {
            // Without a course object, the adapter and the click lookup share viewModel.itemList,
            // so rows refreshed into that list are the ones clicked.
            adapter = new LearnTaskLevelAdapter(mContext, viewModel.itemList, new LearnTaskLevelAdapter.LevelListener() {
                @Override
                public void onItemClick(int position) {
                    CoursesResponse.DataBean.ListBean data = viewModel.itemList.get(position);
                    if (data.isIs_series()) {
                        viewModel.mAppNavigator.openSeriesCourseDetails(data.getTitle(), data.getId(), id);
                        return;
                    }
                    viewModel.mAppNavigator.routeLessonWithStatus(data.getStatus(), data.getLesson_type(), data.getTitle(), data.getContent_url(), data.getId(), id, "");
                }
            });
        }
        // The adapter is wrapped for header/footer support; the view model gets both the wrapper
        // with itemList and the inner adapter.
        RecyclerAdapterWithHF mAdapterHF = new RecyclerAdapterWithHF(adapter);
        viewModel.bindAdapter(mAdapterHF, viewModel.itemList);
        viewModel.setLearnTaskAdapter(adapter);

        pullToRefreshView.setAdapter(mAdapterHF);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                //load your data here
                viewModel.loadLearnTasks(true, id);
            }

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onNoMore() {
            }
        });

        // Only a screen opened without a course object fetches on open; otherwise the passed data
        // shows until a pull or a restart.
        if (dataBean == null) {
            pullToRefreshView.autoRefresh();
        }
        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setAutoLoadMoreEnable(true);
        pullToRefreshView.setOnScrollListener(new PullLoadMoreRecyclerView.OnScrollListener() {
            @Override
            public void onScroll(int isTop, int isBottom) {
            }

            @Override
            public void onStatusChanged(int status) {
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the stopped activity comes back, such as on return from a screen
        // opened by a click.
        viewModel.loadLearnTasks(true, id);
    }

}
