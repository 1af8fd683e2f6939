/*
 * Runs the game on a MIDP GameCanvas and draws it with M3G. renderFrame advances one frame: the
 * pause or stage controller, unit AI and tactics, the player, the sentry, the actors and enemies
 * of the current and previous scenes, then effects and sprites. It then renders the world through
 * Graphics3D, paints the cursor and menu over it, and flushes. keyPressed and keyReleased turn
 * keys into StageController input flags, menu activations, object pickups, cursor selection and
 * zoom changes, choosing by GameLoop state and whether the menu is active. The singleton is
 * created by newInstance and cleared by release; setZoomLevel narrows the camera's field of view
 * by powers of two.
 */
package com.zendeza.engine;

import com.zendeza.effects.EffectManager;
import com.zendeza.effects.SpriteCache;
import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.Targetable;
import com.zendeza.engine.behavior.SharedInstance;
import com.zendeza.engine.behavior.StageController;
import com.zendeza.engine.behavior.UnitBrain;
import com.zendeza.engine.behavior.UnitTactics;
import com.zendeza.engine.actor.scene.ActorPool;
import com.zendeza.engine.actor.scene.CameraActor;
import com.zendeza.engine.menu.Cursor;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.script.CameraSequence;
import com.zendeza.engine.script.GameState;
import com.zendeza.engine.script.LevelEntry;
import com.zendeza.engine.script.Scene;
import com.zendeza.engine.script.SceneObject;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Node;

public final class GameView extends GameCanvas {
	/**
	 * Set by newInstance and cleared by release, so getInstance returns null before the first
	 * newInstance and after release.
	 */
	private static GameView instance;
	
	private Graphics3D graphics3D;
	private Graphics graphics;
	
	private int zoomLevel;

	public GameView() {
		// Passing false means key events are not suppressed, so the platform delivers them to
		// keyPressed and keyReleased.
		super(false);
		
		graphics3D = Graphics3D.getInstance();
		graphics = getGraphics();
		zoomLevel = 1;

		Debug.getInstance();
		
		setFullScreenMode(true);

		// This runs after switching to full screen, so the recorded size is the full-screen canvas
		// size. The GameState level and world must already exist, because the constructor reads
		// both.
		GameState.getInstance().setScreenSize(getWidth(), getHeight());

		float aspect = (float) getWidth() / getHeight();
		Camera camera = (Camera)CameraActor.getInstance().getModel();
		
		// The vertical field of view is 60 divided by the aspect ratio; a 240x320 screen has
		// aspect 0.75 and gets 80 degrees.
		camera.setPerspective(60.0f / aspect, aspect, 0.1f, GameState.getInstance().getLevel().farClip);
		
		GameState.getInstance().getWorld().setActiveCamera(camera);
		// Records zoom 1 and sets the same perspective as above, since factor 1 leaves the values
		// unchanged.
		setZoomLevel(1);
	}
	
	public static GameView newInstance() {
		// Any previous instance is dropped without release, so its Graphics references are not
		// cleared.
		instance = null;
		instance = new GameView();

		return instance;
	}
	
	public static GameView getInstance() {
		return instance;
	}
	
	/**
	 * Renders a single game frame.
	 */
	public final void renderFrame() {
		// The outer try catches failures from the 2D overlay painting and flushGraphics; the inner
		// try and its finally keep the 3D target bound only while updating and rendering.
		try {
			try {
				// Update the game
				
				if (PauseController.getInstance().isPaused()) {
					if (!MenuScreen.getInstance().isActive()) {
						PauseController.getInstance().update();

						UnitBrain.getInstance().updateUnits();
					}
				} else {
					StageController.getInstance().update();

					if (!MenuScreen.getInstance().isActive()) {
						UnitBrain.getInstance().updateUnits();

						UnitTactics tactics = UnitTactics.getInstance();
						// In GameLoop state 1, which keyPressed treats as trigger playback, enemy
						// tactics are skipped.
						boolean planning = (GameLoop.getInstance().getState() == 1);
						
						if (!planning) {
							Actor[] old = null;
							
							// Enemies of the previous scene keep getting tactics so units left
							// behind still act; scene 0 has no previous scene.
							if (GameState.getInstance().getLevel().sceneIndex != 0) {
								old = GameState.getInstance().getLevel().scenes[GameState.getInstance().getLevel().sceneIndex - 1].enemies;
							}
							
							if (old != null) {
								for (int i = 0; i < old.length; i++) {
									tactics.updateUnit(old[i]);
									UnitTactics.retargetUnit(old[i]);
								}
							}
							
							Actor[] current = GameState.getInstance().getLevel().getScene().enemies;

							if (current != null) {
								for (int i = 0; i < current.length; i++) {
									tactics.updateUnit(current[i]);
									UnitTactics.retargetUnit(current[i]);
								}
							}
						}
					}
				}

				ActorPool.getInstance();
				// Pooled actors are recycled before any actor updates this frame.
				ActorPool.recycleAll();

				LevelEntry e = GameState.getInstance().getLevel();
				
				// The player updates before the sentry, scene actors and enemies; in each array
				// only entries whose active flag is set are updated.
				e.player.update();
				
				if (e.sentry != null) {
					e.sentry.update();
				}
				
				Actor[] front;
				
				if (e.sceneIndex != 0) {
					front = e.scenes[e.sceneIndex - 1].actors;
					
					if (front != null) {
						for (int i = 0; i < front.length; i++) {
							if (front[i].active) {
								front[i].update();
							}
						}
					}
				}

				front = e.getScene().actors;
				
				if (front != null) {
					for (int i = 0; i < front.length; i++) {
						if (front[i].active) {
							front[i].update();
						}
					}
				}
				
				Actor[] back;
				
				if (e.sceneIndex != 0) {
					back = e.scenes[e.sceneIndex - 1].enemies;

					if (back != null) {
						for (int i = 0; i < back.length; i++) {
							if (back[i].active) {
								back[i].update();
							}
						}
					}
				}

				back = e.getScene().enemies;
				
				if (back != null) {
					for (int i = 0; i < back.length; i++) {
						if (back[i].active) {
							back[i].update();
						}
					}
				}
				
				EffectManager.getInstance().updateAll();
				SpriteCache.getInstance().updateAll();
				
				// Render the frame
				
				graphics3D.bindTarget(graphics, true, Graphics3D.TRUE_COLOR
									  | Graphics3D.DITHER);
				// Renders the world with its active camera, which the constructor set to the
				// CameraActor model.
				graphics3D.render(GameState.getInstance().getWorld());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Released in finally so the target is unbound even when an update throws; the
				// camera and lights are reset as well.
				graphics3D.releaseTarget();
				graphics3D.setCamera(null, null);
				
				graphics3D.resetLights();
			}

			// Painted after the 3D target is released, so the cursor and menu are drawn on top of
			// the rendered scene.
			Cursor.getInstance().paint(graphics, this);
			
			MenuScreen.getInstance().paint(graphics, this);
			
			flushGraphics();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void setZoomLevel(int level) {
		zoomLevel = level;

		float aspect = (float)getWidth() / getHeight();
		Camera camera = (Camera)CameraActor.getInstance().getModel();
		
		// factor is 2 to the power level minus 1: level 1 gives 1, level 2 gives 2, level 3 gives
		// 4, and any level up to 1 gives 1.
		int factor = 1;
		
		if (level != 1) {
			for (int i = 1; i < level; i++) {
				factor <<= 1;
			}
		}
		
		// Dividing the field of view by factor zooms in while multiplying the far clip extends the
		// view range; at aspect 0.75, level 2 gives 40 degrees and twice the level's farClip.
		camera.setPerspective((60.0f / aspect) / factor, aspect, 0.1f,
							  GameState.getInstance().getLevel().farClip * factor);
	}
	
	public final int getZoomLevel() {
		return zoomLevel;
	}
	
    public final void keyPressed(int keyCode) {
		SharedInstance.getInstance();
		
    	Targetable player = (Targetable)GameState.getInstance().getLevel().player;
    	
    	int mode = GameLoop.getInstance().getState();
		
		// An active menu takes every key, so none of the game bindings below apply while it is
		// shown.
		if (MenuScreen.getInstance().isActive()) {
			MenuScreen.getInstance().handleKey(keyCode, this);
			return;
		}

		StageController stage = StageController.getInstance();

		if (mode == 1) {
			// In state 1 the key codes -7 and -22 mark every level trigger done, skipping them;
			// other keys do nothing.
			if (keyCode == -7 || keyCode == -22) {
				CameraSequence[] steps =
					GameState.getInstance().getLevel().triggers;

				for (int i = steps.length - 1; i >= 0; i--) {
					steps[i].done = true;
				}
				
				return;
			}
		} else if (mode == 2) {
			// In state 2, until exitRequested is set, any key clears the input flags and opens
			// menu state 25.
			if (!MenuScreen.getInstance().exitRequested) {
				stage.setInputFlag(-1, false);

				MenuScreen.getInstance().setState(25);
				MenuScreen.getInstance().activate();
				return;
			}
			
			// The key codes -6, -21, -7 and -22 are left out of the movement mapping and handled
			// further down. Keypad digits are tested before getGameAction, so a digit keeps its
			// own binding.
			if (keyCode != -6 && keyCode != -21 &&
				keyCode != -7 && keyCode != -22) {
				if (keyCode == Canvas.KEY_NUM2) {
					stage.setInputFlag(1, true);
				} else if (keyCode == Canvas.KEY_NUM8) {
					stage.setInputFlag(2, true);
				} else if (keyCode == Canvas.KEY_NUM4) {
					stage.setInputFlag(7, true);
				} else if (keyCode == Canvas.KEY_NUM6) {
					stage.setInputFlag(8, true);
				} else if (keyCode == Canvas.KEY_NUM5 ||
						   getGameAction(keyCode) == Canvas.FIRE) {
					// Fire sets flag 0 only when the player's bounds index is not 0.
					if (player.getBounds().index != 0) {
						stage.setInputFlag(0, true);
					}
				} else if (getGameAction(keyCode) == Canvas.UP) {
					stage.setInputFlag(1, true);
				} else if (getGameAction(keyCode) == Canvas.RIGHT) {
					stage.setInputFlag(8, true);
				} else if (getGameAction(keyCode) == Canvas.DOWN) {
					stage.setInputFlag(2, true);
				} else if (getGameAction(keyCode) == Canvas.LEFT) {
					stage.setInputFlag(7, true);
				} else if (keyCode == Canvas.KEY_NUM1) {
					stage.setInputFlag(3, true);
				} else if (keyCode == Canvas.KEY_NUM3) {
					stage.setInputFlag(4, true);
				} else if (keyCode == Canvas.KEY_NUM9) {
					// KEY_NUM9 swaps stage mode between 1 and 2; any other mode is left unchanged.
					if (stage.getMode() == 1) {
						stage.setMode(2);
					} else if (stage.getMode() == 2) {
						stage.setMode(1);
					}
				}
			}
			
			if (keyCode == Canvas.KEY_NUM0) {
				float[] target = GameState.getInstance().getLevel().player.getPosition();
				float[] position;
				
				boolean flag = false;
				Scene[] scenes = GameState.getInstance().getLevel().scenes;
				
				// Pick up the first uncollected object within reach in each scene
				for (int i = 0; i < scenes.length; i++) {
					SceneObject[] objects = scenes[i].objects;
					
					if (objects != null) {
						for (int j = 0; j < objects.length; j++) {
							position = objects[j].position;
							
							// The squared distance must be under 25, that is within 5 units; an
							// object offset by (3, 4, 0) gives exactly 25 and is not picked up.
							if (!objects[j].collected &&
								((position[0] - target[0]) *
								 (position[0] - target[0]) + (position[1] -
															  target[1]) *
								 (position[1] - target[1]) +
								 (position[2] - target[2]) *
								 (position[2] - target[2])) < 25.0f) {
								flag = true;
								
								((Node)objects[j].node).setRenderingEnable(false);
								
								objects[j].collected = true;
								
								player.getBounds().use(objects[j]);

								Cursor.getInstance().notifyPickup(objects[j].type);
								
								break;
							}
						}
					}
				}
				
				// Any pickup consumes the key, so the cursor is not touched.
				if (flag) {
					return;
				}
				
				Cursor cursor = Cursor.getInstance();
				
				if (cursor.isSelecting()) {
					int count = player.getBounds().counts.length;
					int start = cursor.getSelectedIndex();
					
					// Moves to the next item with a positive count, wrapping from the last index
					// to 0; with 4 items and index 3 it checks 0 first. If every count is 0, the
					// selection stays.
					for (int i = 0; i < count; i++) {
						if (start == count - 1) {
							start = 0;
						} else {
							++start;
						}
						
						if (player.getBounds().counts[start] > 0) {
							cursor.setSelectedIndex(start);

							break;
						}
					}
				} else {
					cursor.setSelecting(true);
				}
			} else if (keyCode == Canvas.KEY_NUM7 &&
					   player.getBounds().index != 0) {
				// KEY_NUM7 resets zoom to 1 and sets the bounds index to -1 before changing attack
				// style.
				instance.setZoomLevel(1);

				player.getBounds().index = -1;
					
				int style = -1;
				
				// A mode outside 0 to 2 starts style at -1, so style 0 is tried first; at most
				// three styles are tried until select returns true.
				if (((Targetable)GameState.getInstance().getLevel().player).
					getBounds().mode == 0 ||
					((Targetable)GameState.getInstance().getLevel().player).
					getBounds().mode == 1 ||
					((Targetable)GameState.getInstance().getLevel().player).
					getBounds().mode == 2) {
					style = ((Targetable)GameState.getInstance().getLevel().player).
						getBounds().mode;
				}
				
				// Cycle to the next attack style the player can use
				for (int i = 0; i < 3; i++) {
					if (style == 2) {
						style = 0;
					} else {
						++style;
					}
						
					if (player.getBounds().select(style)) {
						break;
					}
				}
			} else if (keyCode == Canvas.KEY_STAR) {
				Cursor cursor = Cursor.getInstance();
					
				if (player.getBounds().index == -1 && !cursor.isSelecting() &&
					player.getBounds().index != 0 &&
					player.getBounds().currentItem() != null &&
					player.getBounds().currentItem().slots != 1) {
					// Zoom cycles from 2 up to the current item's slots count and then back to 2;
					// with 3 slots the steps are 1, 2, 3, 2.
					if (zoomLevel == player.getBounds().currentItem().slots) {
						setZoomLevel(2);
					} else {
						setZoomLevel(zoomLevel + 1);
					}
				} else if (cursor.isSelecting()) {
					// Confirming a selection triggers the chosen item, resets the cursor to index
					// 0, and returns to zoom 1 unless the bounds index is 0.
					player.getBounds().trigger(cursor.getSelectedIndex());
					cursor.setSelectedIndex(0);
					cursor.setSelecting(false);
					
					if (player.getBounds().index != 0) {
						setZoomLevel(1);
					}
				}
					
				// With bounds index 0 the zoom steps from 1 to 2 and then alternates between 2 and
				// 3.
				if (player.getBounds().index == 0) {
					if (zoomLevel == 3) {
						setZoomLevel(2);
					} else {
						setZoomLevel(zoomLevel + 1);
					}
				}
					
				return;
			} else if (keyCode == Canvas.KEY_POUND) {
				Cursor cursor = Cursor.getInstance();
					
				// At zoom 1, KEY_POUND cancels any cursor selection; when zoomed in, it returns to
				// zoom 1 and sets the bounds index to -1 only if it was 0.
				if (zoomLevel == 1) {
					if (cursor.isSelecting()) {
						cursor.setSelecting(false);
						cursor.setSelectedIndex(0);
					}
				} else {
					setZoomLevel(1);
					
					if (player.getBounds().index != 0) {
						return;
					}

					player.getBounds().index = -1;
				}
			} else if (keyCode == -7 || keyCode == -22) {
				// When not paused, this opens menu state 0. When paused and not on the last scene,
				// it marks the scene's sequences done except up to two trailing ones with mode -1
				// or -2; with 5 sequences whose last two have those modes, indices 0 to 2 are
				// marked.
				if (!PauseController.getInstance().isPaused()) {
					stage.setInputFlag(-1, false);
					
					MenuScreen.getInstance().setState(0);
					MenuScreen.getInstance().activate();
				} else if (GameState.getInstance().getLevel().sceneIndex !=
						   GameState.getInstance().getLevel().scenes.length - 1) {
					CameraSequence[] sequences =
						GameState.getInstance().getLevel().getScene().sequences;
					
					int index = sequences.length - 1;
					
					if (sequences[index].mode == -1 ||
						sequences[index].mode == -2) {
						--index;
					}
					
					if (index >= 0 && (sequences[index].mode == -1 ||
						sequences[index].mode == -2)) {
						--index;
					}
					
					for (int i = index; i >= 0; i--) {
						sequences[i].done = true;
					}
				}
			} else if ((keyCode == -6 || keyCode == -21) &&
					   !PauseController.getInstance().isPaused()) {
				// The key codes -6 and -21 open menu state 11, but only when the game is not
				// paused.
				stage.setInputFlag(-1, false);
				
				MenuScreen.getInstance().setState(11);
				MenuScreen.getInstance().activate();
			}
		}
    }

    public final void keyReleased(int keyCode) {
		SharedInstance.getInstance();
		
		// Releases are ignored while a menu is shown; otherwise they clear the same flags
		// keyPressed sets, in any GameLoop state.
		if (MenuScreen.getInstance().isActive()) {
			return;
		}

		StageController stage = StageController.getInstance();

		if (keyCode == -7 || keyCode == -22 ||
			keyCode == -6 || keyCode == -21) {
			return;
		} else if (keyCode == Canvas.KEY_NUM2) {
			stage.setInputFlag(1, false);
		} else if (keyCode == Canvas.KEY_NUM8) {
			stage.setInputFlag(2, false);
		} else if (keyCode == Canvas.KEY_NUM4) {
			stage.setInputFlag(7, false);
		} else if (keyCode == Canvas.KEY_NUM6) {
			stage.setInputFlag(8, false);
		} else if (keyCode == Canvas.KEY_NUM5 ||
				   getGameAction(keyCode) == Canvas.FIRE) {
			stage.setInputFlag(0, false);
		} else if (getGameAction(keyCode) == Canvas.UP) {
			stage.setInputFlag(1, false);
		} else if (getGameAction(keyCode) == Canvas.RIGHT) {
			stage.setInputFlag(8, false);
		} else if (getGameAction(keyCode) == Canvas.DOWN) {
			stage.setInputFlag(2, false);
		} else if (getGameAction(keyCode) == Canvas.LEFT) {
			stage.setInputFlag(7, false);
		} else if (keyCode == Canvas.KEY_NUM1) {
			stage.setInputFlag(3, false);
		} else if (keyCode == Canvas.KEY_NUM3) {
			stage.setInputFlag(4, false);
		}
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.lcdui.Canvas#sizeChanged(int, int)
     */
    protected final void sizeChanged(int w, int h) {
		// A fresh Graphics is taken so that renderFrame and the overlays draw to the canvas at its
		// new size.
		graphics = getGraphics();
    }

	public static void release() {
		// An instance must exist, because the fields are cleared through it; afterwards
		// getInstance returns null until newInstance runs.
		instance.graphics = null;
		instance.graphics3D = null;

		instance = null;
	}
}
