/*
 * Loads the user's learning-points history page by page into a list for a recycler adapter, and
 * fetches the current point total into a text view as a separate request. Whether another page
 * remains is decided from the size of the returned page, not from a server total. loadPoints
 * changes the page before each request; the observer toggles the empty layout, merges the rows and
 * calls refreshList. On error, the retry action reloads both the list and the total. setBinding
 * must be called before either load, since every callback writes to the binding.
 */
package app.learning.records;

import android.content.Context;
import android.view.View;

import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.databinding.ActivityLearningPointsViewBinding;
import com.torderio.elearning.model.my.MyLearningPointsResponse;
import com.torderio.elearning.model.user.MyPointsResponse;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.elearning.viewmodels.BaseViewModel2;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import api.RxRequestRunner;
import api.UserApi;

public class LearningPointsViewModel extends BaseViewModel2 {

    ActivityLearningPointsViewBinding binding;
    /**
     * Starts as an empty list so it can be used before setAdapterAndData replaces it with the
     * caller's list.
     */
    public List<MyLearningPointsResponse.DataBean.ListBean> points = new ArrayList<>();
    RecyclerAdapterWithHF adapter;
    int page = 1;
    /**
     * Sent to the API as the page size, and also used as the threshold that decides whether
     * load-more stays on.
     */
    int pageSize = 10;

    public LearningPointsViewModel(Context context) {
        super(context);
    }

    /**
     * Unlike the other list models, this one sets no empty-view content here; the empty state is
     * handled in onNext through emptyLayout and emptyIcon.
     */
    private void refreshList(boolean refresh, boolean loadList) {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        if (refresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(loadList);
        } else {
            binding.recyclerView.setLoadMoreCompleted(loadList);
        }

    }

    public void loadPoints(boolean forRefresh) {
        if (forRefresh) {
            page = 1;
        } else {
            page++;
        }
        RxRequestRunner.getInstance().subscribeWithScheduler(
                UserApi.getInstance().getLearningPoints(page, pageSize), new Observer<MyLearningPointsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MyLearningPointsResponse response) {
                        // Only a non-null response that has a data object changes the list or the
                        // view.
                        if (response == null) return;
                        if (response.getData() != null) {
                            boolean loadList = false;
                            List<MyLearningPointsResponse.DataBean.ListBean> datas = response.getData().getList();
                            // The empty layout and icon appear only when a refresh returns no
                            // rows; any other response hides them.
                            if (datas.size() == 0 && forRefresh) {
                                binding.emptyLayout.setVisibility(View.VISIBLE);
                                binding.emptyIcon.setVisibility(View.VISIBLE);
                                binding.recyclerView.setNetworkErrorViewStatus();
                            } else {
                                binding.emptyLayout.setVisibility(View.GONE);
                                binding.emptyIcon.setVisibility(View.GONE);
                            }
                            if (forRefresh) {
                                points.clear();
                            }
                            // Example: with pageSize 10, a page of 10 rows keeps load-more on and
                            // a page of 7 turns it off. When the total is an exact multiple of 10,
                            // one more request returns 0 rows and then turns load-more off.
                            if (response.getData().getList().size() >= pageSize)
                                loadList = true;

                            points.addAll(response.getData().getList());
                            refreshList(forRefresh, loadList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshList(forRefresh, false);
                        binding.recyclerView.setNetworkErrorViewContent(
                                StringResourceIds.networkErrorIcon, StringIds.networkErrorMessage);

                        // The retry action reloads page 1 of the list and fetches the point total
                        // again.
                        binding.recyclerView.setOnReTryListener(new PullLoadMoreRecyclerView.onReTryListener() {
                            @Override
                            public void onTry() {
                                loadPoints(true);
                                loadTotalPoints();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadTotalPoints() {
        RxRequestRunner.getInstance().subscribeWithScheduler(UserApi.getInstance().getMyPoint(),
                new Observer<MyPointsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyPointsResponse response) {
                        // The points text is changed only when the response code is 200;
                        // concatenating with "" converts the points value to text.
                        if (response.getCode() == 200) {
                            binding.pointsText.setText("" + response.getData().getPoints());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Replaces the default list, so the adapter and this model append to the same instance
     * afterwards.
     */
    public void setAdapterAndData(RecyclerAdapterWithHF adapter, List<MyLearningPointsResponse.DataBean.ListBean> list) {
        this.adapter = adapter;
        this.points = list;
    }

    public void setBinding(ActivityLearningPointsViewBinding binding) {
        this.binding = binding;
    }
}
