/*
 * A Service that refuses binding, since onBind returns null, and defines no other behavior.
 */
package com.nd.truck;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class PerformSystemService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
