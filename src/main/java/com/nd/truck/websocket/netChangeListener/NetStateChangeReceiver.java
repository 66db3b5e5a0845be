/*
 * Uses one shared receiver and a static listener list. register attaches INSTANCE for connectivity
 * broadcasts, and each connectivity broadcast is turned by getNetworkType into a type or null and
 * handed to the listeners. Listeners are added and removed through the static methods apart from
 * registration, so a listener hears nothing until register has been called with some context.
 * unregister should be given that same context.
 */
package com.nd.truck.websocket.netChangeListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.net.listener.NetworkChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity broadcasts and tells every added listener the new network type, or that
 * the network is gone.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    public static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    public static final List<NetworkChangeListener> listeners = new ArrayList<>();

    public static void register(Context context) {
        context.registerReceiver(INSTANCE, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unregister(Context context) {
        // Unregistering a receiver that was never registered, or unregistering it twice, throws
        // IllegalArgumentException; it is swallowed so unregister can be called freely.
        try {
            context.unregisterReceiver(INSTANCE);
        } catch (IllegalArgumentException e) {
            // Not registered with this context.
        }
    }

    /**
     * Null is ignored and a listener already present is not added again, so each listener is told
     * once per broadcast.
     */
    public static void addListener(NetworkChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkType type = getNetworkType(context);
        // Iterates a copy so a listener may add or remove listeners during its callback without a
        // ConcurrentModificationException.
        for (NetworkChangeListener listener : new ArrayList<>(listeners)) {
            if (type == null) {
                listener.onNetworkLost();
            } else {
                listener.onNetworkChanged(type);
            }
        }
    }

    /**
     * The connected network's type, or null when there is none.
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        // Any connected type other than these three maps to OTHER.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.ETHERNET;
            default:
                return NetworkType.OTHER;
        }
    }
}
