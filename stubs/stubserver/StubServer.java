// The backend stub server: stands in for the app's backend, which can't be had. An HTTP server on the loopback
// interface (JDK com.sun.net.httpserver, JSON with Gson) that answers the app's API from data held in memory,
// seeded from /stubserver/data.json. Endpoints are listed in the route table built by routes().
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Routes routes;

    private StubServer(HttpServer server, ExecutorService executor, Store store, Routes routes) {
        this.server = server;
        this.executor = executor;
        this.store = store;
        this.routes = routes;
    }

    /** The route table: each service's endpoints register themselves here. */
    static Routes routes() {
        Routes routes = new Routes();
        AccountEndpoints.register(routes);
        HomeEndpoints.register(routes);
        PasswordEndpoints.register(routes);
        RegisterEndpoints.register(routes);
        MessageEndpoints.register(routes);
        ComplaintEndpoints.register(routes);
        ProductEndpoints.register(routes);
        ProductDetailEndpoints.register(routes);
        ApplianceEndpoints.register(routes);
        FindEndpoints.register(routes);
        ScanEndpoints.register(routes);
        MineEndpoints.register(routes);
        CouponEndpoints.register(routes);
        UpdateEndpoints.register(routes);
        OrderEndpoints.register(routes);
        CartEndpoints.register(routes);
        PerformanceEndpoints.register(routes);
        StaffEndpoints.register(routes);
        DeviceEndpoints.register(routes);
        AlipayEndpoints.register(routes);
        TransactionEndpoints.register(routes);
        BrandEndpoints.register(routes);
        PictureEndpoints.register(routes);
        return routes;
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with fresh data from the seed. */
    public static StubServer start(int port) throws IOException {
        Store store = Store.load();
        SeedFiles.merge(store, "/stubserver/account.json");
        SeedFiles.merge(store, "/stubserver/product.json");
        SeedFiles.merge(store, "/stubserver/browse2.json");
        SeedFiles.merge(store, "/stubserver/find.json");
        SeedFiles.merge(store, "/stubserver/minea.json");
        SeedFiles.merge(store, "/stubserver/mineb.json");
        SeedFiles.merge(store, "/stubserver/orders.json");
        SeedFiles.merge(store, "/stubserver/cart.json");
        SeedFiles.merge(store, "/stubserver/complaint2.json");
        SeedFiles.merge(store, "/stubserver/refunds.json");
        SeedFiles.merge(store, "/stubserver/scan.json");
        Routes routes = routes();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        StubServer stub = new StubServer(server, executor, store, routes);
        server.createContext("/", stub::handle);
        server.setExecutor(executor);
        server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The server's data: what it sent outside HTTP (e.g. SmsCodes) is read from here. */
    public Store store() {
        return store;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            URI uri = exchange.getRequestURI();
            Request request = new Request(exchange.getRequestMethod().toUpperCase(), uri.getPath(), uri.getRawQuery(),
                    exchange.getRequestHeaders(), readBody(exchange.getRequestBody()));
            try {
                reply = routes.dispatch(request, store);
            } catch (Reply.Failure failure) {
                reply = failure.reply;
            }
            if (Boolean.getBoolean("stubserver.log")) {
                System.err.println("stubserver: " + request.method() + " " + uri + " -> " + reply.status);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, "服务器错误: " + e);
        }
        byte[] bytes = reply.bytes != null ? reply.bytes : reply.json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.bytes != null ? reply.contentType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Runs the server on the port of the system property etao.base.url (default http://127.0.0.1:8089/) until killed. */
    public static void main(String[] args) throws IOException {
        URI base = URI.create(System.getProperty("etao.base.url", "http://127.0.0.1:8089/"));
        int port = base.getPort() != -1 ? base.getPort() : ("https".equals(base.getScheme()) ? 443 : 80);
        StubServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("stubserver: listening on http://127.0.0.1:" + server.port() + "/");
    }
}
