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
        // Each Robolectric sandbox (one per SDK and graphics mode) holds its own server, and the
        // setting is the JVM's: it names the server of the sandbox that runs now.
        System.setProperty("truck.api.base", server.baseUrl());
        System.setProperty("truck.room.certificate", server.voiceCertificate());
        return server;
    }
}
