/*
 * Stand-in for an internet speed-test server (none can be reached here): a small HTTP server on
 * this machine's loopback that answers GET /download with the number of bytes it was given. The
 * app finds it through the system property speed.url (see README).
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class SpeedServerStandIn {
    private final int payloadBytes;
    private HttpServer server;

    public SpeedServerStandIn(int payloadBytes) {
        this.payloadBytes = payloadBytes;
    }

    /** Starts serving and returns the address to give as speed.url. */
    public String start() throws IOException {
        // Port 0 lets the system pick a free port, and the returned address carries the one
        // chosen.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/download", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, payloadBytes);
            byte[] chunk = new byte[16 * 1024];
            try (OutputStream out = exchange.getResponseBody()) {
                for (int sent = 0; sent < payloadBytes; sent += chunk.length) {
                    // The last write is cut to what remains, so 20000 bytes go out as 16384 and
                    // then 3616.
                    out.write(chunk, 0, Math.min(chunk.length, payloadBytes - sent));
                }
            }
        });
        server.start();
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/download";
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Serves a payload of the given size (default 1 MiB) until stopped, printing the speed.url to use. */
    public static void main(String[] args) throws IOException {
        int bytes = args.length > 0 ? Integer.parseInt(args[0]) : 1 << 20;
        System.out.println("speed.url=" + new SpeedServerStandIn(bytes).start());
    }
}
