/*
 * Abstract binding that exposes nine views as public final fields set once by its only
 * constructor; it has no factory methods, so instances come from a subclass that supplies the
 * views.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProcessingItemInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.widget.ImageView imgDown;
    @NonNull
    public final android.widget.ProgressBar progressView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout emptyLayout;
    @NonNull
    public final android.widget.TextView tvEmpty;
    @NonNull
    public final android.view.View listFooter;
    @NonNull
    public final android.view.View emptyFooter;

    /**
     * Parameters follow field declaration order, tvTitle first and emptyFooter last; the two
     * footers are both plain View and tvTitle, tvCount and tvEmpty are all TextView, so swapping
     * any of these still compiles.
     */
    protected ProcessingItemInfoBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView tvTitle
            , android.widget.TextView tvCount
            , android.widget.ImageView imgDown
            , android.widget.ProgressBar progressView
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.LinearLayout emptyLayout
            , android.widget.TextView tvEmpty
            , android.view.View listFooter
            , android.view.View emptyFooter
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvCount = tvCount;
        this.imgDown = imgDown;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.tvEmpty = tvEmpty;
        this.listFooter = listFooter;
        this.emptyFooter = emptyFooter;
    }
}
