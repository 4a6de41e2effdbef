// Part of the backend stub server (stands in for the app's backend): the data, held in memory. It is seeded from
// the classpath resource /stubserver/data.json (or the file named by the system property stubserver.data) and
// changed only by the requests. Sessions (tokens) are issued by the server and live here too.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public final class Store {
    /** Date-time format of the data's time fields and of the replies' expiretime. */
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** One logged-in session. */
    public static final class Session {
        public final String token;
        public final String userId;
        public final long expiresAt;

        Session(String token, String userId, long expiresAt) {
            this.token = token;
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private final JsonObject data;
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(JsonObject data) {
        this.data = data;
    }

    static Store load() throws IOException {
        String file = System.getProperty("stubserver.data");
        InputStream in = file != null && !file.isEmpty()
                ? new FileInputStream(file)
                : Store.class.getResourceAsStream("/stubserver/data.json");
        if (in == null) {
            throw new IOException("stubserver: seed data /stubserver/data.json not found on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** The named top-level array of the data (created empty when missing). Callers synchronize on the store. */
    public synchronized JsonArray list(String name) {
        JsonElement element = data.get(name);
        if (element == null || !element.isJsonArray()) {
            JsonArray array = new JsonArray();
            data.add(name, array);
            return array;
        }
        return element.getAsJsonArray();
    }

    /** Whether some text of the data is the path, or an address ending in it. */
    public synchronized boolean names(String path) {
        return names(data, path);
    }

    static boolean names(JsonElement e, String path) {
        if (e.isJsonPrimitive()) {
            return e.getAsJsonPrimitive().isString() && e.getAsString().endsWith(path);
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                if (names(entry.getValue(), path)) {
                    return true;
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) {
                if (names(child, path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A setting from the data's "settings" object, or the default. */
    public synchronized long setting(String name, long defaultValue) {
        JsonElement settings = data.get("settings");
        if (settings != null && settings.isJsonObject()) {
            JsonElement value = settings.getAsJsonObject().get(name);
            if (value != null && value.isJsonPrimitive()) {
                return value.getAsLong();
            }
        }
        return defaultValue;
    }

    /** The user whose phone or account name is the given one, or null. */
    public synchronized JsonObject userByAccount(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        for (JsonElement e : list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (account.equals(string(user, "userPhone")) || account.equals(string(user, "userAccount"))) {
                return user;
            }
        }
        return null;
    }

    public synchronized JsonObject userById(String userId) {
        for (JsonElement e : list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (userId != null && userId.equals(string(user, "userId"))) {
                return user;
            }
        }
        return null;
    }

    /** The user as the app's bean.login.User sees it: the stored record less its password. */
    public synchronized JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** Starts a session for the user with a fresh token valid for settings.tokenLifetimeSeconds. */
    public synchronized Session issueToken(String userId) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        long lifetime = setting("tokenLifetimeSeconds", 7 * 24 * 3600L) * 1000L;
        Session session = new Session(token.toString(), userId, System.currentTimeMillis() + lifetime);
        sessions.put(session.token, session);
        return session;
    }

    /** The live (issued, not revoked, not expired) session of the token, or null. */
    public synchronized Session session(String token) {
        if (token == null) {
            return null;
        }
        Session session = sessions.get(token);
        if (session == null) {
            return null;
        }
        if (session.expiresAt <= System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return session;
    }

    public synchronized void revoke(String token) {
        sessions.remove(token);
    }

    /** Ends every session of the user (e.g. after a password change). */
    public synchronized void revokeAll(String userId) {
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            if (it.next().userId.equals(userId)) {
                it.remove();
            }
        }
    }

    /**
     * The user of the request's "Authorization: Bearer" token; without a live session the request is answered 401
     * with a message the app's CustomObserver takes as "log in again".
     */
    public synchronized JsonObject requireUser(Request request) {
        Session session = session(request.bearerToken());
        JsonObject user = session == null ? null : userById(session.userId);
        if (user == null) {
            throw new Reply.Failure(Reply.error(401, "请先登录"));
        }
        return user;
    }

    /** Whether now lies within the item's startTime..endTime (either may be absent = open). */
    public static boolean isActive(JsonObject item, long now) {
        Long start = time(string(item, "startTime"));
        Long end = time(string(item, "endTime"));
        return (start == null || start <= now) && (end == null || now <= end);
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.ROOT).format(new Date(millis));
    }

    static Long time(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.ROOT).parse(value).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("stubserver data: bad time '" + value + "', expected " + TIME_FORMAT);
        }
    }

    public static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
