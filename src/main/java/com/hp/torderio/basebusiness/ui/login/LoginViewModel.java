/*
 * Shares login state with observers through two LiveData fields, and owns a progress dialog that
 * initProgressDialog must create before it is used.
 */
package com.hp.torderio.basebusiness.ui.login;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import loginstate.LoginEvent;
import loginstate.LoginState;

public class LoginViewModel extends ViewModel {

  public MutableLiveData<LoginState> loginStateLiveData = new MutableLiveData<LoginState>();

  public MutableLiveData<LoginEvent> loginResultLiveData = new MutableLiveData<LoginEvent>();

  public ProgressDialog progressDialog;

  private Context context;

  public void initProgressDialog(Context context) {
    this.context = context.getApplicationContext();
    progressDialog = new ProgressDialog(context);
    // Taps outside the dialog will not dismiss it.
    progressDialog.setCanceledOnTouchOutside(false);
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Released when the ViewModel is cleared so neither outlives its owner.
    progressDialog = null;
    context = null;
  }
}
