/*
 * Loads the user's course history page by page into a caller-supplied list and updates a
 * pull-to-refresh recycler view with its refresh, load-more, empty and network-error states.
 * setAdapterAndData and setBinding supply the list, adapter and view that the callbacks use.
 * loadCourses picks the page and forwards isArticle to the API. The observer merges the response
 * into the list, and refreshList notifies the adapter and ends the pending refresh or load-more.
 * The page counter is the only state carried between calls.
 */
package app.learning.records;

import android.content.Context;

import com.torderio.elearning.AppSession;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.databinding.FragmentRecyclerViewBinding;
import com.torderio.elearning.model.my.HistoryLessonBean;
import com.torderio.elearning.model.my.MyHistoryCourseResponse;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.elearning.viewmodels.BaseViewModel2;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import api.MyLearningApi;
import api.RxRequestRunner;

public class HistoryCourseViewModel extends BaseViewModel2 {

    FragmentRecyclerViewBinding binding;
    /**
     * Raw list owned by the caller; a refresh clears it and each page appends to it in place.
     */
    List courses;
    RecyclerAdapterWithHF adapter;
    /**
     * 1-based page number; requests always ask for 10 items per page.
     */
    int page = 1;

    public HistoryCourseViewModel(Context context) {
        super(context);
    }

    /**
     * Ends the refresh state only when refresh is true, and passes loadList so the view knows
     * whether another page may be requested. The empty-history message is set only after a refresh
     * that leaves no courses.
     */
    private void refreshList(boolean refresh, boolean loadList) {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        if (refresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(loadList);
            if (courses.size() == 0) {
                binding.recyclerView.setEmptyViewContent(
                        StringResourceIds.emptyIcon, StringIds.emptyHistoryMessage);
            }
        } else {
            binding.recyclerView.setLoadMoreCompleted(loadList);
        }

    }

    /**
     * isArticle is only passed on to the API. refresh resets to page 1, and otherwise page advances
     * before the request even if the request fails.
     */
    public void loadCourses(boolean refresh, boolean isArticle) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        RxRequestRunner.getInstance().subscribeWithScheduler(
                MyLearningApi.instance.getHistoryCourse(isArticle, page, 10), new Observer<MyHistoryCourseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MyHistoryCourseResponse response) {
                        // Responses are ignored while no binding is attached, so the list is not
                        // changed.
                        if (null == binding) return;
                        boolean loadList = false;
                        List<HistoryLessonBean> datas;
                        if (response.getData() != null) {
                            datas = response.getData().getList();
                            // Clearing waits for the response, so a refresh keeps the previous
                            // courses visible until new data is in hand.
                            if (refresh) {
                                courses.clear();
                            }
                            // A server total of zero means there is nothing to append; the empty
                            // view is shown when the list is empty and the method returns early.
                            if (response.getData().getTotal() == 0) {
                                if (courses.size() == 0) {
                                    binding.recyclerView.showEmptyView();
                                }
                                refreshList(refresh, loadList);
                                return;
                            }
                            if (datas != null && datas.size() > 0) {
                                courses.addAll(datas);
                                // Example: total 12 and page 1 adds 10, so 12 > 10 enables
                                // load-more; page 2 adds 2, making 12, which is not greater than
                                // 12, so loadList stays false.
                                if (response.getData().getTotal() > courses.size()) {
                                    loadList = true;
                                }
                            }
                            refreshList(refresh, loadList);
                        } else {
                            // With no data object in the response, only the empty view is shown.
                            binding.recyclerView.showEmptyView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error that arrives with no binding attached is ignored.
                        if (null == binding) return;
                        // Closes the pending refresh or load-more with loadList false.
                        refreshList(refresh, false);
                        binding.recyclerView.setNetworkErrorViewContent(
                                StringResourceIds.networkErrorIcon, StringIds.networkErrorMessage);
                        binding.recyclerView.setOnReTryListener(new PullLoadMoreRecyclerView.onReTryListener() {
                            @Override
                            public void onTry() {
                                // Retry clears both session strings before reloading from page 1
                                // with isArticle false, then posts 0 to the shared int live data.
                                AppSession.INSTANCE.setStudyStatus("");
                                AppSession.INSTANCE.setLoadedStatus("");
                                loadCourses(true, false);
                                AppSession.INSTANCE.getIntLiveData().postValue(0);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setAdapterAndData(RecyclerAdapterWithHF adapter, List courses) {
        this.adapter = adapter;
        this.courses = courses;
    }

    public void setBinding(FragmentRecyclerViewBinding binding) {
        this.binding = binding;
    }
}
