/*
 * Makes the five views of source_sub_item that carry ids available as public fields: the
 * viewcontent frame, icon, type, text and more. The static methods go through the data binding
 * runtime with this layout id and the default component, casting the returned binding.
 * SourceSubItemBindingImpl finds the views and passes them to the protected constructor in slot
 * order.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.R;

/** Base binding of source_sub_item: the views with ids that its callers read. */
public abstract class SourceSubItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout viewcontent;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView type;

  @NonNull
  public final android.widget.TextView text;

  @NonNull
  public final android.widget.TextView more;

  /**
   * The arguments come from slots 1 to 5 in the order viewcontent, icon, type, text, more.
   */
  protected SourceSubItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout viewcontent, android.widget.ImageView icon, android.widget.TextView type, android.widget.TextView text, android.widget.TextView more) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewcontent = viewcontent;
    this.icon = icon;
    this.type = type;
    this.text = text;
    this.more = more;
  }

  /**
   * For a tree already inflated from source_sub_item.
   */
  public static SourceSubItemBinding bind(@NonNull View view) {
    return (SourceSubItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.source_sub_item);
  }

  @NonNull
  public static SourceSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout_ attributes stay
    // unresolved until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SourceSubItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root. False uses root only for layout parameters.
    return (SourceSubItemBinding) inflateInternal(inflater, R.layout.source_sub_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
