/*
 * Sets up a list screen whose pull-to-refresh recycler view shows a FamilyListAdapter, wrapped so
 * that one inflated header row sits above the items. The pull and scroll listeners have empty
 * bodies, and load-more is switched on. Refresh, load-more and scroll events therefore change
 * nothing here, and this class loads no data itself.
 */
package com.torderio.elearning.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.hp.torderio.BaseActivity;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.databinding.ActivityFamilyListBinding;
import com.torderio.elearning.ui.adapter.FamilyListAdapter;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

public class FamilyListActivity extends BaseActivity {

    private ActivityFamilyListBinding mBinding;
    private Context mContext;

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
        mContext = this;

        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.activity_family_list);

        initView();

    }

    /**
     * Cached so a repeated initView reuses the same header instead of inflating another one; each
     * call still builds a new wrapper adapter and adds the header to it.
     */
    private View headerView;

    private void initView() {

        PullLoadMoreRecyclerView recyclerView = mBinding.recyclerView;
        recyclerView.setLinearLayout();
        FamilyListAdapter adapter = new FamilyListAdapter(mContext);
        RecyclerAdapterWithHF mAdapterHF = new RecyclerAdapterWithHF(adapter);
        if (headerView == null) {
            // Inflated with a null parent and attachToRoot false, so the layout's root layout_*
            // attributes have no parent to apply to.
            headerView = LayoutInflater.from(mContext).inflate(LayoutResourceIds.layout_item, null, false);
        }
        mAdapterHF.addHeader(headerView);
        recyclerView.setAdapter(mAdapterHF);

        recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onNoMore() {

            }

            @Override
            public void onLoadMore() {

            }
        });

        // Load-more and automatic load-more are enabled even though onLoadMore does nothing.
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setAutoLoadMoreEnable(true);
        recyclerView.setOnScrollListener(new PullLoadMoreRecyclerView.OnScrollListener() {
            @Override
            public void onScroll(int recyclerViewScrollX, int recyclerViewScrollY) {

            }

            @Override
            public void onStatusChanged(int newStatus) {

            }
        });
    }
}
