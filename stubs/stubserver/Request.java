// Part of the backend stub server (stands in for the app's backend, which can't be had): one HTTP request as the
// endpoints see it — method, path, path variables, query and form parameters, headers, body, Bearer token.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    private static final Gson GSON = new Gson();

    private final String method;
    private final String path;
    private final Map<String, String> query;
    private final Headers headers;
    private final String body;
    private final String host;
    private Map<String, String> pathVars = Collections.emptyMap();

    Request(String method, String path, String rawQuery, Headers headers, String body) {
        this.method = method;
        this.path = path;
        this.query = parseParams(rawQuery);
        this.headers = headers;
        this.body = body == null ? "" : body;
        String h = headers.getFirst("Host");
        this.host = h == null ? "" : h;
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    /** A query parameter, or null. */
    public String query(String name) {
        return query.get(name);
    }

    /** A {name} segment of the route's path. */
    public String pathVar(String name) {
        return pathVars.get(name);
    }

    void setPathVars(Map<String, String> vars) {
        this.pathVars = vars;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    public String body() {
        return body;
    }

    /** The request's own scheme+host+port, e.g. "http://127.0.0.1:8089", to build absolute URLs from data paths. */
    public String origin() {
        return "http://" + host;
    }

    /** The token of an "Authorization: Bearer <token>" header, or null when absent or empty. */
    public String bearerToken() {
        String value = header("Authorization");
        if (value == null) {
            return null;
        }
        value = value.trim();
        if (!value.regionMatches(true, 0, "Bearer", 0, 6)) {
            return null;
        }
        String token = value.substring(6).trim();
        return token.isEmpty() ? null : token;
    }

    /** The body as a JSON object; an empty or non-object body gives an empty object, malformed JSON a 400. */
    public JsonObject json() {
        if (body.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (JsonSyntaxException e) {
            throw new Reply.Failure(Reply.error(400, "请求格式错误"));
        }
    }

    /** The body as an object of the given class (Gson). */
    public <T> T json(Class<T> type) {
        try {
            T value = GSON.fromJson(body, type);
            if (value == null) {
                throw new Reply.Failure(Reply.error(400, "请求内容为空"));
            }
            return value;
        } catch (JsonSyntaxException e) {
            throw new Reply.Failure(Reply.error(400, "请求格式错误"));
        }
    }

    /** The body as application/x-www-form-urlencoded parameters. */
    public Map<String, String> form() {
        return parseParams(body);
    }

    private static Map<String, String> parseParams(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
