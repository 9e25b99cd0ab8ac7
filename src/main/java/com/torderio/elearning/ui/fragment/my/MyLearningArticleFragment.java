/*
 * Shows learning history as a pull-to-refresh, paged list with a styled empty-state view. The
 * binding and HistoryLessonViewModel are created on the first onCreateView only, and later calls
 * return the same root. setupRecyclerView shares the adapter's own item list with the view model,
 * so items the view model adds are what the adapter draws. It then starts the first load through
 * loadHistory(true, true). Pull refresh passes true and load-more passes false as the first
 * argument.
 */
package com.torderio.elearning.ui.fragment.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.torderio.elearning.databinding.FragmentArticleRecyclerViewBinding;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.model.my.HistoryLessonBean;
import com.torderio.elearning.ui.adapter.my.MyArticleFragmentAdapter;
import com.torderio.elearning.ui.fragment.BaseFragment;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import app.learning.records.HistoryLessonViewModel;

import java.util.List;

public class MyLearningArticleFragment extends BaseFragment {
    public static final String TAG = "MyLearningArticleFragment";
    FragmentArticleRecyclerViewBinding mBinding;
    HistoryLessonViewModel mViewModel;
    /**
     * The same list object as the adapter's mItemList, not a copy.
     */
    List<HistoryLessonBean> mItemList;
    private View rootView;

    public static Fragment newInstance() {
        MyLearningArticleFragment fragment = new MyLearningArticleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below, including the first load, happens only on first creation.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, LayoutResourceIds.fragmentArticleRecyclerView, container, false);
            rootView = mBinding.getRoot();
            mViewModel = new HistoryLessonViewModel(mContext);
            mViewModel.setBinding(mBinding);
            setupRecyclerView();
        } else {
            rootView = mBinding.getRoot();
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup happens in onDestroy rather than onDestroyView, because the binding is kept
        // across view recreation. It runs only if onCreateView has set mBinding.
        if (mBinding != null) {
            mBinding.recyclerView.removeHandler();
            mBinding.recyclerView.getFrameLayout().release();
        }
    }

    private void setupRecyclerView() {
        mBinding.recyclerView.setLinearLayout();
        MyArticleFragmentAdapter adapter = new MyArticleFragmentAdapter();
        mBinding.recyclerView.setEmptyViewContent(StringResourceIds.emptyContent, StringIds.emptyArticleText);
        mBinding.recyclerView.getmEmptyView().setBackgroundResource(DrawableRes.emptyBackground);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.recyclerView.getmEmptyView().getLayoutParams();
        mBinding.recyclerView.getmEmptyView().setLayoutParams(lp);
        RecyclerAdapterWithHF adapterWithHF = new RecyclerAdapterWithHF(adapter);
        mItemList = adapter.mItemList;
        // The view model gets the wrapper so it can notify the list after filling mItemList.
        mViewModel.setAdapterAndData(adapterWithHF, mItemList);
        adapter.setClickListener(clickListener);

        mBinding.recyclerView.setAdapter(adapterWithHF);

        mBinding.recyclerView.setRefreshEnable(true);
        mBinding.recyclerView.setLoadMoreEnable(true);
        mBinding.recyclerView.setAutoLoadMoreEnable(true);
        // Refresh and load-more differ only in the first argument, true and false respectively.
        mBinding.recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                mViewModel.loadHistory(true, true);
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadHistory(false, true);
            }

            @Override
            public void onNoMore() {

            }
        });

        // Starts the first load directly on the view model instead of through the pull widget.
        mViewModel.loadHistory(true, true);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rows carry their HistoryLessonBean under itemTagKey. Views without that tag are
            // ignored.
            if (v.getTag(ViewIds.itemTagKey) != null) {

                HistoryLessonBean data = (HistoryLessonBean) v.getTag(ViewIds.itemTagKey);
            }
        }
    };

}
