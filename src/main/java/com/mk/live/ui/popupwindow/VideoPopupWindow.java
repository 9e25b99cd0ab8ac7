/*
 * Shows a popup with six playback-speed options and keeps exactly one of them highlighted in the
 * accent color, with the rest in white. A tap on an option recolors the six, calls the matching
 * SpeedChangeListener method, shows a long toast and dismisses the popup. changeView() sets the
 * highlight from a speed string without notifying the listener, so the popup can reflect the
 * current speed before it is shown. showAtLocation() re-applies immersive system-UI flags after
 * the window appears. The tap order from first to sixth matches changeView's "0.75", default,
 * "1.25", "1.5", "1.75" and "2".
 */
package com.mk.live.ui.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.mk.live.R;

import listener.SpeedChangeListener;

public class VideoPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Natural size of the content view, measured once in the constructor.
     */
    private int popupWidth;
    private int popupHeight;
    private TextView txtFirst;
    private TextView txtSecond;
    private TextView txtThird;
    private TextView txtFourth;
    private TextView txtFifth;
    private TextView txtSixth;
    /**
     * Used to resolve color resources and show the toasts.
     */
    Context mContext;
    /**
     * Called on every option tap without a null check, so a non-null listener is required.
     */
    private SpeedChangeListener mListener;


    /**
     * Empty here and called from the constructor, so an override runs before a subclass's own
     * fields are initialized.
     */
    protected void hideBottomUIMenu() {
    }
    public VideoPopupWindow(Context context, SpeedChangeListener listener) {
        super(context);
        mContext = context;

        hideBottomUIMenu();
        mListener=listener;
        setHeight(ScreenUtils.getScreenWidth());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches plus a non-null transparent background let taps outside dismiss the
        // popup. Being focusable lets the back key close it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = LayoutInflater.from(context).inflate(R.layout.video_popup_view, null, false);
        setContentView(rootView);
        // The popup has not been laid out yet, so the view is measured without limits to get its
        // natural size.
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = rootView.getMeasuredHeight();
        popupWidth = rootView.getMeasuredWidth();
        txtFirst = rootView.findViewById(R.id.tv_speed_first);
        txtSecond = rootView.findViewById(R.id.tv_speed_second);
        txtThird = rootView.findViewById(R.id.tv_speed_third);
        txtFourth = rootView.findViewById(R.id.tv_speed_fourth);
        txtFifth = rootView.findViewById(R.id.tv_speed_fifth);
        txtSixth = rootView.findViewById(R.id.tv_speed_sixth);
        // All six options share this one handler, and onClick picks the branch by view id.
        txtFirst.setOnClickListener(this);
        txtSecond.setOnClickListener(this);
        txtThird.setOnClickListener(this);
        txtFourth.setOnClickListener(this);
        txtFifth.setOnClickListener(this);
        txtSixth.setOnClickListener(this);

    }

    /**
     * Matches exact strings only, and speed must be non-null. For example, "2.0", "1" or "" fall
     * to the last branch and highlight the second option. Every branch ends by dismissing the
     * popup, and none of them calls the listener.
     */
    public void changeView( String speed){
        if(speed.equals("1.5")){
            txtFourth.setTextColor(mContext.getResources().getColor(R.color.color_e24585));
            txtSecond.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFirst.setTextColor(mContext.getResources().getColor(R.color.white));
            txtThird.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFifth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtSixth.setTextColor(mContext.getResources().getColor(R.color.white));
            dismiss();
        }else if(speed.equals("0.75")){
            txtFirst.setTextColor(mContext.getResources().getColor(R.color.color_e24585));
            txtSecond.setTextColor(mContext.getResources().getColor(R.color.white));
            txtThird.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFourth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFifth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtSixth.setTextColor(mContext.getResources().getColor(R.color.white));
            dismiss();
        }else if(speed.equals("1.25")){
            txtThird.setTextColor(mContext.getResources().getColor(R.color.color_e24585));
            txtFirst.setTextColor(mContext.getResources().getColor(R.color.white));
            txtSecond.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFourth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFifth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtSixth.setTextColor(mContext.getResources().getColor(R.color.white));
            dismiss();
        }else if(speed.equals("1.75")){
            txtFifth.setTextColor(mContext.getResources().getColor(R.color.color_e24585));
            txtSecond.setTextColor(mContext.getResources().getColor(R.color.white));
            txtThird.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFourth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFirst.setTextColor(mContext.getResources().getColor(R.color.white));
            txtSixth.setTextColor(mContext.getResources().getColor(R.color.white));
            dismiss();
        }else if(speed.equals("2")){
            txtSixth.setTextColor(mContext.getResources().getColor(R.color.color_e24585));
            txtSecond.setTextColor(mContext.getResources().getColor(R.color.white));
            txtThird.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFourth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFifth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFirst.setTextColor(mContext.getResources().getColor(R.color.white));
            dismiss();
        }else {
            txtSecond.setTextColor(mContext.getResources().getColor(R.color.color_e24585));
            txtFirst.setTextColor(mContext.getResources().getColor(R.color.white));
            txtThird.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFourth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFifth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtSixth.setTextColor(mContext.getResources().getColor(R.color.white));
            dismiss();
        }
    }

    /**
     * Passes straight through to PopupWindow.
     */
    @Override
    public void setOnDismissListener(@Nullable OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // keep the popup immersive: hide status and navigation bars
        getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Pushes the updated state to the popup window that is already showing.
        update();
    }

    /**
     * Gravity in showAtLocation is relative to the window holding parent, so the popup sits at
     * that window's bottom-right corner with zero offset.
     */
    public void showUp(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }




    /**
     * Each of the six ids maps to one listener method: first to onDeceleration, second to
     * onRestoreSpeed, third to onSpeedUpFirst, fourth to onSpeedUp, fifth to onSpeedUpSecond,
     * sixth to onSpeedUpThird. Each branch recolors, notifies, shows a toast and dismisses, in
     * that order. Other ids do nothing.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if(viewId == R.id.tv_speed_first){
            txtFirst.setTextColor(mContext.getResources().getColor(R.color.color_e24585));
            txtSecond.setTextColor(mContext.getResources().getColor(R.color.white));
            txtThird.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFourth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFifth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtSixth.setTextColor(mContext.getResources().getColor(R.color.white));

            // The listener is notified after the recoloring and before the toast and dismiss, so
            // it runs while the popup is still showing.
            mListener.onDeceleration();
            Toast.makeText(mContext,mContext.getString(R.string.speed_75_tip),Toast.LENGTH_LONG).show();
            dismiss();
        }else if(viewId == R.id.tv_speed_second){
            txtSecond.setTextColor(mContext.getResources().getColor(R.color.color_e24585));
            txtFirst.setTextColor(mContext.getResources().getColor(R.color.white));
            txtThird.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFourth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFifth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtSixth.setTextColor(mContext.getResources().getColor(R.color.white));
            // The second option is the same one changeView picks for any unmatched speed string.
            mListener.onRestoreSpeed();
            Toast.makeText(mContext,mContext.getString(R.string.speed_1_tip),Toast.LENGTH_LONG).show();
            dismiss();
        }else if(viewId == R.id.tv_speed_third){
            txtThird.setTextColor(mContext.getResources().getColor(R.color.color_e24585));
            txtSecond.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFirst.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFourth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFifth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtSixth.setTextColor(mContext.getResources().getColor(R.color.white));
            mListener.onSpeedUpFirst();
            Toast.makeText(mContext,mContext.getString(R.string.speed_125_tip),Toast.LENGTH_LONG).show();

            dismiss();
        }else if(viewId == R.id.tv_speed_fourth){
            txtFourth.setTextColor(mContext.getResources().getColor(R.color.color_e24585));
            txtSecond.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFirst.setTextColor(mContext.getResources().getColor(R.color.white));
            txtThird.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFifth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtSixth.setTextColor(mContext.getResources().getColor(R.color.white));
            // The fourth option corresponds to "1.5" in changeView.
            mListener.onSpeedUp();
            Toast.makeText(mContext,mContext.getString(R.string.speed_1_5_tip),Toast.LENGTH_LONG).show();
            dismiss();
        }else if(viewId == R.id.tv_speed_fifth){
            txtFifth.setTextColor(mContext.getResources().getColor(R.color.color_e24585));
            txtSecond.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFirst.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFourth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtThird.setTextColor(mContext.getResources().getColor(R.color.white));
            txtSixth.setTextColor(mContext.getResources().getColor(R.color.white));
            mListener.onSpeedUpSecond();

            Toast.makeText(mContext,mContext.getString(R.string.speed_175_tip),Toast.LENGTH_LONG).show();
            dismiss();
        }else if(viewId == R.id.tv_speed_sixth){
            txtSixth.setTextColor(mContext.getResources().getColor(R.color.color_e24585));
            txtSecond.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFirst.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFourth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtFifth.setTextColor(mContext.getResources().getColor(R.color.white));
            txtThird.setTextColor(mContext.getResources().getColor(R.color.white));
            // The sixth option corresponds to "2" in changeView.
            mListener.onSpeedUpThird();
            Toast.makeText(mContext,mContext.getString(R.string.speed_2_tip),Toast.LENGTH_LONG).show();
            dismiss();
        }
    }
}
