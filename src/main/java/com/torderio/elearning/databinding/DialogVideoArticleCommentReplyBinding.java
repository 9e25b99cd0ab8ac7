/*
 * Abstract holder of the six text views of the comment reply sheet, each set once by the protected
 * constructor and never reassigned. DialogVideoArticleCommentReplyBindingImpl supplies them from
 * the view array that mapBindings builds.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Action sheet of a series comment reply: its text, then copy, reply, report, delete and cancel. */
public abstract class DialogVideoArticleCommentReplyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvCopy;
    @NonNull
    public final android.widget.TextView tvReply;
    @NonNull
    public final android.widget.TextView tvReport;
    @NonNull
    public final android.widget.TextView tvDelete;
    @NonNull
    public final android.widget.TextView tvCancel;

    /**
     * Views arrive in the order content, copy, reply, report, delete, cancel. The subclass passes
     * array slots 1 to 6 in that same order, so reordering either side swaps views between fields.
     */
    protected DialogVideoArticleCommentReplyBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView tvContent,
            android.widget.TextView tvCopy,
            android.widget.TextView tvReply,
            android.widget.TextView tvReport,
            android.widget.TextView tvDelete,
            android.widget.TextView tvCancel) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
        this.tvCopy = tvCopy;
        this.tvReply = tvReply;
        this.tvReport = tvReport;
        this.tvDelete = tvDelete;
        this.tvCancel = tvCancel;
    }
}
