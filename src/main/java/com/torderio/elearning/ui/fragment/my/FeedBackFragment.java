/*
 * Shows a pull-to-refresh, paged list of feedback entries, filtered by the status tab selected in
 * the hosting FeedBackActivity, with an action button that opens the feedback submission screen.
 * Setup is lazy. initView does its work only once the view exists (isPrepared, set in
 * onCreateView) and the page is visible (isVisible, set in setUserVisibleHint), and only while
 * mHasLoadedOnce is false. Whichever of the two callbacks runs last performs the setup. Refreshes,
 * page loads and resume reloads all go through FeedbackListViewModel.loadFeedbacks with the stored
 * status and this fragment. This class only reads mHasLoadedOnce and never assigns it.
 */
package com.torderio.elearning.ui.fragment.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.databinding.FeedBackFragmentBinding;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.ui.activity.my.FeedBackActivity;
import com.torderio.elearning.ui.adapter.FeedBackAdapter;
import com.torderio.elearning.ui.fragment.BaseFragment;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import app.learning.records.FeedbackListViewModel;

public class FeedBackFragment extends BaseFragment implements View.OnClickListener {
    private FeedBackFragmentBinding mBinding;
    private FeedbackListViewModel mViewModel;
    private PullLoadMoreRecyclerView pullToRefreshView;
    /**
     * Server-side status filter, fixed once in initView from the activity's selected tab. It is
     * the empty string for tab 0.
     */
    private String status;
    /**
     * Read from the "type" argument in onCreate. It stays 0 when there are no arguments or the key
     * is absent.
     */
    private int type;

    /**
     * Mirrors the user-visible hint. Together with isPrepared it gates initView.
     */
    private boolean isVisible;
    private boolean isPrepared;
    /**
     * Public and only read here. While it is false, initView may redo its setup and onResume skips
     * reloading.
     */
    public boolean mHasLoadedOnce;

    /**
     * Builds the view model, adapter and pull listeners. It returns without doing anything unless
     * the view is prepared, the page is visible and no load has been recorded yet. It casts
     * getActivity() to FeedBackActivity, so the host must be that activity.
     */
    private void initView() {
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            mViewModel = new FeedbackListViewModel(getActivity());
            mViewModel.setBinding(mBinding);

            mBinding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    CourseRouter router = new CourseRouter(getActivity());
                    router.openSubmitFeedBack();
                }
            });
            pullToRefreshView = mBinding.recyclerView;
            pullToRefreshView.setLinearLayout();
            // The adapter draws mViewModel.items directly, so anything the view model adds to that
            // list shows up once the wrapper is notified.
            FeedBackAdapter feedBackAdapter = new FeedBackAdapter(getActivity(), mViewModel.items, mViewModel, ((FeedBackActivity) getActivity()).selected);
            RecyclerAdapterWithHF adapterWithHF = new RecyclerAdapterWithHF(feedBackAdapter);
            // Hands the header/footer wrapper to the view model so it can notify the list after
            // loading.
            mViewModel.setAdapterAndItems(adapterWithHF, mViewModel.items);
            pullToRefreshView.setAdapter(adapterWithHF);
            pullToRefreshView.setEmptyViewContent(StringResourceIds.emptyContent, StringIds.emptyFeedbackText);
            // Status filter follows the tab selected in the activity
            if (((FeedBackActivity) getActivity()).selected == 0) {
                status = "";
            } else if (((FeedBackActivity) getActivity()).selected == 1) {
                status = "CREATED";
            } else if (((FeedBackActivity) getActivity()).selected == 2) {
                status = "PROCESSING";
            } else {
                status = "COMPLETED";
            }
            pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
                @Override
                public void onRefresh() {
                    // true on a pull refresh and false on load-more, both using the status chosen
                    // above.
                    mViewModel.loadFeedbacks(true, status, FeedBackFragment.this);
                }

                @Override
                public void onLoadMore() {
                    mViewModel.loadFeedbacks(false, status, FeedBackFragment.this);
                }

                @Override
                public void onNoMore() {
                }
            });

            // Starts the first load. It runs after setOnPullListener so the listener is already in
            // place when the refresh begins.
            pullToRefreshView.autoRefresh();
            pullToRefreshView.setLoadMoreEnable(true);
            pullToRefreshView.setAutoLoadMoreEnable(true);
            pullToRefreshView.setOnScrollListener(new PullLoadMoreRecyclerView.OnScrollListener() {
                @Override
                public void onScroll(int currentTop, int dy) {
                }

                @Override
                public void onStatusChanged(int currentTop) {

                }
            });
        }
    }

    public static FeedBackFragment newInstance(Bundle args) {
        FeedBackFragment fragment = new FeedBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
    }

    @Override
    public void initTitleAndActionBar() {
        super.initTitleAndActionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before initView below, or the readiness check in initView would always fail
        // on this path.
        isPrepared = true;
        View view = null;
        // The binding outlives the view, so a recreated view reuses the same root and is not
        // inflated again.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, LayoutResourceIds.feedBackFragment, container, false);
            view = mBinding.getRoot();
        } else {
            view = mBinding.getRoot();
        }
        initView();
        return view;
    }

    @Override
    public void onClick(final View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // mViewModel is null until initView has run, so the flag also guards against a null
        // dereference here.
        if (mHasLoadedOnce) {
            mViewModel.loadFeedbacks(true, status, FeedBackFragment.this);
        }
    }

    protected void onVisible() {
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initTitleAndActionBar();
        }
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }
}
