/*
 * Exposes nine views of layout dialog_full_video_share_view as final fields: the cover image, the
 * title and size texts, the root layout and five other plain View children. inflate loads the
 * layout and hands the root to bind, which constructs DialogFullVideoShareViewBindingImpl. That
 * subclass finds each view by id and passes them to the protected constructor in the order its
 * parameters are declared.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the full-screen video share dialog. */
public abstract class DialogFullVideoShareViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView coverImage;
    /**
     * Found through findViewById on the root, which also matches the root itself if it carries id
     * root_layout, so this field and getRoot may be the same view.
     */
    @NonNull
    public final android.view.View rootLayout;
    @NonNull
    public final android.view.View saveVideo;
    @NonNull
    public final android.view.View shareMore;
    @NonNull
    public final android.view.View sharePassword;
    @NonNull
    public final android.widget.TextView sizeText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.view.View wechatFriend;
    @NonNull
    public final android.view.View wechatMoments;

    /**
     * The ImageView and TextView parameters are typed so content can be set on them; the rest
     * arrive as plain View.
     */
    protected DialogFullVideoShareViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView coverImage
            , android.view.View rootLayout
            , android.view.View saveVideo
            , android.view.View shareMore
            , android.view.View sharePassword
            , android.widget.TextView sizeText
            , android.widget.TextView titleText
            , android.view.View wechatFriend
            , android.view.View wechatMoments
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.rootLayout = rootLayout;
        this.saveVideo = saveVideo;
        this.shareMore = shareMore;
        this.sharePassword = sharePassword;
        this.sizeText = sizeText;
        this.titleText = titleText;
        this.wechatFriend = wechatFriend;
        this.wechatMoments = wechatMoments;
    }

    @NonNull
    public static DialogFullVideoShareViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFullVideoShareViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent only for layout parameters; attaching, if any, happens
        // through addView below.
        View root = inflater.inflate(R.layout.dialog_full_video_share_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogFullVideoShareViewBinding bind(@NonNull View view) {
        return new DialogFullVideoShareViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
