// Part of the backend stub server (stands in for the app's backend): an HTTP status with a JSON body (or a file's bytes).
// Errors carry the shape the app's CustomObserver reads from an error body (bean.ResponseMessage: status, message).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Reply {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final int status;
    final String json;
    /** A file's bytes and type, sent instead of the JSON (null for a JSON reply). */
    final byte[] bytes;
    final String contentType;

    private Reply(int status, String json) {
        this(status, json, null, null);
    }

    private Reply(int status, String json, byte[] bytes, String contentType) {
        this.status = status;
        this.json = json;
        this.bytes = bytes;
        this.contentType = contentType;
    }

    /** A file: the bytes with their content type. */
    public static Reply file(byte[] bytes, String contentType) {
        return new Reply(200, "", bytes, contentType);
    }

    public static Reply ok(JsonElement body) {
        return new Reply(200, GSON.toJson(body));
    }

    public static Reply ok(Object body) {
        return new Reply(200, GSON.toJson(body));
    }

    /** An answer with the given HTTP status and body (e.g. an error body the screen reads more fields of). */
    public static Reply of(int status, JsonElement body) {
        return new Reply(status, GSON.toJson(body));
    }

    /** An HTTP error whose body is {"status": status, "message": message}. */
    public static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        return new Reply(status, GSON.toJson(body));
    }

    /** Thrown by an endpoint (or a helper it calls) to answer at once with the given reply. */
    public static final class Failure extends RuntimeException {
        final Reply reply;

        public Failure(Reply reply) {
            super(reply.json, null, false, false);
            this.reply = reply;
        }
    }
}
