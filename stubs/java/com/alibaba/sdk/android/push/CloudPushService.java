// Stand-in for the Alibaba cloud push service (vendor repository only, needs the push server): keeps
// registration, account, alias and channel state in memory and answers every call with onSuccess.
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class CloudPushService {
    private String deviceId = "";
    private String account;
    private boolean channelOn = true;
    private final Set<String> aliases = new LinkedHashSet<>();

    public synchronized void register(Context context, CommonCallback callback) {
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(deviceId);
    }

    /** Empty until register has run. */
    public synchronized String getDeviceId() {
        return deviceId;
    }

    public synchronized void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        callback.onSuccess(account);
    }

    public synchronized void unbindAccount(CommonCallback callback) {
        account = null;
        callback.onSuccess("");
    }

    public synchronized void addAlias(String alias, CommonCallback callback) {
        if (alias != null && !alias.isEmpty()) {
            aliases.add(alias);
        }
        callback.onSuccess(alias);
    }

    /** An empty or null alias removes every alias. */
    public synchronized void removeAlias(String alias, CommonCallback callback) {
        if (alias == null || alias.isEmpty()) {
            aliases.clear();
        } else {
            aliases.remove(alias);
        }
        callback.onSuccess(alias);
    }

    public synchronized void turnOnPushChannel(CommonCallback callback) {
        channelOn = true;
        callback.onSuccess("on");
    }

    public synchronized void turnOffPushChannel(CommonCallback callback) {
        channelOn = false;
        callback.onSuccess("off");
    }

    /** Answers "on" or "off": whether the push channel delivers. */
    public synchronized void checkPushChannelStatus(CommonCallback callback) {
        callback.onSuccess(channelOn ? "on" : "off");
    }
}
