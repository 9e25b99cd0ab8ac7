/*
 * Base for fragments that act as pages. Each instance carries a random per-instance id. Closing a
 * page removes it from the hosting activity with custom enter and exit animations, tells the page
 * now revealed that it is in front, and hides the soft keyboard. The revealed page is found by
 * keeping only the current activity's BasePage fragments and taking the one before this fragment
 * in that list, or the last one if this fragment is not in it. onNewIntent and
 * setupDispatchModules have empty bodies here.
 */
package com.hp.torderio.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.ui.BasePage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import res.AnimRes;

public abstract class BaseNativeFragment extends Fragment implements BasePage {

    /**
     * Generated when the fragment object is built, so a fragment re-created by the framework is a
     * new object with a new id.
     */
    String uuid = UUID.randomUUID().toString();
    @Override
    public String getFragmentUUID() {
        return uuid;
    }
    @Override
    public String getStackFlag() {
        return "";
    }

    public static void setupDispatchModules(String moduleName) {

    }

    /**
     * Removal uses commitAllowingStateLoss, so it does not throw when the activity has already
     * saved its state. Any exception in the sequence is caught and printed, including a context
     * that is not an Activity.
     */
    public void closeFragment() {

        try {
            final Context context = getContext();

            if (context instanceof FragmentActivity) {
                FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(AnimRes.enter, AnimRes.exit);
                // Called before the removal is committed, while this fragment is still in the
                // manager's list, so callFront can find the page just beneath it.
                callFront(this);
                fragmentTransaction.remove(this);
                fragmentTransaction.commitAllowingStateLoss();
            }
            hideInput(((Activity) getContext()).getWindow().getDecorView().getWindowToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the manager's list before filtering, so the result is a snapshot that later
     * transactions do not change. Order follows getFragments: for [A, dialog, B], where A and B
     * are pages, the result is [A, B].
     */
    public static List<Fragment> filter(FragmentManager fragmentManager) {

        List<Fragment> from = new ArrayList<>(fragmentManager.getFragments());
        List<Fragment> comparedTo = new ArrayList<>();
        for (Fragment f : from) {
            if (f instanceof BasePage) {
                comparedTo.add(f);
            }
        }
        return comparedTo;
    }

    /**
     * Uses the current activity from BaseApplication, not this fragment's host. Example: for pages
     * [A, B, C], target C has index 2, so B.onFront() is called. Target A, at index 0, notifies no
     * one. A target not in the list notifies the last page, C.
     */
    public void callFront(Fragment target) {
        if (BaseApplication.getInstance().getCurrentActivity() != null) {
            FragmentManager manager = BaseApplication.getInstance().getCurrentActivity().getSupportFragmentManager();
            List<Fragment> fragments = filter(manager);

            if (fragments != null) {
                int size = fragments.size();
                if (fragments.contains(target)) {
                    int index = fragments.indexOf(target);
                    if (index > 0) {
                        index = index - 1;
                        Fragment o = fragments.get(index);
                        if(o instanceof  BasePage) {
                            ((BasePage) o).onFront();
                        }
                    }
                }else {
                    if(size > 0) {
                        size = size -1;
                        Fragment o = fragments.get(size);
                        if(o instanceof  BasePage) {
                            ((BasePage) o).onFront();
                        }
                    }
                }
            }
        }
    }

    public void onNewIntent(HashMap<String, Object> data) {

    }

    /**
     * Needs an attached fragment, because the input method service is taken from getContext().
     */
    void hideInput(IBinder token){
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, 0);
    }

}
