package com.torderio.elearning.ui.fragment.article;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.voice.MessageManager;
import app.voice.VoiceTask;

import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.databinding.FragmentRecyclerViewBinding;
import com.torderio.elearning.ui.adapter.ArticleCommentFragmentAdapter;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.elearning.viewmodels.article.ArticleDetailViewModel;
import com.torderio.elearning.viewmodels.article.CommentViewModel;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

/**
 * Comment list for one article. The article id and type come from the arguments Bundle, so they
 * survive fragment recreation.
 */
public class CommentFragment extends Fragment {

    public static final String TAG = "COMMENT_VOICE";

    FragmentRecyclerViewBinding mBinding;
    CommentViewModel mViewModel;
    ArticleDetailViewModel adaViewModel;
    public static final String ARTICLE_ID_KEY = "articleId";
    public static final String ARTICLE_TYPE_KEY = "articleType";
    ArticleCommentFragmentAdapter recyclerAdapter;
    DataEmptyListener dataEmptyListener;
    private View rootView;

    public CommentFragment() {
    }

    /**
     * Arguments must be set this way; onCreateView reads them without a null check.
     */
    public static CommentFragment newInstance(String articleId, String articleType) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString(ARTICLE_ID_KEY, articleId);
        args.putString(ARTICLE_TYPE_KEY, articleType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pull-to-refresh is disabled and load-more triggers automatically. The first page is
     * requested directly by the last line.
     */
    private void setupRecyclerView() {
        mBinding.recyclerView.setLinearLayout();
        recyclerAdapter = new ArticleCommentFragmentAdapter(getContext(), mViewModel);
        RecyclerAdapterWithHF adapterWithHF = new RecyclerAdapterWithHF(recyclerAdapter);
        mViewModel.setData(recyclerAdapter.mItemList, adapterWithHF);
        mBinding.recyclerView.setEmptyViewContent(StringResourceIds.empty_comment, StringIds.empty_comment_hint);
        mBinding.recyclerView.setAdapter(adapterWithHF);
        mBinding.recyclerView.setRefreshEnable(false);
        mBinding.recyclerView.setLoadMoreEnable(true);
        mBinding.recyclerView.setAutoLoadMoreEnable(true);
        mBinding.recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                mViewModel.loadComments(mViewModel.targetId, true);
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadComments(mViewModel.targetId, false);
            }

            @Override
            public void onNoMore() {
            }
        });
        mViewModel.loadComments(mViewModel.targetId, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding and view model are created only on the first onCreateView. Later calls
        // return the same root view, so loaded comments persist while this instance lives.
        if (null == mBinding) {
            mBinding = DataBindingUtil.inflate(inflater,
                    LayoutResourceIds.fragment_recycler_view, container, false);
            rootView = mBinding.getRoot();
            Bundle args = getArguments();
            String articleId = args.getString(ARTICLE_ID_KEY);
            String articleType = args.getString(ARTICLE_TYPE_KEY);
            mViewModel = new CommentViewModel(inflater.getContext(), articleId, articleType);
            // setDataEmptyListener takes effect only if called before this point, because it does
            // not forward to an existing view model. setAdaViewModel does forward.
            mViewModel.setDataEmptyListener(dataEmptyListener);
            mViewModel.setBinding(mBinding);
            mViewModel.setListener(adaViewModel);
            setupRecyclerView();

        } else {
            rootView = mBinding.getRoot();

        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBinding != null) {
            // Also runs in onDestroyView, because the binding outlives the view. The frame layout
            // is released only here, when the fragment itself is destroyed.
            mBinding.recyclerView.removeHandler();
            mBinding.recyclerView.getFrameLayout().release();
        }
    }

    @Override
    public void onDestroyView() {
        if (null != mBinding) {
            mBinding.recyclerView.removeHandler();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the comment row whose id matches the currently playing voice task, so its
        // playback state is refreshed. Only the first match is updated.
        VoiceTask playTask = MessageManager.getInstance().getPlayingTask();
        if (null != playTask && mViewModel.comments != null) {
            int size = mViewModel.comments.size();
            for (int i = 0; i < size; i++) {
                if (playTask.getId() == mViewModel.comments.get(i).getId()) {
                    if (null != recyclerAdapter) {

                        recyclerAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Does nothing before the first onCreateView, because there is no view model yet.
     */
    public void refresh() {
        if (null != mViewModel) {
            mViewModel.loadComments(mViewModel.targetId, true);
        }
    }

    public void setDataEmptyListener(DataEmptyListener dataEmptyListener) {
        this.dataEmptyListener = dataEmptyListener;
    }

    public void setAdaViewModel(ArticleDetailViewModel adaViewModel) {
        this.adaViewModel = adaViewModel;
        if (null == mViewModel)
            return;
        mViewModel.setListener(adaViewModel);
    }

    /**
     * Callback the view model receives to report whether the comment list is empty.
     */
    public interface DataEmptyListener {
        void isEmpty(boolean isEmpty);
    }
}
