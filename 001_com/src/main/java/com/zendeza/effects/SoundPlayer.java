/*
 * Plays short AMR sound effects through MMAPI players that load creates once. Each player is
 * realized, prefetched and set to full volume. This instance listens to each player, so
 * playerUpdate rewinds it when it reaches the end and the next start plays from the beginning.
 * reset and stopAll act on every loaded player, and release closes them so that load can build
 * them again.
 */
package com.zendeza.effects;

import java.io.InputStream;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer implements PlayerListener {

    private static SoundPlayer instance;
    private Player[] soundPlayer;
    private Player[] playerPool;
    private Player[] bgmPlayer;
    private Player[] loopPool;
    private int throughIndex;

    private SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public final void load() {
        // Loading happens only once; later calls return here until release sets soundPlayer back
        // to null.
        if (soundPlayer != null) {
            return;
        }
        /* サウンドファイルの配列 */
        String[] files = { "/res/sound/sniper.amr" };
        Player[] players = new Player[files.length];
        for (int i = 0; i < files.length; i++) {
            Player player = createPlayer(files[i]);
            /* 読み込んだプレイヤーを配列に格納 */
            players[i] = player;
        }
        soundPlayer = players;
        throughIndex = 0;
    }

    /**
     * On any failure the error is printed, a player already created is closed and null is
     * returned, so the array can hold null entries, which play skips.
     */
    private Player createPlayer(String filePath) {
        Player player = null;
        try {
            InputStream is = getClass().getResourceAsStream(filePath);
            player = Manager.createPlayer(is,
                "audio/amr");
            // realize and prefetch acquire the media resources up front, so start does not have to
            // do that work at play time.
            player.realize();
            player.prefetch();
            VolumeControl vol = (VolumeControl) ((Controllable)(player)).
                getControl("VolumeControl");
            vol.setLevel(100);
            player.addPlayerListener(this);
        } catch (Exception e) {
            StringBuffer err = new StringBuffer();
            err.append(e.toString());
            err.append(" ");
            System.out.println(err.toString());
            e.printStackTrace();
            if (player != null) {
                player.close();
                player = null;
            }
        }
        return player;
    }

    public final void play(int index) {
        /* 種類 4 は再生しない */
        if (index == 4) {
            return;
        }
        if (soundPlayer != null) {
            // Apart from the value 4, index does not choose the sound: throughIndex is set back to
            // 0 after each call, so every call starts soundPlayer[0].
            Player p = soundPlayer[throughIndex];
            if (p != null) {
                try {
                    p.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            throughIndex++;
            throughIndex = 0;
        }
    }

    public final void playerUpdate(Player player,
            String event, Object arg) {
        // Stopping and setting the media time to 0 on END_OF_MEDIA leaves the player at the start,
        // so the next start replays the whole clip.
        if (event == PlayerListener.END_OF_MEDIA) {
            try {
                player.stop();
                player.setMediaTime(0);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Rewinds every loaded sound to its start.
     */
    public static void reset() {
        Player[] players = getInstance().soundPlayer;
        // A null array ends the loop at once. A null entry, or a player that rejects the call,
        // throws; the exception is swallowed so the remaining players are still handled.
        for (int i = 0; players != null && i < players.length; i++) {
            try {
                players[i].setMediaTime(0);
            } catch (Exception e) {
                // not loaded
            }
        }
    }

    public static void stopAll() {
        Player[] players = getInstance().soundPlayer;
        for (int i = 0; players != null && i < players.length; i++) {
            try {
                players[i].stop();
            } catch (Exception e) {
                // not loaded
            }
        }
    }

    /**
     * Players are closed before the arrays are dropped, and after this call play does nothing
     * until load runs again.
     */
    public final void release() {
        if (soundPlayer != null) {
            for (int i = 0; i < soundPlayer.length; i++) {
                if (soundPlayer[i] != null) {
                    soundPlayer[i].close();
                }
            }
        }
        playerPool = null;
        soundPlayer = null;
        loopPool = null;
        bgmPlayer = null;
    }
}
