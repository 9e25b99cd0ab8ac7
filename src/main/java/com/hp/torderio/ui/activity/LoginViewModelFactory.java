/*
 * Creates view models for a ViewModelProvider: the requested class is tested against three types
 * in order and the first match is built with its no-argument constructor; anything else throws
 * IllegalArgumentException.
 */
package com.hp.torderio.ui.activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.hp.torderio.viewmodel.LoginOneKeyViewModel;
import com.hp.torderio.viewmodel.LoginViewModel;
import com.hp.torderio.viewmodel.fragment.NewDashBoardFragmentViewModel;

public class LoginViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The test also passes for supertypes, so asking for ViewModel.class itself returns a
        // LoginViewModel.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel();
        } else if (modelClass.isAssignableFrom(NewDashBoardFragmentViewModel.class)) {
            return (T) new NewDashBoardFragmentViewModel();
        } else if(modelClass.isAssignableFrom(LoginOneKeyViewModel.class)){
            return (T) new LoginOneKeyViewModel();
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
