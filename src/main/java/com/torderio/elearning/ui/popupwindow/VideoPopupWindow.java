/*
 * Presents six playback-speed choices as a popup of text views and reports the user's pick to a
 * SpeedChangeListener. The constructor hides the host window's navigation bar, sizes the popup to
 * the screen height and its content width, and wires all six views to onClick. A tap highlights
 * the chosen view, greys the other five, calls the matching listener method, shows a toast and
 * dismisses. changeView applies the same highlight from a speed string without calling the
 * listener, and showUp displays the popup at the bottom-right corner.
 */
package com.torderio.elearning.ui.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.utils.ScreenUtils2;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.ui.play.BaseVideoViewActivity;

import listener.SpeedChangeListener;

public class VideoPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Used for resources, toasts and locating the window whose navigation bar is hidden.
     */
    Context mContext;

    private SpeedChangeListener mListener;
    /**
     * changeView highlights these by position: first for "0.75", third for "1.25", fourth for
     * "1.5", fifth for "1.75", sixth for "2", and second for anything else.
     */
    private TextView txtSecond, txtFirst, txtThird, txtFifth, txtFourth, txtSixth;
    /**
     * Natural size of the inflated content, recorded once in the constructor.
     */
    private int popupWidth;
    private int popupHeight;

    public VideoPopupWindow(Context context, SpeedChangeListener listener) {
        super(context);
        // Must be assigned before hideBottomUIMenu runs, because that method reads mContext to
        // find the window.
        mContext = context;
        hideBottomUIMenu();
        mListener = listener;
        // Full screen height with content width makes the popup a vertical strip spanning the
        // screen; its position is decided by showUp.
        setHeight(ScreenUtils2.getScreenHeight(mContext));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as back; outside-touchable, together with
        // the background set below, lets a touch outside dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        // Colour value 0 is fully transparent, so nothing is drawn behind the content; PopupWindow
        // on older platform versions only handles outside touches when a background drawable is
        // set.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        // Inflated with no parent, so the root's XML layout parameters are not applied and the
        // popup's own width and height govern.
        View view = LayoutInflater.from(context).inflate(LayoutResourceIds.videoPopupWindow, null, false);
        setContentView(view);
        // Passing UNSPECIFIED as the whole spec means size zero with no constraint, so the view
        // reports its preferred size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
        // All six ids must exist in the layout; a missing one makes the setOnClickListener calls
        // below throw.
        txtFirst = (TextView) view.findViewById(ViewIds.txtFirst);
        txtSecond = (TextView) view.findViewById(ViewIds.txtSecond);
        txtThird = (TextView) view.findViewById(ViewIds.txtThird);
        txtFourth = (TextView) view.findViewById(ViewIds.txtFourth);
        txtFifth = (TextView) view.findViewById(ViewIds.txtFifth);
        txtSixth = (TextView) view.findViewById(ViewIds.txtSixth);

        txtFirst.setOnClickListener(this);
        txtSecond.setOnClickListener(this);
        txtThird.setOnClickListener(this);
        txtFourth.setOnClickListener(this);
        txtFifth.setOnClickListener(this);
        txtSixth.setOnClickListener(this);
    }

    /**
     * Highlights the option whose text matches speed exactly and dismisses the popup, without
     * notifying the listener. Matching is by string, so "2.0" or "1" falls to the last branch and
     * highlights the second view; speed must not be null.
     */
    public void changeView(String speed) {
        if (speed.equals("1.5")) {
            txtFourth.setTextColor(mContext.getResources().getColor(ColorRes.selectedText));
            txtSecond.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFirst.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtThird.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFifth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtSixth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            dismiss();
        } else if (speed.equals("0.75")) {
            txtFirst.setTextColor(mContext.getResources().getColor(ColorRes.selectedText));

            txtSecond.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtThird.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFourth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFifth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtSixth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            dismiss();
        } else if (speed.equals("1.25")) {
            txtThird.setTextColor(mContext.getResources().getColor(ColorRes.selectedText));
            txtFirst.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtSecond.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFourth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFifth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtSixth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            dismiss();
        } else if (speed.equals("1.75")) {
            txtFifth.setTextColor(mContext.getResources().getColor(ColorRes.selectedText));
            txtSecond.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtThird.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFourth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFirst.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtSixth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            dismiss();
        } else if (speed.equals("2")) {
            txtSixth.setTextColor(mContext.getResources().getColor(ColorRes.selectedText));
            txtSecond.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtThird.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFourth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFifth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFirst.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            dismiss();
        } else {
            txtSecond.setTextColor(mContext.getResources().getColor(ColorRes.selectedText));
            txtFirst.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtThird.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFourth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFifth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtSixth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            dismiss();
        }
    }

    /**
     * 弹出菜单隐藏底部按钮
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (mContext instanceof BaseVideoViewActivity) {
            // When the popup belongs to a video activity its own window is used; otherwise the
            // application's current activity must be non-null or this throws.
            Window window = ((BaseVideoViewActivity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Immersive mode with hidden navigation keeps the navigation bar hidden while the user
            // interacts, until they swipe from the edge; the flags are written onto the window's
            // layout attributes.
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            window.setAttributes(params);
        } else {
            Window window = BaseApplication.getInstance().getCurrentActivity().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            window.setAttributes(params);

        }
    }

    @Override
    public void onClick(View view) {
        // Each branch follows the same order: highlight the tapped view and reset the other five,
        // notify mListener, show a long toast, then dismiss. mListener must be non-null, and a
        // click from any other view does nothing.
        if (view.getId() == ViewIds.txtFirst) {
            txtFirst.setTextColor(mContext.getResources().getColor(ColorRes.selectedText));
            txtSecond.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtThird.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFourth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFifth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtSixth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            // First maps to onDeceleration, second to onRestoreSpeed, third to onSpeedUpFirst,
            // fourth to onSpeedUp, fifth to onSpeedUpSecond and sixth to onSpeedUpThird, each with
            // its own tip string.
            mListener.onDeceleration();
            Toast.makeText(mContext, mContext.getString(StringIds.decelerationTip), Toast.LENGTH_LONG).show();
            dismiss();
        } else if (view.getId() == ViewIds.txtSecond) {
            txtSecond.setTextColor(mContext.getResources().getColor(ColorRes.selectedText));
            txtFirst.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtThird.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFourth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFifth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtSixth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            mListener.onRestoreSpeed();
            Toast.makeText(mContext, mContext.getString(StringIds.restoreSpeedTip), Toast.LENGTH_LONG).show();
            dismiss();
        } else if (view.getId() == ViewIds.txtThird) {
            txtThird.setTextColor(mContext.getResources().getColor(ColorRes.selectedText));
            txtSecond.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFirst.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFourth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFifth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtSixth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            mListener.onSpeedUpFirst();
            Toast.makeText(mContext, mContext.getString(StringIds.speedUpFirstTip), Toast.LENGTH_LONG).show();
            dismiss();
        } else if (view.getId() == ViewIds.txtFourth) {
            txtFourth.setTextColor(mContext.getResources().getColor(ColorRes.selectedText));
            txtSecond.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFirst.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtThird.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFifth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtSixth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            mListener.onSpeedUp();
            Toast.makeText(mContext, mContext.getString(StringIds.speedUpTip), Toast.LENGTH_LONG).show();
            dismiss();
        } else if (view.getId() == ViewIds.txtFifth) {
            txtFifth.setTextColor(mContext.getResources().getColor(ColorRes.selectedText));
            txtSecond.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFirst.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFourth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtThird.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtSixth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            mListener.onSpeedUpSecond();
            Toast.makeText(mContext, mContext.getString(StringIds.speedUpSecondTip), Toast.LENGTH_LONG).show();
            dismiss();
        } else if (view.getId() == ViewIds.txtSixth) {
            txtSixth.setTextColor(mContext.getResources().getColor(ColorRes.selectedText));
            txtSecond.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFirst.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFourth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtFifth.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            txtThird.setTextColor(mContext.getResources().getColor(ColorRes.normalText));
            mListener.onSpeedUpThird();
            Toast.makeText(mContext, mContext.getString(StringIds.speedUpThirdTip), Toast.LENGTH_LONG).show();
            dismiss();
        }
    }

    /**
     * Shows the popup pinned to the bottom-right of v's window with zero offsets, where v supplies
     * the window token. Because the height is the full screen height, the popup covers the right
     * edge from top to bottom.
     */
    public void showUp(View v) {
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

}
