package com.torderio.elearning.viewmodels.message;

import android.content.Context;

import toast.ToastPresenter;

/** Shows a page's short messages (the toast presenter, for the web lesson client). */
public class MessageViewModel extends ToastPresenter {
    public MessageViewModel(Context context) {
        super(context);
    }
}
