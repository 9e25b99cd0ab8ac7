/*
 * A message tab that shows "COMMENT" entries from a shared MessageListViewModel in a
 * pull-to-refresh list and loads them lazily. initView does its work only once the view exists
 * (isPrepared, set in onCreateView), the tab is visible (isVisible, set in setUserVisibleHint), it
 * has not loaded before, and a view model is present. Whichever of onCreateView or onVisible
 * happens last therefore triggers the setup. Setup binds the view model to the layout, wraps a
 * MessageContentAdapter in a header/footer adapter, clears the shared list, hands the adapter and
 * the list to the view model, and starts a refresh.
 */
package com.torderio.elearning.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.databinding.CommentFragmentBinding;
import com.torderio.elearning.ui.adapter.MessageContentAdapter;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.elearning.viewmodels.MessageListViewModel;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

public class CommentFragment extends BaseFragment implements View.OnClickListener {

    private CommentFragmentBinding mBinding;
    private MessageListViewModel mViewModel;
    /**
     * Passed to the adapter and to every loadMessages call, so both work on this tab's kind of
     * message.
     */
    private String type = "COMMENT";
    /**
     * Set only after a full setup. Later visibility changes or view recreation then skip initView
     * instead of rebuilding the adapter and refreshing again.
     */
    public boolean mHasLoadedOnce;
    private boolean isVisible;// 是否显示
    private boolean isPrepared;// 是否已经初始化
    private int index;
    private String status;
    private PullLoadMoreRecyclerView pullToRefreshView;
    // Required empty public constructor

    public CommentFragment() {
    }

    /**
     * The view model is kept only in a field, not in arguments. A fragment recreated through the
     * empty constructor has mViewModel null, and onCreate removes it.
     */
    public static CommentFragment newInstance(MessageListViewModel viewModel) {
        CommentFragment fragment = new CommentFragment();
        fragment.mViewModel = viewModel;
        return fragment;
    }

    private void initView() {

        // The four guards allow setup only when the view exists, the tab is shown, nothing has
        // loaded yet, and the view model is set. A tab that becomes visible before it is inflated
        // is set up later from onCreateView.
        if (!isPrepared) {
            return;
        }

        if (!isVisible) {
            return;
        }

        if (mHasLoadedOnce) {
            return;
        }
        if (mViewModel == null) {
            return;
        }

        mViewModel.setCommentBinding(mBinding);
        pullToRefreshView = mBinding.commentList;
        pullToRefreshView.setLinearLayout();
        MessageContentAdapter adapter = new MessageContentAdapter(getActivity(),
                mViewModel.messages, mViewModel, type);
        RecyclerAdapterWithHF adapterWithHF = new RecyclerAdapterWithHF(adapter);
        // The adapter was built on this same list, so clearing it here removes stale rows from
        // earlier use of the shared view model before the new load.
        mViewModel.messages.clear();
        mViewModel.bindData(adapterWithHF, mViewModel.messages, type);
        pullToRefreshView.setAdapter(adapterWithHF);
        pullToRefreshView.setLoadMoreEnable(true);

        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // true on a pull gesture and false on load-more; the view model receives the flag
                // together with this tab's type.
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
        // Starts the first load without any user gesture.
        pullToRefreshView.autoRefresh();
        // The flag is set last, so a guard that returns early leaves it false and a later call can
        // retry.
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
        // Set before initView below, so a tab that is already visible is set up here.
        isPrepared = true;
        // The binding survives view destruction, so a recreated view reuses the same root, and
        // mHasLoadedOnce keeps the list from being set up twice.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater,
                    LayoutResourceIds.comment_fragment, container, false);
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
        // Reads back the value just passed to the superclass, so it matches isVisibleToUser.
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
