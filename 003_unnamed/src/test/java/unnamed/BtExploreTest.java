package unnamed;

import com.zendeza.engine.GameFlow;
import harness.Phone;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.bluetooth.LocalDevice;
import org.junit.jupiter.api.Test;

class BtExploreTest {
    @Test
    void explore() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("bluecove.emu.rmiRegistry", "true");
        System.setProperty("bluecove.emu.rmiRegistryPort", String.valueOf(port));
        System.setProperty("bluecove.inquiry.duration", "3");
        System.out.println("EXPLORE local " + LocalDevice.getLocalDevice().getBluetoothAddress());
        Process peer = new ProcessBuilder("java", "-Djava.awt.headless=true", "-Dbluecove.emu.rmiRegistryPort=" + port,
                "-cp", System.getProperty("java.class.path"), "unnamed.PeerGame").redirectErrorStream(true).start();
        List<String> lines = new CopyOnWriteArrayList<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(peer.getInputStream()))) {
                for (String l; (l = r.readLine()) != null; ) {
                    lines.add(l);
                    if (l.startsWith("PEER")) System.out.println("EXPLORE " + l);
                }
            } catch (Exception e) { }
        });
        reader.start();
        Scene.install();
        Play.startPhone();
        Phone.waitFor(() -> lines.stream().anyMatch(l -> l.startsWith("PEER lobby")), 60000);
        Phone.press(56, Play.FIRE); // multiplayer
        Phone.press(56, Play.FIRE); // connect
        Phone.waitFor(() -> Play.screen() == 22, 30000);
        System.out.println("EXPLORE screen " + Play.screen() + " servers " + BluetoothConnector.getInstance().getServices().size());
        Phone.press(Play.FIRE);
        Phone.waitFor(() -> Play.screen() == 24, 10000);
        System.out.println("EXPLORE screen " + Play.screen());
        Phone.waitFor(() -> GameFlow.getInstance().getState() == 2, 60000);
        System.out.println("EXPLORE state " + GameFlow.getInstance().getState());
        Enemy me = (Enemy) ActorRegistry.getInstance().getPlayer();
        Soldier other = (Soldier) ActorRegistry.getInstance().getActors().get(2);
        System.out.println("EXPLORE me " + java.util.Arrays.toString(me.getPosition()) + " other " + java.util.Arrays.toString(other.getPosition()) + " timer " + GameFlow.getInstance().getTimeoutTask().getRemaining());
        Phone.waitFor(() -> lines.stream().anyMatch(l -> l.startsWith("PEER fired")), 30000);
        Thread.sleep(500);
        System.out.println("EXPLORE my health " + me.getLevel());
        peer.destroy();
        Phone.waitFor(() -> Play.screen() == 25, 20000);
        System.out.println("EXPLORE after state " + GameFlow.getInstance().getState() + " screen " + Play.screen());
        lines.stream().filter(l -> l.contains("Exception")).limit(5).forEach(l -> System.out.println("EXPLORE peer: " + l));
    }
}
