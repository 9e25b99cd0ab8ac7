/*
 * Applies one follow-status page response to the view model. It stores the response as
 * learnStatus, clears items on a refresh, appends the page's users, sets the count and paging
 * state, and asks for the page's avatars. The count comes from the installed total when the status
 * matches the first follow type, and from the plain total otherwise. On failure it steps back the
 * page of a load-more, zeroes the count and installs a retry listener that resends the same
 * request.
 */
package app.learning.records;

import com.torderio.elearning.R;
import com.torderio.elearning.model.my.FollowLearnStatusResponse;
import com.torderio.elearning.model.my.FollowUserBean;
import com.torderio.elearning.ui.fragment.my.MyRemindLearningFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class FollowStatusObserver implements Observer<FollowLearnStatusResponse> {
    final FollowLearnViewModel viewModel;
    final boolean refresh;
    final String filter;
    final String status;

    FollowStatusObserver(FollowLearnViewModel viewModel, boolean refresh, String filter, String status) {
        this.viewModel = viewModel;
        this.refresh = refresh;
        this.filter = filter;
        this.status = status;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(FollowLearnStatusResponse response) {
        // The response is stored ahead of the binding check, so even a dropped response updates
        // the status that updateCountViews reads later.
        viewModel.learnStatus = response;
                if (viewModel.binding == null) {
                    return;
                }
                if (response.getData() != null) {
                    if (refresh) {
                        viewModel.items.clear();
                    }
                    List<FollowUserBean> list = response.getData().getList();
                    boolean hasMore = false;
                    int total = response.getData().getTotal();
                    if (total == 0) {
                        if (0 == viewModel.items.size()) {
                            viewModel.binding.recyclerView.showEmptyView();
                        }
                        viewModel.total = 0;
                        FollowLearnViewModel.refreshViews(viewModel, refresh, false);
                        viewModel.updateCountViews();
                        return;
                    } else {
                        // Example: with an installed total of 8 and a total of 20, the first
                        // follow type shows 8 and any other status shows 20.
                        if (MyRemindLearningFragment.followType[0].equals(status)) {
                            viewModel.total = response.getData().getInstalled_total();
                        } else {
                            viewModel.total = response.getData().getTotal();
                        }


                        if (null != list && list.size() > 0) {
                            viewModel.items.addAll(list);
                            // Paging still compares the plain total, not the installed one,
                            // against the rows held.
                            if (response.getData().getTotal() > viewModel.items.size()) {
                                hasMore = true;
                            }
                            List<String> userList = new ArrayList<String>();
                            for (FollowUserBean bean : list) {
                                if (!userList.contains(bean.getUser_id())) {
                                    userList.add(bean.getUser_id());
                                }
                            }
                            viewModel.loadUserAvatars(userList);
                        }
                        FollowLearnViewModel.refreshViews(viewModel, refresh, hasMore);

                    }
                } else {
                    viewModel.binding.recyclerView.showEmptyView();
                }

                // Runs after every branch that does not return early, including a response without
                // data.
                viewModel.updateCountViews();
    }

    @Override
    public void onError(Throwable e) {
        if (!refresh) {
            viewModel.page--;
        }
        // The page and count are reset even when the binding is gone; only the view updates are
        // skipped.
        viewModel.total = 0;
        if (viewModel.binding == null) {
            return;
        }
        viewModel.updateCountViews();
        FollowLearnViewModel.refreshViews(viewModel, refresh, false);
        viewModel.binding.recyclerView.setNetworkErrorViewContent(R.drawable.network, R.string.network_error_retry_text);
        viewModel.binding.recyclerView.setOnReTryListener(new FollowStatusRetryListener(this));

    }

    @Override
    public void onComplete() {

    }
}
