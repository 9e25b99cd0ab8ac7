/*
 * Holds the seven child views of layout dialog_file_share_view, among them the rvApps
 * RecyclerView, and provides inflate and bind factories that return a
 * DialogFileShareViewBindingImpl. That subclass resolves each view by id and passes it to the
 * protected constructor, which stores them in final fields for callers to configure.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the file share dialog. */
public abstract class DialogFileShareViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivCover;
    /**
     * Typed as RecyclerView, so an adapter and a layout manager can be set on it without a cast.
     */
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

    /**
     * Shortcut for inflating with no parent and no attachment.
     */
    @NonNull
    public static DialogFileShareViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFileShareViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards keeps the parent's layout parameters
        // while skipping the add when parent is null.
        View root = inflater.inflate(R.layout.dialog_file_share_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogFileShareViewBinding bind(@NonNull View view) {
        return new DialogFileShareViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
