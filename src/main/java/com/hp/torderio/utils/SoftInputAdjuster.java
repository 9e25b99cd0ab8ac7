/*
 * Keeps a bound view above the soft keyboard by padding the bottom of that view's parent. install
 * makes one static instance around the first child of the activity's content frame. bindView posts
 * applyPadding, which resets the old view's parent padding, stores the new view, and adds or
 * removes a global-layout listener. On each portrait layout the listener compares the visible
 * window height with the last one. When the hidden part exceeds a quarter of the screen height it
 * pads the parent by that amount less the status bar height; otherwise it resets the padding to
 * zero.
 */
package com.hp.torderio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.model.ESize;

import uires.IdRes;

public class SoftInputAdjuster {
    public static SoftInputAdjuster instance;
    private View contentView;
    /**
     * Static, so a new install keeps the bound view. The new instance's listener is only added by
     * the next applyPadding with a non-null view.
     */
    private static View paddedView;
    /**
     * Starts at 0, so the first measured layout after install counts as a change.
     */
    private int lastVisibleHeight;
    ESize screenSize;

    /**
     * Acts only in portrait. Landscape layouts are ignored, so padding set earlier stays as it
     * was.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Configuration configuration = getContentView().getResources().getConfiguration();
            if(getPaddedView() == null) return;
            if(configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                // A bound view tagged with the destroy marker is dropped and the listener removed,
                // without resetting its parent's padding.
                Object tag = getPaddedView().getTag(IdRes.destroyTag);
                if("destory".equals(tag)) {
                    setPaddedView(null);
                    removeLayoutListener();
                }else {
                    triggerAdjust();
                }
            }
        }
    };

    private SoftInputAdjuster(Activity activity) {
        // Reads the first child of android.R.id.content, so install must follow the activity's
        // setContentView. It also seeds screenSize.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        computeScreenSize(activity);
    }
    private View getContentView() {
        return contentView;
    }

    private void triggerAdjust(){
        adjustForKeyboard();
    }

    private static View getPaddedView() {
        return paddedView;
    }

    private static void setPaddedView(View paddedView) {
        SoftInputAdjuster.paddedView = paddedView;
    }

    private void addLayoutListener() {
        if (contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Must be called for each new activity, because the instance holds that activity's content
     * view.
     */
    public static void install(Activity activity) {
        // Each install replaces the static instance; the earlier instance's listener on the old
        // page's content view goes with it.
        if (instance != null) instance.removeLayoutListener();
        instance = new SoftInputAdjuster(activity);
    }

    /**
     * Height in pixels of the window area left visible by system bars and the keyboard, from
     * getWindowVisibleDisplayFrame.
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    /**
     * Returns the larger side of the real display, for example 2400 for a 1080x2400 screen in
     * either orientation, or 0 if reading the metrics throws. The context is cast to Activity.
     */
    public static int getRealScreenHeight (final Context context) {
        Activity a = (Activity) context;
        Display display = a.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        int h = 0;
        try {
            display.getRealMetrics(outMetrics);
            int x = outMetrics.widthPixels;
            int y = outMetrics.heightPixels;
            h = x>y?x:y;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return h;
    }

    /**
     * Reads the platform's navigation_bar_height dimension by name.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * Clears the bottom padding of the previously bound view's parent before switching, so an old
     * page keeps no keyboard gap. A null view unbinds and removes the listener.
     */
    private static void applyPadding(View view){
        if (paddedView != null) {
            if (paddedView.getParent() instanceof View) {
                View linearLayout = (View) paddedView.getParent();
                linearLayout.setPadding(linearLayout.getPaddingLeft(), linearLayout.getPaddingTop(), linearLayout.getPaddingRight(), 0);
            }
        }

        paddedView = view;
        if (instance != null) {
            if (paddedView != null) {
                instance.addLayoutListener();
            } else {
                instance.removeLayoutListener();
            }
        }
    }

    /**
     * Example: screen height 2400 and visible height 1400 hide 1000, which is above 600, so the
     * parent gets 1000 minus the status bar height as bottom padding. A visible height of 2300
     * hides 100 and resets the padding to 0. An unchanged visible height skips all work.
     */
    private synchronized void adjustForKeyboard() {
        int newVisibleHeight = getVisibleHeight();
        if (newVisibleHeight != lastVisibleHeight) {
            if (paddedView != null) {
                // Recomputed on every change so that rotation or the Lua service's size is picked
                // up. The bound view's context is cast to Activity inside for the real display
                // metrics.
                screenSize = computeScreenSize(paddedView.getContext());
                if (screenSize != null) {
                    int height = (int) screenSize.height;
                    int bottomMargin = height - newVisibleHeight;
                    if (bottomMargin > height/4) {
                        try {
                            if(paddedView.getParent() instanceof  View) {
                                View linearLayout = (View) paddedView.getParent();
                                linearLayout.setPadding(linearLayout.getPaddingLeft(), linearLayout.getPaddingTop(), linearLayout.getPaddingRight(), bottomMargin - AppUtils2.getStatusBarHeight());
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if(paddedView.getParent() instanceof  View) {
                            View linearLayout = (View) paddedView.getParent();
                            linearLayout.setPadding(linearLayout.getPaddingLeft(), linearLayout.getPaddingTop(), linearLayout.getPaddingRight(), 0);
                        }

                    }
                    // requestLayout applies the new padding. The layout it causes calls back into
                    // this method, which then returns early because lastVisibleHeight now matches.
                    contentView.requestLayout();
                    lastVisibleHeight = newVisibleHeight;
                }
            }
        }
    }

    /**
     * Passing WebSoftInputAdjuster's web view turns into an unbind, so that view is handled only
     * by WebSoftInputAdjuster. The change is posted to the content view and runs on the UI thread
     * later. With no installed instance or content view, the call does nothing.
     */
    public synchronized static void bindView(View view) {
        if (view != null) {
            if (WebSoftInputAdjuster.webView == view) {
                view = null;
            }
        }
        if (instance != null && instance.contentView != null) {
            // A separate local is needed because view is reassigned above, and the lambda can only
            // capture effectively final locals.
            View view1 = view;
            instance.contentView.post(() -> applyPadding(view1));
        }
    }

    public void removeLayoutListener(){
        if(contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Set only when computeScreenSize first builds a size from display metrics.
     */
    int navBarHeight;

    /**
     * Uses the Lua service's size as it is when the service reports one. Otherwise it reads
     * display metrics and replaces the width in landscape, or the height in portrait, with the
     * real display's larger side. Example: portrait metrics of 1080x2200 on a 1080x2400 display
     * give 1080x2400.
     */
    public ESize computeScreenSize(Context context) {
        if (BaseApplication.getInstance().getLuaService() != null) {
            Size size = BaseApplication.getInstance().getLuaService().getSize();
            if (size != null) {
                screenSize = new ESize(size.getWidth(), size.getHeight());
                return screenSize;
            }
        }
        Resources resources = BaseApplication.getInstance().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (screenSize == null) {
            navBarHeight = getNavigationBarHeight(context);
            screenSize = new ESize(dm.widthPixels, dm.heightPixels);
        } else {
            screenSize.height = dm.heightPixels;
            screenSize.width = dm.widthPixels;
        }
        if (Configuration.ORIENTATION_LANDSCAPE == resources.getConfiguration().orientation) {
            screenSize.width = getRealScreenHeight(context);
        } else {
            screenSize.height = getRealScreenHeight(context);
        }
        return screenSize;
    }

}
