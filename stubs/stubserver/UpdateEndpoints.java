// Part of the backend stub server (stands in for the app's backend): the files of the app's updates, which the
// update check (AccountEndpoints.appVersion, "appVersions") points at with apkURL. Data: "apkFiles", each
// {url: the path of an apkURL, data: the file's bytes in base64}.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

final class UpdateEndpoints {
    private UpdateEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/download/{file}", UpdateEndpoints::apkFile);
    }

    /** The stored file whose url is the request's path, as an Android package. */
    static Reply apkFile(Request request, Store store) {
        synchronized (store) {
            for (JsonElement e : store.list("apkFiles")) {
                JsonObject file = e.getAsJsonObject();
                if (request.path().equals(Store.string(file, "url"))) {
                    return Reply.file(Base64.getDecoder().decode(Store.string(file, "data")),
                            "application/vnd.android.package-archive");
                }
            }
        }
        return Reply.error(404, "文件不存在: " + request.path());
    }
}
