// Stand-in for nv-websocket-client's WebSocket under its shrunk name; wraps the served WebSocket
// and adapts the served WebSocketListener callbacks to the shrunk l0.
package h.r.a.a;

import com.neovisionaries.ws.client.ThreadType;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketListener;
import com.neovisionaries.ws.client.WebSocketState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class g0 {

    private final WebSocket socket;

    g0(WebSocket socket) {
        this.socket = socket;
    }

    /** addListener(WebSocketListener) */
    public g0 a(final l0 listener) {
        socket.addListener(new WebSocketListener() {
            @Override
            public void onStateChanged(WebSocket websocket, WebSocketState newState) throws Exception {
                listener.a(g0.this, newState);
            }

            @Override
            public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
                listener.a(g0.this, headers);
            }

            @Override
            public void onConnectError(WebSocket websocket, WebSocketException cause) {
                // l0 has no connect-error callback; connect() throws the same exception.
            }

            @Override
            public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame,
                                       WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
                listener.a(g0.this, j0.wrap(serverCloseFrame), j0.wrap(clientCloseFrame), closedByServer);
            }

            @Override
            public void onFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
                listener.c(g0.this, j0.wrap(frame));
            }

            @Override
            public void onContinuationFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
                listener.h(g0.this, j0.wrap(frame));
            }

            @Override
            public void onTextFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
                listener.e(g0.this, j0.wrap(frame));
            }

            @Override
            public void onBinaryFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
                listener.g(g0.this, j0.wrap(frame));
            }

            @Override
            public void onCloseFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
                listener.j(g0.this, j0.wrap(frame));
            }

            @Override
            public void onPingFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
                listener.f(g0.this, j0.wrap(frame));
            }

            @Override
            public void onPongFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
                listener.d(g0.this, j0.wrap(frame));
            }

            @Override
            public void onTextMessage(WebSocket websocket, String text) throws Exception {
                listener.a(g0.this, text);
            }

            @Override
            public void onTextMessage(WebSocket websocket, byte[] data) throws Exception {
                listener.a(g0.this, data);
            }

            @Override
            public void onBinaryMessage(WebSocket websocket, byte[] binary) throws Exception {
                listener.b(g0.this, binary);
            }

            @Override
            public void onSendingFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
                listener.i(g0.this, j0.wrap(frame));
            }

            @Override
            public void onFrameSent(WebSocket websocket, WebSocketFrame frame) throws Exception {
                listener.a(g0.this, j0.wrap(frame));
            }

            @Override
            public void onFrameUnsent(WebSocket websocket, WebSocketFrame frame) throws Exception {
                listener.b(g0.this, j0.wrap(frame));
            }

            @Override
            public void onThreadCreated(WebSocket websocket, ThreadType threadType, Thread thread) throws Exception {
                listener.b(g0.this, threadType, thread);
            }

            @Override
            public void onThreadStarted(WebSocket websocket, ThreadType threadType, Thread thread) throws Exception {
                listener.c(g0.this, threadType, thread);
            }

            @Override
            public void onThreadStopping(WebSocket websocket, ThreadType threadType, Thread thread) throws Exception {
                listener.a(g0.this, threadType, thread);
            }

            @Override
            public void onError(WebSocket websocket, WebSocketException cause) throws Exception {
                listener.b(g0.this, cause);
            }

            @Override
            public void onFrameError(WebSocket websocket, WebSocketException cause, WebSocketFrame frame) throws Exception {
                listener.b(g0.this, cause, j0.wrap(frame));
            }

            @Override
            public void onMessageError(WebSocket websocket, WebSocketException cause, List<WebSocketFrame> frames)
                    throws Exception {
                List<j0> wrapped = null;
                if (frames != null) {
                    wrapped = new ArrayList<>();
                    for (WebSocketFrame frame : frames) {
                        wrapped.add(j0.wrap(frame));
                    }
                }
                listener.a(g0.this, cause, wrapped);
            }

            @Override
            public void onMessageDecompressionError(WebSocket websocket, WebSocketException cause, byte[] compressed)
                    throws Exception {
                listener.b(g0.this, cause, compressed);
            }

            @Override
            public void onTextMessageError(WebSocket websocket, WebSocketException cause, byte[] data) throws Exception {
                listener.a(g0.this, cause, data);
            }

            @Override
            public void onSendError(WebSocket websocket, WebSocketException cause, WebSocketFrame frame) throws Exception {
                listener.a(g0.this, cause, j0.wrap(frame));
            }

            @Override
            public void onUnexpectedError(WebSocket websocket, WebSocketException cause) throws Exception {
                listener.a(g0.this, cause);
            }

            @Override
            public void handleCallbackError(WebSocket websocket, Throwable cause) throws Exception {
                listener.a(g0.this, cause);
            }

            @Override
            public void onSendingHandshake(WebSocket websocket, String requestLine, List<String[]> headers)
                    throws Exception {
                listener.a(g0.this, requestLine, headers);
            }
        });
        return this;
    }

    /** connect() */
    public g0 c() throws WebSocketException {
        socket.connect();
        return this;
    }

    /** disconnect() */
    public g0 d() {
        socket.disconnect();
        return this;
    }

    /** isOpen() */
    public boolean t() {
        return socket.isOpen();
    }

    /** sendText(String) */
    public g0 a(String message) {
        socket.sendText(message);
        return this;
    }
}
