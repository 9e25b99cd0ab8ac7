/*
 * Exposes the back image, the LinearLayout rows, the Switch and the logout TextView of
 * fragment_settings_view as final fields. Static bind and inflate methods hand back the concrete
 * binding for that layout through DataBindingUtil's default component.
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

/** Base binding of fragment_settings_view: the views with ids that its callers read. */
public abstract class FragmentSettingsViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgBack;

  /**
   * linBind, linSister, linHelp, linPrivacy and linCancel are all LinearLayouts, from slots 2, 4,
   * 5, 6 and 7.
   */
  @NonNull
  public final android.widget.LinearLayout linBind;

  /**
   * The only Switch here, from slot 3; a different widget class under switch_push_setting would
   * make the cast in the subclass fail.
   */
  @NonNull
  public final android.widget.Switch switchPushSetting;

  @NonNull
  public final android.widget.LinearLayout linSister;

  @NonNull
  public final android.widget.LinearLayout linHelp;

  @NonNull
  public final android.widget.LinearLayout linPrivacy;

  @NonNull
  public final android.widget.LinearLayout linCancel;

  @NonNull
  public final android.widget.TextView logout;

  /**
   * Parameters come in slot order 1 to 8 as cast in FragmentSettingsViewBindingImpl. The five
   * LinearLayout parameters can be swapped without a compile error, so their order matters.
   */
  protected FragmentSettingsViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgBack, android.widget.LinearLayout linBind, android.widget.Switch switchPushSetting, android.widget.LinearLayout linSister, android.widget.LinearLayout linHelp, android.widget.LinearLayout linPrivacy, android.widget.LinearLayout linCancel, android.widget.TextView logout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.linBind = linBind;
    this.switchPushSetting = switchPushSetting;
    this.linSister = linSister;
    this.linHelp = linHelp;
    this.linPrivacy = linPrivacy;
    this.linCancel = linCancel;
    this.logout = logout;
  }

  public static FragmentSettingsViewBinding bind(@NonNull View view) {
    return (FragmentSettingsViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_settings_view);
  }

  @NonNull
  public static FragmentSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (FragmentSettingsViewBinding) inflateInternal(inflater, R.layout.fragment_settings_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
