// Part of the backend stub server (stands in for the app's backend): the complaints of api/complaint/ComplaintService,
// kept per user in the store's "complaints" list (seeded from /stubserver/messages.json, see MessageEndpoints.data).
// A complaint has a base type (1 after-sale, 2 product, 3 brand) and a handling state, moveType (1 in progress,
// 2 resolved, 3 unresolved); filters use 0 for "all".
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ComplaintEndpoints {
    private ComplaintEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("POST", "/api/app/reason/all", ComplaintEndpoints::listReasons);
    }

    private static int number(JsonObject body, String name, int defaultValue) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) {
            return defaultValue;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new Reply.Failure(Reply.error(400, "参数错误: " + name));
        }
    }

    /** ComplaintNoticeBean.NoticeBean list: the user's complaints of moveType/baseType (0: any), newest first, one page. */
    static Reply listReasons(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        JsonObject body = request.json();
        int moveType = number(body, "moveType", 0);
        int baseType = number(body, "baseType", 0);
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : MessageEndpoints.data(store, "complaints")) {
                JsonObject c = e.getAsJsonObject();
                if (!userId.equals(Store.string(c, "userId"))
                        || (moveType != 0 && c.get("moveType").getAsInt() != moveType)
                        || (baseType != 0 && c.get("baseType").getAsInt() != baseType)) {
                    continue;
                }
                JsonObject notice = new JsonObject();
                for (String field : new String[]{"id", "baseType", "moveType", "orderId", "orderCode", "content"}) {
                    notice.add(field, c.get(field));
                }
                notice.addProperty("createTime", Store.time(Store.string(c, "time")));
                found.add(notice);
            }
        }
        found.sort(Collections.reverseOrder((a, b) -> Long.compare(a.get("createTime").getAsLong(),
                b.get("createTime").getAsLong())));
        return Reply.ok(MessageEndpoints.ok(MessageEndpoints.page(found, number(body, "pageNum", 1),
                number(body, "pageSize", 10))));
    }
}
