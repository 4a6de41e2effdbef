// Part of the backend stub server (stands in for the app's backend): more seed data beside data.json. A seed file is a
// JSON object whose arrays are appended to the store's lists of the same name (e.g. more "users").
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class SeedFiles {
    private SeedFiles() {
    }

    static void merge(Store store, String resource) throws IOException {
        InputStream in = SeedFiles.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IOException("stubserver: seed data " + resource + " not found on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            synchronized (store) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    store.list(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                }
            }
        }
    }
}
