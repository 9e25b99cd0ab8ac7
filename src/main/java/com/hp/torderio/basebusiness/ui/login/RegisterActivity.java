/*
 * Registration screen reachable through the router path on the class. onCreate sets the register
 * layout, gets an activity-scoped LoginViewModel from LoginViewModelFactory, builds its progress
 * dialog with this activity, then calls initView(true); the widget, click, listener and action bar
 * hooks are empty.
 */
package com.hp.torderio.basebusiness.ui.login;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hp.torderio.BaseActivity;

import businessres.LayoutIds;

import org.jetbrains.annotations.Nullable;

@Route(path = "/login/RegisterActivity")
public final class RegisterActivity extends BaseActivity implements View.OnClickListener {

  @Nullable
  private LoginViewModel viewModel;

  @Override
  protected void initWidget() {
  }

  @Override
  public void onClick(@Nullable View view) {
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(LayoutIds.activity_register);
    // The provider keeps one instance per activity, reused across configuration changes.
    this.viewModel = ViewModelProviders.of(this, new LoginViewModelFactory()).get(
            LoginViewModel.class);
    if (viewModel != null) {
      viewModel.initProgressDialog(this);
    }
    this.initView(true);
  }

  @Override
  protected void initListener() {
  }

  @Override
  protected void initActionBar() {
  }


}
