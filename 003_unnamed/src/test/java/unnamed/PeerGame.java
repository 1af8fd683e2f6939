package unnamed;

import com.zendeza.engine.GameFlow;
import harness.Phone;

/**
 * A second copy of the game in its own JVM, played by keys as the host of a Bluetooth match on
 * the test scene: it hosts the fortress, starts once a client has joined, steps forward and fires
 * at the client's soldier straight ahead, then keeps reporting where that soldier stands.
 */
public final class PeerGame {
    private PeerGame() { }

    public static void main(String[] args) {
        Phone.keyDelay = 150;
        Scene.install();
        Play.startPhone();
        Phone.press(56, Play.FIRE, Play.FIRE);
        for (int i = 0; i < Scene.FORTRESS; i++) {
            Phone.press(56);
        }
        Phone.press(Play.FIRE, Play.FIRE);
        System.out.println("PEER lobby " + Play.screen());
        Phone.waitFor(() -> NetworkClient.getInstance() != null, 120000);
        Phone.press(Play.FIRE, Play.FIRE);
        Phone.waitFor(() -> GameFlow.getInstance().getState() == GameFlow.STATE_PLAYING, 60000);
        Enemy me = (Enemy) ActorRegistry.getInstance().getPlayer();
        holdUntil(50, () -> me.getPosition()[2] < -9.3f);
        for (int i = 0; i < 3; i++) {
            int shots = me.getNode().getCount();
            while (me.getNode().getCount() == shots) {
                Phone.hold(53);
                Phone.sleep(300);
                Phone.release(53);
                Phone.sleep(300);
            }
        }
        Soldier client = (Soldier) ActorRegistry.getInstance().getActors().get(2);
        System.out.println("PEER fired " + client.getLevel());
        while (true) {
            System.out.println("PEER client at " + client.getPosition()[2]);
            Phone.sleep(300);
        }
    }

    private static void holdUntil(int key, java.util.function.BooleanSupplier done) {
        Phone.holdUntil(key, done, 20000);
        Phone.sleep(300);
    }
}
