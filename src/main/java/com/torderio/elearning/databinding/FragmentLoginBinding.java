/*
 * Declares typed references to the sixteen views of a layout: nine TextViews, three
 * CleanableEditText inputs, two ImageViews, a ScrollView and a LinearLayout. It has no binding
 * logic; a concrete subclass passes each view to the constructor, which hands the shared arguments
 * to ViewDataBinding and fixes every reference in a final field.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.torderio.elearning.ui.widget.CleanableEditText;

public abstract class FragmentLoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final ScrollView scrollView2;
    /**
     * One of three CleanableEditText fields, with editText11 and editText8; their numbers do not
     * follow declaration order, so match them by name, not by position.
     */
    @NonNull
    public final CleanableEditText editText9;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView12;
    @NonNull
    public final LinearLayout linearLayout10;
    @NonNull
    public final CleanableEditText editText11;
    @NonNull
    public final CleanableEditText editText8;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView15;

    /**
     * Parameters arrive in the same order as the fields are declared and each is stored unchanged;
     * with nine TextView parameters in a row, a caller that swaps two of them still compiles but
     * binds the wrong views, so argument order must match the field order exactly.
     */
    protected FragmentLoginBinding(Object bindingComponent, View root, int localFieldCount
            , TextView textView7
            , TextView textView13
            , TextView textView14
            , TextView textView3
            , TextView textView6
            , TextView textView4
            , TextView textView5
            , ScrollView scrollView2
            , CleanableEditText editText9
            , ImageView imageView1
            , ImageView imageView12
            , LinearLayout linearLayout10
            , CleanableEditText editText11
            , CleanableEditText editText8
            , TextView textView16
            , TextView textView15
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView7 = textView7;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView3 = textView3;
        this.textView6 = textView6;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.scrollView2 = scrollView2;
        this.editText9 = editText9;
        this.imageView1 = imageView1;
        this.imageView12 = imageView12;
        this.linearLayout10 = linearLayout10;
        this.editText11 = editText11;
        this.editText8 = editText8;
        this.textView16 = textView16;
        this.textView15 = textView15;
    }
}
