package com.mk.tuikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mk.tuikit.viewmodle.TUiBaseViewModle;

/**
 * The root view of a chat page (conversation list, contacts); it holds the page's view model.
 */
public class TUiPageLayout extends FrameLayout {

    private TUiBaseViewModle viewModel;

    public TUiPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TUiBaseViewModle getViewModel() {
        return viewModel;
    }

    public void setViewModel(TUiBaseViewModle viewModel) {
        this.viewModel = viewModel;
    }
}
