/*
 * Plays one looping background track through the Mobile Media API. loadMusic() builds the player
 * and must come before playMusic() or stopMusic(), which read the first array slot. release()
 * closes the player and nulls the array, after which those two calls fail until loadMusic() runs
 * again. The class registers itself as the player's listener but ignores the events.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class SoundManager implements PlayerListener {
	private static SoundManager instance;
	private Player[] players;
	private int loopIndex;

	private SoundManager() {
	}

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public final void loadMusic() {
		int n = 1;
		String string = "/res/sound/bgSnd.m4a";
		Player[] playerArray = new Player[1];
		for (int i = 0; i < 1; ++i) {
			playerArray[0] = this.createPlayer(string);
		}
		this.players = playerArray;
		this.loopIndex = 0;
	}

	/**
	 * Realizes and prefetches the player up front, loops it without end (-1) and sets volume 60 of
	 * 100. Any exception is printed, and whatever player exists at that point, possibly null, is
	 * returned.
	 */
	private Player createPlayer(String string) {
		Player player = null;
		try {
			InputStream inputStream = this.getClass().getResourceAsStream(string);
			player = Manager.createPlayer(inputStream, "audio/mp4a-latm");
			player.realize();
			player.prefetch();
			player.setLoopCount(-1);
			((VolumeControl)((Controllable)player).getControl("VolumeControl")).setLevel(60);
			player.addPlayerListener(this);
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
		return player;
	}

	public final void playMusic() {
		Player player;
		// A null player from a failed load is skipped silently.
		if ((player = this.players[0]) != null) {
			try {
				player.start();
			}
			catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		this.loopIndex = 0;
	}

	public final void stopMusic() {
		Player player;
		if ((player = this.players[0]) != null) {
			try {
				player.stop();
			}
			catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		this.loopIndex = 0;
	}

	public final void playerUpdate(Player player, String string, Object object) {
	}

	public final void release() {
		SoundManager soundManager;
		if (this.players != null && (soundManager = this).players[0] != null) {
			this.players[0].close();
		}
		this.players = null;
	}
}
