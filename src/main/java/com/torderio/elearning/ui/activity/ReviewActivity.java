/*
 * Lists a lesson's quiz review records with pull-to-refresh and paging, plus an action button that
 * opens a web module. onCreate binds the layout and creates a CourseRecordViewModel that shares
 * the binding. It then reads the lesson, course and series ids from the intent and logs a click
 * event. initView puts a ReviewAdapter over the view model's records. Refresh and load-more call
 * loadRecords with lessonId, and onResume calls autoRefresh, so the list reloads each time the
 * screen comes back to the front.
 */
package com.torderio.elearning.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.hp.torderio.BaseActivity;
import com.hp.torderio.trace.BehaviorTypes;
import com.hp.torderio.trace.MKCBehaviorLogService;
import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.ActivityReviewViewBinding;
import com.torderio.elearning.ui.adapter.ReviewAdapter;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.elearning.viewmodels.CourseRecordViewModel;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

public class ReviewActivity extends BaseActivity implements View.OnClickListener {


    private PullLoadMoreRecyclerView pullToRefreshView;
    private ReviewAdapter mAdapter;
    private RecyclerAdapterWithHF mAdapterHF;
    private String lessonId;
    private String courseId;
    private String seriesId;
    boolean isComplete;

    private CourseRecordViewModel mViewModel;

    private ActivityReviewViewBinding mBinding;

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

        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.layouts);
        initView(true);
        mViewModel = new CourseRecordViewModel(this);
        mViewModel.setReviewBinding(mBinding);
        // All three ids are read before the tracking call and before initView, because both use
        // lessonId; a missing extra leaves an id null.
        lessonId = getIntent().getStringExtra("lesson_id_key");
        courseId = getIntent().getStringExtra("course_id_key");
        seriesId = getIntent().getStringExtra("series_id_key");

        // Logged on every onCreate, so a recreated activity logs the event again.
        MKCBehaviorLogService.trackEvent(BehaviorTypes.USER_BEHAVIORS_CLICK, "lesson-Quiz", lessonId, null);

        initView();
    }

    private void initView() {
        mBinding.courseActionBar.titleText.setText(StringIds.review_title);
        mBinding.courseActionBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.actionButton.setOnClickListener(this);

        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        // The adapter gets the view model as well as its records, and the same records reference
        // goes to setRecordData with the wrapper.
        mAdapter = new ReviewAdapter(this, mViewModel.records, mViewModel);
        mAdapterHF = new RecyclerAdapterWithHF(mAdapter);
        mViewModel.setRecordData(mAdapterHF, mViewModel.records);
        pullToRefreshView.setAdapter(mAdapterHF);
        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // True on refresh and false on load-more below; this is how loadRecords tells a
                // reload from a next page.
                mViewModel.loadRecords(true, lessonId);
            }

            @Override
            public void onNoMore() {

            }

            @Override
            public void onLoadMore() {
                mViewModel.loadRecords(false, lessonId);
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pullToRefreshView is assigned in initView during onCreate, before the first onResume;
        // the check skips the refresh if it is still unset.
        if (pullToRefreshView != null) {
            pullToRefreshView.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the action button is handled. It opens the "HomePage" module with an empty second
        // argument and the three ids from the intent.
        if (v.getId() == ViewIds.review_action_button) {
            CourseRouter courseRouter = new CourseRouter(this);
            courseRouter.openWebInfoModule("HomePage", "", lessonId, courseId, seriesId);
        }
    }
}
