// Stands in for the IM server: its HTTP API under /im/ (config, users, rooms) and its XMPP server
// (STARTTLS required, with a certificate for its domain that the test JVM trusts; then PLAIN
// login with the user's token, 1:1 messages with offline storage, multi-user rooms with
// history), on 127.0.0.1, computing each reply from its own state.
package imstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Tests: {@code ImStubServer im = ImStubServer.start(); im.addUser("42", "李四", token);} then
 * point the app's config at it ({@code AppConfig.saveConfigUrl(ctx, im.baseUrl())}).
 */
public final class ImStubServer {
    public static final String DOMAIN = "im.stub";
    private static final String MUC = "muc." + DOMAIN;
    /** The app's message type for "you were added to a room" (CoreService.TYPE_ROOM_MEMBER_ADDED). */
    private static final int ROOM_MEMBER_ADDED = 920;

    private final HttpServer http;
    private final ServerSocket xmpp;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "im-stub-server");
        t.setDaemon(true);
        return t;
    });
    private final String baseUrl;

    /** token -> userId */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> nickNames = new HashMap<>();
    /** room id -> room; a room made only over XMPP has no id yet */
    private final Map<String, Room> roomsById = new LinkedHashMap<>();
    private final Map<String, Room> roomsByJid = new HashMap<>();
    private final Map<String, List<Session>> online = new HashMap<>();
    private final Map<String, List<Element>> offline = new HashMap<>();

    private static final class Room {
        String id;
        String jid;
        String name;
        String desc = "";
        String owner;
        int isNeedVerify;
        int showRead;
        int allowSendCard = 1;
        final Set<String> members = new LinkedHashSet<>();
        /** occupant nick -> session */
        final Map<String, Session> occupants = new LinkedHashMap<>();
        final List<Object[]> history = new ArrayList<>();

        JSONObject toJson() {
            JSONObject o = new JSONObject();
            o.put("id", id);
            o.put("jid", jid);
            o.put("name", name);
            o.put("desc", desc);
            o.put("userId", owner);
            o.put("isNeedVerify", isNeedVerify);
            o.put("showRead", showRead);
            o.put("allowSendCard", allowSendCard);
            o.put("allowConference", 1);
            o.put("allowSpeakCourse", 1);
            return o;
        }
    }

    private static SSLContext tls;

    /**
     * The server's TLS key and self-signed certificate for DOMAIN, in stubs/server/im-stub.p12
     * (keytool -genkeypair -alias im.stub -keyalg RSA -dname CN=im.stub -ext SAN=dns:im.stub
     * -validity 36500 -storetype PKCS12 -storepass imstub). pom.xml makes the test JVM trust it, as
     * a device trusts the real server's certificate.
     */
    private static synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream("stubs/server/im-stub.p12")) {
                keys.load(in, "imstub".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "imstub".toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        }
        return tls;
    }

    private ImStubServer(int httpPort, int xmppPort) throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        http.setExecutor(pool);
        http.createContext("/im/", this::serveHttp);
        http.start();
        xmpp = new ServerSocket(xmppPort, 50, local);
        pool.execute(this::acceptLoop);
    }

    public static ImStubServer start() throws IOException {
        return new ImStubServer(0, 0);
    }

    /** Such as http://127.0.0.1:38211: the app's IM config is at baseUrl + "/im/config". */
    public String baseUrl() {
        return baseUrl;
    }

    /** A user who may log in with this token (the OA login's oatoken). */
    public synchronized void addUser(String userId, String nickName, String token) {
        tokens.put(token, userId);
        nickNames.put(userId, nickName);
    }

    public void stop() {
        http.stop(0);
        try {
            xmpp.close();
        } catch (IOException ignored) {
        }
        synchronized (this) {
            for (List<Session> sessions : online.values()) {
                for (Session s : sessions) {
                    s.close();
                }
            }
        }
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP API

    private void serveHttp(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            Map<String, String> p = query(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath().substring("/im/".length());
            reply = answer(path, p);
        } catch (Exception e) {
            reply = result(0, String.valueOf(e), null);
        }
        byte[] body = (reply == null ? "no such path" : reply.toJSONString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject result(int code, String msg, Object data) {
        JSONObject o = new JSONObject();
        o.put("resultCode", code);
        o.put("resultMsg", msg);
        o.put("currentTime", System.currentTimeMillis());
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    /**
     * One reply of the HTTP API: path is what follows "/im/", p the query parameters; null for an
     * unknown path. Another stand-in server can answer "/im/..." through this.
     */
    public synchronized JSONObject answer(String path, Map<String, String> p) {
        if (path.equals("config")) {
            JSONObject c = new JSONObject();
            c.put("apiUrl", baseUrl + "/im/");
            c.put("XMPPHost", "127.0.0.1");
            c.put("XMPPDomain", DOMAIN);
            c.put("xmppPort", xmpp.getLocalPort());
            c.put("isOpenCluster", 0);
            c.put("address", "");
            return result(1, null, c);
        }
        String me = tokens.get(p.getOrDefault("access_token", ""));
        if (me == null) {
            return result(1030102, "登录已过期", null);
        }
        switch (path) {
            case "getCurrentTime":
                return result(1, null, null);
            case "user/get": {
                JSONObject u = new JSONObject();
                u.put("userId", me);
                u.put("nickName", nickNames.get(me));
                return result(1, null, u);
            }
            case "user/logout":
                tokens.values().remove(me);
                return result(1, null, null);
            case "room/add": {
                Room room = roomsByJid.computeIfAbsent(p.get("jid"), jid -> new Room());
                room.jid = p.get("jid");
                room.id = UUID.randomUUID().toString().replace("-", "");
                room.name = p.get("name");
                room.desc = p.getOrDefault("desc", "");
                room.owner = me;
                room.isNeedVerify = intParam(p, "isNeedVerify");
                room.showRead = intParam(p, "showRead");
                room.allowSendCard = intParam(p, "allowSendCard");
                room.members.add(me);
                roomsById.put(room.id, room);
                return result(1, null, room.toJson());
            }
            case "room/member/update": {
                Room room = roomsById.get(p.get("roomId"));
                if (room == null) {
                    return result(0, "群不存在", null);
                }
                for (Object id : JSON.parseArray(p.get("text"))) {
                    if (room.members.add(String.valueOf(id))) {
                        // 告诉被拉进群的人重新拉取群列表
                        JSONObject body = new JSONObject();
                        body.put("type", ROOM_MEMBER_ADDED);
                        body.put("objectId", room.jid);
                        route(String.valueOf(id), chat(DOMAIN, String.valueOf(id), body));
                    }
                }
                return result(1, null, null);
            }
            case "room/get": {
                Room room = roomsById.get(p.get("roomId"));
                return room == null ? result(0, "群不存在", null) : result(1, null, room.toJson());
            }
            case "room/join": {
                Room room = roomsById.get(p.get("roomId"));
                if (room == null) {
                    return result(0, "群不存在", null);
                }
                room.members.add(me);
                return result(1, null, null);
            }
            case "room/list/his": {
                JSONArray list = new JSONArray();
                for (Room room : roomsById.values()) {
                    if (room.members.contains(me)) {
                        list.add(room.toJson());
                    }
                }
                return result(1, null, list);
            }
            case "tigase/emptyMyMsgs": {
                // 清空与对方之间未送达的消息
                List<Element> queued = offline.get(me);
                if (queued != null) {
                    queued.removeIf(m -> local(m.getAttribute("from")).equals(p.get("toUserId")));
                }
                return result(1, null, null);
            }
            case "friends/add":
                return nickNames.containsKey(p.get("toUserId")) ? result(1, null, new JSONObject()) : result(0, "用户不存在", null);
            case "open/meet": {
                JSONObject meet = new JSONObject();
                meet.put("meetUrl", baseUrl + "/meet/" + UUID.randomUUID().toString().replace("-", ""));
                return result(1, null, meet.toJSONString());
            }
            default:
                return null;
        }
    }

    private static int intParam(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    // ---------------------------------------------------------------- XMPP

    private void acceptLoop() {
        while (!xmpp.isClosed()) {
            try {
                Socket socket = xmpp.accept();
                pool.execute(() -> new Session(socket).run());
            } catch (IOException e) {
                return;
            }
        }
    }

    private static String local(String jid) {
        int at = jid.indexOf('@');
        return at < 0 ? jid : jid.substring(0, at);
    }

    private static String bare(String jid) {
        int slash = jid.indexOf('/');
        return slash < 0 ? jid : jid.substring(0, slash);
    }

    private static Element child(Element e, String name) {
        NodeList list = e.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            Node n = list.item(i);
            if (n instanceof Element && ((Element) n).getTagName().equals(name)) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String xml(Element e) {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter w = new StringWriter();
            t.transform(new DOMSource(e), new StreamResult(w));
            return w.toString();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static Element parse(String stanza) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(stanza.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    /** A chat message whose body is the JSON of the app's ChatMessage. */
    private static Element chat(String fromJid, String toUserId, JSONObject body) {
        try {
            Element m = parse("<message type='chat'/>");
            m.setAttribute("from", fromJid);
            m.setAttribute("to", toUserId + "@" + DOMAIN);
            m.setAttribute("id", UUID.randomUUID().toString().replace("-", ""));
            Element b = m.getOwnerDocument().createElement("body");
            b.setTextContent(body.toJSONString());
            m.appendChild(b);
            return m;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A notice from a system account (an OA channel such as 10000018 协同) to a user, as the OA
     * server sends it when something happens for that user.
     */
    public void notify(String systemUserId, String systemName, String toUserId, String content) {
        JSONObject body = new JSONObject();
        body.put("type", 1);
        body.put("content", content);
        body.put("fromUserId", systemUserId);
        body.put("fromUserName", systemName);
        body.put("timeSend", System.currentTimeMillis() / 1000.0);
        route(toUserId, chat(systemUserId + "@" + DOMAIN + "/server", toUserId, body));
    }

    /** Drops the user's XMPP connections from the server side, as a network failure does. */
    public synchronized void drop(String userId) {
        for (Session s : online.getOrDefault(userId, new ArrayList<>())) {
            s.close();
        }
    }

    /** Delivers a 1:1 stanza to every online session of the user, or keeps it until the user logs in. */
    private synchronized void route(String userId, Element stanza) {
        List<Session> sessions = online.get(userId);
        if (sessions == null || sessions.isEmpty()) {
            offline.computeIfAbsent(userId, k -> new ArrayList<>()).add(stanza);
            return;
        }
        String text = xml(stanza);
        for (Session s : sessions) {
            s.send(text);
        }
    }

    private final class Session {
        private Socket socket;
        private Reader in;
        private Writer out;
        private String user;
        private String fullJid;
        private boolean bound;
        private boolean available;

        Session(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(String text) {
            try {
                out.write(text);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        void run() {
            try {
                out = new java.io.OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8);
                StringBuilder stanza = new StringBuilder();
                int depth = 0;
                int c;
                while ((c = in.read()) != -1) {
                    if (c != '<') {
                        if (depth > 0) {
                            stanza.append((char) c);
                        }
                        continue;
                    }
                    String tag = readTag(in);
                    if (tag.startsWith("<?")) {
                        continue;
                    }
                    if (tag.startsWith("<stream:stream")) {
                        openStream();
                        continue;
                    }
                    if (tag.startsWith("</stream:stream")) {
                        break;
                    }
                    stanza.append(tag);
                    if (tag.startsWith("</")) {
                        depth--;
                    } else if (!tag.endsWith("/>")) {
                        depth++;
                    }
                    if (depth == 0) {
                        handle(parse(stanza.toString()));
                        stanza.setLength(0);
                    }
                }
            } catch (Exception e) {
                // 连接断开
            } finally {
                leave();
                close();
            }
        }

        private String readTag(Reader in) throws IOException {
            StringBuilder tag = new StringBuilder("<");
            char quote = 0;
            int c;
            while ((c = in.read()) != -1) {
                tag.append((char) c);
                if (quote != 0) {
                    if (c == quote) {
                        quote = 0;
                    }
                } else if (c == '"' || c == '\'') {
                    quote = (char) c;
                } else if (c == '>') {
                    break;
                }
            }
            return tag.toString();
        }

        private void openStream() {
            StringBuilder s = new StringBuilder("<?xml version='1.0'?><stream:stream xmlns='jabber:client'"
                    + " xmlns:stream='http://etherx.jabber.org/streams' id='" + UUID.randomUUID() + "' from='" + DOMAIN
                    + "' version='1.0' xml:lang='en'><stream:features>");
            if (!(socket instanceof SSLSocket)) {
                s.append("<starttls xmlns='urn:ietf:params:xml:ns:xmpp-tls'><required/></starttls>");
            } else if (user == null) {
                s.append("<mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>PLAIN</mechanism></mechanisms>");
            } else {
                s.append("<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/><session xmlns='urn:ietf:params:xml:ns:xmpp-session'/>");
            }
            send(s.append("</stream:features>").toString());
        }

        private void handle(Element e) throws Exception {
            switch (e.getTagName()) {
                case "starttls":
                    startTls();
                    break;
                case "auth":
                    auth(e);
                    break;
                case "iq":
                    iq(e);
                    break;
                case "presence":
                    presence(e);
                    break;
                case "message":
                    if (user != null) {
                        message(e);
                    }
                    break;
                default:
                    break;
            }
        }

        /** The client waits for proceed before its handshake, so nothing is left unread in the plain stream. */
        private void startTls() throws Exception {
            send("<proceed xmlns='urn:ietf:params:xml:ns:xmpp-tls'/>");
            SSLSocket ssl = (SSLSocket) tls().getSocketFactory().createSocket(socket, null, socket.getPort(), true);
            ssl.setUseClientMode(false);
            ssl.startHandshake();
            socket = ssl;
            in = new InputStreamReader(ssl.getInputStream(), StandardCharsets.UTF_8);
            out = new java.io.OutputStreamWriter(ssl.getOutputStream(), StandardCharsets.UTF_8);
        }

        private void auth(Element e) {
            String[] parts = new String(Base64.getDecoder().decode(e.getTextContent().trim()), StandardCharsets.UTF_8).split("\0", -1);
            String login = parts.length == 3 ? parts[1] : "";
            String password = parts.length == 3 ? parts[2] : "";
            synchronized (ImStubServer.this) {
                if (login.equals(tokens.get(password))) {
                    user = login;
                }
            }
            send(user != null ? "<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>"
                    : "<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
        }

        private void iq(Element e) {
            String id = e.getAttribute("id");
            Element bind = child(e, "bind");
            if (bind != null && user != null) {
                Element resource = child(bind, "resource");
                fullJid = user + "@" + DOMAIN + "/" + (resource == null ? "stub" : resource.getTextContent());
                bound = true;
                // 同一账号同一资源再次登录：旧连接被挤下线
                List<Session> same = new ArrayList<>();
                synchronized (ImStubServer.this) {
                    for (Session other : online.getOrDefault(user, new ArrayList<>())) {
                        if (other != this && fullJid.equals(other.fullJid)) {
                            same.add(other);
                        }
                    }
                }
                for (Session other : same) {
                    other.send("<stream:error><conflict xmlns='urn:ietf:params:xml:ns:xmpp-streams'/></stream:error></stream:stream>");
                    other.close();
                }
                send("<iq type='result' id='" + id + "'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><jid>"
                        + fullJid + "</jid></bind></iq>");
                return;
            }
            Element query = child(e, "query");
            // The roster always comes back empty, and any set, ping or session request gets a bare
            // result without being acted on, whereas an XMPP server returns the user's stored
            // contacts and applies the set.
            if (query != null && "jabber:iq:roster".equals(query.getAttribute("xmlns"))) {
                send("<iq type='result' id='" + id + "'><query xmlns='jabber:iq:roster'/></iq>");
            } else if ("set".equals(e.getAttribute("type")) || child(e, "ping") != null || child(e, "session") != null) {
                // 会话、心跳、群配置表单：直接确认
                send("<iq type='result' id='" + id + "'" + (e.hasAttribute("to") ? " from='" + e.getAttribute("to") + "'" : "") + "/>");
            } else {
                send("<iq type='error' id='" + id + "'" + (e.hasAttribute("to") ? " from='" + e.getAttribute("to") + "'" : "")
                        + "><error type='cancel'><service-unavailable xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
            }
        }

        private void presence(Element e) {
            if (!bound) {
                return;
            }
            String to = e.getAttribute("to");
            if (to.endsWith("@" + MUC) || to.contains("@" + MUC + "/")) {
                roomPresence(e, to);
                return;
            }
            if (!available && !"unavailable".equals(e.getAttribute("type"))) {
                available = true;
                List<Element> queued;
                synchronized (ImStubServer.this) {
                    online.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>()).add(this);
                    queued = offline.remove(user);
                }
                if (queued != null) {
                    for (Element m : queued) {
                        send(xml(m));
                    }
                }
            }
        }

        private void roomPresence(Element e, String to) {
            String roomJid = local(bare(to));
            int slash = to.indexOf('/');
            String nick = slash < 0 ? user : to.substring(slash + 1);
            String from = roomJid + "@" + MUC + "/" + nick;
            List<Object[]> history = new ArrayList<>();
            boolean created;
            synchronized (ImStubServer.this) {
                Room room = roomsByJid.get(roomJid);
                created = room == null;
                if (room == null) {
                    room = new Room();
                    room.jid = roomJid;
                    room.owner = user;
                    roomsByJid.put(roomJid, room);
                }
                if ("unavailable".equals(e.getAttribute("type"))) {
                    room.occupants.remove(nick);
                    // Only the leaving session hears of its departure here, whereas a multi-user
                    // chat service also tells every remaining occupant.
                    send("<presence type='unavailable' from='" + from + "' to='" + fullJid + "'/>");
                    return;
                }
                // A join is not announced to the other occupants, and the joiner gets no presence
                // of those already in the room, whereas a multi-user chat service sends both
                // before the joiner's own presence.
                room.occupants.put(nick, this);
                Element x = child(e, "x");
                Element h = x == null ? null : child(x, "history");
                long since = 0;
                if (h != null && h.hasAttribute("since")) {
                    since = parseTime(h.getAttribute("since"));
                }
                // Only maxstanzas='0' limits the history, and other maxstanzas values, maxchars
                // and seconds are ignored, whereas a multi-user chat service caps the history it
                // replays by them.
                if (h == null || !"0".equals(h.getAttribute("maxstanzas"))) {
                    for (Object[] m : room.history) {
                        if ((Long) m[0] > since) {
                            history.add(m);
                        }
                    }
                }
            }
            // Every occupant is told it is owner and moderator, whoever made the room, whereas a
            // multi-user chat service gives the owner affiliation only to the room's owner.
            send("<presence from='" + from + "' to='" + fullJid + "'><x xmlns='http://jabber.org/protocol/muc#user'>"
                    + "<item affiliation='owner' role='moderator'/><status code='110'/>"
                    + (created ? "<status code='201'/>" : "") + "</x></presence>");
            for (Object[] m : history) {
                Element copy = (Element) ((Element) m[1]).cloneNode(true);
                copy.setAttribute("to", fullJid);
                send(xml(copy));
            }
        }

        private void message(Element e) {
            String to = e.getAttribute("to");
            if ("groupchat".equals(e.getAttribute("type"))) {
                List<Session> occupants;
                String roomJid = local(bare(to));
                synchronized (ImStubServer.this) {
                    Room room = roomsByJid.get(roomJid);
                    // A groupchat message from a session that is not in the room is dropped
                    // without a reply, whereas a multi-user chat service answers it with an error.
                    if (room == null || !room.occupants.containsValue(this)) {
                        return;
                    }
                    e.setAttribute("from", roomJid + "@" + MUC + "/" + user);
                    e.removeAttribute("to");
                    room.history.add(new Object[]{System.currentTimeMillis(), e.cloneNode(true)});
                    occupants = new ArrayList<>(room.occupants.values());
                }
                for (Session s : occupants) {
                    Element copy = (Element) e.cloneNode(true);
                    copy.setAttribute("to", s.fullJid);
                    s.send(xml(copy));
                }
                return;
            }
            e.setAttribute("from", fullJid);
            // The message goes to every online session of the addressed user even when it names a
            // resource, whereas an XMPP server delivers a message addressed to a full JID only to
            // that resource while it is online.
            route(local(bare(to)), e);
        }

        private void leave() {
            synchronized (ImStubServer.this) {
                if (user != null && online.containsKey(user)) {
                    online.get(user).remove(this);
                }
                for (Room room : roomsByJid.values()) {
                    room.occupants.values().remove(this);
                }
            }
        }
    }

    private static long parseTime(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                return f.parse(text).getTime();
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    public static void main(String[] args) throws Exception {
        ImStubServer server = new ImStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090,
                args.length > 1 ? Integer.parseInt(args[1]) : 5222);
        System.out.println("IM stand-in at " + server.baseUrl() + ", XMPP on port " + server.xmpp.getLocalPort());
        Thread.currentThread().join();
    }
}
