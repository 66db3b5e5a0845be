// Stand-in for the SensorsData analytics SDK (see SAConfigOptions): keeps the options it was
// started with and sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

public class SensorsDataAPI {

    public static SAConfigOptions options;

    public static void startWithConfigOptions(Context context, SAConfigOptions configOptions) {
        options = configOptions;
    }
}
