/*
 * Turns Android connectivity broadcasts into app events for an AppEventListener: 3 when the
 * network becomes connected and 2 when it drops. register() keeps weak references to the
 * application context and listener, subscribes to the connectivity action and caches the
 * ConnectivityManager. onReceive() then hands each matching broadcast to updateNetworkState, which
 * dispatches only when the stored connected flag flips. Registration state and dispatch share one
 * lock, so after unregister() no further events reach the listener.
 */
package com.aliyun.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.lang.ref.WeakReference;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private ConnectivityManager connectivityManager;
    /**
     * Starts false, so a first broadcast reporting a connected network sends event 3, while a
     * first broadcast reporting no network sends nothing.
     */
    private boolean connected = false;

    private boolean registered = false;
    private final Object lock = new Object();

    /**
     * Weak references, so the receiver does not keep the context or listener alive; once the
     * listener is collected, dispatches are dropped.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<AppEventListener> listenerRef;

    /**
     * The listener is called while the lock is held, which keeps it from running after
     * unregister() has cleared the listener.
     */
    private void dispatchNetworkEvent(int event) {
        synchronized (lock) {
            if (!registered) {
                return;
            }
            if (listenerRef == null) {
                return;
            }
            AppEventListener appEventListener = listenerRef.get();
            if (appEventListener == null) {
                return;
            }
            appEventListener.notifyAppEvent(event);
        }
    }

    private void updateNetworkState(Context context) {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (connectivityManager == null) {
            Log.e("ImSDK", "network changed, connectivityManager is null");
            return;
        }

        NetworkInfo networkInfo = null;
        // A failing query is logged and treated like no active network, which counts as
        // disconnected.
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean networkConnected = false;
        if (networkInfo != null) {
            networkConnected = networkInfo.isConnected();
            Log.i("ImSDK", "networkConnected: " + networkConnected + ", current network: " + networkInfo);
        } else {
            Log.e("ImSDK", "no network connection found");
        }
        // Example: connected is false and the network comes up, so connected becomes true and
        // event 3 goes out; a second connected broadcast changes nothing.
        if (connected != networkConnected) { // 状态发生变化才执行
            connected = networkConnected;
            // 3: 网络已连接, 2: 网络已断开
            if (connected) {
                dispatchNetworkEvent(3);
            } else {
                dispatchNetworkEvent(2);
            }
        }
    }

    public void unregister() {
        synchronized (lock) {
            if (!registered) {
                return;
            }
            // If the context was already collected, the system unregister call is skipped but the
            // receiver is still marked unregistered.
            Context context = contextRef.get();
            if (context != null) {
                context.unregisterReceiver(this);
            }

            registered = false;
            listenerRef = null;
        }
    }

    public void register(Context context, AppEventListener appEventListener) {
        if (context == null || appEventListener == null) {
            return;
        }
        synchronized (lock) {
            if (registered) {
                return;
            }
            contextRef = new WeakReference<>(context.getApplicationContext());
            listenerRef = new WeakReference<>(appEventListener);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.getApplicationContext().registerReceiver(this, intentFilter);

            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            registered = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Log.e("ImSDK", "receive broadcast intent == null");
            return;
        }

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            updateNetworkState(context);
        }
    }
}
