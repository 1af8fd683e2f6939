package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the sound effects: 1 rifle, 2 sniper rifle, 3 pistol, 4 grenade blast. Callers play them
 * only while sound is on.
 */
public final class Hud {
	private static Hud instance;
	private static final String[] files = {"/res/sound/rifle.wav", "/res/sound/sniper.wav", "/res/sound/pistol.wav", "/res/sound/blast.wav"};
	private Player[] players = new Player[files.length];

	public static Hud getInstance() {
		if (instance == null)
			instance = new Hud();

		return instance;
	}

	/**
	 * Restarts sound id from its beginning. A device that cannot play it stays silent.
	 */
	public final void showHint(int id) {
		try {
			if (this.players[id - 1] == null) {
				this.players[id - 1] = Manager.createPlayer(getClass().getResourceAsStream(files[id - 1]), "audio/x-wav");
				this.players[id - 1].prefetch();
			}
			this.players[id - 1].stop();
			this.players[id - 1].setMediaTime(0);
			this.players[id - 1].start();
		} catch (Exception e) {
			System.out.println("Cannot play sound " + id);
		}
	}
}
