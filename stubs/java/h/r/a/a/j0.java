// Stand-in for nv-websocket-client's WebSocketFrame under its shrunk name; wraps the served frame.
package h.r.a.a;

import com.neovisionaries.ws.client.WebSocketFrame;

public final class j0 {

    private final WebSocketFrame frame;

    private j0(WebSocketFrame frame) {
        this.frame = frame;
    }

    static j0 wrap(WebSocketFrame frame) {
        return frame == null ? null : new j0(frame);
    }

    /** getCloseReason() */
    public String b() {
        return frame.getCloseReason();
    }

    @Override
    public String toString() {
        return frame.toString();
    }
}
