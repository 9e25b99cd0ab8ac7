/*
 * Gives callers direct fields for the two text views of scroll_text_intouch_layout. The static
 * bind and inflate methods pass that layout id and the default binding component to the data
 * binding runtime and cast what comes back. ScrollTextIntouchLayoutBindingImpl supplies both views
 * to the protected constructor.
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

/** Base binding of scroll_text_intouch_layout: the views with ids that its callers read. */
public abstract class ScrollTextIntouchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView txtCatalog1;

  @NonNull
  public final android.widget.TextView txtCatalog2;

  /**
   * The views arrive in the Impl's slot order: txtCatalog1 from slot 1 and txtCatalog2 from slot
   * 2.
   */
  protected ScrollTextIntouchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView txtCatalog1, android.widget.TextView txtCatalog2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtCatalog1 = txtCatalog1;
    this.txtCatalog2 = txtCatalog2;
  }

  /**
   * Use this for a view tree that was inflated elsewhere from scroll_text_intouch_layout.
   */
  public static ScrollTextIntouchLayoutBinding bind(@NonNull View view) {
    return (ScrollTextIntouchLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.scroll_text_intouch_layout);
  }

  @NonNull
  public static ScrollTextIntouchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached, so root-level layout_ attributes have no parent to resolve
    // against until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollTextIntouchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. False only borrows root for layout
    // parameters.
    return (ScrollTextIntouchLayoutBinding) inflateInternal(inflater, R.layout.scroll_text_intouch_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
