/*
 * Stand-in for the app store's details pages (the store can't be had here): a small HTTP server on
 * this machine's loopback that answers GET <base>?id=<package> with that package's "updated on"
 * date inside div.xg1aie and its version inside div.version, from the apps it is given. An unknown
 * package gets 404. The app finds it through the system property store.url (see README).
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StoreStandIn {
    public static final String PATH = "/store/apps/details";
    private final Map<String, String[]> apps = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Lists a package with its store date ("MMM dd, yyyy", e.g. "Mar 05, 2024") and version. */
    public StoreStandIn put(String packageName, String updatedOn, String version) {
        apps.put(packageName, new String[]{updatedOn, version});
        return this;
    }

    /** Reads "package;updated on;version" lines, as in stubs/store-apps.txt. */
    public static StoreStandIn fromFile(Path file) throws IOException {
        StoreStandIn store = new StoreStandIn();
        for (String line : Files.readAllLines(file)) {
            String[] part = line.split(";");
            // Only lines with exactly three fields are kept, so blank lines are skipped, and a
            // package listed twice keeps its last line.
            if (part.length == 3) store.put(part[0].trim(), part[1].trim(), part[2].trim());
        }
        return store;
    }

    /** Starts serving and returns the address to give as store.url. */
    public String start() throws IOException {
        // Port 0 lets the system pick a free port, which the returned address reports.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String id = null;
            for (String pair : query == null ? new String[0] : query.split("&")) {
                // When id appears more than once the last one wins, and getQuery has already
                // percent-decoded it.
                if (pair.startsWith("id=")) id = pair.substring(3);
            }
            String[] app = id == null ? null : apps.get(id);
            byte[] body = (app == null ? "<html><body>Not found</body></html>"
                    : "<html><body><h1>" + id + "</h1><div class=\"xg1aie\">" + app[0] + "</div><div class=\"version\">"
                    + app[1] + "</div></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(app == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Serves the apps of a data file until stopped: java ... standin.StoreStandIn stubs/store-apps.txt */
    public static void main(String[] args) throws IOException {
        System.out.println("store.url=" + fromFile(Path.of(args[0])).start());
    }
}
