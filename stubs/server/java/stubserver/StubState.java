// Stands in for the OA server: the stand-in server's in-memory data, seeded from seed.json (and seed-*.json beside it).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallerel.oa.ui.loging_gesture.xxtea.XXTEA;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The seed file's top-level members stay as JSON trees that the areas read and change ("users",
 * "boot", "upgrade", and whatever the other areas add); sessions and uploaded files are kept beside
 * them. Every "{base}" in the seed reads as the server's address.
 */
public final class StubState {

    /** A login: the token handed out and the time that goes into the oatoken. */
    public static final class Session {
        public final String token;
        public final String userId;
        public final long time;

        Session(String token, String userId, long time) {
            this.token = token;
            this.userId = userId;
            this.time = time;
        }

        /** What the app sends as oatoken: Base64 of XXTEA("id|time") keyed with the token. */
        public String oatoken() {
            return Base64.getEncoder().encodeToString(XXTEA.encrypt(userId + "|" + time, token));
        }
    }

    /** An uploaded or seeded file. */
    public static final class StoredFile {
        public final String id;
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String id, String name, String contentType, byte[] bytes) {
            this.id = id;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String ext() {
            int dot = name.lastIndexOf('.');
            return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        }
    }

    private final JsonObject data;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastFileId;

    StubState(File seed, String baseUrl) throws IOException {
        String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text.replace("{base}", baseUrl)).getAsJsonObject();
        // Each area may keep its own seed beside the main one: seed-<area>.json, merged in by top-level member.
        File[] more = seed.getAbsoluteFile().getParentFile().listFiles((dir, n) -> n.startsWith("seed-") && n.endsWith(".json"));
        if (more != null) {
            java.util.Arrays.sort(more);
            for (File f : more) {
                String t = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{base}", baseUrl);
                for (Map.Entry<String, JsonElement> m : new JsonParser().parse(t).getAsJsonObject().entrySet()) {
                    data.add(m.getKey(), m.getValue());
                }
            }
        }
        for (JsonElement e : list("files")) {
            JsonObject f = e.getAsJsonObject();
            byte[] bytes = Files.readAllBytes(new File(seed.getParentFile(), f.get("path").getAsString()).toPath());
            String name = f.get("name").getAsString();
            addFile(f.get("id").getAsString(), name, contentType(name), bytes);
        }
    }

    /** A top-level array of the seed (created empty when the seed has none). */
    public synchronized JsonArray list(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** A top-level object of the seed (created empty when the seed has none). */
    public synchronized JsonObject object(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonObject());
        }
        return data.getAsJsonObject(key);
    }

    /** The first item of a seed array whose field has the given value (compared as text). */
    public synchronized JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject item = e.getAsJsonObject();
            if (item.has(field) && !item.get(field).isJsonNull() && item.get(field).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    public JsonObject user(String id) {
        return find("users", "id", id);
    }

    /** The user as the app reads it (login data, user_info): all fields but the password. */
    public JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** Starts a session for the user, ending the one it had (a second login logs the first out). */
    public synchronized Session login(JsonObject user) {
        String id = user.get("id").getAsString();
        sessions.values().removeIf(s -> s.userId.equals(id));
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        Session session = new Session(token.toString(), id, System.currentTimeMillis() / 1000);
        sessions.put(session.token, session);
        return session;
    }

    public synchronized void logout(Session session) {
        sessions.remove(session.token);
    }

    public synchronized Session session(String token) {
        return sessions.get(token);
    }

    /** The live session of a user, or null. */
    public synchronized Session sessionOf(String userId) {
        for (Session s : sessions.values()) {
            if (s.userId.equals(userId)) {
                return s;
            }
        }
        return null;
    }

    public synchronized StoredFile addFile(String name, String contentType, byte[] bytes) {
        return addFile(String.valueOf(lastFileId + 1), name, contentType, bytes);
    }

    private StoredFile addFile(String id, String name, String contentType, byte[] bytes) {
        StoredFile file = new StoredFile(id, name, contentType, bytes);
        files.put(id, file);
        try {
            lastFileId = Math.max(lastFileId, Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
            // a seeded file with a name for an id
        }
        return file;
    }

    public synchronized StoredFile file(String id) {
        return files.get(id);
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".doc") || n.endsWith(".docx")) return "application/msword";
        if (n.endsWith(".xls") || n.endsWith(".xlsx")) return "application/vnd.ms-excel";
        return "application/octet-stream";
    }
}
