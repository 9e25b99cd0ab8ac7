/*
 * Holds the views of the photo preview screen: two image views, a photo pager, the root
 * RelativeLayout, and two text views for the page index and the page total. Every field is final
 * and set once from the constructor; no included layouts or variables are declared.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ui.widget.PhotoViewPager;

public abstract class ActivityPreviewPostPhotoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final PhotoViewPager photoPager;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView pageIndexText;
    @NonNull
    public final TextView pageTotalText;

    /**
     * Several arguments share a type, so a swapped order would still compile. The subclass's slot
     * casts must follow this exact sequence.
     */
    protected ActivityPreviewPostPhotoBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView leftImage
        , ImageView rightImage
        , PhotoViewPager photoPager
        , RelativeLayout rootLayout
        , TextView pageIndexText
        , TextView pageTotalText
         ) {
        super(bindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.photoPager = photoPager;
        this.rootLayout = rootLayout;
        this.pageIndexText = pageIndexText;
        this.pageTotalText = pageTotalText;
    }

}
