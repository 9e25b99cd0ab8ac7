/*
 * Loads an article's comments ten per page into the list given to setData, then sets the
 * recycler's height and its refresh and load-more state after each request. setData and setBinding
 * must be called before any load: the handlers write into comments and drop results while binding
 * is null. After each non-empty page, the distinct author ids are sent in one avatar batch
 * request; the returned URLs are merged into avatarUrls and the list is redrawn. Like and unlike
 * update the matching comment's count in place and ask the ArticleDetailViewModel listener to
 * reload its own comments. A shared loading flag keeps a second like or unlike from starting while
 * one is in flight.
 */
package com.torderio.elearning.viewmodels.article;

import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.hp.torderio.BaseApplication;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.databinding.FragmentRecyclerViewBinding;
import com.torderio.elearning.model.EmptyResponse;
import com.torderio.elearning.model.article.CommentBean;
import com.torderio.elearning.model.article.CommentsResponse;
import com.torderio.elearning.model.user.UserAvatarBatchRequest;
import com.torderio.elearning.model.user.UserAvatarBatchResponse;
import com.torderio.elearning.ui.activity.article.ArticleDetailsActivity;
import com.torderio.elearning.ui.activity.article.ArticleType;
import com.torderio.elearning.ui.fragment.article.CommentFragment;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import com.hp.torderio.utils.DensityUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.CommentApi;
import api.RxRequestRunner;
import api.UserApi;

public class CommentViewModel extends ArticleCommentViewModel {

	/**
	 * A 1-based page index. It is advanced before each load-more request and rolled back on
	 * failure, so a retry asks for the same page.
	 */
	int page = 1;
	public List<CommentBean> comments;

	/**
	 * While null, the response handlers skip all view and list updates.
	 */
	FragmentRecyclerViewBinding binding;
	ArticleDetailViewModel listener;

	CommentFragment.DataEmptyListener emptyListener;

	/**
	 * Shared by likeComment and unlikeComment, so only one of the two requests runs at a time.
	 */
	boolean loading = false;

	public CommentViewModel(Context context, String id, String type) {
		super(context, id, type);
	}

	/**
	 * Sets the height to the screen height minus 80dp, or to 300dp when a refresh returns no
	 * comments. For example, if dp2px gives 240 for 80dp, a 1920px screen gets 1680px.
	 */
	private void updateLayout(boolean isRefresh, boolean hasMore) {
		if (adapter != null) {
			adapter.notifyDataSetChangedHF();
		}
		ViewGroup.LayoutParams params = binding.recyclerView.getLayoutParams();
		params.height = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(BaseApplication.getAppContext(), 80);
		if (isRefresh) {
			boolean isEmpty = false;
			// Null and empty both count as empty. The check runs only on refresh, so a load-more
			// that adds nothing keeps the full height.
			isEmpty |= comments == null;
			isEmpty |= (comments != null && comments.size() == 0);
			if (isEmpty) {
				params.height = DensityUtils.dp2px(mContext, 300);
			}

			// The empty listener is told only on refresh, not after load-more pages.
			if (emptyListener != null) {
				emptyListener.isEmpty(isEmpty);
			}

			binding.recyclerView.setRefreshCompleted();
			binding.recyclerView.setLoadMoreCompleted(hasMore);
		} else {
			binding.recyclerView.setLoadMoreCompleted(hasMore);
		}
		binding.recyclerView.setLayoutParams(params);
	}

	/**
	 * A refresh restarts at page 1 and clears the list only when the reply arrives; otherwise the
	 * next page is requested and appended. The page size is fixed at 10.
	 */
	public void loadComments(String articleId, boolean isRefresh) {
		if (isRefresh) {
			page = 1;
		} else {
			page++;
		}

	RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().getPagedComments(articleId, page, 10), new Observer<CommentsResponse>() {
		@Override
		public void onError(Throwable th) {
			// Undoes the increment, so a failed page 3 leaves page at 2.
			if (!isRefresh) {
				page--;
			}
			if (binding == null) return;
			refresh(CommentViewModel.this, isRefresh, false);
		}

		@Override
		public void onNext(CommentsResponse response) {
			// With no binding, nothing is stored, and page keeps its advanced value.
			if (binding == null) return;
			if (response.getData() != null) {
				List<CommentBean> comments = response.getData().getList();
				// Clearing happens only after a successful reply, so old comments stay visible
				// until then, and it happens even if the new page is empty.
				if (isRefresh) {
					CommentViewModel.this.comments.clear();
				}
				boolean hasMore = false;
				if (comments != null && comments.size() > 0) {
					// Collects authors once each: comments by A, B, A give [A, B].
					List<String> userIds = new ArrayList<>();
					for (CommentBean bean : comments) {
						if (!userIds.contains(bean.getAuthor_user_id())) {
							userIds.add(bean.getAuthor_user_id());
						}
					}
					CommentViewModel.this.comments.addAll(comments);
					// With total 25, the list holds 20 after page 2, so more remain; after page 3
					// it holds 25, so load-more stops. An empty page leaves hasMore false.
					if (response.getData().getTotal() > CommentViewModel.this.comments.size()) {
						hasMore = true;
					}
					loadAvatars(userIds);
				}
				refresh(CommentViewModel.this, isRefresh, hasMore);
				// The comment-count header is updated only when the context is the article details
				// screen. ArticleType.valueOf throws if targetType is not a constant's exact name.
				if (mContext instanceof ArticleDetailsActivity) {

					if(ArticleType.FOLLOWING == ArticleType.valueOf(targetType)){
						((ArticleDetailsActivity) mContext).mBinding.tvFollowingCommentCount.setText(mContext.getResources().getString(StringIds.comment_count_following, String.valueOf(response.getData().getTotal())));
					}else{
						((ArticleDetailsActivity) mContext).mBinding.tvCommentCount.setText(mContext.getResources().getString(StringIds.comment_count, String.valueOf(response.getData().getTotal())));
					}
				}

			}
		}

		@Override
		public void onComplete() {

		}

		@Override
		public void onSubscribe(Disposable disposable) {

		}
	});
	}

	/**
	 * Sends the like request, then on code 200 finds the comment by numeric id, marks it liked,
	 * raises its count and redraws that row. commentId must parse as an int.
	 */
	public void likeComment(String commentId) {
		if (loading) {
			return;
		}
		loading = true;
		RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().likeArticleComment(commentId), new Observer<EmptyResponse>() {
			@Override
			public void onError(Throwable th) {
				loading = false;
			}

			@Override
			public void onNext(EmptyResponse response) {
				if (response.getCode() == 200) {
					int size = comments.size();
					int id = Integer.parseInt(commentId);
					for (int i = 0; i < size; i++) {
						CommentBean bean = comments.get(i);
						if (bean.getId() == id) {
							bean.getLikes().setLiked(true);
							// A negative total is left unchanged; a total of 4 becomes 5.
							if (bean.getLikes().getTotal() >= 0) {
								bean.getLikes().setTotal(bean.getLikes().getTotal() + 1);
							}
							notifyListener();
							if (binding != null) {
								adapter.notifyItemChangedHF(i);
							}
							break;
						}
					}
				}
				// Cleared whether or not the code was 200 or a matching comment was found.
				loading = false;
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onSubscribe(Disposable disposable) {

			}
		});
	}

	public void notifyListener() {
		if (listener != null) {
			listener.loadComments(targetId);
		}
	}

	public void setListener(ArticleDetailViewModel listener) {
		this.listener = listener;
	}

	public void setBinding(FragmentRecyclerViewBinding binding) {
		this.binding = binding;
	}

	public void setDataEmptyListener(CommentFragment.DataEmptyListener listener) {
		this.emptyListener = listener;
	}

	public void setData(List<CommentBean> comments, RecyclerAdapterWithHF adapter) {
		this.adapter = adapter;
		this.comments = comments;
	}

	/**
	 * Mirrors likeComment, but clears the liked mark and lowers the count.
	 */
	public void unlikeComment(String commentId) {
		if (loading) {
			return;
		}
		loading = true;
		RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().cancelLikeArticleComment(commentId), new Observer<EmptyResponse>() {
			@Override
			public void onError(Throwable th) {
				loading = false;
			}

			@Override
			public void onNext(EmptyResponse response) {
				if (response.getCode() == 200) {
					int size = comments.size();
					int id = Integer.parseInt(commentId);
					for (int i = 0; i < size; i++) {
						CommentBean bean = comments.get(i);
						if (bean.getId() == id) {
							bean.getLikes().setLiked(false);
							// The count never goes below zero: 3 becomes 2, and 0 stays 0.
							if (bean.getLikes().getTotal() > 0) {
								bean.getLikes().setTotal(bean.getLikes().getTotal() - 1);
							}
							if (binding != null) {
								adapter.notifyItemChangedHF(i);
							}
							notifyListenerAfterUnlike();
							break;
						}
					}
				}
				loading = false;
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onSubscribe(Disposable disposable) {

			}
		});
	}

	/**
	 * Does the same as notifyListener: the listener reloads its comments for targetId.
	 */
	public void notifyListenerAfterUnlike() {
		if (listener != null) {
			listener.loadComments(targetId);
		}
	}

	/**
	 * Reloads this list from page 1, then asks the listener to reload as well.
	 */
	@Override
	public void onLikeStateChanged(boolean isLiked) {
		loadComments(targetId, true);
		if (listener != null) {
			listener.loadComments(targetId);
		}
	}

	/**
	 * Requests 99x99 avatars for the given ids. Failures are ignored, returned entries overwrite
	 * any earlier URL for the same id, and the whole list is redrawn.
	 */
	@Override
	public void loadAvatars(List<String> userIds) {
		UserAvatarBatchRequest request = new UserAvatarBatchRequest();
		request.setId(userIds);
		RxRequestRunner.getInstance().subscribeWithScheduler(UserApi.getInstance().getBatchAvatar("99x99", request), new Observer<UserAvatarBatchResponse>() {
			@Override
			public void onError(Throwable e) {}

			@Override
			public void onNext(UserAvatarBatchResponse response) {
				if (binding == null) return;
				if (response.getCode() == 200) {
					for (Map.Entry<String, String> entry : response.getData().entrySet()) {
						avatarUrls.put(entry.getKey(), entry.getValue());
					}
					adapter.notifyDataSetChangedHF();
				}
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onSubscribe(Disposable disposable) {

			}
		});
	}

	/**
	 * A static entry point through which the anonymous observers reach updateLayout.
	 */
	static void refresh(CommentViewModel vm, boolean isRefresh, boolean hasMore) {
		vm.updateLayout(isRefresh, hasMore);
	}
}
