package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/** The background music, looping. */
public final class SoundPlayer {
    private static SoundPlayer instance;
    private Player music;

    private SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /** Loads the music; if it cannot be played, the game goes on without it. */
    public final void init() {
        try {
            music = Manager.createPlayer(getClass().getResourceAsStream("/res/sound/bgSnd.mid"), "audio/midi");
            music.realize();
            music.prefetch();
            music.setLoopCount(-1);
        } catch (Exception e) {
            e.printStackTrace();
            music = null;
        }
    }

    public final void playMusic() {
        if (music != null) {
            try {
                music.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void stopMusic() {
        if (music != null) {
            try {
                music.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
