/*
 * Runs gameplay frame by frame on a full-screen GameCanvas. refresh calls tick, which moves the
 * level flow forward: intro cutscenes and a stage reset in state 1, outro cutscenes in state 3,
 * and player updates in other states. tick then runs enemy AI, updates the characters of the
 * current and previous chapters, steps effects and projectiles, and renders the World through
 * Graphics3D; the HUD is drawn on top and the buffer is flushed. While the options screen is
 * active, simulation is skipped and key presses go to that screen. Key handlers turn keypad codes
 * into PlayerState inputs that stay set until the matching key is released.
 */
package com.zendeza.engine;

import com.zendeza.engine.actor.Character;
import com.zendeza.engine.ai.EnemyAi;
import com.zendeza.engine.ai.Input;
import com.zendeza.engine.ai.PlayerState;
import com.zendeza.engine.role.CameraRig;
import com.zendeza.engine.role.EntityPool;
import com.zendeza.engine.level.Chapter;
import com.zendeza.engine.level.Counter;
import com.zendeza.engine.level.Cutscene;
import com.zendeza.engine.level.LevelManager;
import com.zendeza.engine.level.Progress;
import com.zendeza.engine.level.Stage;
import com.zendeza.engine.ui.HudOverlay;
import com.zendeza.engine.ui.OptionsScreen;
import com.zendeza.effects.EffectPool;
import com.zendeza.effects.ShotEffectPool;
import com.zendeza.game.objects.Obstacle;
import com.zendeza.combat.weapon.Projectile;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;

/**
 * GameView -- the core gameplay rendering canvas.
 *
 * Updates the game simulation each tick, renders the 3D world via
 * Graphics3D.getInstance(), and dispatches keyboard input to the
 * player state.  Handles level completion and the stage reset
 * after the intro cutscenes.
 *
 * Keyboard layout while playing:
 *   2 / game UP         -- input 1
 *   8 / game DOWN       -- input 2
 *   4 / game LEFT       -- input 7
 *   6 / game RIGHT      -- input 8
 *   5 / game FIRE       -- input 0
 *   #                   -- pick up a nearby obstacle
 *   Soft keys           -- options screen
 */
public final class GameView extends GameCanvas {

  /**
   * Replaced by create() and cleared by release(); until create() runs, getInstance returns null.
   */
  private static GameView instance;
  private Graphics3D graphics3D = Graphics3D.getInstance();
  /**
   * Off-screen buffer of this GameCanvas; tick binds Graphics3D to it and flushGraphics shows it.
   */
  private Graphics graphics = getGraphics();

  private int mode = 1;
  /**
   * Horizontal field of view in degrees, which the constructor leaves at 60.
   */
  private float fov;

  /**
   * Builds a fresh view on every call, replacing any earlier instance.
   */
  public static GameView create() {
    instance = null;
    instance = new GameView();
    return instance;
  }

  public static GameView getInstance() {
    return instance;
  }

  public GameView() {
    super(false);

    setFullScreenMode(true);
    LevelManager.getInstance().setBackgroundCrop(getWidth(), getHeight());

    //--- First perspective, set as the world's active camera ---
    Camera cam1 = CameraRig.getInstance().getCamera();
    // The vertical angle is 60 divided by the aspect ratio, so a 240x320 screen (aspect 0.75) gets
    // 80 degrees; the far plane is the level's scrollSpeed value.
    float aspect = (float) getWidth() / getHeight();
    float vFov = 60.0F / aspect;
    fov = 60.0F;
    cam1.setPerspective(vFov, aspect, 0.01F,
        LevelManager.getInstance().getCurrentLevel().scrollSpeed);

    // Only this first camera is set as the world's active camera.
    LevelManager.getInstance().getWorld().setActiveCamera(cam1);

    //--- Second perspective with a nearer clip plane ---
    mode = 1;
    float aspect2 = (float) getWidth() / getHeight();
    // Whichever Camera getCamera() returns here gets the same angles but a near plane of 0.1
    // instead of 0.01.
    Camera cam2 = CameraRig.getInstance().getCamera();
    float vFov2 = 60.0F / aspect2;
    // (60 / aspect2) * aspect2 gives 60 again, up to float rounding.
    fov = vFov2 * aspect2;
    cam2.setPerspective(vFov2, aspect2, 0.1F,
        LevelManager.getInstance().getCurrentLevel().scrollSpeed);
  }

  /** Main game loop tick. */
  public final void refresh() {
    try {
      // While options are open the world is neither advanced nor redrawn, but flushGraphics still
      // shows the buffer's current contents.
      boolean locked = OptionsScreen.getInstance().isActive();
      if (!locked) {
        tick();
        initGraphics();
      }
      flushGraphics();
    } catch (Exception e) {
      // Exceptions are printed and the frame ends, so one bad frame does not stop the loop.
      e.printStackTrace();
    }
  }

  /**
   * Advance game logic one frame: update entities, handle cutscene playback,
   * check level completion, then render the world.
   */
  public final void tick() {
    boolean advance = false;
    try {
      //--- Level complete: advance progress and move to next ---
      if (Progress.getInstance().isComplete()) {
        advance = OptionsScreen.getInstance().isActive();
        if (!advance) {
          Progress progress = Progress.getInstance();
          LevelManager.getInstance().getCurrentLevel();
          progress.advance();
          LevelManager.getInstance().getCurrentLevel();
          Chapter.nextChapter();
        }
      } else {
        //--- State 1: play intro cutscenes, then reset stage ---
        boolean done;
        // Each frame advances only the first unfinished intro cutscene. done stays true only when
        // none remain unfinished, which includes a level with no intro cutscenes.
        if (GameFlow.getInstance().getState() == 1) {
          done = true;
          Cutscene[] cutscenes =
              LevelManager.getInstance().getCurrentLevel().introCutscenes;
          if (cutscenes != null) {
            for (int i = 0; i < cutscenes.length; i++) {
              if (!cutscenes[i].finished) {
                cutscenes[i].advance();
                break;
              }
            }
            // This second pass runs after the advance, so the reset can happen in the same frame
            // the last cutscene finishes.
            for (int i = 0; i < cutscenes.length; i++) {
              if (!cutscenes[i].finished) {
                done = false;
                break;
              }
            }
          }
          if (done) {
            GameFlow.getInstance();
            GameState.getInstance();
            Stage stage = LevelManager.getInstance().getCurrentLevel();
            // Reset order: the player root, every chapter's characters, and the obstacles, which
            // go back to their stored positions and become pickable again. Then the chapter index
            // returns to 0, all chapters are deactivated and the camera moves. HUD, options
            // selection, player state and projectiles follow, and state 2 is set last, so this
            // block runs once.
            stage.root.reset();

            Chapter[] chapters = stage.chapters;
            for (int ch = 0; ch < chapters.length; ch++) {
              Character[] nodes = chapters[ch].nodes;
              if (nodes != null) {
                for (int n = 0; n < nodes.length; n++) {
                  nodes[n].reset();
                }
              }
            }
            LevelManager.getInstance().getCurrentLevel();
            stage = LevelManager.getInstance().getCurrentLevel();
            if (stage.textures != null) {
              for (int t = 0; t < stage.textures.length; t++) {
                stage.textures[t].reset();
                stage.textures[t].node.setPickingEnable(true);
                stage.textures[t].node.setTranslation(
                    stage.textures[t].position[0],
                    stage.textures[t].position[1],
                    stage.textures[t].position[2]);
              }
            }
            stage = LevelManager.getInstance().getCurrentLevel();
            if (stage.chapters != null) {
              stage.current = 0;
              chapters = stage.chapters;
              for (int ch = 0; ch < chapters.length; ch++) {
                chapters[ch].deactivate();
              }
              stage.moveCamera();
            }
            LevelManager.getInstance().getCurrentLevel();

            LevelManager.getInstance().getCurrentLevel();
            Chapter[] ch2 =
                LevelManager.getInstance().getCurrentLevel().chapters;
            for (int i2 = 0; i2 < ch2.length; i2++) {
              ch2[i2].deactivate();
            }
            HudOverlay.getInstance().reset();
            OptionsScreen.getInstance().resetSelection();
            PlayerState.getInstance().reset();
            Projectile.reset();
            GameFlow.getInstance().setState(2);
          }
        } else if (GameFlow.getInstance().getState() == 3) {
          //--- State 3: play outro cutscenes ---
          Cutscene[] outro =
              LevelManager.getInstance().getCurrentLevel().outroCutscenes;
          if (outro != null) {
            for (int i = 0; i < outro.length; i++) {
              if (!outro[i].finished) {
                // In load phase 1, an outro cutscene at step 9 is marked finished instead of
                // advanced, and the loop goes on to the next one in the same frame; otherwise only
                // the first unfinished cutscene advances.
                if (GameFlow.getInstance().getLoadPhase() != 1
                    || outro[i].step != 9) {
                  outro[i].advance();
                  break;
                }
                outro[i].finished = true;
              }
            }
          }
        } else {
          //--- Otherwise: update player state ---
          PlayerState.getInstance().update();
        }

        //--- Enemy AI for the current chapter ---
        if (!OptionsScreen.getInstance().isActive()) {
          EnemyAi enemyAI = EnemyAi.getInstance();
          // Enemy AI is skipped in state 1. Each enemy of the current chapter is updated and then
          // set active only while root.isInView reports it.
          if (GameFlow.getInstance().getState() != 1) {
            Character[] enemies =
                LevelManager.getInstance().getCurrentLevel()
                  .chapters[LevelManager.getInstance()
                    .getCurrentLevel().current].nodes;
            if (enemies != null) {
              for (int i = 0; i < enemies.length; i++) {
                enemyAI.update(enemies[i]);
                enemies[i].setActive(
                    LevelManager.getInstance()
                      .getCurrentLevel().root
                      .isInView(enemies[i]));
              }
            }
          }
        }
      }

      EntityPool.getInstance();
      EntityPool.recycleInactive();
      //--- Update all entities in the world graph ---
      Stage stage2 = LevelManager.getInstance().getCurrentLevel();
      // The player root updates every frame, in any state.
      stage2.root.updateNode();

      // A character in the chapter before the current one updates when it is spawned, active, and
      // either alive or dead with its counter below its cooldown. Each dead frame raises the
      // counter after the update, so with cooldown 3 a dead character updates on three more frames
      // (counter 0, 1, 2) and then stops.
      if (stage2.current != 0) {
        Character[] prevChapter = stage2.chapters[stage2.current - 1].nodes;
        if (prevChapter != null) {
          for (int i = 0; i < prevChapter.length; i++) {
            if (prevChapter[i].getHealth() > 0
                || (prevChapter[i].getHealth() <= 0
                    && prevChapter[i].getCounter()
                       < prevChapter[i].getCooldown())) {
              if (prevChapter[i].isSpawned()
                  && prevChapter[i].isActive()) {
                prevChapter[i].updateNode();
              }
            }
            if (prevChapter[i].getHealth() <= 0
                && prevChapter[i].getCounter()
                   < prevChapter[i].getCooldown()) {
              prevChapter[i].setCounter(prevChapter[i].getCounter() + 1);
            }
          }
        }
      }

      // The same update and counter rule applies to the current chapter's characters.
      Character[] nodes2 = stage2.currentChapter().nodes;
      if (nodes2 != null) {
        for (int i = 0; i < nodes2.length; i++) {
          if (nodes2[i].getHealth() > 0
              || (nodes2[i].getHealth() <= 0
                  && nodes2[i].getCounter()
                     < nodes2[i].getCooldown())) {
            if (nodes2[i].isSpawned() && nodes2[i].isActive()) {
              nodes2[i].updateNode();
            }
          }
          if (nodes2[i].getHealth() <= 0
              && nodes2[i].getCounter() < nodes2[i].getCooldown()) {
            nodes2[i].setCounter(nodes2[i].getCounter() + 1);
          }
        }
      }

      // Effects, shot effects and projectiles are stepped after the characters and before the
      // world is rendered.
      EffectPool.getInstance().releaseAll();
      ShotEffectPool.getInstance().releaseAll();
      Projectile.updateAll();
      LevelManager.getInstance().onEnter();
      LevelManager.getInstance().onExit();
      LevelManager.getInstance().animate();

      //--- Bind graphics3D and render the world ---
      graphics3D.bindTarget(
          graphics, true,
          Graphics3D.ANTIALIAS | Graphics3D.DITHER);
      // The World is drawn with its own active camera; bindTarget above requests depth buffering,
      // antialiasing and dithering on the canvas buffer.
      graphics3D.render(LevelManager.getInstance().getWorld());
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Releases the Graphics3D target and clears its camera and lights, so none of this frame's
      // state carries into the next.
      graphics3D.releaseTarget();
      graphics3D.setCamera(null, null);
      graphics3D.resetLights();
    }
  }

  /** Draw the HUD overlay on top of the 3D scene. */
  public final void initGraphics() {
    // Called after tick in refresh, so the HUD is drawn over the rendered 3D scene.
    HudOverlay.getInstance().render(graphics, this);
  }

  public final int getMode() {
    return mode;
  }

  //--- GameCanvas input ---

  /**
   * Map pressed keys to player inputs in state 2, or forward them to
   * the options screen while it is active.
   */
  public final void keyPressed(int keyCode) {
    Input.poll();
    int key = keyCode;
    Character character = LevelManager.getInstance().getCurrentLevel().root;
    // Keys drive the player only in state 2; in any other state they are dropped unless the
    // options screen is active.
    int flowState = GameFlow.getInstance().getState();
    OptionsScreen optionsScreen = OptionsScreen.getInstance();
    if (!optionsScreen.isActive()) {
      PlayerState ps = PlayerState.getInstance();
      if (flowState != 1 && flowState == 2) {
        //--- Movement and fire keys ---
        if (key != -6 && key != -21 && key != -7 && key != -22) {
          if (key == 50) {
            ps.setInput(1, true);          // key 2
          } else if (key == 56) {
            ps.setInput(2, true);          // key 8
          } else if (key == 52) {
            ps.setInput(7, true);          // key 4
          } else if (key == 54) {
            ps.setInput(8, true);          // key 6
          } else if (key != 53 && getGameAction(key) != 8) {
            if (getGameAction(key) == UP) {
              ps.setInput(1, true);        // game UP
            } else if (getGameAction(key) == DOWN) {
              ps.setInput(2, true);        // game DOWN
            } else if (getGameAction(key) == LEFT) {
              ps.setInput(7, true);        // game LEFT
            } else if (getGameAction(key) == RIGHT) {
              ps.setInput(8, true);        // game RIGHT
            }
          } else {
            ps.setInput(0, true);          // key 5 / game FIRE
          }
        }
        // Keys 0, 7 and * do nothing beyond the movement step above.
        if (key != 48 && key != 55 && key != 42) {
          // Compares squared distance with 2.25, which is 1.5 squared, measured from a point 0.6
          // below the player. An obstacle 1.2 ahead at the player's height gives 1.44 + 0.36 =
          // 1.8, which is below 2.25, so it is picked up.
          if (key == 35) {
            //--- '#': pick up the first obstacle within 1.5 units ---
            float[] pos =
                LevelManager.getInstance().getCurrentLevel().root.getPosition();
            Obstacle[] obstacles =
                LevelManager.getInstance().getCurrentLevel().textures;
            if (obstacles != null) {
              for (int i = 0; i < obstacles.length; i++) {
                float[] p = obstacles[i].position;
                boolean picked = false;
                if (!obstacles[i].isTaken() && (p[0] - pos[0]) * (p[0] - pos[0])
                    + (p[1] - pos[1] + 0.6F) * (p[1] - pos[1] + 0.6F)
                    + (p[2] - pos[2]) * (p[2] - pos[2]) < 2.25F) {
                  // The first obstacle in reach is marked taken, reported to the HUD, added to the
                  // player's model, and handling stops.
                  obstacles[i].take();
                  HudOverlay.getInstance().setHitEvent(obstacles[i]);
                  character.getModel().add(obstacles[i]);
                  picked = true;
                }
                if (picked) {
                  return;
                }
              }
            }
            // A '#' press always ends key handling here, whether or not anything was picked up.
            return;
          }
          if (key != -7 && key != -22) {
            //--- Left soft key = options screen ---
            if ((key == -6 || key == -21)
                && !Progress.getInstance().isComplete()) {
              ps.setInput(-1, false);
              optionsScreen.setMode(0);
              optionsScreen.show();
              optionsScreen.render();
            }
          } else {
            // Right soft key = options screen, or skip once complete
            if (!Progress.getInstance().isComplete()) {
              ps.setInput(-1, false);
              optionsScreen.setMode(0);
              optionsScreen.show();
              optionsScreen.render();
              return;
            }
            if (LevelManager.getInstance().getCurrentLevel().current
                != LevelManager.getInstance()
                    .getCurrentLevel().chapters.length - 1) {
              LevelManager.getInstance().getCurrentLevel();
              Counter[] counters2 = null;
              for (int ci = counters2.length - 1; ci >= 0; ci--) {
                counters2[ci].done = true;
              }
              return;
            }
          }
        }
      }
      return;
    }
    //--- Options screen active: forward the key to it ---
    optionsScreen.handleKey(key, this);
  }

  /** Clear the player input that belongs to the released key. */
  public final void keyReleased(int keyCode) {
    Input.poll();
    if (!OptionsScreen.getInstance().isActive()) {
      PlayerState ps = PlayerState.getInstance();
      int k = keyCode;
      // Unlike keyPressed, this runs in any flow state and only clears inputs; keys 1 (49) and 3
      // (51) clear inputs 3 and 4, which keyPressed never sets.
      if (k != -6 && k != -21 && k != -7 && k != -22) {
        if (k == 50) {
          ps.setInput(1, false);
        } else if (k == 56) {
          ps.setInput(2, false);
        } else if (k == 52) {
          ps.setInput(7, false);
        } else if (k == 54) {
          ps.setInput(8, false);
        } else if (k == 53 || getGameAction(k) == 8) {
          ps.setInput(0, false);
        } else if (getGameAction(k) == UP) {
          ps.setInput(1, false);
        } else if (getGameAction(k) == DOWN) {
          ps.setInput(2, false);
        } else if (getGameAction(k) == LEFT) {
          ps.setInput(7, false);
        } else if (getGameAction(k) == RIGHT) {
          ps.setInput(8, false);
        } else if (k == 49) {
          ps.setInput(3, false);
        } else if (k == 51) {
          ps.setInput(4, false);
        }
      }
    }
  }

  /**
   * Requires create() to have run, since it dereferences instance before nulling it.
   */
  public static void release() {
    instance.graphics = null;
    instance.graphics3D = null;
    instance = null;
  }

  protected final void sizeChanged(int w, int h) {
    // Fetches the buffer again after a size change, because tick binds Graphics3D to this field.
    graphics = getGraphics();
  }

  //--- Getters ---

  public final float getFov() {
    return fov;
  }

  public final Graphics getGraphics2() {
    return graphics;
  }
}
