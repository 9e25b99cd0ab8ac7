/*
 * Shows the user's studied courses as a pull-to-refresh, paged list. Tapping a row routes to the
 * matching lesson screen according to its status. The binding and HistoryCourseViewModel are
 * created once, and the adapter's item list is shared with the view model. Two AppSession values,
 * studyStatus and loadedStatus, decide whether onResume reloads. A pull refresh clears both, which
 * suppresses resume reloads until they are set again.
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
import com.hp.torderio.utils.StringUtils2;

import com.torderio.elearning.databinding.FragmentRecyclerViewBinding;
import com.torderio.elearning.DimenRes;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.model.my.HistoryLessonBean;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.ui.adapter.my.MyCourseFragmentAdapter;
import com.torderio.elearning.ui.fragment.BaseFragment;
import com.torderio.elearning.ui.fragment.home.TaskState;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import app.learning.records.HistoryCourseViewModel;

public class MyLearningCourseFragment extends BaseFragment {
    public static final String TAG = "MyLearningCourseFragment";
    FragmentRecyclerViewBinding mBinding;
    HistoryCourseViewModel mViewModel;
    private View rootView;

    public static Fragment newInstance() {
        MyLearningCourseFragment fragment = new MyLearningCourseFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, LayoutResourceIds.fragmentRecyclerView, container, false);
            rootView = mBinding.getRoot();
            // The view model also supplies mAppNavigator, which the click listener below uses for
            // routing.
            mViewModel = new HistoryCourseViewModel(mContext);
            mViewModel.setBinding(mBinding);
            setupRecyclerView();
        } else {
            rootView = mBinding.getRoot();
        }
        return rootView;
    }

   /**
    * Runs only when onCreateView has created the binding. The kept binding means this cleanup
    * belongs to the fragment's lifetime, not the view's.
    */
   @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBinding != null) {
            mBinding.recyclerView.removeHandler();
            mBinding.recyclerView.getFrameLayout().release();
        }
    }

    private void setupRecyclerView() {
        mBinding.recyclerView.setLinearLayout();
        MyCourseFragmentAdapter adapter = new MyCourseFragmentAdapter(mContext);
        mBinding.recyclerView.setEmptyViewContent(StringResourceIds.emptyContent, StringIds.emptyCourseText);
        mBinding.recyclerView.getmEmptyView().setBackgroundResource(DrawableRes.emptyBackground);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.recyclerView.getmEmptyView().getLayoutParams();
        // Negated and then truncated by the cast. For example, 20.6 px becomes -20.
        lp.topMargin = (int)-  this.getResources().getDimension(DimenRes.emptyTopMargin);
        lp.leftMargin =(int)this.getResources().getDimension(DimenRes.sideMargin);
        lp.rightMargin =(int)this.getResources().getDimension(DimenRes.sideMargin);
        lp.gravity = Gravity.CENTER;
        mBinding.recyclerView.getmEmptyView().setLayoutParams(lp);

        // The cast requires a LinearLayout parent. The 6 dp top margin is written into the
        // existing params object.
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) mBinding.recyclerView.getLayoutParams();
        lp2.topMargin = DensityUtils.dpToPx(mContext, 6.0F);
        adapter.setClickListener(clickListener);
        mBinding.recyclerView.setBackgroundColor(Color.TRANSPARENT);
        RecyclerAdapterWithHF adapterWithHF = new RecyclerAdapterWithHF(adapter);
        // The view model fills adapter.mItemList, the same list the adapter draws.
        mViewModel.setAdapterAndData(adapterWithHF, adapter.mItemList);

        mBinding.recyclerView.setAdapter(adapterWithHF);

        mBinding.recyclerView.setRefreshEnable(true);
        mBinding.recyclerView.setLoadMoreEnable(true);
        mBinding.recyclerView.setAutoLoadMoreEnable(true);
        mBinding.recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // Clearing both session values makes the onResume check fail, because it requires
                // both to be non-blank.
                AppSession.INSTANCE.setStudyStatus("");
                AppSession.INSTANCE.setLoadedStatus("");
                // true reloads from the start and false fetches the next page. The second argument
                // is false on both paths.
                mViewModel.loadCourses(true, false);
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadCourses(false, false);
            }

            @Override
            public void onNoMore() {

            }
        });

        // Starts the first load through the pull widget rather than by calling loadCourses
        // directly.
        mBinding.recyclerView.autoRefresh();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Rows carry their HistoryLessonBean under itemTagKey. The bean's status, lesson type,
            // title, lesson, course and series ids are passed on, with an empty string as the
            // fourth argument.
            if ((v.getTag(ViewIds.itemTagKey) != null)) {
                HistoryLessonBean data = (HistoryLessonBean) v.getTag(ViewIds.itemTagKey);
                mViewModel.mAppNavigator.routeLessonWithStatus(data.getStatus(), data.getLesson_type(), data.getTitle(), "", data.getLesson_id(), data.getCourse_id(), data.getSeries_id());
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reload when the stored values differ and the first one is not PROCESSING
        if(!StringUtils2.isBlank(AppSession.INSTANCE.getStudyStatus()) &&
                !StringUtils2.isBlank(AppSession.INSTANCE.getLoadedStatus()) && !AppSession.INSTANCE.getStudyStatus().equals(AppSession.INSTANCE.getLoadedStatus())
                 && !TaskState.PROCESSING.toString().equals(AppSession.INSTANCE.getStudyStatus())){
            // Reloads only when both session values are non-blank, differ, and the study status is
            // not the TaskState.PROCESSING string. For example, after a pull refresh both are "",
            // so no reload happens. Two equal non-blank values also cause no reload.
            mViewModel.loadCourses(true, false);
        }
    }
}
