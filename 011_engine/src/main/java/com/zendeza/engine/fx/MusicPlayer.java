/*
 * Plays one looping MIDI background track through the MIDP media API. load() builds a Player for
 * each listed resource and must run before play() or stop(), because both read players[0].
 * release() closes that player and clears the array, so load() is needed again afterwards. A
 * player that fails to build leaves a null slot, which play() and stop() skip.
 */
package com.zendeza.engine.fx;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer implements PlayerListener {
    private static MusicPlayer INSTANCE;
    private Player[] players;
    private int current;

    private MusicPlayer() {
    }

    public static MusicPlayer getInstance() {
        if (MusicPlayer.INSTANCE == null) {
            MusicPlayer.INSTANCE = new MusicPlayer();
        }
        return MusicPlayer.INSTANCE;
    }

    public final void load() {
        final String[] array = new String[]{"/res/sound/bgSnd.mid"};
        final Player[] loaded = new Player[array.length];
        for (int i = 0; i < array.length; ++i) {
            // createPlayer() returns null on failure, so the slot can be empty.
            loaded[i] = this.createPlayer(array[i]);
        }
        this.players = loaded;
        this.current = 0;
    }

    private Player createPlayer(final String s) {
        Player player = null;
        try {
            (player = Manager.createPlayer((InputStream)this.getClass().getResourceAsStream(s), "audio/midi")).realize();
            player.prefetch();
            // A loop count of -1 repeats the track indefinitely. Volume level 70 is on the 0–100
            // VolumeControl scale.
            player.setLoopCount(-1);
            ((VolumeControl)player.getControl("VolumeControl")).setLevel(70);
            player.addPlayerListener(this);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // A partly built player is closed on failure, and null is returned.
            if (player != null) {
                player.close();
                player = null;
            }
        }
        return player;
    }

    public final void play() {
        final Player player = this.players[0];
        if (player != null) {
            try {
                player.start();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        this.current = 0;
    }

    public final void stop() throws MediaException {
        final Player player = this.players[0];
        if (player != null) {
            player.stop();
        }
        this.current = 0;
    }

    /**
     * The listener is registered on each player, but its events are ignored.
     */
    public final void playerUpdate(final Player player, final String s, final Object o) {
    }

    public final void release() {
        if (this.players != null && this.players[0] != null) {
            this.players[0].close();
        }
        this.players = null;
    }
}
