/*
 * Base fragment that keeps the hosting activity as its context and turns lifecycle and visibility
 * events into calls on empty hook methods, which subclasses override. onResume calls
 * collectFragmentInfo. setUserVisibleHint calls collectLifeStart and then collectFragmentInfo when
 * the fragment is shown, and collectLifeStop when it is hidden. It also offers keyboard helpers,
 * which read mContext and so need onCreate to have run first.
 */
package com.torderio.elearning.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hp.torderio.BaseActivity;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BaseFragment extends Fragment {
    /**
     * Set in onCreate from getActivity() and null until then; hideKeyboard and showkeyboard call
     * getSystemService on it.
     */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void initTitleAndActionBar() {
    }

    public void refreshViewData() {
    }

    public void gotoTop() {

    }

    public void collectFragmentInfo() {

    }

    public void collectLifeStart() {

    }

    public void collectLifeStop() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume as well as from setUserVisibleHint(true), so an override can run
        // twice when a tab is both resumed and made visible.
        collectFragmentInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible means start, then info, in that order; hidden means only stop.
        if (isVisibleToUser) {
            collectLifeStart();
            collectFragmentInfo();
        } else {
            collectLifeStop();
        }
    }

    public void collectPage(String destination, Map<String, Object> map) {

    }

    public void resetTitleAndActionBar() {
        BaseActivity homeActivity = (BaseActivity) getActivity();

    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view supplies the window token of the window whose keyboard is hidden, so it must be
        // attached to that window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showkeyboard() {
        // Each call creates its own Timer thread, and the task cancels that timer on its first
        // run, so the timer fires exactly once after 500 ms.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager =
                        (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // This runs on the Timer's background thread, not the main thread; toggleSoftInput
                // shows the keyboard if it is hidden and hides it if it is shown.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }
}
