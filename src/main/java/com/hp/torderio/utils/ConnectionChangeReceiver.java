package com.hp.torderio.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells its listener, on each connectivity broadcast, whether the device is online. */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    public interface OnNetworkChangeListener {
        void onNetWorkChange(boolean type);
    }

    private OnNetworkChangeListener listener;

    public void setOnNetworkChangeListener(OnNetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (listener != null) {
            listener.onNetWorkChange(info != null && info.isConnected());
        }
    }
}
