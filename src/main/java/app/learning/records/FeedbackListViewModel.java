/*
 * Pages through the user's feedback entries filtered by status, ten per request, and keeps items
 * and the adapter set through setAdapterAndItems in step with each page. loadFeedbacks fetches the
 * current page, replaces or extends items, and then calls updateListState. updateListState
 * notifies the adapter of either a full change or only the inserted range, and switches between
 * the list and the empty layout. notifiedCount records how many items the adapter has been told
 * about, which lets a load-more notify only the new ones. Clicking an item opens its details by
 * id.
 */
package app.learning.records;

import android.content.Context;
import android.view.View;

import com.torderio.elearning.R;
import com.torderio.elearning.databinding.FeedBackFragmentBinding;
import com.torderio.elearning.model.my.FeedBackResponse;
import com.torderio.elearning.ui.fragment.my.FeedBackFragment;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.elearning.viewmodels.BaseViewModel2;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import api.FeedbackApi;
import api.RxRequestRunner;
import app.courses.listener.OnItemClickListener;

public class FeedbackListViewModel extends BaseViewModel2 implements OnItemClickListener
{
    public RecyclerAdapterWithHF adapter;
    public List<FeedBackResponse.DataBean.ListBean> items = new ArrayList<>();
    private FeedBackFragmentBinding binding;
    private int pageSize = 10;
    /**
     * Next page to fetch. A refresh resets it to 1, and it moves forward only after a full page
     * arrives.
     */
    private int page = 1;
    /**
     * Item count at the last notification, and so the start of the next inserted range.
     */
    private int notifiedCount = 0;

    public FeedbackListViewModel(Context context)
    {
        super(context);
        setInitialState();
    }

    @Override
    public void setInitialState()
    {
        super.setInitialState();
    }

    public void setBinding(FeedBackFragmentBinding binding)
    {
        this.binding = binding;
    }

    /**
     * With isRefresh true the load starts at page 1 and replaces items. With false it fetches page
     * as it stands and appends the results.
     */
    public void loadFeedbacks(final boolean isRefresh, String status, FeedBackFragment feedBackFragment)
    {
        if (isRefresh)
        {
            page = 1;
        }
        RxRequestRunner.getInstance().subscribeWithScheduler(FeedbackApi.getInstance().getFeedbacksInfo(page, pageSize, status),
                new Observer<FeedBackResponse>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                    }

                    @Override
                    public void onNext(FeedBackResponse response)
                    {
                        if (response != null && response.getData() != null)
                        {
                            // The fragment is flagged as having loaded once, on the first response
                            // that carries data.
                            if (!feedBackFragment.mHasLoadedOnce)
                            {
                                feedBackFragment.mHasLoadedOnce = true;
                            }
                            if (isRefresh)
                            {
                                items.clear();
                            }
                            items.addAll(response.getData().getList());
                            // A refresh that returns exactly one entry gets an extra item of type
                            // "HasLoadedOnce" appended. That item counts in items and in the
                            // change notification.
                            if (isRefresh && response.getData().getList() != null && response.getData().getList().size() == 1){
                                FeedBackResponse.DataBean.ListBean listBean = new FeedBackResponse.DataBean.ListBean();
                                listBean.setType("HasLoadedOnce");
                                items.add(listBean);
                            }
                            // The check uses the response list, so the added HasLoadedOnce item
                            // never counts toward it. A page of 10 moves page forward and reports
                            // more; a page of 7 leaves page unchanged and reports none.
                            boolean hasMore = response.getData().getList().size() >= pageSize;
                            if (hasMore) {
                                page++;
                            }
                            updateListState(isRefresh, hasMore);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // A failure closes the indicators with no more pages and sets the network
                        // error view, whose retry reloads from page 1 with the same status and
                        // fragment.
                        updateListState(isRefresh, false);
                        binding.recyclerView.setNetworkErrorViewContent(R.mipmap.ic_network_error, R.string.network_error);
                        binding.recyclerView.setOnReTryListener(new PullLoadMoreRecyclerView.onReTryListener() {
                            @Override
                            public void onTry() {
                                loadFeedbacks(true,status,feedBackFragment);
                            }
                        });
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    public void setAdapterAndItems(RecyclerAdapterWithHF adapter, List<FeedBackResponse.DataBean.ListBean> items)
    {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onItemClick(int position)
    {
        // position is used directly as an index into items, which includes any HasLoadedOnce
        // entry.
        mAppNavigator.openFeedBackDetails(items.get(position).getId());
    }

    /**
     * A refresh notifies a full data change; a load-more notifies an insert of the new entries
     * only. An empty result after a refresh hides the list and
     * shows the empty layout; a load-more only ends its indicator.
     */
    private void updateListState(boolean isRefresh, boolean hasMore) {
        if (adapter != null)
        {
            if (isRefresh)
            {
                adapter.notifyDataSetChanged();
            }
            else
            {
                // For example, if notifiedCount is 10 and items has grown to 20, this notifies an
                // insert of 10 entries starting at position 10.
                adapter.notifyItemRangeInsertedHF(notifiedCount, items.size() - notifiedCount);
            }
        }
        // This is updated even when there is no adapter, so the next inserted range starts after
        // the entries now held.
        notifiedCount = items.size();
        if (isRefresh)
        {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(hasMore);
            if (items.size() == 0) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
                binding.emptyLayout.emptyText.setText(R.string.empty_feedback);
            } else {
                binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            binding.recyclerView.setLoadMoreCompleted(hasMore);
        }
    }
}
