// Part of the backend stub server (stands in for the app's backend): the message centre of the app's
// message/api/MessageApi (search options, the paged and filtered message list, marking messages read) and the
// announcements and delayed-delivery notifications of api/message/AnnouncementService. Messages, notifications and
// read marks are kept per user. Seed data: /stubserver/messages.json, loaded into the store on first use (a message's
// "hoursAgo" becomes its addDate then). Replies in RespMsg form are {code: 200, data, message}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class MessageEndpoints {
    private static final Map<Store, Boolean> SEEDED = new WeakHashMap<>();

    private MessageEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/api/message/searchParam", MessageEndpoints::searchParam)
                .add("GET", "/api/message/list", MessageEndpoints::messageList)
                .add("POST", "/api/message/read", MessageEndpoints::markRead)
                .add("GET", "/api/notice/list", MessageEndpoints::announcements)
                .add("POST", "/api/notice/read", MessageEndpoints::announcementRead)
                .add("GET", "/api/notice/delay", MessageEndpoints::delayed);
    }

    /** The named list of the store, after the seed of messages.json has been added to the store once. */
    static JsonArray data(Store store, String name) {
        synchronized (store) {
            if (!SEEDED.containsKey(store)) {
                SEEDED.put(store, Boolean.TRUE);
                seed(store);
            }
            return store.list(name);
        }
    }

    private static void seed(Store store) {
        InputStream in = MessageEndpoints.class.getResourceAsStream("/stubserver/messages.json");
        if (in == null) {
            throw new IllegalStateException("stubserver: seed data /stubserver/messages.json not found on the class path");
        }
        JsonObject seed;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            JsonArray target = store.list(entry.getKey());
            for (JsonElement e : entry.getValue().getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if (item.has("hoursAgo")) {
                    item.addProperty("addDate", Store.formatTime(now - item.remove("hoursAgo").getAsLong() * 3600_000L));
                    item.addProperty("read", false);
                }
                target.add(item);
            }
        }
    }

    static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.add("data", data);
        reply.addProperty("message", "成功");
        return reply;
    }

    static int number(String value, int defaultValue) {
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Reply.Failure(Reply.error(400, "参数错误: " + value));
        }
    }

    /** Items from..from+size of the list (page from 1); past the end, []. */
    static JsonArray page(List<JsonObject> items, int page, int pageSize) {
        JsonArray reply = new JsonArray();
        if (page < 1 || pageSize < 1) {
            throw new Reply.Failure(Reply.error(400, "分页参数错误"));
        }
        for (int i = (page - 1) * pageSize; i < items.size() && i < page * pageSize; i++) {
            reply.add(items.get(i));
        }
        return reply;
    }

    /** MessageSearchParamBean: the seeded types, and the time ranges counted back from now (the last one open). */
    static Reply searchParam(Request request, Store store) {
        store.requireUser(request);
        long now = System.currentTimeMillis();
        JsonObject data = new JsonObject();
        synchronized (store) {
            data.add("types", data(store, "messageTypes").deepCopy());
            JsonArray times = new JsonArray();
            for (JsonElement e : data(store, "messageTimes")) {
                JsonObject seed = e.getAsJsonObject();
                JsonObject time = new JsonObject();
                time.addProperty("text", Store.string(seed, "text"));
                boolean open = !seed.has("days");
                time.addProperty("start", open ? "" : Store.formatTime(now - seed.get("days").getAsLong() * 86_400_000L));
                time.addProperty("end", open ? "" : Store.formatTime(now));
                times.add(time);
            }
            data.add("times", times);
        }
        return Reply.ok(ok(data));
    }

    /**
     * The user's messages, newest first, of the given type (0 or none: all), within start..end (each may be empty),
     * whose brand, order code, title or content holds the keyword; one page (page, pageSize).
     */
    static Reply messageList(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        int type = number(request.query("type"), 0);
        Long start = queryTime(request, "start");
        Long end = queryTime(request, "end");
        String keyword = request.query("keyword");
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : data(store, "messages")) {
                JsonObject m = e.getAsJsonObject();
                long added = Store.time(Store.string(m, "addDate"));
                if (!userId.equals(Store.string(m, "userId"))
                        || (type != 0 && m.get("type").getAsInt() != type)
                        || (start != null && added < start) || (end != null && added > end)
                        || (keyword != null && !keyword.isEmpty() && !holds(m, keyword))) {
                    continue;
                }
                JsonObject copy = m.deepCopy();
                copy.remove("userId");
                AccountEndpoints.absolutize(copy, "picture", request);
                found.add(copy);
            }
        }
        found.sort(Collections.reverseOrder((a, b) -> Store.string(a, "addDate").compareTo(Store.string(b, "addDate"))));
        return Reply.ok(ok(page(found, number(request.query("page"), 1), number(request.query("pageSize"), 20))));
    }

    private static Long queryTime(Request request, String name) {
        try {
            return Store.time(request.query(name));
        } catch (IllegalStateException e) {
            throw new Reply.Failure(Reply.error(400, "时间格式错误: " + request.query(name)));
        }
    }

    private static boolean holds(JsonObject m, String keyword) {
        for (String field : new String[]{"brandName", "orderCode", "title", "content"}) {
            String value = Store.string(m, field);
            if (value != null && value.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** Marks the user's messages named in "msgIds" read; data is how many were marked. None of the user's: 404. */
    static Reply markRead(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        JsonElement ids = request.json().get("msgIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            return Reply.error(400, "请选择消息");
        }
        int marked = 0;
        synchronized (store) {
            for (JsonElement e : data(store, "messages")) {
                JsonObject m = e.getAsJsonObject();
                if (userId.equals(Store.string(m, "userId")) && ids.getAsJsonArray().contains(m.get("msgId"))) {
                    m.addProperty("read", true);
                    marked++;
                }
            }
        }
        if (marked == 0) {
            return Reply.error(404, "消息不存在");
        }
        return Reply.ok(ok(new com.google.gson.JsonPrimitive(marked)));
    }

    /** AnnouncementBean list, newest first; "read" is when this user read it (ms), 0 while unread. */
    static Reply announcements(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : data(store, "announcements")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("noticeIssueTime", Store.time(Store.string(a, "issueTime")));
                a.remove("issueTime");
                a.addProperty("read", readTime(store, userId, Store.string(a, "noticeId")));
                list.add(a);
            }
        }
        list.sort(Collections.reverseOrder((a, b) -> Long.compare(a.get("noticeIssueTime").getAsLong(),
                b.get("noticeIssueTime").getAsLong())));
        JsonArray data = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addProperty("position", i);
            data.add(list.get(i));
        }
        return Reply.ok(ok(data));
    }

    private static long readTime(Store store, String userId, String noticeId) {
        for (JsonElement e : data(store, "announcementReads")) {
            JsonObject r = e.getAsJsonObject();
            if (userId.equals(Store.string(r, "userId")) && noticeId.equals(Store.string(r, "noticeId"))) {
                return r.get("time").getAsLong();
            }
        }
        return 0;
    }

    /** Marks the announcement "noticeId" read by this user (the first time counts); unknown id: 404. */
    static Reply announcementRead(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        String noticeId = Store.string(request.json(), "noticeId");
        synchronized (store) {
            boolean known = false;
            for (JsonElement e : data(store, "announcements")) {
                known |= Store.string(e.getAsJsonObject(), "noticeId").equals(noticeId);
            }
            if (!known) {
                return Reply.error(404, "公告不存在");
            }
            if (readTime(store, userId, noticeId) == 0) {
                JsonObject r = new JsonObject();
                r.addProperty("userId", userId);
                r.addProperty("noticeId", noticeId);
                r.addProperty("time", System.currentTimeMillis());
                data(store, "announcementReads").add(r);
            }
        }
        return Reply.ok(ok(null));
    }

    /** The user's DelayedNotificationBean list (a bare list), newest first, one page (pageNum, pageSize). */
    static Reply delayed(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : data(store, "delayedNotifications")) {
                JsonObject d = e.getAsJsonObject();
                if (userId.equals(Store.string(d, "userId"))) {
                    JsonObject copy = d.deepCopy();
                    copy.remove("userId");
                    copy.addProperty("createTime", Store.time(Store.string(copy, "time")));
                    copy.remove("time");
                    list.add(copy);
                }
            }
        }
        list.sort(Collections.reverseOrder((a, b) -> Long.compare(a.get("createTime").getAsLong(),
                b.get("createTime").getAsLong())));
        return Reply.ok(page(list, number(request.query("pageNum"), 1), number(request.query("pageSize"), 10)));
    }
}
