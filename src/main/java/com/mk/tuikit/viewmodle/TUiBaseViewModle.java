/*
 * Base for these page view models. It holds the root layout, which a subclass creates in
 * createView and must set before initView runs. onFront is an empty hook that subclasses override
 * to refresh.
 */
package com.mk.tuikit.viewmodle;

import android.view.ViewGroup;

import com.hp.torderio.viewmodel.BaseViewModel;
import com.mk.tuikit.view.TUiPageLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TUiBaseViewModle extends BaseViewModel {

    @Nullable
    private TUiPageLayout rootView;

    @NotNull
    public abstract TUiPageLayout createView(@Nullable ViewGroup mGroup);

    public abstract void initView();

    public void onFront() {

    }

    @Nullable
    public final TUiPageLayout getRootView() {
        return rootView;
    }

    public final void setRootView(@Nullable TUiPageLayout rootView) {
        this.rootView = rootView;
    }
}
