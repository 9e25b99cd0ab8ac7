/*
 * Reports soft keyboard changes to a bound JS-bridge web view instead of padding views. install
 * makes one static instance around the first child of the activity's content frame. bindWebView
 * tells the previous web view the keyboard is hidden, stores the new one, and re-registers or
 * removes a global-layout listener. On each portrait layout with a changed visible height, the
 * listener calls the page's androidDispatch handler. It sends status visiable and the hidden
 * height less the status bar height when more than a quarter of the screen is hidden, and status
 * hidden with height 0 otherwise.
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
import com.hp.torderio.cus.jsbridge.WVJBWebView;
import com.hp.torderio.model.ESize;

import org.json.JSONException;
import org.json.JSONObject;

import uires.IdRes;

public class WebSoftInputAdjuster {
    public static WebSoftInputAdjuster instance;
    private View contentView;

    /**
     * Static and public, so SoftInputAdjuster can compare against it and a new install keeps the
     * binding. The new instance only listens after the next bindWebView with a non-null view.
     */
    public static WVJBWebView webView;
    /**
     * Starts at 0, so the first measured layout counts as a change.
     */
    private int lastVisibleHeight;
    ESize screenSize;

    /**
     * Landscape layouts are ignored, so no message is sent while the screen is rotated.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Configuration configuration = getContentView().getResources().getConfiguration();
            if(webView == null) return;
            if(configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                // A web view tagged with the destroy marker is unbound and the listener removed,
                // without sending that view a hidden message.
                Object tag = webView.getTag(IdRes.destroyTag);
                if("destory".equals(tag)) {
                    webView = null;
                    removeLayoutListener();
                }else {
                    triggerAdjust();
                }
            }
        }
    };

    /**
     * Reads the first child of android.R.id.content, so install must follow the activity's
     * setContentView. It also seeds screenSize.
     */
    private WebSoftInputAdjuster(Activity activity) {
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        computeScreenSize(activity);
    }
    private View getContentView() {
        return contentView;
    }

    private void triggerAdjust(){
        adjustForKeyboard();
    }

    private void addLayoutListener() {
        if (contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public static void install(Activity activity) {
        // Each install replaces the static instance; the earlier instance's listener on the old
        // page's content view goes with it.
        if (instance != null) instance.removeLayoutListener();
        instance = new WebSoftInputAdjuster(activity);
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    /**
     * Larger side of the real display, for example 2400 for a 1080x2400 screen in either
     * orientation, or 0 if reading the metrics throws. The context is cast to Activity.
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
     * Example: screen height 2400 and visible height 1300 hide 1100, which is over 600, so the
     * page gets status visiable with height 1100 minus the status bar height. A visible height of
     * 2350 hides 50 and sends hidden with height 0. Messages go out only when the visible height
     * differs from the last one handled.
     */
    private synchronized void adjustForKeyboard() {
        int newVisibleHeight = getVisibleHeight();
        if (newVisibleHeight != lastVisibleHeight) {
            if (webView != null) {
                screenSize = computeScreenSize(webView.getContext());
                if (screenSize != null) {
                    int height = (int) screenSize.height;
                    int bottomMargin = height - newVisibleHeight;
                    if (bottomMargin > height/4) {
                        JSONObject input = new JSONObject();
                        try {
                            input.put("status", "visiable");
                            input.put("height", bottomMargin - AppUtils2.getStatusBarHeight());
                            webView.callHandler("androidDispatch", input.toString());
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        JSONObject input = new JSONObject();
                        try {
                            input.put("status", "hidden");
                            input.put("height", 0);
                            webView.callHandler("androidDispatch", input.toString());
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The layout this requests returns early here, because lastVisibleHeight now
                    // matches.
                    contentView.requestLayout();
                    lastVisibleHeight = newVisibleHeight;
                }
            }
        }
    }

    /**
     * Sending hidden to the old view first lets that page drop any keyboard offset before it stops
     * getting updates. The listener is removed before it is added, so rebinding does not stack
     * registrations of it.
     */
    public synchronized static void bindWebView(WVJBWebView wV) {
        if (webView != null) {
            try {
                JSONObject input = new JSONObject();
                input.put("status", "hidden");
                input.put("height", 0);
                webView.callHandler("androidDispatch", input.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        WebSoftInputAdjuster.webView = wV;

        if (instance != null) {
            if (WebSoftInputAdjuster.webView != null) {
                instance.removeLayoutListener();
                instance.addLayoutListener();
            } else {
                instance.removeLayoutListener();
            }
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
     * Uses the Lua service's size when the service reports one. Otherwise it uses display metrics,
     * with the width in landscape, or the height in portrait, replaced by the real display's
     * larger side.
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
