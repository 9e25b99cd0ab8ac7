/*
 * Declares typed references to the twenty-two views of a layout: four ImageViews, four
 * RelativeLayouts, one plain View, twelve TextViews and a nested CourseActionBarViewBinding for an
 * included action bar. It contains no binding logic; a concrete subclass resolves the views and
 * passes them to the constructor, which forwards the shared arguments to ViewDataBinding and
 * stores each view once in a final field.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.torderio.elearning.DefaultResourceIds;

public abstract class FragmentMessageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView14;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView9;
    @NonNull
    public final ImageView imageView19;
    /**
     * Typed only as View, so callers get no widget-specific methods on it without a cast.
     */
    @NonNull
    public final View view2;
    @NonNull
    public final RelativeLayout relativeLayout13;
    @NonNull
    public final RelativeLayout relativeLayout3;
    @NonNull
    public final RelativeLayout relativeLayout8;
    @NonNull
    public final RelativeLayout relativeLayout18;
    /**
     * A whole binding rather than a view, built before this one receives it; the action bar's own
     * children are reached through its fields.
     */
    @NonNull
    public final CourseActionBarViewBinding actionBarBinding;
    @NonNull
    public final TextView textView11;
    /**
     * Five TextViews carry a message prefix (messageTextView16, 15, 6, 7 and 5) while the other
     * seven do not; the numbers are part of the names, not an ordering.
     */
    @NonNull
    public final TextView messageTextView16;
    @NonNull
    public final TextView messageTextView15;
    @NonNull
    public final TextView textView17;
    @NonNull
    public final TextView messageTextView6;
    @NonNull
    public final TextView messageTextView7;
    @NonNull
    public final TextView messageTextView5;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView21;
    @NonNull
    public final TextView textView20;
    @NonNull
    public final TextView textView22;

    /**
     * Each parameter is stored as given, in declaration order; the runs of same-typed TextView and
     * ImageView parameters mean a caller that swaps two of them still compiles but binds the wrong
     * views.
     */
    protected FragmentMessageBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView14
            , ImageView imageView4
            , ImageView imageView9
            , ImageView imageView19
            , View view2
            , RelativeLayout relativeLayout13
            , RelativeLayout relativeLayout3
            , RelativeLayout relativeLayout8
            , RelativeLayout relativeLayout18
            , CourseActionBarViewBinding actionBarBinding
            , TextView textView11
            , TextView messageTextView16
            , TextView messageTextView15
            , TextView textView17
            , TextView messageTextView6
            , TextView messageTextView7
            , TextView messageTextView5
            , TextView textView10
            , TextView textView12
            , TextView textView21
            , TextView textView20
            , TextView textView22
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView14 = imageView14;
        this.imageView4 = imageView4;
        this.imageView9 = imageView9;
        this.imageView19 = imageView19;
        this.view2 = view2;
        this.relativeLayout13 = relativeLayout13;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout8 = relativeLayout8;
        this.relativeLayout18 = relativeLayout18;
        this.actionBarBinding = actionBarBinding;
        this.textView11 = textView11;
        this.messageTextView16 = messageTextView16;
        this.messageTextView15 = messageTextView15;
        this.textView17 = textView17;
        this.messageTextView6 = messageTextView6;
        this.messageTextView7 = messageTextView7;
        this.messageTextView5 = messageTextView5;
        this.textView10 = textView10;
        this.textView12 = textView12;
        this.textView21 = textView21;
        this.textView20 = textView20;
        this.textView22 = textView22;
    }
}
