package com.torderio.elearning.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the course introduction tab: a web view showing the introduction's HTML. */
public abstract class CourseItemIntroductionBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    protected CourseItemIntroductionBinding(Object bindingComponent, View root, int localFieldCount, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
