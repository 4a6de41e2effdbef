// Part of the backend stub server (stands in for the app's backend): the receiver addresses of mine/api/ReceiverAddressApi.
// Store list "addresses": bean.mine.ReceiverAddress fields plus the owner's userId;
// isDefault 1 marks the user's one default. Saves answer bean.ResponseMessage: code 0 = refused (the app shows the message).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AddressEndpoints {
    private static final String[] FIELDS = {"receiver", "mobilePhone", "areaProvince", "areaCity", "areaCounty", "areaTown",
            "areaName", "address", "remark"};

    private AddressEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/v1/address", AddressEndpoints::list)
                .add("POST", "/v1/address", AddressEndpoints::save)
                .add("GET", "/v1/address/default", AddressEndpoints::defaultAddress)
                .add("GET", "/v1/address/{addressId}", AddressEndpoints::one)
                .add("DELETE", "/v1/address/{addressId}", AddressEndpoints::delete)
                .add("POST", "/v1/address/Default/{addressId}", AddressEndpoints::setDefault);
    }

    /** The user's addresses, the default first. */
    static Reply list(Request request, Store store) {
        synchronized (store) {
            String userId = Store.string(store.requireUser(request), "userId");
            JsonArray out = new JsonArray();
            for (int pass = 1; pass >= 0; pass--) {
                for (JsonElement e : store.list("addresses")) {
                    JsonObject a = e.getAsJsonObject();
                    if (userId.equals(Store.string(a, "userId")) && isDefault(a) == (pass == 1)) {
                        out.add(a.deepCopy());
                    }
                }
            }
            return Reply.ok(out);
        }
    }

    /** Adds (no addressId) or updates the user's address; the user's first address becomes the default. */
    static Reply save(Request request, Store store) {
        JsonObject body = request.json();
        synchronized (store) {
            String userId = Store.string(store.requireUser(request), "userId");
            String missing = body.has("receiver") && !blank(body, "receiver") ? null : "请输入收货人姓名";
            if (missing == null && (blank(body, "mobilePhone") || !Store.string(body, "mobilePhone").matches("1\\d{10}"))) {
                missing = "请输入正确手机号码";
            } else if (missing == null && blank(body, "areaProvince")) {
                missing = "请选择所在地区";
            } else if (missing == null && blank(body, "address")) {
                missing = "请输入详细地址";
            }
            if (missing != null) {
                return message(0, missing);
            }
            String addressId = Store.string(body, "addressId");
            JsonObject address;
            if (addressId == null || addressId.isEmpty()) {
                address = new JsonObject();
                address.addProperty("addressId", "a" + userId.substring(1) + "-" + System.nanoTime());
                address.addProperty("userId", userId);
                address.addProperty("isDefault", ownerCount(store, userId) == 0 ? 1 : 0);
                store.list("addresses").add(address);
            } else {
                address = find(store, userId, addressId);
                if (address == null) {
                    return message(0, "地址不存在");
                }
            }
            for (String field : FIELDS) {
                address.addProperty(field, body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString() : "");
            }
            return message(200, "保存成功");
        }
    }

    static Reply defaultAddress(Request request, Store store) {
        synchronized (store) {
            String userId = Store.string(store.requireUser(request), "userId");
            for (JsonElement e : store.list("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (userId.equals(Store.string(a, "userId")) && isDefault(a)) {
                    JsonObject out = a.deepCopy();
                    out.addProperty("code", 200);
                    return Reply.ok(out);
                }
            }
            JsonObject none = new JsonObject(); // an empty addressId: checkout asks for an address first
            none.addProperty("addressId", "");
            none.addProperty("message", "暂无默认地址");
            return Reply.ok(none);
        }
    }

    static Reply one(Request request, Store store) {
        synchronized (store) {
            JsonObject a = find(store, Store.string(store.requireUser(request), "userId"), request.pathVar("addressId"));
            return a == null ? Reply.error(404, "地址不存在") : Reply.ok(a.deepCopy());
        }
    }

    static Reply delete(Request request, Store store) {
        synchronized (store) {
            JsonObject a = find(store, Store.string(store.requireUser(request), "userId"), request.pathVar("addressId"));
            if (a == null) {
                return Reply.error(404, "地址不存在");
            }
            store.list("addresses").remove(a);
            return message(200, "删除成功");
        }
    }

    static Reply setDefault(Request request, Store store) {
        synchronized (store) {
            String userId = Store.string(store.requireUser(request), "userId");
            JsonObject chosen = find(store, userId, request.pathVar("addressId"));
            if (chosen == null) {
                return Reply.error(404, "地址不存在");
            }
            for (JsonElement e : store.list("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (userId.equals(Store.string(a, "userId"))) {
                    a.addProperty("isDefault", a == chosen ? 1 : 0);
                }
            }
            return message(200, "设置成功");
        }
    }

    private static JsonObject find(Store store, String userId, String addressId) {
        for (JsonElement e : store.list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (userId.equals(Store.string(a, "userId")) && addressId != null && addressId.equals(Store.string(a, "addressId"))) {
                return a;
            }
        }
        return null;
    }

    private static int ownerCount(Store store, String userId) {
        int n = 0;
        for (JsonElement e : store.list("addresses")) {
            if (userId.equals(Store.string(e.getAsJsonObject(), "userId"))) {
                n++;
            }
        }
        return n;
    }

    static boolean isDefault(JsonObject a) {
        return a.has("isDefault") && !a.get("isDefault").isJsonNull() && a.get("isDefault").getAsInt() == 1;
    }

    private static boolean blank(JsonObject o, String name) {
        String s = Store.string(o, name);
        return s == null || s.trim().isEmpty();
    }

    /** A bean.ResponseMessage: status and code as given, and the message. */
    static Reply message(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", code == 0 ? 400 : 200);
        out.addProperty("code", code);
        out.addProperty("message", message);
        return Reply.ok(out);
    }
}
