/*
 * Exposes the title, content and two button TextViews of dialog_tag_edit as final fields. Static
 * bind and inflate methods look up the binding for that layout through DataBindingUtil's default
 * component. A subclass supplies the views once through the protected constructor.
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

/** Base binding of dialog_tag_edit: the views with ids that its callers read. */
public abstract class DialogTagEditBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView txtContent;

  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnOk;

  /**
   * Parameter order follows bindings[1] to bindings[4] in DialogTagEditBindingImpl: tvTitle,
   * txtContent, btnCancel, btnOk.
   */
  protected DialogTagEditBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView txtContent, android.widget.TextView btnCancel, android.widget.TextView btnOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.txtContent = txtContent;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  public static DialogTagEditBinding bind(@NonNull View view) {
    // The layout id passed here selects the binding class, so view should come from
    // dialog_tag_edit.
    return (DialogTagEditBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_tag_edit);
  }

  @NonNull
  public static DialogTagEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTagEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DialogTagEditBinding) inflateInternal(inflater, R.layout.dialog_tag_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
