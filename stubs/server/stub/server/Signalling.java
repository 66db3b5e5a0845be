// Stand-in for the voice rooms' signalling server, which the app's RoomWebSocketClient reaches at
// wss://{roomUrl}/audioroom/{token} (a route team's or driving room's voice room) or
// /audioroom/group/{token} (a car team's), the token being Base64 of "room:userId". It speaks
// JSON-RPC 2.0 over a WebSocket on loopback, with TLS on a key pair and certificate made when it
// starts (the app trusts that certificate through the setting truck.room.certificate). It keeps
// the rooms, who may enter them and who is in them; answers a published SDP offer with an answer,
// relays ICE candidates and tells the other members of joins, leaves, audio on or off, messages
// and kicks. No media flows. Java-WebSocket does the framing.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

class Signalling extends WebSocketServer {

    /** A voice room: "group/ID" for a car team's, "room/ID" for a route team's or a driving room's. */
    static final class Room {
        String key;
        long created = System.currentTimeMillis();
        /** Who leads the room (may kick), or null. */
        Backend.User leader;
        /** Who may come in: the members the owning area let in. */
        final Set<Backend.User> allowed = new HashSet<>();
        /** Who is in it now, in the order they came. */
        final Map<Backend.User, Peer> peers = new LinkedHashMap<>();
    }

    /** One member's connection: a socket, or none for another device that a test drives (it keeps what it is sent). */
    static final class Peer {
        Backend.User user;
        Room room;
        WebSocket socket;
        String connectId = UUID.randomUUID().toString();
        long joinAt = System.currentTimeMillis();
        boolean audioActive;
        String offer;
        final List<JsonObject> candidates = new ArrayList<>();
        final List<String> received = new ArrayList<>();
    }

    private final Backend backend;
    private final Gson gson = new Gson();
    private final Map<String, Room> rooms = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    /** The ids of the requests this server sends. */
    private int requests;
    /** The server's certificate (PEM), which clients are to trust. */
    final File certificate;

    Signalling(Backend backend) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.backend = backend;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256);
            KeyPair pair = generator.generateKeyPair();
            X500Name name = new X500Name("CN=127.0.0.1");
            long now = System.currentTimeMillis();
            JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                    new Date(now - 3_600_000L), new Date(now + 365 * 86_400_000L), name, pair.getPublic());
            builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[]{
                    new GeneralName(GeneralName.iPAddress, "127.0.0.1"), new GeneralName(GeneralName.dNSName, "localhost")}));
            X509Certificate cert = new JcaX509CertificateConverter().getCertificate(
                    builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(pair.getPrivate())));
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(null, null);
            char[] password = UUID.randomUUID().toString().toCharArray();
            keys.setKeyEntry("voice", pair.getPrivate(), password, new Certificate[]{cert});
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
            // The first TLS provider sets itself up now: the JDK's own can't once the host has put
            // Conscrypt first (as Robolectric does before each test).
            tls.createSSLEngine();
            setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
            certificate = File.createTempFile("voice", ".pem");
            certificate.deleteOnExit();
            try (FileWriter out = new FileWriter(certificate)) {
                out.write("-----BEGIN CERTIFICATE-----\n"
                        + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(cert.getEncoded())
                        + "\n-----END CERTIFICATE-----\n");
            }
        } catch (Exception e) {
            throw new IllegalStateException("no key for the voice server", e);
        }
        setReuseAddr(true);
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** host:port, as the backend hands it out as roomUrl. */
    String address() {
        return "127.0.0.1:" + getPort();
    }

    // ---- what the areas that own rooms do (under the backend's lock) ----

    /** The room of that key, made on first use; its leader (who may kick) is set when given. */
    Room open(String key, Backend.User leader) {
        Room room = rooms.computeIfAbsent(key, k -> new Room());
        room.key = key;
        if (leader != null) {
            room.leader = leader;
        }
        return room;
    }

    /** The user may come into the room. */
    void allow(String key, Backend.User user) {
        open(key, null).allowed.add(user);
    }

    /** The user may no longer be in the room: their connection, if any, leaves it. */
    void leave(String key, Backend.User user) {
        Room room = rooms.get(key);
        if (room == null) {
            return;
        }
        room.allowed.remove(user);
        Peer peer = room.peers.get(user);
        if (peer != null) {
            depart(peer);
            if (peer.socket != null) {
                // Not under the backend's lock, which the socket's own thread waits for in onClose.
                new Thread(() -> peer.socket.close(1000)).start();
            }
        }
    }

    /** The room and everyone in it are gone. */
    void close(String key) {
        Room room = rooms.get(key);
        if (room != null) {
            for (Backend.User user : new ArrayList<>(room.peers.keySet())) {
                leave(key, user);
            }
            rooms.remove(key);
        }
    }

    /** How many are in the room now. */
    int count(String key) {
        Room room = rooms.get(key);
        return room == null ? 0 : room.peers.size();
    }

    // ---- another member's device, as a test drives it ----

    /** The user's device comes into the room (as the app does when its connection opens). */
    void joinAs(Backend.User user, String key) {
        Room room = rooms.get(key);
        if (room == null || !room.allowed.contains(user)) {
            throw new IllegalStateException(user.phone + " may not enter " + key);
        }
        Peer peer = new Peer();
        peer.user = user;
        join(room, peer);
    }

    /** The user's device switches its microphone on or off. */
    void audioAs(Backend.User user, String key, boolean on) {
        Peer peer = rooms.get(key).peers.get(user);
        peer.audioActive = on;
        tellOthers(peer, "streamPropertyChanged", userInfo(peer));
    }

    /** What the user's device was sent, oldest first (JSON-RPC texts). */
    List<String> received(Backend.User user, String key) {
        Peer peer = rooms.get(key).peers.get(user);
        return peer == null ? new ArrayList<>() : new ArrayList<>(peer.received);
    }

    /** The user's device loses its network: its connection breaks with no close frame (called off the backend's lock). */
    void cut(Backend.User user, String key) {
        WebSocket socket;
        synchronized (backend) {
            Peer peer = rooms.get(key).peers.get(user);
            socket = peer == null ? null : peer.socket;
        }
        if (socket != null) {
            socket.closeConnection(1006, "network lost");
        }
    }

    // ---- the socket ----

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        String kind = path.startsWith("/audioroom/group/") ? "group/" : path.startsWith("/audioroom/") ? "room/" : null;
        String[] token;
        try {
            token = kind == null ? new String[0] : new String(Base64.getDecoder().decode(
                    path.substring(kind.equals("group/") ? 17 : 11)), StandardCharsets.UTF_8).split(":");
        } catch (IllegalArgumentException e) {
            token = new String[0];
        }
        synchronized (backend) {
            Backend.User user = token.length == 2 ? backend.userById(token[1]) : null;
            Room room = user == null ? null : rooms.get(kind + token[0]);
            if (room == null || !room.allowed.contains(user)) {
                socket.close(4003, "您不在该房间中");
                return;
            }
            Peer old = room.peers.get(user);
            if (old != null) {
                leave(room.key, user);
                room.allowed.add(user);
            }
            Peer peer = new Peer();
            peer.user = user;
            peer.socket = socket;
            socket.setAttachment(peer);
            join(room, peer);
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        synchronized (backend) {
            Peer peer = socket.getAttachment();
            if (peer != null && peer.room.peers.get(peer.user) == peer) {
                depart(peer);
            }
        }
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        System.out.println("voice server: " + e);
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        JsonElement id = message.get("id");
        String method = message.has("method") ? message.get("method").getAsString() : "";
        JsonObject params = message.has("params") ? message.getAsJsonObject("params") : new JsonObject();
        synchronized (backend) {
            Peer peer = socket.getAttachment();
            if (peer == null || peer.room.peers.get(peer.user) != peer) {
                error(socket, id, 4003, "您不在该房间中");
                return;
            }
            Map<String, Object> result = new LinkedHashMap<>();
            switch (method) {
                case "ping":
                    result.put("value", "pong");
                    break;
                case "publishAudio":
                    if (!params.has("sdpOffer")) {
                        error(socket, id, 400, "sdpOffer missing");
                        return;
                    }
                    peer.offer = params.get("sdpOffer").getAsString();
                    result.put("sdpAnswer", answer(peer.offer, peer.room));
                    break;
                case "onIceCandidate": {
                    if (!params.has("candidate")) {
                        error(socket, id, 400, "candidate missing");
                        return;
                    }
                    peer.candidates.add(params);
                    Map<String, Object> candidate = new LinkedHashMap<>();
                    candidate.put("connectId", peer.connectId);
                    candidate.put("userId", Long.parseLong(peer.user.id));
                    candidate.put("candidate", params.get("candidate").getAsString());
                    candidate.put("sdpMid", params.has("sdpMid") ? params.get("sdpMid").getAsString() : "0");
                    candidate.put("sdpMLineIndex", params.has("sdpMLineIndex") ? params.get("sdpMLineIndex").getAsInt() : 0);
                    tellOthers(peer, "iceCandidate", candidate);
                    break;
                }
                case "streamPropertyChanged":
                    if (!params.has("audioActive") || params.has("userId") && !peer.user.id.equals(params.get("userId").getAsString())) {
                        error(socket, id, 403, "只能改变自己的音频");
                        return;
                    }
                    peer.audioActive = params.get("audioActive").getAsBoolean();
                    tellOthers(peer, "streamPropertyChanged", userInfo(peer));
                    break;
                case "sendMessage": {
                    Map<String, Object> said = userInfo(peer);
                    said.put("message", params.has("message") ? params.get("message").getAsString() : "");
                    tellOthers(peer, "sendMessage", said);
                    break;
                }
                case "kickOut": {
                    if (peer.room.leader != peer.user) {
                        error(socket, id, 403, "只有房主可以踢人");
                        return;
                    }
                    Backend.User target = params.has("userId") ? backend.userById(params.get("userId").getAsString()) : null;
                    Peer kicked = target == null || target == peer.user ? null : peer.room.peers.get(target);
                    if (kicked == null) {
                        error(socket, id, 400, "该成员不在房间中");
                        return;
                    }
                    Map<String, Object> member = member(kicked);
                    for (Peer each : peer.room.peers.values()) {
                        send(each, "kickOut", member);
                    }
                    peer.room.peers.remove(target);
                    peer.room.allowed.remove(target);
                    break;
                }
                default:
                    error(socket, id, -32601, "Method not found: " + method);
                    return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("jsonrpc", "2.0");
            reply.put("id", id);
            reply.put("result", result);
            socket.send(gson.toJson(reply));
        }
    }

    // ---- the room's members ----

    /** The peer comes in: it is sent who is there with it (login), and they are told of it. */
    private void join(Room room, Peer peer) {
        peer.room = room;
        List<Object> others = new ArrayList<>();
        for (Peer other : room.peers.values()) {
            others.add(userInfo(other));
        }
        room.peers.put(peer.user, peer);
        // the member list of the login names the one who comes in too (a room screen shows its own member)
        others.add(userInfo(peer));
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("connectId", peer.connectId);
        login.put("createAt", room.created);
        login.put("roomLeader", room.leader == null ? 0 : Long.parseLong(room.leader.id));
        login.put("userList", others);
        send(peer, "login", login);
        Map<String, Object> joined = userInfo(peer);
        joined.put("needPublishAudio", true);
        tellOthers(peer, "participantJoined", joined);
    }

    private void depart(Peer peer) {
        peer.room.peers.remove(peer.user);
        tellOthers(peer, "participantLeft", member(peer));
    }

    private Map<String, Object> userInfo(Peer peer) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("connectId", peer.connectId);
        info.put("userId", Long.parseLong(peer.user.id));
        info.put("userName", peer.user.username);
        info.put("headImg", peer.user.headImg);
        info.put("joinAt", peer.joinAt);
        info.put("role", peer.room.leader == peer.user ? 1 : 0);
        info.put("audioActive", peer.audioActive);
        info.put("needPublishAudio", false);
        return info;
    }

    private static Map<String, Object> member(Peer peer) {
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("connectId", peer.connectId);
        member.put("userId", Long.parseLong(peer.user.id));
        member.put("roomLeader", peer.room.leader == null ? 0 : Long.parseLong(peer.room.leader.id));
        return member;
    }

    private void tellOthers(Peer from, String method, Map<String, Object> params) {
        for (Peer peer : from.room.peers.values()) {
            if (peer != from) {
                send(peer, method, params);
            }
        }
    }

    private void send(Peer peer, String method, Map<String, Object> params) {
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("jsonrpc", "2.0");
        request.put("id", ++requests);
        request.put("method", method);
        request.put("params", params);
        String text = gson.toJson(request);
        if (peer.socket == null) {
            peer.received.add(text);
        } else if (peer.socket.isOpen()) {
            peer.socket.send(text);
        }
    }

    private void error(WebSocket socket, JsonElement id, int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("jsonrpc", "2.0");
        reply.put("id", id);
        reply.put("error", error);
        socket.send(gson.toJson(reply));
    }

    /**
     * The answer to an offer: each of its media sections accepted, the direction mirrored, and
     * the room's mixed audio (the other members) sent back in it.
     */
    private static String answer(String offer, Room room) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(room.created).append(" 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (String line : offer.split("\r\n")) {
            if (line.startsWith("m=") || line.startsWith("c=") || line.startsWith("a=mid:") || line.startsWith("a=rtpmap:")) {
                sdp.append(line).append("\r\n");
            } else if (line.equals("a=sendrecv") || line.equals("a=recvonly")) {
                sdp.append(line.equals("a=sendrecv") ? "a=sendrecv" : "a=sendonly").append("\r\n");
                sdp.append("a=msid:").append(room.key.replace('/', '-')).append(" mix-audio\r\n");
            }
        }
        return sdp.toString();
    }
}
