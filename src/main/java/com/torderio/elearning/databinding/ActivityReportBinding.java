package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the report screen. The Impl names the views by slot (action bar, title, items 0 to 6);
 * the screen reads the action bar as actionBar, item 0 as the submit button and items 1 to 6 as the
 * reasons.
 */
public abstract class ActivityReportBinding extends ViewDataBinding {
    @NonNull
    public final CourseActionBarViewBinding courseActionBar;
    @NonNull
    public final CourseActionBarViewBinding actionBar;
    @NonNull
    public final TextView reportTitleText;
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final TextView reasonText1;
    @NonNull
    public final TextView reasonText2;
    @NonNull
    public final TextView reasonText3;
    @NonNull
    public final TextView reasonText4;
    @NonNull
    public final TextView reasonText5;
    @NonNull
    public final TextView reasonText6;

    protected ActivityReportBinding(Object bindingComponent, View root, int localFieldCount,
                                    CourseActionBarViewBinding courseActionBar, TextView reportTitleText,
                                    TextView submitButton, TextView reasonText1, TextView reasonText2,
                                    TextView reasonText3, TextView reasonText4, TextView reasonText5,
                                    TextView reasonText6) {
        super(bindingComponent, root, localFieldCount);
        this.courseActionBar = courseActionBar;
        this.actionBar = courseActionBar;
        this.reportTitleText = reportTitleText;
        this.submitButton = submitButton;
        this.reasonText1 = reasonText1;
        this.reasonText2 = reasonText2;
        this.reasonText3 = reasonText3;
        this.reasonText4 = reasonText4;
        this.reasonText5 = reasonText5;
        this.reasonText6 = reasonText6;
    }
}
