/*
 * Abstract binding of the guest info item, holding ten views: avatar and header images, article
 * count, fans, follow and name texts, three plain views and a WebView. Callers either inflate the
 * layout through the static inflate methods or wrap an existing view with bind. Both paths end in
 * constructing the Impl subclass with DataBindingUtil's default component.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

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

    /**
     * Views arrive in the same order as the fields below, so a subclass must pass them in that
     * order; swapped views of the same type still compile.
     */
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

    @NonNull
    public static ItemGuestInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The short form passes no parent, so the inflated root's layout_ attributes get no parent
        // to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuestInfoViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached, so the binding can be built before any parent
        // holds it.
        View root = inflater.inflate(R.layout.item_guest_info_view, parent, false);
        // Attaching happens only when it is requested and a parent exists; a null parent with
        // attachToParent true just returns the unattached binding.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemGuestInfoViewBinding bind(@NonNull View view) {
        // getDefaultComponent returns whatever component was set app-wide, or null when none was
        // set.
        return new ItemGuestInfoViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
