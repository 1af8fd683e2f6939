/*
 * Plays one looping AMR background track through a lazily created singleton. loadMusic must run
 * before play or stop, because both read players[0] and players starts as null. release closes the
 * player and clears the array, so loadMusic must be called again before play or stop. play and
 * stop skip a null player and reset trackIndex to 0.
 */
package com.zendeza.engine.audio;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer implements PlayerListener {
    private static MusicPlayer instance = null;

	private Player[] players = null;

	private int trackIndex = 0;

	public static MusicPlayer getInstance() {
		if (instance == null) {
			instance = new MusicPlayer();
		}
		return instance;
	}

	private MusicPlayer() {}

	public final void loadMusic() {
		int i = 0;
	    String path = "/res/sound/bgSnd.amr";
	    // One-element array; the loop below fills only index 0.
	    Player[] result = {null};
	    
		i=0;
		while (i < 1) {
			// May be null, since createPlayer returns null when the player cannot be created.
			result[i] = createPlayer(path);
			++i;
		}
		players = result;
		trackIndex = 0;
	}

	private Player createPlayer(String path) {
		Player player = null;
		try {
			InputStream resourceAsStream = getClass().getResourceAsStream(path);
			player = Manager.createPlayer(resourceAsStream, "audio/amr");
			player.realize();
			player.prefetch();
			// A loop count of -1 repeats the track indefinitely.
			player.setLoopCount(-1);
			VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
			vc.setLevel(70);
			player.addPlayerListener(this);
		} catch (Exception exception) {
			// Failures are printed and swallowed. The caller gets null, or a player configured
			// only up to the failing step.
			exception.printStackTrace();
		}
		return player;
	}

	public final void play() {
		Player player = players[0];
		if (player != null) {
			try {
				player.start();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		trackIndex = 0;
	}

	public final void stop() throws MediaException {
		Player player = players[0];
		if (player != null) {
			player.stop();
		}
		trackIndex = 0;
	}

	public final void release() {
		if (players != null && players[0] != null) {
			players[0].close();
		}
		players = null;
	}

	/**
	 * Player events are ignored.
	 */
	public final void playerUpdate(Player player, String event, Object eventData) {}
	}
