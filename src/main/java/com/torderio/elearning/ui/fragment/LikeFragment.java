/*
 * The "FAVORITE" tab, built on the same lazy pattern with a CommentLikeViewModel. Setup waits
 * until the view has been inflated, the pager reports the tab as visible, and it has not loaded
 * yet; whichever of onCreateView or setUserVisibleHint comes last runs it. Setup gives the binding
 * to the view model, wraps a MessageContentAdapter over the view model's items in a header/footer
 * adapter, empties items, registers adapter and list with setAdapterAndData, then refreshes
 * automatically. Afterwards pull and load-more gestures call loadMessages with true or false.
 */
package com.torderio.elearning.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.databinding.LikeFragmentBinding;
import com.torderio.elearning.ui.adapter.MessageContentAdapter;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.elearning.viewmodels.CommentLikeViewModel;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

public class LikeFragment extends BaseFragment implements View.OnClickListener {

    private LikeFragmentBinding mBinding;
    private CommentLikeViewModel mViewModel;
    /**
     * Sent to the adapter and to every loadMessages call for this tab.
     */
    private String type = "FAVORITE";
    /**
     * After the first full setup, further visibility changes do not rebuild or reload.
     */
    public boolean mHasLoadedOnce;
    private boolean isVisible;// 是否显示
    private boolean isPrepared;// 是否已经初始化
    private int index;
    private String status;
    private PullLoadMoreRecyclerView pullToRefreshView;

    // Required empty public constructor
    public LikeFragment() {
    }


    /**
     * The view model goes only into a field, not into arguments; a copy the system rebuilds
     * through the empty constructor has none, and onCreate removes it.
     */
    public static LikeFragment newInstance(CommentLikeViewModel viewModel) {
        LikeFragment fragment = new LikeFragment();
        fragment.mViewModel = viewModel;
        return fragment;
    }

    /**
     * Requires mViewModel to be non-null; a tab without one (brought back by the system) is removed
     * in onCreate, before its view is inflated.
     */
    private void initView() {

        if (!isPrepared) return;

        if (!isVisible) return;

        if (mHasLoadedOnce) return;

        mViewModel.setLikeBinding(mBinding);
        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        MessageContentAdapter adapter = new MessageContentAdapter(getActivity(),
                mViewModel.items, mViewModel, type);
        RecyclerAdapterWithHF adapterWithHF = new RecyclerAdapterWithHF(adapter);
        // items is the same list the adapter was given, so clearing it drops old rows before the
        // first load.
        mViewModel.items.clear();
        mViewModel.setAdapterAndData(adapterWithHF, mViewModel.items, type);
        pullToRefreshView.setAdapter(adapterWithHF);
        pullToRefreshView.setLoadMoreEnable(true);


        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // true for a pull-down refresh, false for loading the next page at the bottom.
                mViewModel.loadMessages(true, type);
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadMessages(false, type);
            }

            @Override
            public void onNoMore() {
            }
        });
        // Triggers the first load once setup is complete.
        pullToRefreshView.autoRefresh();
        mHasLoadedOnce = true;

    }

    @Override
    public void onClick(View v) {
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
        // Brought back by the system from saved state, the tab lacks the view model newInstance hands
        // it; the page's pager adds a new tab in its place.
        if (mViewModel == null) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Marked before initView so a tab that is already visible is set up right away.
        isPrepared = true;
        // The binding outlives the view, so a recreated view returns the same root without
        // inflating again.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater,
                    LayoutResourceIds.like_fragment, container, false);
        }
        View view = mBinding.getRoot();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initTitleAndActionBar();
        }
        // Same value that was just stored by the superclass call above.
        if (getUserVisibleHint()) {// 用户可见

            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }

    protected void onVisible() {
        initView();
    }
}
