/*
 * Shows a live stream's share sheet over a mask view supplied by the caller: a full-width sheet at
 * the bottom in portrait mode, or otherwise a full-height side panel. The one PopupWindow, the
 * chosen share mode in type and the isShowPop flag are static, shared by every call, and reset by
 * the dismiss listener. A LiveBean under shareInfo's "params" key fills in the title, images and
 * link. When its sharing flag is off, the sheet is cut down to a forward-password action that
 * fetches a code from the server and opens a dialog. Tapping poster or link sets mode 10 or 11,
 * which the WeChat buttons then pass to ShareUtils.
 */
package com.mk.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hp.torderio.model.live.LiveBean;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.service.RequestManagerKt;
import com.hp.torderio.utils.AppUtils2;
import com.mk.live.R;
import com.mk.live.http.LiveSearchPasswordApi;
import com.mk.live.model.LiveSearchPasswordResponse;
import com.mk.live.sns.ModelShareBillBoardInfo;
import com.mk.live.ui.dialog.LiveForwardPasswordDialog;
import com.mk.live.view.ShareBillBoardActivity;

import java.io.Serializable;
import java.util.Map;

/**
 * 底部对话框管理者：显示对应的底部对话框
 */

public class PopwindowCtrl implements Serializable {
    private static PopupWindow popupWindow;
    /**
     * Share mode: 0 none, 10 poster, 11 link; while it is 0 the two WeChat buttons do nothing.
     */
    public static byte type = (byte) 0;
    /**
     * True while a share sheet is open; hideKeyBord() checks it so that it leaves the mask
     * visible.
     */
    public static boolean isShowPop = false;

    /**
     * [显示分享弹出框]
     *
     * @param layout_mask 遮罩
     * @param ctx         上下文
     * @param shareInfo   分享信息参数
     * @return void
     */
    public static void showSharePopupWindow(final FrameLayout layout_mask, final Context ctx, View parent, Map shareInfo, boolean isSharePosite, boolean isNoJump) {

        //禁止多次点击
        if (!AppUtils2.isClickAllowed()) {
            // A throttled click returns before touching the mask or any state.
            return;
        }
        layout_mask.setVisibility(View.VISIBLE);
        // Set before hideKeyBord() so that call hides the keyboard but keeps the mask just shown.
        isShowPop = true;
        hideKeyBord((Activity) ctx, layout_mask);
        View view = null;
        if (isSharePosite) {
            view = LayoutInflater.from(ctx).inflate(R.layout.pop_window_share, null);
            // The focusable constructor flag makes the popup take focus and input while it is
            // shown.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.pop_down_to_up);//指定动画
        } else {
            //全屏模式的分享底部浮层
            view = LayoutInflater.from(ctx).inflate(R.layout.pl_media_controller_share, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        LinearLayout ll_share_top = view.findViewById(R.id.ll_share_top);
        LinearLayout ll_share_play_bill = view.findViewById(R.id.ll_share_play_bill);
        LinearLayout ll_share_play_url = view.findViewById(R.id.ll_share_play_url);
        LinearLayout ll_share_copy_url = view.findViewById(R.id.ll_share_copy_url);
        LinearLayout ll_share = view.findViewById(R.id.ll_share);
        LiveBean finalParams = null;
        if (shareInfo != null && shareInfo.containsKey("params")) {
            // Cast with no type check; any other value stored under "params" throws
            // ClassCastException.
            finalParams = (LiveBean) shareInfo.get("params");
        }
        if (isSharePosite) {
            TextView tv_url = view.findViewById(R.id.tv_url);
            if (finalParams != null) {
                tv_url.setText(finalParams.getShare_url());
            }
        }

        FrameLayout fra_share = view.findViewById(R.id.fra_share);
        LinearLayout ll_share_type = view.findViewById(R.id.ll_share_type);
        View view_first = view.findViewById(R.id.view_first);
        LinearLayout ll_share_pengyouquan = view.findViewById(R.id.ll_share_pengyouquan);
        ImageView img_playbill = view.findViewById(R.id.img_playbill);
        LinearLayout ll_share_wechat = view.findViewById(R.id.ll_share_wechat);
        ImageView img = view.findViewById(R.id.img);
        TextView tv_title = view.findViewById(R.id.tv_title);
        if (finalParams != null) {
            Glide.with(ctx).load(finalParams.getBillboard_image_url()).into(img_playbill);
            Glide.with(ctx).load(finalParams.getImage()).into(img);
            tv_title.setText(finalParams.getTitle());
        }



        // Opens directly on the poster/WeChat choice in mode 10, skipping the top row, without a
        // tap on poster first.
        if (isNoJump) {
            ll_share_top.setVisibility(View.GONE);
            img_playbill.setVisibility(View.GONE);
            view_first.setVisibility(View.GONE);
            fra_share.setVisibility(View.VISIBLE);
            type = (byte) 10;
        }

        // 不允许二次转发 => 禁用所有分享入口，只显示【获取转发密码】
        boolean shareCompletelyDisabled = finalParams != null && !finalParams.isEnable_shared() && !isNoJump;
        if (shareCompletelyDisabled) {
            // 只显示【获取转发密码】，隐藏其余全部分享选项
            LinearLayout llShareFullActions = view.findViewById(R.id.ll_share_full_actions);
            LinearLayout llShareForwardPassword = view.findViewById(R.id.ll_share_forward_password);
            // 横屏下顶部区域只保留密码按钮，居中一行显示
            if (!isSharePosite && ll_share_top != null) {
                // Zeroes the end padding and centres the row so the single remaining button sits
                // in the middle.
                ll_share_top.setPaddingRelative(
                        ll_share_top.getPaddingStart(),
                        ll_share_top.getPaddingTop(),
                        0,
                        ll_share_top.getPaddingBottom());
                ll_share_top.setGravity(Gravity.CENTER);
                if (llShareForwardPassword != null) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llShareForwardPassword.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // 横向链不分配 weight，靠外层 gravity 居中
                    lp.weight = 0f;
                    llShareForwardPassword.setLayoutParams(lp);
                }
            }
            if (llShareFullActions != null) {
                llShareFullActions.setVisibility(View.GONE);
            }
            if (llShareForwardPassword != null) {
                llShareForwardPassword.setVisibility(View.VISIBLE);
            }
        }

        // 点击获取转发密码
        View llShareForwardPasswordRow = view.findViewById(R.id.ll_share_forward_password_row);
        // finalParams is assigned twice, so it is not effectively final and the anonymous
        // listeners cannot capture it; this copy can be captured.
        LiveBean finalParams1 = finalParams;
        // One listener is attached to both the compact row and the full-width password view below,
        // and each lookup may be null depending on the layout.
        View.OnClickListener getPasswordListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalParams1 == null) {
                    ToastUtils.showToast(ctx, ctx.getString(R.string.live_forward_password_get_failed));
                    return;
                }
                RequestManagerKt.request(
                        LiveSearchPasswordApi.getInstance()
                                .getSearchPassword(String.valueOf(finalParams1.getId())),
                        new CObserver<LiveSearchPasswordResponse>() {
                            @Override
                            public void onError(Throwable ex) {
                                super.onError(ex);
                                ToastUtils.showToast(ctx, ctx.getString(R.string.live_forward_password_get_failed));
                            }

                            @Override
                            public void onNext(LiveSearchPasswordResponse response) {
                                // A null body or an empty shortcut is treated as a failure, the
                                // same as a network error.
                                if (response == null || response.getData() == null
                                        || TextUtils.isEmpty(response.getData().getShortcut())) {
                                    ToastUtils.showToast(ctx, ctx.getString(R.string.live_forward_password_get_failed));
                                    return;
                                }
                                // Reads the static field, which may already be null if the sheet
                                // was closed while the request was running; the dialog is shown
                                // either way.
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                                showLivePasswordDialog(ctx, response.getData().getShortcut(), response.getData().getShortcut_show());
                            }
                        });
            }
        };
        if (llShareForwardPasswordRow != null) {
            llShareForwardPasswordRow.setOnClickListener(getPasswordListener);
        }
        View llShareForwardPasswordFullRow = view.findViewById(R.id.ll_share_forward_password);
        if (llShareForwardPasswordFullRow != null) {
            llShareForwardPasswordFullRow.setOnClickListener(getPasswordListener);
        }

        ll_share_play_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Poster mode: in portrait it opens the billboard screen right away, otherwise it
                // reveals the share type row.
                type = (byte) 10;
                ll_share_top.setVisibility(View.GONE);
                if (isSharePosite) {
                    Intent intent = new Intent(ctx, ShareBillBoardActivity.class);
                    ModelShareBillBoardInfo modelShareBillBoardInfo = new ModelShareBillBoardInfo();
                    modelShareBillBoardInfo.setShareInfo(shareInfo);
                    if (finalParams1 != null) {
                        modelShareBillBoardInfo.setBillboardImageUrl(finalParams1.getBillboard_image_url());
                    }
                    // The model is stored in DataUtils under this key rather than passed as an
                    // intent extra, and it is stored before the activity starts.
                    DataUtils.setValue("modelShareBillBoardInfo", modelShareBillBoardInfo);
                    ctx.startActivity(intent);

                    layout_mask.setVisibility(View.GONE);
                    isShowPop = false;
                    // The dismiss listener then nulls the static field and resets type, so the
                    // value 10 set above lasts only until this point.
                    popupWindow.dismiss();
                } else {
                    ll_share_type.setVisibility(View.VISIBLE);
                }
            }
        });
        ll_share_play_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Link mode: hides the poster and, in portrait, swaps the first panel for the
                // share frame.
                type = (byte) 11;
                ll_share_top.setVisibility(View.GONE);
                img_playbill.setVisibility(View.GONE);
                if (isSharePosite) {
                    view_first.setVisibility(View.GONE);
                    fra_share.setVisibility(View.VISIBLE);
                } else {
                    ll_share_type.setVisibility(View.VISIBLE);
                    setShareVertcial();
                }
            }

            private void setShareVertcial() {
                // Lays the two share buttons out in one horizontal row; with a width of 0,
                // LinearLayout divides the row by each button's layout weight.
                ll_share.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_share_wechat.getLayoutParams();
                lp.width = 0;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER_VERTICAL;
                ll_share_wechat.setLayoutParams(lp);
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ll_share_pengyouquan.getLayoutParams();
                lp2.width = 0;
                lp2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp2.gravity = Gravity.CENTER_VERTICAL;
                ll_share_pengyouquan.setLayoutParams(lp2);
            }
        });

        ll_share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == (byte) 10) {
                    ShareUtils.shareWx(ctx, "session", (byte) 10, shareInfo);
                } else if (type == (byte) 11) {
                    ShareUtils.shareWx(ctx, "session", (byte) 11, shareInfo);
                }
            }
        });

        ll_share_pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == (byte) 10) {
                    ShareUtils.shareWx(ctx, "timeline", (byte) 10, shareInfo);
                } else if (type == (byte) 11) {
                    ShareUtils.shareWx(ctx, "timeline", (byte) 11, shareInfo);
                }
            }
        });

        // Captured locally because the dismiss listener nulls the static field; these close
        // handlers still hold this popup.
        PopupWindow finalPopupWindow = popupWindow;
        ll_share_copy_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils.copyToClipBoard(ctx, shareInfo);
                layout_mask.setVisibility(View.GONE);
                isShowPop = false;
                finalPopupWindow.dismiss();
            }
        });
        if (isSharePosite) {
            TextView tv_cancle = view.findViewById(R.id.tv_cancle);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout_mask.setVisibility(View.GONE);
                    isShowPop = false;
                    finalPopupWindow.dismiss();
                }
            });
        } else {
            ImageView pl_controller_close_share = view.findViewById(R.id.pl_controller_close_share);
            pl_controller_close_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout_mask.setVisibility(View.GONE);
                    isShowPop = false;
                    finalPopupWindow.dismiss();
                }
            });
        }
        // Single reset point for the shared static state, whichever button or outside action
        // closed the sheet.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                layout_mask.setVisibility(View.GONE);
                isShowPop = false;
                type = 0;
            }
        });
        popupWindow.setContentView(view);
        // Applies the content view and settings to the popup before it is shown.
        popupWindow.update();
        // Portrait sits at the bottom of parent; landscape on an Activity goes through the
        // full-screen path; any other context is shown at the top right of parent.
        if (isSharePosite) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            showLandscapeSharePopupAtWindow(activity, popupWindow);
        } else {
            popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.RIGHT, 0, 0);
        }
    }

    /**
     * Hides the system bars with full-screen and immersive flags, turns clipping off and makes the
     * popup as tall as the real display, so the side panel covers the full height.
     */
    private static void showLandscapeSharePopupAtWindow(final Activity activity, final PopupWindow popupWindow) {
        final View decorView = activity.getWindow().getDecorView();
        popupWindow.setClippingEnabled(false);

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // Real metrics include the system bar areas; for example, a display 1080 px tall gives a
        // popup 1080 px tall, not just the usable app area.
        popupWindow.setHeight(displayMetrics.heightPixels);

        // Posted so it runs after the flag changes are applied, and skipped if the activity is
        // finishing or destroyed, because a window cannot be shown on a dead activity.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                popupWindow.showAtLocation(decorView, Gravity.TOP | Gravity.RIGHT, 0, 0);
            }
        });
    }

    private static void showLivePasswordDialog(final Context ctx, String code, String codeShow) {
        LiveForwardPasswordDialog.show(ctx, code, codeShow);
    }

    /**
     * [隐藏键盘]
     */
    public static void hideKeyBord(Activity activity, FrameLayout layout_mask) {
        // A null activity skips both the keyboard hide and the mask reset.
        if (activity == null)
            return;
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
        // The mask is hidden only when no share sheet is open.
        if (!isShowPop && layout_mask != null)
            layout_mask.setVisibility(View.GONE);
    }

    /**
     * [显示键盘]
     */
    public static void showKeyBord(Activity activity, final View et) {
        // Requires a non-null activity and an input method service; neither is checked.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    /**
     * [背景对话框效果的处理]
     */
    private static void darkenBackground(Context context, Float alpha) {
    }

    /**
     * [切换横竖屏的时候要重新定义试window,不然会出现位置和拉伸变动]
     *
     * @param isFt        false,竖屏，true,横屏
     */
    public static void changeStyleByisShowing(FrameLayout layout_mask, final Context context, View viewLand, Map mapShare, boolean isFt) {
        // An open sheet is closed rather than moved after the orientation changes; the mask and
        // flag are cleared here as well as in the dismiss listener.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            layout_mask.setVisibility(View.GONE);
            isShowPop = false;
        }
    }
}
