/*
 * Declares the download list page's views as public final fields: a title bar binding, content and
 * root containers, the pull-to-load list, loading indicators and action buttons. A subclass passes
 * all ten to the constructor in a fixed order, and the constructor assigns each one to its field
 * with no lookups or aliases.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDowloadListBinding extends ViewDataBinding {
    /**
     * A nested binding rather than a view; the subclass builds it from the title bar view with
     * DownloadTitleBarBinding.bind.
     */
    @NonNull
    public final DownloadTitleBarBinding titleBar;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView downloadList;
    @NonNull
    public final android.widget.ProgressBar loadingBar;
    @NonNull
    public final android.widget.TextView loadingText;
    @NonNull
    public final android.widget.TextView gotoDownload;
    @NonNull
    public final android.widget.TextView selectAllButton;
    @NonNull
    public final android.widget.TextView deleteButton;
    @NonNull
    public final android.widget.Button testButton;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Parameters arrive in field order; four share the TextView type, so swapping them still
     * compiles but binds the wrong view.
     */
    protected ActivityDowloadListBinding(Object bindingComponent, View root, int localFieldCount
            , DownloadTitleBarBinding titleBar
            , android.widget.LinearLayout contentLayout
            , com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView downloadList
            , android.widget.ProgressBar loadingBar
            , android.widget.TextView loadingText
            , android.widget.TextView gotoDownload
            , android.widget.TextView selectAllButton
            , android.widget.TextView deleteButton
            , android.widget.Button testButton
            , android.widget.LinearLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.contentLayout = contentLayout;
        this.downloadList = downloadList;
        this.loadingBar = loadingBar;
        this.loadingText = loadingText;
        this.gotoDownload = gotoDownload;
        this.selectAllButton = selectAllButton;
        this.deleteButton = deleteButton;
        this.testButton = testButton;
        this.rootLayout = rootLayout;
    }
}
