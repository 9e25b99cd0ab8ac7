/*
 * Loads the user's lesson history, which the server returns grouped by month, flattens it into a
 * caller-supplied list and shows it in a pull-to-refresh recycler view with a sticky date header
 * for each group. Every lesson is stamped with its month's formatted date. The sticky decoration's
 * listener reads that date back to find where groups start and to build their header views.
 * setAdapterAndData and setBinding must be called before loadHistory, because both the listener
 * and the response callbacks read lessons and binding. The page number is shared state: load-more
 * advances it and refresh resets it.
 */
package app.learning.records;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.DimenRes;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.databinding.FragmentArticleRecyclerViewBinding;
import com.torderio.elearning.model.my.HistoryLessonBean;
import com.torderio.elearning.model.my.MyHistoryLessonResponse;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.elearning.viewmodels.BaseViewModel2;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import api.MyLearningApi;
import api.RxRequestRunner;
import app.date.DateFormatter;

public class HistoryLessonViewModel extends BaseViewModel2 {

    FragmentArticleRecyclerViewBinding binding;
    RecyclerAdapterWithHF adapter;
    List<HistoryLessonBean> lessons;
    int page = 1;
    /**
     * Field initializers run after the superclass constructor returns, so this reads mContext as
     * the superclass left it.
     */
    int leftPadding = (int) mContext.getResources().getDimension(DimenRes.groupPaddingLeft);
    Drawable dateIcon;
    /**
     * Built once in the constructor and reused for every page; the listener below supplies its
     * group names and header views.
     */
    PowerfulStickyDecoration decoration;
    PowerGroupListener groupListener;

    public HistoryLessonViewModel(Context context) {
        super(context);
        int topPadding = (int) mContext.getResources().getDimension(DimenRes.groupPaddingTop);
        dateIcon = mContext.getResources().getDrawable(StringResourceIds.historyDateIcon);
        // setCompoundDrawables draws a drawable with whatever bounds it already has, so the bounds
        // are set here to the icon's minimum size.
        dateIcon.setBounds(0, 0, dateIcon.getMinimumWidth(), dateIcon.getMinimumHeight());
        groupListener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                // Positions at or past lessons.size() belong to no group, so null is returned for
                // them. Adjacent positions with equal dates share one header.
                if (position < lessons.size()) {
                    //获取组名，用于判断是否是同一组
                    return lessons.get(position).getDate();
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                if (position < lessons.size()) {
                    // A fresh header view is built on each call, showing the group's date with the
                    // date icon on its left.
                    TextView textView = new TextView(mContext);
                    textView.setTextSize(12f);
                    textView.setBackgroundColor(mContext.getResources().getColor(ColorRes.groupBackgroundColor));
                    textView.setPadding(leftPadding, topPadding, 0, 0);
                    textView.setText(lessons.get(position).getDate());
                    textView.setCompoundDrawables(dateIcon, null, null, null);
                    textView.setCompoundDrawablePadding(10);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextColor(mContext.getResources().getColor(ColorRes.groupTextColor));
                    return textView;
                } else {
                    // Out-of-range positions get a bare empty view rather than a header.
                    return new View(mContext);
                }
            }
        };
        // The header height comes from a dimension resource, and the divider height is 0, so no
        // gap is added between items.
        decoration = PowerfulStickyDecoration.Builder.init(groupListener)
                .setGroupHeight((int) mContext.getResources().getDimension(DimenRes.groupHeight))
                .setGroupBackground(Color.parseColor("#00000000"))
                .setDivideHeight(0)
                .build();
    }

    /**
     * Same completion logic as the other list models: the refresh state is ended only on refresh,
     * and the empty message is set only when a refresh leaves no lessons.
     */
    private void refreshList(boolean refresh, boolean loadList) {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        if (refresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(loadList);
            if (lessons.size() == 0) {
                binding.recyclerView.setEmptyViewContent(
                        StringResourceIds.emptyIcon, StringIds.emptyViewMessage);

            }
        } else {
            binding.recyclerView.setLoadMoreCompleted(loadList);
        }

    }

    /**
     * isArticle is only passed on to the API. The page size is fixed at 10, and page changes before the
     * request even if the request later fails.
     */
    public void loadHistory(boolean refresh, boolean isArticle) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        RxRequestRunner.getInstance().subscribeWithScheduler(
                MyLearningApi.instance.getHistoryLesson(isArticle, page, 10), new Observer<MyHistoryLessonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MyHistoryLessonResponse response) {
                        // Responses that arrive while no binding is attached are dropped.
                        if (binding == null) return;
                        boolean loadList = false;
                        // Each element is one month group carrying a date and that month's lesson
                        // items.
                        List<MyHistoryLessonResponse.DataBean.ListBean> allMonthLessons;
                        if (response.getData() != null) {
                            allMonthLessons = response.getData().getList();

                            if (refresh) {
                                lessons.clear();
                            }

                            // Total zero: when the list is also empty, the empty view is shown
                            // over a transparent background in place of the history background.
                            if (response.getData().getTotal() == 0) {
                                if (lessons.size() == 0) {
                                    binding.recyclerView.showEmptyView();
                                    binding.recyclerView.setBackgroundColor(Color.TRANSPARENT);
                                }
                                refreshList(refresh, loadList);
                                return;
                            }

                            // Example: two month groups holding 3 and 2 items append 5 lessons;
                            // the first 3 carry the first month's formatted date, the last 2 the
                            // second's.
                            for (MyHistoryLessonResponse.DataBean.ListBean monthLesson : allMonthLessons) {
                                for (HistoryLessonBean item : monthLesson.getItems()) {
                                    // The group's date is turned into a string before
                                    // DateFormatter formats it; every item in the group gets the
                                    // same result.
                                    String date = String.valueOf(monthLesson.getDate());
                                    item.setDate(DateFormatter.format(date));
                                }
                                lessons.addAll(monthLesson.getItems());
                            }
                            // Removing before adding keeps exactly one copy of the decoration
                            // attached, even though this runs for every page.
                            binding.recyclerView.setBackgroundResource(DrawableRes.historyBackground);
                            binding.recyclerView.getRecyclerView().removeItemDecoration(decoration);
                            binding.recyclerView.getRecyclerView().addItemDecoration(decoration);
                            // Load-more is enabled only when the page had month groups and the
                            // server total exceeds the lessons gathered so far. Example: total 15
                            // with 10 loaded gives true.
                            if (allMonthLessons.size() > 0) {
                                if (response.getData().getTotal() > lessons.size()) {
                                    loadList = true;
                                }
                            }
                            refreshList(refresh, loadList);
                        } else {
                            // With no data object, only the empty view is shown, again over a
                            // transparent background.
                            binding.recyclerView.showEmptyView();
                            binding.recyclerView.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the pending refresh or load-more with loadList false before the
                        // network-error content and retry action are set.
                        refreshList(refresh, false);

                        binding.recyclerView.setNetworkErrorViewContent(
                                StringResourceIds.networkErrorIcon, StringIds.networkErrorMessage);

                        binding.recyclerView.setOnReTryListener(new PullLoadMoreRecyclerView.onReTryListener() {
                            @Override
                            public void onTry() {
                                // Retry restarts from page 1 with isArticle true and posts 0 to the
                                // shared int live data.
                                loadHistory(true, true);
                                AppSession.INSTANCE.getIntLiveData().postValue(0);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setAdapterAndData(RecyclerAdapterWithHF adapter, List list) {
        this.adapter = adapter;
        this.lessons = list;
    }

    public void setBinding(FragmentArticleRecyclerViewBinding binding) {
        this.binding = binding;
    }
}
