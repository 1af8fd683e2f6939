/*
 * Plays the shoot, miss and hit sound effects through MIDP media Players. loadSounds builds one
 * realized, prefetched Player per sound from its AMR resource and registers this object as each
 * Player's listener. play(type) starts the matching Player, and playerUpdate rewinds a Player to
 * time zero when it reaches the end of its media, so the next start plays the sound from the
 * beginning. release closes every Player and nulls the arrays, after which play does nothing until
 * loadSounds runs again.
 */
package com.zendeza.effects;

import java.io.InputStream;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * SoundPlayer -- manages sound effect playback.
 *
 * Keeps one prefetched MIDP Player for each sound type
 * (shoot, miss, hit) and rewinds it when playback ends.
 */
public final class SoundPlayer implements PlayerListener {

  private static SoundPlayer instance;

  /**
   * Each array holds one Player, and an entry is null when that sound failed to load.
   */
  private Player[] shootPlayers;
  private Player[] missPlayers;
  private Player[] hitPlayers;
  /**
   * Index into the matching array of the Player that play() starts.
   */
  private int shootIndex;
  private int missIndex;
  private int hitIndex;

  private SoundPlayer() {}

  public static SoundPlayer getInstance() {
    if (SoundPlayer.instance == null) {
      SoundPlayer.instance = new SoundPlayer();
    }
    return SoundPlayer.instance;
  }

  /** Load and prefetch all sound effects. */
  public final void loadSounds() {
    shootPlayers = createPlayers("/res/sound/shoot.amr", 1);
    shootIndex = 0;
    missPlayers = createPlayers("/res/sound/miss.amr", 1);
    missIndex = 0;
    hitPlayers = createPlayers("/res/sound/hit.amr", 1);
    hitIndex = 0;
  }

  /**
   * Returns a one-element array holding the Player for file, or holding null if creating it
   * failed; count is not read.
   */
  private Player[] createPlayers(String file, int count) {
    Player[] players = new Player[1];
    for (int i = 0; i <= 0; i++) {
      players[0] = createPlayer(file);
    }
    return players;
  }

  private Player createPlayer(String file) {
    Player player = null;
    try {
      // realize and prefetch acquire the media resources here, so start() in play() has less work
      // left to do.
      InputStream is = getClass().getResourceAsStream(file);
      player = Manager.createPlayer(is, "audio/amr");
      player.realize();
      player.prefetch();

      // If the Player has no VolumeControl, getControl returns null and setLevel throws; the catch
      // below then closes the Player and returns null.
      VolumeControl vol = (VolumeControl)
          ((Controllable) player).getControl("VolumeControl");
      vol.setLevel(100);
      // With this object registered, playerUpdate receives every event from this Player.
      player.addPlayerListener(this);
    } catch (Exception e) {
      e.printStackTrace();
      // On any failure a half-built Player is closed to free its resources, and null is returned;
      // startPlayer and release both skip null entries.
      if (player != null) {
        player.close();
        player = null;
      }
    }
    return player;
  }

  /**
   * Play a sound effect by type.
   * @param type 1=shoot, 2=miss, 3=hit
   */
  public final void play(int type) {
    // A type other than 1, 2 or 3 matches no case and plays nothing.
    switch (type) {
      case 1:
        if (shootPlayers != null) {
          startPlayer(shootPlayers[shootIndex]);
          shootIndex++;
          shootIndex = 0;
        }
        break;
      case 2:
        if (missPlayers != null) {
          startPlayer(missPlayers[missIndex]);
          missIndex++;
          missIndex = 0;
        }
        break;
      case 3:
        if (hitPlayers != null) {
          startPlayer(hitPlayers[hitIndex]);
          hitIndex++;
          hitIndex = 0;
        }
        break;
    }
  }

  /**
   * Exceptions from start() are printed and swallowed, so a failed sound does not reach the
   * caller.
   */
  private static void startPlayer(Player player) {
    if (player != null) {
      try {
        player.start();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public final void playerUpdate(Player player, String event, Object data) {
    // At end of media the Player is stopped and set back to time 0, so the next start() replays it
    // from the start; errors here are ignored.
    if (event == PlayerListener.END_OF_MEDIA) {
      try {
        player.stop();
        player.setMediaTime(0);
      } catch (Exception e) {}
    }
  }

  /** Release all player resources. */
  public final void release() {
    // Each array is closed entry by entry and then nulled, so play() afterwards treats the sounds
    // as not loaded.
    if (shootPlayers != null) {
      for (int i = 0; i <= 0; i++) {
        if (shootPlayers[i] != null) {
          shootPlayers[i].close();
        }
      }
    }
    if (missPlayers != null) {
      for (int i = 0; i <= 0; i++) {
        if (missPlayers[i] != null) {
          missPlayers[i].close();
        }
      }
    }
    if (hitPlayers != null) {
      for (int i = 0; i <= 0; i++) {
        if (hitPlayers[i] != null) {
          hitPlayers[i].close();
        }
      }
    }
    shootPlayers = null;
    missPlayers = null;
    hitPlayers = null;
  }
}
