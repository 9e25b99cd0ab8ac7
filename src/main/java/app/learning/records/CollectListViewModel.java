/*
 * Drives a paged list of collected items: loadCollects asks LessonApi for pages of ten and merges
 * each page into a list and adapter that the caller supplies through setAdapterAndList, and
 * setBinding supplies the view. Both setters must run before any load, because the callbacks use
 * collects and binding directly and only the adapter is null-checked. Every response or failure
 * ends in updateRefreshState, which notifies the adapter and closes the refresh or load-more
 * indicator. removeChangedCollect drops the single entry that matches a change key stored in
 * ConfigPrefs and then deletes that key.
 */
package app.learning.records;

import android.content.Context;
import android.text.TextUtils;

import app.courses.listener.ConfigPrefs;

import com.torderio.elearning.R;
import com.torderio.elearning.databinding.ActivityAnswerViewBinding;
import com.torderio.elearning.model.article.CollectBean;
import com.torderio.elearning.model.article.CollectsResponse;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.elearning.viewmodels.BaseViewModel2;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import api.LessonApi;
import api.RxRequestRunner;

public class CollectListViewModel extends BaseViewModel2 {

    RecyclerAdapterWithHF adapter;
    public List<CollectBean> collects;
    ActivityAnswerViewBinding binding;
    /**
     * Page most recently requested. It starts at 1, a refresh resets it to 1, and a load-more adds
     * one before the request is sent.
     */
    int page = 1;

    public CollectListViewModel(Context context) {
        super(context);
    }

    /**
     * Scans collects for the first entry whose lesson id followed by its series id, with nulls
     * treated as empty, equals the stored key. For example, lesson "12" with a null series gives
     * "12". Only that entry is removed, and the adapter is told of the removal at its index. An
     * empty key or no match changes nothing.
     */
    public void removeChangedCollect() {
        int index = -1;
        int size = collects.size();
        String collectChanged = ConfigPrefs.getStringConfig("COLLECT_STAUTS_CHANGE");
        if (!TextUtils.isEmpty(collectChanged)) {
            for (int i = 0; i < size; i++) {
                CollectBean collectBean = collects.get(i);
                String lessonId = collectBean.getLesson_id();
                String seriesId = collectBean.getSeries_id();
                lessonId = null == lessonId ? "" : lessonId;
                seriesId = null == seriesId ? "" : seriesId;
                if (collectChanged.equals(lessonId + seriesId)) {
                    index = i;
                    // The key is removed only on a match, so a later call cannot remove a second
                    // entry for the same change.
                    ConfigPrefs.removeConfig("COLLECT_STAUTS_CHANGE");
                    break;
                }
            }
            if (index >= 0) {
                collects.remove(index);
                adapter.notifyItemRemovedHF(index);
            }
        }
    }

    /**
     * With clear true the load starts again at page 1 and replaces the list. With false it asks
     * for the next page and appends it.
     */
    public void loadCollects(boolean clear) {
        if (clear) {
            page = 1;
        } else {
            page++;
        }
        RxRequestRunner.getInstance().subscribeWithScheduler(
                LessonApi.getInstance().queryCollects(page, 10),
                new Observer<CollectsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CollectsResponse response) {
                        if (response.getData() != null) {
                            // A total of zero shows the empty view with the collect-specific image
                            // and text and reports that no pages remain.
                            if (response.getData().getTotal() == 0) {
                                binding.recyclerView.setEmptyViewContent(R.mipmap.ic_empty_collect, R.string.empty_collect);
                                binding.recyclerView.showEmptyView();
                                updateRefreshState(clear, false);
                            } else {
                                List<CollectBean> list = response.getData().getList();
                                if (clear) {
                                    // The list is cleared only once a response with data has
                                    // arrived, so a failed refresh leaves the old entries in
                                    // place.
                                    collects.clear();
                                }
                                boolean hasMore = false;
                                if (null != list && list.size() > 0) {
                                    collects.addAll(list);
                                    // More pages remain while the server total exceeds the entries
                                    // held. With a total of 25, pages 1 and 2 hold 20, so hasMore
                                    // is true; after page 3, 25 are held and it is false. An empty
                                    // page leaves hasMore false.
                                    hasMore = response.getData().getTotal() > collects.size();
                                }
                                updateRefreshState(clear, hasMore);
                            }
                        } else {
                            // Missing data is handled like an empty result.
                            updateRefreshState(clear, false);
                            binding.recyclerView.showEmptyView();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failure closes the indicators with no more pages and sets the network
                        // error view, whose retry reloads from page 1.
                        updateRefreshState(clear, false);
                        binding.recyclerView.setNetworkErrorViewContent(R.mipmap.ic_network_error, R.string.network_error);
                        binding.recyclerView.setOnReTryListener(new PullLoadMoreRecyclerView.onReTryListener() {
                            @Override
                            public void onTry() {
                                loadCollects(true);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Notifies a change of the whole list. A refresh ends both indicators; a load-more ends only
     * the load-more one.
     */
    private void updateRefreshState(boolean clear, boolean hasMore) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (clear) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(hasMore);

            // This sets the empty view content after a refresh that leaves no entries, but does
            // not itself call showEmptyView.
            if (collects.size() == 0) {
                binding.recyclerView.setEmptyViewContent(R.mipmap.ic_empty_collect, R.string.empty_collect);
            }
        } else {
            binding.recyclerView.setLoadMoreCompleted(hasMore);
        }

    }


    /**
     * Keeps the given list reference, which loadCollects and removeChangedCollect then change in
     * place before notifying the adapter. The raw List type is accepted unchecked.
     */
    public void setAdapterAndList(RecyclerAdapterWithHF adapter, List collectBeen) {
        this.adapter = adapter;
        this.collects = collectBeen;
    }

    public void setBinding(ActivityAnswerViewBinding binding) {
        this.binding = binding;
    }
}
