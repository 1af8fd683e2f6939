/*
 * Plays looping background MIDI music through the MIDP media API, as a singleton that also listens
 * to its own player's events. load must be called first to build the single player,
 * startPlayback(0) starts it, stop halts it, and release closes it and drops the array.
 */
package com.zendeza.engine.media;

import java.io.InputStream;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer implements PlayerListener {

   private static MusicPlayer instance;

   private Player[] players;

   private Player[] backupPlayers;

   /**
    * Index of the player the next start or stop acts on; with one player it stays 0.
    */
   private int currentIndex;

   private MusicPlayer() {
   }

   public static MusicPlayer getInstance() {
      if (instance == null) {
         instance = new MusicPlayer();
      }
      return instance;
   }

   public final void load() {
      players = new Player[1];

      String musicFormat = "audio/midi";
      String musicPath = "/res/sound/bgSnd.mid";
      // A loop count of -1 makes the player repeat until stopped.
      int loopCount = -1;

      players[0] = createPlayer(musicPath, musicFormat, loopCount);

      currentIndex = 0;
   }

   /**
    * Realizes and prefetches the player so start() plays without load delay, then sets volume 90
    * on the 0 to 100 scale. Any exception is printed and the player built so far, possibly null,
    * is returned.
    */
   private Player createPlayer(String path, String type, int loop) {
      Player p = null;

      InputStream is;

      try {
         is = this.getClass().getResourceAsStream(path);

         p = Manager.createPlayer(is, type);
         p.realize();
         p.prefetch();
         p.setLoopCount(loop);

         VolumeControl vc = (VolumeControl) ((Controllable) p).getControl("VolumeControl");
         vc.setLevel(90);

         p.addPlayerListener(this);

      } catch (Exception e) {
         e.printStackTrace();
      }

      return p;
   }

   /**
    * Only action 0 starts music; any other value does nothing. After starting, the index moves on
    * modulo the array length: (0 + 1) % 1 = 0, so the single track is reused.
    */
   public final void startPlayback(int action) {
      if (action != 0) {
         return;
      }
      if (players != null) {
         Player p = players[currentIndex];
         if (p != null) {
            try {
               p.start();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         currentIndex = (currentIndex + 1) % players.length;
      }
   }

   /**
    * Stops the player at currentIndex and resets the index to 0; MediaException from stop() goes
    * to the caller.
    */
   public final void stop() throws MediaException {
      if (players != null) {
         Player p = players[currentIndex];
         if (p != null) {
            p.stop();
         }
         currentIndex = 0;
      }
   }

   /**
    * Player events are received but ignored.
    */
   public final void playerUpdate(Player p, String event, Object data) {
   }

   /**
    * Closes only the first player, which is the only one load creates, then nulls both arrays so
    * start and stop do nothing until load runs again.
    */
   public final void release() {
      if (players != null && players[0] != null) {
         players[0].close();
      }
      players = null;
      backupPlayers = null;
   }
}
