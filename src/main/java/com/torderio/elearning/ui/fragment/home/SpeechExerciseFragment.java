/*
 * Shows a pull-to-refresh, pageable list of speech exercises filtered by the course picked in
 * SpeechExerciseActivity. The list is built lazily. onCreateView sets isPrepared,
 * setUserVisibleHint sets isVisible, and initView builds only once both hold and mHasLoadedOnce is
 * false, whichever of onVisible or onResume comes last. SpecialCourseViewModel receives the
 * binding and adapter and serves both refresh and load-more through loadCourses.
 */
package com.torderio.elearning.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.hp.torderio.utils.StringUtils2;

import com.torderio.elearning.AppSession;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.databinding.HomeSpecialCourseFragmentBinding;
import com.torderio.elearning.model.course.SpeechResponse;
import com.torderio.elearning.ui.activity.SpeechExerciseActivity;
import com.torderio.elearning.ui.adapter.WeeklyPunchCardAdapter;
import com.torderio.elearning.ui.fragment.BaseFragment;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.elearning.viewmodels.SpecialCourseViewModel;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class SpeechExerciseFragment extends BaseFragment implements View.OnClickListener {
    private HomeSpecialCourseFragmentBinding mBinding;
    public SpecialCourseViewModel viewModel;

    List<String> data = new ArrayList<>();

    private String courseId = null;
    private boolean isPrepared;
    private boolean isVisible;
    public boolean mHasLoadedOnce;
    private int index = 0;
    private List<SpeechResponse.DataBean.AllScriptBean> list = new ArrayList<>();

    private void initView() {
        // Builds nothing until the view exists and the page is visible, and nothing more once
        // mHasLoadedOnce is set.
        if (isPrepared && isVisible && !mHasLoadedOnce) {

            // Reads selected from the host, so the host must be SpeechExerciseActivity. Position 0
            // leaves courseId null, and any other position looks up its id in the activity's
            // courseId list.
            int position = ((SpeechExerciseActivity) getActivity()).selected;
            if (position == 0) {
                courseId = null;
            } else {
                courseId = ((SpeechExerciseActivity) getActivity()).courseId.get(position);
            }
            viewModel = new SpecialCourseViewModel(getActivity());
            viewModel.setBinding(mBinding);

            PullLoadMoreRecyclerView pullToRefreshView = mBinding.refreshList;
            pullToRefreshView.setLinearLayout();
            WeeklyPunchCardAdapter adapter = new WeeklyPunchCardAdapter(mContext, viewModel.items, viewModel);
            RecyclerAdapterWithHF adapterWithHF = new RecyclerAdapterWithHF(adapter);
            viewModel.setAdapterAndItems(adapterWithHF, viewModel.items);
            pullToRefreshView.setAdapter(adapterWithHF);

            pullToRefreshView.setEmptyViewContent(StringIds.empty_view, StringResourceIds.speech_exercise_empty);

            pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
                @Override
                public void onRefresh() {
                    // Refresh passes true and load-more passes false, both with the same courseId.
                    viewModel.loadCourses(true, courseId, null, SpeechExerciseFragment.this);
                }

                @Override
                public void onLoadMore() {
                    viewModel.loadCourses(false, courseId, null, SpeechExerciseFragment.this);
                }

                @Override
                public void onNoMore() {
                }
            });

            pullToRefreshView.autoRefresh();
            // Load-more is switched on after the first refresh starts, so scrolling can fetch
            // further pages automatically.
            pullToRefreshView.setLoadMoreEnable(true);
            pullToRefreshView.setAutoLoadMoreEnable(true);
            pullToRefreshView.setOnScrollListener(new PullLoadMoreRecyclerView.OnScrollListener() {
                @Override
                public void onScroll(int dx, int dy) {
                }

                @Override
                public void onStatusChanged(int state) {
                }
            });
        }
    }

    public static SpeechExerciseFragment newInstance() {
        return new SpeechExerciseFragment();
    }

    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
        collectPage("Message Page", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The binding is inflated once, and the same root is returned on later calls.
        isPrepared = true;
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, LayoutResourceIds.home_special_course_fragment, container, false);
        }
        return mBinding.getRoot();
    }

    @Override
    public void initTitleAndActionBar() {
        super.initTitleAndActionBar();

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first build, resume gives initView another chance, which covers a page that
        // became visible before its view existed.
        if (!mHasLoadedOnce) {
            initView();
        } else {
            // After a build, the first page is reloaded only when both statuses are non-empty and
            // differ, and the loaded status is not COMPLETED's name. For example, PENDING against
            // PROCESSING reloads, but a loaded status of COMPLETED does not.
            if (!StringUtils2.isEmpty(AppSession.INSTANCE.getStudyStatus()) && !StringUtils2.isEmpty(AppSession.INSTANCE.getLoadedStatus()) && !AppSession.INSTANCE.getStudyStatus().equals
                    (AppSession.INSTANCE.getLoadedStatus()) && !TaskState.COMPLETED.toString().equals(AppSession.INSTANCE.getLoadedStatus())) {
                viewModel.loadCourses(true, courseId, null, SpeechExerciseFragment.this);
            }
        }
    }

    /**
     * 显示的时候再加载数据
     */
    protected void onVisible() {
        initView();
    }

    /**
     * A call that makes the page visible also refreshes the title bar and then tries a build
     * through onVisible; before onCreateView, the isPrepared check stops it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initTitleAndActionBar();
        }
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }
}
