/*
 * Final view model holding a private LiveData for an unread count, which starts with no value, and
 * a constant id string; nothing in the class reads or updates either.
 */
package com.torderio.elearning.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.hp.torderio.model.dashboard.ECollegeUnreadCount;
import com.hp.torderio.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class BaseVideoVerticalSceenViewModel extends BaseViewModel {
    @NotNull
    private MutableLiveData<ECollegeUnreadCount> unreadCount= new MutableLiveData<>();
    @NotNull
    private final String dashboardDataId = "dashborad_data_Id";

}
