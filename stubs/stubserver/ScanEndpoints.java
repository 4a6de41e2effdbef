// Part of the backend stub server (stands in for the app's backend): the scanner's ScanService endpoint
// (network/home/ScanService.java), which tells what a scanned code opens. Reply shape: bean.home.ScanBean
// {scene, para, message, type, text}; a product's code is its number (productNum) in "products".
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ScanEndpoints {
    private ScanEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("POST", "/v1/user/scanning", ScanEndpoints::scanning);
    }

    /** A product's code opens its detail, an http(s) link opens as a web page; anything else is told as a message. */
    static Reply scanning(Request request, Store store) {
        store.requireUser(request);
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
        }
        if (!reply.has("scene") && (text.startsWith("http://") || text.startsWith("https://"))) {
            reply.addProperty("scene", "WebSite");
            para.addProperty("uri", text);
        } else if (!reply.has("scene")) {
            reply.addProperty("scene", "ShowMessage");
            reply.addProperty("message", "无法识别的二维码");
            reply.addProperty("type", 0);
        }
        reply.add("para", para);
        return Reply.ok(reply);
    }
}
