/*
 * Exposes the two text views of scroll_text_layout, txtCatalog1 and txtCatalog2, as public fields.
 * bind wraps an existing tree and the two inflate methods create one, all through the data binding
 * runtime with this layout id and the default component. The protected constructor receives the
 * views from ScrollTextLayoutBindingImpl.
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

/** Base binding of scroll_text_layout: the views with ids that its callers read. */
public abstract class ScrollTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView txtCatalog1;

  @NonNull
  public final android.widget.TextView txtCatalog2;

  /**
   * txtCatalog1 is taken from slot 1 and txtCatalog2 from slot 2 of the Impl's array.
   */
  protected ScrollTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView txtCatalog1, android.widget.TextView txtCatalog2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtCatalog1 = txtCatalog1;
    this.txtCatalog2 = txtCatalog2;
  }

  /**
   * Only for a view inflated from scroll_text_layout. The runtime result is cast to this type.
   */
  public static ScrollTextLayoutBinding bind(@NonNull View view) {
    return (ScrollTextLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.scroll_text_layout);
  }

  @NonNull
  public static ScrollTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the caller must add
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lets the root's layout_ attributes resolve without
    // adding the view.
    return (ScrollTextLayoutBinding) inflateInternal(inflater, R.layout.scroll_text_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
