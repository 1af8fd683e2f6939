/*
 * Stand-in for the fishing game's web server (part 004: records, tournaments, PIN shop), which is
 * not rebuilt. It answers, over HTTP on this machine, the requests the game's screens send:
 *   /records          the site's record weight per species in grams, "w0:w1:...:w23:"
 *   /records?v=...    a record sent from the keep-net: the reply code. The PIN is a purchase that
 *                     this stand-in does not sell, so it refuses every PIN ("5") and takes no record
 *   /tournament       the current tournament, in the fields the game parses
 *   /pin              the PIN shop's page, which sells nothing here
 * The request line is read as the game sends it (its record query holds characters such as '{').
 * Run: java -cp stubs/target/classes fishingserver.GameServer [port, default 8004]
 */
package fishingserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class GameServer implements Runnable {
    /** The site's records, grams per species. */
    public final int[] records = new int[24];
    /**
     * The tournament: name, state (0 closed, 1 open), species, weight, next tournament, bait
     * (0 any), start day and time, end day and time, then result rows "place;angler;weight".
     */
    public String[] tournament = {"Весняний кубок", "1", "4", "2000", "01.07", "0", "01.06", "10:00", "30.06", "20:00"};

    private final ServerSocket socket;

    public GameServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this, "fishing game server");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    public void run() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                String target = in.readLine().split(" ")[1];
                for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                    // headers are not needed
                }
                int q = target.indexOf('?');
                String body = q < 0 ? answer(target, null) : answer(target.substring(0, q), target.substring(q + 1));
                byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.0 " + (body == null ? "404 Not Found" : "200 OK") + "\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: "
                        + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(bytes);
            } catch (IOException | RuntimeException e) {
                // a broken request gets no answer; a closed socket ends the loop
            }
        }
    }

    /** The page at path for query (null when there is none), or null for no such page. */
    protected String answer(String path, String query) {
        StringBuilder body = new StringBuilder();
        if (path.equals("/records") && query != null) {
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
        } else {
            return null;
        }
        return body.toString();
    }

    public static void main(String[] args) throws Exception {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8004);
        System.out.println("fishing game server stand-in on http://localhost:" + server.port());
        Thread.currentThread().join(); // serves until the process ends
    }
}
