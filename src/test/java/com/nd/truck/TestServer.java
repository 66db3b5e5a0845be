package com.nd.truck;

import stub.server.StubServer;

/**
 * The backend stand-in that the tests and the start command share: started once, on a free
 * loopback port, before the app builds its network layer (call it from @BeforeClass), and named to
 * the app through the one setting it reads, the system property truck.api.base.
 */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() throws Exception {
        if (server == null) {
            server = StubServer.start();
        }
        // Each Robolectric sandbox (one per graphics mode, SDK...) loads this class anew and so has
        // its own server: the app's requests go to the one of the tests running now.
        System.setProperty("truck.api.base", server.baseUrl());
        return server;
    }
}
