/*
 * Stand-in for the fishing game's web server (part 004: records, tournaments, PIN shop), which is
 * not rebuilt. It answers, over HTTP on this machine, the requests the game's screens send:
 *   /records          the site's record weight per species in grams, "w0:w1:...:w23:"
 *   /records?v=...    a record sent from the keep-net: the reply code. The PIN is a purchase that
 *                     this stand-in does not sell, so it refuses every PIN ("5") and takes no record
 *   /tournament       the current tournament, in the fields the game parses
 *   /pin              the PIN shop's page, which sells nothing here
 * Run: java -cp stubs/target/classes fishingserver.GameServer [port, default 8004]
 */
package fishingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class GameServer {
    /** The site's records, grams per species. */
    public final int[] records = new int[24];
    /**
     * The tournament: name, state (0 closed, 1 open), species, weight, next tournament, bait
     * (0 any), start day and time, end day and time, then result rows "place;angler;weight".
     */
    public String[] tournament = {"Весняний кубок", "1", "4", "2000", "01.07", "0", "01.06", "10:00", "30.06", "20:00"};

    private final HttpServer http;

    public GameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::answer);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        StringBuilder body = new StringBuilder();
        if (path.equals("/records") && exchange.getRequestURI().getRawQuery() != null) {
            body.append('5');
        } else if (path.equals("/records")) {
            for (int grams : records) {
                body.append(grams).append(':');
            }
        } else if (path.equals("/tournament")) {
            // '|' ends each field; ';' parts a result row; characters 3 and 4 count the fields
            body.append(String.format("|;|%02d| ", tournament.length + 3));
            for (String field : tournament) {
                body.append(field).append('|');
            }
        } else if (path.equals("/pin")) {
            body.append("Продаж ПІН тут недоступний.");
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body.length() == 0 ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8004);
        System.out.println("fishing game server stand-in on http://localhost:" + server.port());
    }
}
