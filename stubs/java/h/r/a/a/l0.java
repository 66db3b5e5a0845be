// Stand-in for nv-websocket-client's WebSocketListener under its shrunk name (implemented by the
// app); g0 adapts the served listener callbacks to these.
package h.r.a.a;

import com.neovisionaries.ws.client.ThreadType;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketState;

import java.util.List;
import java.util.Map;

public interface l0 {

    /** onStateChanged */
    void a(g0 websocket, WebSocketState newState) throws Exception;

    /** onConnected */
    void a(g0 websocket, Map<String, List<String>> headers) throws Exception;

    /** onDisconnected */
    void a(g0 websocket, j0 serverCloseFrame, j0 clientCloseFrame, boolean closedByServer) throws Exception;

    /** onFrame */
    void c(g0 websocket, j0 frame) throws Exception;

    /** onContinuationFrame */
    void h(g0 websocket, j0 frame) throws Exception;

    /** onTextFrame */
    void e(g0 websocket, j0 frame) throws Exception;

    /** onBinaryFrame */
    void g(g0 websocket, j0 frame) throws Exception;

    /** onCloseFrame */
    void j(g0 websocket, j0 frame) throws Exception;

    /** onPingFrame */
    void f(g0 websocket, j0 frame) throws Exception;

    /** onPongFrame */
    void d(g0 websocket, j0 frame) throws Exception;

    /** onTextMessage(String) */
    void a(g0 websocket, String text) throws Exception;

    /** onTextMessage(byte[]) */
    void a(g0 websocket, byte[] data) throws Exception;

    /** onBinaryMessage */
    void b(g0 websocket, byte[] binary) throws Exception;

    /** onSendingFrame */
    void i(g0 websocket, j0 frame) throws Exception;

    /** onFrameSent */
    void a(g0 websocket, j0 frame) throws Exception;

    /** onFrameUnsent */
    void b(g0 websocket, j0 frame) throws Exception;

    /** onThreadCreated */
    void b(g0 websocket, ThreadType threadType, Thread thread) throws Exception;

    /** onThreadStarted */
    void c(g0 websocket, ThreadType threadType, Thread thread) throws Exception;

    /** onThreadStopping */
    void a(g0 websocket, ThreadType threadType, Thread thread) throws Exception;

    /** onError */
    void b(g0 websocket, WebSocketException cause) throws Exception;

    /** onFrameError */
    void b(g0 websocket, WebSocketException cause, j0 frame) throws Exception;

    /** onMessageError */
    void a(g0 websocket, WebSocketException cause, List<j0> frames) throws Exception;

    /** onMessageDecompressionError */
    void b(g0 websocket, WebSocketException cause, byte[] compressed) throws Exception;

    /** onTextMessageError */
    void a(g0 websocket, WebSocketException cause, byte[] data) throws Exception;

    /** onSendError */
    void a(g0 websocket, WebSocketException cause, j0 frame) throws Exception;

    /** onUnexpectedError */
    void a(g0 websocket, WebSocketException cause) throws Exception;

    /** handleCallbackError */
    void a(g0 websocket, Throwable cause) throws Exception;

    /** onSendingHandshake */
    void a(g0 websocket, String requestLine, List<String[]> headers) throws Exception;
}
