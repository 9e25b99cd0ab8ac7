/*
 * Holds the typed views of one reply row so an adapter can set them directly. The constructor
 * passes the component, root and local field count to ViewDataBinding, then stores the nine views
 * in final fields that stay fixed for the binding's life.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** One reply row of the series comment details sheet. */
public abstract class ItemVideoCommentDetailsShowBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.TextView tvAuthorName;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvLikeCount;
    @NonNull
    public final android.widget.TextView tvReply;
    @NonNull
    public final android.widget.TextView tvReplyCount;
    @NonNull
    public final android.view.View viewBottomLine;
    @NonNull
    public final android.view.View viewBottomSpace;

    /**
     * Parameter order must match the order in which the generated subclass casts its bindings
     * slots. Seven of the nine are TextView or plain View, so a mismatch compiles and silently
     * swaps fields.
     */
    protected ItemVideoCommentDetailsShowBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView ivAvatar,
            android.widget.TextView tvAuthorName,
            android.widget.TextView tvTime,
            android.widget.TextView tvContent,
            android.widget.TextView tvLikeCount,
            android.widget.TextView tvReply,
            android.widget.TextView tvReplyCount,
            android.view.View viewBottomLine,
            android.view.View viewBottomSpace) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvAuthorName = tvAuthorName;
        this.tvTime = tvTime;
        this.tvContent = tvContent;
        this.tvLikeCount = tvLikeCount;
        this.tvReply = tvReply;
        this.tvReplyCount = tvReplyCount;
        this.viewBottomLine = viewBottomLine;
        this.viewBottomSpace = viewBottomSpace;
    }
}
