/*
 * Manages background music through MMAPI players: loadBackground builds a one-element list holding
 * a looping MIDI player, play starts the player at currentIndex and advances the index with
 * wraparound, and stop halts it and resets the index. volume is applied to each player as it is
 * built and to all loaded players by setVolume. After release, play and stop do nothing until
 * loadBackground runs again.
 */
package com.zendeza.engine.resource;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * 背景音乐播放管理器
 * play() 依次播放已加载的音频，不叠加
 */
public final class MusicPlayer implements PlayerListener {

	private static MusicPlayer instance;

	private Player[] players;
	private Player[] backupPlayers;
	private int currentIndex;
	private int volume = 90;

	private MusicPlayer() {
	}

	public static MusicPlayer getInstance() {
		if (instance == null) {
			instance = new MusicPlayer();
		}
		return instance;
	}

	/**
	 * 加载背景音乐
	 * 只加载一首无限循环的 MIDI
	 */
	public final void loadBackground() {
		int count = 1;
		Player[] v = new Player[count];
		for (int i = 0; i <= 0; i++) {
			v[i] = createPlayer("/res/sound/bgSnd.mid", "audio/midi", -1);
		}
		players = v;
		currentIndex = 0;
	}

	/**
	 * 创建并初始化播放器
	 */
	private Player createPlayer(String resource, String format, int loopCount) {
		Player player = null;
		// Any exception is printed and the player is returned as far as it got, null or partly set
		// up, so entries of players may be null.
		try {
			InputStream input = this.getClass().getResourceAsStream(resource);
			player = Manager.createPlayer(input, format);
			player.realize();
			player.prefetch();
			// A loop count of -1 makes the player repeat until stopped.
			player.setLoopCount(loopCount);
			VolumeControl volumeCtrl = (VolumeControl) player
			        .getControl("VolumeControl");
			volumeCtrl.setLevel(volume);
			player.addPlayerListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return player;
	}

	/**
	 * 播放音频
	 * 仅当 loop 为 0 时播放当前索引的音频
	 */
	public final void play(int loop) {
		if (loop == 0) {
			// With the single player from loadBackground, the advance computes (0 + 1) % 1 = 0, so
			// each call starts the same player.
			if (players != null) {
				Player p = players[currentIndex];
				if (p != null) {
					try {
						p.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// 播放后切换到下一首
				currentIndex = (currentIndex + 1) % players.length;
			}
		}
	}

	/**
	 * 停止当前播放的音频
	 */
	public final void stop() throws MediaException {
		if (players != null) {
			Player p = players[currentIndex];
			if (p != null) {
				// If stop throws MediaException it reaches the caller and the index is not reset.
				p.stop();
			}
			currentIndex = 0;
		}
	}

	// PlayerListener 回调，空实现
	public final void playerUpdate(Player player, String event, Object eventData) {
	}

	/**
	 * 设置音量
	 */
	public final void setVolume(int vol) {
		// Stored even when no players are loaded, so players built later by createPlayer use it.
		volume = vol;
		if (players != null) {
			for (int i = 0; i < players.length; i++) {
				Player player = players[i];
				if (player == null) {
					continue;
				}
				VolumeControl vc = (VolumeControl) player
				        .getControl("VolumeControl");
				vc.setLevel(vol);
			}
		}
	}

	/**
	 * 获取当前音量
	 */
	public final int getVolume() {
		return volume;
	}

	/**
	 * 释放音频资源
	 */
	public final void release() {
		if (players != null) {
			if (players[0] != null) {
				players[0].close();
			}
			players = null;
		}
		backupPlayers = null;
	}
}
