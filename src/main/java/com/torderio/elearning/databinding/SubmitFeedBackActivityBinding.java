/*
 * Declares the references of the feedback submission screen. They are header and title
 * sub-bindings, a form of layouts holding a type TextView, an EditText, a count TextView, a
 * RecyclerView and a submit TextView, and a success sub-binding. SubmitFeedBackActivityBindingImpl
 * fills them from one mapBindings pass.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SubmitFeedBackActivityBinding extends ViewDataBinding {
    /**
     * Header, title and success are separate bindings over their own views, so their inner views
     * are read through those objects.
     */
    @NonNull
    public final SubmitFeedbackHeaderBinding headerBar;
    @NonNull
    public final SubmitFeedbackTitleBinding titleBar;
    @NonNull
    public final android.widget.LinearLayout submitView;
    @NonNull
    public final android.widget.LinearLayout typeLayout;
    @NonNull
    public final android.widget.TextView tvType;
    @NonNull
    public final android.widget.LinearLayout editLayout;
    @NonNull
    public final android.widget.EditText etContent;
    @NonNull
    public final android.widget.TextView tvCount;
    /**
     * This is the androidx RecyclerView, not the pull-to-refresh list used by the comment sheet.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView btnSubmit;
    /**
     * Like headerBar and titleBar, the implementation stores null here when mapBindings found no
     * view for it.
     */
    @NonNull
    public final SubmitFeedbackSuccessBinding successLayout;

    protected SubmitFeedBackActivityBinding(Object bindingComponent, View root, int localFieldCount
            , SubmitFeedbackHeaderBinding headerBar
            , SubmitFeedbackTitleBinding titleBar
            , android.widget.LinearLayout submitView
            , android.widget.LinearLayout typeLayout
            , android.widget.TextView tvType
            , android.widget.LinearLayout editLayout
            , android.widget.EditText etContent
            , android.widget.TextView tvCount
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.TextView btnSubmit
            , SubmitFeedbackSuccessBinding successLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerBar = headerBar;
        this.titleBar = titleBar;
        this.submitView = submitView;
        this.typeLayout = typeLayout;
        this.tvType = tvType;
        this.editLayout = editLayout;
        this.etContent = etContent;
        this.tvCount = tvCount;
        this.recyclerView = recyclerView;
        this.btnSubmit = btnSubmit;
        this.successLayout = successLayout;
    }
}
