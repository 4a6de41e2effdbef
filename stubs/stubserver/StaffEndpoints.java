// Part of the backend stub server (stands in for the app's backend): the user's customer-service staff of the app's
// mine/api/CustomerServiceApi (list, add or change an entry, upload its avatar or WeChat QR picture) and the superior
// of mine/api/SuperiorInfoApi (the user's parent dealer with the parent's staff). Entries are kept in "serviceStaff"
// in the shape of bean.mine.ServiceBean plus the owner's userId; pictures received are kept in "uploads".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StaffEndpoints {
    private static final Pattern PART = Pattern.compile(
            "Content-Disposition: form-data; name=\"([^\"]+)\"; filename=\"([^\"]+)\"\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n");
    private static int nextId = 1;

    private StaffEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/v1/cservices", StaffEndpoints::list)
                .add("POST", "/v1/cservices", StaffEndpoints::save)
                .add("POST", "/v1/cservices/avatar", StaffEndpoints::upload)
                .add("GET", "/v1/carts/SuperiorInfo", StaffEndpoints::superior);
    }

    /** The user's entries, oldest first, page pageNumber of rowsPerPage. */
    static Reply list(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        synchronized (store) {
            return Reply.ok(MessageEndpoints.page(staff(store, userId),
                    MessageEndpoints.number(request.query("pageNumber"), 1),
                    MessageEndpoints.number(request.query("rowsPerPage"), 10)));
        }
    }

    /** Adds an entry (no serviceId) or changes the user's entry of that serviceId; code, name and mobile are needed. */
    static Reply save(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        JsonObject body = request.json();
        for (String field : new String[]{"serviceCode", "serviceName", "serviceMobile"}) {
            String value = Store.string(body, field);
            if (value == null || value.trim().isEmpty()) {
                return Reply.error(400, "客服编号、名称和手机号码必填");
            }
        }
        synchronized (store) {
            String id = Store.string(body, "serviceId");
            JsonObject entry = null;
            if (id != null && !id.isEmpty()) {
                for (JsonObject e : staff(store, userId)) {
                    if (id.equals(Store.string(e, "serviceId"))) {
                        entry = e;
                    }
                }
                if (entry == null) {
                    return Reply.error(404, "客服不存在");
                }
            } else {
                entry = new JsonObject();
                entry.addProperty("serviceId", "cs" + userId + "-" + nextId++);
                entry.addProperty("userId", userId);
                store.list("serviceStaff").add(entry);
            }
            for (String field : new String[]{"serviceCode", "serviceName", "serviceEmail", "servicePhone",
                    "serviceMobile", "serviceWechat", "qq", "wechatQRUrl", "avatarUrl"}) {
                entry.add(field, body.has(field) ? body.get(field) : null);
            }
            return Reply.ok(entry.deepCopy());
        }
    }

    /** A multipart picture (part "avatar" or "wechatImg"): kept, and its address answered as {path}. */
    static Reply upload(Request request, Store store) {
        JsonObject reply = new JsonObject();
        reply.addProperty("path", request.origin() + keep(request, store, "cservice"));
        return Reply.ok(reply);
    }

    /** Keeps the request's multipart picture of the user in "uploads" under the folder; its data path. */
    static String keep(Request request, Store store, String folder) {
        String userId = Store.string(store.requireUser(request), "userId");
        Matcher part = PART.matcher(request.body());
        if (!part.find() || part.end() >= request.body().length() - 4) {
            throw new Reply.Failure(Reply.error(400, "请选择图片"));
        }
        String name = part.group(1);
        String file = part.group(2);
        synchronized (store) {
            JsonArray uploads = store.list("uploads");
            String path = "/store/data/image/" + folder + "/" + userId + "/" + name + "-" + (uploads.size() + 1) + "-" + file;
            JsonObject upload = new JsonObject();
            upload.addProperty("userId", userId);
            upload.addProperty("path", path);
            upload.addProperty("part", name);
            uploads.add(upload);
            return path;
        }
    }

    /**
     * The user's parent dealer (bean.mine.SuperiorInfo), with the seller card kept on the parent's user record and the
     * parent's staff as cservices (ServiceInfo).
     */
    static Reply superior(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        synchronized (store) {
            JsonObject parent = store.userById(Store.string(user, "parentId"));
            if (parent == null) {
                return Reply.error(404, "您还没有上级");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("salerName", Store.string(parent, "userName"));
            reply.addProperty("salerLogo", Store.string(parent, "avatarUrl"));
            reply.addProperty("userPhone", Store.string(parent, "userPhone"));
            reply.addProperty("userAddress", Store.string(parent, "userAddress"));
            for (String field : new String[]{"company", "companyAddress", "contactPhone", "salesPhone", "qq", "fax",
                    "storeName", "storeAddress"}) {
                reply.addProperty(field, Store.string(parent, field));
            }
            JsonArray services = new JsonArray();
            for (JsonObject e : staff(store, Store.string(parent, "userId"))) {
                JsonObject s = new JsonObject();
                s.add("serviceName", e.get("serviceName"));
                s.add("serviceQQ", e.get("qq"));
                s.add("serviceWechat", e.get("serviceWechat"));
                s.add("serviceConcatPhone", e.get("servicePhone"));
                s.add("serviceSalesMobile", e.get("serviceMobile"));
                s.add("wechatQRUrl", e.get("wechatQRUrl"));
                services.add(s);
            }
            reply.add("cservices", services);
            return Reply.ok(reply);
        }
    }

    private static List<JsonObject> staff(Store store, String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("serviceStaff")) {
            if (userId.equals(Store.string(e.getAsJsonObject(), "userId"))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }
}
