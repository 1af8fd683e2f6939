package unnamed;

/**
 * The player's keys, applied each frame of play. Key 0 fires (once a press), 1 and 2 walk ahead
 * and back, 3 and 4 step left and right, 5 and 6 look up and down, 7 and 8 turn left and right.
 */
public final class PlayerControls {
    /** Walking speed, in units a frame. */
    private static final float STEP = 0.12f;
    /** Turning and looking speed up by a degree a frame while held, up to 8 degrees a frame. */
    private static final int MAX_TURN = 8;

    private static PlayerControls instance;
    private final boolean[] keys = new boolean[9];
    private int turnSpeed;

    private PlayerControls() {
    }

    public static PlayerControls getInstance() {
        if (instance == null) {
            instance = new PlayerControls();
        }
        return instance;
    }

    /** key -1 sets every key. */
    public final void setKey(int key, boolean pressed) {
        if (key == -1) {
            for (int i = 0; i < keys.length; i++) {
                keys[i] = pressed;
            }
        } else {
            keys[key] = pressed;
        }
    }

    public final void reset() {
        setKey(-1, false);
        turnSpeed = 0;
    }

    public final void update() {
        Entity player = SceneManager.getInstance().getLevel().player;
        if (keys[1]) {
            player.step(STEP, 0.0f);
        } else if (keys[2]) {
            player.step(-STEP, 0.0f);
        }
        if (keys[3]) {
            player.step(0.0f, -STEP);
        } else if (keys[4]) {
            player.step(0.0f, STEP);
        }
        if (keys[5] || keys[6] || keys[7] || keys[8]) {
            turnSpeed = Math.min(turnSpeed + 1, MAX_TURN);
        } else {
            turnSpeed = 0;
        }
        if (keys[7]) {
            player.turn(turnSpeed);
        } else if (keys[8]) {
            player.turn(-turnSpeed);
        }
        if (keys[5]) {
            player.look(turnSpeed);
        } else if (keys[6]) {
            player.look(-turnSpeed);
        }
        if (keys[0]) {
            keys[0] = false;
            if (player.getInventory().use()) {
                ProjectileManager.fire(player);
            }
        }
    }
}
