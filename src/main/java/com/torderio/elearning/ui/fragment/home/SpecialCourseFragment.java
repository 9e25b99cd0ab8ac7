/*
 * Shows one topic's courses as a horizontal strip of sub-topic chips above a pull-to-refresh
 * course list, and loads the list for whichever subject id is chosen. newInstance packs the topic
 * and a type number into the arguments, and onCreate reads them back. onCreateView then marks the
 * page prepared and, through isCanLoadData, builds everything in initView the first time the page
 * is visible. The selected chip is shared with SpecialCoursesActivity.childSelected, and for type
 * 0 it is also saved under the click_special key so it can be restored later.
 */
package com.torderio.elearning.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hp.torderio.utils.StringUtils2;
import app.courses.listener.AnalyticsTracker;

import com.torderio.elearning.AppSession;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.databinding.HomeSpecialCourseFragmentBinding;
import com.torderio.elearning.model.dashboard.TopicItemBean;
import com.torderio.elearning.ui.activity.course.SpecialCoursesActivity;
import com.torderio.elearning.ui.adapter.SpecialChildCoursesAdapter;
import com.torderio.elearning.ui.adapter.SpecialCoursesAdapter;
import com.torderio.elearning.ui.fragment.BaseFragment;
import com.hp.torderio.widget.CustomLinearLayoutManager;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import app.courses.tracking.SeriesCourseViewModel;

public class SpecialCourseFragment extends BaseFragment implements View.OnClickListener {
    private HomeSpecialCourseFragmentBinding mBinding;
    private TopicItemBean topicItemBean;
    public SeriesCourseViewModel viewModel;
    /**
     * Records that lazyLoad has run, so hiding the page afterwards ends its refresh through
     * stopLoad.
     */
    private boolean isLoad = false;
    public boolean mHasLoadedOnce = false;
    /**
     * True from onCreateView until lazyLoad clears it; isCanLoadData uses it to tell a first build
     * apart from a reload of an already built page.
     */
    private boolean isPrepared = false;
    View rootView;
    private PullLoadMoreRecyclerView pullToRefreshView;
    /**
     * Subject or topic id that every refresh requests, so it must be set before autoRefresh fires.
     */
    private String id;
    SpecialChildCoursesAdapter childCoursesAdapter;
    /**
     * Type number from the arguments; only type 0 saves and restores the chip selection under
     * click_special.
     */
    private int index;

    /**
     * Needs topicItemBean from the arguments and a SpecialCoursesActivity host, because it casts
     * getActivity() to read and write childSelected. A second call from onResume replaces the view
     * model and both adapters.
     */
    private void initView() {
        viewModel = new SeriesCourseViewModel(getActivity());
        viewModel.setHomeSpecialBinding(mBinding);
        pullToRefreshView = mBinding.refreshList;
        pullToRefreshView.setLinearLayout();
        mBinding.courseList.setLayoutManager(new CustomLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.courseList.setHasFixedSize(true);
        childCoursesAdapter = new SpecialChildCoursesAdapter(getActivity(), topicItemBean.getSubjects(), ((SpecialCoursesActivity) getActivity()).childSelected, new SpecialChildCoursesAdapter.ItemViewClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only type 0 saves the tapped position, for isCanLoadData to restore.
                if (index == 0) {
                    AnalyticsTracker.putInt(mContext, "click_special", position);
                }
                ((SpecialCoursesActivity) getActivity()).childSelected = position;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mBinding.courseList.getLayoutManager();
                // Offset 0 scrolls the tapped chip to the start of the horizontal strip.
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
                // With children each chip maps to its own subject; without them the id stays the
                // first subject, or the topic when there are no subjects, whichever chip is
                // tapped.
                if (topicItemBean.isHas_children()) {
                    id = topicItemBean.getSubjects().get(position).getId();
                } else {
                    if (topicItemBean.getSubjects() != null && topicItemBean.getSubjects().size() > 0) {
                        id = topicItemBean.getSubjects().get(0).getId();
                    } else {
                        id = topicItemBean.getId();
                    }
                }
                // The running refresh is ended before autoRefresh starts another, which reaches
                // onRefresh below with the new id.
                pullToRefreshView.setRefreshCompleted();
                pullToRefreshView.autoRefresh();
            }
        });
        mBinding.courseList.setAdapter(childCoursesAdapter);
        // Example: with children, three subjects and childSelected 5, the bounds check fails and
        // the topic's own id is used; with childSelected 1 the second subject's id is used.
        if (topicItemBean.isHas_children()) {
            if (topicItemBean.getSubjects() != null && topicItemBean.getSubjects().size() > ((SpecialCoursesActivity) getActivity()).childSelected) {
                id = topicItemBean.getSubjects().get(((SpecialCoursesActivity) getActivity()).childSelected).getId();
            } else {
                id = topicItemBean.getId();
            }

        } else {
            if (topicItemBean.getSubjects() != null && topicItemBean.getSubjects().size() > 0) {
                id = topicItemBean.getSubjects().get(0).getId();
            } else {
                id = topicItemBean.getId();
            }

        }
        SpecialCoursesAdapter adapter = new SpecialCoursesAdapter(mContext, viewModel.courseList, viewModel);
        RecyclerAdapterWithHF adapterWithHF = new RecyclerAdapterWithHF(adapter);
        viewModel.setCourseAdapter(adapterWithHF, viewModel.courseList);
        viewModel.setSpecialCoursesAdapter(adapter);
        pullToRefreshView.setAdapter(adapterWithHF);
        pullToRefreshView.setEmptyViewContent(StringIds.empty_view, StringResourceIds.special_course_empty);
        pullToRefreshView.setLoadMoreEnable(false);
        pullToRefreshView.setAutoLoadMoreEnable(false);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // Every pull or autoRefresh hands the current id to the view model with true, the
                // same flag isCanLoadData passes.
                viewModel.setPageTag(true, id, SpecialCourseFragment.this);
            }

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onNoMore() {

            }
        });
        pullToRefreshView.autoRefresh();
    }

    /**
     * While isPrepared is true, a visible page is built once through lazyLoad, and a hidden page
     * that was built ends its refresh. Once the page is built, type 0 restores the saved chip and
     * reloads, while other types stop there. Before a build, viewModel is null and nothing
     * happens.
     */
    private void isCanLoadData() {
        if (!isPrepared) {
            if (viewModel != null && mBinding != null) {
                if (index != 0) {
                    return;
                }
                // Reads the chip last tapped on a type 0 page; onDestroyView resets it to 0.
                int seleted = AnalyticsTracker.getInt(mContext, "click_special");
                childCoursesAdapter.setData(topicItemBean.getSubjects(), seleted);
                if (topicItemBean.isHas_children()) {
                    if (topicItemBean.getSubjects() != null && topicItemBean.getSubjects().size() > seleted) {
                        id = topicItemBean.getSubjects().get(seleted).getId();
                    } else {
                        id = topicItemBean.getId();
                    }

                } else {
                    // Unlike initView, the no-children case here follows the saved position when
                    // it is in range and otherwise falls back to the topic id.
                    if (topicItemBean.getSubjects() != null && topicItemBean.getSubjects() != null && topicItemBean.getSubjects().size() > seleted) {
                        id = topicItemBean.getSubjects().get(seleted).getId();
                    } else {
                        id = topicItemBean.getId();
                    }

                }
                // Hides the refresh header and ends both indicators, then requests the page
                // directly instead of through autoRefresh.
                mBinding.refreshList.getFrameLayout().getHeader().setVisibility(View.GONE);
                mBinding.refreshList.setRefreshCompleted();
                mBinding.refreshList.setLoadMoreCompleted(false);
                viewModel.setPageTag(true, id, this);
            }
        } else {
            //初始化结束后判断是否加载数据
            if (getUserVisibleHint()) {
                lazyLoad();
                isLoad = true;
            } else {
                if (isLoad) {
                    stopLoad();
                }
            }
        }
    }

    /**
     * The topic goes into the Bundle as a Serializable; type becomes index.
     */
    public static SpecialCourseFragment newInstance(TopicItemBean o, int type) {
        Bundle args = new Bundle();
        args.putSerializable("object", o);
        args.putInt("type", type);
        SpecialCourseFragment fragment = new SpecialCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * May arrive before the view exists, in which case isCanLoadData finds viewModel null and does
     * nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //懒加载data
        System.out.println("setUserVisibleHint==" + isVisibleToUser);
        isCanLoadData();

    }

    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
        collectPage("Message Page", null);
    }

    //停止加载数据
    private void stopLoad() {
        System.out.println("stopLoad");
        // Only clears the indicators; mBinding exists here because isLoad is set only after a
        // build.
        mBinding.refreshList.setRefreshCompleted();
        mBinding.refreshList.setLoadMoreCompleted(false);
    }

    /**
     * Clears isPrepared first, so later visibility changes take the reload path instead of
     * building again.
     */
    protected void lazyLoad() {
        isPrepared = false;
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            // Arguments must be present, because initView reads topicItemBean without a null
            // check.
            Bundle args = getArguments();
            if (null != args) {
                //获取上个页面的数据;
                topicItemBean = (TopicItemBean) args.getSerializable("object");
                index = args.getInt("type");
            }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Setting isPrepared before isCanLoadData lets a page that is already visible build right
        // away.
        mBinding = DataBindingUtil.inflate(inflater, LayoutResourceIds.home_special_course_fragment, container, false);
        rootView = mBinding.getRoot();
        isPrepared = true;
        System.out.println("onCreateView==");
        isCanLoadData();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void initTitleAndActionBar() {
        super.initTitleAndActionBar();

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Clearing both flags makes the next onCreateView build again; type 0 also resets the saved
     * chip to the first one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isLoad = false;
        if (index == 0) {
            AnalyticsTracker.putInt(mContext, "click_special", 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHasLoadedOnce) {
            // Rebuilds the page only when both session statuses are non-empty and differ; an empty
            // status on either side skips it.
            if (!StringUtils2.isEmpty(AppSession.INSTANCE.getStudyStatus()) && !StringUtils2.isEmpty(AppSession.INSTANCE.getLoadedStatus()) && !AppSession.INSTANCE.getStudyStatus().equals
                    (AppSession.INSTANCE.getLoadedStatus())) {
               initView();
            }
        }
    }
}
