/*
 * Callback pair for reporting a new network type or a lost connection.
 */
package app.net.listener;

import com.nd.truck.websocket.netChangeListener.NetworkType;

/**
 * 网络连接变化监听
 */
public interface NetworkChangeListener {
    void onNetworkChanged(NetworkType networkType);
    void onNetworkLost();
}
