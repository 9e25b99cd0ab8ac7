/*
 * Declares the typed binding for fragment_login_new, holding nineteen final fields. Most are
 * views; includeCode is a nested InputCodeViewItemBinding. FragmentLoginNewBindingImpl fills them
 * through the one constructor in a fixed order. The class declares no inflate or bind helpers, so
 * instances come from the subclass or from binding lookup by layout id.
 */
package com.hp.torderio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The password / SMS login screen.
 */
public abstract class FragmentLoginNewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCode;

  @NonNull
  public final android.widget.TextView btnLogin;

  @NonNull
  public final android.widget.TextView btnResetPwd;

  /**
   * A separate binding object for an included layout rather than a view;
   * FragmentLoginNewBindingImpl builds it from the include_code view.
   */
  @NonNull
  public final InputCodeViewItemBinding includeCode;

  /**
   * Holds the et_password view, mapped to slot 5.
   */
  @NonNull
  public final com.torderio.elearning.ui.widget.CleanableEditText etPassword;

  /**
   * Holds the et_account view, mapped to slot 6.
   */
  @NonNull
  public final com.torderio.elearning.ui.widget.CleanableEditText etAccount;

  @NonNull
  public final android.widget.ImageView imgArrow;

  @NonNull
  public final android.widget.ImageView imgCheck;

  @NonNull
  public final android.widget.ImageView imgClose;

  @NonNull
  public final android.widget.ImageView imgSeePwd;

  /**
   * Typed as plain View because the subclass casts its slot to View only.
   */
  @NonNull
  public final android.view.View lineAccount;

  @NonNull
  public final android.widget.LinearLayout llPassword;

  /**
   * Plain View, like lineAccount.
   */
  @NonNull
  public final android.view.View linePassword;

  @NonNull
  public final android.widget.TextView tvPasswordLabel;

  @NonNull
  public final android.widget.RelativeLayout rlLoginWeChat;

  @NonNull
  public final android.widget.TextView tvPrivacyPolicy;

  /**
   * Holds tv_user_agreement, a different view from tvUserAgreements below; each has its own id and
   * slot.
   */
  @NonNull
  public final android.widget.TextView tvUserAgreement;

  @NonNull
  public final android.widget.TextView tvUserAgreements;

  @NonNull
  public final android.widget.TextView tvAccountLabel;

  /**
   * The parameter order must match the argument order in FragmentLoginNewBindingImpl. Swapping two
   * parameters of the same type, such as etPassword and etAccount, would still compile but put
   * each view in the wrong field.
   */
  protected FragmentLoginNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCode, android.widget.TextView btnLogin, android.widget.TextView btnResetPwd, InputCodeViewItemBinding includeCode, com.torderio.elearning.ui.widget.CleanableEditText etPassword, com.torderio.elearning.ui.widget.CleanableEditText etAccount, android.widget.ImageView imgArrow, android.widget.ImageView imgCheck, android.widget.ImageView imgClose, android.widget.ImageView imgSeePwd, android.view.View lineAccount, android.widget.LinearLayout llPassword, android.view.View linePassword, android.widget.TextView tvPasswordLabel, android.widget.RelativeLayout rlLoginWeChat, android.widget.TextView tvPrivacyPolicy, android.widget.TextView tvUserAgreement, android.widget.TextView tvUserAgreements, android.widget.TextView tvAccountLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCode = btnCode;
    this.btnLogin = btnLogin;
    this.btnResetPwd = btnResetPwd;
    this.includeCode = includeCode;
    this.etPassword = etPassword;
    this.etAccount = etAccount;
    this.imgArrow = imgArrow;
    this.imgCheck = imgCheck;
    this.imgClose = imgClose;
    this.imgSeePwd = imgSeePwd;
    this.lineAccount = lineAccount;
    this.llPassword = llPassword;
    this.linePassword = linePassword;
    this.tvPasswordLabel = tvPasswordLabel;
    this.rlLoginWeChat = rlLoginWeChat;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserAgreements = tvUserAgreements;
    this.tvAccountLabel = tvAccountLabel;
  }
}
