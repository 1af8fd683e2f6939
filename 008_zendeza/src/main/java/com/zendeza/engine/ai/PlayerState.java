/*
 * Turns held keys into player movement, looking, turning and firing once per update, reading key
 * flags that setInput writes into a nine-slot array. Keys 1-4 move the player through applyMove,
 * keys 5 and 6 look up and down, keys 7 and 8 turn and scroll the background, and key 0 fires the
 * current attack. applyMove spends energy, checks for collisions and may activate the stage's
 * current chapter. The counters walkPhase and turnPhase bounce between 0 and 3 while their action
 * repeats and fall back to 0 once it stops.
 */
package com.zendeza.engine.ai;

import com.zendeza.util.geom.Vector3;
import com.zendeza.effects.SoundPlayer;
import com.zendeza.combat.weapon.AttackContext;
import com.zendeza.engine.actor.Character;
import com.zendeza.engine.actor.PlayerCharacter;
import com.zendeza.engine.actor.SceneCharacter;
import com.zendeza.engine.role.CameraRig;
import com.zendeza.engine.level.Chapter;
import com.zendeza.engine.level.Stage;
import com.zendeza.engine.level.LevelManager;
import com.zendeza.engine.ui.HudOverlay;
import com.zendeza.engine.ui.MenuCanvas;

import javax.microedition.m3g.Background;

public final class PlayerState {
  
  private static PlayerState instance = null;

  private boolean attackPending = false;
  private int cooldown = 0;

  private int walkPhase = 0;
  private int walkDir = 1;

  private int turnPhase = 0;
  private int turnDir = 1;

  private boolean tickFlag = false;
  private long lastTime = 0L;
  private int speedLevel = 1;

  private long timestamp = 0L;
  private float lookPitch = 0.0F;
  private float lookYaw = 0.0F;
  private float scrollOffset = 0.0F;
  
  /**
   * Indexed by key code 0 to 8; setInput writes the flags and update reads them.
   */
  private boolean keyStates[];

  public PlayerState() {
    keyStates = new boolean[9];
  }

  public static PlayerState getInstance() {
    if (instance == null) {
      instance = new PlayerState();
    }
    
    return instance;
  }

  public final void reset() {
    attackPending = false;
    cooldown = 0;
    walkPhase = 0;
    walkDir = 1;
    turnPhase = 0;
    turnDir = 1;
    tickFlag = false;
    lastTime = 0L;
    speedLevel = 1;
    lookYaw = 0.0F;
    lookPitch = 0.0F;
    scrollOffset = 0.0F;
  }

  public final void update() {
    PlayerCharacter player = (PlayerCharacter)LevelManager.getInstance().getCurrentLevel().root;
    
    // player.flags acts as a hold counter: it grows on each tick that keys 5-8 are held and drops
    // back to 1 otherwise, so step grows linearly up to sightRange; with defaultScale 2 and
    // sightRange 10, the first held tick gives 4 and the fourth reaches 10.
    if (keyStates[5] || keyStates[6] || keyStates[7] || keyStates[8]) {
      player.flags++;
    } else {
      player.flags = 1;
    }

    float step = Character.defaultScale * player.flags;
    if (step >= Character.sightRange) {
      step = Character.sightRange;
    }

    CameraRig rig = (CameraRig)player.getNode();
    rig.setAngles(lookYaw, 0.0F);

    // While either look angle is nonzero and no turn key is held, keys 1 and 2 do not move the
    // player and instead set step to sightRange.
    if (keyStates[1]) {
      if ((lookPitch != 0.0F || lookYaw != 0.0F) && !keyStates[7] && !keyStates[8]) {
        step = Character.sightRange;
      } else {
        applyMove(player, 1);
      }
    } else if (keyStates[2]) {
      if ((lookPitch != 0.0F || lookYaw != 0.0F) && !keyStates[7] && !keyStates[8]) {
        step = Character.sightRange;
      } else {
        applyMove(player, 2);
      }
    }

    if (keyStates[3]) {
      applyMove(player, 3);
    } else if (keyStates[4]) {
      applyMove(player, 4);
    }

    // While a move key is held, walkPhase runs 0,1,2,3,2,1,0,1 and so on; after release it drops
    // by one per tick until it reaches 0.
    if (keyStates[1] || keyStates[2] || keyStates[3] || keyStates[4]) {
      if (walkPhase == 0) {
        walkDir = 1;
      } else if (walkPhase == 3) {
        walkDir = -1;
      }

      walkPhase += walkDir;
    } else if (walkPhase != 0) {
      walkPhase--;
    }

    if (keyStates[5]) {
      player.lookUp(step);
    } else if (keyStates[6]) {
      player.lookDown(step);
    }

    // turning also scrolls the background horizontally
    if (keyStates[7]) {
      float delta = player.turnLeft(step);
      Background background = LevelManager.getInstance().getWorld().getBackground();

      if (background != null) {
        // The crop shifts one full crop width per 60 of turn, cut to whole pixels: a width of 240
        // and a turn of 5 give 20; turning left lowers cropX and turning right raises it.
        int shift = (int)(delta * (background.getCropWidth() / 60.0F));
        background.setCrop(background.getCropX() - shift, background.getCropY(),
                           background.getCropWidth(), background.getCropHeight());
      }
    } else if (keyStates[8]) {
      float delta = player.turnRight(step);
      Background background = LevelManager.getInstance().getWorld().getBackground();
      if (background != null) {
        int shift = (int)(delta * (background.getCropWidth() / 60.0F));
        background.setCrop(background.getCropX() + shift, background.getCropY(),
                           background.getCropWidth(), background.getCropHeight());
      }
    }
    
    AttackContext context = player.getModel().getCurrentAttack();
    tickFlag = false;

    if (keyStates[0] && context != null) {
      // An automatic attack fires on alternate ticks: a tick that finds attackPending clear only
      // sets it and returns, and a tick that fires with ammo clears it again; a fresh press sets
      // attackPending through setInput, so the first tick fires at once.
      if (context.automatic && !attackPending) {
        attackPending = true;
        return;
      }

      // A non-automatic attack releases key 0 here, which gives one shot per press.
      if (!context.automatic) {
        setInput(0, false);
      }

      if (player.getModel().getAmmo() > 0) {
        if (MenuCanvas.getInstance().isSoundOn()) {
          SoundPlayer.getInstance().play(1);
        }

        player.attack();

        // An attack with an effect index also starts the HUD hint animation and steps turnPhase
        // through the same 0-3 bounce as walkPhase.
        if (context.effectIndex != -1) {
          HudOverlay.getInstance().startHintAnimation();
          if (turnPhase == 0) {
            turnDir = 1;
          } else if (turnPhase == 3) {
            turnDir = -1;
          }

          turnPhase += turnDir;
        }

        // With no ammo this point is not reached, so attackPending stays set and an automatic
        // attack is retried every tick without firing.
        if (context.automatic && attackPending) {
          attackPending = false;
          return;
        }
      }
    } else if (turnPhase != 0) {
      turnPhase--;
    }
  }

  /**
   * Costs 1 energy whether or not the move succeeds; at 0 energy or below nothing happens.
   */
  private void applyMove(final Character player, final int dir) {
    if (player.getEnergy() <= 0) {
      return;
    }
    
    player.setEnergy(player.getEnergy() - 1);
    float[] before = player.getPosition();
    LevelManager.getInstance().getCurrentLevel();
    LevelManager.getInstance().getCurrentLevel();
    // speedLevel 1 gives 0.12 per step, and any other level gives 0.024.
    float move = speedLevel == 1 ? 0.12F : 0.024F;
    float[] delta = player.directionVector(dir, move);
    Vector3 target = player.predictPosition(delta);

    if (player.findTargetAt(target) != null) {
      return;
    }

    float[] clipped = player.adjustMove(delta);
    // A move clipped to zero in all three components leaves both the player and the chapter
    // untouched.
    if (clipped[0] == 0.0F && clipped[1] == 0.0F && clipped[2] == 0.0F) {
      return;
    }

    ((SceneCharacter)player).moveBy(clipped);

    // The chapter trigger measures from the position read before the move: an inactive chapter in
    // phase 1 or 4 activates once that position is closer than chapter.distance to
    // chapter.position.
    Stage level = LevelManager.getInstance().getCurrentLevel();
    if (level.chapters != null) {
      Chapter chapter = level.currentChapter();
      float[] cp = chapter.position;
      boolean active = chapter.isActive();
      float dx = cp[0] - before[0];
      float dy = cp[1] - before[1];
      float dz = cp[2] - before[2];
      float distSq = dx * dx + dy * dy + dz * dz;

      if (!active && distSq < chapter.distance * chapter.distance && (chapter.phase == 1 || chapter.phase == 4)) {
        chapter.activate();
      }
    }
  }

  /**
   * keyCode -1 sets or clears every key; any other value must be 0 to 8, or the array access
   * throws. Pressing key 0 arms attackPending and zeroes cooldown.
   */
  public final void setInput(final int keyCode, final boolean pressed) {
    if (keyCode == -1) {
      for (int i = 0; i < keyStates.length; i++) {
        keyStates[i] = pressed;
      }
    } else {
      keyStates[keyCode] = pressed;
    }

    if (keyCode != -1 && keyCode == 0 && pressed) {
      attackPending = true;
      cooldown = 0;
    }
  }

  public final float getLookPitch() {
    return lookPitch;
  }

}
