/*
 * Shows one paged, pull-to-refresh list of FollowUserBean records for a series and a learning
 * status. newInstance stores the series id, the status and a follow-or-sharon flag as arguments.
 * onCreateView reads them once, creates the binding and a FollowLearnViewModel, and
 * setupRecyclerView picks an adapter and connects it to the view model. Pulls, load-more and
 * visibility changes all go through loadData, which calls the view-model loader matching the flag,
 * while seriesIdChanged and isFirstLoad decide whether becoming visible must fetch again.
 */
package com.torderio.elearning.ui.fragment.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.hp.torderio.trace.BehaviorTypes;
import com.hp.torderio.trace.MKCBehaviorLogService;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.databinding.FragmentRecyclerViewBinding;
import com.torderio.elearning.model.my.FollowUserBean;
import com.torderio.elearning.ui.adapter.my.MyRemindLearningFragmentAdapter;
import com.torderio.elearning.ui.adapter.my.SharonFragmentAdapter;
import com.torderio.elearning.ui.fragment.BaseFragment;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import app.learning.records.FollowLearnViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyRemindLearningFragment extends BaseFragment {

    public static final String TAG = "MyRemindLearningFragment";
    public static final String LEARN_STATUS_KEY = "LEARN_STATUS_KEY";
    public static final String SERIES_ID_KEY = "SERIES_ID_KEY";
    public static final String FRAGMENT_TYPE_KEY = "FRAGMENT_TYPE_KEY";
    public static final String FRAGMENT_TYPE_SHARON = "sharon";
    public static final String FRAGMENT_TYPE_FOLLOW = "follow";
    /**
     * Handed to whichever adapter setupRecyclerView builds, so setClickListener must be called
     * before onCreateView; setting it later does not reach an adapter that already exists.
     */
    View.OnClickListener clickListener;
    /**
     * False by default and after every loadData call; only reLoadData with refresh false sets it,
     * so the next visible hint starts the list's autoRefresh instead of calling loadData directly.
     */
    boolean isFirstLoad;
    private View rootView;
    FragmentRecyclerViewBinding mBinding;
    FollowLearnViewModel mViewModel;
    private String seriesId;
    private String learnType;
    /**
     * True selects the follow adapter and loadFollowStatus, false selects the sharon adapter and
     * loadFollowLearnData.
     */
    private boolean fragmentType;
    /**
     * Starts true so the first time the tab becomes visible it loads; cleared only once loadData
     * has actually reached the view model.
     */
    private boolean seriesIdChanged = true;
    /**
     * Only assigned in follow mode; in sharon mode it stays null, so the selection, check-all and
     * edit helpers do nothing or return an empty list.
     */
    MyRemindLearningFragmentAdapter recyclerAdapter;
    RecyclerAdapterWithHF adapterHF;
    public static String[] followType = {"PENDING", "PROCESSING", "COMPLETED", "ONE", "TWO", "THREE"};

    /**
     * @param seriesId   系列ID
     * @param learnType  学习状态
     * @param showButton 以 "follow" 结尾时使用关注列表，否则使用沙龙列表
     * @return
     */
    public static MyRemindLearningFragment newInstance(String seriesId, String learnType, String showButton) {
        MyRemindLearningFragment fragment = new MyRemindLearningFragment();

        Bundle args = new Bundle();
        args.putString(SERIES_ID_KEY, seriesId);
        args.putString(LEARN_STATUS_KEY, learnType);
        // showButton must not be null, and only its ending is tested: "my_follow" gives true and
        // the follow list, while "sharon" or "follow_x" gives false.
        args.putBoolean(FRAGMENT_TYPE_KEY, showButton.endsWith(FRAGMENT_TYPE_FOLLOW));
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Relies on mViewModel, fragmentType, learnType and clickListener already being set, which
     * onCreateView does just before calling it.
     */
    private void setupRecyclerView() {
        mBinding.recyclerView.setLinearLayout();

        if (fragmentType) {
            recyclerAdapter = new MyRemindLearningFragmentAdapter(clickListener, learnType);
            adapterHF = new RecyclerAdapterWithHF(recyclerAdapter);
            mViewModel.bindData(adapterHF, recyclerAdapter.mItemList, recyclerAdapter.mItemAvatar);
        } else {
            // The sharon adapter is kept only inside adapterHF, so recyclerAdapter remains null on
            // this path.
            SharonFragmentAdapter sharonFragmentAdapter = new SharonFragmentAdapter(clickListener);
            adapterHF = new RecyclerAdapterWithHF(sharonFragmentAdapter);
            mViewModel.bindData(adapterHF, sharonFragmentAdapter.mItemList, sharonFragmentAdapter.mItemAvatar);
        }


        mBinding.recyclerView.setEmptyViewContent(StringResourceIds.emptyViewImage, StringIds.emptyViewText);
        mViewModel.setBinding(mBinding);

        mBinding.recyclerView.setAdapter(adapterHF);
        mBinding.recyclerView.setRefreshEnable(true);
        mBinding.recyclerView.setLoadMoreEnable(true);
        mBinding.recyclerView.setAutoLoadMoreEnable(true);
        mBinding.recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onLoadMore() {
                loadData(false); // 加载更多时 is_Refresh传false
            }

            @Override
            public void onNoMore() {

            }

            @Override
            public void onRefresh() {
                loadData(true); // 刷新时 is_Refresh传true
            }
        });

        // setUserVisibleHint can run before the view exists, while mViewModel is still null and
        // loadData does nothing, leaving seriesIdChanged true; refreshing here covers a fragment
        // that is already visible when its view is built.
        if (getUserVisibleHint()) {
            mBinding.recyclerView.autoRefresh();
        }
    }


    public List<FollowUserBean> getAllItem() {
        return mViewModel.items;
    }

    public FollowUserBean getByPos(int pos) {
        return (FollowUserBean) mViewModel.items.get(pos);
    }

    public int getInstallCount() {
        return mViewModel.total;
    }

    public String getLearnType() {
        return learnType;
    }

    public MyRemindLearningFragmentAdapter getRecyclerAdapter() {
        return recyclerAdapter;
    }

    /**
     * In sharon mode or before the view is created this returns a new empty list rather than null.
     */
    public List<FollowUserBean> getSelectedUser() {
        if (recyclerAdapter != null) {
            return recyclerAdapter.getSelectedUser();
        }
        return new ArrayList<>();
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void loadData(boolean is_Refresh) {
        // isFirstLoad is cleared even when no request is made, but seriesIdChanged is reset only
        // after a request, so a call made before onCreateView leaves the series marked for loading
        // on the next visible hint.
        isFirstLoad = false;
        if (mViewModel != null) {
            if (fragmentType) {
                mViewModel.loadFollowStatus(is_Refresh, seriesId, learnType);
            } else {
                mViewModel.loadFollowLearnData(is_Refresh, seriesId, learnType);
            }
            seriesIdChanged = false;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding outlives view destruction, so a recreated view reuses the same root, view
        // model, adapters and loaded items; the arguments are read only on this first pass.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, LayoutResourceIds.fragmentRecyclerView,
                    container, false);

            rootView = mBinding.getRoot();
            mViewModel = new FollowLearnViewModel(inflater.getContext());

            seriesId = getArguments().getString(SERIES_ID_KEY);
            learnType = getArguments().getString(LEARN_STATUS_KEY);
            fragmentType = getArguments().getBoolean(FRAGMENT_TYPE_KEY);

            setupRecyclerView();

        } else {
            rootView = mBinding.getRoot();
        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the list's handler and frame layout, but only if a view was ever created.
        if (mBinding != null) {
            mBinding.recyclerView.removeHandler();
            mBinding.recyclerView.getFrameLayout().release();
        }
    }

    public void reLoadData(String seriesId, boolean refresh) {
        // Written back to the arguments as well as the field, so a fragment rebuilt from its
        // arguments sees the new series.
        getArguments().putString(SERIES_ID_KEY, seriesId);
        this.seriesId = seriesId;
        // Empties the old series' items at once and redraws the list in its refreshing state;
        // mBinding and adapterHF exist whenever mViewModel does, since onCreateView sets them
        // together.
        if (mViewModel != null && mViewModel.items != null) {
            mViewModel.items.clear();
            mBinding.recyclerView.setRefreshing(true);
            adapterHF.notifyDataSetChangedHF();
        }
        // With refresh true the list refreshes now; otherwise the two flags defer the fetch until
        // the tab next becomes visible, when setUserVisibleHint calls autoRefresh.
        if (refresh) {
            mBinding.recyclerView.autoRefresh();
        } else {
            seriesIdChanged = true;
            isFirstLoad = true;
        }
    }

    public void setCheckAll(boolean checkAll) {
        if (recyclerAdapter != null) {
            recyclerAdapter.setCheckAll(checkAll);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setEditable(boolean isEditable) {
        if (recyclerAdapter != null) {
            recyclerAdapter.setEditable(isEditable);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible with a pending series change: a deferred reLoadData uses the list's autoRefresh,
        // skipped if there is no view yet, while the initial case calls loadData(true). Visible
        // with no change only asks the view model to update its counts.
        if (isVisibleToUser && seriesIdChanged) {
            if (isFirstLoad) {
                if (mBinding != null && mBinding.recyclerView != null) {
                    mBinding.recyclerView.autoRefresh();
                }
            } else {
                loadData(true);
            }
        } else if (isVisibleToUser) {
            if (mViewModel != null) {
                mViewModel.updateCountViews();
            }
        }

        // Logs a tab event on each visible hint: PENDING maps to Remind_Learning_Tab, PROCESSING
        // to Remind_Continue_Tab, COMPLETED to the third label, and any other status logs nothing.
        if (isVisibleToUser) {
            if (followType[0].equals(learnType)) {
                MKCBehaviorLogService.trackLegacyEvent("MyProfile", BehaviorTypes.USER_BEHAVIORS_CLICK, "Remind_Learning_Tab", "", null);
            } else if (followType[1].equals(learnType)) {
                MKCBehaviorLogService.trackLegacyEvent("MyProfile", BehaviorTypes.USER_BEHAVIORS_CLICK, "Remind_Continue_Tab", "", null);
            } else if (followType[2].equals(learnType)) {
                MKCBehaviorLogService.trackLegacyEvent("MyProfile", BehaviorTypes.USER_BEHAVIORS_CLICK, "FollRemind_Continue_TabowUp", "", null);
            }
        }
    }
}
