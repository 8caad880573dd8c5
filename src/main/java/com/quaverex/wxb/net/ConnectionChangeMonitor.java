/*
 * Call register() once. After that, each CONNECTIVITY_ACTION broadcast makes onReceive ask
 * ConnectivityManager for the active network and post true only when one exists and is connected.
 */
package com.quaverex.wxb.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.greenrobot.event.EventBus;

/**
 * Listens for connectivity changes and posts each as a NetworkChangeEvent.
 */
public class ConnectionChangeMonitor extends BroadcastReceiver {

    private final Context context;

    public ConnectionChangeMonitor(Context context) {
        this.context = context;
    }

    public void register() {
        // Registers on the context stored in the constructor, not on the one onReceive later gets.
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network, and the null check turns
        // that into false instead of a crash.
        NetworkInfo info = manager.getActiveNetworkInfo();
        EventBus.getDefault().post(new NetworkChangeEvent(info != null && info.isConnected()));
    }
}
