// Stand-in for nv-websocket-client's WebSocketFactory under its shrunk name; wraps the served factory.
package h.r.a.a;

import com.neovisionaries.ws.client.WebSocketFactory;

import java.io.IOException;

import javax.net.ssl.SSLContext;

public final class i0 {

    private final WebSocketFactory factory = new WebSocketFactory();

    /** setSSLContext(SSLContext) */
    public i0 a(SSLContext context) {
        factory.setSSLContext(context);
        return this;
    }

    /** setVerifyHostname(boolean) */
    public i0 a(boolean verifyHostname) {
        factory.setVerifyHostname(verifyHostname);
        return this;
    }

    /** createSocket(String) */
    public g0 a(String uri) throws IOException {
        return new g0(factory.createSocket(uri));
    }
}
