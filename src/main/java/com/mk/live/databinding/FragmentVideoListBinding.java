/*
 * Holds ten views of the video list layout, among them a RecyclerView, a MaterialRefreshLayout, a
 * Button and three LinearLayouts. It exposes static bind and inflate factories for
 * R.layout.fragment_video_list. The protected constructor assigns every field exactly once, and a
 * generated subclass supplies the views after matching them by id. All factories go through the
 * data-binding runtime with this layout id and fall back to the default component from
 * DataBindingUtil when none is given.
 */
package com.mk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mk.live.R;

/** Binding of layout/fragment_video_list: its id'd views. */
public abstract class FragmentVideoListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout actionBar;

  @NonNull
  public final android.widget.TextView btnBack;

  @NonNull
  public final android.widget.LinearLayout emptyContent;

  @NonNull
  public final android.widget.ImageView imgBack;

  @NonNull
  public final android.widget.LinearLayout leftContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final android.widget.Button refreshBtn;

  @NonNull
  public final com.mk.widget.refresh.MaterialRefreshLayout refreshContent;

  @NonNull
  public final android.widget.LinearLayout rightContent;

  @NonNull
  public final android.widget.TextView webTitle;

  /**
   * Parameters follow alphabetical field order. Several share a type (three LinearLayouts, two
   * TextViews), so passing them out of order would compile yet bind the wrong views.
   */
  protected FragmentVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout actionBar, android.widget.TextView btnBack, android.widget.LinearLayout emptyContent, android.widget.ImageView imgBack, android.widget.LinearLayout leftContent, androidx.recyclerview.widget.RecyclerView list, android.widget.Button refreshBtn, com.mk.widget.refresh.MaterialRefreshLayout refreshContent, android.widget.LinearLayout rightContent, android.widget.TextView webTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.emptyContent = emptyContent;
    this.imgBack = imgBack;
    this.leftContent = leftContent;
    this.list = list;
    this.refreshBtn = refreshBtn;
    this.refreshContent = refreshContent;
    this.rightContent = rightContent;
    this.webTitle = webTitle;
  }

  /**
   * Wraps an existing view tree inflated from fragment_video_list, using the default component.
   */
  public static FragmentVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVideoListBinding)bind(component, view, R.layout.fragment_video_list);
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the root view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the generic result, relying on the runtime mapping fragment_video_list to a subclass
    // of this type.
    return (FragmentVideoListBinding)inflateInternal(inflater, R.layout.fragment_video_list, root, attachToRoot, component);
  }
}
