/*
 * get is the only way tests reach the stub server. The first call starts it, later calls return
 * the same instance, and synchronized keeps two threads from starting it twice.
 */
package cn.belreren.etao.testing;

import java.io.IOException;
import java.net.URI;

import cn.belreren.etao.data.RetrofitManager;
import stubserver.StubServer;

/** Starts the stub server once per test JVM on the port of the app's base URL setting. */
public final class StubBackend {
    private static StubServer server;

    private StubBackend() {
    }

    public static synchronized StubServer get() throws IOException {
        if (server == null) {
            server = StubServer.start(URI.create(RetrofitManager.Companion.getBASE_URL()).getPort());
        }
        return server;
    }
}
