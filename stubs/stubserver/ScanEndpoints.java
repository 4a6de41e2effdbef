// Part of the backend stub server (stands in for the app's backend): the scanner's ScanService endpoints
// (network/home/ScanService.java): what a scanned code opens, and logging in on a scanned E-tao device. Reply shape:
// bean.home.ScanBean {scene, para, message, type, text}. A product's code is its number (productNum) in "products";
// a "scanOrders" code {code, remark, goods [{productId, productQty}]} puts its goods in the user's cart and opens their
// checkout; a "payCodes" code {code, brandId, and for a seller's order template templateId, orderMoney, bg, remark,
// imgs [{path, allowDelete}]} opens the offline order with or without its amount; a device's etbCode opens logging in
// on it when the user has bound it ("etaoDevices"), and when it is a free device ("etaobaos" {etbCode, uid, appkey})
// its binding, or first an E-mall of the user's own when the user has none.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ScanEndpoints {
    private ScanEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("POST", "/v1/user/scanning", ScanEndpoints::scanning)
                .add("POST", "/v1/user/loginetaobao", ScanEndpoints::loginDevice);
    }

    /** A code the data knows opens its screen, an http(s) link opens as a web page; anything else is told as a message. */
    static Reply scanning(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        String text = request.query("text") == null ? "" : request.query("text").trim();
        if (text.isEmpty()) {
            return Reply.error(400, "参数错误: text");
        }
        JsonObject reply = new JsonObject();
        JsonObject para = new JsonObject();
        reply.addProperty("text", text);
        synchronized (store) {
            for (JsonElement e : store.list("products")) {
                JsonObject product = e.getAsJsonObject();
                if (text.equals(Store.string(product, "productNum"))) {
                    reply.addProperty("scene", "ProductDetail");
                    para.addProperty("productid", Store.string(product, "productId"));
                }
            }
            if (!reply.has("scene")) {
                scanned(store, userId, text, reply, para, request);
            }
        }
        if (!reply.has("scene") && (text.startsWith("http://") || text.startsWith("https://"))) {
            reply.addProperty("scene", "WebSite");
            para.addProperty("uri", text);
        } else if (!reply.has("scene")) {
            message(reply, 0, "无法识别的二维码");
        }
        reply.add("para", para);
        return Reply.ok(reply);
    }

    /** The scene and para of an order, payment or device code; a code the data doesn't know is left without a scene. */
    private static void scanned(Store store, String userId, String text, JsonObject reply, JsonObject para, Request request) {
        JsonObject order = DeviceEndpoints.find(store, "scanOrders", "code", text);
        JsonObject pay = DeviceEndpoints.find(store, "payCodes", "code", text);
        JsonObject bound = DeviceEndpoints.find(store, "etaoDevices", "etbCode", text);
        JsonObject device = DeviceEndpoints.find(store, "etaobaos", "etbCode", text);
        if (order != null) {
            reply.addProperty("scene", "ConfirmOrder");
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement e : order.getAsJsonArray("goods")) {
                String productId = Store.string(e.getAsJsonObject(), "productId");
                JsonObject line = ProductDetailEndpoints.find(store.list("carts"), userId, productId);
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("userId", userId);
                    line.addProperty("productId", productId);
                    store.list("carts").add(line);
                }
                line.add("productQty", e.getAsJsonObject().get("productQty"));
                lines.add(line);
            }
            CartEndpoints.lines(store, userId); // gives new lines their cartId
            JsonArray carts = new JsonArray();
            for (JsonObject line : lines) {
                JsonObject cart = new JsonObject();
                cart.add("cartId", line.get("cartId"));
                cart.add("brandRemark", order.get("remark"));
                carts.add(cart);
            }
            para.add("carts", carts);
            for (JsonElement e : store.list("addresses")) {
                if (userId.equals(Store.string(e.getAsJsonObject(), "userId")) && AddressEndpoints.isDefault(e.getAsJsonObject())) {
                    para.add("addressId", e.getAsJsonObject().get("addressId"));
                }
            }
        } else if (pay != null) {
            reply.addProperty("scene", pay.has("orderMoney") ? "OfflineOrderWithMoney" : "OfflineOrderWithoutMoney");
            for (String key : pay.keySet()) {
                para.add(key, pay.get(key).deepCopy());
            }
            para.remove("code");
            JsonObject brand = DeviceEndpoints.find(store, "brands", "brandId", Store.string(pay, "brandId"));
            para.addProperty("brandName", Store.string(brand, "brandName"));
            para.addProperty("brandLogo", Store.string(brand, "salerLogo"));
            AccountEndpoints.absolutize(para, "brandLogo", request);
            if (para.has("imgs")) {
                for (JsonElement img : para.getAsJsonArray("imgs")) {
                    AccountEndpoints.absolutize(img.getAsJsonObject(), "path", request);
                }
            }
        } else if (bound != null && userId.equals(Store.string(bound, "userId"))) {
            reply.addProperty("scene", "LoginConfrim");
            para.add("etaobaoId", bound.get("etaobaoId"));
            para.add("appKey", bound.get("appkey"));
            para.add("uid", bound.get("uid"));
        } else if (bound != null) {
            message(reply, 0, "该E淘宝已被其他用户绑定");
        } else if (device != null) {
            para.add("etbCode", device.get("etbCode"));
            para.add("uid", device.get("uid"));
            para.add("appKey", device.get("appkey"));
            if (hasMall(store, userId)) {
                reply.addProperty("scene", "BindETaoBao");
            } else {
                message(reply, 1, "您还没有E淘商城，开通后即可绑定E淘宝");
            }
        }
    }

    /** Whether one of the user's stores has an E-mall. */
    private static boolean hasMall(Store store, String userId) {
        for (JsonElement e : store.list("etaoMalls")) {
            JsonObject s = DeviceEndpoints.find(store, "stores", "storeId", Store.string(e.getAsJsonObject(), "storeId"));
            if (s != null && userId.equals(Store.string(s, "userId"))) {
                return true;
            }
        }
        return false;
    }

    private static void message(JsonObject reply, int type, String message) {
        reply.addProperty("scene", "ShowMessage");
        reply.addProperty("message", message);
        reply.addProperty("type", type);
    }

    /** ParaBean {etaobaoId, appKey, uid} of a scanned device: the user's own device logs in as the user. */
    static Reply loginDevice(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        JsonObject body = request.json();
        synchronized (store) {
            JsonObject device = DeviceEndpoints.find(store, "etaoDevices", "etaobaoId", Store.string(body, "etaobaoId"));
            if (device == null || !userId.equals(Store.string(device, "userId"))
                    || !String.valueOf(Store.string(device, "uid")).equals(Store.string(body, "uid"))
                    || !String.valueOf(Store.string(device, "appkey")).equals(Store.string(body, "appKey"))) {
                return Reply.ok(DeviceEndpoints.result(0, "E淘宝不存在或未绑定"));
            }
            device.addProperty("loginDate", System.currentTimeMillis() / 1000);
            return Reply.ok(DeviceEndpoints.result(1, "登录成功"));
        }
    }
}
