package com.nd.truck.net;

import core.module.AppModule;

public final class NetAppLogic extends AppModule {

    public final NetAppProvider netAppProvider = new NetAppProvider();

    @Override
    public void onCreate() {
        // Registers all API repositories each time this module's onCreate runs.
        netAppProvider.createRepository();
    }

}
