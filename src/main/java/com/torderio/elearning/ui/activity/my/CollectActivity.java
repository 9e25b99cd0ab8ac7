/*
 * Lists the user's collected items in a pull-to-refresh list and opens the matching series or
 * lesson when one is tapped. onCreate binds the layout, creates CollectListViewModel and clears
 * the "COLLECT_STAUTS_CHANGE" config entry. initView then wraps CollectAdapter in a header/footer
 * adapter and shares the adapter's item list with the view model, which loads pages on refresh and
 * load-more. onResume calls removeChangedCollect on the view model every time the screen comes to
 * the front, including right after onCreate.
 */
package com.torderio.elearning.ui.activity.my;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.courses.listener.ConfigPrefs;

import com.hp.torderio.BaseActivity;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.databinding.ActivityAnswerViewBinding;
import com.torderio.elearning.model.article.CollectBean;
import com.torderio.elearning.ui.activity.article.LessonType;
import com.torderio.elearning.ui.adapter.my.CollectAdapter;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import app.learning.records.CollectListViewModel;

public class CollectActivity extends BaseActivity {
    private ActivityAnswerViewBinding mBinding;
    private CollectListViewModel mViewModel;
    private PullLoadMoreRecyclerView pullToRefreshView;
    private CollectAdapter mAdapter;
    private RecyclerAdapterWithHF mAdapterHF;
    /**
     * 初始化控件
     */
    @Override
    protected void initWidget()
    {
    }

    /**
     * 初始化事件
     */
    @Override
    protected void initListener()
    {

    }

    @Override
    protected void initActionBar() {}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.activity_answer_view);
        mViewModel = new CollectListViewModel(this);
        mViewModel.setBinding(mBinding);
        // Cleared on entry, before any item can be opened from this screen.
        ConfigPrefs.removeConfig("COLLECT_STAUTS_CHANGE");
        initTopBar();
        initView();
    }

    private void initView() {
        pullToRefreshView = mBinding.recyclerView;
        //设置布局管理器
        pullToRefreshView.setLinearLayout();
        //设置适配器
        mAdapter = new CollectAdapter();
        // The tapped view carries its CollectBean as a tag under collectItemTag; the cast relies
        // on the adapter having stored a CollectBean there.
        mAdapter.setClickListener(v -> nav((CollectBean) v.getTag(ViewIds.collectItemTag)));
        mAdapterHF = new RecyclerAdapterWithHF(mAdapter);
        // The view model fills mAdapter.mItemList directly, so loaded collects land in the same
        // list the adapter draws.
        mViewModel.setAdapterAndList(mAdapterHF, mAdapter.mItemList);
        pullToRefreshView.setAdapter(mAdapterHF);
        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setEmptyViewContent(StringResourceIds.empty_image, StringIds.collect_empty);
        //上拉加载，下拉刷新
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                mViewModel.loadCollects(true);
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadCollects(false);
            }

            @Override
            public void onNoMore() {

            }
        });
        pullToRefreshView.autoRefresh();
    }

    private void initTopBar()
    {
    }

    /**
     * A type equal to SERIES opens series details with the title, series id and course id. Any
     * other type goes to routeLessonWithStatus, including a null type, because equals on null
     * returns false. The literal "content_url" is passed in place of a real URL.
     */
    public void nav(CollectBean collectBean){
        if(LessonType.SERIES.toString().equals(collectBean.getType())){
            mViewModel.mAppNavigator.openSeriesCourseDetails(collectBean.getTitle(), collectBean.getSeries_id(), collectBean.getCourse_id());
        }else {
            mViewModel.mAppNavigator.routeLessonWithStatus(collectBean.getStatus(), collectBean.getType(), collectBean.getTitle(), "content_url", collectBean.getLesson_id(), collectBean.getCourse_id(), collectBean.getSeries_id());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewModel.removeChangedCollect();
    }
}
