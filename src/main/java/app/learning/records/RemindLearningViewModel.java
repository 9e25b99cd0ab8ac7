/*
 * Drives the remind-learning screen: it loads the series list, selects the first series, builds
 * three tab fragments for it and wires them into a view pager. pageType chooses follow or series
 * statuses and titles. On the follow page, a tab change swaps hint texts and shows the status
 * message based on the tab's install count. It counts the users picked on the current tab for the
 * header and sends push requests to one user or to a selection, then marks the rows and redraws
 * them. Most methods reach fragments by the pager's current item, so setupFragments must fill the
 * array first.
 */
package app.learning.records;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hp.torderio.utils.ToastUtils2;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.R;
import com.torderio.elearning.databinding.ActivityRemindLearningBinding;
import com.torderio.elearning.model.EmptyResponse;
import com.torderio.elearning.model.my.FollowPushMesageRequest;
import com.torderio.elearning.model.my.FollowSerieBean;
import com.torderio.elearning.model.my.FollowSeriesResponse;
import com.torderio.elearning.model.my.FollowUserBean;
import com.torderio.elearning.ui.adapter.my.RemindCouseAdapter;
import com.torderio.elearning.ui.fragment.my.MyRemindLearningFragment;
import com.torderio.elearning.viewmodels.BaseViewModel2;

import api.FollowApi;
import api.RxRequestRunner;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RemindLearningViewModel extends BaseViewModel2 {
	ActivityRemindLearningBinding binding;
	public int selectedTab = 0;
	RemindPagerAdapter pagerAdapter;
	public boolean editMode = false;
	public boolean selectAllMode = false;
	public List<String> tabTitles = new ArrayList<>();
	/**
	 * Holds one fragment per tab in pager order; RemindPagerAdapter returns these, so they must be
	 * set before the pager asks for pages.
	 */
	public MyRemindLearningFragment[] fragments = new MyRemindLearningFragment[3];

	RemindCouseAdapter adapter;
	public FollowSerieBean selectedSeries = null;
	public String pageType = "follow";
	String[] followStatuses = {"PENDING", "PROCESSING","COMPLETED"};
	String[] seriesStatuses = new String[]{"ONE", "TWO", "THREE"};
	int[] followTitleIds = {R.string.tab_follow_pending, R.string.tab_follow_processing,
			R.string.tab_follow_completed};
	int[] seriesTitleIds = {R.string.series_tab_one, R.string.series_tab_two,
			R.string.series_tab_three};

	public RemindLearningViewModel(Context context) {
		super(context);
	}

	/**
	 * Tells each of the three tabs to reload with the given value, flagging only the tab the pager
	 * shows now; setupFragments must have filled every slot.
	 */
	public void reloadAllTabs(String value) {
		for (int i = 0; i < 3; i++) {

			fragments[i].reLoadData(value, i == binding.viewPager.getCurrentItem());
		}
	}


	public void updateSelectionCount() {
		// All three lists come from the tab the pager shows now.
		List<FollowUserBean> datas = fragments[binding.viewPager.getCurrentItem()].getAllItem();
		int installTotal = fragments[binding.viewPager.getCurrentItem()].getInstallCount();
		int count = 0;
		List<FollowUserBean> sData = fragments[binding.viewPager.getCurrentItem()].getSelectedUser();
		// The fragment's selected-user list is cleared and rebuilt in place, so callers that read
		// it later see this pass's result.
		sData.clear();

		// In select-all mode the list collects the registered rows left unchecked, and the count
		// is the install total minus them; for example, an install total of 12 with 3 such rows
		// gives 9.
		if (selectAllMode) {
			for (FollowUserBean data : datas) {
				if (data.isIs_registered() && !data.isCheck) {
					sData.add(data);
					count++;
				}
			}
			count = installTotal - count;
			if (count > 0) {
				binding.subtitleText.setVisibility(View.VISIBLE);
				binding.titleText.setVisibility(View.VISIBLE);
			} else {
				binding.subtitleText.setVisibility(View.INVISIBLE);
				binding.titleText.setVisibility(View.INVISIBLE);
			}
		} else {
			// Otherwise the list and count hold the registered rows that are checked; unregistered
			// rows never count in either mode.
			count = 0;
			for (FollowUserBean data : datas) {
				if (data.isIs_registered() && data.isCheck) {
					count++;
					sData.add(data);
				}
			}
			if (count > 0) {
				binding.subtitleText.setVisibility(View.VISIBLE);
				binding.titleText.setVisibility(View.VISIBLE);
			} else {
				binding.subtitleText.setVisibility(View.INVISIBLE);
				binding.titleText.setVisibility(View.INVISIBLE);
			}
		}
		// Both header texts get the same number, and both are hidden, not removed, when it is zero
		// or below.
		binding.subtitleText.setText(String.valueOf(count));
		binding.titleText.setText(String.valueOf(count));
	}


	/**
	 * Requests the series list. The response either selects the first series and builds the tabs
	 * for it or shows the empty panel. A failure shows the network panel, whose button calls this
	 * method again.
	 */
	public void loadSeries() {
		RxRequestRunner.getInstance().subscribeWithScheduler(
				FollowApi.getInstance().getSeries(),
				new Observer<FollowSeriesResponse>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(FollowSeriesResponse response) {
						if (binding == null) {
							return;
						}

						// Only a non-null list reaches the adapter; with no data or no list, just
						// the status message is hidden.
						if (response.getData() != null&& response.getData().getList()!=null) {
							adapter.setItemList(response.getData().getList());
							if (response.getData().getList().size() > 0) {
								binding.contentLayout.setVisibility(View.GONE);
								// The first series is marked selected before the adapter redraws,
								// and its id seeds all three tabs.
								selectedSeries = response.getData().getList().get(0);
								selectedSeries.setSelect(true);
								adapter.notifyDataSetChanged();
								setupFragments(selectedSeries.getId());
							} else {
								showEmptyView();
								binding.courseActionBar.statusMessage.setVisibility(View.GONE);
							}
						}else{
							binding.courseActionBar.statusMessage.setVisibility(View.GONE);
						}

					}

					@Override
					public void onError(Throwable e) {
						showNetworkError();
						binding.actionButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								loadSeries();
							}
						});
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Picks titles and statuses by pageType, where anything other than "follow" means the series
	 * set; with "follow", tab 0 gets PENDING and tab 2 gets COMPLETED. Titles are appended to
	 * tabTitles, and the context must be a click listener for the fragments and a FragmentActivity
	 * for the pager.
	 */
	protected void setupFragments(String getId) {
		int[] titleId = pageType.equals("follow") ? followTitleIds : seriesTitleIds;
		String[] pageStats = pageType.equals("follow") ? followStatuses : seriesStatuses;
		tabTitles.add(mContext.getResources().getString(titleId[0]));
		tabTitles.add(mContext.getResources().getString(titleId[1]));
		tabTitles.add(mContext.getResources().getString(titleId[2]));
		fragments[0] = MyRemindLearningFragment.newInstance(getId, pageStats[0], pageType);
		fragments[0].setClickListener((View.OnClickListener) mContext);
		fragments[1] = MyRemindLearningFragment.newInstance(getId, pageStats[1], pageType);
		fragments[1].setClickListener((View.OnClickListener) mContext);
		fragments[2] = MyRemindLearningFragment.newInstance(getId, pageStats[2], pageType);
		fragments[2].setClickListener((View.OnClickListener) mContext);
		setupViewPager();
		binding.emptyText.setOnClickListener((View.OnClickListener) mContext);
	}

	/**
	 * 提醒列表中点单个人提醒
	 */
	public void pushRemindToUser(String messageId, FollowUserBean user, String alertDes, String learnType, String type,  int pos) {
		// Prefixes the alert with the sender's display name and a full-width colon, and sends a
		// single id with user_exclude set to false.
		String selfName = AppSession.INSTANCE.getProfileBean().getDisplay_name();

		FollowPushMesageRequest pushMesageRequest = new FollowPushMesageRequest();
		pushMesageRequest.setAlert_description(selfName+ "："+alertDes);
		pushMesageRequest.setLearn_type(learnType);
		pushMesageRequest.setId(messageId);
		pushMesageRequest.setRemind_type(type);

		pushMesageRequest.setUser_exclude(false);

		List<String> userIds = new ArrayList<>();
		userIds.add(user.getUser_id());


		pushMesageRequest.setUser_ids(userIds);
		RxRequestRunner.getInstance().subscribeWithScheduler(
				FollowApi.getInstance().pushMessage(pushMesageRequest),
				new Observer<EmptyResponse>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(EmptyResponse response) {
						if (binding == null) {
							return;
						}
						if (response.getCode() == 200) {
							// On a 200 code the row's message count goes up by one, the row is
							// unchecked, and only position pos of the current tab's adapter is
							// redrawn.
							user.setMessage_num(user.getMessage_num() + 1);
							user.setCheck(false);

							RecyclerView.Adapter adapter2 = fragments[binding.viewPager.getCurrentItem()]. getRecyclerAdapter();
							if(adapter2!=null) {
								adapter2.notifyItemChanged(pos);
							}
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
	 * 提醒列表已选用户或者全部用户提醒
	 */
	public void pushRemindToUsers(String messageId, List<FollowUserBean> users, String alertDes, String learnType, String type, boolean isAll) {
		// The alert gets the same name prefix, every passed user's id is sent, and isAll becomes
		// the request's user_exclude flag.
		String selfName = AppSession.INSTANCE.getProfileBean().getDisplay_name();
		FollowPushMesageRequest pushMesageRequest = new FollowPushMesageRequest();

		pushMesageRequest.setAlert_description(selfName + "："+alertDes);
		pushMesageRequest.setRemind_type(type);
		pushMesageRequest.setId(messageId);
		pushMesageRequest.setUser_exclude(isAll);
		pushMesageRequest.setLearn_type(learnType);
		List<String> userIds = new ArrayList<>();
		for (FollowUserBean user : users) {
			userIds.add(user.getUser_id());
		}
		pushMesageRequest.setUser_ids(userIds);
		RxRequestRunner.getInstance().subscribeWithScheduler(
				FollowApi.getInstance().pushMessage(pushMesageRequest),
				new Observer<EmptyResponse>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(EmptyResponse response) {
						if (binding == null) {
							return;
						}
						if (response.getCode() == 200) {
							ToastUtils2.showResources(mContext, R.string.remind_message_sent);
							selectAllMode = false;
							// With isAll, the count goes up for every registered row of the
							// current tab that is not in users; otherwise each passed user gets
							// it. Every row walked is unchecked either way.
							List<FollowUserBean> sent = isAll
									? fragments[binding.viewPager.getCurrentItem()].getAllItem() : users;
							for (FollowUserBean user : sent) {
								if (!isAll || (user.isIs_registered() && !users.contains(user))) {
									user.setMessage_num(user.getMessage_num() + 1);
								}
								user.setCheck(false);
							}
							// Selection state is reset on the fragment as well.
							// updateSelectionCount then rebuilds the header, and since
							// selectAllMode was set false above, it runs the plain checked count.
							fragments[binding.viewPager.getCurrentItem()].getSelectedUser().clear();
							fragments[binding.viewPager.getCurrentItem()].setCheckAll(false);
							RecyclerView.Adapter adapter2 = fragments[binding.viewPager.getCurrentItem()]
									.getRecyclerAdapter();
							binding.emptyText.setText(R.string.btn_follow_remind_all);
							adapter2.notifyDataSetChanged();
							updateSelectionCount();

						}
					}

					@Override
					public void onError(Throwable e) {
						// Failures show a toast only and leave the selection and counts as they
						// were.
						if (binding == null) {
							return;
						}
						ToastUtils2.showResources(mContext, R.string.network_error_retry_text);
					}

					@Override
					public void onComplete() {

					}
				});
	}


	public void setBinding(ActivityRemindLearningBinding binding) {
		this.binding = binding;
	}

	public void showEmptyView() {
		binding.contentLayout.setVisibility(View.VISIBLE);
		binding.iconImage.setImageResource(R.drawable.folder);
		binding.countText.setText(R.string.no_series_content);
		binding.actionButton.setVisibility(View.INVISIBLE);
	}

	public void showNetworkError() {
		binding.contentLayout.setVisibility(View.VISIBLE);
		binding.iconImage.setImageResource(R.drawable.network);
		binding.countText.setText(R.string.network_error_retry_text);
		binding.actionButton.setVisibility(View.VISIBLE);
	}

	public void setAdapter(RemindCouseAdapter adapter) {
		this.adapter = adapter;
	}

	public void setupViewPager() {
		// The pager count is taken from the titles list the tab layout returns, and the adapter is
		// built only once, so later calls reuse the first count.
		tabTitles = binding.tabLayout.getPageTitleDeal(tabTitles);
		int count = tabTitles.size();
		if (null == pagerAdapter) {
			pagerAdapter = new RemindPagerAdapter(((FragmentActivity) mContext).getSupportFragmentManager(), count);
		}
		binding.viewPager.setAdapter(pagerAdapter);
		binding.tabLayout.setViewPager(binding.viewPager);
		binding.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

				// On the follow page, tab 2 gets the completed texts and tabs 0 and 1 the pending
				// ones. The status message is visible only when that tab's fragment reports an
				// install count above zero.
				selectedTab = position;

				if ("follow".equals(pageType)) {
					if (position == 2) {
						binding.timeText.setText(R.string.completed_tips);
					} else {
						binding.timeText.setText(R.string.msg_remind_completion_time);
					}
					TextView tMsg = binding.courseActionBar.statusMessage;
					if (tMsg != null) {
						if (position == 2) {
							tMsg.setText( R.string.completed_msg);
						} else {
							tMsg.setText( R.string.pending_stutus_msg);
						}

						if (fragments != null && position >= 0 && position < fragments.length) {
							MyRemindLearningFragment fragment = fragments[position];
							if (fragment != null) {
								if (fragment.getInstallCount() > 0) {
									tMsg.setVisibility(View.VISIBLE);
								} else {
									tMsg.setVisibility(View.GONE);
								}
							}
						}
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Serves pages straight from the fragments array and titles from tabTitles by position, with a
	 * fixed page count given at construction.
	 */
	private class RemindPagerAdapter extends FragmentPagerAdapter {
		private int count;

		public RemindPagerAdapter(FragmentManager fm, int count) {
			super(fm);
			this.count = count;
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments[position];
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles.get(position);
		}
	}
}
