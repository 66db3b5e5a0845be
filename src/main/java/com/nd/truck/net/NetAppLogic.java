/*
 * When the module is created, it registers the network API implementations through its
 * NetAppProvider.
 */
package com.nd.truck.net;

import app.core.common.application.AppModule;

public final class NetAppLogic extends AppModule {

    public final NetAppProvider netAppProvider = new NetAppProvider();

    @Override
    public void onCreate() {
        netAppProvider.createRepository();
    }

}
