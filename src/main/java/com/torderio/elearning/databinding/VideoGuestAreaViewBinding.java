package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the guests and introduction tab of the series page. */
public abstract class VideoGuestAreaViewBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View downloadArea;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView downloadRecycler;
    @NonNull
    public final android.view.View guestArea;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView guestRecycler;
    @NonNull
    public final android.view.View introLayout;
    @NonNull
    public final android.webkit.WebView introWebView;

    protected VideoGuestAreaViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View downloadArea
            , androidx.recyclerview.widget.RecyclerView downloadRecycler
            , android.view.View guestArea
            , androidx.recyclerview.widget.RecyclerView guestRecycler
            , android.view.View introLayout
            , android.webkit.WebView introWebView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.downloadArea = downloadArea;
        this.downloadRecycler = downloadRecycler;
        this.guestArea = guestArea;
        this.guestRecycler = guestRecycler;
        this.introLayout = introLayout;
        this.introWebView = introWebView;
    }
}
