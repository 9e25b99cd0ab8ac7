/*
 * Abstract data-binding holder that exposes eleven views as public final fields, each set once in
 * the constructor and never reassigned. A subclass locates the views and passes them in together
 * with the binding component, the root and the count of observed local fields. Those three go
 * straight to ViewDataBinding, which owns the root and the rebinding machinery. Callers then reach
 * each section's layout, icon, title and list directly through the fields.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.ui.widget.NestedScrollWebView;

/**
 * Binding of the guests and introduction tab of the series page: the introduction (header layout
 * and web view), then the downloads (first section) and the guests (second section).
 */
public abstract class VideoGuestAreaViewBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout downloadArea;
    @NonNull
    public final ConstraintLayout guestArea;
    @NonNull
    public final ConstraintLayout introLayout;
    @NonNull
    public final RecyclerView downloadRecycler;
    @NonNull
    public final RecyclerView guestRecycler;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView downloadIcon;
    @NonNull
    public final ImageView guestIcon;
    @NonNull
    public final TextView downloadTitle;
    @NonNull
    public final TextView guestTitle;
    @NonNull
    public final NestedScrollWebView introWebView;

    /**
     * Views must arrive in exactly this parameter order. Several parameters share a type (three
     * ConstraintLayouts, two RecyclerViews, three ImageViews, two TextViews), so swapped arguments
     * would compile and bind the wrong view without any error.
     */
    protected VideoGuestAreaViewBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout downloadArea, ConstraintLayout guestArea, ConstraintLayout introLayout,
            RecyclerView downloadRecycler, RecyclerView guestRecycler, ImageView closeImage,
            ImageView downloadIcon, ImageView guestIcon, TextView downloadTitle, TextView guestTitle,
            NestedScrollWebView introWebView) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.downloadArea = downloadArea;
        this.guestArea = guestArea;
        this.introLayout = introLayout;
        this.downloadRecycler = downloadRecycler;
        this.guestRecycler = guestRecycler;
        this.closeImage = closeImage;
        this.downloadIcon = downloadIcon;
        this.guestIcon = guestIcon;
        this.downloadTitle = downloadTitle;
        this.guestTitle = guestTitle;
        this.introWebView = introWebView;
    }
}
