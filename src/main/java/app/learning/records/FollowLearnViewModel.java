/*
 * Holds the state behind a paged follow list: the adapter, the shared item list and avatar map
 * handed in by bindData, the page number, the total count and the last status response.
 * loadFollowLearnData and loadFollowStatus pick the page and send the request through the shared
 * runner to an observer. That observer fills items and calls back into refreshViews and
 * updateCountViews. Avatars for each page's users arrive later through loadUserAvatars and trigger
 * another adapter redraw. bindData must run before a response lands, because the observers use
 * items directly.
 */
package app.learning.records;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torderio.elearning.R;
import com.torderio.elearning.databinding.FragmentRecyclerViewBinding;
import com.torderio.elearning.model.my.FollowLearnStatusResponse;
import com.torderio.elearning.model.user.UserAvatarBatchRequest;
import com.torderio.elearning.model.user.UserAvatarBatchResponse;
import com.torderio.elearning.viewmodels.BaseViewModel2;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import api.FollowApi;
import api.RxRequestRunner;
import api.UserApi;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class FollowLearnViewModel extends BaseViewModel2 {
	FragmentRecyclerViewBinding binding;
	/**
	 * Lists the follow statuses and then the series statuses, in the same order as followStatuses
	 * and seriesStatuses in RemindLearningViewModel.
	 */
	public String[] statuses = new String[]{"PENDING", "PROCESSING", "COMPLETED", "ONE", "TWO", "THREE"};
	RecyclerAdapterWithHF adapter;
	public List items;
	Map<String, String> userAvatars;
	FollowLearnStatusResponse learnStatus;
	public int total;
	/**
	 * One-based page number sent with each request. It resets to 1 on refresh or when the list is
	 * empty, and otherwise advances by one before each request; a failed load-more takes it back,
	 * so a retry asks for the same page.
	 */
	int page = 1;

	public FollowLearnViewModel(Context context) {
		super(context);

	}

	// Lets the response observers apply a finished load to the list views.
	static void refreshViews(FollowLearnViewModel viewModel, boolean isFirst, boolean hasMore) {
		viewModel.updateViews(isFirst, hasMore);
	}


	/**
	 * After a first page, both pull states are closed and either the empty panel or the list
	 * shows, depending on the item count; after a load-more only the load-more state changes.
	 */
	private void updateViews(boolean isFirst, boolean hasMore) {
		if (null != adapter) {
			adapter.notifyDataSetChangedHF();
		}
		if (isFirst) {
			binding.recyclerView.setRefreshCompleted();
			binding.recyclerView.setLoadMoreCompleted(hasMore);
			if (0 == items.size()) {
				showEmptyState();
			} else {
				binding.linearLayout.setVisibility(View.INVISIBLE);
			}
		} else {
			binding.recyclerView.setLoadMoreCompleted(hasMore);
		}
	}


	/**
	 * Shows the pending views only while total is above zero. The first view also needs a status
	 * response with data, so on the learn-data list it keeps its old state until loadFollowStatus
	 * has answered.
	 */
	public void updateCountViews() {
		if (null != mContext) {
			if (learnStatus != null && learnStatus.getData() != null) {
				View pending = ((Activity) mContext).findViewById(R.id.pending2);
				if (null != pending) {
					if (total > 0) {
						pending.setVisibility(View.VISIBLE);
					} else {
						pending.setVisibility(View.GONE);
					}
				}
			}
		}

		if (null != mContext) {
			TextView txt = (TextView) ((Activity) mContext).findViewById(R.id.pending3);
			if (null != txt) {
				if (total > 0) {
					txt.setVisibility(View.VISIBLE);
				} else {
					txt.setVisibility(View.GONE);
				}
			}
		}

	}

	public void setBinding(FragmentRecyclerViewBinding binding) {
		this.binding = binding;
	}


	/**
	 * Merges the batch of id-to-avatar entries into the shared map and redraws; a non-200 code or
	 * a failed call leaves the map unchanged.
	 */
	public void loadUserAvatars(List<String> userIds) {
		final UserAvatarBatchRequest req = new UserAvatarBatchRequest();
		req.setId(userIds);
		RxRequestRunner.getInstance().subscribeWithScheduler(
				UserApi.getInstance().getBatchAvatar("99x99", req),
				new Observer<UserAvatarBatchResponse>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(UserAvatarBatchResponse response) {
						if (binding == null) {
							return;
						}
						if (response.getCode() == 200) {
							Map<String, String> data = response.getData();


							for (Map.Entry<String, String> entry : data.entrySet()) {
								userAvatars.put(entry.getKey(), entry.getValue());

							}
							adapter.notifyDataSetChangedHF();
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


	public void loadFollowLearnData(boolean refresh, String filter, String status) {

		// A list that is still empty always restarts at page 1, even for a load-more, so the first
		// request never asks for page 2.
		boolean firstLoad = items == null || items.size() == 0;
		if (refresh || firstLoad) {
			page = 1;
			total = 0;
		} else {
			page++;
		}
		RxRequestRunner.getInstance().subscribeWithScheduler(
				FollowApi.getInstance().getLearnData(filter, status, page, 10),
				new FollowLearnDataObserver(this, refresh, filter, status
				));
	}

	public void loadFollowStatus(boolean refresh, String filter, String status) {

		boolean firstLoad = items == null || items.size() == 0;
		if (refresh || firstLoad) {
			page = 1;
			total = 0;
		} else {
			// loadFollowLearnData advances this same page field, so both loaders share one
			// counter.
			page++;
		}
		RxRequestRunner.getInstance().subscribeWithScheduler(
				FollowApi.getInstance().getLearnStatus(filter, status, page, 10),
				new FollowStatusObserver(this, refresh, filter, status)
		);
	}

	public void showEmptyState() {
		binding.linearLayout.setVisibility(View.VISIBLE);
		binding.imageView.setImageResource(R.drawable.folder);
		binding.textView.setText(R.string.no_content);
		binding.button.setVisibility(View.INVISIBLE);
	}
	public void bindData(RecyclerAdapterWithHF adapter, List items, Map<String, String> userAvatars) {
		this.adapter = adapter;
		this.items = items;
		this.userAvatars = userAvatars;
	}


}
