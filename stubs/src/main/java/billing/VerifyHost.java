/*
 * Stand-in for the operator's verification host that a purchase contacts before its SMS is sent:
 * a small HTTP server on this machine that refuses (403) unless test code has set
 * SmsGateway.paid.
 */
package billing;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class VerifyHost {
    private final HttpServer server;

    private VerifyHost(HttpServer server) { this.server = server; }

    /** Starts on the loopback address at the given port (0 picks a free one). */
    public static VerifyHost start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = (SmsGateway.paid ? "OK" : "REFUSED").getBytes();
            exchange.sendResponseHeaders(SmsGateway.paid ? 200 : 403, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return new VerifyHost(server);
    }

    /** The address to give the game's sms.host setting. */
    public String url() { return "http://localhost:" + server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws Exception {
        VerifyHost host = start(args.length > 0 ? Integer.parseInt(args[0]) : 8301);
        System.out.println("verification host stand-in on " + host.url());
        Thread.currentThread().join(); // serves until the process ends
    }
}
