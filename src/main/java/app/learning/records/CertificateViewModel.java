/*
 * Pages the user's certificates from the learning API into a caller-supplied list and drives a
 * pull-to-refresh recycler view through its refresh, load-more, empty and network-error states.
 * The host calls setAdapterAndData and setBinding before loading, because the response callbacks
 * write into that list and view. loadCertificates chooses the page, the observer merges the
 * response into the list, and refreshList notifies the adapter and closes the pending refresh or
 * load-more. The public isLoading flag is raised when a load starts and cleared on completion or
 * error, so a caller can read it.
 */
package app.learning.records;

import android.content.Context;

import com.torderio.elearning.AppSession;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.databinding.FragmentRecyclerViewBinding;
import com.torderio.elearning.model.my.CerBean;
import com.torderio.elearning.model.my.MyCerResponse;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.elearning.viewmodels.BaseViewModel2;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import api.MyLearningApi;
import api.RxRequestRunner;

public class CertificateViewModel extends BaseViewModel2 {

    FragmentRecyclerViewBinding binding;
    /**
     * Raw list set by setAdapterAndData; responses clear and append to it in place rather than
     * replacing it, so the adapter keeps seeing the same instance.
     */
    List items;
    RecyclerAdapterWithHF adapter;

    /**
     * 1-based page number, reset to 1 by a refresh and incremented by each load-more before its
     * request is sent.
     */
    int page = 1;
    public boolean isLoading = false;

    public CertificateViewModel(Context context) {
        super(context);
    }

    /**
     * refresh decides whether the pull-to-refresh state is also ended; loadList tells the view
     * whether more pages remain. The empty-certificate message is set only when a refresh leaves
     * the list empty, never after a load-more.
     */
    private void refreshList(boolean refresh, boolean loadList) {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        if (refresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(loadList);
            if (items.size() == 0) {
                binding.recyclerView.setEmptyViewContent(
                        StringResourceIds.emptyIcon, StringIds.emptyCertificateMessage);
            }
        } else {
            binding.recyclerView.setLoadMoreCompleted(loadList);
        }

    }

    /**
     * Example: after a refresh and two load-mores, page is 3 and the request asks for page 3 with
     * 10 items per page.
     */
    public void loadCertificates(boolean refresh) {

        isLoading = true;

        if (refresh) {
            page = 1;
        } else {
            page++;
        }

        RxRequestRunner.getInstance().subscribeWithScheduler(
                MyLearningApi.instance.getMyCer(page, 10), new Observer<MyCerResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MyCerResponse response) {
                        // A response that arrives while no binding is attached is dropped and the
                        // list is left untouched.
                        if (null == binding) return;
                        boolean loadList = false;
                        if (response.getData() != null) {
                            List<CerBean> datas = response.getData().getList();
                            // The old items are cleared only once the new response arrives, so
                            // they stay on screen while a refresh is in flight.
                            if (refresh) {
                                items.clear();
                            }
                            // getTotal is the server's count over all pages; at zero, the empty
                            // view is shown if the list is empty and the append step is skipped.
                            if (response.getData().getTotal() == 0) {
                                if (items.size() == 0) {
                                    binding.recyclerView.showEmptyView();
                                }
                                refreshList(refresh, loadList);
                                return;
                            }
                            if (datas != null && datas.size() > 0) {
                                items.addAll(datas);
                                // Example: total 25 and page 1 brings 10 items, so 25 > 10 keeps
                                // load-more on; after page 3 the list holds 25 and loadList stays
                                // false.
                                if (response.getData().getTotal() > items.size()) {
                                    loadList = true;
                                }
                            }
                            refreshList(refresh, loadList);
                        } else {
                            binding.recyclerView.showEmptyView();
                            refreshList(refresh, loadList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava sends either onError or onComplete to an observer, not both, so
                        // the flag is also cleared here.
                        isLoading = false;
                        refreshList(refresh, false);

                        binding.recyclerView.setNetworkErrorViewContent(
                                StringResourceIds.networkErrorIcon, StringIds.networkErrorMessage);

                        // The retry action reloads from page 1 and posts 0 to the session's shared
                        // int live data.
                        binding.recyclerView.setOnReTryListener(new PullLoadMoreRecyclerView.onReTryListener() {
                            @Override
                            public void onTry() {
                                loadCertificates(true);
                                AppSession.INSTANCE.getIntLiveData().postValue(0);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        isLoading = false;
                    }
                });

    }

    public void setAdapterAndData(RecyclerAdapterWithHF adapter, List list) {
        this.adapter = adapter;
        this.items = list;
    }

    public void setBinding(FragmentRecyclerViewBinding binding) {
        this.binding = binding;
    }
}
