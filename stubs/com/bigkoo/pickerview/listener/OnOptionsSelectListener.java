package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for Android-PickerView (not on Maven Central): the picked position of each column. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
