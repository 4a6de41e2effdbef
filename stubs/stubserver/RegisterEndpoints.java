// Part of the backend stub server (stands in for the app's backend): LogisticsApi.getRegisterImage, the images of the
// registration page (ui/activity/mine/RegisterActivity), as bean.mine.RegisterBean {code, message, path: [urls]}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class RegisterEndpoints {
    private RegisterEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/v1/public/registerimg", RegisterEndpoints::registerImages);
    }

    /** The data's registerImages in their "sort" order, as URLs on this server; none: the quiet error "无数据". */
    static Reply registerImages(Request request, Store store) {
        List<JsonObject> images = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list("registerImages")) {
                images.add(e.getAsJsonObject().deepCopy());
            }
        }
        if (images.isEmpty()) {
            return Reply.error(404, "无数据");
        }
        images.sort(Comparator.comparingInt(i -> i.get("sort").getAsInt()));
        JsonArray path = new JsonArray();
        for (JsonObject image : images) {
            AccountEndpoints.absolutize(image, "imgUrl", request);
            path.add(image.get("imgUrl"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("message", "");
        reply.add("path", path);
        return Reply.ok(reply);
    }
}
