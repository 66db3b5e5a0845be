/*
 * Handler subclass with only a constructor that binds it to a given looper.
 */
package com.nd.truck.widget.time;

import android.os.Handler;
import android.os.Looper;

public final class TimeChooseHandler extends Handler {

    public TimeChooseHandler(Looper looper) {
        super(looper);
    }
}
