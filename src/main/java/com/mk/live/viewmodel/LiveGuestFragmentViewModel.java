/*
 * Loads a live course's guest list, then the follow status of its registered guests, and hands
 * both lists to the fragment; it also follows or unfollows guests and refreshes the follow status
 * afterwards. All requests go through RequestManagerKt.request with a CObserver callback, and
 * results reach the screen only through the fragment's initContentView or setFollowInfo.
 * guestBean, followBean, guestIds and owners are shared across calls, and one loading dialog
 * serves every request. getGuestInfo must run first: it fills guestIds and stores the owner that
 * the follow and unfollow calls reuse.
 */
package com.mk.live.viewmodel;

import android.app.Dialog;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.hp.torderio.model.CourseGuestRequest;
import com.hp.torderio.model.CourseLiveGuestResponse;
import com.hp.torderio.model.CoursesGuestFollowResponse;
import com.hp.torderio.model.DelGuestFollowRequest;
import com.hp.torderio.model.DelGuestFollowResponse;
import com.hp.torderio.model.PutGuestFollowRequest;
import com.hp.torderio.model.PutGuestFollowResponse;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.service.RequestManagerKt;
import com.hp.torderio.ui.dialog.LoadingDialog;
import com.hp.torderio.utils.ToastUtils2;
import com.mk.live.databinding.FraLiveIntroduceBinding;
import com.mk.live.http.LiveGuestApi;
import com.mk.live.view.LiveIntroduceFragment;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LiveGuestFragmentViewModel {

    /**
     * Built on the first showDialog call and kept for later requests.
     */
    private Dialog mProgressDialog;
    /**
     * Contact ids of registered guests, appended by getGuestInfo and sent again by the refresh
     * after a follow or unfollow.
     */
    List<String> guestIds = new ArrayList<>();
    /**
     * Latest guest list from the server; it stays null until a call with code 200 and a non-empty
     * list arrives.
     */
    public List<CourseLiveGuestResponse.DataBean> guestBean;
    /**
     * Latest follow list; it keeps its earlier value when a follow request fails or returns a code
     * other than 200.
     */
    public List<CoursesGuestFollowResponse.DataBean> followBean;
    private FraLiveIntroduceBinding mBinding;
    public LifecycleOwner lifecycleOwner;
    Context mContext;
    public LiveIntroduceFragment fragment;
    /**
     * Owner saved by getGuestInfo and passed as the request lifecycle owner by putGuestFollowsInfo
     * and delGuestFollowsInfo.
     */
    LifecycleOwner owners;
    /**
     * Set to true only in the success callbacks of the follow and unfollow requests.
     */
    boolean isSuccess = false;
    boolean isDelSuccess = false;

    public LiveGuestFragmentViewModel(LifecycleOwner lifecycleOwner, Context mContext, LiveIntroduceFragment fragment) {
        this.lifecycleOwner = lifecycleOwner;
        this.mContext = mContext;
        this.fragment = fragment;
    }

    /**
     * The first call only builds the dialog and makes it non-cancelable by touches outside; later
     * calls show it if it is not already showing.
     */
    public void showDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog.Builder(mContext).create();
            mProgressDialog.setCanceledOnTouchOutside(false);
        } else if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Checks for null and showing state, so every callback and catch block can call this without
     * checking first.
     */
    public void hideDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    /**
     * First request in the chain: it fetches the guests, and if any are registered it chains
     * getGuestFollowsInfo(id, ids, owner), which renders the view. Every other path, including
     * errors, renders here with whatever lists are set, which may be null.
     */
    public void getGuestInfo(String id, LifecycleOwner owner) {
        owners = owner;
        showDialog();
        try {
            RequestManagerKt.request(LiveGuestApi.getInstance().getGuestInfo(id), new CObserver<CourseLiveGuestResponse>() {
                @Override
                public void onError(@NotNull Throwable e) {
                    super.onError(e);
                    hideDialog();
                    fragment.initContentView(guestBean, followBean);
                }

                @Override
                public void onNext(@NonNull CourseLiveGuestResponse response) {
                    // A code other than 200 is handled like an empty result, and the view is
                    // rendered without new data.
                    if (response.getCode() == 200) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            guestBean = response.getData();

                            // only registered guests can be followed
                            for(int i = 0; i < guestBean.size(); i++){
                                if(guestBean.get(i).isIs_register()){
                                    guestIds.add(guestBean.get(i).getContact_id());
                                }
                            }
                            // With ids, the follow request takes over hiding the dialog and
                            // rendering. Without ids, nothing else will do it, so both happen
                            // here.
                            if(guestIds != null && guestIds.size() > 0) {
                                getGuestFollowsInfo(id, guestIds, owner);
                            } else {
                                hideDialog();
                                fragment.initContentView(guestBean, followBean);
                            }
                        } else {
                            hideDialog();
                            fragment.initContentView(guestBean, followBean);
                        }
                    } else {
                        hideDialog();
                        fragment.initContentView(guestBean, followBean);
                    }
                }
            }, owner);
        } catch (Exception e) {
            // Catches exceptions thrown while building or subscribing to the request, not server
            // errors, which arrive in onError.
            e.printStackTrace();
            hideDialog();
            fragment.initContentView(guestBean, followBean);
        }

    }

    /**
     * Refresh used after a follow or unfollow. It updates the follow state through setFollowInfo
     * instead of rebuilding the whole content, and on error it only hides the dialog, so the
     * screen keeps the old follow state.
     */
    public void getGuestFollowsInfo(List<String> ids, LifecycleOwner owner) {
        try {
            CourseGuestRequest request = new CourseGuestRequest();
            request.setUser_ids(ids);
            RequestManagerKt.request(LiveGuestApi.getInstance().getGuestFollowsInfo(request), new CObserver<CoursesGuestFollowResponse>() {
                @Override
                public void onError(@NotNull Throwable e) {
                    super.onError(e);
                    hideDialog();
                }

                @Override
                public void onNext(@NonNull CoursesGuestFollowResponse response) {
                    hideDialog();
                    if (response.getCode() == 200) {
                        followBean = response.getData();
                        fragment.setFollowInfo(guestBean, followBean);
                    }
                }
            }, owner);
        } catch (Exception e) {
            e.printStackTrace();
            hideDialog();
        }

    }


    /**
     * Variant used by getGuestInfo. Unlike the refresh, every outcome ends in initContentView, so
     * the screen is always built; if the code is not 200, the previous followBean is passed.
     */
    public void getGuestFollowsInfo(String id, List<String> ids, LifecycleOwner owner) {
        try {
            CourseGuestRequest request = new CourseGuestRequest();
            request.setUser_ids(ids);
            RequestManagerKt.request(LiveGuestApi.getInstance().getGuestFollowsInfo(request), new CObserver<CoursesGuestFollowResponse>() {
                @Override
                public void onError(@NotNull Throwable e) {
                    super.onError(e);
                    hideDialog();
                    fragment.initContentView(guestBean, followBean);
                }

                @Override
                public void onNext(@NonNull CoursesGuestFollowResponse response) {
                    hideDialog();
                    if (response.getCode() == 200) {
                        followBean = response.getData();
                    }
                    fragment.initContentView(guestBean, followBean);
                }
            }, owner);
        } catch (Exception e) {
            e.printStackTrace();
            hideDialog();
            fragment.initContentView(guestBean, followBean);
        }

    }



    /**
     * Sends a follow request for the given ids. When the response result is true, it shows a
     * toast, sets isSuccess and refetches follow status for every id in guestIds, using the owner
     * saved by getGuestInfo.
     */
    public boolean putGuestFollowsInfo(List<String> ids) {
        try {
            PutGuestFollowRequest request = new PutGuestFollowRequest();
            request.setFollow_userid_collection(ids);
            RequestManagerKt.request(LiveGuestApi.getInstance().putFollowsUser(request), new CObserver<PutGuestFollowResponse>() {
                @Override
                public void onError(@NotNull Throwable e) {
                    super.onError(e);
                    hideDialog();
                }

                @Override
                public void onNext(@NonNull PutGuestFollowResponse response) {
                    hideDialog();
                    if (response.isResult()) {
                        ToastUtils2.showShortMessages(mContext, "关注成功～");
                        isSuccess = true;
                        getGuestFollowsInfo(guestIds, owners);
                    }
                }
            }, owners);
        } catch (Exception e) {
            e.printStackTrace();
            hideDialog();
        }
        return isSuccess;
    }


    /**
     * Mirror of putGuestFollowsInfo for unfollowing: it sends the ids as the unfollow collection,
     * and on success it shows a toast, sets isDelSuccess and refetches the follow status of all
     * guestIds.
     */
    public boolean delGuestFollowsInfo(List<String> ids) {
        try {
            DelGuestFollowRequest request = new DelGuestFollowRequest();
            request.setUn_follow_userid_collection(ids);
            RequestManagerKt.request(LiveGuestApi.getInstance().delFollowsUser(request), new CObserver<DelGuestFollowResponse>() {
                @Override
                public void onError(@NotNull Throwable e) {
                    super.onError(e);
                    hideDialog();
                }

                @Override
                public void onNext(@NonNull DelGuestFollowResponse response) {
                    hideDialog();
                    if (response.isResult()) {
                        ToastUtils2.showShortMessages(mContext, "取关成功～");
                        isDelSuccess = true;
                        getGuestFollowsInfo(guestIds, owners);
                    }
                }
            }, owners);
        } catch (Exception e) {
            e.printStackTrace();
            hideDialog();
        }
        return isDelSuccess;
    }


    /**
     * Stores the fragment's layout binding in mBinding.
     */
    public void setBinding(FraLiveIntroduceBinding binding) {
        this.mBinding = binding;
    }


}
