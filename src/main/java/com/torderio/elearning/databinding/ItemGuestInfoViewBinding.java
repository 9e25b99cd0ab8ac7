package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of one guest row. */
public abstract class ItemGuestInfoViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivHeader;
    @NonNull
    public final android.widget.TextView tvArticleCount;
    @NonNull
    public final android.widget.TextView tvFans;
    @NonNull
    public final android.widget.TextView tvFollow;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.view.View viewHeader;
    @NonNull
    public final android.view.View viewHeaderLine;
    @NonNull
    public final android.view.View viewLine;
    @NonNull
    public final android.webkit.WebView webTip;

    protected ItemGuestInfoViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView ivAvatar
            , android.widget.ImageView ivHeader
            , android.widget.TextView tvArticleCount
            , android.widget.TextView tvFans
            , android.widget.TextView tvFollow
            , android.widget.TextView tvName
            , android.view.View viewHeader
            , android.view.View viewHeaderLine
            , android.view.View viewLine
            , android.webkit.WebView webTip
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivHeader = ivHeader;
        this.tvArticleCount = tvArticleCount;
        this.tvFans = tvFans;
        this.tvFollow = tvFollow;
        this.tvName = tvName;
        this.viewHeader = viewHeader;
        this.viewHeaderLine = viewHeaderLine;
        this.viewLine = viewLine;
        this.webTip = webTip;
    }
}
