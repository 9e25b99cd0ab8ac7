/*
 * Shows the user's certificates as a pull-to-refresh, paged list over a transparent background.
 * The empty-state view is centred with side margins and a negative top margin. The binding and
 * CertificateViewModel are created only on the first onCreateView, and the same root is returned
 * afterwards. The adapter's own item list is handed to the view model, and loading goes through
 * loadCertificates: true for the first load and for refresh, false for load-more.
 */
package com.torderio.elearning.ui.fragment.my;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.hp.torderio.utils.DensityUtils;

import com.torderio.elearning.databinding.FragmentRecyclerViewBinding;
import com.torderio.elearning.DimenRes;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.model.my.CerBean;
import com.torderio.elearning.ui.adapter.my.MyCertifyFragmentAdapter;
import com.torderio.elearning.ui.fragment.BaseFragment;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import app.learning.records.CertificateViewModel;

public class MyLearningCertifyFragment extends BaseFragment {
    public static final String TAG = "MyLearningCertifyFragment";
    FragmentRecyclerViewBinding mBinding;
    CertificateViewModel mViewModel;
    private View rootView;

    public static Fragment newInstance() {
        MyLearningCertifyFragment fragment = new MyLearningCertifyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, LayoutResourceIds.fragmentRecyclerView, container, false);
            rootView = mBinding.getRoot();
            mViewModel = new CertificateViewModel(mContext);
            mViewModel.setBinding(mBinding);
            setupRecyclerView();
        } else {
            rootView = mBinding.getRoot();
        }
        return rootView;
    }

    /**
     * Cleanup runs here rather than in onDestroyView because the binding is kept across view
     * recreation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // If onCreateView never ran, mBinding is null. The resulting exception is caught and
        // printed instead of crashing the destroy path.
        try {
            mBinding.recyclerView.removeHandler();
            mBinding.recyclerView.getFrameLayout().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRecyclerView() {
        mBinding.recyclerView.setLinearLayout();
        // Lets the fragment's background show through behind the list.
        mBinding.recyclerView.setBackgroundColor(Color.TRANSPARENT);
        MyCertifyFragmentAdapter adapter = new MyCertifyFragmentAdapter();
        mBinding.recyclerView.setEmptyViewContent(StringResourceIds.emptyContent, StringIds.emptyCertifyText);

        mBinding.recyclerView.getmEmptyView().setBackgroundResource(DrawableRes.emptyBackground);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.recyclerView.getmEmptyView().getLayoutParams();
        // The dimension is negated, then cast, which truncates toward zero. For example, 20.6 px
        // becomes -20.
        lp.topMargin = (int)-  this.getResources().getDimension(DimenRes.emptyTopMargin);
        lp.leftMargin =(int)this.getResources().getDimension(DimenRes.sideMargin);
        lp.rightMargin =(int)this.getResources().getDimension(DimenRes.sideMargin);
        // Centres the empty view inside its FrameLayout parent.
        lp.gravity = Gravity.CENTER;

        mBinding.recyclerView.getmEmptyView().setLayoutParams(lp);
        // The cast requires the recycler view's parent in this layout to be a LinearLayout, or it
        // throws ClassCastException.
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) mBinding.recyclerView.getLayoutParams();
        // 6 dp converted to pixels, about 12 px on a 2.0-density screen.
        lp2.topMargin = DensityUtils.dpToPx(mContext, 6.0F);
        RecyclerAdapterWithHF adapterWithHF = new RecyclerAdapterWithHF(adapter);
        adapter.setClickListener(clickListener);
        // Shares the adapter's item list with the view model, so loaded certificates appear in the
        // adapter.
        mViewModel.setAdapterAndData(adapterWithHF, adapter.mItemList);

        mBinding.recyclerView.setAdapter(adapterWithHF);

        mBinding.recyclerView.setRefreshEnable(true);
        mBinding.recyclerView.setLoadMoreEnable(true);
        mBinding.recyclerView.setAutoLoadMoreEnable(true);
        mBinding.recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                mViewModel.loadCertificates(true);
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadCertificates(false);
            }

            @Override
            public void onNoMore() {

            }
        });

        // Starts the first load directly, without going through the pull widget.
        mViewModel.loadCertificates(true);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rows carry their CerBean under itemTagKey. Views without that tag are ignored.
            if (v.getTag(ViewIds.itemTagKey) != null) {

                CerBean data = (CerBean) v.getTag(ViewIds.itemTagKey);
            }
        }
    };
}
