/*
 * Shared view-model logic for article and video study pages: finishing a study item with the
 * points toast and the score, certificate and medal dialogs that follow, fetching share passwords,
 * and adding or removing favorites. finishCourse sends the finish request and chains through
 * showFinishDialog, showCertificateDialog and showMedalDialog until the hook finishStudySuccess or
 * finishStudyFail is reached. Two one-shot flags, set by callers before a finish, suppress the
 * points toast or the dialog chain for that single result. collect and cancleCollect share the
 * isRequest guard, so a second favorites request is ignored while one is pending.
 */
package com.torderio.elearning.viewmodels.article;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.hp.torderio.AppConfig;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.service.RequestManagerKt;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.model.EmptyResponse;
import com.torderio.elearning.model.article.ArticleBean;
import com.torderio.elearning.model.article.CollectRequest;
import com.torderio.elearning.model.article.FinishStudyRequest;
import com.torderio.elearning.model.article.FinishStudyResponse;
import com.torderio.elearning.model.course.SearchPasswordResponse;
import com.torderio.elearning.ui.dialog.CourseDetailsScoreDialog;
import com.torderio.elearning.ui.dialog.CourseForwardingViewDialog;
import com.torderio.elearning.ui.fragment.home.TaskState;
import com.torderio.elearning.viewmodels.BaseViewModel2;
import com.mk.dialog.PopupDialog;

import api.CourseService;
import api.LessonApi;
import api.RxRequestRunner;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public abstract class BaseArticleViewModel extends BaseViewModel2 {
    /**
     * When true, a code-200 finish whose request status is false is reported through
     * finishStudyFail.
     */
    public boolean isVideo = false;

    public ArticleBean articleBean;
    public boolean isCollect;

    /**
     * Set once the user opens the certificate or medal page from a reward dialog; no code in this
     * class clears it.
     */
    public boolean showCerOrMedal = false;
    // One-shot flags, cleared by the next finish result.
    private boolean suppressFinishToastOnce = false;
    private boolean suppressFinishRewardDialogOnce = false;

    /**
     * Passed to the score dialog builder, so it must be set before a finish reaches the scoring
     * branch.
     */
    public LifecycleOwner lifecycleOwner;

    public BaseArticleViewModel(Context context) {
        super(context);
    }

    /**
     * Same request as getSearchPassword, except the forwarding dialog gets a close handler that
     * pauses videoView when it is not null. Exceptions thrown while building the request are
     * printed, not propagated.
     */
    public void getSearchPasswordFromVideo(String source, LifecycleOwner register, boolean type,BaseVideoView videoView) {
        try {
            RequestManagerKt.request(CourseService.getInstance().getSearchPassword(source), new CObserver<SearchPasswordResponse>() {
                @Override
                public void onError(@NotNull Throwable t) {
                    super.onError(t);
                    showFailToast(mContext.getResources().getString(StringIds.search_password_fail));
                }

                @Override
                public void onNext(@NonNull SearchPasswordResponse searchPasswordResponse) {
                    // Only code 200 opens the forwarding dialog; other codes are dropped with no
                    // message.
                    if (searchPasswordResponse.getCode() == 200) {
                        CourseForwardingViewDialog.Builder builder = new CourseForwardingViewDialog.Builder(mContext, searchPasswordResponse.getData(), type);
                        builder.setToCloseVideo(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (videoView!=null) videoView.pause();
                            }
                        });
                        builder.create();
                    }
                }
            }, register);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the share password for source and shows it in a forwarding dialog; the request is
     * tied to register, and a failure shows the search-password-fail toast.
     */
    public void getSearchPassword(String source, LifecycleOwner register, boolean type) {
        try {
            RequestManagerKt.request(CourseService.getInstance().getSearchPassword(source), new CObserver<SearchPasswordResponse>() {
                @Override
                public void onError(@NotNull Throwable t) {
                    super.onError(t);
                    showFailToast(mContext.getResources().getString(StringIds.search_password_fail));
                }

                @Override
                public void onNext(@NonNull SearchPasswordResponse searchPasswordResponse) {
                    if (searchPasswordResponse.getCode() == 200) {
                        CourseForwardingViewDialog.Builder builder = new CourseForwardingViewDialog.Builder(mContext, searchPasswordResponse.getData(), type);
                        builder.create();
                    }
                }
            }, register);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook reached at the end of each failure path, with the error or null. The base version only
     * clears both one-shot flags, which finishCourse has already cleared before each call.
     */
    public void finishStudyFail(Throwable t) {
        consumeSuppressFinishToastOnce();
        consumeSuppressFinishRewardDialogOnce();
    }

    /**
     * Hook reached when a finish ends well, directly or after the last reward dialog closes; datas
     * is null when the item was already completed or the server answered 10001.
     */
    public void finishStudySuccess(FinishStudyResponse.DataBean datas) {
        consumeSuppressFinishToastOnce();
        consumeSuppressFinishRewardDialogOnce();
    }

    /**
     * Call before finishCourse to skip the points toast for that one finish result only.
     */
    public void suppressFinishToastOnce() {
        suppressFinishToastOnce = true;
    }

    /**
     * Call before finishCourse to go straight to finishStudySuccess instead of the score and
     * reward dialogs for that one result.
     */
    public void suppressFinishRewardDialogOnce() {
        suppressFinishRewardDialogOnce = true;
    }

    /**
     * Returns the flag and clears it, so each setting affects at most one finish result.
     */
    private boolean consumeSuppressFinishToastOnce() {
        boolean suppressed = suppressFinishToastOnce;
        suppressFinishToastOnce = false;
        return suppressed;
    }

    private boolean consumeSuppressFinishRewardDialogOnce() {
        boolean suppressed = suppressFinishRewardDialogOnce;
        suppressFinishRewardDialogOnce = false;
        return suppressed;
    }

    /**
     * Every branch consumes both one-shot flags before calling a hook or dialog, so a flag set for
     * this finish never carries over to the next one, even when an override skips the base hook.
     */
    public void finishCourse(String source, String id, FinishStudyRequest request) {
        // A missing article or empty source fails at once without a request.
        if (articleBean == null || TextUtils.isEmpty(source)) {
            consumeSuppressFinishToastOnce();
            consumeSuppressFinishRewardDialogOnce();
            finishStudyFail(null);
            return;
        } else {
            // An item already marked completed reports success with null data and sends nothing.
            if (articleBean.getStatus().equals(TaskState.COMPLETED.toString())) {
                consumeSuppressFinishToastOnce();
                consumeSuppressFinishRewardDialogOnce();
                finishStudySuccess(null);
                return;
            } else {
                RxRequestRunner.getInstance().subscribeWithScheduler(LessonApi.getInstance().finishStudy(id, request), new Observer<FinishStudyResponse>() {
                    public void onComplete() {
                    }

                    public void onError(Throwable e) {
                        e.printStackTrace();
                        consumeSuppressFinishToastOnce();
                        consumeSuppressFinishRewardDialogOnce();
                        finishStudyFail(e);
                    }

                    public void onNext(FinishStudyResponse finishStudyResponse) {
                        FinishStudyResponse.DataBean datas = finishStudyResponse.getData();
                        // Success needs code 200 and non-null data; the local article and the
                        // session study status are then marked completed before any toast or
                        // dialog.
                        if (datas != null && finishStudyResponse.getCode() == 200) {
                            boolean suppressToast = consumeSuppressFinishToastOnce();
                            boolean suppressRewardDialog = consumeSuppressFinishRewardDialogOnce();
                            articleBean.setStatus(TaskState.COMPLETED.toString());
                            AppSession.INSTANCE.setStudyStatus(TaskState.COMPLETED.toString());
                            // request.isStatus() decides whether rewards are shown; when it is
                            // false, only video items get a callback, as a failure, and other
                            // items get none.
                            if (request.isStatus()) {
                                // The points toast is only for type 2 items. Example: 0 points
                                // shows the no-points string; 5 points formats "5" into the points
                                // string.
                                if (!suppressToast && articleBean.type == 2) {
                                    int point = datas.getPoints();
                                    String point_string = "" + point;
                                    String content = point == 0 ? mContext.getResources().getString(StringIds.finish_study_no_points) : String.format(mContext.getResources().getString(StringIds.finish_study_points), point_string);
                                    mToastPresenter.showMessage(content);
                                }
                                if (suppressRewardDialog) {
                                    finishStudySuccess(datas);
                                } else {
                                    showFinishDialog(datas);
                                }
                            } else if (isVideo) {
                                finishStudyFail(null);
                            }

                        } else if (finishStudyResponse.getCode() == 10001) {
                            consumeSuppressFinishToastOnce();
                            consumeSuppressFinishRewardDialogOnce();
                            articleBean.setStatus(TaskState.COMPLETED.toString());
                            AppSession.INSTANCE.setStudyStatus(TaskState.COMPLETED.toString());
                            finishStudySuccess(null);
                        } else {
                            consumeSuppressFinishToastOnce();
                            consumeSuppressFinishRewardDialogOnce();
                            finishStudyFail(null);
                        }
                    }

                    public void onSubscribe(Disposable d) {
                    }
                });
                return;
            }
        }
    }

    /**
     * Already-rated items go straight to success. Unrated items with scoring on get the score
     * dialog first; otherwise the certificate dialog, then the medal dialog, are shown when the
     * data grants them.
     */
    public void showFinishDialog(FinishStudyResponse.DataBean datas) {
        if (articleBean == null) {
            finishStudyFail(null);
            return;
        }
        if (articleBean.isIs_rating()) {
            finishStudySuccess(datas);
        } else {
            if (articleBean.isIs_score()) {
                // The cast below needs mContext to be an Activity; the page is locked to portrait
                // before the score dialog opens.
                if (mContext == null) return;
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                CourseDetailsScoreDialog.Builder builder = new CourseDetailsScoreDialog.Builder(lifecycleOwner,
                        mContext, articleBean.getCover_url(), articleBean.getTitle(), articleBean.getId(), articleBean);
                // Closing without rating moves on to rewards the same way as submitting, but
                // leaves the item unrated.
                builder.setCloseClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (datas != null && datas.isHas_certificate()) {
                            showCertificateDialog(datas.isHas_medal(), datas);
                        } else if (datas != null && datas.isHas_medal() && !isShowMedal) {
                            showMedalDialog(datas);
                        } else {
                            finishStudySuccess(datas);
                        }
                    }
                });
                builder.setSubmitClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the item rated locally so a later showFinishDialog goes straight
                        // to success.
                        articleBean.setIs_rating(true);
                        if (datas != null && datas.isHas_certificate()) {
                            showCertificateDialog(datas.isHas_medal(), datas);
                        } else if (datas != null && datas.isHas_medal() && !isShowMedal) {
                            showMedalDialog(datas);
                        } else {
                            finishStudySuccess(datas);
                        }
                    }
                });
                builder.create();
            } else {
                // Without scoring, the medal check does not look at isShowMedal.
                if (datas != null && datas.isHas_certificate()) {
                    showCertificateDialog(datas.isHas_medal(), datas);
                } else if (datas != null && datas.isHas_medal()) {
                    showMedalDialog(datas);
                } else {
                    finishStudySuccess(datas);
                }
            }
        }
    }

    /**
     * Set when a medal dialog is shown; only the score-dialog callbacks read it.
     */
    private boolean isShowMedal = false;

    /**
     * Non-cancelable reward prompt: "view" opens the medal page, "confirm" just closes, and both
     * then call finishStudySuccess.
     */
    public void showMedalDialog(FinishStudyResponse.DataBean datas) {
        isShowMedal = true;
        PopupDialog.Builder builder = new PopupDialog.Builder(mContext, false);
        builder.setTitle(StringIds.reward_dialog_title);
        builder.setMessage(StringIds.medal_dialog_message);
        builder.setCancelButton(StringIds.reward_dialog_view, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = "";
                // Type 1 items with a positive medal ID get the detail page: with ID 42, "{id}" in
                // the detail URL becomes "42". All others get the general medal page.
                if (articleBean != null && articleBean.type == 1 && articleBean.getCompleted_get_medal_id() > 0) {
                    url = AppConfig.INSTANCE.getCollegeEndpoint().medal_detail_h5_url.replace("{id}", articleBean.getCompleted_get_medal_id() + "");
                } else {
                    url = AppConfig.INSTANCE.getCollegeEndpoint().medal_h5_url;
                }
                showCerOrMedal = true;
                MKCPageDispatchManager.INSTANCE.dealNav(url, null);
                dialog.dismiss();
                finishStudySuccess(datas);
            }
        });
        builder.setConfirmButton(StringIds.reward_dialog_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finishStudySuccess(datas);
            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        builder.setMessageTextStyle(ColorRes.dialog_message_text, 15.0F);
        builder.setCancelTextStyle(ColorRes.dialog_cancel_text, 16.0F);
        builder.setConfirmTextStyle(ColorRes.dialog_confirm_text, 16.0F);
    }

    /**
     * Same prompt for a certificate; either button continues to the medal dialog when hasMedal is
     * true, otherwise to finishStudySuccess.
     */
    public void showCertificateDialog(boolean hasMedal, FinishStudyResponse.DataBean datas) {
        PopupDialog.Builder builder = new PopupDialog.Builder(mContext, false);
        builder.setTitle(StringIds.reward_dialog_title);
        builder.setMessage(StringIds.certificate_dialog_message);
        builder.setCancelButton(StringIds.reward_dialog_view, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = AppConfig.INSTANCE.getCollegeEndpoint().certificate_h5_url;
                MKCPageDispatchManager.INSTANCE.dealNav(url, null);
                dialog.dismiss();
                showCerOrMedal = true;
                if (hasMedal) {
                    showMedalDialog(datas);
                } else {
                    finishStudySuccess(datas);
                }
            }
        });
        builder.setConfirmButton(StringIds.reward_dialog_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (hasMedal) {
                    showMedalDialog(datas);
                } else {
                    finishStudySuccess(datas);
                }
            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        builder.setMessageTextStyle(ColorRes.dialog_message_text, 15.0F);
        builder.setCancelTextStyle(ColorRes.dialog_cancel_text, 16.0F);
        builder.setConfirmTextStyle(ColorRes.dialog_confirm_text, 16.0F);
    }

    /**
     * Returns at once while a collect or cancel request is pending, since both share isRequest.
     */
    public void collect(CollectRequest request) {
        if (isRequest) return;
        isRequest = true;
        RxRequestRunner.getInstance().subscribeWithScheduler(LessonApi.getInstance().collect(request), new Observer<EmptyResponse>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(EmptyResponse emptyResponse) {
                // Cleared before the null toast-presenter check so the early return still releases
                // the guard.
                isRequest = false;
                if (mToastPresenter == null) return;
                // Non-200 codes show nothing and skip collectSuccess.
                if (emptyResponse.getCode() == 200) {
                    collectSuccess();
                    mToastPresenter.showSuccess(StringResourceIds.toast_success, mContext.getResources().getString(StringIds.collect_success));
                }
                isRequest = false;
            }

            @Override
            public void onError(Throwable e) {
                isRequest = false;
                if (mToastPresenter == null) return;
                mToastPresenter.showError(StringResourceIds.toast_error, mContext.getResources().getString(StringIds.collect_fail));
                isRequest = false;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * In-flight guard shared by collect and cancleCollect.
     */
    public boolean isRequest = false;

    /**
     * Hook run after a code-200 collect, before the success toast, only when a toast presenter
     * exists; empty here.
     */
    public void collectSuccess() {

    }

    /**
     * Mirror of collect for removing a favorite, with the same guard and toast rules.
     */
    public void cancleCollect(CollectRequest request) {
        if (isRequest) return;
        isRequest = true;
        RxRequestRunner.getInstance().subscribeWithScheduler(LessonApi.getInstance().cancelCollect(request), new Observer<EmptyResponse>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(EmptyResponse emptyResponse) {
                isRequest = false;
                if (mToastPresenter == null) return;
                if (emptyResponse.getCode() == 200) {
                    cancleCollectSuccess();
                    mToastPresenter.showSuccess(StringResourceIds.toast_success, mContext.getResources().getString(StringIds.cancel_collect_success));
                }
                isRequest = false;
            }

            @Override
            public void onError(Throwable e) {
                isRequest = false;
                if (mToastPresenter == null) return;
                mToastPresenter.showError(StringResourceIds.toast_error, mContext.getResources().getString(StringIds.cancel_collect_fail));
                isRequest = false;
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Hook run after a code-200 cancel, before the success toast, only when a toast presenter
     * exists; empty here.
     */
    public void cancleCollectSuccess() {

    }


}
