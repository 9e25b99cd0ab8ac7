/*
 * Applies one follow-learn page response to the view model that started it. On a refresh it clears
 * the shared item list first, then appends the page, records the server total, asks for avatars of
 * the page's users, and refreshes the list views and count views. Its final fields are read again
 * by FollowDataRetryListener when a retry fires.
 */
package app.learning.records;

import com.torderio.elearning.R;
import com.torderio.elearning.model.my.FollowLearnDataBean;
import com.torderio.elearning.model.my.FollowLearnDataResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class FollowLearnDataObserver implements Observer<FollowLearnDataResponse> {
    final FollowLearnViewModel viewModel;
    final boolean refresh;
    final String filter;
    final String status;

    FollowLearnDataObserver(FollowLearnViewModel viewModel, boolean refresh, String filter, String status) {
        this.viewModel = viewModel;
        this.refresh = refresh;
        this.filter = filter;
        this.status = status;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(FollowLearnDataResponse response) {
        // A response that arrives after the binding is cleared is dropped without touching the
        // list.
        if (viewModel.binding == null) {
            return;
        }
        if (response.getData() != null) {
            if (refresh) {
                viewModel.total = 0;
                viewModel.items.clear();
            }
            // A zero total closes paging, and the empty view shows only if no earlier page left
            // items in the list.
            if (response.getData().getTotal() == 0) {
                if (0 == viewModel.items.size()) {
                    viewModel.binding.recyclerView.showEmptyView();
                }
                viewModel.total = 0;
                viewModel.updateCountViews();
                FollowLearnViewModel.refreshViews(viewModel, refresh, false);
                return;
            }
            List<FollowLearnDataBean> followCourseBeans = response.getData().getList();

            // Each user id is listed once even when several rows share it, so the avatar batch
            // holds no duplicates.
            List<String> userList = new ArrayList<String>();
            for (FollowLearnDataBean learnDatapBean : followCourseBeans) {
                if (!userList.contains(learnDatapBean.getUser_id())) {
                    userList.add(learnDatapBean.getUser_id());
                }
            }
            viewModel.loadUserAvatars(userList);

            boolean hasMore = false;

            if (followCourseBeans.size() > 0) {
                viewModel.items.addAll(followCourseBeans);
                viewModel.total = response.getData().getTotal();
                // More pages remain while the server total exceeds the rows held; for example, a
                // total of 25 with 20 rows held gives true, and 25 rows held gives false.
                if (response.getData().getTotal() > viewModel.items.size()) {
                    hasMore = true;
                }
            } else {
                viewModel.total = 0;
            }
            FollowLearnViewModel.refreshViews(viewModel, refresh, hasMore);
            viewModel.updateCountViews();
        } else {
            viewModel.binding.recyclerView.showEmptyView();
        }
    }

    @Override
    public void onError(Throwable e) {
        // On failure the count is zeroed and paging is closed. The error view then gets a retry
        // that repeats the same request: a failed load-more takes its page back.
        if (!refresh) {
            viewModel.page--;
        }
        viewModel.total = 0;
        viewModel.updateCountViews();
        FollowLearnViewModel.refreshViews(viewModel, refresh, false);

        viewModel.binding.recyclerView.setNetworkErrorViewContent(R.drawable.network, R.string.network_error_retry_text);
        viewModel.binding.recyclerView.setOnReTryListener(new FollowDataRetryListener(this));

    }

    @Override
    public void onComplete() {

    }


}
