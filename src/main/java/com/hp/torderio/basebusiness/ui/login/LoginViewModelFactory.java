/*
 * Hands ViewModelProvider a new LoginViewModel for any requested class it is assignable to, such
 * as LoginViewModel or ViewModel itself.
 */
package com.hp.torderio.basebusiness.ui.login;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds this package's LoginViewModel for the account screens.
 */
public class LoginViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel();
        }
        // Any other class fails here instead of returning null.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
