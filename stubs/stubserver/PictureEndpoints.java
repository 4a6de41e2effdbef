// Part of the backend stub server (stands in for the app's backend): the pictures under /store/ that its data names
// (the app appends "?x-oss-process=..." to some). No picture files are kept: each one is answered with the same plain
// placeholder, /stubserver/placeholder.png; a path no data names is not found.
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

final class PictureEndpoints {
    private static byte[] placeholder;

    private PictureEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/store/{path...}", PictureEndpoints::picture);
    }

    static Reply picture(Request request, Store store) {
        String path = request.path();
        MessageEndpoints.data(store, "messages"); // the messages' seed joins the data on first use
        if (!store.names(path) && !Store.names(ProductEndpoints.browseData(), path)) {
            return Reply.error(404, "图片不存在: " + path);
        }
        return Reply.file(placeholder(), "image/png");
    }

    private static synchronized byte[] placeholder() {
        if (placeholder == null) {
            try (InputStream in = PictureEndpoints.class.getResourceAsStream("/stubserver/placeholder.png")) {
                if (in == null) {
                    throw new IllegalStateException("stubserver: /stubserver/placeholder.png not found on the class path");
                }
                placeholder = in.readAllBytes();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return placeholder;
    }
}
