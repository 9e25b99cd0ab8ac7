package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the file share dialog. */
public abstract class DialogFileShareViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvApps;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvFileInfo;
    @NonNull
    public final android.widget.TextView tvFileName;
    @NonNull
    public final android.widget.TextView tvSave;

    protected DialogFileShareViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView ivClose
            , android.widget.ImageView ivCover
            , androidx.recyclerview.widget.RecyclerView rvApps
            , android.widget.TextView tvCancel
            , android.widget.TextView tvFileInfo
            , android.widget.TextView tvFileName
            , android.widget.TextView tvSave
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.rvApps = rvApps;
        this.tvCancel = tvCancel;
        this.tvFileInfo = tvFileInfo;
        this.tvFileName = tvFileName;
        this.tvSave = tvSave;
    }
}
