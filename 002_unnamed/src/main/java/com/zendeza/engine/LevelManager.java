/*
 * Keeps one shared holder of the current level number and defines six built-in levels as literal
 * data. The static registerLevels fills one LevelData per level with resource paths, scale, box
 * tracks, numbered meshes and props, the player, numbered enemies, markers and layers. It then
 * passes each object to addLevel on unnamed.LevelManager, one call per block in block order, first
 * to sixth. Within each block the player must be assigned before the effect layer, because that
 * layer reads the player's node. registerLevels neither reads nor changes the level number held by
 * the instance.
 */
package com.zendeza.engine;

import unnamed.LevelData;
import unnamed.SceneObject;
import unnamed.Door;
import unnamed.Player;
import unnamed.Stage;
import unnamed.MeshData;
import unnamed.NamedPosition;
import unnamed.AxisTrack;
import unnamed.Layer;
import unnamed.Enemy;

/**
 * Final with a private constructor, so getInstance is the only way to obtain an object. The level
 * number it carries is separate from the level list, which the static registerLevels builds
 * without needing an instance.
 */
public final class LevelManager {

    /**
     * Stays null until the first getInstance call, then holds the one object that every later call
     * returns.
     */
    private static LevelManager instance;
    
    /**
     * Starts at 1, the same number as the first block below, whose paths use folder 1; nothing in
     * this class links the two values.
     */
    private int level = 1;

    /**
     * Empty, so a new object keeps level at its initial 1.
     */
    private LevelManager() {
    	
    }
        
    /**
     * Creates the object on the first call and returns that same object on every call after it.
     */
    public static LevelManager getInstance() {
        if (instance == null) {
            instance = new LevelManager();
        }
        return instance;
    }
    
	/**
	 * Returns the last value passed to setLevel, or 1 if setLevel has never been called.
	 */
	public final int getLevel() {
		return level;
	}

	/**
	 * Stores the value as given with no range applied here, so 0, negative numbers or numbers
	 * above six are kept unchanged.
	 */
	public final void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Called when a shot hits solid level geometry; nothing in this game keeps a count of those.
	 */
	public static void notifyHit() {
	}

	// builds the six built-in levels and registers each one with the game
	public static void registerLevels() {
		
		// This one variable serves all six blocks. Each block points it at a new LevelData before
		// writing fields, so one level's values never go into the object already passed to
		// addLevel.
		LevelData levelData = new LevelData();

		// Each block sets its name as a literal string; level 3 builds its name by concatenation
		// instead.
		levelData.name = "полу - жизнь";

		// The title field holds the path of the level's .m3g scene file and subtitle holds a .data
		// path. Both follow /res/level/N/N with N the block number, so moving a level's folder
		// means editing both strings.
		levelData.title = "/res/level/1/1.m3g";

		levelData.subtitle = "/res/level/1/1.data";

		// Caption holds a thumbnail image path numbered like the level, here thumbnail_1.
		levelData.caption = "/res/image2d/thumbnail_1.png";
		
		// Every block sets the same scale of 150; changing it in one block leaves the other levels
		// as they are.
		levelData.scale = 150;
		
		// Each AxisTrack takes two float triples, then two floats and an axis name string. In
		// every entry of this file the first triple is smaller than the second in x, y and z. The
		// first float equals the y span: 1.697813 - 0.001 = 1.696813. In this first entry the
		// second float's magnitude matches the span along the named z axis: -3.022873 -
		// (-4.501343) = 1.47847.
		levelData.obstacles = new AxisTrack[] {
				
				new AxisTrack(new float[] {4.4034386f, 0.001f, -4.501343f}, new float[] {5.5909386f, 1.697813f, -3.022873f}, 1.696813f, 1.4784698f, "Z_AXIS"),
				
				new AxisTrack(new float[] {-5.865116f, 0.001f, 32.13794f}, new float[] {-4.2254677f, 1.697813f, 33.52173f}, 1.696813f, -1.6204834f, "X_AXIS"),
				
				new AxisTrack(new float[] {4.4034386f, 0.001f, 38.83716f}, new float[] {5.5909386f, 1.697813f, 40.31372f}, 1.696813f, -1.4765625f, "Z_AXIS")
				
		};
		
		// Door takes an int array, two ints, a boolean, null and -1. Its ids 194 and 195 fall
		// between pickup ids 193 and 197. Every block except level 4 uses two ids with 3 and 3.
		levelData.triggers = new Door[] {
			
				new Door(new int[] {194, 195}, 3, 3, false, null, -1),
				
		};
		
		// Seven of the nine entries share one argument pattern: {1, 2}, {1, 1}, {0.05f, 0},
		// {0.0125f, 30}. Their ids, 197 to 203, are exactly the ids used by the props below.
		// Entries 192 and 193 use a second pattern and differ from each other only in the sign of
		// the last array's first value.
		levelData.pickups = new MeshData[] {
				
				new MeshData(192, new int[] {1, 0}, new int[] {2, 0}, new float[] {0.5f, 0}, new float[] {0.05f, 0}),
				
				new MeshData(193, new int[] {1, 0}, new int[] {2, 0}, new float[] {0.5f, 0}, new float[] {-0.05f, 0}),
				
				new MeshData(197, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(198, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(199, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(200, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(201, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(202, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(203, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
		};

		// Seven props, one for each patterned pickup id, listed as 197, 202, 203, 201, 200, 198,
		// 199. Every block repeats the same second and third values in order: 32/2 three times,
		// then 31/2, 92/9, 94/9 and 93/9. The sixth values also repeat as 1, 1, 1, 0, 0, 1, 2.
		levelData.props = new SceneObject[] {
				
				new SceneObject(
						197, 
						32, 
						2, 
						new float[] {3.3809342f, 2.297813f, -0.11273879f}, 
						null,
						1,
						false
				),
					
				new SceneObject(
						202, 
						32, 
						2, 
						new float[] {3.028258f, 0.601f, 3.5235455f}, 
						null, 
						1,
						false
				),
				
				new SceneObject(
						203, 
						32, 
						2, 
						new float[] {3.538601f, 0.601f, 32.28762f}, 
						null, 
						1,
						false
				),
				
				new SceneObject(
						201, 
						31, 
						2, 
						new float[] {3.0035455f, 2.297813f, 35.085716f}, 
						null, 
						0,
						false
				),				
				
				new SceneObject(
						200, 
						92, 
						9, 
						new float[] {-6.458754f, 2.297813f, 31.193506f},
						null,
						0,
						false
				),				
				
				new SceneObject(
						198, 
						94, 
						9, 
						new float[] {2.6811376f, 0.601f, 28.544775f},
						null, 
						1,
						false
				),				
				
				new SceneObject(
						199, 
						93, 
						9,
						new float[] {3.0632424f, 0.601f, 7.911384f}, 
						null, 
						2,
						false
				),				
		};
		
		// The player's start height is 0.6 above the floor height used by the enemies and boxes:
		// 0.001 + 0.6 = 0.601. Prop heights follow the same offset, 0.601 and 2.297813 = 1.697813
		// + 0.6.
		levelData.actor = new Player(
		
				1,
				"Me",
				0,
				new float[] {6.107538f, 0.601f, 17.599083f}
		);

		// Eighteen enemies whose first value counts up from 0 in array order, as in every block.
		// All are named "Bot", stand at height 0.001 and end with true and 100. Even ids sit at z
		// between -4.6 and 7.5, odd ids at z between 28.3 and 40.4.
		levelData.pawns = new Enemy[] {
				
				new Enemy(
						0, 
						"Bot",
						1, 
						new float[] {-3.9975915f, 0.001f, -4.61666f}, 
						true,
						100
				),
				
				new Enemy(
						1,
						"Bot",
						1,
						new float[] {-0.45627847f, 0.001f, 28.35726f},
						true,
						100
				),
				
				new Enemy(
						2,
						"Bot",
				        1,
				        new float[] {-3.730546f, 0.001f, -3.862547f}, 
						true,
						100
				),
				
				new Enemy(
						3,
						"Bot",
						1,
						new float[] {0.3432342f, 0.001f, 28.32934f}, 
						true,
						100
				),
				
				new Enemy(
						4,
						"Bot",
				        1,
				        new float[] {-2.9862118f, 0.001f, -4.1557484f}, 
						true,
						100
				),
				
				new Enemy(
						5,
						"Bot",
						1,
						new float[] {1.1427469f, 0.001f, 28.30142f},
						true,
						100
				),
				
				new Enemy(
						6,
						"Bot",
				        1,
				        new float[] {3.762199f, 0.001f, 1.4906418f},
						true,
						100
				),
				
				new Enemy(
						7,
						"Bot",
						1,
						new float[] {2.952635f, 0.001f, 32.638435f}, 
						true,
						100
				),
				
				new Enemy( 
						8,
						"Bot",
				        1,
				        new float[] {2.984303f, 0.001f, 1.3038855f},
						true,
						100
				),
				
				new Enemy(
						9,
						"Bot",
						1,
						new float[] {2.9491444f, 0.001f, 33.03842f}, 
						true,
						100
				),
				
				new Enemy(
						10,
						"Bot",
				        1,
				        new float[] {2.9494076f, 0.001f, 0.5046469f},
						true,
						100
				),
				
				new Enemy(
						11,
						"Bot",
				        1,
				        new float[] {2.942163f, 0.001f, 33.838394f}, 
						true,
						100
				),
				
				new Enemy(
						12,
						"Bot",
				        1,
				        new float[] {-2.8044043f, 0.001f, 7.4174995f}, 
						true,
						100
				),
				
				new Enemy(
						13,
						"Bot",
				        1,
				        new float[] {-3.704631f, 0.001f, 40.32161f},
						true,
						100
				),

				new Enemy(
						14,
						"Bot",
				        1,
				        new float[] {-2.4049525f, 0.001f, 7.438434f}, 
						true,
						100
				),
				
				new Enemy(
						15,
						"Bot",
				        1,
				        new float[] {-3.6697688f, 0.001f, 39.92313f}, 
						true,
						100
				),

				new Enemy(
						16,
						"Bot",
				        1,
				        new float[] {-2.0055008f, 0.001f, 7.4593687f}, 
						true,
						100
				),
				
				new Enemy(
						17,
						"Bot",
				        1, 
				        new float[] {-3.6000443f, 0.001f, 39.12617f}, 
						true,
						100
				),
		};

		// Each block has one Stage entry with true, 1 and 2.0f; only the position changes. Here it
		// lies at x 8.898639, about 2.8 along x from the player start at 6.107538.
		levelData.decals = new Stage[] {

				new Stage(
						
						true,
						1, 
						new float[] {8.898639f, 0.05f, 17.940403f}, 
						2.0f
				
				),
		};
		
		// Both entries take text from TextRenderer.closedMessages, which resolves in this package
		// because it is not imported. That array needs at least two elements, or indexing throws
		// ArrayIndexOutOfBoundsException while levels are built. Only the first entry has a
		// position, between the player start and the Stage on x: 6.107538 < 7.4325128 < 8.898639.
		levelData.sprites = new NamedPosition[] {
				
				new NamedPosition(
						
						TextRenderer.closedMessages[0], 
						new float[] {7.4325128f, 0.0f, 17.845427f},
						null
				),				
	
				new NamedPosition(
						
						TextRenderer.closedMessages[1],
						null,
						null
				),
		};		

		// Reads levelData.actor, so this must stay below the Player assignment for this block.
		// Placed above it, it would read whatever actor the object held before.
		levelData.effects = new Layer[] {
				
				new Layer(
						
						-1,
						levelData.actor.getNode(),
						0,
						0
				),
		};
		
		// Two overlay layers without a node, with first values 9 and -2; every block uses this
		// same pair.
		levelData.overlays = new Layer[] {
				
				new Layer(
						
						9,
						null,
						0,
						0
				),
				
				new Layer(
						
						-2,
						null,
						0,
						0
				),
		};
				
		// Uses the full package name because the simple name LevelManager in this file means this
		// class, which has no addLevel. This is the first of six such calls, one per block.
		unnamed.LevelManager.getInstance().addLevel(levelData);		
		
		//===============================================
		// уровень 2		
		levelData = new LevelData();

		levelData.name = "база";

		// Uses folder 2 and thumbnail_2, following the path pattern of the first block.
		levelData.title = "/res/level/2/2.m3g";

		levelData.subtitle = "/res/level/2/2.data";

		levelData.caption = "/res/image2d/thumbnail_2.png";
		
		levelData.scale = 150;
		
		// Seven boxes. The y-span rule holds again: 7.153717 - 2.6031494 = 4.5505676. The first
		// entry's x span, 11.783936 - 4.501831 = 7.282105, matches the magnitude of -7.2821045 on
		// X_AXIS.
		levelData.obstacles = new AxisTrack[] {
				
				new AxisTrack(new float[] {4.501831f, 2.6031494f, 1.9243164f}, new float[] {11.783936f, 7.153717f, 5.897949f}, 4.5505676f, -7.2821045f, "X_AXIS"),
				
				new AxisTrack(new float[] {16.097778f, 0.28686523f, -7.852661f}, new float[] {19.941528f, 2.6031494f, -3.6722412f}, 2.3162842f, 4.18042f, "Z_AXIS"),
				
				new AxisTrack(new float[] {11.801422f, 0.28686523f, -7.852661f}, new float[] {16.081207f, 2.6031494f, -3.6722412f}, 2.3162842f, 4.18042f, "Z_AXIS"),
				
				new AxisTrack(new float[] {4.203186f, 1.6021729f, -6.380249f}, new float[] {8.772034f, 2.6031494f, -4.6488037f}, 1.0009766f, -4.5669556f, "X_AXIS"),
				
				new AxisTrack(new float[] {8.772064f, 1.6022949f, -8.586426f}, new float[] {11.42688f, 2.6031494f, -6.3791504f}, 1.0007324f, -2.2072754f, "Z_AXIS"),
				
				new AxisTrack(new float[] {4.2144165f, 0.28686523f, -26.291016f}, new float[] {11.397339f, 2.6031494f, -22.217773f}, 2.3266602f, -7.1829224f, "X_AXIS"),
				
				new AxisTrack(new float[] {-6.6412354f, 2.6031494f, -26.291016f}, new float[] {-3.1881104f, 5.9786987f, -22.217773f}, 3.3755493f, -4.073242f, "Z_AXIS")
		};
		
		// Door ids 146 and 147 fall between the single-pattern pickup 145 and the patterned ids
		// 148 to 154.
		levelData.triggers = new Door[] {
			
				new Door(new int[] {146, 147}, 3, 3, false, null, -1),
				
		};
		
		// Eight pickups. Entry 145 uses a third pattern, {2, 0}, {1, 0}, {0, 0}, {10, 0}, which
		// entry 163 in level 4 also uses. Entries 148 to 154 use the shared pattern and reappear
		// as prop ids.
		levelData.pickups = new MeshData[] {
				
				new MeshData(145, new int[] {2, 0}, new int[] {1, 0}, new float[] {0, 0}, new float[] {10, 0}),
				
				new MeshData(148, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(149, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(150, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(151, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(152, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(153, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(154, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
		};
			
		// Same layout as level 1's props with every id lowered by 49: 148, 153, 154, 152, 151,
		// 149, 150 stand where 197, 202, 203, 201, 200, 198, 199 stood.
		levelData.props = new SceneObject[] {
				
				new SceneObject(
						148, 
						32, 
						2, 
						new float[] {14.910077f, 3.2031493f, 2.3332896f}, 
						null,
						1,
						false
				),
					
				new SceneObject(
						153, 
						32, 
						2, 
						new float[] {7.7804756f, 6.5786986f, -25.088541f}, 
						null, 
						1,
						false
				),
				
				new SceneObject(
						154, 
						32, 
						2, 
						new float[] {9.686706f, 3.2031493f, -12.219119f}, 
						null, 
						1,
						false
				),
				
				new SceneObject(
						152, 
						31, 
						2, 
						new float[] {12.232398f, 7.753717f, -7.447009f}, 
						null, 
						0,
						false
				),				
				
				new SceneObject(
						151, 
						92, 
						9, 
						new float[] {9.190315f, 0.88686526f, -15.543913f},
						null,
						0,
						false
				),				
				
				new SceneObject(
						149, 
						94, 
						9, 
						new float[] {10.538141f, 3.2031493f, -0.42285144f},
						null, 
						1,
						false
				),				
				
				new SceneObject(
						150, 
						93, 
						9,
						new float[] {2.3863301f, 3.2031493f, -15.296148f}, 
						null, 
						2,
						false
				),				
		};
		
		// Start height 3.2031493 is the floor height 2.6031494 plus 0.6, as in level 1.
		levelData.actor = new Player(
		
				1,
				"Me",
				0,
				new float[] {3.8705435f, 3.2031493f, -27.709957f}
		);

		// Fifteen enemies, ids 0 to 14. They stand at heights 0.28686523, 2.6031494, 5.9786987 and
		// 7.153717, all of which appear as y values in the boxes above.
		levelData.pawns = new Enemy[] {
				
				new Enemy(
						0, 
						"Bot",
						1, 
						new float[] {17.515373f, 2.6031494f, -0.6062615f}, 
						true,
						100
				),
				
				new Enemy(
						1,
						"Bot",
						1,
						new float[] {11.520264f, 2.6031494f, -0.7632046f},
						true,
						100
				),
				
				new Enemy(
						2,
						"Bot",
				        1,
				        new float[] {10.749133f, 7.153717f, -7.232125f}, 
						true,
						100
				),
				
				new Enemy(
						3,
						"Bot",
						1,
						new float[] {1.1989794f, 2.6031494f, 3.5236254f}, 
						true,
						100
				),
				
				new Enemy(
						4,
						"Bot",
				        1,
				        new float[] {-5.107815f, 2.6031494f, -2.393039f}, 
						true,
						100
				),
				
				new Enemy(
						5,
						"Bot",
						1,
						new float[] {7.617465f, 5.9786987f, -25.43571f},
						true,
						100
				),
				
				new Enemy(
						6,
						"Bot",
				        1,
				        new float[] {1.943187f, 2.6031494f, -7.5332527f},
						true,
						100
				),
				
				new Enemy(
						7,
						"Bot",
						1,
						new float[] {1.698919f, 2.6031494f, -1.9385839f}, 
						true,
						100
				),
				
				new Enemy( 
						8,
						"Bot",
				        1,
				        new float[] {-1.1301465f, 2.6031494f, 3.468268f},
						true,
						100
				),
				
				new Enemy(
						9,
						"Bot",
						1,
						new float[] {13.451137f, 0.28686523f, -23.52611f}, 
						true,
						100
				),
				
				new Enemy(
						10,
						"Bot",
				        1,
				        new float[] {14.351259f, 0.28686523f, -16.442265f},
						true,
						100
				),
				
				new Enemy(
						11,
						"Bot",
				        1,
				        new float[] {2.3304386f, 2.6031494f, -16.292675f}, 
						true,
						100
				),
				
				new Enemy(
						12,
						"Bot",
				        1,
				        new float[] {9.634208f, 2.6031494f, -13.962698f},
						true,
						100
				),
				
				new Enemy(
						13,
						"Bot",
				        1,
				        new float[] {8.916373f, 2.6031494f, -11.080244f}, 
						true,
						100
				),
				
				new Enemy(
						14,
						"Bot",
				        1,
				        new float[] {1.7900332f, 2.6031494f, -23.497162f}, 
						true,
						100
				),
		};

		// The Stage lies at x 7.0705285 on the player's row: its z, -27.706467, is within 0.004 of
		// the start z, -27.709957.
		levelData.decals = new Stage[] {

				new Stage(
						
						true,
						1, 
						new float[] {7.0705285f, 2.6031494f, -27.706467f}, 
						2.0f
				
				),
		};
		
		// The first marker again sits between player start and Stage on x (3.8705435 < 4.0 <
		// 7.0705285); the second again has no position.
		levelData.sprites = new NamedPosition[] {
				
				new NamedPosition(
						
						TextRenderer.closedMessages[0], 
						new float[] {4.0f, 2.6031494f, -27.665545f},
						null
				),				
	
				new NamedPosition(
						
						TextRenderer.closedMessages[1],
						null,
						null
				),
		};		

		// Same ordering rule as level 1: this reads the level 2 player assigned above.
		levelData.effects = new Layer[] {
				
				new Layer(
						
						-1,
						levelData.actor.getNode(),
						0,
						0
				),
		};
		
		// Same overlay pair as level 1.
		levelData.overlays = new Layer[] {
				
				new Layer(
						
						9,
						null,
						0,
						0
				),
				
				new Layer(
						
						-2,
						null,
						0,
						0
				),
		};
				
		// Second addLevel call; the lines after it fill a new object.
		unnamed.LevelManager.getInstance().addLevel(levelData);
		// =====================================================
		// уровень 3
		levelData = new LevelData();

		levelData.name = "сектор " + '\u0033';

		levelData.title = "/res/level/3/3.m3g";

		levelData.subtitle = "/res/level/3/3.data";

		levelData.caption = "/res/image2d/thumbnail_3.png";
		
		levelData.scale = 150;
				
		// Four boxes sharing one height range from 0.021484375 to 1.621994, so each third value is
		// 1.6005096 (1.621994 - 0.021484375).
		levelData.obstacles = new AxisTrack[] {
				
				new AxisTrack(new float[] {15.05835f, 0.021484375f, -3.7646484f}, new float[] {20.705078f, 1.621994f, 1.8822937f}, 1.6005096f, -5.646942f, "Z_AXIS"),
				
				new AxisTrack(new float[] {-20.705078f, 0.021484375f, -5.6469727f}, new float[] {-15.05835f, 1.621994f, 1.8823242f}, 1.6005096f, 7.529297f, "Z_AXIS"),
				
				new AxisTrack(new float[] {3.7646484f, 0.021484375f, -7.529297f}, new float[] {9.411621f, 1.621994f, -5.672119f}, 1.6005096f, 5.6469727f, "X_AXIS"),
				
				new AxisTrack(new float[] {11.292236f, 0.021484375f, 13.168701f}, new float[] {16.90332f, 1.621994f, 18.833496f}, 1.6005096f, -5.611084f, "X_AXIS")
				
		};
		
		// Door ids 255 and 256 come just before pickup ids 259 to 265.
		levelData.triggers = new Door[] {
			
				new Door(new int[] {255, 256}, 3, 3, false, null, -1),
				
		};
		
		// Only the seven shared-pattern pickups; unlike levels 1, 2, 4 and 6, there is no extra
		// entry with its own pattern.
		levelData.pickups = new MeshData[] {
							
				new MeshData(259, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(260, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(261, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(262, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(263, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(264, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(265, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
		};
			
		// Props reuse 259 to 265 in the order 259, 264, 265, 263, 262, 260, 261, which is level
		// 1's order raised by 62.
		levelData.props = new SceneObject[] {
				
				new SceneObject(
						259, 
						32, 
						2, 
						new float[] {-12.388944f, 0.6214844f, -15.566487f}, 
						null,
						1,
						false
				),
					
				new SceneObject(
						264, 
						32, 
						2, 
						new float[] {-3.8838248f, 2.221994f, 14.066798f}, 
						null, 
						1,
						false
				),
				
				new SceneObject(
						265, 
						32, 
						2, 
						new float[] {19.272306f, 0.6214844f, 17.483637f}, 
						null, 
						1,
						false
				),
				
				new SceneObject(
						263, 
						31, 
						2, 
						new float[] {-13.969552f, 2.221994f, -4.206434f}, 
						null, 
						0,
						false
				),				
				
				new SceneObject(
						262, 
						92, 
						9, 
						new float[] {6.1206684f, 2.221994f, -8.753211f},
						null,
						0,
						false
				),				
				
				new SceneObject(
						260, 
						94, 
						9, 
						new float[] {4.9950614f, 2.221994f, -4.4360375f},
						null, 
						1,
						false
				),				
				
				new SceneObject(
						261, 
						93, 
						9,
						new float[] {5.211114f, 2.221994f, 6.769334f}, 
						null, 
						2,
						false
				),				
		};
		
		// Start height 2.221994 = 1.621994 + 0.6, the upper of the two heights used by the boxes.
		levelData.actor = new Player(
		
				1,
				"Me",
				0,
				new float[] {1.9826804f, 2.221994f, -12.563389f}
		);

		// Twenty enemies, ids 0 to 19, at heights 0.021484375 and 1.6219939. The second differs
		// from the boxes' 1.621994 only in its last digits.
		levelData.pawns = new Enemy[] {
				
				new Enemy(
						0, 
						"Bot",
						1, 
						new float[] {13.308976f, 0.021484375f, 4.0183477f}, 
						true,
						100
				),
				
				new Enemy(
						1,
						"Bot",
						1,
						new float[] {12.0808735f, 0.021484375f, 5.7718134f},
						true,
						100
				),
				
				new Enemy(
						2,
						"Bot",
				        1,
				        new float[] {19.163137f, 0.021484375f, 16.09985f}, 
						true,
						100
				),
				
				new Enemy(
						3,
						"Bot",
						1,
						new float[] {5.7541366f, 1.6219939f, 8.827687f}, 
						true,
						100
				),
				
				new Enemy(
						4,
						"Bot",
				        1,
				        new float[] {6.120426f, 1.6219939f, 14.816495f}, 
						true,
						100
				),
				
				new Enemy(
						5,
						"Bot",
						1,
						new float[] {-9.999043f, 1.6219939f, 7.5497885f},
						true,
						100
				),
				
				new Enemy(
						6,
						"Bot",
				        1,
				        new float[] {-17.37479f, 1.6219939f, 15.792095f},
						true,
						100
				),
				
				new Enemy(
						7,
						"Bot",
						1,
						new float[] {-17.406204f, 1.6219939f, 6.592901f}, 
						true,
						100
				),
				
				new Enemy( 
						8,
						"Bot",
				        1,
				        new float[] {-12.860953f, 1.6219939f, -1.5689685f},
						true,
						100
				),
				
				new Enemy(
						9,
						"Bot",
						1,
						new float[] {-13.747095f, 0.021484375f, -13.459655f}, 
						true,
						100
				),
				
				new Enemy(
						10,
						"Bot",
				        1,
				        new float[] {-12.042563f, 0.021484375f, -15.681042f},
						true,
						100
				),
				
				new Enemy(
						11,
						"Bot",
				        1,
				        new float[] {-6.5470886f, 0.021484375f, 3.502303f}, 
						true,
						100
				),
				
				new Enemy(
						12,
						"Bot",
				        1,
				        new float[] {-2.5508966f, 0.021484375f, 3.67678f},
						true,
						100
				),
				
				new Enemy(
						13,
						"Bot",
				        1,
				        new float[] {1.0456771f, 0.021484375f, 3.8338094f}, 
						true,
						100
				),
				
				new Enemy(
						14,
						"Bot",
				        1,
				        new float[] {5.841108f, 0.021484375f, 4.0431824f},
						true,
						100
				),
				
				new Enemy(
						15,
						"Bot",
				        1,
				        new float[] {12.634633f, 0.021484375f, 4.3397975f}, 
						true,
						100
				),
				
				new Enemy(
						16,
						"Bot",
				        1,
				        new float[] {-7.5880704f, 1.6219939f, -16.004942f}, 
						true,
						100
				),
				
				new Enemy(
						17,
						"Bot",
				        1,
				        new float[] {-6.07888f, 1.6219939f, -19.126516f},
						true,
						100
				),
				
				new Enemy(
						18,
						"Bot",
				        1,
				        new float[] {5.168667f, 1.6219939f, -10.884446f}, 
						true,
						100
				),
				
				new Enemy(
						19,
						"Bot",
				        1,
				        new float[] {-1.1691086f, 1.6219939f, -13.034891f}, 
						true,
						100
				),
		};

		// Here the Stage is offset from the player start along z rather than x: -15.358747 against
		// -12.563389.
		levelData.decals = new Stage[] {

				new Stage(
						
						true,
						1, 
						new float[] {1.8605943f, 1.621994f, -15.358747f}, 
						2.0f
				
				),
		};
		
		// The first marker's z, -13.795296, lies between the Stage and the player start, as the x
		// values did in levels 1 and 2.
		levelData.sprites = new NamedPosition[] {
				
				new NamedPosition(
						
						TextRenderer.closedMessages[0], 
						new float[] {1.7947762f, 1.621994f, -13.795296f},
						null
				),				
	
				new NamedPosition(
						
						TextRenderer.closedMessages[1],
						null,
						null
				),
		};		

		// Reads the level 3 player, so it stays below that assignment.
		levelData.effects = new Layer[] {
				
				new Layer(
						
						-1,
						levelData.actor.getNode(),
						0,
						0
				),
		};
		
		levelData.overlays = new Layer[] {
				
				new Layer(
						
						9,
						null,
						0,
						0
				),
				
				new Layer(
						
						-2,
						null,
						0,
						0
				),
		};
				
		// Third addLevel call.
		unnamed.LevelManager.getInstance().addLevel(levelData);
		// =====================================================
		// уровень 4
		levelData = new LevelData();

		levelData.name = "станция";

		levelData.title = "/res/level/4/4.m3g";

		levelData.subtitle = "/res/level/4/4.data";

		levelData.caption = "/res/image2d/thumbnail_4.png";
		
		levelData.scale = 150;
		
		// Seven boxes on several height bands. The third spans y 2.8 to 5.78, giving 2.98, and the
		// fifth spans 1.5571289 to 5.78, giving 4.2228713.
		levelData.obstacles = new AxisTrack[] {
					
				new AxisTrack(new float[] {-2.3884277f, 0.022216797f, -17.998129f}, new float[] {1.8013916f, 1.5571289f, -15.352377f}, 1.5349121f, -4.1898193f, "X_AXIS"),
				
				new AxisTrack(new float[] {3.956421f, 0.022216797f, -5.9480805f}, new float[] {8.155518f, 2.8f, -3.233725f}, 2.7777832f, -4.1846924f, "X_AXIS"),
				
				new AxisTrack(new float[] {4.7161865f, 2.8f, 0.09370947f}, new float[] {8.3984375f, 5.78f, 3.2809844f}, 2.98f, -3.1585045f, "Z_AXIS"),
				
				new AxisTrack(new float[] {-8.286621f, 1.5571289f, -15.3514f}, new float[] {-4.1169434f, 2.8f, -13.503744f}, 1.242871f, 1.8476562f, "Z_AXIS"),
				
				new AxisTrack(new float[] {-10.627197f, 1.5571289f, -15.349691f}, new float[] {-8.27124f, 5.78f, -11.520102f}, 4.2228713f, 3.8295898f, "Z_AXIS"),
				
				new AxisTrack(new float[] {8.3254385f, 0.022216797f, -5.9739594f}, new float[] {10.6691885f, 1.0818481f, 0.10510969f}, 1.0596313f, 2.2817383f, "X_AXIS"),
				
				new AxisTrack(new float[] {8.268065f, 0.022216797f, -11.629232f}, new float[] {10.668944f, 1.0818481f, -8.538412f}, 1.0596313f, 2.3701172f, "X_AXIS")
				
		};
		
		// Pickups are set before triggers in this block. These are assignments to separate fields,
		// so the order does not change the resulting object. Entry 163 uses the same pattern as
		// 145 in level 2.
		levelData.pickups = new MeshData[] {
				
				new MeshData(163, new int[] {2, 0}, new int[] {1, 0}, new float[] {0, 0}, new float[] {10, 0}),
				
				new MeshData(168, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(169, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(170, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(171, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(172, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(173, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(174, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
		};
		
		// The only Door in the file with a single id, 167, and with 1 and 2 in place of 3 and 3.
		levelData.triggers = new Door[] {
			
				new Door(new int[] {167}, 1, 2, false, null, -1),
				
		};
				
		// Props use 168 to 174 in the order 168, 173, 174, 172, 171, 169, 170, which is level 1's
		// order lowered by 29.
		levelData.props = new SceneObject[] {
				
				new SceneObject(
						168, 
						32, 
						2, 
						new float[] {2.2360158f, 3.4f, -4.585169f}, 
						null,
						1,
						false
				),
					
				new SceneObject(
						173, 
						32, 
						2, 
						new float[] {-6.4648905f, 0.6222168f, -4.064817f}, 
						null, 
						1,
						false
				),
				
				new SceneObject(
						174, 
						32, 
						2, 
						new float[] {-5.254024f, 0.6222168f, 14.309958f}, 
						null, 
						1,
						false
				),
				
				new SceneObject(
						172, 
						31, 
						2, 
						new float[] {-6.738683f, 6.38f, 6.0599394f}, 
						null, 
						0,
						false
				),				
				
				new SceneObject(
						171, 
						92, 
						9, 
						new float[] {2.2821748f, 0.6222168f, 1.7924491f},
						null,
						0,
						false
				),				
				
				new SceneObject(
						169, 
						94, 
						9, 
						new float[] {-6.8949103f, 0.6222168f, 10.67364f},
						null, 
						1,
						false
				),				
				
				new SceneObject(
						170, 
						93, 
						9,
						new float[] {-11.58483f, 3.4f, -4.004098f}, 
						null, 
						2,
						false
				),				
		};
		
		// Start height 3.4 = 2.8 + 0.6. The enemies on that floor use 2.8000002, which differs
		// from 2.8 only in the last digit.
		levelData.actor = new Player(
		
				1,
				"Me",
				0,
				new float[] {-0.7037354f, 3.4f, 14.385347f}
		);

		// Fifteen enemies, ids 0 to 14, at heights 0.022216797, 2.8000002 and 5.78.
		levelData.pawns = new Enemy[] {
				
				new Enemy(
						0, 
						"Bot",
						1, 
						new float[] {-0.9951463f, 0.022216797f, -10.067473f}, 
						true,
						100
				),
				
				new Enemy(
						1,
						"Bot",
						1,
						new float[] {5.2316985f, 0.022216797f, -12.080501f},
						true,
						100
				),
				
				new Enemy(
						2,
						"Bot",
				        1,
				        new float[] {-0.79610765f, 0.022216797f, -14.613829f}, 
						true,
						100
				),
				
				new Enemy(
						3,
						"Bot",
						1,
						new float[] {0.2033743f, 0.022216797f, -0.40050852f}, 
						true,
						100
				),
				
				new Enemy(
						4,
						"Bot",
				        1,
				        new float[] {3.274507f, 0.022216797f, 5.7578535f}, 
						true,
						100
				),
				
				new Enemy(
						5,
						"Bot",
						1,
						new float[] {-5.9854937f, 0.022216797f, -5.452673f},
						true,
						100
				),
				
				new Enemy(
						6,
						"Bot",
				        1,
				        new float[] {-5.5167255f, 0.022216797f, 14.031269f},
						true,
						100
				),
				
				new Enemy(
						7,
						"Bot",
						1,
						new float[] {-8.668111f, 0.022216797f, 14.586941f}, 
						true,
						100
				),
				
				new Enemy( 
						8,
						"Bot",
				        1,
				        new float[] {-2.3463063f, 0.022216797f, 13.613873f},
						true,
						100
				),
				
				new Enemy(
						9,
						"Bot",
						1,
						new float[] {-0.6711879f, 0.022216797f, 7.243782f}, 
						true,
						100
				),
				
				new Enemy(
						10,
						"Bot",
				        1,
				        new float[] {3.9211893f, 5.78f, -10.146567f},
						true,
						100
				),
				
				new Enemy(
						11,
						"Bot",
				        1,
				        new float[] {-5.8662057f, 5.78f, -3.4752898f}, 
						true,
						100
				),
				
				new Enemy(
						12,
						"Bot",
				        1,
				        new float[] {-6.2739644f, 2.8000002f, -11.146476f}, 
						true,
						100
				),
				
				new Enemy(
						13,
						"Bot",
				        1,
				        new float[] {1.7171748f, 2.8000002f, 14.158658f},
						true,
						100
				),
				
				new Enemy(
						14,
						"Bot",
				        1,
				        new float[] {-9.831981f, 2.8000002f, 14.344156f}, 
						true,
						100
				),
		};

		// Stage z 16.613832 is about 2.2 beyond the player start z, 14.385347.
		levelData.decals = new Stage[] {

				new Stage(

						true,
						1, 
						new float[] {-2.846966f, 2.8000002f, 16.613832f}, 
						2.0f
				
				),
		};
		
		// Marker at z 14.615735, between the player start and the Stage.
		levelData.sprites = new NamedPosition[] {
				
				new NamedPosition(
						
						TextRenderer.closedMessages[0], 
						new float[] {-2.7597275f, 2.8000002f, 14.615735f},
						null
				),				
	
				new NamedPosition(
						
						TextRenderer.closedMessages[1],
						null,
						null
				),
		};		

		// Reads the level 4 player, so it stays below that assignment.
		levelData.effects = new Layer[] {
				
				new Layer(
						
						-1,
						levelData.actor.getNode(),
						0,
						0
				),
		};
		
		levelData.overlays = new Layer[] {
				
				new Layer(
						
						9,
						null,
						0,
						0
				),
				
				new Layer(
						
						-2,
						null,
						0,
						0
				),
		};
				
		// Fourth addLevel call.
		unnamed.LevelManager.getInstance().addLevel(levelData);
		
		// =====================================================
		// уровень 5
		levelData = new LevelData();

		levelData.name = "пещеры";

		levelData.title = "/res/level/5/5.m3g";

		levelData.subtitle = "/res/level/5/5.data";

		levelData.caption = "/res/image2d/thumbnail_5.png";
		
		levelData.scale = 150;

		// Nine boxes chaining heights 0.0032644868, 1.1108398, 2.1809692, 3.2757568, 4.353882 and
		// 5.4405518. For example, the second spans 3.2757568 to 5.4405518, giving its third value
		// 2.164795.
		levelData.obstacles = new AxisTrack[] {
				
				new AxisTrack(new float[] {17.401855f, 1.1108398f, -19.566406f}, new float[] {19.593262f, 3.2757568f, -16.16504f}, 2.164917f, 2.1914062f, "X_AXIS"),
				
				new AxisTrack(new float[] {19.593262f, 3.2757568f, -14.169922f}, new float[] {22.840332f, 5.4405518f, -11.964355f}, 2.164795f, 2.2055664f, "Z_AXIS"),
				
				new AxisTrack(new float[] {16.245605f, 4.353882f, -1.0877686f}, new float[] {18.473145f, 5.4405518f, 1.0875549f}, 1.0866698f, 2.227539f, "X_AXIS"),
				
				new AxisTrack(new float[] {9.766113f, 0.0032644868f, -9.733154f}, new float[] {13.05127f, 1.1108398f, -7.6346436f}, 1.1075753f, -2.0985107f, "Z_AXIS"),
				
				new AxisTrack(new float[] {-0.008344173f, 0.0032644868f, 3.2628174f}, new float[] {2.1746826f, 1.1108398f, 6.525757f}, 1.1075753f, -2.1830268f, "X_AXIS"),
				
				new AxisTrack(new float[] {-4.3432617f, 1.1108398f, -11.4646f}, new float[] {-2.1759644f, 2.1809692f, -8.133057f}, 1.0701294f, -2.1672974f, "X_AXIS"),

				new AxisTrack(new float[] {-13.009766f, 3.2757568f, -6.5007324f}, new float[] {-10.859375f, 4.353882f, -3.265686f}, 1.0781252f, -2.1503906f, "X_AXIS"),
				
				new AxisTrack(new float[] {-13.009766f, 4.353882f, -16.987793f}, new float[] {-10.90625f, 5.4405518f, -14.143066f}, 1.0866698f, 2.1035156f, "X_AXIS"),
				
				new AxisTrack(new float[] {-9.807861f, 3.2757568f, 1.1247253f}, new float[] {-6.529175f, 4.353882f, 3.2628784f}, 1.0781252f, 2.138153f, "Z_AXIS")
				
		};
		
		// Door ids 188 and 189 come just before pickup ids 190 to 196.
		levelData.triggers = new Door[] {
			
				new Door(new int[] {188, 189}, 3, 3, false, null, -1),
				
		};
				
		// Seven shared-pattern pickups and no extra entry. Ids 192 to 196 also appear in level 1,
		// where 192 and 193 use another pattern and 194 and 195 are Door ids.
		levelData.pickups = new MeshData[] {
				
				new MeshData(190, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(191, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(192, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(193, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(194, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(195, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(196, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
		};
			
		// Props 190, 195, 196, 194, 193, 191, 192 follow level 1's order lowered by 7.
		levelData.props = new SceneObject[] {
				
				new SceneObject(
						190, 
						32, 
						2, 
						new float[] {-0.5364953f, 4.9538817f, 7.363148f}, 
						null,
						1,
						false
				),
					
				new SceneObject(
						195, 
						32, 
						2, 
						new float[] {17.538761f, 6.0405517f, -9.535897f}, 
						null, 
						1,
						false
				),
				
				new SceneObject(
						196, 
						32, 
						2, 
						new float[] {4.621595f, 0.6032645f, 5.633634f}, 
						null, 
						1,
						false
				),
				
				new SceneObject(
						194, 
						31, 
						2, 
						new float[] {-9.291818f, 2.7809691f, -9.598343f}, 
						null, 
						0,
						false
				),				
				
				new SceneObject(
						193, 
						92, 
						9, 
						new float[] {4.00566f, 6.0405517f, -7.420821f},
						null,
						0,
						false
				),				
				
				new SceneObject(
						191, 
						94, 
						9, 
						new float[] {10.779219f, 0.6032645f, -3.6902301f},
						null, 
						1,
						false
				),				
				
				new SceneObject(
						192, 
						93, 
						9,
						new float[] {12.524355f, 1.7108399f, -18.975063f}, 
						null, 
						2,
						false
				),				
		};
		
		// Start height 6.0405517 = 5.4405518 + 0.6, on the top band listed in the boxes.
		levelData.actor = new Player(
		
				1,
				"Me",
				0,
				new float[] {6.99881f, 6.0405517f, -18.241531f}
		);

		// Twenty-one enemies, ids 0 to 20, the largest group in the file, spread over the heights
		// listed for the boxes.
		levelData.pawns = new Enemy[] {
				
				new Enemy(
						0, 
						"Bot",
						1, 
						new float[] {-7.484908f, 3.2757568f, -4.783827f}, 
						true,
						100
				),
				
				new Enemy(
						1,
						"Bot",
						1,
						new float[] {-8.23201f, 3.2757568f, -0.46505383f},
						true,
						100
				),
				
				new Enemy(
						2,
						"Bot",
				        1,
				        new float[] {-7.5381365f, 4.353882f, 5.18658f}, 
						true,
						100
				),
				
				new Enemy(
						3,
						"Bot",
						1,
						new float[] {-0.8030306f, 4.353882f, 5.4591737f}, 
						true,
						100
				),
				
				new Enemy(
						4,
						"Bot",
				        1,
				        new float[] {14.386943f, 4.353882f, 0.035994984f}, 
						true,
						100
				),
				
				new Enemy(
						5,
						"Bot",
						1,
						new float[] {18.833483f, 5.4405518f, -4.919708f},
						true,
						100
				),
				
				new Enemy(
						6,
						"Bot",
				        1,
				        new float[] {18.623512f, 5.4405518f, -9.282504f},
						true,
						100
				),
				
				new Enemy(
						7,
						"Bot",
						1,
						new float[] {20.802074f, 5.4405518f, -9.393443f}, 
						true,
						100
				),
				
				new Enemy( 
						8,
						"Bot",
				        1,
				        new float[] {14.190618f, 1.1108398f, -14.714394f},
						true,
						100
				),
				
				new Enemy(
						9,
						"Bot",
						1,
						new float[] {11.414573f, 1.1108398f, -15.079869f}, 
						true,
						100
				),
				
				new Enemy(
						10,
						"Bot",
				        1,
				        new float[] {10.993815f, 0.0032644868f, -4.2964063f}, 
						true,
						100
				),
				
				new Enemy(
						11,
						"Bot",
				        1,
				        new float[] {4.405968f, 0.0032644868f, 1.9160736f},
						true,
						100
				),
				
				new Enemy(
						12,
						"Bot",
				        1,
				        new float[] {-0.480497f, 1.1108398f, 0.6270039f}, 
						true,
						100
				),
				
				new Enemy(
						13,
						"Bot",
				        1,
				        new float[] {-0.2712849f, 1.1108398f, -7.364686f}, 
						true,
						100
				),
				
				new Enemy(
						14,
						"Bot",
				        1,
				        new float[] {-8.794105f, 2.1809692f, -10.220109f}, 
						true,
						100
				),
				
				new Enemy(
						15,
						"Bot",
				        1,
				        new float[] {18.914785f, 5.4405518f, -9.145564f}, 
						true,
						100
				),
				
				new Enemy(
						16,
						"Bot",
				        1,
				        new float[] {0.0047264695f, 4.353882f, 6.5766234f}, 
						true,
						100
				),

				new Enemy(
						17,
						"Bot",
				        1,
				        new float[] {-9.069112f, 3.2757568f, -4.6819153f}, 
						true,
						100
				),

				new Enemy( 
						18,
						"Bot",
				        1,
				        new float[] {-14.265665f, 4.353882f, -13.815129f},
						true,
						100
				),
				
				new Enemy(
						19,
						"Bot",
						1,
						new float[] {5.1918025f, 5.4405518f, -16.81267f}, 
						true,
						100
				),
				
				new Enemy(
						20,
						"Bot",
				        1,
				        new float[] {7.8160377f, 5.4405518f, -19.831507f},
						true,
						100
				),
		};

		// The Stage at x 11.444562, z -21.09246 is offset from the player start in both x and z.
		levelData.decals = new Stage[] {

				new Stage(
						
						true,
						1, 
						new float[] {11.444562f, 6.0405517f, -21.09246f}, 
						2.0f
				
				),
		};
		
		// Marker x 8.556379 lies between player start x 6.99881 and Stage x 11.444562. Its height
		// is 5.4405518 rather than the Stage's 6.0405517.
		levelData.sprites = new NamedPosition[] {
				
				new NamedPosition(
						
						TextRenderer.closedMessages[0], 
						new float[] {8.556379f, 5.4405518f, -20.894697f},
						null
				),				
	
				new NamedPosition(
						
						TextRenderer.closedMessages[1],
						null,
						null
				),
		};		

		// Reads the level 5 player, so it stays below that assignment.
		levelData.effects = new Layer[] {
				
				new Layer(
						
						-1,
						levelData.actor.getNode(),
						0,
						0
				),
		};
		
		levelData.overlays = new Layer[] {
				
				new Layer(
						
						9,
						null,
						0,
						0
				),
				
				new Layer(
						
						-2,
						null,
						0,
						0
				),
		};
				
		// Fifth addLevel call.
		unnamed.LevelManager.getInstance().addLevel(levelData);

		// =====================================================
		// уровень 6
		levelData = new LevelData();

		levelData.name = "revival";

		levelData.title = "/res/level/6/6.m3g";

		levelData.subtitle = "/res/level/6/6.data";

		levelData.caption = "/res/image2d/thumbnail_6.png";
		
		levelData.scale = 150;

		// Nine boxes, all tagged Z_AXIS. For the first, z runs 8.430908 to 12.481201, a span of
		// 4.050293, equal to its fourth value.
		levelData.obstacles = new AxisTrack[] {
				
				new AxisTrack(new float[] {3.3019104f, 0.0017700195f, 8.430908f}, new float[] {5.327179f, 1.0144043f, 12.481201f}, 1.0126343f, 4.050293f, "Z_AXIS"),
				
				new AxisTrack(new float[] {-1.7612f, 1.0144043f, 11.468506f}, new float[] {-0.7486267f, 2.027069f, 13.4938965f}, 1.0126647f, 2.0253906f, "Z_AXIS"),
				
				new AxisTrack(new float[] {11.402863f, 0.0017700195f, -9.796631f}, new float[] {13.428253f, 1.0144043f, -7.7713623f}, 1.0126343f, -2.0252686f, "Z_AXIS"),
				
				new AxisTrack(new float[] {-2.7738342f, 2.027069f, 11.468506f}, new float[] {-1.761261f, 3.039657f, 13.4938965f}, 1.012588f, -2.0253906f, "Z_AXIS"),
				
				new AxisTrack(new float[] {5.327179f, 0.0017700195f, 0.32965088f}, new float[] {6.3398743f, 1.0144043f, 2.3549194f}, 1.0126343f, -2.0252686f, "Z_AXIS"),
				
				new AxisTrack(new float[] {5.327179f, 0.0017700195f, -16.885254f}, new float[] {6.3398743f, 1.0144043f, -13.847168f}, 1.0126343f, -3.038086f, "Z_AXIS"),

				new AxisTrack(new float[] {-10.874725f, 1.0144043f, -2.708313f}, new float[] {-6.8243103f, 3.039657f, -0.6829529f}, 2.0252528f, -2.02536f, "Z_AXIS"),
				
				new AxisTrack(new float[] {2.2893066f, 0.0017700195f, 0.32963562f}, new float[] {3.3019104f, 1.0144043f, 3.3674927f}, 1.0126343f, -3.037857f, "Z_AXIS"),
				
				new AxisTrack(new float[] {2.2893066f, 0.0017700195f, -16.885254f}, new float[] {3.3019104f, 1.0144043f, -13.847168f}, 1.0126343f, -3.038086f, "Z_AXIS")
				
		};
		
		// Door ids 150 and 151 come just before pickup 152.
		levelData.triggers = new Door[] {
			
				new Door(new int[] {150, 151}, 3, 3, false, null, -1),
				
		};
		
		// Entry 152 uses a fourth pattern, {1, 0}, {2, 0}, {3, 0}, {0.05f, 0}, close to level 1's
		// 192 but with 3 in place of 0.5f. Entries 158 to 164 are the shared-pattern ids.
		levelData.pickups = new MeshData[] {
				
				new MeshData(152, new int[] {1, 0}, new int[] {2, 0}, new float[] {3, 0}, new float[] {0.05f, 0}),
				
				new MeshData(158, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(159, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(160, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(161, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(162, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(163, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
				new MeshData(164, new int[] {1, 2}, new int[] {1, 1}, new float[] {0.05f, 0}, new float[] {0.0125f, 30}),
				
		};
			
		// Props 158, 163, 164, 162, 161, 159, 160 follow level 1's order lowered by 39.
		levelData.props = new SceneObject[] {
				
				new SceneObject(
						158, 
						32, 
						2, 
						new float[] {14.122235f, 1.6144043f, -6.895688f}, 
						null,
						1,
						false
				),
					
				new SceneObject(
						163, 
						32, 
						2, 
						new float[] {4.3575726f, 1.6144043f, -14.199025f}, 
						null, 
						1,
						false
				),
				
				new SceneObject(
						164, 
						32, 
						2, 
						new float[] {-5.779446f, 3.639657f, 7.434778f}, 
						null, 
						1,
						false
				),
				
				new SceneObject(
						162, 
						31, 
						2, 
						new float[] {4.3215566f, 1.6144043f, 1.1382612f}, 
						null, 
						0,
						false
				),				
				
				new SceneObject(
						161, 
						92, 
						9, 
						new float[] {2.701906f, 0.60177004f, 3.9743683f},
						null,
						0,
						false
				),				
				
				new SceneObject(
						159, 
						94, 
						9, 
						new float[] {-3.045559f, 3.639657f, -9.712061f},
						null, 
						1,
						false
				),				
				
				new SceneObject(
						160, 
						93, 
						9,
						new float[] {-8.866693f, 1.6144043f, 7.4011316f}, 
						null, 
						2,
						false
				),				
		};
		
		// Start height 0.60177004 = 0.0017700195 + 0.6, the lowest box height.
		levelData.actor = new Player(
		
				1,
				"Me",
				0,
				new float[] {4.1843266f, 0.60177004f, 7.830913f}
		);

		// Fifteen enemies, ids 0 to 14, at heights 0.0017700195 and 1.0144043.
		levelData.pawns = new Enemy[] {
				
				new Enemy(
						0, 
						"Bot",
						1, 
						new float[] {-2.7117672f, 1.0144043f, -10.937937f}, 
						true,
						100
				),
				
				new Enemy(
						1,
						"Bot",
						1,
						new float[] {-2.251841f, 1.0144043f, -6.5620394f},
						true,
						100
				),
				
				new Enemy(
						2,
						"Bot",
				        1,
				        new float[] {-6.5058317f, 1.0144043f, 1.4764032f}, 
						true,
						100
				),
				
				new Enemy(
						3,
						"Bot",
						1,
						new float[] {-9.0652895f, 1.0144043f, 7.238537f}, 
						true,
						100
				),
				
				new Enemy(
						4,
						"Bot",
				        1,
				        new float[] {4.6222186f, 0.0017700195f, 7.5474377f}, 
						true,
						100
				),
				
				new Enemy(
						5,
						"Bot",
						1,
						new float[] {4.2663693f, 1.0144043f, -2.561445f},
						true,
						100
				),
				
				new Enemy(
						6,
						"Bot",
				        1,
				        new float[] {4.0565577f, 1.0144043f, 1.2685052f},
						true,
						100
				),
				
				new Enemy(
						7,
						"Bot",
						1,
						new float[] {2.3437111f, 1.0144043f, -7.5096755f}, 
						true,
						100
				),
				
				new Enemy( 
						8,
						"Bot",
				        1,
				        new float[] {14.526236f, 1.0144043f, 5.4623404f},
						true,
						0.1f
				),
				
				new Enemy(
						9,
						"Bot",
						1,
						new float[] {14.456436f, 1.0144043f, 3.4635582f}, 
						true,
						100
				),
				
				new Enemy(
						10,
						"Bot",
				        1,
				        new float[] {14.330797f, 1.0144043f, -0.13424903f}, 
						true,
						100
				),
				
				new Enemy(
						11,
						"Bot",
				        1,
				        new float[] {12.426616f, 0.0017700195f, -5.078717f},
						true,
						100
				),
				
				new Enemy(
						12,
						"Bot",
				        1,
				        new float[] {5.651556f, 0.0017700195f, -4.741743f}, 
						true,
						100
				),
				
				new Enemy(
						13,
						"Bot",
				        1,
				        new float[] {5.544769f, 1.0144043f, 13.271551f}, 
						true,
						100
				),
				
				new Enemy(
						14,
						"Bot",
				        1,
				        new float[] {3.1451344f, 1.0144043f, 13.3134365f},
						true,
						100
				),
		};

		// The Stage shares the player start x, 4.1843266, exactly and lies about 7.9 further along
		// z (15.711468 against 7.830913).
		levelData.decals = new Stage[] {

				new Stage(
						
						true,
						1, 
						new float[] {4.1843266f, 1.0144043f, 15.711468f}, 
						2.0f
				
				),
		};
		
		// The marker uses the same x, at z 13.699526, between the start and the Stage.
		levelData.sprites = new NamedPosition[] {
				
				new NamedPosition(
						
						TextRenderer.closedMessages[0], 
						new float[] {4.1843266f, 1.0144043f, 13.699526f},
						null
				),				
	
				new NamedPosition(
						
						TextRenderer.closedMessages[1],
						null,
						null
				),
		};		

		// Reads the level 6 player, so it stays below that assignment.
		levelData.effects = new Layer[] {
				
				new Layer(
						
						-1,
						levelData.actor.getNode(),
						0,
						0
				),
		};
		
		levelData.overlays = new Layer[] {
				
				new Layer(
						
						9,
						null,
						0,
						0
				),
				
				new Layer(
						
						-2,
						null,
						0,
						0
				),
		};
				
		// Sixth and last addLevel call; the method returns after it with no other change.
		unnamed.LevelManager.getInstance().addLevel(levelData);
	}
}
