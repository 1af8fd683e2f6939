/*
 * Plays a WAV resource on endless loop as background music through the Mobile Media API, held in
 * one lazily created shared instance. load() builds the player and must run before start() or
 * stop(), which both use the first array slot; release() closes it and drops the array, so load()
 * is needed again afterwards.
 */
package com.zendeza.engine.sound;

import java.io.InputStream;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class BackgroundMusic implements PlayerListener {

	private static final String WAV_1 = "/res/sound/bgSnd.wav";
	private Player[] players;
	private int index;

	private static BackgroundMusic instance;
	
	private BackgroundMusic() {
	}
	
	public static BackgroundMusic getInstance() {
		if (instance == null) {
			instance = new BackgroundMusic();
		}
		return instance;
	}

	public final void load() {
		// createPlayer returns null if any setup step fails, which is why start, stop and release
		// check the slot.
		players = new Player[] {createPlayer(WAV_1)};
		index = 0;
	}

	private Player createPlayer(String wavName) {
		Player p = null;
		try {
			InputStream stream = getClass().getResourceAsStream(wavName);
			p = Manager.createPlayer(stream, "audio/x-wav");
			p.realize();
			p.prefetch();
			// A loop count of -1 repeats playback indefinitely; the volume is then set to 70 on
			// the 0–100 scale.
			p.setLoopCount(-1);

			((VolumeControl)((Controllable)p).getControl("VolumeControl")).setLevel(70);
			p.addPlayerListener(this);
		}
		catch (Exception e)	{
			e.printStackTrace();
		}
		return p;
	}

	public final void start() {
		if (players[0] != null) {
			try {
				players[0].start();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		index = 0;
	}

	public final void stop() {
		if (players[0] != null) {
			try {
				players[0].stop();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		index = 0;
	}

	/**
	 * Events are ignored, since looping is handled by the loop count.
	 */
	public final void playerUpdate(Player player, String event, Object eventData) {}

	public final void release() {
		if (players != null) {
			if (players[0] != null) {
				players[0].close();
			}
		}
		players = null;
	}

}
