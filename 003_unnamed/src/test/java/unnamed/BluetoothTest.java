package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.Play.FIRE;

import com.zendeza.engine.GameFlow;
import harness.Phone;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.bluetooth.LocalDevice;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * Two copies of the game over BlueCove's emulated Bluetooth: this one joins as the client, the
 * host runs in a second JVM (PeerGame). The emulated air runs in this JVM.
 */
class BluetoothTest {
    private static Process host;

    @Test
    void joinPlayAndLoseTheLink() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("bluecove.emu.rmiRegistry", "true");
        System.setProperty("bluecove.emu.rmiRegistryPort", String.valueOf(port));
        System.setProperty("bluecove.inquiry.duration", "3");
        LocalDevice.getLocalDevice();
        Phone.keyDelay = 150;
        Scene.install();
        Play.startPhone();

        Phone.press(56, FIRE, 56, FIRE);
        assertEquals(21, Play.screen(), "searching");
        assertTrue(Phone.waitFor(() -> Play.screen() == 22, 60000));
        assertEquals(0, BluetoothConnector.getInstance().getServices().size(), "no host about");
        Phone.press(56, FIRE);
        assertEquals(0, Play.screen(), "quit from the empty list");

        host = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true", "-Dbluecove.emu.rmiRegistryPort=" + port,
                "-cp", System.getProperty("java.class.path"), PeerGame.class.getName()).redirectErrorStream(true).start();
        List<String> said = new CopyOnWriteArrayList<>();
        Thread listen = new Thread(() -> {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(host.getInputStream()))) {
                for (String line; (line = r.readLine()) != null; ) {
                    said.add(line);
                }
            } catch (Exception e) {
                // the host is gone
            }
        });
        listen.setDaemon(true);
        listen.start();
        assertTrue(Phone.waitFor(() -> said.contains("PEER lobby 12"), 60000), "host waits in its lobby");

        Phone.press(56, FIRE, FIRE);
        assertTrue(Phone.waitFor(() -> Play.screen() == 22, 60000), "connect is still picked");
        assertEquals(1, BluetoothConnector.getInstance().getServices().size(), "the host is found");
        Phone.press(FIRE);
        assertTrue(Phone.waitFor(() -> Play.screen() == 24, 60000), "connected, ready for starting");
        GameFlow flow = GameFlow.getInstance();
        assertTrue(Phone.waitFor(() -> flow.getState() == GameFlow.STATE_PLAYING, 60000), "the host's round state");
        assertEquals(Scene.FORTRESS, MapManager.getInstance().getIndex(), "the host's map");
        assertTrue(Phone.waitFor(() -> flow.getTimeoutTask().getRemaining() > 170 && flow.getTimeoutTask().getRemaining() <= 180, 5000), "the host's timer");

        Enemy me = (Enemy) ActorRegistry.getInstance().getPlayer();
        Soldier other = (Soldier) ActorRegistry.getInstance().getActors().get(2);
        assertTrue(Phone.waitFor(() -> other.getPosition()[2] < -9.3f, 60000), "the host steps forward");
        assertTrue(Phone.waitFor(() -> me.getLevel() < 100, 60000), "and hits me");
        assertTrue(Phone.holdUntil(56, () -> me.getPosition()[2] > -95, 10000), "I back off");
        Phone.sleep(500);
        float z = me.getPosition()[2];
        assertTrue(Phone.waitFor(() -> said.contains("PEER client at " + z), 60000), "the host sees me there");

        host.destroy();
        assertTrue(Phone.waitFor(() -> Play.screen() == 25 && Phone.current() == MenuCanvas.getInstance(), 60000), "link lost");
        assertTrue(Phone.waitFor(() -> flow.getState() == GameFlow.STATE_STOPPING, 5000));
        Phone.press(35);
        assertEquals(0, Play.screen(), "back to the main menu");
    }

    @AfterAll
    static void stopHost() {
        if (host != null) {
            host.destroyForcibly();
        }
    }
}
