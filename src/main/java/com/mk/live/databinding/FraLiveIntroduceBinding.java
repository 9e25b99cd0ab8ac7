/*
 * Holds the views of the live introduction layout: a scroll view, title, date and content text
 * views, and a tag flow layout. It also holds the binding of an included guest-area layout, and it
 * provides bind and inflate factories for R.layout.fra_live_introduce. Unlike the plain views,
 * liveGuest is itself a ViewDataBinding. For that reason the subclass forwards rebinding and
 * pending-binding checks into it.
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

/** Binding of layout/fra_live_introduce: its id'd views. */
public abstract class FraLiveIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final com.hp.torderio.ui.widget.FlowLayoutLeft tagCategoryView;

  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * A child binding rather than a view: its own fields reach the included layout's views, and its
   * root sits inside this tree.
   */
  @NonNull
  public final com.mk.live.databinding.LiveGuestAreaViewBinding liveGuest;

  /**
   * The generated subclass passes the include from slot 6, after the five id'd views in slots 1 to
   * 5.
   */
  protected FraLiveIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ScrollView scrollView, android.widget.TextView tvTitle, android.widget.TextView tvDate, com.hp.torderio.ui.widget.FlowLayoutLeft tagCategoryView, android.widget.TextView tvContent, com.mk.live.databinding.LiveGuestAreaViewBinding liveGuest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
    this.tvDate = tvDate;
    this.tagCategoryView = tagCategoryView;
    this.tvContent = tvContent;
    this.liveGuest = liveGuest;
  }

  public static FraLiveIntroduceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraLiveIntroduceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraLiveIntroduceBinding)bind(component, view, R.layout.fra_live_introduce);
  }

  @NonNull
  public static FraLiveIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and with no parent, so the caller places the root view.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FraLiveIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraLiveIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FraLiveIntroduceBinding)inflateInternal(inflater, R.layout.fra_live_introduce, root, attachToRoot, component);
  }
}
