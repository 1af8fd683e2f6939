/*
 * Keeps the list of levels and the current level index in a lazily created singleton, and loads
 * and tears down the M3G World for that level. loadWorld() loads the world file, swaps in
 * per-level textures, adds an ambient light and binds each entity of the current LevelData to a
 * mesh by user ID. It also parses the collision file into bounding boxes and a flat grid over X
 * and Z with 5-unit cells. Doors, sliders and movers take their boxes by position, counted from
 * the end of the box array. The update methods run per frame after loading, and unloadWorld()
 * needs a loaded world and grid.
 */
package com.zendeza.engine.motion;

import com.zendeza.scene.collision.BoundingBox;
import com.zendeza.scene.collision.MeshBounds;
import com.zendeza.engine.LevelProgress;
import com.zendeza.engine.projectile.WeaponEntity;
import com.zendeza.engine.unit.PlayerUnit;
import com.zendeza.engine.unit.Unit;
import com.zendeza.engine.behavior.PlayerController;

import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.m3g.Background;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.World;

public final class LevelManager {
	private static LevelManager instance;
	private Vector levels = new Vector();
	private World world;
	private int currentIndex;
	/**
	 * Indexed [row][column], with rows along Z and columns along X; a cell stays null until a box
	 * lands in it, then holds every BoundingBox overlapping that cell.
	 */
	private Vector[][] grid;
	/**
	 * Holds {minX, minZ, maxX, maxZ} of the grid, padded by 5 around the boxes, or the fixed ±400
	 * square when no values were read.
	 */
	private float[] bounds;

	public final World loadWorld() {
		try {
			LevelData _levelRef = (LevelData) getCurrentLevel();
			// The first World among the loaded root objects is kept; if there is none, the field
			// keeps its previous value.
			Object3D[] loaded = Loader.load(_levelRef.worldPath);
			for (int index = 0; index < loaded.length; ++index)
				if (loaded[index] instanceof World) {
					this.world = (World) loaded[index];
					break;
				}

			// Each image replaces the one on a Texture2D found by a fixed user ID; level 3 and any
			// index not listed keep the textures from the file.
			switch (this.currentIndex) {
				case 0 : {
					Image2D firstImage = PathMover.loadImage2D("/res/level/3_blue_32X32_RGBA.png");
					Image2D secondImage = PathMover.loadImage2D("/res/level/3_secu_64X16_RGBA.png");
					((Texture2D) this.world.find(58)).setImage(firstImage);
					((Texture2D) this.world.find(57)).setImage(secondImage);
				} break;
				case 1 : {
					Image2D firstImage = PathMover.loadImage2D("/res/level/2_dec_32X64_RGBA.png");
					Image2D secondImage = PathMover.loadImage2D("/res/level/2_lightb_16X8_RGBA.png");
					Image2D thirdImage = PathMover.loadImage2D("/res/level/2_torch_16X32_RGBA.png");
					((Texture2D) this.world.find(82)).setImage(firstImage);
					((Texture2D) this.world.find(80)).setImage(secondImage);
					((Texture2D) this.world.find(78)).setImage(thirdImage);
				} break;
				case 2 : {
					Image2D firstImage = PathMover.loadImage2D("/res/level/6_fall_16X32_RGBA.png");
					Image2D secondImage = PathMover.loadImage2D("/res/level/6_light_32X32_RGBA.png");
					Image2D thirdImage = PathMover.loadImage2D("/res/level/6_water_32X32_RGBA.png");
					((Texture2D) this.world.find(86)).setImage(firstImage);
					((Texture2D) this.world.find(83)).setImage(secondImage);
					((Texture2D) this.world.find(84)).setImage(thirdImage);
				} break;
				case 4 : {
					Image2D firstImage = PathMover.loadImage2D("/res/level/5_BP_32X32_RGBA.png");
					Image2D secondImage = PathMover.loadImage2D("/res/level/5_torch_16X32_RGBA.png");
					((Texture2D) this.world.find(70)).setImage(firstImage);
					((Texture2D) this.world.find(71)).setImage(secondImage);
				} break;
				case 5 : {
					Image2D firstImage = PathMover.loadImage2D("/res/level/4_water2_32X32_RGBA.png");
					((Texture2D) this.world.find(67)).setImage(firstImage);
				} break;
				case 3 :
				default : {
				}
			}

			Light light = new Light();
			light.setMode(Light.AMBIENT);
			light.setIntensity(3.0F);
			((Group) this.world).addChild(light);
			this.bindMeshes();
			this.initLevelSlots();
			// Boxes must exist before setupDoors, setupSliders and setupMovers, which index into
			// them; with no collision data the array is null and those three skip box assignment.
			BoundingBox[] boxes = this.loadCollisionGrid();
			this.setupDoors(boxes);
			this.setupSliders(boxes);
			this.setupTriggers();
			this.bindAnimations();
			this.setupMovers(boxes);
		} catch (Exception e) {
			System.out.println("Load map error!");
			e.printStackTrace();
		}

		return this.world;
	}

	static {
		// Runs once when the class is first initialised, before the first instance is created.
		LevelProgress.getInstance();
		LevelProgress.initLevels();
	}

	private LevelManager() {
	}

	public static LevelManager getInstance() {
		if (instance == null) {
			instance = new LevelManager();
		}

		return instance;
	}

	/**
	 * Gives the player and every unit of every zone its weapon table, the player first.
	 * primaryZones must be non-null. secondaryZones and any zone's targets may be null.
	 */
	public final void createNodes() {
		this.getCurrentLevel().player.createNode();
		Sequence[] zones = this.getCurrentLevel().primaryZones;

		int zoneIndex;
		for (zoneIndex = 0; zoneIndex < zones.length; ++zoneIndex) {
			Unit[] targets;
			if ((targets = zones[zoneIndex].targets) != null) {
				for (int targetIndex = 0; targetIndex < targets.length; ++targetIndex) {
					targets[targetIndex].createNode();
				}
			}
		}

		if ((zones = ((LevelData) this.getCurrentLevel()).secondaryZones) != null) {
			for (zoneIndex = 0; zoneIndex < zones.length; ++zoneIndex) {
				Unit[] targets;
				if ((targets = zones[zoneIndex].targets) != null) {
					for (int targetIndex = 0; targetIndex < targets.length; ++targetIndex) {
						targets[targetIndex].createNode();
					}
				}
			}
		}

	}

	private void bindMeshes() {
		Sequence[] zones = this.getCurrentLevel().primaryZones;

		int index;
		for (index = 0; index < zones.length; ++index) {
			WeaponEntity[] effects;
			if ((effects = this.getCurrentLevel().primaryZones[index].effects) != null) {
				for (int effectIndex = 0; effectIndex < effects.length; ++effectIndex) {
					// find returns the object with this user ID, the cast needs it to be a Mesh,
					// and attach() runs only after the mesh is set.
					effects[effectIndex].mesh = (Mesh) this.world.find(effects[effectIndex].id);
					effects[effectIndex].attach();
				}
			}
		}

		WeaponEntity[] meshRefs;
		if ((meshRefs = this.getCurrentLevel().meshRefs) != null) {
			for (index = 0; index < meshRefs.length; ++index) {
				meshRefs[index].mesh = (Mesh) this.world.find(meshRefs[index].id);
				meshRefs[index].attach();
			}
		}

	}

	private void initLevelSlots() {
		Sequence[] zones = this.getCurrentLevel().primaryZones;

		for (int index = 0; index < zones.length; ++index) {
			this.getCurrentLevel();
		}

	}

	private void setupDoors(BoundingBox[] _boundingBoxes) {
		Animator[] doors;
		if ((doors = (Animator[]) this.getCurrentLevel().doors) == null) {
			return;
		} else {
			for (int index = 0; index < doors.length; ++index) {
				// frames holds user IDs; frames[0] must exist, and meshes[1] is filled only when
				// there is a second frame.
				doors[index].meshes = new Mesh[doors[index].frames.length];
				doors[index].meshes[0] = (Mesh) this.world.find(doors[index].frames[0]);
				// Modes 4 and 5 store the door on its mesh, so code holding the mesh can reach the
				// Animator via getUserObject().
				if (doors[index].mode == 4 || doors[index].mode == 5) {
					doors[index].meshes[0].setUserObject(doors[index]);
				}

				if (_boundingBoxes != null && _boundingBoxes.length != 0) {
					int sliderCount = 0;
					if (this.getCurrentLevel().sliders != null) {
						sliderCount = this.getCurrentLevel().sliders.length;
					}

					// From the end of the array the layout is movers, then doors, then 4 boxes per
					// slider. Example: 20 boxes, 2 sliders and 3 doors give door 0 box 20 - 8 - 3
					// + 0 = 9 and door 2 box 11, leaving boxes 12 to 19 for the sliders.
					doors[index].segment = (BoundingBox) _boundingBoxes[_boundingBoxes.length - (sliderCount << 2)
							- doors.length + index];
				}

				if (doors[index].frames.length > 1) {
					doors[index].meshes[1] = (Mesh) this.world.find(doors[index].frames[1]);
				}

				float[] firstTranslation = new float[3];
				((Mesh) doors[index].meshes[0]).getTranslation(firstTranslation);
				if (doors[index].frames.length > 1) {
					float[] secondTranslation = new float[3];
					((Mesh) doors[index].meshes[1]).getTranslation(secondTranslation);
					// With two frames the origin is the midpoint of their translations; (0,0,0)
					// and (4,0,2) give (2,0,1).
					doors[index].origin = new float[]{(firstTranslation[0] + secondTranslation[0]) / 2.0F,
							(firstTranslation[1] + secondTranslation[1]) / 2.0F,
							(firstTranslation[2] + secondTranslation[2]) / 2.0F};
				} else {
					doors[index].origin = firstTranslation;
				}

				float[] vertices = PathMover.transformedVertices(doors[index].meshes[0], this.world);
				MeshBounds meshBounds = new MeshBounds(vertices, doors[index].meshes[0]);
				if (doors[index].mode == 1) {
					// Mode 1 travels its Y extent, mode 2 the larger of its X and Z extents, and
					// mode 3 the same with a direction; other modes leave distance unset here.
					doors[index].distance = Math.abs(meshBounds.getMax()[1] - meshBounds.getMin()[1]);
					doors[index].direction = 2;
				} else if (doors[index].mode == 2) {
					float sizeX = Math.abs(meshBounds.getMax()[0] - meshBounds.getMin()[0]);
					float sizeZ = Math.abs(meshBounds.getMax()[2] - meshBounds.getMin()[2]);
					if (sizeX > sizeZ) {
						doors[index].distance = sizeX;
					} else {
						doors[index].distance = sizeZ;
					}
				} else if (doors[index].mode == 3) {
					float sizeX = Math.abs(meshBounds.getMax()[0] - meshBounds.getMin()[0]);
					float sizeZ = Math.abs(meshBounds.getMax()[2] - meshBounds.getMin()[2]);
					float[] otherVertices = PathMover.transformedVertices(doors[index].meshes[1], this.world);
					MeshBounds otherBounds = new MeshBounds(otherVertices, doors[index].meshes[1]);
					// Mode 3 needs a second frame, and the sign shows which side of it frame 0
					// lies on. With sizeX 4 > sizeZ 1 and maxX 2 against 6 the direction is -1; on
					// the Z axis the values are -3 and 3.
					if (sizeX > sizeZ) {
						doors[index].distance = sizeX;
						if (meshBounds.getMax()[0] < otherBounds.getMax()[0]) {
							doors[index].direction = -1;
						} else {
							doors[index].direction = 1;
						}
					} else {
						doors[index].distance = sizeZ;
						if (meshBounds.getMax()[2] < otherBounds.getMax()[2]) {
							doors[index].direction = -3;
						} else {
							doors[index].direction = 3;
						}
					}
				}
			}

			return;
		}
	}

	private void setupSliders(BoundingBox[] _boundingBoxes) {
		PathMover[] sliders;
		if ((sliders = (PathMover[]) this.getCurrentLevel().sliders) == null) {
			return;
		} else {
			for (int index = 0; index < sliders.length; ++index) {
				sliders[index].mesh = (Mesh) this.world.find(sliders[index].kind);
				float[] vertices = PathMover.transformedVertices(sliders[index].mesh, this.world);
				MeshBounds meshBounds = new MeshBounds(vertices, sliders[index].mesh);
				sliders[index].anchor = meshBounds;
				if (_boundingBoxes != null && _boundingBoxes.length != 0) {
					// 每个滑块占用碰撞盒数组末尾的 4 个碰撞盒
					for (int segmentIndex = 0; segmentIndex < sliders[index].segments.length; ++segmentIndex) {
						// The shift binds after the subtraction, so slider i starts 4 *
						// (sliders.length - i) from the end. Example: 20 boxes and 2 sliders give
						// slider 0 boxes 12 to 15 and slider 1 boxes 16 to 19; more than 4
						// segments would read into the next slice.
						sliders[index].segments[segmentIndex] = _boundingBoxes[_boundingBoxes.length
								- (sliders.length - index << 2) + segmentIndex];
						sliders[index].reset();
					}
				}
			}

			return;
		}
	}

	private void bindAnimations() {
		Animation[] animations;
		if ((animations = this.getCurrentLevel().animations) == null) {
			return;
		} else {
			for (int index = 0; index < animations.length; ++index) {
				// meshIndex is a user ID; no Animation is reset here, so reset() must still run
				// before one moves.
				animations[index].mesh = (Mesh) this.world.find(animations[index].meshIndex);
			}

			return;
		}
	}

	private void setupMovers(BoundingBox[] _boundingBoxes) {
		Prop[] movers;
		if ((movers = (Prop[]) this.getCurrentLevel().movers) == null) {
			return;
		} else {
			for (int index = 0; index < movers.length; ++index) {
				if (movers[index].slot != -1) {
					movers[index].mesh = (Mesh) this.world.find(movers[index].slot);
				}

				if (_boundingBoxes != null && _boundingBoxes.length != 0) {
					int sliderCount = 0;
					if (this.getCurrentLevel().sliders != null) {
						sliderCount = this.getCurrentLevel().sliders.length;
					}

					int doorCount = 0;
					if (this.getCurrentLevel().doors != null) {
						doorCount = this.getCurrentLevel().doors.length;
					}

					// Movers sit just before the doors. Example: 20 boxes, 2 sliders, 3 doors and
					// 2 movers give the movers boxes 20 - 8 - 3 - 2 + 0 = 7 and 8.
					movers[index].owner = (BoundingBox) _boundingBoxes[_boundingBoxes.length - (sliderCount << 2)
							- doorCount - movers.length + index];
				}
			}

			return;
		}

	}

	private void setupTriggers() {
		MeshMotion[] triggers;
		if ((triggers = (MeshMotion[]) this.getCurrentLevel().triggers) == null) {
			return;
		} else {
			for (int index = 0; index < triggers.length; ++index) {
				MeshMotion trigger = triggers[index];
				if (trigger.type != -1) {
					trigger.mesh = (Mesh) this.world.find(trigger.type);
					trigger.updateBounds();
				}
			}

			return;
		}

	}

	private BoundingBox[] loadCollisionGrid() {
		String path = ((LevelData) this.getCurrentLevel()).collisionPath;
		StringBuffer text = new StringBuffer();
		int valueCount = 0;

		try {
			// A missing resource makes the reader constructor throw; the catch leaves valueCount
			// at 0, so the fixed bounds are used.
			InputStreamReader reader = new InputStreamReader(this.getClass().getResourceAsStream(path));
			boolean inComment = false;
			int read;

			while ((read = reader.read()) != -1) {
				// Carriage returns (13) and line feeds (10) are dropped, '/' (47) toggles a
				// comment section that is not copied, and every other character outside comments
				// is kept.
				if (read != 13 && read != 10) {
					// '/' 切换注释段
					if (read == 47) {
						if (!inComment) {
							inComment = true;
						} else {
							inComment = false;
						}
					} else if (!inComment) {
						text.append((char) read);
					}
				}

				// 每个数值以 'f' 结尾
				if (read == 102 && !inComment) {
					++valueCount;
				}
			}

			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		String content = text.toString().trim();
		float[] values = null;
		if (valueCount != 0) {
			values = new float[valueCount];
			int valueIndex = 0;

			while (true) {
				// Each token runs up to and including 'f', which Float.parseFloat accepts as a
				// float suffix, and end + 2 skips the separator after it. Example: "1.0f,2.5f"
				// yields 1.0 and leaves "2.5f", then yields 2.5 and stops because that 'f' is the
				// last character.
				int end = content.indexOf("f");
				String token = content.substring(0, end + 1);
				values[valueIndex++] = Float.parseFloat(token);
				if (end == content.length() - 1) {
					break;
				}

				content = content.substring(end + 2);
			}
		}

		this.bounds = new float[4];
		if (values == null) {
			// With no values the grid covers a fixed 800 by 800 square, and 800 / 5 gives 160 rows
			// and 160 columns. The method returns null, so no boxes get assigned.
			this.bounds[0] = -400.0F;
			this.bounds[1] = -400.0F;
			this.bounds[2] = 400.0F;
			this.bounds[3] = 400.0F;
			int columns = (int) Math.ceil((this.bounds[2] - this.bounds[0]) / 5.0F);
			int rows = (int) Math.ceil((this.bounds[3] - this.bounds[1]) / 5.0F);
			this.grid = new Vector[rows][columns];
			return null;
		} else {
			// The bounds start at the extremes so that the first box sets all four; -3.4028235E38F
			// is -Float.MAX_VALUE.
			this.bounds[0] = Float.MAX_VALUE;
			this.bounds[1] = Float.MAX_VALUE;
			this.bounds[2] = -3.4028235E38F;
			this.bounds[3] = -3.4028235E38F;
			// 每 6 个数值构成一个碰撞盒（最小点、最大点）
			BoundingBox[] boxes = new BoundingBox[values.length / 6];

			int index;
			for (index = 0; index < values.length; ++index) {
				if (index % 6 == 0) {
					BoundingBox box = new BoundingBox(new float[]{values[index], values[index + 1], values[index + 2]},
							new float[]{values[index + 3], values[index + 4], values[index + 5]});
					boxes[index / 6] = box;
					float[] lower = box.getMin();
					float[] upper = box.getMax();
					// Only the X and Z extents are tracked, since the grid is flat over X and Z; Y
					// is ignored.
					if (lower[0] < this.bounds[0]) {
						this.bounds[0] = lower[0];
					}

					if (lower[2] < this.bounds[1]) {
						this.bounds[1] = lower[2];
					}

					if (upper[0] > this.bounds[2]) {
						this.bounds[2] = upper[0];
					}

					if (upper[2] > this.bounds[3]) {
						this.bounds[3] = upper[2];
					}
				}
			}

			// Padding of 5 on each side. Example: boxes spanning X from -12 to 38 give bounds -17
			// to 43, width 60 and 12 columns.
			this.bounds[0] -= 5.0F;
			this.bounds[1] -= 5.0F;
			this.bounds[2] += 5.0F;
			this.bounds[3] += 5.0F;
			float width = this.bounds[2] - this.bounds[0];
			float depth = this.bounds[3] - this.bounds[1];
			// 网格单元边长为 5
			int columns = (int) Math.ceil(width / 5.0F);
			int rows = (int) Math.ceil(depth / 5.0F);
			this.grid = new Vector[rows][columns];

			for (index = 0; index < boxes.length; ++index) {
				BoundingBox box;
				float minX = (box = boxes[index]).getMin()[0];
				float minZ = box.getMin()[2];
				float maxX = box.getMax()[0];
				float maxZ = box.getMax()[2];
				// A cell index is floor((coordinate - lower bound) / 5), with anything under 1
				// mapped to 0. Example: maxX 38 with lower bound -17 gives 55 / 5 = 11, the last
				// of 12 columns; the box joins every cell from its first to last row and column
				// inclusive.
				int lastColumn = (int) ((maxX - this.bounds[0]) / 5.0F < 1.0F ? 0
						: Math.floor((double) ((maxX - this.bounds[0]) / 5.0F)));
				int lastRow = (int) ((maxZ - this.bounds[1]) / 5.0F < 1.0F ? 0
						: Math.floor((double) ((maxZ - this.bounds[1]) / 5.0F)));
				int firstColumn = (int) ((minX - this.bounds[0]) / 5.0F < 1.0F ? 0 : Math
						.floor((double) ((minX - this.bounds[0]) / 5.0F)));
				int firstRow = (int) ((minZ - this.bounds[1]) / 5.0F < 1.0F ? 0
						: Math.floor((double) ((minZ - this.bounds[1]) / 5.0F)));

				for (int row = firstRow; row <= lastRow; ++row) {
					for (int column = firstColumn; column <= lastColumn; ++column) {
						if (this.grid[row][column] == null) {
							this.grid[row][column] = new Vector();
						}

						this.grid[row][column].addElement(box);
					}
				}
			}

			return boxes;
		}
	}

	public final void updateDoors() {
		Animator[] doors;
		if ((doors = (Animator[]) this.getCurrentLevel().doors) == null) {
			return;
		} else {
			for (int index = 0; index < doors.length; ++index) {
				doors[index].update();
			}

		}
	}

	public final void applySliderMotion() {
		LevelData level = this.getCurrentLevel();
		PathMover[] sliders;
		if ((sliders = (PathMover[]) level.sliders) == null) {
			return;
		} else {
			for (int index = 0; index < sliders.length; ++index) {
				float[] offset;
				// step() returns this frame's offset. When it is nonzero and atRest is set, the
				// player moves by a copy of that offset and its track index is recomputed from the
				// new position.
				if (!((offset = sliders[index].step())[0] == 0.0F && offset[1] == 0.0F && offset[2] == 0.0F)
						&& sliders[index].atRest) {
					Unit player;
					((PlayerUnit) (player = getInstance().getCurrentLevel().player))
							.move(new float[]{offset[0], offset[1], offset[2]});
					PlayerController.getInstance();
					PlayerController.updateTrackIndex(player.getPosition());
				}
			}

		}
	}

	public final void updateAnimations() {
		Animation[] animations;
		if ((animations = ((LevelData) this.getCurrentLevel()).animations) == null) {
			return;
		} else {
			for (int index = 0; index < animations.length; ++index) {
				animations[index].step();
			}

		}
	}

	public final void updateMovers() {
		Prop[] movers;
		if ((movers = (Prop[]) this.getCurrentLevel().movers) == null) {
			return;
		} else {
			for (int index = 0; index < movers.length; ++index) {
				Prop mover;
				// delay is the signed per-frame step along axis layer; a zero delay leaves the
				// mover still.
				if (movers[index].delay != 0.0F && (mover = movers[index]).delay != 0.0F) {
					float[] translation = new float[3];
					((Mesh) mover.mesh).getTranslation(translation);
					float next;
					// Leaving the range [offsets[0], offsets[1]] flips the sign without moving
					// this frame. Example: range 0 to 10, position 9.5 and delay 1 give 10.5, so
					// delay becomes -1 and the next frame moves to 8.5.
					if ((next = translation[mover.layer] + mover.delay) < mover.offsets[0]
							|| next > mover.offsets[1]) {
						mover.delay = -mover.delay;
					} else {
						float[] step = new float[3];
						step[mover.layer] = mover.delay;
						((Mesh) mover.mesh).translate(step[0], step[1], step[2]);
						// The owner box's center, min and max shift by the same step, so the
						// collision box moves with the mesh.
						mover.owner.center[mover.layer] += step[mover.layer];
						mover.owner.getMax()[mover.layer] += step[mover.layer];
						mover.owner.getMin()[mover.layer] += step[mover.layer];
					}
				}
			}

		}
	}

	public final void updateTriggers() {
		MeshMotion[] triggers;
		if ((triggers = (MeshMotion[]) this.getCurrentLevel().triggers) == null) {
			return;
		} else {
			for (int index = 0; index < triggers.length; ++index) {
				triggers[index].update();
			}

		}
	}

	public final void unloadWorld() {
		LevelData level;
		(level = (LevelData) this.getCurrentLevel()).player.dispose();
		Sequence[] zones = level.primaryZones;

		int index;
		for (index = 0; index < zones.length; ++index) {
			Unit[] targets;
			if ((targets = zones[index].targets) != null) {
				for (int targetIndex = 0; targetIndex < targets.length; ++targetIndex) {
					targets[targetIndex].dispose();
				}
			}
		}

		if ((zones = level.secondaryZones) != null) {
			for (index = 0; index < zones.length; ++index) {
				Unit[] targets;
				if ((targets = zones[index].targets) != null) {
					for (int targetIndex = 0; targetIndex < targets.length; ++targetIndex) {
						targets[targetIndex].dispose();
					}
				}
			}
		}

		this.clearReferences(this.world);

		// Removing from the last index keeps the remaining indices valid.
		for (index = ((Group) this.world).getChildCount() - 1; index >= 0; --index) {
			Node child = ((Group) this.world).getChild(index);
			((Group) this.world).removeChild(child);
		}

		int referenceCount;
		Object3D[] references;
		if ((referenceCount = this.world.getReferences((Object3D[]) null)) > 0) {
			references = new Object3D[referenceCount];
			this.world.getReferences(references);

			for (index = 0; index < referenceCount; ++index) {
				references[index] = null;
			}
		}

		this.world = null;
		this.bounds = null;

		for (index = 0; index < this.grid.length; ++index) {
			for (int column = 0; column < this.grid[index].length; ++column) {
				this.grid[index][column] = null;
			}
		}

		this.grid = null;
	}

	/**
	 * Walks the object graph depth-first through getReferences and clears texture unit 0 of
	 * appearance 0 on every Mesh reached, so each Mesh needs a non-null appearance 0. An object
	 * shared by several parents is visited once per parent.
	 */
	private void clearReferences(Object3D root) {
		int referenceCount;
		Object3D[] references;
		if ((referenceCount = root.getReferences((Object3D[]) null)) > 0) {
			references = new Object3D[referenceCount];
			root.getReferences(references);

			for (int index = 0; index < referenceCount; ++index) {
				if (references[index] instanceof Mesh) {
					((Mesh) references[index]).getAppearance(0).setTexture(0, (Texture2D) null);
				}

				this.clearReferences(references[index]);
			}

		}
	}

	public final void setBackgroundCrop(int _width, int _height) {
		Background background;
		// Centres the crop vertically and needs a background image: image height 256 and view
		// height 208 give top (256 - 208) / 2 = 24.
		if ((background = this.world.getBackground()) != null) {
			background.setImageMode(Background.REPEAT, Background.REPEAT);
			int imageHeight = background.getImage().getHeight();
			int top = (imageHeight - _height) / 2;
			background.setCrop(0, top, _width, _height);
		}

	}

	public final Vector getLevels() {
		return this.levels;
	}

	public final void addLevel(LevelData _level) {
		this.levels.addElement(_level);
	}

	public final World getWorld() {
		return this.world;
	}

	/**
	 * elementAt throws when currentIndex is not a valid index into levels.
	 */
	public final LevelData getCurrentLevel() {
		return (LevelData) this.levels.elementAt(this.currentIndex);
	}

	public final int getCurrentIndex() {
		return this.currentIndex;
	}

	/**
	 * There is no range check; the index takes effect at the next getCurrentLevel() or
	 * loadWorld().
	 */
	public final void setCurrentIndex(int _levelIndex) {
		this.currentIndex = _levelIndex;
	}

	public final float[] getBounds() {
		return this.bounds;
	}

	public final Vector[][] getGrid() {
		return this.grid;
	}

	public final LevelData getLevel(int _levelIndex) {
		return (LevelData) this.levels.elementAt(_levelIndex);
	}
}
