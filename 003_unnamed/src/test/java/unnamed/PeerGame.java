package unnamed;

import com.zendeza.engine.GameFlow;
import harness.Phone;

/**
 * A second copy of the game in its own JVM, played by keys as the host of a Bluetooth match on
 * the test scene: it hosts the fortress, starts once a client has joined and, with the round on,
 * fires at the client's soldier straight ahead. It reports what it sees on standard output.
 */
public final class PeerGame {
    private PeerGame() { }

    public static void main(String[] args) throws Exception {
        Scene.install();
        Play.startPhone();
        Phone.press(56, Play.FIRE, Play.FIRE);
        for (int i = 0; i < Scene.FORTRESS; i++) {
            Phone.press(56);
        }
        Phone.press(Play.FIRE, Play.FIRE);
        System.out.println("PEER lobby " + Play.screen());
        Phone.waitFor(() -> NetworkClient.getInstance() != null, 60000);
        Phone.press(Play.FIRE);
        System.out.println("PEER client joined");
        Phone.press(Play.FIRE);
        Phone.waitFor(() -> GameFlow.getInstance().getState() == GameFlow.STATE_PLAYING, 60000);
        System.out.println("PEER playing");
        for (int i = 0; i < 3; i++) {
            Phone.hold(53);
            Phone.sleep(400);
            Phone.release(53);
            Phone.sleep(400);
        }
        System.out.println("PEER fired " + ((Soldier) ActorRegistry.getInstance().getActors().get(2)).getLevel());
        Thread.sleep(Long.MAX_VALUE);
    }
}
