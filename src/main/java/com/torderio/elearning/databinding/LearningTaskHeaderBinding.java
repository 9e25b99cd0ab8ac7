/*
 * Abstract binding holding 38 views of a header layout as public final fields, set once by its
 * only constructor from arguments a subclass supplies. It has no inflate or bind factories, so
 * instances come only through subclass construction. The field types mix platform views, AndroidX
 * CardView and ConstraintLayout, RoundedImageView, two ConvenientBannerRight views and the app's
 * AvatarView and ShadowTextView.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltator.banner.ConvenientBannerRight;
import com.torderio.elearning.ui.widget.AvatarView;
import com.torderio.elearning.ui.widget.ShadowTextView;

public abstract class LearningTaskHeaderBinding extends ViewDataBinding {
    /**
     * The numeric suffixes do not give position: fields and constructor parameters follow
     * declaration order, so view15 is the first argument and view9 the last.
     */
    @NonNull
    public final LinearLayout view15;
    @NonNull
    public final LinearLayout view13;
    @NonNull
    public final LinearLayout view11;
    @NonNull
    public final TextSwitcher view6;
    @NonNull
    public final ConstraintLayout view4;
    @NonNull
    public final TextView view5;
    /**
     * view1 is an AvatarView and view2 a ShadowTextView; they are the seventh and ninth
     * constructor arguments.
     */
    @NonNull
    public final AvatarView view1;
    @NonNull
    public final TextView view3;
    @NonNull
    public final ShadowTextView view2;
    /**
     * Both banner fields, view8 and view36, have the same type, so swapping their arguments
     * compiles but binds each field to the other view.
     */
    @NonNull
    public final ConvenientBannerRight view8;
    @NonNull
    public final CardView view7;
    @NonNull
    public final ConstraintLayout view17;
    @NonNull
    public final ConstraintLayout view27;
    /**
     * Six RoundedImageView fields exist (view18, view19, view20, view28, view29 and view30);
     * view30 is declared apart from the others near the end and is the 37th argument.
     */
    @NonNull
    public final RoundedImageView view18;
    @NonNull
    public final RoundedImageView view19;
    @NonNull
    public final RoundedImageView view20;
    @NonNull
    public final RoundedImageView view28;
    @NonNull
    public final RoundedImageView view29;
    @NonNull
    public final ConvenientBannerRight view36;
    @NonNull
    public final CardView view35;
    /**
     * Eighteen TextView fields, including view3 and view5 above, share one type; an argument
     * placed in the wrong slot among them compiles and silently binds the field to another view.
     */
    @NonNull
    public final TextView view21;
    @NonNull
    public final TextView view23;
    @NonNull
    public final TextView view25;
    @NonNull
    public final TextView view31;
    @NonNull
    public final TextView view33;
    @NonNull
    public final TextView view16;
    @NonNull
    public final TextView view14;
    @NonNull
    public final TextView view22;
    @NonNull
    public final TextView view24;
    @NonNull
    public final TextView view26;
    @NonNull
    public final TextView view32;
    @NonNull
    public final TextView view34;
    @NonNull
    public final TextView view37;
    @NonNull
    public final TextView view38;
    @NonNull
    public final TextView view12;
    @NonNull
    public final TextView view10;
    @NonNull
    public final RoundedImageView view30;
    /**
     * view9, a ConstraintLayout, is the last field and the last constructor argument, after
     * view30.
     */
    @NonNull
    public final ConstraintLayout view9;

    /**
     * Every parameter is stored as-is in its same-named field, in declaration order;
     * bindingComponent and localFieldCount go to ViewDataBinding before any field is set.
     */
    protected LearningTaskHeaderBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout view15
            , LinearLayout view13
            , LinearLayout view11
            , TextSwitcher view6
            , ConstraintLayout view4
            , TextView view5
            , AvatarView view1
            , TextView view3
            , ShadowTextView view2
            , ConvenientBannerRight view8
            , CardView view7
            , ConstraintLayout view17
            , ConstraintLayout view27
            , RoundedImageView view18
            , RoundedImageView view19
            , RoundedImageView view20
            , RoundedImageView view28
            , RoundedImageView view29
            , ConvenientBannerRight view36
            , CardView view35
            , TextView view21
            , TextView view23
            , TextView view25
            , TextView view31
            , TextView view33
            , TextView view16
            , TextView view14
            , TextView view22
            , TextView view24
            , TextView view26
            , TextView view32
            , TextView view34
            , TextView view37
            , TextView view38
            , TextView view12
            , TextView view10
            , RoundedImageView view30
            , ConstraintLayout view9
    ) {
        super(bindingComponent, root, localFieldCount);
        this.view15 = view15;
        this.view13 = view13;
        this.view11 = view11;
        this.view6 = view6;
        this.view4 = view4;
        this.view5 = view5;
        this.view1 = view1;
        this.view3 = view3;
        this.view2 = view2;
        this.view8 = view8;
        this.view7 = view7;
        this.view17 = view17;
        this.view27 = view27;
        this.view18 = view18;
        this.view19 = view19;
        this.view20 = view20;
        this.view28 = view28;
        this.view29 = view29;
        this.view36 = view36;
        this.view35 = view35;
        this.view21 = view21;
        this.view23 = view23;
        this.view25 = view25;
        this.view31 = view31;
        this.view33 = view33;
        this.view16 = view16;
        this.view14 = view14;
        this.view22 = view22;
        this.view24 = view24;
        this.view26 = view26;
        this.view32 = view32;
        this.view34 = view34;
        this.view37 = view37;
        this.view38 = view38;
        this.view12 = view12;
        this.view10 = view10;
        this.view30 = view30;
        this.view9 = view9;
    }
}
